/*
 * Binds ArrangeSuccessActivity's title, message and button views and routes clicks on the button
 * and the back image to onViewClicked. The constructor assigns the found views to the target and
 * keeps the two clickable ones for unbind, which nulls the fields and removes both listeners.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class ArrangeSuccessActivity_ViewBinding implements Unbinder {
  private ArrangeSuccessActivity target;

  private View viewLookClass;

  private View viewBack;

  @UiThread
  public ArrangeSuccessActivity_ViewBinding(final ArrangeSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTxtPaySucess = Utils.findRequiredViewAsType(source, R.id.mTxtPaySucess, "field 'mTxtPaySucess'", TextView.class);
    // The button is bound both as a field and as a click source, so it is cast once and its view
    // kept in viewLookClass.
    view = Utils.findRequiredView(source, R.id.mLookClass, "field 'mLookClass' and method 'onViewClicked'");
    target.mLookClass = Utils.castView(view, R.id.mLookClass, "field 'mLookClass'", Button.class);
    viewLookClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back image has no field on the activity; it is only looked up to attach the click
    // forwarder.
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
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
    ArrangeSuccessActivity target = this.target;
    // Unbinding twice is rejected, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTxtPaySucess = null;
    target.mLookClass = null;

    viewLookClass.setOnClickListener(null);
    viewLookClass = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
