/*
 * Binds WithDrawSuccessActivity's back button, title, amount text and close button through
 * Butterknife. Both clickable views go to the same onViewClicked(View), which receives the clicked
 * view and tells them apart by id. unbind nulls the three fields and both listeners, and it throws
 * on a second call.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithDrawSuccessActivity_ViewBinding implements Unbinder {
  private WithDrawSuccessActivity target;

  private View backView;

  private View closeView;

  @UiThread
  public WithDrawSuccessActivity_ViewBinding(final WithDrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the mTxtBack field and the click hook, so back_button must be an
    // ImageView for castView to succeed.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mTxtBack' and method 'onViewClicked'");
    target.mTxtBack = Utils.castView(view, R.id.back_button, "field 'mTxtBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes v on so the activity's switch can read its id.
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
    // mTxtClose gets a listener but no field, so the activity never holds a reference to that
    // view.
    view = Utils.findRequiredView(source, R.id.mTxtClose, "method 'onViewClicked'");
    closeView = view;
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
    WithDrawSuccessActivity target = this.target;
    // Because target is nulled next, a repeat call fails here instead of touching views already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtBack = null;
    target.mTitle = null;
    target.mTotalMoney = null;

    // Removing the listeners stops these views from calling into the released activity.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
