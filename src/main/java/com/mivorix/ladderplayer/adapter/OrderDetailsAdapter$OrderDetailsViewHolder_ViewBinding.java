/*
 * Binds an OrderDetailsAdapter row holder to its four text views: course type, date, time and
 * money. The constructor looks each one up in the row view and stores it in the holder. unbind()
 * clears these fields and forgets the holder. A binding can be unbound only once, and a second
 * call throws IllegalStateException.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class OrderDetailsAdapter$OrderDetailsViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsAdapter.OrderDetailsViewHolder target;

  @UiThread
  public OrderDetailsAdapter$OrderDetailsViewHolder_ViewBinding(
      OrderDetailsAdapter.OrderDetailsViewHolder target, View source) {
    this.target = target;

    target.mCourseType = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'mCourseType'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsAdapter.OrderDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseType = null;
    target.mDate = null;
    target.mTime = null;
    target.mMoney = null;
  }
}
