/*
 * Connects MyCourseTimeActivity to its inflated layout. The constructor looks up six required
 * views by id, casts them and stores them in the activity's fields, then gives the back button and
 * the two week buttons click listeners that all forward to onViewClicked. unbind undoes this and
 * may run only once.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class MyCourseTimeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MyCourseTimeActivity target;

  /**
   * Kept so unbind can detach the listener from this same view.
   */
  private View leftBackView;

  private View ctFrontView;

  private View ctBackView;

  @UiThread
  public MyCourseTimeActivity_ViewBinding(final MyCourseTimeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.grid_date, "field 'mRecyclerView'", RecyclerView.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_time, "field 'mGridLayout'", GridLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.line_horizontal, "field 'mLinearLayout'", LinearLayout.class);
    target.mNoCourse = Utils.findRequiredViewAsType(source, R.id.no_course, "field 'mNoCourse'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    // The debouncing listener calls doClick, which hands the view to onViewClicked so that method
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_front, "method 'onViewClicked'");
    ctFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_back, "method 'onViewClicked'");
    ctBackView = view;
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
    MyCourseTimeActivity target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding the views after unbind.
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mGridLayout = null;
    target.mScrollView = null;
    target.mLinearLayout = null;
    target.mNoCourse = null;

    // Each listener is removed before its view reference is dropped, so a later click cannot reach
    // the old activity.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    ctFrontView.setOnClickListener(null);
    ctFrontView = null;
    ctBackView.setOnClickListener(null);
    ctBackView = null;
  }
}
