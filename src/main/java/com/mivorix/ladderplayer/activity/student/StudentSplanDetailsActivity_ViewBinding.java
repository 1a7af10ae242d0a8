/*
 * Connects a StudentSplanDetailsActivity to its inflated layout. Each required view under the
 * given root is looked up by id, cast to its field's type and stored in the activity. Four views
 * get debounced click listeners that all forward to the activity's single onViewClicked: the right
 * title action, the pay text, the go-pay text, and a view that has no field. The constructor must
 * run on the UI thread after the layout exists. Lookups run in source order, so a missing or
 * mistyped view stops binding with earlier fields already set and later ones still null.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.CircleImageView;

/**
 * Binding object returned to the activity; it keeps the target and one reference for each view it
 * attached a listener to.
 */
public class StudentSplanDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled here and whose onViewClicked receives every click bound
     * by this class.
     */
    private StudentSplanDetailsActivity target;

    /**
     * Each of these four holds the same object as the listener-bearing view it was found as, kept
     * alongside the target.
     */
    private View mRightView;
    private View mPayView;
    private View mGoPayView;
    private View clickableView;

    /**
     * Each findRequired call throws when the id is absent under source. Each cast throws when the
     * view's class does not match, and the quoted description names the field or method in the
     * message. Nothing is caught here, so a layout change fails as soon as the screen is bound.
     */
    @UiThread
    public StudentSplanDetailsActivity_ViewBinding(StudentSplanDetailsActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // Found first as a plain View so that one object can receive both the TextView cast for
        // mRight and the click listener. The id comes from androidx.legacy.v4.R rather than the
        // app's R class.
        View rightViewSource = Utils.findRequiredView(source, androidx.legacy.v4.R.id.right, "field 'mRight' and method 'onViewClicked'");
        target.mRight = Utils.castView(rightViewSource, androidx.legacy.v4.R.id.right, "field 'mRight'", TextView.class);
        this.mRightView = rightViewSource;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap reaches onViewClicked once.
        mRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
        target.mStudentImg = Utils.findRequiredViewAsType(source, R.id.student_img, "field 'mStudentImg'", CircleImageView.class);
        target.mStudentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'mStudentName'", TextView.class);
        target.mTeacherImg = Utils.findRequiredViewAsType(source, R.id.teacher_img, "field 'mTeacherImg'", CircleImageView.class);
        target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mTeacherName'", TextView.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTime'", TextView.class);
        target.mCourseType = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'mCourseType'", TextView.class);
        target.mTotalWeeks = Utils.findRequiredViewAsType(source, R.id.total_weeks, "field 'mTotalWeeks'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPayInfo = Utils.findRequiredViewAsType(source, R.id.pay_info, "field 'mPayInfo'", CardView.class);
        target.mOrderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'mOrderInfo'", CardView.class);
        target.mOrderCode = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'mOrderCode'", TextView.class);
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
        target.mPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mPayTime'", TextView.class);
        target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
        target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'mOrderMoney'", TextView.class);
        // These LinearLayouts and the CardViews above are bound without listeners, so any click
        // handling for them has to be set up by the activity itself.
        target.mLinerPayMoney = Utils.findRequiredViewAsType(source, R.id.liner_pay_money, "field 'mLinerPayMoney'", LinearLayout.class);
        target.mLinerPayStatus = Utils.findRequiredViewAsType(source, R.id.liner_pay_status, "field 'mLinerPayStatus'", LinearLayout.class);
        target.mOriginLinear = Utils.findRequiredViewAsType(source, R.id.origin_linear, "field 'mOriginLinear'", LinearLayout.class);
        // Same two-step pattern as the right action: one lookup feeds both the mPay cast and the
        // listener, so mPay and mPayView are the same object.
        View payViewSource = Utils.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onViewClicked'");
        target.mPay = Utils.castView(payViewSource, R.id.pay, "field 'mPay'", TextView.class);
        this.mPayView = payViewSource;
        mPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCourseNum = Utils.findRequiredViewAsType(source, R.id.course_num, "field 'mCourseNum'", TextView.class);
        target.mOriginPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'mOriginPrice'", TextView.class);
        target.mDiscountPrice = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'mDiscountPrice'", TextView.class);
        target.mCashPay = Utils.findRequiredViewAsType(source, R.id.cash_pay, "field 'mCashPay'", TextView.class);
        target.mRewardPay = Utils.findRequiredViewAsType(source, R.id.reward_pay, "field 'mRewardPay'", TextView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
        // A tap on mGoPay and a tap on mPay both reach the one onViewClicked handler, so the
        // handler has to decide which branch runs from the clicked view.
        View goPayViewSource = Utils.findRequiredView(source, R.id.go_pay, "field 'mGoPay' and method 'onViewClicked'");
        target.mGoPay = Utils.castView(goPayViewSource, R.id.go_pay, "field 'mGoPay'", TextView.class);
        this.mGoPayView = goPayViewSource;
        mGoPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // This view gets no field on the activity and is bound only to forward clicks, which is
        // why its description mentions the method alone.
        this.clickableView = Utils.findRequiredView(source, R.id.clickable_view, "method 'onViewClicked'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
