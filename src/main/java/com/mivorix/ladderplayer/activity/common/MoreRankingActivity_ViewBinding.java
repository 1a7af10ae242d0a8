/*
 * Binds MoreRankingActivity's four view fields to views found by id in the given root, and sends
 * clicks on the rank_select view to onViewClicked through a debouncing listener. unbind clears
 * every field and the listener and may be called only once.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreRankingActivity_ViewBinding implements Unbinder {
  private MoreRankingActivity target;

  /**
   * Kept so unbind can remove the click listener from the rank_select view.
   */
  private View clickView;

  @UiThread
  public MoreRankingActivity_ViewBinding(MoreRankingActivity target, View view) {
    this.target = target;

    target.rankText = Utils.findRequiredViewAsType(view, R.id.rank_text, "field 'rankText'", TextView.class);
    target.rankRecycle = Utils.findRequiredViewAsType(view, R.id.rank_recycle, "field 'rankRecycle'", RecycleViewData.class);
    // A single lookup serves both the field and the click handler, so its error message names
    // both.
    View selectView = Utils.findRequiredView(view, R.id.rank_select, "field 'rankSelect' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored in the field.
    target.rankSelect = Utils.castView(selectView, R.id.rank_select, "field 'rankSelect'", ImageView.class);
    clickView = selectView;
    // The debouncing listener suppresses rapid repeat taps before calling onViewClicked.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // A missing id or a view that is not a SmartRefreshLayout makes this lookup throw.
    target.rankSR = Utils.findRequiredViewAsType(view, R.id.rank_sr, "field 'rankSR'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreRankingActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankText = null;
    target.rankRecycle = null;
    target.rankSelect = null;
    target.rankSR = null;

    // Removing the listener drops the view's reference to the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
  }
