/*
 * Wires GuideActivity's banner, ad image, skip label and ad container to views in source by id.
 * Clicks on the image, label and container go to onViewClicked through debouncing listeners.
 * mBanner gets no click listener here; its item clicks are set in initListeners. unbind nulls the
 * four fields, detaches the three listeners, and throws on a second call.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.stx.xhb.androidx.XBanner;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Views given click listeners are kept so unbind can detach them.
   */
  private View viewImg;

  private View viewTxt;

  private View viewRelativeAdver;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // Throws if m_banner is missing from source or is not an XBanner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.m_banner, "field 'mBanner'", XBanner.class);
    // Looking up the view first and casting it after lets the same view fill the mImg field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.m_img, "field 'mImg' and method 'onViewClicked'");
    target.mImg = Utils.castView(view, R.id.m_img, "field 'mImg'", ImageView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_txt, "field 'mTxt' and method 'onViewClicked'");
    target.mTxt = Utils.castView(view, R.id.m_txt, "field 'mTxt'", TextView.class);
    viewTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_relative_adver, "field 'mRelativeAdver' and method 'onViewClicked'");
    target.mRelativeAdver = Utils.castView(view, R.id.m_relative_adver, "field 'mRelativeAdver'", RelativeLayout.class);
    viewRelativeAdver = view;
    // The container's clicks reach onViewClicked, where its case does nothing.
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
    GuideActivity target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mImg = null;
    target.mTxt = null;
    target.mRelativeAdver = null;

    viewImg.setOnClickListener(null);
    viewImg = null;
    viewTxt.setOnClickListener(null);
    viewTxt = null;
    viewRelativeAdver.setOnClickListener(null);
    viewRelativeAdver = null;
  }
}
