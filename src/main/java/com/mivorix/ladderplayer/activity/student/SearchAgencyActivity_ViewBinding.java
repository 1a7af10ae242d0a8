/*
 * Connects the activity's view fields and click handlers to the inflated layout, then undoes that.
 * The constructor looks up each required view in source by id, casts it and stores it in the
 * target's field. It also sets debouncing click listeners on mImgRight and back, and both
 * listeners forward to onViewClicked. unbind nulls the fields and detaches those listeners. It can
 * run only once per binding.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class SearchAgencyActivity_ViewBinding implements Unbinder {
  private SearchAgencyActivity target;

  /**
   * Kept so unbind can remove the click listeners from these two views.
   */
  private View viewImgRight;

  private View viewBack;

  @UiThread
  public SearchAgencyActivity_ViewBinding(final SearchAgencyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLinearNoData = Utils.findRequiredViewAsType(source, R.id.mLinearNoData, "field 'mLinearNoData'", LinearLayout.class);
    // The same view lookup is used both for the mImgRight field and for its click listener.
    view = Utils.findRequiredView(source, R.id.mImgRight, "field 'mImgRight' and method 'onViewClicked'");
    target.mImgRight = Utils.castView(view, R.id.mImgRight, "field 'mImgRight'", ImageView.class);
    viewImgRight = view;
    // The debouncing listener drops quick repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.mXBanner, "field 'mXBanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    SearchAgencyActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLinearNoData = null;
    target.mImgRight = null;
    target.mXBanner = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
