/*
 * ButterKnife binding for ChooiceTeacherActivity: the constructor looks up the title and the four
 * date and time EditTexts by id, stores them in the activity's fields, and attaches click
 * listeners to those four views plus back and submit. Every listener forwards to the single
 * onViewClicked method. unbind reverses this, nulling the activity fields and detaching every
 * listener, and may run only once per binding.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooiceTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * released.
   */
  private ChooiceTeacherActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's fields
   * are cleared.
   */
  private View viewStartDay;

  private View viewEndDay;

  private View viewStartTime;

  private View viewEndTime;

  private View viewBack;

  private View viewSubmit;

  @UiThread
  public ChooiceTeacherActivity_ViewBinding(final ChooiceTeacherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so layout changes fail at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The same view is used both as the mStartDay field and as a click target, hence one lookup
    // then a cast.
    view = Utils.findRequiredView(source, R.id.start_day, "field 'mStartDay' and method 'onViewClicked'");
    target.mStartDay = Utils.castView(view, R.id.start_day, "field 'mStartDay'", EditText.class);
    viewStartDay = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a
    // double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_day, "field 'mEndDay' and method 'onViewClicked'");
    target.mEndDay = Utils.castView(view, R.id.end_day, "field 'mEndDay'", EditText.class);
    viewEndDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'mStartTime' and method 'onViewClicked'");
    target.mStartTime = Utils.castView(view, R.id.start_time, "field 'mStartTime'", EditText.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'mEndTime' and method 'onViewClicked'");
    target.mEndTime = Utils.castView(view, R.id.end_time, "field 'mEndTime'", EditText.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and submit only take clicks and have no field in the activity, so they are kept only in
    // this class.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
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
    ChooiceTeacherActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mStartDay = null;
    target.mEndDay = null;
    target.mStartTime = null;
    target.mEndTime = null;

    // The listeners hold the final target reference, so removing them releases the activity from
    // the views.
    viewStartDay.setOnClickListener(null);
    viewStartDay = null;
    viewEndDay.setOnClickListener(null);
    viewEndDay = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
