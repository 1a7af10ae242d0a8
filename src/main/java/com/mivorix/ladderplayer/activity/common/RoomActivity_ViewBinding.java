/*
 * Connects the classroom screen's views to a RoomActivity. The constructor fills seven activity
 * fields from `source` by id. It routes clicks on the camera-switch and hang-up views to the
 * activity's onViewClicked, keeping both views here so their listeners can be detached. unbind
 * nulls those fields and removes both listeners, and it throws if called a second time.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

/**
 * DESC : 教室界面
 */

public class RoomActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks this binding as used up.
   */
  private RoomActivity target;

  private View viewSwitchCameras;

  private View viewHangUp;

  @UiThread
  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    this.target = target;

    View view;
    target.studentModeImg = Utils.findRequiredViewAsType(source, R.id.studentModeImg, "field 'studentModeImg'", ImageView.class);
    target.menuBtn = Utils.findRequiredViewAsType(source, R.id.b_menu, "field 'menuBtn'", RelativeLayout.class);
    // switchCamerasImg is both a field on the activity and a click source. This is why it is
    // fetched with findRequiredView, then cast, and then kept in viewSwitchCameras.
    view = Utils.findRequiredView(source, R.id.switchCamerasImg, "field 'switchCamerasImg' and method 'onViewClicked'");
    target.switchCamerasImg = Utils.castView(view, R.id.switchCamerasImg, "field 'switchCamerasImg'", ImageView.class);
    viewSwitchCameras = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // videoFingeringMask is stored as a plain View, so no type check or cast applies to it.
    target.videoFingeringMask = Utils.findRequiredView(source, R.id.videoFingeringMask, "field 'videoFingeringMask'");
    target.smallVideoLiner = Utils.findRequiredViewAsType(source, R.id.smallVideoLiner, "field 'smallVideoLiner'", LinearLayout.class);
    target.smallVideoCustom = Utils.findRequiredViewAsType(source, R.id.smallVideoCustom, "field 'smallVideoCustom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.videoHangUp, "field 'videoHangUp' and method 'onViewClicked'");
    target.videoHangUp = Utils.castView(view, R.id.videoHangUp, "field 'videoHangUp'", ImageView.class);
    viewHangUp = view;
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
    // Taking a local copy lets the field be cleared before the activity's views are released, and
    // a repeated call fails on the null check.
    RoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentModeImg = null;
    target.menuBtn = null;
    target.switchCamerasImg = null;
    target.videoFingeringMask = null;
    target.smallVideoLiner = null;
    target.smallVideoCustom = null;
    target.videoHangUp = null;

    // Only the two click sources have listeners to remove; the other five views are just dropped
    // from the activity.
    viewSwitchCameras.setOnClickListener(null);
    viewSwitchCameras = null;
    viewHangUp.setOnClickListener(null);
    viewHangUp = null;
  }
}
