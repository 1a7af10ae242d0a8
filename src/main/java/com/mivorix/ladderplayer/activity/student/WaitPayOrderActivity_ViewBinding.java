/*
 * Connects WaitPayOrderActivity to its layout: required views are looked up by id into the
 * activity's fields, and back_button clicks call the no-argument onViewClicked through a
 * debouncing listener. unbind nulls those fields, detaches the listener, and throws if called a
 * second time.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class WaitPayOrderActivity_ViewBinding implements Unbinder {
  private WaitPayOrderActivity target;

  /**
   * Kept so that unbind can remove the back_button click listener.
   */
  private View view2131297477;

  @UiThread
  public WaitPayOrderActivity_ViewBinding(final WaitPayOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must contain all eight ids.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMaterialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'mMaterialHeader'", ClassicsHeader.class);
    target.mCommonRecycler = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mCommonRecycler'", RecyclerView.class);
    target.mLinearNoOrder = Utils.findRequiredViewAsType(source, R.id.linear_no_order, "field 'mLinearNoOrder'", LinearLayout.class);
    target.mCalssFooter = Utils.findRequiredViewAsType(source, R.id.calss_footer, "field 'mCalssFooter'", ClassicsFooter.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", ImageView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
    // back_button is the only view given a click handler; the quoted text names the bound method
    // in any lookup error.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
    view2131297477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPayOrderActivity target = this.target;
    // target is set to null on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMaterialHeader = null;
    target.mCommonRecycler = null;
    target.mLinearNoOrder = null;
    target.mCalssFooter = null;
    target.mRefreshlayout = null;
    target.mNoData = null;
    target.mLinearLayout = null;

    // Detaching the listener drops its reference to the activity.
    view2131297477.setOnClickListener(null);
    view2131297477 = null;
  }
}
