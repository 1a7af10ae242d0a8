/*
 * Finds the five views PreClassAnnexActivity uses under a given root, stores them in the
 * activity's fields, and sends clicks on the sort hint, last-courseware and upload views to its
 * onViewClicked through debouncing listeners. The three clickable views are also kept here so
 * unbind can detach their listeners. unbind clears every field it set and may run only once; a
 * second call throws IllegalStateException.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class PreClassAnnexActivity_ViewBinding implements Unbinder {
  private PreClassAnnexActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the two fields below serve the
   * same role.
   */
  private View view2131297898;

  private View view2131297182;

  private View view2131298274;

  @UiThread
  public PreClassAnnexActivity_ViewBinding(final PreClassAnnexActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup expects the id in the layout; the description string names the field and
    // method for its error message.
    view = Utils.findRequiredView(source, R.id.sort_tips, "field 'mSortTips' and method 'onViewClicked'");
    target.mSortTips = Utils.castView(view, R.id.sort_tips, "field 'mSortTips'", TextView.class);
    view2131297898 = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so one
    // tap cannot start two loads or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_ware, "field 'mLastWare' and method 'onViewClicked'");
    target.mLastWare = Utils.castView(view, R.id.last_ware, "field 'mLastWare'", TextView.class);
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "field 'mUpload' and method 'onViewClicked'");
    target.mUpload = Utils.castView(view, R.id.upload, "field 'mUpload'", LinearLayout.class);
    view2131298274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are only looked up and cast; no listener is set on them.
    target.mNoCourseware = Utils.findRequiredViewAsType(source, R.id.no_courseware, "field 'mNoCourseware'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PreClassAnnexActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortTips = null;
    target.mLastWare = null;
    target.mUpload = null;
    target.mNoCourseware = null;
    target.mRecyclerView = null;

    // Listeners are removed from the kept views so they no longer call into the released activity.
    view2131297898.setOnClickListener(null);
    view2131297898 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131298274.setOnClickListener(null);
    view2131298274 = null;
  }
}
