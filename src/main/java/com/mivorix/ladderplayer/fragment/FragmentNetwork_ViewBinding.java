/*
 * Binds FragmentNetwork's views by id from the inflated source view. It sets the fragment's five
 * view fields and routes clicks on start_probe, try_again, finish and cancel to onViewClicked.
 * unbind nulls those fields, detaches the four listeners, and throws if called again.
 */
package com.mivorix.ladderplayer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class FragmentNetwork_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the double-unbind check tests this field.
   */
  private FragmentNetwork target;

  /**
   * Clickable views are held here so unbind can detach their listeners, even when the fragment has
   * no field for them.
   */
  private View startProbeView;

  private View tryAgainView;

  private View finishView;

  private View cancelView;

  @UiThread
  public FragmentNetwork_ViewBinding(final FragmentNetwork target, View source) {
    this.target = target;

    View view;
    // A missing id throws at lookup, so each bound id must exist in the source view.
    target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.desc_netTxt, "field 'mTxtDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_probe, "field 'mStartProbe' and method 'onViewClicked'");
    target.mStartProbe = Utils.castView(view, R.id.start_probe, "field 'mStartProbe'", TextView.class);
    startProbeView = view;
    // Forwards the tapped view to onViewClicked, which switches on its id; the debouncing base
    // drops rapid repeats.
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
    target.mLinearResult = Utils.findRequiredViewAsType(source, R.id.lin_result, "field 'mLinearResult'", LinearLayout.class);
    target.mImgNet = Utils.findRequiredViewAsType(source, R.id.img_network, "field 'mImgNet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cancel is click-only here, unlike FragmentCamera, where it also fills a field.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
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
    FragmentNetwork target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the nulling below, so a second call fails fast.
    this.target = null;

    target.mTxtDesc = null;
    target.mStartProbe = null;
    target.mTryAgain = null;
    target.mLinearResult = null;
    target.mImgNet = null;

    // After this, no bound view can call into the fragment.
    startProbeView.setOnClickListener(null);
    startProbeView = null;
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
