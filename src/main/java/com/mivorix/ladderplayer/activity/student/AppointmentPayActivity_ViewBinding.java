/*
 * Connects AppointmentPayActivity to its layout: it looks up each annotated view by id, assigns it
 * to the matching field, and routes clicks on back, pay and the open/close toggle to
 * onViewClicked. unbind reverses every step and may run only once.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class AppointmentPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AppointmentPayActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewPay;

  private View viewOpenOrClose;

  @UiThread
  public AppointmentPayActivity_ViewBinding(final AppointmentPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout and fields must stay in step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCommonImage = Utils.findRequiredViewAsType(source, R.id.common_image, "field 'mCommonImage'", ImageView.class);
    target.mCommonTeacherName = Utils.findRequiredViewAsType(source, R.id.common_teacher_name, "field 'mCommonTeacherName'", TextView.class);
    target.mCommonTeacherAuth = Utils.findRequiredViewAsType(source, R.id.common_teacher_auth, "field 'mCommonTeacherAuth'", TextView.class);
    target.mCommonTeacherQualify = Utils.findRequiredViewAsType(source, R.id.common_teacher_qualify, "field 'mCommonTeacherQualify'", TextView.class);
    target.mImgMusic = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'mImgMusic'", ImageView.class);
    target.mCommonTeacherContent = Utils.findRequiredViewAsType(source, R.id.common_teacher_content, "field 'mCommonTeacherContent'", TextView.class);
    target.mCourseType = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'mCourseType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the mOpenOrClose field and its click listener.
    view = Utils.findRequiredView(source, R.id.open_or_close, "field 'mOpenOrClose' and method 'onViewClicked'");
    target.mOpenOrClose = Utils.castView(view, R.id.open_or_close, "field 'mOpenOrClose'", TextView.class);
    viewOpenOrClose = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one is
    // processed, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTotalCourseNum = Utils.findRequiredViewAsType(source, R.id.total_course_num, "field 'mTotalCourseNum'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    // The pay button is bound the same way. Each tap, passed through the debounce, opens a new pay
    // dialog in the activity.
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onViewClicked'");
    target.mPay = Utils.castView(view, R.id.pay, "field 'mPay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view has no field and is looked up only to attach the click handler.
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
    AppointmentPayActivity target = this.target;
    // Calling unbind again after the target was cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mTitle = null;
    target.mCommonImage = null;
    target.mCommonTeacherName = null;
    target.mCommonTeacherAuth = null;
    target.mCommonTeacherQualify = null;
    target.mImgMusic = null;
    target.mCommonTeacherContent = null;
    target.mCourseType = null;
    target.mRecyclerView = null;
    target.mOpenOrClose = null;
    target.mTotalCourseNum = null;
    target.mPrice = null;
    target.mPay = null;

    // Listeners are removed so the views no longer hold the activity through the click callbacks.
    viewOpenOrClose.setOnClickListener(null);
    viewOpenOrClose = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
