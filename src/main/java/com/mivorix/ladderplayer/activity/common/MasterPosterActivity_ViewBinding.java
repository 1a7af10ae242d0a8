/*
 * Finds the title, preview text and banner views by id and stores them on the activity. The
 * preview and back views both get debounced listeners that call the same onViewClicked, which
 * tells them apart by view id; rapid repeat taps are dropped by the debouncing listener. unbind
 * nulls the fields, detaches both listeners and throws if called twice.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.stx.xhb.androidx.XBanner;

public class MasterPosterActivity_ViewBinding implements Unbinder {
  private MasterPosterActivity target;

  private View rightView;

  private View backView;

  @UiThread
  public MasterPosterActivity_ViewBinding(final MasterPosterActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The view is found once, then cast into the field and also given the click listener, so both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.right, "field 'mRight' and method 'onViewClicked'");
    target.mRight = Utils.castView(view, R.id.right, "field 'mRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", XBanner.class);
    // The back view has no field on the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MasterPosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRight = null;
    target.mBanner = null;

    // rightView and backView are kept only so their listeners can be removed here.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
