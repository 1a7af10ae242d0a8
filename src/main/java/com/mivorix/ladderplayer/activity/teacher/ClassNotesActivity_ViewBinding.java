/*
 * Connects the three views of ClassNotesActivity to their layout ids and later clears them.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassNotesActivity_ViewBinding implements Unbinder {
  private ClassNotesActivity target;

  @UiThread
  public ClassNotesActivity_ViewBinding(ClassNotesActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.classNotesSR = Utils.findRequiredViewAsType(source, R.id.classNotesSR, "field 'classNotesSR'",
        SmartRefreshLayout.class);
    target.classNotesSRRecycler = Utils.findRequiredViewAsType(source, R.id.classNotesSRRecycler, "field 'classNotesSRRecycler'",
        RecycleViewData.class);
  }

  @Override
  public void unbind() {
    ClassNotesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds its views.
    target.mTabLayout = null;
    target.classNotesSR = null;
    target.classNotesSRRecycler = null;
  }
}
