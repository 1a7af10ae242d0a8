/*
 * Binds ReleaseCourse1Activity to its layout. Five required views are found by id, cast and
 * assigned to the activity's fields, including two NoScrollRecycleView lists and a
 * SyncHorizontalScrollView. Four clickable views, the two current-week buttons and the next and
 * back buttons, get debounced listeners that all call onViewClicked, which tells them apart by
 * view id. unbind clears the fields and listeners and throws if it is called again.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.NoScrollRecycleView;
import com.mivorix.ladderplayer.ui.view.SyncHorizontalScrollView;

public class ReleaseCourse1Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which serves as the already-cleared marker.
   */
  private ReleaseCourse1Activity target;

  /**
   * Each click source is kept so unbind can remove its listener.
   */
  private View currentWeekView;

  private View currentWeek1View;

  private View courseNextView;

  private View courseBackView;

  @UiThread
  public ReleaseCourse1Activity_ViewBinding(final ReleaseCourse1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the given field, when the id is absent or the view has
    // another type.
    target.releaseCourseRMB = Utils.findRequiredViewAsType(source, R.id.release_course_rmb, "field 'releaseCourseRMB'", TextView.class);
    target.courseCheckList = Utils.findRequiredViewAsType(source, R.id.course_check_list, "field 'courseCheckList'", NoScrollRecycleView.class);
    target.ctRecyclerView = Utils.findRequiredViewAsType(source, R.id.ctRecyclerView, "field 'ctRecyclerView'", NoScrollRecycleView.class);
    target.recyclerViewWeek = Utils.findRequiredViewAsType(source, R.id.recyclerViewWeek, "field 'recyclerViewWeek'", RecyclerView.class);
    target.courseSc = Utils.findRequiredViewAsType(source, R.id.course_sc, "field 'courseSc'", SyncHorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.current_week, "method 'onViewClicked'");
    currentWeekView = view;
    // All four listeners forward to the same handler; only the id of the clicked view tells them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.current_week1, "method 'onViewClicked'");
    currentWeek1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_next, "method 'onViewClicked'");
    courseNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_back, "method 'onViewClicked'");
    courseBackView = view;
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
    ReleaseCourse1Activity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.releaseCourseRMB = null;
    target.courseCheckList = null;
    target.ctRecyclerView = null;
    target.recyclerViewWeek = null;
    target.courseSc = null;

    // Detaching the listeners stops clicks on views that outlive the binding from reaching the old
    // activity.
    currentWeekView.setOnClickListener(null);
    currentWeekView = null;
    currentWeek1View.setOnClickListener(null);
    currentWeek1View = null;
    courseNextView.setOnClickListener(null);
    courseNextView = null;
    courseBackView.setOnClickListener(null);
    courseBackView = null;
  }
}
