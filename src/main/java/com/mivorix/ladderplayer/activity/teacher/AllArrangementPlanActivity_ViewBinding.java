/*
 * Wires AllArrangementPlanActivity's views to its fields and click handler. The constructor looks
 * up each id in the source view, casts it to the field's type and assigns it to the target; the
 * back, title-button and clear views get listeners that forward to onViewClicked, which tells them
 * apart by id. unbind reverses this: it nulls the target's fields and detaches the three
 * listeners.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllArrangementPlanActivity_ViewBinding implements Unbinder {
  private AllArrangementPlanActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View viewRight;

  private View viewBack;

  private View viewClear;

  @UiThread
  public AllArrangementPlanActivity_ViewBinding(final AllArrangementPlanActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Required lookup: it fails at bind time with the quoted description if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.right, "field 'mRight' and method 'onViewClicked'");
    target.mRight = Utils.castView(view, R.id.right, "field 'mRight'", TextView.class);
    viewRight = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtSearch = Utils.findRequiredViewAsType(source, R.id.mTxtSearch, "field 'mTxtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mImgClear, "field 'mImgClear' and method 'onViewClicked'");
    target.mImgClear = Utils.castView(view, R.id.mImgClear, "field 'mImgClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.mNoData, "field 'mNoData'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // The back image is only needed for its click, so it is stored in viewBack but not assigned to
    // any field on the activity.
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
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
    AllArrangementPlanActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRight = null;
    target.mTxtSearch = null;
    target.mImgClear = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNoData = null;
    target.mTabLayout = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
