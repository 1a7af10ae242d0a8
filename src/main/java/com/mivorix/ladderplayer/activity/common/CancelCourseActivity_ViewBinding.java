/*
 * Connects the cancel-course screen's views to fields of a CancelCourseActivity and releases them
 * again. The constructor looks up each required view in the given source by id and stores it on
 * the target. The submit button also gets a click listener that forwards to the activity's
 * onViewClicked. unbind may be called only once after construction: it nulls every field it set
 * and detaches the stored listener.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class CancelCourseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private CancelCourseActivity target;

  /**
   * Kept only so unbind can remove the click listener from the submit button.
   */
  private View viewCleanCourseSubmit;

  @UiThread
  public CancelCourseActivity_ViewBinding(final CancelCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view has another type.
    target.cleanCourseText = Utils.findRequiredViewAsType(source, R.id.clean_course_text, "field 'cleanCourseText'", TextView.class);
    target.rebookCheck = Utils.findRequiredViewAsType(source, R.id.rebook_check, "field 'rebookCheck'", ImageView.class);
    target.emergencySelect = Utils.findRequiredViewAsType(source, R.id.emergency_select, "field 'emergencySelect'", ImageView.class);
    target.restsCheck = Utils.findRequiredViewAsType(source, R.id.rests_check, "field 'restsCheck'", ImageView.class);
    target.cleanCourseInputReason = Utils.findRequiredViewAsType(source, R.id.clean_course_input_reason, "field 'cleanCourseInputReason'", EditText.class);
    // The submit view is fetched untyped first because the same view serves both the field and the
    // click handler; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.clean_course_submit, "field 'cleanCourseSubmit' and method 'onViewClicked'");
    target.cleanCourseSubmit = Utils.castView(view, R.id.clean_course_submit, "field 'cleanCourseSubmit'", Button.class);
    viewCleanCourseSubmit = view;
    // The debouncing listener drops repeated clicks that arrive before the main thread resets it,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cleanCourseIsView = Utils.findRequiredViewAsType(source, R.id.clean_course_is_view, "field 'cleanCourseIsView'", RelativeLayout.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.cleanCourseNub = Utils.findRequiredViewAsType(source, R.id.clean_course_nub, "field 'cleanCourseNub'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelCourseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanCourseText = null;
    target.rebookCheck = null;
    target.emergencySelect = null;
    target.restsCheck = null;
    target.cleanCourseInputReason = null;
    target.cleanCourseSubmit = null;
    target.cleanCourseIsView = null;
    target.mTips = null;
    target.mRecyclerView = null;
    target.cleanCourseNub = null;

    // Removing the listener drops the button's reference back to the activity through the
    // anonymous listener.
    viewCleanCourseSubmit.setOnClickListener(null);
    viewCleanCourseSubmit = null;
  }
}
