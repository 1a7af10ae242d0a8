/*
 * Binds the teacher video-class screen's views to fields of TeacherVideoClassActivity and wires
 * their clicks, then tears that wiring down again. The constructor looks up each view by resource
 * id in the given root, casts it to the field's declared type and stores it on the activity. The
 * 25 clickable views are also kept in this object's own fields, and each gets a debouncing
 * listener that forwards to the activity's single onViewClicked handler. unbind() reverses all of
 * this in one pass: it clears the activity's fields, detaches each listener and marks the binding
 * as spent. It may be called only once.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.ObservaFrameLayout;
import com.mivorix.ladderplayer.ui.view.PaletteDoodleView;
import com.mivorix.ladderplayer.ui.view.VerticalSeekBar;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

/**
 * Implements Unbinder so the owner can release every binding with one unbind() call, normally when
 * the activity's view hierarchy is destroyed.
 */
public class TeacherVideoClassActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null here as the sign that bindings
     * were already cleared.
     */
    private TeacherVideoClassActivity target;

    /**
     * Raw references to each view that got a click listener, so unbind() can reach them after the
     * activity's typed fields are nulled; views bound without a listener have no field here.
     */
    private View classMirrorView;
    private View classVideoSwitchView;
    private View classBlackView;
    private View classCloseView;
    private View classScalingView;
    private View redColorImageView;
    private View yellowColorImageView;
    private View greenColorImageView;
    private View purpleColorImageView;
    private View violetColorImageView;
    private View blueColorImageView;
    private View studentModeMenuView;
    private View paintMenuView;
    private View eraserMenuView;
    private View clearMenuView;
    private View screenCaptureMenuView;
    private View leftMenuView;
    private View rightMenuView;
    private View addClassStyleMenuView;
    private View coursewareMenuView;
    private View microphoneMenuView;
    private View classFramesView;
    private View mirrorSelectedMenuView;
    private View refreshCoursewareMenuView;
    private View studentsBrushMenuView;

    /**
     * Must run on the main thread after the layout holding all these ids is inflated into source;
     * every lookup is "required", so one missing id or wrongly typed view aborts construction with
     * an exception that names the field.
     */
    @UiThread
    public TeacherVideoClassActivity_ViewBinding(final TeacherVideoClassActivity target, View source) {
        // Stored before any lookup so the listeners created below and unbind() refer to the same
        // activity.
        this.target = target;

        // The quoted description is used only in the failure message if the id is absent or the
        // view is not an ImageView; it does not affect a successful lookup.
        target.classStudentIcon = Utils.findRequiredViewAsType(source, R.id.class_student_icon, "field 'classStudentIcon'", ImageView.class);
        target.classStudentNetwork = Utils.findRequiredViewAsType(source, R.id.class_student_network, "field 'classStudentNetwork'", RelativeLayout.class);
        target.classTeacherIcon = Utils.findRequiredViewAsType(source, R.id.class_teacher_icon, "field 'classTeacherIcon'", ImageView.class);
        target.classTeacherNetwork = Utils.findRequiredViewAsType(source, R.id.class_teacher_network, "field 'classTeacherNetwork'", RelativeLayout.class);
        target.classTitle = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'classTitle'", TextView.class);
        target.classMirrorImg = Utils.findRequiredViewAsType(source, R.id.class_mirror_img, "field 'classMirrorImg'", ImageView.class);
        target.classMirrorText = Utils.findRequiredViewAsType(source, R.id.class_mirror_text, "field 'classMirrorText'", TextView.class);
        // Clickable views are looked up untyped first and cast separately, so the plain View
        // reference can be kept in classMirrorView for detaching the listener later while the
        // activity gets the RelativeLayout-typed reference.
        classMirrorView = Utils.findRequiredView(source, R.id.class_mirror, "field 'classMirror' and method 'onViewClicked'");
        target.classMirror = Utils.castView(classMirrorView, R.id.class_mirror, "field 'classMirror'", RelativeLayout.class);
        // The anonymous listener captures the final target parameter rather than this.target, so
        // it keeps working after unbind() nulls the field until the listener itself is removed.
        classMirrorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every clickable view forwards to this same method with itself as the argument,
                // so the activity must tell the controls apart, for example by view id.
                target.onViewClicked(view);
            }
        });
        // The video switch control follows the same pattern as the mirror control: an image and
        // text child bound for display, then the clickable container.
        target.classVideoImg = Utils.findRequiredViewAsType(source, R.id.class_video_img, "field 'classVideoImg'", ImageView.class);
        target.classVideoText = Utils.findRequiredViewAsType(source, R.id.class_video_text, "field 'classVideoText'", TextView.class);
        classVideoSwitchView = Utils.findRequiredView(source, R.id.class_video_switch, "field 'classVideoSwitch' and method 'onViewClicked'");
        target.classVideoSwitch = Utils.castView(classVideoSwitchView, R.id.class_video_switch, "field 'classVideoSwitch'", RelativeLayout.class);
        classVideoSwitchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Same three-part pattern again for the black-screen control: image, label, then the
        // clickable RelativeLayout that carries the listener.
        target.classBlackImg = Utils.findRequiredViewAsType(source, R.id.class_black_img, "field 'classBlackImg'", ImageView.class);
        target.classBlackText = Utils.findRequiredViewAsType(source, R.id.class_black_text, "field 'classBlackText'", TextView.class);
        classBlackView = Utils.findRequiredView(source, R.id.class_black, "field 'classBlack' and method 'onViewClicked'");
        target.classBlack = Utils.castView(classBlackView, R.id.class_black, "field 'classBlack'", RelativeLayout.class);
        classBlackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.classBar = Utils.findRequiredViewAsType(source, R.id.class_bar, "field 'classBar'", RelativeLayout.class);
        // largeRender and smallRender are two separate video surfaces; a third surface,
        // classPreviewVideo, is bound further down.
        target.largeRender = Utils.findRequiredViewAsType(source, R.id.large_render, "field 'largeRender'", AVChatSurfaceViewRenderer.class);
        target.smallRender = Utils.findRequiredViewAsType(source, R.id.small_render, "field 'smallRender'", AVChatSurfaceViewRenderer.class);
        // classClose and classScaling are ImageViews rather than containers, but they use the same
        // untyped-lookup, cast, listener sequence.
        classCloseView = Utils.findRequiredView(source, R.id.class_close, "field 'classClose' and method 'onViewClicked'");
        target.classClose = Utils.castView(classCloseView, R.id.class_close, "field 'classClose'", ImageView.class);
        classCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        classScalingView = Utils.findRequiredView(source, R.id.class_scaling, "field 'classScaling' and method 'onViewClicked'");
        target.classScaling = Utils.castView(classScalingView, R.id.class_scaling, "field 'classScaling'", ImageView.class);
        classScalingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.videoFingeringMaskRelative = Utils.findRequiredViewAsType(source, R.id.video_fingering_mask_relative, "field 'videoFingeringMaskRelative'", RelativeLayout.class);
        // The drawing surface and the zoomable background image are bound as separate views, so
        // the activity can update each one independently.
        target.doodleView = Utils.findRequiredViewAsType(source, R.id.doodle_view, "field 'doodleView'", PaletteDoodleView.class);
        target.doodleViewBgView = Utils.findRequiredViewAsType(source, R.id.doodle_view_bg_view, "field 'doodleViewBgView'", SubsamplingScaleImageView.class);
        target.pageText = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'pageText'", TextView.class);
        // VerticalSeekBar is bound without a listener here; any change handling for it has to be
        // attached by the activity itself.
        target.seekBarMain = Utils.findRequiredViewAsType(source, R.id.seek_bar_main, "field 'seekBarMain'", VerticalSeekBar.class);
        // The six colour choices are RadioButtons whose clicks also go to onViewClicked, so a
        // colour click reaches both the RadioButton's own checked-state handling and the
        // activity's handler.
        redColorImageView = Utils.findRequiredView(source, R.id.red_color_image, "field 'redColorImage' and method 'onViewClicked'");
        target.redColorImage = Utils.castView(redColorImageView, R.id.red_color_image, "field 'redColorImage'", RadioButton.class);
        redColorImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        yellowColorImageView = Utils.findRequiredView(source, R.id.yellow_color_image, "field 'yellowColorImage' and method 'onViewClicked'");
        target.yellowColorImage = Utils.castView(yellowColorImageView, R.id.yellow_color_image, "field 'yellowColorImage'", RadioButton.class);
        yellowColorImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        greenColorImageView = Utils.findRequiredView(source, R.id.green_color_image, "field 'greenColorImage' and method 'onViewClicked'");
        target.greenColorImage = Utils.castView(greenColorImageView, R.id.green_color_image, "field 'greenColorImage'", RadioButton.class);
        greenColorImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        purpleColorImageView = Utils.findRequiredView(source, R.id.purple_color_image, "field 'purpleColorImage' and method 'onViewClicked'");
        target.purpleColorImage = Utils.castView(purpleColorImageView, R.id.purple_color_image, "field 'purpleColorImage'", RadioButton.class);
        purpleColorImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        violetColorImageView = Utils.findRequiredView(source, R.id.violet_color_image, "field 'violetColorImage' and method 'onViewClicked'");
        target.violetColorImage = Utils.castView(violetColorImageView, R.id.violet_color_image, "field 'violetColorImage'", RadioButton.class);
        violetColorImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        blueColorImageView = Utils.findRequiredView(source, R.id.blue_color_image, "field 'blueColorImage' and method 'onViewClicked'");
        target.blueColorImage = Utils.castView(blueColorImageView, R.id.blue_color_image, "field 'blueColorImage'", RadioButton.class);
        blueColorImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // From here to rightMenu each menu control repeats the pattern: keep the raw View for
        // unbinding, cast to Button or ImageView for the field, attach the forwarding listener.
        studentModeMenuView = Utils.findRequiredView(source, R.id.student_mode_menu, "field 'studentModeMenu' and method 'onViewClicked'");
        target.studentModeMenu = Utils.castView(studentModeMenuView, R.id.student_mode_menu, "field 'studentModeMenu'", Button.class);
        studentModeMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        paintMenuView = Utils.findRequiredView(source, R.id.paint_menu, "field 'paintMenu' and method 'onViewClicked'");
        target.paintMenu = Utils.castView(paintMenuView, R.id.paint_menu, "field 'paintMenu'", Button.class);
        paintMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        eraserMenuView = Utils.findRequiredView(source, R.id.eraser_menu, "field 'eraserMenu' and method 'onViewClicked'");
        target.eraserMenu = Utils.castView(eraserMenuView, R.id.eraser_menu, "field 'eraserMenu'", Button.class);
        eraserMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        clearMenuView = Utils.findRequiredView(source, R.id.clear_menu, "field 'clearMenu' and method 'onViewClicked'");
        target.clearMenu = Utils.castView(clearMenuView, R.id.clear_menu, "field 'clearMenu'", Button.class);
        clearMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        screenCaptureMenuView = Utils.findRequiredView(source, R.id.screen_capture_menu, "field 'screenCaptureMenu' and method 'onViewClicked'");
        target.screenCaptureMenu = Utils.castView(screenCaptureMenuView, R.id.screen_capture_menu, "field 'screenCaptureMenu'", Button.class);
        screenCaptureMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // leftMenu and rightMenu are ImageViews; a click delivers the ImageView itself to
        // onViewClicked, the same as for the Button menus.
        leftMenuView = Utils.findRequiredView(source, R.id.left_menu, "field 'leftMenu' and method 'onViewClicked'");
        target.leftMenu = Utils.castView(leftMenuView, R.id.left_menu, "field 'leftMenu'", ImageView.class);
        leftMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        rightMenuView = Utils.findRequiredView(source, R.id.right_menu, "field 'rightMenu' and method 'onViewClicked'");
        target.rightMenu = Utils.castView(rightMenuView, R.id.right_menu, "field 'rightMenu'", ImageView.class);
        rightMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The layouts and status views below are bound without listeners, so they have no raw-View
        // field and unbind() only nulls their activity fields.
        target.menuBtn = Utils.findRequiredViewAsType(source, R.id.menu_btn, "field 'menuBtn'", RelativeLayout.class);
        target.classBlankTablet = Utils.findRequiredViewAsType(source, R.id.class_blank_tablet, "field 'classBlankTablet'", RelativeLayout.class);
        // paintMenuLayout is the RadioGroup container, bound separately from the colour buttons
        // inside it, which were bound individually above.
        target.paintMenuLayout = Utils.findRequiredViewAsType(source, R.id.paint_menu_layout, "field 'paintMenuLayout'", RadioGroup.class);
        // Uses findRequiredView without a cast, so classViewLiner accepts any View type found at
        // that id.
        target.classViewLiner = Utils.findRequiredView(source, R.id.class_view_liner, "field 'classViewLiner'");
        // The network image and text views are children of the classStudentNetwork and
        // classTeacherNetwork containers bound at the top, and get no listeners of their own.
        target.classStudentNetworkImg = Utils.findRequiredViewAsType(source, R.id.class_student_network_img, "field 'classStudentNetworkImg'", ImageView.class);
        target.classStudentNetworkText = Utils.findRequiredViewAsType(source, R.id.class_student_network_text, "field 'classStudentNetworkText'", TextView.class);
        target.classTeacherNetworkImg = Utils.findRequiredViewAsType(source, R.id.class_teacher_network_img, "field 'classTeacherNetworkImg'", ImageView.class);
        target.classTeacherNetworkText = Utils.findRequiredViewAsType(source, R.id.class_teacher_network_text, "field 'classTeacherNetworkText'", TextView.class);
        target.moreCard = Utils.findRequiredViewAsType(source, R.id.more_card, "field 'moreCard'", CardView.class);
        // addClassStyleMenu and microphoneMenu are clickable Buttons and follow the same lookup,
        // cast and listener sequence as the earlier menu buttons.
        addClassStyleMenuView = Utils.findRequiredView(source, R.id.add_class_style_menu, "field 'addClassStyleMenu' and method 'onViewClicked'");
        target.addClassStyleMenu = Utils.castView(addClassStyleMenuView, R.id.add_class_style_menu, "field 'addClassStyleMenu'", Button.class);
        addClassStyleMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        microphoneMenuView = Utils.findRequiredView(source, R.id.microphone_menu, "field 'microphoneMenu' and method 'onViewClicked'");
        target.microphoneMenu = Utils.castView(microphoneMenuView, R.id.microphone_menu, "field 'microphoneMenu'", Button.class);
        microphoneMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.classVideoScroll = Utils.findRequiredViewAsType(source, R.id.class_video_scroll, "field 'classVideoScroll'", ScrollView.class);
        target.classRelative = Utils.findRequiredViewAsType(source, R.id.class_relative, "field 'classRelative'", RelativeLayout.class);
        // The field name differs from the resource id here and for observaFrameLayout; the failure
        // message quotes the field name, so search the layout by id, not by field name.
        target.classPaletteBoom = Utils.findRequiredViewAsType(source, R.id.class_palette_bond, "field 'classPaletteBoom'", RelativeLayout.class);
        target.classVideoShow = Utils.findRequiredViewAsType(source, R.id.class_video_show, "field 'classVideoShow'", RelativeLayout.class);
        target.observaFrameLayout = Utils.findRequiredViewAsType(source, R.id.class_frame_bond, "field 'observaFrameLayout'", ObservaFrameLayout.class);
        target.doodleViewFrame = Utils.findRequiredViewAsType(source, R.id.doodle_view_frame, "field 'doodleViewFrame'", FrameLayout.class);
        // classFrames is an ImageView whose clicks also go to the shared onViewClicked handler.
        classFramesView = Utils.findRequiredView(source, R.id.class_frames, "field 'classFrames' and method 'onViewClicked'");
        target.classFrames = Utils.castView(classFramesView, R.id.class_frames, "field 'classFrames'", ImageView.class);
        classFramesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        mirrorSelectedMenuView = Utils.findRequiredView(source, R.id.mirror_selected_menu, "field 'mirrorSelectedMenu' and method 'onViewClicked'");
        target.mirrorSelectedMenu = Utils.castView(mirrorSelectedMenuView, R.id.mirror_selected_menu, "field 'mirrorSelectedMenu'", Button.class);
        mirrorSelectedMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Bound as a plain View, like classViewLiner, so any view type at focusing_view is
        // accepted.
        target.focusingView = Utils.findRequiredView(source, R.id.focusing_view, "field 'focusingView'");
        target.classVideoFeame = Utils.findRequiredViewAsType(source, R.id.class_video_feame, "field 'classVideoFeame'", FrameLayout.class);
        // Third renderer surface, alongside largeRender and smallRender; it is bound for display
        // only, with no listener.
        target.classPreviewVideo = Utils.findRequiredViewAsType(source, R.id.class_preview_video, "field 'classPreviewVideo'", AVChatSurfaceViewRenderer.class);
        target.classPaletteRelative = Utils.findRequiredViewAsType(source, R.id.class_palette_relative, "field 'classPaletteRelative'", RelativeLayout.class);
        // These three Buttons are bound without listeners, so clicks on them never reach
        // onViewClicked through this binding; they need handlers attached elsewhere to react.
        target.studentFingeringMenu = Utils.findRequiredViewAsType(source, R.id.student_fingering_menu, "field 'studentFingeringMenu'", Button.class);
        target.classBlackMenu = Utils.findRequiredViewAsType(source, R.id.class_black_menu, "field 'classBlackMenu'", Button.class);
        target.coursewareStudentMenu = Utils.findRequiredViewAsType(source, R.id.courseware_student_menu, "field 'coursewareStudentMenu'", Button.class);
        target.studentsBrushMenuLayout = Utils.findRequiredViewAsType(source, R.id.students_brush_menu_layout, "field 'studentsBrushMenuLayout'", LinearLayout.class);
        target.classStudentShadeRelative = Utils.findRequiredViewAsType(source, R.id.class_student_icon_shade_relative, "field 'classStudentShadeRelative'", RelativeLayout.class);
        target.classStudentShadeLayout = Utils.findRequiredViewAsType(source, R.id.class_student_icon_shade_layout, "field 'classStudentShadeLayout'", LinearLayout.class);
        target.roomMenuLayout = Utils.findRequiredViewAsType(source, R.id.room_menu_layout, "field 'roomMenuLayout'", RelativeLayout.class);
        // The last three clickable Buttons come after the plain layouts, but they follow the same
        // sequence, so their raw Views are kept for unbind().
        studentsBrushMenuView = Utils.findRequiredView(source, R.id.students_brush_menu, "field 'studentsBrushMenu' and method 'onViewClicked'");
        target.studentsBrushMenu = Utils.castView(studentsBrushMenuView, R.id.students_brush_menu, "field 'studentsBrushMenu'", Button.class);
        studentsBrushMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        coursewareMenuView = Utils.findRequiredView(source, R.id.courseware_menu, "field 'coursewareMenu' and method 'onViewClicked'");
        target.coursewareMenu = Utils.castView(coursewareMenuView, R.id.courseware_menu, "field 'coursewareMenu'", Button.class);
        coursewareMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Final binding; construction either finishes with all 25 listeners attached or has
        // already thrown at the first missing or mistyped view.
        refreshCoursewareMenuView = Utils.findRequiredView(source, R.id.refresh_courseware_menu, "field 'refreshCoursewareMenu' and method 'onViewClicked'");
        target.refreshCoursewareMenu = Utils.castView(refreshCoursewareMenuView, R.id.refresh_courseware_menu, "field 'refreshCoursewareMenu'", Button.class);
        refreshCoursewareMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works on a local copy so the field can be cleared before the rest of the teardown, which
        // also runs the check and the clear in one place.
        TeacherVideoClassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind() fails at the null check instead of nulling fields
        // or detaching listeners a second time.
        this.target = null;

        // Nulls each activity field that the constructor set, so after unbinding those fields read
        // null instead of pointing at views from the torn-down hierarchy.
        target.classStudentIcon = null;
        target.classStudentNetwork = null;
        target.classTeacherIcon = null;
        target.classTeacherNetwork = null;
        target.classTitle = null;
        target.classMirrorImg = null;
        target.classMirrorText = null;
        target.classMirror = null;
        target.classVideoImg = null;
        target.classVideoText = null;
        target.classVideoSwitch = null;
        target.classBlackImg = null;
        target.classBlackText = null;
        target.classBlack = null;
        target.classBar = null;
        target.largeRender = null;
        target.smallRender = null;
        target.classClose = null;
        target.classScaling = null;
        target.videoFingeringMaskRelative = null;
        target.doodleView = null;
        target.doodleViewBgView = null;
        target.pageText = null;
        target.seekBarMain = null;
        target.redColorImage = null;
        target.yellowColorImage = null;
        target.greenColorImage = null;
        target.purpleColorImage = null;
        target.violetColorImage = null;
        target.blueColorImage = null;
        target.studentModeMenu = null;
        target.paintMenu = null;
        target.eraserMenu = null;
        target.clearMenu = null;
        target.screenCaptureMenu = null;
        target.leftMenu = null;
        target.rightMenu = null;
        target.menuBtn = null;
        target.classBlankTablet = null;
        target.paintMenuLayout = null;
        target.classViewLiner = null;
        target.classStudentNetworkImg = null;
        target.classStudentNetworkText = null;
        target.classTeacherNetworkImg = null;
        target.classTeacherNetworkText = null;
        target.moreCard = null;
        target.addClassStyleMenu = null;
        target.microphoneMenu = null;
        target.classVideoScroll = null;
        target.classRelative = null;
        target.classPaletteBoom = null;
        target.classVideoShow = null;
        target.observaFrameLayout = null;
        target.doodleViewFrame = null;
        target.classFrames = null;
        target.mirrorSelectedMenu = null;
        target.focusingView = null;
        target.classVideoFeame = null;
        target.classPreviewVideo = null;
        target.classPaletteRelative = null;
        target.studentFingeringMenu = null;
        target.classBlackMenu = null;
        target.coursewareStudentMenu = null;
        target.studentsBrushMenuLayout = null;
        target.classStudentShadeRelative = null;
        target.classStudentShadeLayout = null;
        target.roomMenuLayout = null;
        target.studentsBrushMenu = null;
        target.coursewareMenu = null;
        target.refreshCoursewareMenu = null;

        // Each listener captured the activity, so removing it drops that reference from the view
        // and stops later clicks reaching onViewClicked; the raw field is then nulled as well.
        classMirrorView.setOnClickListener(null);
        classMirrorView = null;
        classVideoSwitchView.setOnClickListener(null);
        classVideoSwitchView = null;
        classBlackView.setOnClickListener(null);
        classBlackView = null;
        classCloseView.setOnClickListener(null);
        classCloseView = null;
        classScalingView.setOnClickListener(null);
        classScalingView = null;
        // The colour RadioButtons lose only the forwarding listener here; their checked state and
        // RadioGroup membership are untouched.
        redColorImageView.setOnClickListener(null);
        redColorImageView = null;
        yellowColorImageView.setOnClickListener(null);
        yellowColorImageView = null;
        greenColorImageView.setOnClickListener(null);
        greenColorImageView = null;
        purpleColorImageView.setOnClickListener(null);
        purpleColorImageView = null;
        violetColorImageView.setOnClickListener(null);
        violetColorImageView = null;
        blueColorImageView.setOnClickListener(null);
        blueColorImageView = null;
        studentModeMenuView.setOnClickListener(null);
        studentModeMenuView = null;
        paintMenuView.setOnClickListener(null);
        paintMenuView = null;
        eraserMenuView.setOnClickListener(null);
        eraserMenuView = null;
        clearMenuView.setOnClickListener(null);
        clearMenuView = null;
        screenCaptureMenuView.setOnClickListener(null);
        screenCaptureMenuView = null;
        leftMenuView.setOnClickListener(null);
        leftMenuView = null;
        rightMenuView.setOnClickListener(null);
        rightMenuView = null;
        addClassStyleMenuView.setOnClickListener(null);
        addClassStyleMenuView = null;
        microphoneMenuView.setOnClickListener(null);
        microphoneMenuView = null;
        classFramesView.setOnClickListener(null);
        classFramesView = null;
        mirrorSelectedMenuView.setOnClickListener(null);
        mirrorSelectedMenuView = null;
        studentsBrushMenuView.setOnClickListener(null);
        studentsBrushMenuView = null;
        coursewareMenuView.setOnClickListener(null);
        coursewareMenuView = null;
        // Last of the 25 detachments, matching the 25 views that were given listeners in the
        // constructor.
        refreshCoursewareMenuView.setOnClickListener(null);
        refreshCoursewareMenuView = null;
    }
}
