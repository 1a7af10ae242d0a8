/*
 * Looks up the list and the refresh layout in source by id for IntegralDetailActivity, throwing if
 * either is missing or of another type. No click listeners are set. unbind nulls both fields and
 * throws on a second call because target is already null.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target, View source) {
    this.target = target;

    target.shopDetailList = Utils.findRequiredViewAsType(source, R.id.shopDetailList, "field 'shopDetailList'", RecycleViewData.class);
    target.shopDetailSR = Utils.findRequiredViewAsType(source, R.id.shopDetailSR, "field 'shopDetailSR'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopDetailList = null;
    target.shopDetailSR = null;
  }
}
