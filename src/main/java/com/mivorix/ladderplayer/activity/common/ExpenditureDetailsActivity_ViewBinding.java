/*
 * Connects ExpenditureDetailsActivity to its inflated views. The constructor looks up the view for
 * each annotated field by id under the given root, assigns it to the field, and wires the back
 * icon to onViewClicked. unbind reverses this by clearing every field and the click listener, and
 * it may run only once per instance.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class ExpenditureDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live. unbind nulls it first and treats a null value as proof
     * of an earlier call.
     */
    private ExpenditureDetailsActivity target;

    /**
     * Held only so that unbind can remove the listener attached to it, since that listener
     * captures the activity.
     */
    private View backView;

    /**
     * Must run on the UI thread with the root view already inflated. Each required lookup throws
     * an exception naming the field when its id is missing or has a different view type, so the
     * layout and the field types must stay in step.
     */
    @UiThread
    public ExpenditureDetailsActivity_ViewBinding(final ExpenditureDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only in error messages and does not affect which view is
        // found.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
        target.mExpenditureMoney = Utils.findRequiredViewAsType(source, R.id.expenditure_money, "field 'mExpenditureMoney'", TextView.class);
        target.mExpenditureType = Utils.findRequiredViewAsType(source, R.id.expenditure_type, "field 'mExpenditureType'", TextView.class);
        target.mTradeStatus = Utils.findRequiredViewAsType(source, R.id.trade_status, "field 'mTradeStatus'", TextView.class);
        target.mTradeTime = Utils.findRequiredViewAsType(source, R.id.trade_time, "field 'mTradeTime'", TextView.class);
        target.mOrderId = Utils.findRequiredViewAsType(source, R.id.order_Id, "field 'mOrderId'", TextView.class);
        target.mWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'mWithdrawMoney'", TextView.class);
        target.mGivingBalance = Utils.findRequiredViewAsType(source, R.id.giving_balance, "field 'mGivingBalance'", TextView.class);
        target.mLearningType = Utils.findRequiredViewAsType(source, R.id.learning_type, "field 'mLearningType'", TextView.class);
        target.mRemarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'mRemarks'", TextView.class);
        target.mAfterCash = Utils.findRequiredViewAsType(source, R.id.after_cash, "field 'mAfterCash'", TextView.class);
        target.mAfterAward = Utils.findRequiredViewAsType(source, R.id.after_award, "field 'mAfterAward'", TextView.class);
        target.mCourseNote = Utils.findRequiredViewAsType(source, R.id.course_note, "field 'mCourseNote'", LinearLayout.class);
        target.mRelativeOrder = Utils.findRequiredViewAsType(source, R.id.relative_order, "field 'mRelativeOrder'", RelativeLayout.class);
        target.mRelativeMarks = Utils.findRequiredViewAsType(source, R.id.relative_marks, "field 'mRelativeMarks'", RelativeLayout.class);
        target.mRechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'mRechargeMoney'", TextView.class);
        target.mGivingMoney = Utils.findRequiredViewAsType(source, R.id.giving_money, "field 'mGivingMoney'", TextView.class);
        target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
        target.mOrderCode = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'mOrderCode'", TextView.class);
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
        target.mPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mPayTime'", TextView.class);
        target.mInfoType = Utils.findRequiredViewAsType(source, R.id.info_type, "field 'mInfoType'", TextView.class);
        target.mRechargeInfo = Utils.findRequiredViewAsType(source, R.id.recharge_info, "field 'mRechargeInfo'", LinearLayout.class);
        target.mLinearPlan = Utils.findRequiredViewAsType(source, R.id.linear_plan, "field 'mLinearPlan'", LinearLayout.class);
        target.mTxtPlan = Utils.findRequiredViewAsType(source, R.id.txt_plan, "field 'mTxtPlan'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
        // mLines is declared as a plain View, so it is looked up without a type check.
        target.mLines = Utils.findRequiredView(source, R.id.lines, "field 'mLines'");
        target.mLinearCourse = Utils.findRequiredViewAsType(source, R.id.linear_course, "field 'mLinearCourse'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The back icon is bound only for its click method and is not stored in any activity
        // field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores repeat clicks that arrive before the first one is
        // handled, so a fast double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Subclasses that override this must call it. Nulling the fields releases the views the
     * activity holds, and a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        ExpenditureDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mType = null;
        target.mExpenditureMoney = null;
        target.mExpenditureType = null;
        target.mTradeStatus = null;
        target.mTradeTime = null;
        target.mOrderId = null;
        target.mWithdrawMoney = null;
        target.mGivingBalance = null;
        target.mLearningType = null;
        target.mRemarks = null;
        target.mAfterCash = null;
        target.mAfterAward = null;
        target.mCourseNote = null;
        target.mRelativeOrder = null;
        target.mRelativeMarks = null;
        target.mRechargeMoney = null;
        target.mGivingMoney = null;
        target.mPayType = null;
        target.mOrderCode = null;
        target.mOrderTime = null;
        target.mPayTime = null;
        target.mInfoType = null;
        target.mRechargeInfo = null;
        target.mLinearPlan = null;
        target.mTxtPlan = null;
        target.mDesc = null;
        target.mLines = null;
        target.mLinearCourse = null;
        target.mRecyclerView = null;

        // Removing the listener breaks the link from the back view to the activity, which the
        // listener held through the captured target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
