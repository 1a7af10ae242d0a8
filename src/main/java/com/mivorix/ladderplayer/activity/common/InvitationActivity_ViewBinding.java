/*
 * Connects InvitationActivity's view fields to views in the inflated source layout and routes
 * clicks on five views to onViewClicked; unbind reverses both. Each required lookup fails with the
 * given description text when an id is absent or its view has the wrong type. The right-hand title
 * view is looked up once and serves both as the mRight field and as a click target.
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
import com.mivorix.ladderplayer.ui.view.CircleImageView;
import com.stx.xhb.androidx.XBanner;

public class InvitationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private InvitationActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View viewRight;

  private View viewClose;

  private View viewWxFriend;

  private View viewWxTimeline;

  private View viewSave;

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
    // A single lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.right, "field 'mRight' and method 'onViewClicked'");
    target.mRight = Utils.castView(view, R.id.right, "field 'mRight'", TextView.class);
    viewRight = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
    // trigger the same share or launch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgPicture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'mImgPicture'", ImageView.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserCode = Utils.findRequiredViewAsType(source, R.id.user_code, "field 'mUserCode'", ImageView.class);
    target.mAppAddress = Utils.findRequiredViewAsType(source, R.id.app_address, "field 'mAppAddress'", ImageView.class);
    target.mRealPicture = Utils.findRequiredViewAsType(source, R.id.real_picture, "field 'mRealPicture'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_friend, "method 'onViewClicked'");
    viewWxFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_timeline, "method 'onViewClicked'");
    viewWxTimeline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    viewSave = view;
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
    InvitationActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity with no references to views from the torn-down
    // layout.
    target.mTitle = null;
    target.mImgRight = null;
    target.mRight = null;
    target.mImgPicture = null;
    target.mUserImage = null;
    target.mUserName = null;
    target.mUserCode = null;
    target.mAppAddress = null;
    target.mRealPicture = null;
    target.mBanner = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewWxFriend.setOnClickListener(null);
    viewWxFriend = null;
    viewWxTimeline.setOnClickListener(null);
    viewWxTimeline = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
