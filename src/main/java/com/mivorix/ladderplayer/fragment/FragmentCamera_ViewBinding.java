/*
 * Wires FragmentCamera's views. The constructor looks up each id in the inflated source view,
 * casts it into the fragment's fields, and gives the clickable ones a listener that forwards to
 * onViewClicked. Ids that only carry a click (finish, camera_retry, start_camera) are kept here
 * but not stored on the fragment. unbind undoes both steps, nulling the fragment's fields and
 * removing every listener, and may run only once.
 */
package com.mivorix.ladderplayer.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class FragmentCamera_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are gone.
   */
  private FragmentCamera target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View startProbeView;

  private View cancelView;

  private View tryAgainView;

  private View finishView;

  private View cameraRetryView;

  private View startCameraView;

  @UiThread
  public FragmentCamera_ViewBinding(final FragmentCamera target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing from the source view, so every id here
    // must exist in it.
    target.mImgStep = Utils.findRequiredViewAsType(source, R.id.img_step, "field 'mImgStep'", ImageView.class);
    // One lookup serves both the field and the click handler; castView checks the type.
    view = Utils.findRequiredView(source, R.id.start_probe, "field 'mStartProbe' and method 'onViewClicked'");
    target.mStartProbe = Utils.castView(view, R.id.start_probe, "field 'mStartProbe'", TextView.class);
    startProbeView = view;
    // The debouncing listener drops a repeat click that lands before it re-enables itself, then
    // forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.try_again, "field 'mTryAgain' and method 'onViewClicked'");
    target.mTryAgain = Utils.castView(view, R.id.try_again, "field 'mTryAgain'", TextView.class);
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable layouts and images are plain typed lookups with no listener.
    target.mLinearResult = Utils.findRequiredViewAsType(source, R.id.lin_result, "field 'mLinearResult'", LinearLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_cameraResult, "field 'mLinearLayout'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.camera_frame, "field 'mFrameLayout'", FrameLayout.class);
    target.mImgCamera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mImgCamera'", ImageView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc_txt, "field 'mDesc'", TextView.class);
    target.mLinearLayoutNC = Utils.findRequiredViewAsType(source, R.id.linear_noCamera, "field 'mLinearLayoutNC'", LinearLayout.class);
    // finish has no field on the fragment, only the click binding.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_retry, "method 'onViewClicked'");
    cameraRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_camera, "method 'onViewClicked'");
    startCameraView = view;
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
    FragmentCamera target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind fails at the check above.
    this.target = null;

    target.mImgStep = null;
    target.mStartProbe = null;
    target.mCancel = null;
    target.mTryAgain = null;
    target.mLinearResult = null;
    target.mLinearLayout = null;
    target.mFrameLayout = null;
    target.mImgCamera = null;
    target.mDesc = null;
    target.mLinearLayoutNC = null;

    // Listeners are removed so the views no longer call back into the fragment.
    startProbeView.setOnClickListener(null);
    startProbeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    cameraRetryView.setOnClickListener(null);
    cameraRetryView = null;
    startCameraView.setOnClickListener(null);
    startCameraView = null;
  }
}
