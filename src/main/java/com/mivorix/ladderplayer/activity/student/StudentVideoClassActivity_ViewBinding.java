/*
 * Connects a StudentVideoClassActivity to its inflated layout. Every required view under the root
 * is looked up by id, cast to its field's type and written into the activity. These include three
 * AVChatSurfaceViewRenderer video surfaces, a SubsamplingScaleImageView bound next to a
 * PaletteDoodleView, and a VerticalSeekBar. Twenty views get debounced listeners that all funnel
 * into the activity's one onViewClicked: six colour radio buttons, seven menu buttons, and the
 * close, scaling, left and right menu, frames, shade and mirror controls. The constructor must run
 * on the UI thread once the layout is inflated. Lookups run in source order, and the first missing
 * or mistyped view throws, leaving later fields null.
 */
package com.mivorix.ladderplayer.activity.student;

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

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.ui.view.ObservaFrameLayout;
import com.mivorix.ladderplayer.ui.view.PaletteDoodleView;
import com.mivorix.ladderplayer.ui.view.VerticalSeekBar;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

/**
 * Binding handed back to the activity; it holds the target and one reference for each view that
 * received a listener.
 */
public class StudentVideoClassActivity_ViewBinding implements Unbinder {
    /**
     * Receives both the bound views and every click forwarded by the listeners set in the
     * constructor.
     */
    private StudentVideoClassActivity target;

    /**
     * Twenty listener-bearing views, one field each. Each is assigned just before its
     * setOnClickListener call and holds the same object as the matching activity field.
     */
    private View classCloseView;
    private View classScalingView;
    private View leftMenuView;
    private View rightMenuView;
    private View backColorView;
    private View redColorView;
    private View yellowColorView;
    private View blueColorView;
    private View violetColorView;
    private View greenColorView;
    private View paintMenuView;
    private View eraserMenuView;
    private View clearMenuView;
    private View screenCaptureMenuView;
    private View classBlackMenuView;
    private View coursewareStudentMenuView;
    private View studentFingeringMenuView;
    private View classFramesView;
    private View classStudentShadeView;
    private View classMirrorView;

