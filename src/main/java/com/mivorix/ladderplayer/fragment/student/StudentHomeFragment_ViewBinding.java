/*
 * Connects StudentHomeFragment to its layout. The constructor finds each required view by id,
 * assigns the five layout fields, and attaches debouncing click listeners that send three ids to
 * onViewClicked. unbind nulls those fields, removes the listeners, and clears target first, so a
 * second unbind throws instead of running again.
 */
package com.mivorix.ladderplayer.fragment.student;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudentHomeFragment_ViewBinding implements Unbinder {
  private StudentHomeFragment target;

  /**
   * References to the clickable views are kept only so that unbind can remove their listeners.
   */
  private View rankMoreReadView;

  private View bannerView;

  private View newsMoreReadView;

  @UiThread
  public StudentHomeFragment_ViewBinding(final StudentHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from source or
    // has the wrong view type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTopRecycler = Utils.findRequiredViewAsType(source, R.id.top_recycler, "field 'mTopRecycler'", RecyclerView.class);
    target.mRankRecycler = Utils.findRequiredViewAsType(source, R.id.rank_recycler, "field 'mRankRecycler'", RecyclerView.class);
    target.mBottomRecycler = Utils.findRequiredViewAsType(source, R.id.bottom_recycler, "field 'mBottomRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rank_more_read, "method 'onViewClicked'");
    rankMoreReadView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner, "method 'onViewClicked'");
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_more_read, "method 'onViewClicked'");
    newsMoreReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentHomeFragment target = this.target;
    // Checking and then clearing target makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSmartRefreshLayout = null;
    target.mTopRecycler = null;
    target.mRankRecycler = null;
    target.mBottomRecycler = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous click handlers.
    rankMoreReadView.setOnClickListener(null);
    rankMoreReadView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    newsMoreReadView.setOnClickListener(null);
    newsMoreReadView = null;
  }
}
