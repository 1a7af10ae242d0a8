package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

/**
 * Fills the holder's three fields from the row by id. The row must contain item_rc_time_text,
 * item_rc_week_text and time_recyclerView. Runs on the UI thread.
 */
public class StudentChooiceCourseAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private StudentChooiceCourseAdapter.DateViewHolder target;

  @UiThread
  public StudentChooiceCourseAdapter$DateViewHolder_ViewBinding(
      StudentChooiceCourseAdapter.DateViewHolder target, View source) {
    this.target = target;

    target.mItemRcTimeText = Utils.b(source, R.id.item_rc_time_text, "field 'mItemRcTimeText'", TextView.class);
    target.mItemRcWeekText = Utils.b(source, R.id.item_rc_week_text, "field 'mItemRcWeekText'", TextView.class);
    target.mRecyclerView = Utils.b(source, R.id.time_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }
}
