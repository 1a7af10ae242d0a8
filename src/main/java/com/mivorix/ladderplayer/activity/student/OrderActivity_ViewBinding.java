/*
 * Binds OrderActivity's title, tabs, refresh header and footer, list, empty-state view and refresh
 * layout into its fields, and routes back-view clicks to onViewClicked, which finishes the
 * activity. unbind undoes this: it nulls all seven fields, detaches the back listener, drops its
 * own references and throws if the binding was already cleared.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as cleared.
   */
  private OrderActivity target;

  /**
   * Kept only so unbind can remove the listener from the back view.
   */
  private View viewBack;

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view has another type, so the
    // layout must contain all seven views.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mMaterialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'mMaterialHeader'", ClassicsHeader.class);
    target.mCommonRecycler = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mCommonRecycler'", RecyclerView.class);
    target.mLinearNoOrder = Utils.findRequiredViewAsType(source, R.id.linear_no_order, "field 'mLinearNoOrder'", LinearLayout.class);
    target.mCalssFooter = Utils.findRequiredViewAsType(source, R.id.calss_footer, "field 'mCalssFooter'", ClassicsFooter.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // The anonymous listener holds target, which is why unbind must detach it.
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
    OrderActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTabLayout = null;
    target.mMaterialHeader = null;
    target.mCommonRecycler = null;
    target.mLinearNoOrder = null;
    target.mCalssFooter = null;
    target.mRefreshlayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
