/*
 * Screen that takes its title from the title query parameter of the launching intent's data URI
 * and reads the stored user's referral code during setup; the back button closes it.
 */
package com.mivorix.ladderplayer.activity.common;

import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.SPUtils;

public class ConversationActivity extends BaseActivity {

    TextView mTitle;
    private String referralCode;


    @Override
    public void initView() {
        // Requires the intent to carry a data URI; a URI without a title parameter passes null,
        // which the TextView shows as empty.
        mTitle.setText(getIntent().getData().getQueryParameter("title"));
        // Reads the referral code from SPUtils' saved user info each time the view is set up.
        referralCode = SPUtils.getInstance().getUserInfo().getReferral_code();
    }

    @Override
    public void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {

    }

    public void onViewClicked() {
        finish();
    }
}
