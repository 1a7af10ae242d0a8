/*
 * Connects the teacher picker's views to fields of a CelebrityTeacherActivity and clears them
 * again. The constructor looks up each required view by id in the source and assigns it to the
 * matching field, and unbind nulls those fields. No click listeners are set here; the activity
 * attaches its own in initListeners.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class CelebrityTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to reject a second unbind.
   */
  private CelebrityTeacherActivity target;

  @UiThread
  public CelebrityTeacherActivity_ViewBinding(CelebrityTeacherActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view has a different type, so the layout must contain all eight views.
    target.teacherNames = Utils.findRequiredViewAsType(source, R.id.teacher_names, "field 'teacherNames'", TextView.class);
    target.eacherRecycler = Utils.findRequiredViewAsType(source, R.id.eacher_recycler, "field 'eacherRecycler'", RecyclerView.class);
    target.searchTeacherNames = Utils.findRequiredViewAsType(source, R.id.search_teacher_names, "field 'searchTeacherNames'", TextView.class);
    target.searchTeacherEdit = Utils.findRequiredViewAsType(source, R.id.search_teacher_edit, "field 'searchTeacherEdit'", EditText.class);
    target.searchTeacherRecycler = Utils.findRequiredViewAsType(source, R.id.search_teacher_recycler, "field 'searchTeacherRecycler'", RecyclerView.class);
    target.searchTeacherImg = Utils.findRequiredViewAsType(source, R.id.search_teacher_imag, "field 'searchTeacherImg'", ImageView.class);
    target.searchTeacherCard = Utils.findRequiredViewAsType(source, R.id.search_teacher_card, "field 'searchTeacherCard'", CardView.class);
    target.searchTeacherScroll = Utils.findRequiredViewAsType(source, R.id.search_teacher_scroll, "field 'searchTeacherScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CelebrityTeacherActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherNames = null;
    target.eacherRecycler = null;
    target.searchTeacherNames = null;
    target.searchTeacherEdit = null;
    target.searchTeacherRecycler = null;
    target.searchTeacherImg = null;
    target.searchTeacherCard = null;
    target.searchTeacherScroll = null;
  }
}
