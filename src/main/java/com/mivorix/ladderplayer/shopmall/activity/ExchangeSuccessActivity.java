/*
 * Screen with a fixed result title. Its back image closes it, and its view button opens the
 * exchange-record list and then closes this screen.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.activity.common.BaseActivity;

public class ExchangeSuccessActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;

    @Override
    public void initView() {
        mTitle.setText("兑换结果");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_class;
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.ImgForward, R.id.btn_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_view:
                launchActivity(this, ExchangeNoteActivity.class);
                // Finishing right after launching means that going back from the record list does
                // not return here.
                finish();
                break;
            case R.id.ImgForward:
                finish();
                break;
        }
    }
}
