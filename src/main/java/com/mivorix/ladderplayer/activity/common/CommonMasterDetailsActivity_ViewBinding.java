/*
 * Connects CommonMasterDetailsActivity's view fields to views found by id under a given root, and
 * routes clicks on five views to its onViewClicked. The constructor looks up each view; the
 * required lookups fail at once if a view is missing or has the wrong type. For each clickable
 * view it keeps a reference so unbind can detach the listener later. unbind clears every field and
 * listener and may run only once, because a second call throws IllegalStateException.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.ui.view.CustomScrollView;
import com.google.android.material.tabs.TabLayout;
import com.mivorix.ladderplayer.R;
import com.stx.xhb.androidx.XBanner;

public class CommonMasterDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, where its null value marks bindings
   * already cleared.
   */
  private CommonMasterDetailsActivity target;

  /**
   * The five click-view fields exist only so unbind can remove their listeners.
   */
  private View imgRightClickView;

  private View enrollClickView;

  private View cancelClickView;

  private View resetSureClickView;

  private View backClickView;

  @UiThread
  public CommonMasterDetailsActivity_ViewBinding(final CommonMasterDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each id must match the one in the activity's @BindView; scrollView's id comes from the ucrop
    // library's R class, as it does in the activity.
    target.holderTabLayout = Utils.findRequiredViewAsType(source, R.id.holderTabLayout, "field 'holderTabLayout'", TabLayout.class);
    target.realTabLayout = Utils.findRequiredViewAsType(source, R.id.realTabLayout, "field 'realTabLayout'", TabLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // One lookup serves both the field and the click listener, and the message names both uses if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.im_right, "field 'mImgRight' and method 'onViewClicked'");
    target.mImgRight = Utils.castView(view, R.id.im_right, "field 'mImgRight'", ImageView.class);
    imgRightClickView = view;
    // Each clickable view uses a DebouncingOnClickListener, which drops rapid repeat clicks before
    // calling onViewClicked, so every click lands in the same switch on view id.
    imgRightClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.mCourseTitle, "field 'mCourseTitle'", TextView.class);
    target.mCourseStime = Utils.findRequiredViewAsType(source, R.id.mCourseStime, "field 'mCourseStime'", TextView.class);
    target.mCourseEtime = Utils.findRequiredViewAsType(source, R.id.mCourseEtime, "field 'mCourseEtime'", TextView.class);
    target.mCourseLimit = Utils.findRequiredViewAsType(source, R.id.mCourseLimit, "field 'mCourseLimit'", TextView.class);
    target.mCoursePrice = Utils.findRequiredViewAsType(source, R.id.mCoursePrice, "field 'mCoursePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTxtEnrollOrp, "field 'mTxtEnrollOrp' and method 'onViewClicked'");
    target.mTxtEnrollOrp = Utils.castView(view, R.id.mTxtEnrollOrp, "field 'mTxtEnrollOrp'", TextView.class);
    enrollClickView = view;
    enrollClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.mCancel, "field 'mCancel'", TextView.class);
    cancelClickView = view;
    cancelClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mResetSure, "field 'mResetSure' and method 'onViewClicked'");
    target.mResetSure = Utils.castView(view, R.id.mResetSure, "field 'mResetSure'", TextView.class);
    resetSureClickView = view;
    resetSureClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLinearTeacher = Utils.findRequiredViewAsType(source, R.id.mLinearTeacher, "field 'mLinearTeacher'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.mRelativeBottom = Utils.findRequiredViewAsType(source, R.id.mRelativeBottom, "field 'mRelativeBottom'", RelativeLayout.class);
    target.mLinearContent = Utils.findRequiredViewAsType(source, R.id.mLinearContent, "field 'mLinearContent'", LinearLayout.class);
    // mLines is bound as a plain View, so no cast is needed.
    target.mLines = Utils.findRequiredView(source, R.id.mLines, "field 'mLines'");
    // back has no field in the activity; only its listener is set, and the view is kept in
    // backClickView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClickView = view;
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
    CommonMasterDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the guard above.
    this.target = null;

    target.holderTabLayout = null;
    target.realTabLayout = null;
    target.scrollView = null;
    target.container = null;
    target.mTitle = null;
    target.mImgRight = null;
    target.mCourseTitle = null;
    target.mCourseStime = null;
    target.mCourseEtime = null;
    target.mCourseLimit = null;
    target.mCoursePrice = null;
    target.mTxtEnrollOrp = null;
    target.mCancel = null;
    target.mResetSure = null;
    target.mLinearTeacher = null;
    target.mBanner = null;
    target.mRelativeBottom = null;
    target.mLinearContent = null;
    target.mLines = null;

    // Detaching the listeners means these views can no longer call into the activity after unbind.
    imgRightClickView.setOnClickListener(null);
    imgRightClickView = null;
    enrollClickView.setOnClickListener(null);
    enrollClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    resetSureClickView.setOnClickListener(null);
    resetSureClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
