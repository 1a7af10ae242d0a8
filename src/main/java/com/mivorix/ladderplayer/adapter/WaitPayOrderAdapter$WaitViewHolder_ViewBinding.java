/*
 * Connects a WaitPayOrderAdapter row holder to its views. The constructor finds each required view
 * in the row by ID and stores it in the matching holder field, and unbind clears them all.
 * ButterKnife.bind in the holder locates this class by the holder's class name, so the class name
 * and holder field names must match.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.CircleImageView;

public class WaitPayOrderAdapter$WaitViewHolder_ViewBinding implements Unbinder {
  private WaitPayOrderAdapter.WaitViewHolder holder;

  @UiThread
  public WaitPayOrderAdapter$WaitViewHolder_ViewBinding(WaitPayOrderAdapter.WaitViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws an exception naming the field if the ID is absent from the row or the
    // view is not of the requested type. The layout must therefore match these types, for example
    // a CircleImageView for img_teacher.
    holder.mImgTeacher = Utils.findRequiredViewAsType(source, R.id.img_teacher, "field 'mImgTeacher'", CircleImageView.class);
    holder.mTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mTeacherName'", TextView.class);
    holder.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatus'", TextView.class);
    holder.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_desc_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    holder.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoney'", TextView.class);
    holder.mStartPay = Utils.findRequiredViewAsType(source, R.id.start_pay, "field 'mStartPay'", TextView.class);
    holder.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
    holder.mCancelOrder = Utils.findRequiredViewAsType(source, R.id.cancel_order, "field 'mCancelOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPayOrderAdapter.WaitViewHolder holder = this.holder;
    // Unbinding works once: the holder reference is cleared before the fields, so a second call
    // finds null and throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mImgTeacher = null;
    holder.mTeacherName = null;
    holder.mOrderStatus = null;
    holder.mRecyclerView = null;
    holder.mTotalMoney = null;
    holder.mStartPay = null;
    holder.mOrderTime = null;
    holder.mCancelOrder = null;
  }
}
