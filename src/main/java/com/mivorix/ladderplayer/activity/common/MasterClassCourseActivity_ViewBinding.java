/*
 * Binds 22 views from the source layout into MasterClassCourseActivity's fields. Seven of them
 * also get click listeners that all call the activity's single onViewClicked(View), so the
 * activity must tell them apart by the view passed in. The seven raw views are also kept in this
 * binding. unbind clears all 22 activity fields and then detaches the seven listeners through
 * those kept views, because the activity's own fields are already null by that point.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.ui.view.DRecycleView;
import com.netease.nim.musiceducation.doodle.DoodleView;
import com.mivorix.ladderplayer.R;

public class MasterClassCourseActivity_ViewBinding implements Unbinder {
  private MasterClassCourseActivity target;

  /**
   * These seven fields exist only so unbind can remove the click listeners. They hold the same
   * objects as the matching activity fields.
   */
  private View leftMenuView;

  private View rightMenuView;

  private View menuBtnView;

  private View mcSwitchMcVideoView;

  private View playBackBtnView;

  private View paletteEditView;

  private View videoHangUpView;

  @UiThread
  public MasterClassCourseActivity_ViewBinding(final MasterClassCourseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, and throws if the id is missing or
    // the view is not of the given class.
    target.paletteView = Utils.findRequiredViewAsType(source, R.id.rl_palette, "field 'paletteView'", RelativeLayout.class);
    target.addLargeVideo = Utils.findRequiredViewAsType(source, R.id.add_large_s_video, "field 'addLargeVideo'", LinearLayout.class);
    target.doodleView = Utils.findRequiredViewAsType(source, R.id.live_doodle_view, "field 'doodleView'", DoodleView.class);
    target.fileLoadingText = Utils.findRequiredViewAsType(source, R.id.file_loading_text, "field 'fileLoadingText'", TextView.class);
    // Clickable views are bound in two steps, findRequiredView then castView, so the uncast View
    // can be kept for the listener. This pattern repeats for each of the seven.
    view = Utils.findRequiredView(source, R.id.left_menu, "field 'leftMenu' and method 'onViewClicked'");
    target.leftMenu = Utils.castView(view, R.id.left_menu, "field 'leftMenu'", ImageView.class);
    leftMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so one activity handler serves all seven buttons.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_menu, "field 'rightMenu' and method 'onViewClicked'");
    target.rightMenu = Utils.castView(view, R.id.right_menu, "field 'rightMenu'", ImageView.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_btn, "field 'menuBtn' and method 'onViewClicked'");
    target.menuBtn = Utils.castView(view, R.id.menu_btn, "field 'menuBtn'", RelativeLayout.class);
    menuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mc_switch_mc_video, "field 'mcSwitchMcVideo' and method 'onViewClicked'");
    target.mcSwitchMcVideo = Utils.castView(view, R.id.mc_switch_mc_video, "field 'mcSwitchMcVideo'", ImageView.class);
    mcSwitchMcVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_back_btn, "field 'playBackBtn' and method 'onViewClicked'");
    target.playBackBtn = Utils.castView(view, R.id.play_back_btn, "field 'playBackBtn'", ImageView.class);
    playBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five colour buttons and the other views from here to paletteEdit are bound as fields
    // only, with no listener. Any clicks on them are wired by the activity.
    target.redBtn = Utils.findRequiredViewAsType(source, R.id.red_btn, "field 'redBtn'", ImageView.class);
    target.yellowBtn = Utils.findRequiredViewAsType(source, R.id.yellow_btn, "field 'yellowBtn'", ImageView.class);
    target.greenBtn = Utils.findRequiredViewAsType(source, R.id.green_btn, "field 'greenBtn'", ImageView.class);
    target.blueBtn = Utils.findRequiredViewAsType(source, R.id.blue_btn, "field 'blueBtn'", ImageView.class);
    target.purpleBtn = Utils.findRequiredViewAsType(source, R.id.purple_btn, "field 'purpleBtn'", ImageView.class);
    target.paletteLayout = Utils.findRequiredViewAsType(source, R.id.palette_Layout, "field 'paletteLayout'", LinearLayout.class);
    target.pageText = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'pageText'", TextView.class);
    target.mcFrame = Utils.findRequiredViewAsType(source, R.id.mc_frame, "field 'mcFrame'", FrameLayout.class);
    // DRecycleView is a custom view type, so the layout element with this id must be that class or
    // the cast throws.
    target.mcRecycle = Utils.findRequiredViewAsType(source, R.id.mc_recycle, "field 'mcRecycle'", DRecycleView.class);
    target.doodleBgView = Utils.findRequiredViewAsType(source, R.id.live_doodle_view_bg, "field 'doodleBgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.palette_edit, "field 'paletteEdit' and method 'onViewClicked'");
    target.paletteEdit = Utils.castView(view, R.id.palette_edit, "field 'paletteEdit'", ImageView.class);
    paletteEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_hang_up, "field 'videoHangUp' and method 'onViewClicked'");
    target.videoHangUp = Utils.castView(view, R.id.video_hang_up, "field 'videoHangUp'", ImageView.class);
    videoHangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mcRoomRts = Utils.findRequiredViewAsType(source, R.id.mc_room_rts, "field 'mcRoomRts'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for clearing its fields after this.target is set
    // to null.
    MasterClassCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every one of these activity fields is null, so activity code that runs later
    // must not use them.
    target.paletteView = null;
    target.addLargeVideo = null;
    target.doodleView = null;
    target.fileLoadingText = null;
    target.leftMenu = null;
    target.rightMenu = null;
    target.menuBtn = null;
    target.mcSwitchMcVideo = null;
    target.playBackBtn = null;
    target.redBtn = null;
    target.yellowBtn = null;
    target.greenBtn = null;
    target.blueBtn = null;
    target.purpleBtn = null;
    target.paletteLayout = null;
    target.pageText = null;
    target.mcFrame = null;
    target.mcRecycle = null;
    target.doodleBgView = null;
    target.paletteEdit = null;
    target.videoHangUp = null;
    target.mcRoomRts = null;

    // Removing each listener drops its reference to the activity, which every listener captured as
    // target.
    leftMenuView.setOnClickListener(null);
    leftMenuView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    menuBtnView.setOnClickListener(null);
    menuBtnView = null;
    mcSwitchMcVideoView.setOnClickListener(null);
    mcSwitchMcVideoView = null;
    playBackBtnView.setOnClickListener(null);
    playBackBtnView = null;
    paletteEditView.setOnClickListener(null);
    paletteEditView = null;
    videoHangUpView.setOnClickListener(null);
    videoHangUpView = null;
  }
}
