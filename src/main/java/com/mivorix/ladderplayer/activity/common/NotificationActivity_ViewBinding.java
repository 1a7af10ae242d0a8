/*
 * Connects NotificationActivity's fields to views found by id inside the source view, and routes
 * clicks on the back view to onViewClicked. The constructor looks each view up with Utils'
 * required-view lookups, which take a field description for the error message. It keeps the back
 * view so its click listener can be removed later. unbind clears every field and that listener,
 * and works only once; a second call throws IllegalStateException.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View txtBackView;

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped and then cast, because it is needed both as the typed mTxtBack
    // field and as a plain View that receives the click listener.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'mTxtBack' and method 'onViewClicked'");
    target.mTxtBack = Utils.castView(view, R.id.txt_back, "field 'mTxtBack'", ImageView.class);
    txtBackView = view;
    // DebouncingOnClickListener forwards clicks to doClick while filtering rapid repeats, so a
    // double tap calls onViewClicked and finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMaterialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'mMaterialHeader'", ClassicsHeader.class);
    target.mCommonRecycler = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mCommonRecycler'", RecyclerView.class);
    target.mCalssFooter = Utils.findRequiredViewAsType(source, R.id.calss_footer, "field 'mCalssFooter'", ClassicsFooter.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", ImageView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mLinearNoOrder = Utils.findRequiredViewAsType(source, R.id.linear_no_order, "field 'mLinearNoOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // A null target means unbind has already run; this check makes a second call fail instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtBack = null;
    target.mTitle = null;
    target.mMaterialHeader = null;
    target.mCommonRecycler = null;
    target.mCalssFooter = null;
    target.mRefreshlayout = null;
    target.mNoData = null;
    target.mRelativeLayout = null;
    target.mLinearNoOrder = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    txtBackView.setOnClickListener(null);
    txtBackView = null;
  }
}
