/*
 * Binds the order-details screen's views into fields of a MasterOrderDetailsActivity and routes
 * clicks on its cancel, pay and back views to the activity's onViewClicked(View). The constructor
 * looks up each view in the given source view and stores it on the target, so it must run after
 * the layout is inflated. unbind later clears those fields and detaches the three click listeners.
 * A binding can be unbound only once: a second unbind throws because target is already null.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.ui.view.CircleImageView;

public class MasterOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MasterOrderDetailsActivity target;

  /**
   * The three click-listening views are held here only so unbind can remove their listeners.
   */
  private View viewCancelOrder;

  private View viewStartPay;

  private View viewBack;

  @UiThread
  public MasterOrderDetailsActivity_ViewBinding(final MasterOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTeacherImg = Utils.findRequiredViewAsType(source, R.id.mTeacherImg, "field 'mTeacherImg'", CircleImageView.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.mTeacherName, "field 'mTeacherName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.mOrderStatus, "field 'mOrderStatus'", TextView.class);
    target.mOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.mOrderTotalMoney, "field 'mOrderTotalMoney'", TextView.class);
    target.mOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.mOrderPayMoney, "field 'mOrderPayMoney'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.mPayType, "field 'mPayType'", TextView.class);
    target.mOrderId = Utils.findRequiredViewAsType(source, R.id.mOrderId, "field 'mOrderId'", TextView.class);
    target.mPayId = Utils.findRequiredViewAsType(source, R.id.mPayId, "field 'mPayId'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.mOrderTime, "field 'mOrderTime'", TextView.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.mPayTime, "field 'mPayTime'", TextView.class);
    // Cancel and pay are looked up untyped first, so the same View can be cast into a field and
    // also get a listener; the description names both uses for the error a missing view raises.
    view = Utils.findRequiredView(source, R.id.mCancelOrder, "field 'mCancelOrder' and method 'onViewClicked'");
    target.mCancelOrder = Utils.castView(view, R.id.mCancelOrder, "field 'mCancelOrder'", TextView.class);
    viewCancelOrder = view;
    // DebouncingOnClickListener passes the click on to doClick; the View argument lets
    // onViewClicked tell cancel, pay and back apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mStartPay, "field 'mStartPay' and method 'onViewClicked'");
    target.mStartPay = Utils.castView(view, R.id.mStartPay, "field 'mStartPay'", TextView.class);
    viewStartPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearOrp = Utils.findRequiredViewAsType(source, R.id.mLinearOrp, "field 'mLinearOrp'", LinearLayout.class);
    target.mPayCoin = Utils.findRequiredViewAsType(source, R.id.mPayCoin, "field 'mPayCoin'", RelativeLayout.class);
    target.mRelativePayId = Utils.findRequiredViewAsType(source, R.id.mRelativePayId, "field 'mRelativePayId'", RelativeLayout.class);
    target.mRelativePayTime = Utils.findRequiredViewAsType(source, R.id.mRelativePayTime, "field 'mRelativePayTime'", RelativeLayout.class);
    target.mRelativePayType = Utils.findRequiredViewAsType(source, R.id.mRelativePayType, "field 'mRelativePayType'", RelativeLayout.class);
    // The back view has no field on the activity; it is kept only in viewBack so its listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later unbind throws even if a step below
    // fails.
    this.target = null;

    target.mTitle = null;
    target.mTeacherImg = null;
    target.mTeacherName = null;
    target.mRecyclerView = null;
    target.mOrderStatus = null;
    target.mOrderTotalMoney = null;
    target.mOrderPayMoney = null;
    target.mPayType = null;
    target.mOrderId = null;
    target.mPayId = null;
    target.mOrderTime = null;
    target.mPayTime = null;
    target.mCancelOrder = null;
    target.mStartPay = null;
    target.mLinearOrp = null;
    target.mPayCoin = null;
    target.mRelativePayId = null;
    target.mRelativePayTime = null;
    target.mRelativePayType = null;

    // Removing the listeners drops the anonymous listeners' references to target, so these views
    // no longer keep the activity reachable.
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
    viewStartPay.setOnClickListener(null);
    viewStartPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
