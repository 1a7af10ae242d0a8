/*
 * Looks up the annex recycler by id and assigns it to the activity's field at bind time, and nulls
 * it on unbind. Because unbind first clears the stored target, a second call throws
 * IllegalStateException instead of touching the activity again.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.DRecycleView;

public class MasterClassPreClassAnnexActivity_ViewBinding implements Unbinder {
  private MasterClassPreClassAnnexActivity target;

  @UiThread
  public MasterClassPreClassAnnexActivity_ViewBinding(
      MasterClassPreClassAnnexActivity target, View source) {
    this.target = target;

    target.preClassAnnexRecycler = Utils.findRequiredViewAsType(source, R.id.pre_class_annex_recycler, "field 'preClassAnnexRecycler'", DRecycleView.class);
  }

  @Override
  public void unbind() {
    MasterClassPreClassAnnexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preClassAnnexRecycler = null;
  }
}
