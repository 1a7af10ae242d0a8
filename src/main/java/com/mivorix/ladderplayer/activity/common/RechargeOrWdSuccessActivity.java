/*
 * Shows the result screen after a recharge or a withdrawal, filling its labels from the launching
 * intent's extras. The "source" extra picks which set of texts is shown, and the "coin" extra is
 * the amount displayed. The back icon and the close button both simply finish the screen.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;

public class RechargeOrWdSuccessActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.total_money)
    TextView mTotalMoney;
    @BindView(R.id.operation)
    TextView mOperation;
    @BindView(R.id.recharge_withdraw)
    TextView mRechargeOrWd;
    @BindView(R.id.source)
    TextView mSource;
    @BindView(R.id.money_source)
    TextView mMoneySource;
    @BindView(R.id.txt_back)
    ImageView mTxtBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_or_wd_success;
    }

    @Override
    public void initView() {

        // Reads the extras "coin" and "source". Any "source" value other than exactly "withDraw"
        // falls through to the recharge texts below.
        Bundle bundles = getIntent().getExtras();
        String total = bundles.getString("coin");
        String judge=bundles.getString("source");
        if (judge.equals("withDraw")){
            //提现
            mTitle.setText("提现");
            mOperation.setText(R.string.withdraw_money);
            mRechargeOrWd.setText(R.string.withdraw_its_success);
            mSource.setText("提现至");
        }else {
            mTitle.setText("充值详情");
            mOperation.setText(R.string.rechcharge_money);
            mRechargeOrWd.setText(R.string.recharge_its_success);
            mSource.setText("充值方式");
        }
        // The channel label is the same fixed text in both branches. The amount gets a yuan sign
        // in front, so a "coin" of "12.5" shows as "¥12.5".
        mMoneySource.setText("微信");
        mTotalMoney.setText("¥"+total);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }

    @OnClick({R.id.txt_back, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
            case R.id.btn_close:
                finish();
                break;
        }
    }
}
