/*
 * Connects a StudentChooiceCourseTimeAdapter.DateViewHolder to its views. The constructor finds
 * the date text, the weekday text and the nested list by id and stores them in the holder, and
 * unbind nulls those fields again. unbind may be called only once per binding.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class StudentChooiceCourseTimeAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private StudentChooiceCourseTimeAdapter.DateViewHolder target;

  @UiThread
  public StudentChooiceCourseTimeAdapter$DateViewHolder_ViewBinding(
      StudentChooiceCourseTimeAdapter.DateViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has another type, so all
    // three views must exist even when the nested list stays hidden.
    target.mItemRcTimeText = Utils.findRequiredViewAsType(source, R.id.item_rc_time_text, "field 'mItemRcTimeText'", TextView.class);
    target.mItemRcWeekText = Utils.findRequiredViewAsType(source, R.id.item_rc_week_text, "field 'mItemRcWeekText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.time_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentChooiceCourseTimeAdapter.DateViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRcTimeText = null;
    target.mItemRcWeekText = null;
    target.mRecyclerView = null;
  }
}
