/*
 * Connects CourseDetailsActivity's three text fields to their views by id, checking that each view
 * exists and has the right type. It forwards submit clicks through a debouncing listener to
 * onViewClicked, which takes no view. unbind clears the fields and the listener, and throws if it
 * is run a second time.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  private CourseDetailsActivity target;

  /**
   * Kept only so unbind can detach the submit listener; the activity has no field for that view.
   */
  private View viewSubmit;

  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.courseType = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'courseType'", TextView.class);
    target.courseDuration = Utils.findRequiredViewAsType(source, R.id.course_duration, "field 'courseDuration'", TextView.class);
    target.courseReason = Utils.findRequiredViewAsType(source, R.id.course_reason, "field 'courseReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // A second unbind fails at once instead of working on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseType = null;
    target.courseDuration = null;
    target.courseReason = null;

    // Removing the listener stops later submit clicks from reaching the cleared activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