    /**
     * findRequiredView throws when an id is absent under source. castView and
     * findRequiredViewAsType throw when the class differs, quoting the description string. Nothing
     * is caught, so a renamed id or changed view class in the layout fails at screen start rather
     * than later.
     */
    @UiThread
    public StudentVideoClassActivity_ViewBinding(StudentVideoClassActivity target, View source) {
        this.target = target;

        // A render surface from the NetEase NIM SDK, bound as a field only. largeRender,
        // smallRender and classPreviewVideo are the three surfaces of this type.
        target.largeRender = Utils.findRequiredViewAsType(source, R.id.large_render, "field 'largeRender'", AVChatSurfaceViewRenderer.class);
        target.classVideoScroll = Utils.findRequiredViewAsType(source, R.id.class_video_scroll, "field 'classVideoScroll'", ScrollView.class);
        // Close and scaling share one handler with every other clickable view, so onViewClicked
        // must tell them apart by the clicked view's id.
        View classCloseViewSource = Utils.findRequiredView(source, R.id.class_close, "field 'classClose' and method 'onViewClicked'");
        target.classClose = Utils.castView(classCloseViewSource, R.id.class_close, "field 'classClose'", ImageView.class);
        this.classCloseView = classCloseViewSource;
        // Debouncing drops a second tap that arrives before the first has been handled, so a
        // double tap on close reaches onViewClicked once.
        classCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View classScalingViewSource = Utils.findRequiredView(source, R.id.class_scaling, "field 'classScaling' and method 'onViewClicked'");
        target.classScaling = Utils.castView(classScalingViewSource, R.id.class_scaling, "field 'classScaling'", ImageView.class);
        this.classScalingView = classScalingViewSource;
        classScalingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.classVideoShow = Utils.findRequiredViewAsType(source, R.id.class_video_show, "field 'classVideoShow'", RelativeLayout.class);
        target.videoFingeringMaskRelative = Utils.findRequiredViewAsType(source, R.id.video_fingering_mask_relative, "field 'videoFingeringMaskRelative'", RelativeLayout.class);
        // SubsamplingScaleImageView displays large images by decoding tiles at the current scale.
        // Neither it nor the doodle view gets a listener here, so their touches go to the views'
        // own handling.
        target.doodleViewBgView = Utils.findRequiredViewAsType(source, R.id.doodle_bg, "field 'doodleViewBgView'", SubsamplingScaleImageView.class);
        target.doodleView = Utils.findRequiredViewAsType(source, R.id.doodle_view, "field 'doodleView'", PaletteDoodleView.class);
        target.observaFrameLayout = Utils.findRequiredViewAsType(source, R.id.observa_frame_layout, "field 'observaFrameLayout'", ObservaFrameLayout.class);
        target.pageText = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'pageText'", TextView.class);
        // VerticalSeekBar is the app's own class and is bound as a field only, so any progress
        // listener must be attached by the activity.
        target.seekBarMain = Utils.findRequiredViewAsType(source, R.id.seek_bar_main, "field 'seekBarMain'", VerticalSeekBar.class);
        // The left and right menu ImageViews each come from one lookup that serves both the field
        // cast and the listener.
        View leftMenuViewSource = Utils.findRequiredView(source, R.id.left_menu, "field 'leftMenu' and method 'onViewClicked'");
        target.leftMenu = Utils.castView(leftMenuViewSource, R.id.left_menu, "field 'leftMenu'", ImageView.class);
        this.leftMenuView = leftMenuViewSource;
        leftMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rightMenuViewSource = Utils.findRequiredView(source, R.id.right_menu, "field 'rightMenu' and method 'onViewClicked'");
        target.rightMenu = Utils.castView(rightMenuViewSource, R.id.right_menu, "field 'rightMenu'", ImageView.class);
        this.rightMenuView = rightMenuViewSource;
        rightMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.menuBtn = Utils.findRequiredViewAsType(source, R.id.menu_btn, "field 'menuBtn'", RelativeLayout.class);
        // Bound with no cast, so any view class under this id is accepted and the field is a plain
        // View.
        target.classViewLiner = Utils.findRequiredView(source, R.id.class_view_liner, "field 'classViewLiner'");
        // Each of the six colour controls is a RadioButton with its own listener. All six reach
        // the same handler, which has to distinguish them by the clicked view.
        View backColorImageSource = Utils.findRequiredView(source, R.id.back_color_image, "field 'backColorImage' and method 'onViewClicked'");
        target.backColorImage = Utils.castView(backColorImageSource, R.id.back_color_image, "field 'backColorImage'", RadioButton.class);
        this.backColorView = backColorImageSource;
        backColorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View redColorImageSource = Utils.findRequiredView(source, R.id.red_color_image, "field 'redColorImage' and method 'onViewClicked'");
        target.redColorImage = Utils.castView(redColorImageSource, R.id.red_color_image, "field 'redColorImage'", RadioButton.class);
        this.redColorView = redColorImageSource;
        redColorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View yellowColorImageSource = Utils.findRequiredView(source, R.id.yellow_color_image, "field 'yellowColorImage' and method 'onViewClicked'");
        target.yellowColorImage = Utils.castView(yellowColorImageSource, R.id.yellow_color_image, "field 'yellowColorImage'", RadioButton.class);
        this.yellowColorView = yellowColorImageSource;
        yellowColorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View blueColorImageSource = Utils.findRequiredView(source, R.id.blue_color_image, "field 'blueColorImage' and method 'onViewClicked'");
        target.blueColorImage = Utils.castView(blueColorImageSource, R.id.blue_color_image, "field 'blueColorImage'", RadioButton.class);
        this.blueColorView = blueColorImageSource;
        blueColorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View violetColorImageSource = Utils.findRequiredView(source, R.id.violet_color_image, "field 'violetColorImage' and method 'onViewClicked'");
        target.violetColorImage = Utils.castView(violetColorImageSource, R.id.violet_color_image, "field 'violetColorImage'", RadioButton.class);
        this.violetColorView = violetColorImageSource;
        violetColorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Green is the last of the six colour buttons. A further colour would need its own field,
        // its cast and its listener block in this same pattern.
        View greenColorImageSource = Utils.findRequiredView(source, R.id.green_color_image, "field 'greenColorImage' and method 'onViewClicked'");
        target.greenColorImage = Utils.castView(greenColorImageSource, R.id.green_color_image, "field 'greenColorImage'", RadioButton.class);
        this.greenColorView = greenColorImageSource;
        greenColorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RadioGroup and studentModeMenu receive no listener here, so taps on them are not
        // forwarded by this binding.
        target.paintMenuLayout = Utils.findRequiredViewAsType(source, R.id.paint_menu_layout, "field 'paintMenuLayout'", RadioGroup.class);
        target.studentModeMenu = Utils.findRequiredViewAsType(source, R.id.student_mode_menu, "field 'studentModeMenu'", Button.class);
        // Paint through studentFingering are seven Buttons that each get a listener. Their
        // description strings name both field and method, so a failed lookup reports exactly which
        // binding broke.
        View paintMenuSource = Utils.findRequiredView(source, R.id.paint_menu, "field 'paintMenu' and method 'onViewClicked'");
        target.paintMenu = Utils.castView(paintMenuSource, R.id.paint_menu, "field 'paintMenu'", Button.class);
        this.paintMenuView = paintMenuSource;
        paintMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The eraser button is bound like paint: one lookup, a Button cast, then a listener on the
        // same object.
        View eraserMenuSource = Utils.findRequiredView(source, R.id.eraser_menu, "field 'eraserMenu' and method 'onViewClicked'");
        target.eraserMenu = Utils.castView(eraserMenuSource, R.id.eraser_menu, "field 'eraserMenu'", Button.class);
        this.eraserMenuView = eraserMenuSource;
        eraserMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The clear button follows the same pattern and also ends in the shared onViewClicked.
        View clearMenuSource = Utils.findRequiredView(source, R.id.clear_menu, "field 'clearMenu' and method 'onViewClicked'");
        target.clearMenu = Utils.castView(clearMenuSource, R.id.clear_menu, "field 'clearMenu'", Button.class);
        this.clearMenuView = clearMenuSource;
        clearMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The screen-capture button's clicks go through the debouncer, so repeated rapid taps
        // produce one call.
        View screenCaptureMenuSource = Utils.findRequiredView(source, R.id.screen_capture_menu, "field 'screenCaptureMenu' and method 'onViewClicked'");
        target.screenCaptureMenu = Utils.castView(screenCaptureMenuSource, R.id.screen_capture_menu, "field 'screenCaptureMenu'", Button.class);
        this.screenCaptureMenuView = screenCaptureMenuSource;
        screenCaptureMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The class-black button is cast to Button; a different widget class under this id would
        // throw here.
        View classBlackMenuSource = Utils.findRequiredView(source, R.id.class_black_menu, "field 'classBlackMenu' and method 'onViewClicked'");
        target.classBlackMenu = Utils.castView(classBlackMenuSource, R.id.class_black_menu, "field 'classBlackMenu'", Button.class);
        this.classBlackMenuView = classBlackMenuSource;
        classBlackMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The courseware-student button is bound with a listener, unlike coursewareMenu and
        // refreshCoursewareMenu further down.
        View coursewareStudentMenuSource = Utils.findRequiredView(source, R.id.courseware_student_menu, "field 'coursewareStudentMenu' and method 'onViewClicked'");
        target.coursewareStudentMenu = Utils.castView(coursewareStudentMenuSource, R.id.courseware_student_menu, "field 'coursewareStudentMenu'", Button.class);
        this.coursewareStudentMenuView = coursewareStudentMenuSource;
        coursewareStudentMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The student-fingering button is the last of the seven listener-bearing menu Buttons.
        View studentFingeringMenuSource = Utils.findRequiredView(source, R.id.student_fingering_menu, "field 'studentFingeringMenu' and method 'onViewClicked'");
        target.studentFingeringMenu = Utils.castView(studentFingeringMenuSource, R.id.student_fingering_menu, "field 'studentFingeringMenu'", Button.class);
        this.studentFingeringMenuView = studentFingeringMenuSource;
        studentFingeringMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // microphoneMenu through mirrorSelectedMenu are fields only, with no listener. Unlike the
        // paint-to-fingering group, a tap on them does not reach onViewClicked through this class.
        target.microphoneMenu = Utils.findRequiredViewAsType(source, R.id.microphone_menu, "field 'microphoneMenu'", Button.class);
        target.addClassStyleMenu = Utils.findRequiredViewAsType(source, R.id.add_class_style_menu, "field 'addClassStyleMenu'", Button.class);
        target.studentsBrushMenuLayout = Utils.findRequiredViewAsType(source, R.id.students_brush_menu_layout, "field 'studentsBrushMenuLayout'", LinearLayout.class);
        target.classStudentShadeLayout = Utils.findRequiredViewAsType(source, R.id.class_student_shade_layout, "field 'classStudentShadeLayout'", LinearLayout.class);
        target.roomMenuLayout = Utils.findRequiredViewAsType(source, R.id.room_menu_layout, "field 'roomMenuLayout'", RelativeLayout.class);
        target.classPaletteBoom = Utils.findRequiredViewAsType(source, R.id.class_palette_boom, "field 'classPaletteBoom'", RelativeLayout.class);
        target.studentsBrushMenu = Utils.findRequiredViewAsType(source, R.id.students_brush_menu, "field 'studentsBrushMenu'", Button.class);
        target.coursewareMenu = Utils.findRequiredViewAsType(source, R.id.courseware_menu, "field 'coursewareMenu'", Button.class);
        target.refreshCoursewareMenu = Utils.findRequiredViewAsType(source, R.id.refresh_courseware_menu, "field 'refreshCoursewareMenu'", Button.class);
        target.mirrorSelectedMenu = Utils.findRequiredViewAsType(source, R.id.mirror_selected_menu, "field 'mirrorSelectedMenu'", Button.class);
        // The CardView and the surrounding RelativeLayouts are bound as containers without
        // listeners.
        target.moreCard = Utils.findRequiredViewAsType(source, R.id.more_card, "field 'moreCard'", CardView.class);
        target.classBlankTablet = Utils.findRequiredViewAsType(source, R.id.class_blank_tablet, "field 'classBlankTablet'", RelativeLayout.class);
        // A second NIM render surface, bound as a field only like largeRender.
        target.smallRender = Utils.findRequiredViewAsType(source, R.id.small_render, "field 'smallRender'", AVChatSurfaceViewRenderer.class);
        target.classRelative = Utils.findRequiredViewAsType(source, R.id.class_relative, "field 'classRelative'", RelativeLayout.class);
        // Student and teacher icons use the app's CustomShapeImageView. Each is bound with its
        // network image and text as separate fields, and none of them gets a listener.
        target.classStudentIcon = Utils.findRequiredViewAsType(source, R.id.class_student_icon, "field 'classStudentIcon'", CustomShapeImageView.class);
        target.classStudentNetworkImg = Utils.findRequiredViewAsType(source, R.id.class_student_network_img, "field 'classStudentNetworkImg'", ImageView.class);
        target.classStudentNetworkText = Utils.findRequiredViewAsType(source, R.id.class_student_network_text, "field 'classStudentNetworkText'", TextView.class);
        target.classStudentNetwork = Utils.findRequiredViewAsType(source, R.id.class_student_network, "field 'classStudentNetwork'", RelativeLayout.class);
        target.classTeacherIcon = Utils.findRequiredViewAsType(source, R.id.class_teacher_icon, "field 'classTeacherIcon'", CustomShapeImageView.class);
        target.classTeacherNetworkImg = Utils.findRequiredViewAsType(source, R.id.class_teacher_network_img, "field 'classTeacherNetworkImg'", ImageView.class);
        target.classTeacherNetworkText = Utils.findRequiredViewAsType(source, R.id.class_teacher_network_text, "field 'classTeacherNetworkText'", TextView.class);
        target.classTitle = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'classTitle'", TextView.class);
        target.classMirrorImg = Utils.findRequiredViewAsType(source, R.id.class_mirror_img, "field 'classMirrorImg'", ImageView.class);
        // classFrames is the only view in this stretch that gets a listener; the icons and network
        // views around it are fields only.
        View classFramesSource = Utils.findRequiredView(source, R.id.class_frames, "field 'classFrames' and method 'onViewClicked'");
        target.classFrames = Utils.castView(classFramesSource, R.id.class_frames, "field 'classFrames'", ImageView.class);
        this.classFramesView = classFramesSource;
        classFramesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Another untyped lookup, so focusingView stays a plain View whatever the layout declares.
        target.focusingView = Utils.findRequiredView(source, R.id.focusing_view, "field 'focusingView'");
        target.classVideoFeame = Utils.findRequiredViewAsType(source, R.id.class_video_feame, "field 'classVideoFeame'", FrameLayout.class);
        // The third render surface, again bound as a field only.
        target.classPreviewVideo = Utils.findRequiredViewAsType(source, R.id.class_preview_video, "field 'classPreviewVideo'", AVChatSurfaceViewRenderer.class);
        target.classPaletteRelative = Utils.findRequiredViewAsType(source, R.id.class_palette_relative, "field 'classPaletteRelative'", RelativeLayout.class);
        // A RelativeLayout given a listener, so the container itself is the click target routed to
        // onViewClicked.
        View classStudentShadeRelativeSource = Utils.findRequiredView(source, R.id.class_student_shade_relative, "field 'classStudentShadeRelative' and method 'onViewClicked'");
        target.classStudentShadeRelative = Utils.castView(classStudentShadeRelativeSource, R.id.class_student_shade_relative, "field 'classStudentShadeRelative'", RelativeLayout.class);
        this.classStudentShadeView = classStudentShadeRelativeSource;
        classStudentShadeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.classTeacherNetwork = Utils.findRequiredViewAsType(source, R.id.class_teacher_network, "field 'classTeacherNetwork'", RelativeLayout.class);
        target.classMirrorText = Utils.findRequiredViewAsType(source, R.id.class_mirror_text, "field 'classMirrorText'", TextView.class);
        // classMirror is also a RelativeLayout with a listener. The mirror text and image bound
        // separately have none, so their taps depend on how the layout passes them to the
        // container.
        View classMirrorSource = Utils.findRequiredView(source, R.id.class_mirror, "field 'classMirror' and method 'onViewClicked'");
        target.classMirror = Utils.castView(classMirrorSource, R.id.class_mirror, "field 'classMirror'", RelativeLayout.class);
        this.classMirrorView = classMirrorSource;
        classMirrorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The final lookup; if class_bar is missing it throws after all twenty listeners are
        // already attached.
        target.classBar = Utils.findRequiredViewAsType(source, R.id.class_bar, "field 'classBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
