/*
 * Shows a bottom payment sheet with the amount due and the current balance, where the user picks
 * one of two pay types and then confirms. onCreate first sets the layout, then initView looks up
 * the views and disables the balance option when the balance is below the amount. After that,
 * initWindow sizes the window and attaches the click handlers; this order matters because the
 * handlers need the views looked up earlier. The chosen type is kept in mPayType and handed to
 * OnClickPayListener when the pay button is tapped.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

/**
 * 支付弹窗
 */
public class PayDialog extends Dialog implements View.OnClickListener {

    private TextView mMoney, mBalance,mTips,mPay;
    private ImageView mClose,mImagWx,mImgBalance;
    private String mPayMoney,mBalanceNums;
    private Context mContext;
    private RelativeLayout mBalancePay,mWxPay;

    /**
     * Starts as "WxPay" to match the WeChat row that initView marks selected. The only other value
     * this code sets is "YE", from the balance row.
     */
    private String mPayType = "WxPay";
    private String mOrderId,mPlanNo,mPlanId;

    public OnClickPayListener mOnClickPayListener;

    /**
     * Both amounts are kept as strings and parsed only in onCreate, so a bad number surfaces when
     * the dialog is shown, not when it is built.
     */
    public PayDialog(Context context, String payMoney, String balance) {
        super(context);
        this.mContext = context;
        this.mPayMoney = payMoney;
        this.mBalanceNums = balance;
    }

    public PayDialog(Context context, String payMoney, String balance,String planNo,String planId) {
        super(context);
        this.mContext = context;
        this.mPayMoney = payMoney;
        this.mBalanceNums = balance;
        this.mPlanNo = planNo;
        this.mPlanId = planId;
    }

    private void initView() {
        mMoney = findViewById(R.id.dialog_pay_money);
        mBalance = findViewById(R.id.tv_balance);
        mTips = findViewById(R.id.tv_tips);
        mPay = findViewById(R.id.dialog_pay_pay);
        mClose = findViewById(R.id.dialog_pay_close);
        mImagWx = findViewById(R.id.img_wx);
        mImgBalance = findViewById(R.id.img_balance);
        mBalancePay = findViewById(R.id.balance_pay);
        mWxPay = findViewById(R.id.wxPay);
        //默认微信支付
        mImagWx.setSelected(true);

        mMoney.setText(mPayMoney);

        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null, so both strings must hold numbers.
        Double money = Double.parseDouble(mPayMoney);
        Double balance = Double.parseDouble(mBalanceNums);
        // With payMoney "50" and balance "30", 30 < 50, so the balance row is greyed out and
        // unclickable and only WeChat remains. An equal balance keeps both options.
        if(balance<money){
            //余额不足
            mTips.setVisibility(View.VISIBLE);
            mBalancePay.setEnabled(false);
            mBalancePay.setClickable(false);
            mBalancePay.setAlpha(0.5f);
        }
        // Shows the balance string exactly as it was passed in, not the parsed value.
        mBalance.setText("余额支付" + " （余额：¥" + mBalanceNums + "）");
    }

    private void initWindow() {
        Window window = getWindow();
        // Full width and wrap-content height, anchored to the bottom, so the sheet spans the lower
        // edge of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.bottom_middle_animation);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        mBalancePay.setOnClickListener(PayDialog.this);
        mWxPay.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mPay.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_pay);

        initView();

        initWindow();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_pay_close:
                dismiss();
                break;
            case R.id.wxPay:
                mPayType = "WxPay";
                mImagWx.setSelected(true);
                mImgBalance.setSelected(false);
                break;

            case R.id.balance_pay:
                mPayType = "YE";
                mImagWx.setSelected(false);
                mImgBalance.setSelected(true);
                break;

            case R.id.dialog_pay_pay:
                //发起支付请求
                if (mOnClickPayListener != null) {
                    Log.e("tag","没执行嘛1111");
                    mOnClickPayListener.onPay(mPayType);
                    Log.e("tag","没执行嘛2222");
                    dismiss();
                }
                break;
        }
    }

    public void setOnClickPayListener (OnClickPayListener onClickPayListener) {
        this.mOnClickPayListener = onClickPayListener;
    }

    public interface OnClickPayListener {
        void onPay(String payType);
    }
}
