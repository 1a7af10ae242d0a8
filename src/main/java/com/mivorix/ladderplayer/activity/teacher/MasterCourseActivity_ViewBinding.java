/*
 * Connects MasterCourseActivity's annotated fields to the views of its layout by id and routes
 * back-button clicks to onViewClicked. The constructor does all lookups, and unbind reverses them
 * by nulling each field and detaching the click listener.
 */
package com.mivorix.ladderplayer.activity.teacher;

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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MasterCourseActivity_ViewBinding implements Unbinder {
  private MasterCourseActivity target;

  private View backView;

  @UiThread
  public MasterCourseActivity_ViewBinding(final MasterCourseActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMaterialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'mMaterialHeader'", ClassicsHeader.class);
    target.mCommonRecycler = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mCommonRecycler'", RecyclerView.class);
    target.mImgTips = Utils.findRequiredViewAsType(source, R.id.img_tips, "field 'mImgTips'", ImageView.class);
    target.mTxtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'mTxtTips'", TextView.class);
    target.mLinearNoOrder = Utils.findRequiredViewAsType(source, R.id.linear_no_order, "field 'mLinearNoOrder'", LinearLayout.class);
    target.mLinearAttention = Utils.findRequiredViewAsType(source, R.id.linear_attention, "field 'mLinearAttention'", LinearLayout.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.topBack, "method 'onViewClicked'");
    // The back view is kept so unbind can remove its listener afterwards.
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterCourseActivity target = this.target;
    // Clearing target makes a second unbind call fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMaterialHeader = null;
    target.mCommonRecycler = null;
    target.mImgTips = null;
    target.mTxtTips = null;
    target.mLinearNoOrder = null;
    target.mLinearAttention = null;
    target.mRefreshlayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
