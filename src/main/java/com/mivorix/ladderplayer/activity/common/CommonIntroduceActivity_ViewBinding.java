/*
 * Wires CommonIntroduceActivity's views through Butterknife. The constructor looks up the title
 * and image view in source and hooks the back button to onViewClicked, and unbind reverses all
 * three. The constructor must run before the activity touches mTitle or mImageView, and unbind can
 * succeed only once.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class CommonIntroduceActivity_ViewBinding implements Unbinder {
  private CommonIntroduceActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View backView;

  @UiThread
  public CommonIntroduceActivity_ViewBinding(final CommonIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", SubsamplingScaleImageView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonIntroduceActivity target = this.target;
    // A second unbind throws instead of clearing twice, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImageView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
