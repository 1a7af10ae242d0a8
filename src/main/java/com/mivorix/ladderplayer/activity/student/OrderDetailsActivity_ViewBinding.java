/*
 * Connects the views of OrderDetailsActivity's layout to its fields and click handler. The
 * constructor looks up each id in the source view, checks its type and assigns it to the matching
 * activity field. The open_or_close, back and pay views get a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind reverses this exactly once: it nulls every field, detaches the
 * three listeners and throws if called again.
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

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target marks the binding as already released.
     */
    private OrderDetailsActivity target;
    /**
     * The three clickable views are kept so unbind can remove their listeners, since back and pay
     * have no field on the activity.
     */
    private View openCloseView;
    private View backView;
    private View payView;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
        target.mStudentImg = Utils.findRequiredViewAsType(source, R.id.student_img, "field 'mStudentImg'", CircleImageView.class);
        target.mStudentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'mStudentName'", TextView.class);
        target.mTeacherImg = Utils.findRequiredViewAsType(source, R.id.teacher_img, "field 'mTeacherImg'", CircleImageView.class);
        target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mTeacherName'", TextView.class);
        target.mCourseType = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'mCourseType'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // This view is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and that same instance receives the listener.
        View openClose = Utils.findRequiredView(source, R.id.open_or_close, "field 'mOpenOrClose' and method 'onViewClicked'");
        target.mOpenOrClose = Utils.castView(openClose, R.id.open_or_close, "field 'mOpenOrClose'", TextView.class);
        openCloseView = openClose;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap on pay does not
        // open two dialogs.
        openClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTotalCourseNum = Utils.findRequiredViewAsType(source, R.id.total_course_num, "field 'mTotalCourseNum'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        target.mOrderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'mOrderId'", TextView.class);
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
        target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
        target.mLinearPayType = Utils.findRequiredViewAsType(source, R.id.linear_pay_type, "field 'mLinearPayType'", LinearLayout.class);
        target.mPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mPayTime'", TextView.class);
        target.mLinearPayTime = Utils.findRequiredViewAsType(source, R.id.linear_pay_time, "field 'mLinearPayTime'", LinearLayout.class);
        target.mOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.order_total_money, "field 'mOrderTotalMoney'", TextView.class);
        target.mLinerPayMoney = Utils.findRequiredViewAsType(source, R.id.liner_pay_money, "field 'mLinerPayMoney'", LinearLayout.class);
        target.mOrderInfo = Utils.findRequiredViewAsType(source, R.id.orderInfo, "field 'mOrderInfo'", CardView.class);
        target.mPayInfo = Utils.findRequiredViewAsType(source, R.id.payInfo, "field 'mPayInfo'", CardView.class);
        target.mLinearOrp = Utils.findRequiredViewAsType(source, R.id.linear_orp, "field 'mLinearOrp'", RelativeLayout.class);
        // back has no field; it is looked up only to attach the click handler.
        View back = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // pay is likewise click-only; onViewClicked opens PayDialog from it.
        View pay = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
        payView = pay;
        pay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is taken into a local and the field is cleared before anything else, so a
        // second call fails fast with IllegalStateException.
        OrderDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mStatus = null;
        target.mStudentImg = null;
        target.mStudentName = null;
        target.mTeacherImg = null;
        target.mTeacherName = null;
        target.mCourseType = null;
        target.mRecyclerView = null;
        target.mOpenOrClose = null;
        target.mTotalCourseNum = null;
        target.mPrice = null;
        target.mOrderId = null;
        target.mOrderTime = null;
        target.mPayType = null;
        target.mLinearPayType = null;
        target.mPayTime = null;
        target.mLinearPayTime = null;
        target.mOrderTotalMoney = null;
        target.mLinerPayMoney = null;
        target.mOrderInfo = null;
        target.mPayInfo = null;
        target.mLinearOrp = null;

        // Detaching the listeners stops the views from keeping references to the released activity
        // through the forwarding callbacks.
        openCloseView.setOnClickListener(null);
        openCloseView = null;
        backView.setOnClickListener(null);
        backView = null;
        payView.setOnClickListener(null);
        payView = null;
    }

}
