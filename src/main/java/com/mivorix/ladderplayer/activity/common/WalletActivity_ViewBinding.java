/*
 * Connects WalletActivity's layout to its fields and its click handler. The constructor looks up
 * each required view by id, casts it to the field's type and stores it on the target. It also
 * attaches a debouncing click listener that forwards to onViewClicked for six ids. Those six
 * clickable views are kept only so that unbind can detach their listeners. unbind clears the
 * target first, so a second call returns at once.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.ui.view.NumberRunningTextView;

public class WalletActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, and used there as the marker that binding is still
     * active.
     */
    private WalletActivity target;

    /**
     * These six references exist only for unbind; the activity keeps its own field only for the
     * back view.
     */
    private View backView;
    private View rechargeView;
    private View withdrawView;
    private View billView;
    private View tradeNoteView;
    private View explainView;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;
        View view;

        // 返回键 - 返回上级页面
        view = Utils.findRequiredView(source, R.id.txt_back, "field 'mTxtBack' and method 'onViewClicked'");
        // The back view is both a field and a click source, so it is looked up once, cast, and
        // then given its listener.
        target.mTxtBack = Utils.castView(view, R.id.txt_back, "field 'mTxtBack'", ImageView.class);
        backView = view;
        // The debouncing listener filters out rapid repeated taps before forwarding to the
        // activity's single switch-based handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // 标题文本
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // 钱包总余额
        target.mTotalBalance = Utils.findRequiredViewAsType(source, R.id.total_balance, "field 'mTotalBalance'", NumberRunningTextView.class);
        // 钱包总余额(学员)
        target.mSTotalBalance = Utils.findRequiredViewAsType(source, R.id.stotal_balance, "field 'mSTotalBalance'", NumberRunningTextView.class);
        // 账户现金额
        target.mTotalCash = Utils.findRequiredViewAsType(source, R.id.total_cash, "field 'mTotalCash'", NumberRunningTextView.class);
        // 待到账
        target.mWaitingArrive = Utils.findRequiredViewAsType(source, R.id.waiting_arrive, "field 'mWaitingArrive'", NumberRunningTextView.class);
        // 赠送金额
        target.mTotalGive = Utils.findRequiredViewAsType(source, R.id.total_give, "field 'mTotalGive'", NumberRunningTextView.class);
        // 提现中
        target.mWithDrawIng = Utils.findRequiredViewAsType(source, R.id.with_draw_ing, "field 'mWithDrawIng'", NumberRunningTextView.class);
        // 累计赏金
        target.mTotalReward = Utils.findRequiredViewAsType(source, R.id.total_reward, "field 'mTotalReward'", TextView.class);
        // 累计总收益
        target.mTotalIncome = Utils.findRequiredViewAsType(source, R.id.total_income, "field 'mTotalIncome'", TextView.class);
        // 预览币
        target.mTotalPreview = Utils.findRequiredViewAsType(source, R.id.total_preview, "field 'mTotalPreview'", TextView.class);

        // 内容预览视图
        target.mLinearPreview = Utils.findRequiredViewAsType(source, R.id.linear_preview, "field 'mLinearPreview'", LinearLayout.class);
        // 老师视图
        target.mLinearTeacher = Utils.findRequiredViewAsType(source, R.id.linear_teacher, "field 'mLinearTeacher'", LinearLayout.class);
        // 账户现金额视图
        target.mAccountCash = Utils.findRequiredViewAsType(source, R.id.account_cash, "field 'mAccountCash'", LinearLayout.class);
        // 钱包总余额视图(学员角色)
        target.mSACash = Utils.findRequiredViewAsType(source, R.id.sacash, "field 'mSACash'", LinearLayout.class);

        // 充值
        view = Utils.findRequiredView(source, R.id.wallet_recharge, "method 'onViewClicked'");
        // The recharge view has no field on the activity; it is kept here only so its listener can
        // be removed later.
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // 提现
        view = Utils.findRequiredView(source, R.id.wallet_withdraw, "method 'onViewClicked'");
        // Withdraw taps reach onViewClicked, which chooses between the withdraw screen and the Wx
        // login popup.
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // 账单
        view = Utils.findRequiredView(source, R.id.wallet_bill, "method 'onViewClicked'");
        billView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // 交易记录
        view = Utils.findRequiredView(source, R.id.wallet_trade_note, "method 'onViewClicked'");
        tradeNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // 钱包说明
        view = Utils.findRequiredView(source, R.id.wallet_explain, "method 'onViewClicked'");
        // Explain taps open the explanation dialog anchored to this same view.
        explainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Returning early when target is already null makes repeated unbind calls harmless.
        if (target == null) {
            return;
        }
        target = null;

        // Each of the six listeners is removed and then its reference dropped, so the views no
        // longer point back to the activity.
        backView.setOnClickListener(null);
        backView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        billView.setOnClickListener(null);
        billView = null;
        tradeNoteView.setOnClickListener(null);
        tradeNoteView = null;
        explainView.setOnClickListener(null);
        explainView = null;
    }
}
