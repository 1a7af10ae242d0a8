/*
 * Binds the player field of VideoActivity to the layout and gives the close view a debounced click
 * listener that calls the activity's no-argument onViewClicked. The field named backView holds
 * that close view. unbind clears the player field and detaches the listener so the view no longer
 * references the activity; a second unbind throws.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.ui.view.MyVideoPlayer;
import com.mivorix.ladderplayer.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View backView;

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.mJzvdStd = Utils.findRequiredViewAsType(source, R.id.video, "field 'mJzvdStd'", MyVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.video_close, "method 'onViewClicked'");
    backView = view;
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
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJzvdStd = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
