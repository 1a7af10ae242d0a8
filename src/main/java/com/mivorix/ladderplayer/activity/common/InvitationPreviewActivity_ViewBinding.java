/*
 * Binds InvitationPreviewActivity's mPreview field to the preview view and routes taps on it to
 * onViewClicked. unbind clears the field and detaches the listener. A second call to unbind
 * throws.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class InvitationPreviewActivity_ViewBinding implements Unbinder {
  private InvitationPreviewActivity target;

  private View viewPreview;

  @UiThread
  public InvitationPreviewActivity_ViewBinding(final InvitationPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.preview, "field 'mPreview' and method 'onViewClicked'");
    target.mPreview = Utils.castView(view, R.id.preview, "field 'mPreview'", ImageView.class);
    viewPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed along because onViewClicked takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreview = null;

    // Detaching the listener stops the view from keeping the activity reachable after unbind.
    viewPreview.setOnClickListener(null);
    viewPreview = null;
  }
}
