/*
 * Confirmation screen for a withdrawal. It sets its title, shows the coin extra from the launching
 * intent as the amount, and closes on either of two clicks.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

/**
 * 提现成功得界面
 */
public class WithDrawSuccessActivity extends BaseActivity {

    TextView mTitle;
    TextView mTotalMoney;
    ImageView mTxtBack;

    @Override
    public void initView() {
        mTitle.setText("提现");
        // The coin string is shown as given, with no formatting; the intent must carry extras,
        // because getExtras() returns null when there are none.
        String coin = getIntent().getExtras().getString("coin");
        mTotalMoney.setText(coin);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Finishes only when the clicked view's id is R.id.mTxtBack or R.id.mTxtClose; any other id
     * falls through the switch and nothing happens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTxtBack:
            case R.id.mTxtClose:
                finish();
                break;
        }
    }
}
