/*
 * Binds ShopMallActivity's views and clicks for ButterKnife. The constructor looks up each view by
 * id in source, casts it and stores it in the activity's matching field. It also gives the back,
 * right and floating-button views a debouncing listener that forwards to onViewClicked. unbind
 * reverses this: it clears the target, nulls the same fields and detaches the three listeners, and
 * it may run only once.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopMallActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null here to detect a second call.
   */
  private ShopMallActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewRight;

  private View viewFloatButton;

  private View viewBack;

  @UiThread
  public ShopMallActivity_ViewBinding(final ShopMallActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail with the quoted description if the id is missing from source or
    // the view has another type, so the layout and these fields must stay in step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'mRight' and method 'onViewClicked'");
    target.mRight = Utils.castView(view, R.id.right, "field 'mRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'mUserImg'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserIntegral = Utils.findRequiredViewAsType(source, R.id.user_integral, "field 'mUserIntegral'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.float_button, "field 'mFloatButton' and method 'onViewClicked'");
    target.mFloatButton = Utils.castView(view, R.id.float_button, "field 'mFloatButton'", ImageView.class);
    viewFloatButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'mTabRecycler'", RecyclerView.class);
    // The back view has no field in the activity; it is found only to attach the click handler.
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
    ShopMallActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRight = null;
    target.mUserImg = null;
    target.mUserName = null;
    target.mUserIntegral = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNodata = null;
    target.mFloatButton = null;
    target.mTabRecycler = null;

    // Listeners are removed so these views no longer reach the activity through the target that
    // each anonymous listener captured.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewFloatButton.setOnClickListener(null);
    viewFloatButton = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
