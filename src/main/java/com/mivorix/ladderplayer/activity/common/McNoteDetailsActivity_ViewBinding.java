/*
 * Finds the eight detail views by id and assigns them to the activity's fields. Only the back view
 * gets a listener, a debounced one that calls onViewClicked to close the screen. unbind clears the
 * stored target first, so a second call throws IllegalStateException. It then nulls every field
 * and detaches the back listener.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.CircleImageView;

public class McNoteDetailsActivity_ViewBinding implements Unbinder {
  private McNoteDetailsActivity target;

  private View backView;

  @UiThread
  public McNoteDetailsActivity_ViewBinding(final McNoteDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTeacherImg = Utils.findRequiredViewAsType(source, R.id.teacher_img, "field 'mTeacherImg'", CircleImageView.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mTeacherName'", TextView.class);
    target.mOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.order_total_money, "field 'mOrderTotalMoney'", TextView.class);
    target.mCourseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'mCourseTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
    target.mTradeFree = Utils.findRequiredViewAsType(source, R.id.trade_free, "field 'mTradeFree'", TextView.class);
    target.mRelativeFree = Utils.findRequiredViewAsType(source, R.id.relative_free, "field 'mRelativeFree'", RelativeLayout.class);
    // The description string is used only in the exception message thrown when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    McNoteDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTeacherImg = null;
    target.mTeacherName = null;
    target.mOrderTotalMoney = null;
    target.mCourseTime = null;
    target.mEndTime = null;
    target.mTradeFree = null;
    target.mRelativeFree = null;

    // backView is kept just so this listener can be detached.
    backView.setOnClickListener(null);
    backView = null;
  }
}
