/*
 * Binds the views of ArrangementCourseActivity: fourteen fields covering the student, course type,
 * start and end times, a list, price, discount and course-count inputs and outputs, plus four
 * click sources. Each lookup is required and cast to the field's declared type, so a missing id or
 * wrong view class fails when binding. The next, back, cancel and confirm views all forward clicks
 * to the single onViewClicked, which must tell them apart by view id. unbind nulls every field and
 * detaches all four listeners.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class ArrangementCourseActivity_ViewBinding implements Unbinder {
  private ArrangementCourseActivity target;

  /**
   * Each of the four clickable views is stored here so unbind can clear its listener; only mNext
   * also has a field on the activity.
   */
  private View viewNext;

  private View viewBack;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public ArrangementCourseActivity_ViewBinding(final ArrangementCourseActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mStudentName = Utils.findRequiredViewAsType(source, R.id.mStudentName, "field 'mStudentName'", TextView.class);
    target.mCourseType = Utils.findRequiredViewAsType(source, R.id.mCourseType, "field 'mCourseType'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.mStartTime, "field 'mStartTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.mEndTime, "field 'mEndTime'", TextView.class);
    target.mSinglePrice = Utils.findRequiredViewAsType(source, R.id.mSinglePrice, "field 'mSinglePrice'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.mTotalPrice, "field 'mTotalPrice'", TextView.class);
    // The discount and discount price are EditText inputs, unlike the price totals above, which
    // are plain TextViews.
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.mDiscount, "field 'mDiscount'", EditText.class);
    target.mDiscountPrice = Utils.findRequiredViewAsType(source, R.id.mDiscountPrice, "field 'mDiscountPrice'", EditText.class);
    target.mTotalCourse = Utils.findRequiredViewAsType(source, R.id.mTotalCourse, "field 'mTotalCourse'", TextView.class);
    // The next button is found once, then cast for the mNext field and used as a click source.
    view = Utils.findRequiredView(source, R.id.mNext, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.mNext, "field 'mNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The course-count input is bound as an EditText, while mActualNums beside it is a TextView.
    target.mEdtCourseNums = Utils.findRequiredViewAsType(source, R.id.mEdtCourseNums, "field 'mEdtCourseNums'", EditText.class);
    target.mActualNums = Utils.findRequiredViewAsType(source, R.id.mActualNums, "field 'mActualNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cancel and confirm views have no fields; they exist in the binding only to route clicks
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mCancle, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mConfirm, "method 'onViewClicked'");
    viewConfirm = view;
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
    ArrangementCourseActivity target = this.target;
    // A second unbind fails fast because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mStudentName = null;
    target.mCourseType = null;
    target.mStartTime = null;
    target.mRecyclerView = null;
    target.mEndTime = null;
    target.mSinglePrice = null;
    target.mTotalPrice = null;
    target.mDiscount = null;
    target.mDiscountPrice = null;
    target.mTotalCourse = null;
    target.mNext = null;
    target.mEdtCourseNums = null;
    target.mActualNums = null;

    // Listeners are removed before the stored views are dropped, so no forwarder still holds the
    // old target.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
