/*
 * Connects SelectMasterCourseActivity's annotated fields to views found in the inflated layout. It
 * also routes clicks on the back arrow and the right icon to the activity's onViewClicked. The
 * constructor does every lookup and sets up both listeners; unbind reverses that work and may run
 * only once.
 */
package com.mivorix.ladderplayer.activity.student;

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

/**
 * 选择大师课
 */
public class SelectMasterCourseActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null to mark the bindings as cleared.
   */
  private SelectMasterCourseActivity target;

  /**
   * Kept so unbind can detach the click listeners these views were given.
   */
  private View imgRightView;
  private View titleBackView;

  @UiThread
  public SelectMasterCourseActivity_ViewBinding(final SelectMasterCourseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout lacks the id or the
    // view has the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLines = Utils.findRequiredView(source, R.id.lines, "field 'mLines'");
    target.mMaterialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'mMaterialHeader'", ClassicsHeader.class);
    target.mCommonRecycler = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mCommonRecycler'", RecyclerView.class);
    target.mLinearNoOrder = Utils.findRequiredViewAsType(source, R.id.linear_no_order, "field 'mLinearNoOrder'", LinearLayout.class);
    target.mCalssFooter = Utils.findRequiredViewAsType(source, R.id.calss_footer, "field 'mCalssFooter'", ClassicsFooter.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    // img_right is looked up once and used both for the field and for the click listener. The
    // debouncing listener ignores a click that arrives right after another.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onViewClicked'");
    target.mImgRight = Utils.castView(view, R.id.img_right, "field 'mImgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rel_type, "field 'mRelativeLayout'", RelativeLayout.class);
    // The back arrow has no field, only a click handler, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMasterCourseActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLines = null;
    target.mMaterialHeader = null;
    target.mCommonRecycler = null;
    target.mLinearNoOrder = null;
    target.mCalssFooter = null;
    target.mRefreshlayout = null;
    target.mImgRight = null;
    target.mRelativeLayout = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
