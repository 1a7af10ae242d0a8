/*
 * Connects ChooicePortraitActivity to its list layout. It fills the recycler, title, save text,
 * refresh layout and notice container fields by id, and sends clicks on the save and back views to
 * onViewClicked. Back has a click handler but no field, so the binding keeps both clickable views
 * itself in order to clear their listeners in unbind.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.musiceducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的头像
 */
public class ChooicePortraitActivity_ViewBinding implements Unbinder {
  private ChooicePortraitActivity target;

  private View viewBack;
  private View viewSave;

  @UiThread
  public ChooicePortraitActivity_ViewBinding(final ChooicePortraitActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCommonRecycler = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mCommonRecycler'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The save view is both a field and a click source, so it is looked up once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.right, "field 'mTxtSave' and method 'onViewClicked'");
    target.mTxtSave = Utils.castView(view, R.id.right, "field 'mTxtSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mAttention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'mAttention'", LinearLayout.class);
    // Only the click handler needs the back view, so it is fetched without a cast and stored only
    // here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooicePortraitActivity target = this.target;
    // Throws on a second call, so fields and listeners are released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonRecycler = null;
    target.mTitle = null;
    target.mTxtSave = null;
    target.mRefreshlayout = null;
    target.mAttention = null;

    // The listeners are removed after the fields are nulled, using the references kept in viewSave
    // and viewBack.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
