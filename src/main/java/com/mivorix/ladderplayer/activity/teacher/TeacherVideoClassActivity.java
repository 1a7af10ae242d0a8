/*
 * Runs the teacher side of a one-to-one video lesson, combining a shared whiteboard with paged
 * courseware and a two-way camera call. initView reads the course extras, starts the class timer
 * and fetches the room settings. A successful fetch starts the course on the server, joins the
 * whiteboard session and joins the audio/video room. roleMode tracks three layouts: 1 is doodle
 * with a preview window, 2 is large and small video, and 0 is whiteboard only. Each layout switch
 * can tell the student through a control command, while custom notifications carry courseware,
 * brush and exit events. The countdown timers decide when the class may be ended; ending it leaves
 * both channels, and onDestroy posts a course log.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CourseCountDown;
import com.mivorix.ladderplayer.Entity.CourseRoom;
import com.mivorix.ladderplayer.Entity.Help;
import com.mivorix.ladderplayer.Entity.UploadImage;
import com.mivorix.ladderplayer.activity.common.UIBaseActivity;
import com.mivorix.ladderplayer.service.FloatingVideoService;
import com.mivorix.ladderplayer.ui.dialog.AttendClassTimeDialog;
import com.mivorix.ladderplayer.ui.dialog.ClassRunOvertimeDialog;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.dialog.CountDownProgressDialog;
import com.mivorix.ladderplayer.ui.dialog.CourseFailureDialog;
import com.mivorix.ladderplayer.ui.dialog.CourseFinishDialog;
import com.mivorix.ladderplayer.ui.dialog.FingeringDialog;
import com.mivorix.ladderplayer.ui.dialog.HelpDialog;
import com.mivorix.ladderplayer.ui.dialog.LoadingDialog;
import com.mivorix.ladderplayer.ui.dialog.PhotoDialog;
import com.mivorix.ladderplayer.ui.view.CustomLayoutManagerInfinite;
import com.mivorix.ladderplayer.ui.view.ObservaFrameLayout;
import com.mivorix.ladderplayer.ui.view.PaletteDoodleView;
import com.mivorix.ladderplayer.ui.view.VerticalSeekBar;
import com.mivorix.ladderplayer.util.BitmapUtils;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.FileUtils;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.ScrollBindHelper;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nim.musiceducation.app.AppCache;
import com.netease.nim.musiceducation.common.utils.ScreenUtil;
import com.netease.nim.musiceducation.doodle.ActionTypeEnum;
import com.netease.nim.musiceducation.doodle.OnlineStatusObserver;
import com.netease.nim.musiceducation.doodle.SupportActionType;
import com.netease.nim.musiceducation.doodle.Transaction;
import com.netease.nim.musiceducation.doodle.TransactionCenter;
import com.netease.nim.musiceducation.doodle.action.MyPath;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.rts.RTSCallback;
import com.netease.nimlib.sdk.rts.RTSChannelStateObserver;
import com.netease.nimlib.sdk.rts.RTSManager2;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSOptions;
import com.netease.nimlib.sdk.rts.model.RTSTunData;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * Implements FlipListener so that doodleView can report page flips that arrive over the whiteboard
 * session; onFlipPage then moves the courseware to the same page.
 */
public class TeacherVideoClassActivity extends UIBaseActivity implements PaletteDoodleView.FlipListener {
    /**
     * Starts as the intent extra, but loadRoomInfo replaces it with the server's value before any
     * session is joined. It names the whiteboard session and keys the TransactionCenter calls.
     */
    private String courseId;
    /**
     * remoteAccount is set when a peer joins the video room and cleared when that same account
     * leaves. focusedAccount and previousFocusedAccount track which account each render window
     * shows. courseErrorMessage keeps the last failure text for postCourseLog.
     */
    private String courseTime, teacherImage, studentImage, roomName, studentCode,
            remoteAccount, localAccount, courseErrorMessage, previousFocusedAccount, focusedAccount;
    /**
     * Holds the class timer first; when that timer finishes without a confirmed close,
     * startOvertimeCountDown replaces it with the overtime timer. onDestroy cancels whichever
     * timer is current.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.doodle_view)
    PaletteDoodleView doodleView;
    @BindView(R.id.large_render)
    AVChatSurfaceViewRenderer largeRender;
    @BindView(R.id.seek_bar_main)
    VerticalSeekBar seekBarMain;
    @BindView(R.id.class_preview_video)
    AVChatSurfaceViewRenderer classPreviewVideo;
    @BindView(R.id.small_render)
    AVChatSurfaceViewRenderer smallRender;
    @BindView(R.id.paint_menu_layout)
    RadioGroup paintMenuLayout;
    /**
     * Comes from joinRoom2's success callback. It is the target of sendControlCommand3 and is
     * passed to TransactionCenter.onReceive, and it stays 0 until the join succeeds.
     */
    private long chatId;
    /**
     * Filled by loadActivitySettings; showHelpDialog reads it only when teacherSetOn is true.
     */
    private Help helpInfo;
    /**
     * isFirstComing lets only the first successful whiteboard connection send the initial sync.
     * isClassClose blocks repeated start or end requests. isClassCloseTime unlocks the end-class
     * button, and isSureClassClose sends the timer's onFinish down the manual-end path.
     * courseFinishedNormally picks the log text.
     */
    private boolean isFirstComing = true, teacherSetOn = false, isMirror, mirrorSetOn = false, isClassClose = false,
            isClassCloseTime = false, isSureClassClose = false, isCoursewareLoaded = false, isBindService = false,
            isClassWindow = false, isPause = false, isBrushShow = false, courseFinishedNormally = false;
    /**
     * Counts finished uploads of the current picker selection, both failed and successful. When it
     * reaches selectedMedia.size(), the addresses are submitted.
     */
    private int uploadCount = 0;
    private CourseRoom courseRoom;
    private List<LocalMedia> selectedMedia = null;
    @BindView(R.id.class_frame_bond)
    ObservaFrameLayout observaFrameLayout;
    @BindView(R.id.doodle_view_bg_view)
    SubsamplingScaleImageView doodleViewBgView;
    @BindView(R.id.doodle_view_frame)
    FrameLayout doodleViewFrame;
    /**
     * Read in seconds, because onTick multiplies it by 1000 before comparing it with the remaining
     * milliseconds.
     */
    private long systemCloseTime;
    /**
     * Class length in milliseconds, taken from the "time" extra and passed straight to the
     * CountDownTimer.
     */
    private long classDuration;
    /**
     * The last tick value from whichever timer runs. startOrEndCourse sets it to 0 once an end is
     * requested.
     */
    private long remainingTime;
    private LoadingDialog loadingDialog;
    /**
     * Kept so that focusTouchListener can set metering and focus areas on the local camera.
     */
    private AVChatCameraCapturer mVideoCapturer;
    @BindView(R.id.menu_btn)
    RelativeLayout menuBtn;
    @BindView(R.id.add_class_style_menu)
    Button addClassStyleMenu;
    @BindView(R.id.more_card)
    CardView moreCard;
    @BindView(R.id.class_black_menu)
    Button classBlackMenu;
    @BindView(R.id.class_black_text)
    TextView classBlackText;
    @BindView(R.id.class_mirror_img)
    ImageView classMirrorImg;
    @BindView(R.id.class_mirror_text)
    TextView classMirrorText;
    @BindView(R.id.class_video_img)
    ImageView classVideoImg;
    @BindView(R.id.class_video_text)
    TextView classVideoText;
    @BindView(R.id.class_title)
    TextView classTitle;
    @BindView(R.id.class_palette_bond)
    RelativeLayout classPaletteBoom;
    @BindView(R.id.page_text)
    TextView pageText;
    @BindView(R.id.paint_menu)
    Button paintMenu;
    @BindView(R.id.mirror_selected_menu)
    Button mirrorSelectedMenu;
    @BindView(R.id.microphone_menu)
    Button microphoneMenu;
    @BindView(R.id.students_brush_menu_layout)
    LinearLayout studentsBrushMenuLayout;
    @BindView(R.id.students_brush_menu)
    Button studentsBrushMenu;
    @BindView(R.id.student_mode_menu)
    Button studentModeMenu;
    @BindView(R.id.student_fingering_menu)
    Button studentFingeringMenu;
    @BindView(R.id.eraser_menu)
    Button eraserMenu;
    @BindView(R.id.courseware_menu)
    Button coursewareMenu;
    @BindView(R.id.courseware_student_menu)
    Button coursewareStudentMenu;
    @BindView(R.id.refresh_courseware_menu)
    Button refreshCoursewareMenu;
    @BindView(R.id.screen_capture_menu)
    Button screenCaptureMenu;
    @BindView(R.id.clear_menu)
    Button clearMenu;
    @BindView(R.id.class_close)
    ImageView classClose;
    @BindView(R.id.class_scaling)
    ImageView classScaling;
    @BindView(R.id.class_blank_tablet)
    RelativeLayout classBlankTablet;
    @BindView(R.id.class_frames)
    ImageView classFrames;
    /**
     * 0 means not closed, 1 means closed automatically (overtime finished or the overtime dialog
     * was cancelled), and 2 means the teacher confirmed the end. Only postCourseLog reads it.
     */
    private int closeType = 0;
    @BindView(R.id.right_menu)
    ImageView rightMenu;
    @BindView(R.id.left_menu)
    ImageView leftMenu;
    @BindView(R.id.room_menu_layout)
    RelativeLayout roomMenuLayout;
    @BindView(R.id.class_student_icon)
    ImageView classStudentIcon;
    @BindView(R.id.class_teacher_icon)
    ImageView classTeacherIcon;
    /**
     * currentPage is 1-based. pageCount equals the number of courseware images, and it falls back
     * to 1 when there are none.
     */
    private int currentPage = 1, pageCount = 1;
    @BindView(R.id.class_relative)
    RelativeLayout classRelative;
    @BindView(R.id.class_video_show)
    RelativeLayout classVideoShow;
    @BindView(R.id.video_fingering_mask_relative)
    RelativeLayout videoFingeringMaskRelative;
    @BindView(R.id.class_palette_relative)
    RelativeLayout classPaletteRelative;
    @BindView(R.id.class_video_switch)
    RelativeLayout classVideoSwitch;
    @BindView(R.id.class_black)
    RelativeLayout classBlack;
    @BindView(R.id.class_mirror)
    RelativeLayout classMirror;
    @BindView(R.id.class_student_icon_shade_relative)
    RelativeLayout classStudentShadeRelative;
    @BindView(R.id.class_student_icon_shade_layout)
    LinearLayout classStudentShadeLayout;
    @BindView(R.id.class_bar)
    RelativeLayout classBar;
    @BindView(R.id.class_student_network)
    RelativeLayout classStudentNetwork;
    @BindView(R.id.class_teacher_network)
    RelativeLayout classTeacherNetwork;
    @BindView(R.id.class_student_network_text)
    TextView classStudentNetworkText;
    @BindView(R.id.class_teacher_network_text)
    TextView classTeacherNetworkText;
    @BindView(R.id.class_student_network_img)
    ImageView classStudentNetworkImg;
    @BindView(R.id.class_teacher_network_img)
    ImageView classTeacherNetworkImg;
    @BindView(R.id.class_black_img)
    ImageView classBlackImg;
    @BindView(R.id.class_video_scroll)
    ScrollView classVideoScroll;
    @BindView(R.id.class_view_liner)
    View classViewLiner;
    @BindView(R.id.class_video_feame)
    FrameLayout classVideoFeame;
    @BindView(R.id.focusing_view)
    View focusingView;
    @BindView(R.id.red_color_image)
    RadioButton redColorImage;
    @BindView(R.id.yellow_color_image)
    RadioButton yellowColorImage;
    @BindView(R.id.green_color_image)
    RadioButton greenColorImage;
    @BindView(R.id.purple_color_image)
    RadioButton purpleColorImage;
    @BindView(R.id.violet_color_image)
    RadioButton violetColorImage;
    @BindView(R.id.blue_color_image)
    RadioButton blueColorImage;
    //存放渲染的account
    private SparseArray<String> renderAccounts = new SparseArray<>();
    //拖动所需参数
    private int touchDownRawX, touchDownRawY, touchOffsetX, touchOffsetY, statusBarOffset = 0;
    /**
     * Built lazily on the first drag move. Its left and right margins are 10dp, its top is the
     * status bar plus 40dp, and its bottom is 0.
     */
    private Rect dragBounds;
    /**
     * Captured from largeRender before a manual page turn; showPage only logs it.
     */
    private int[] renderLocation;
    /**
     * coursewareMode 2 makes refreshCourseware show a "refreshed" toast, while 1 loads silently.
     * roleMode starts at 2 (video). The paint fields stay -1 until initDoodle sets red, which
     * makes setPaintStyle return early.
     */
    private int coursewareMode = 1, paintColorRes1 = -1, paintColor = -1, roleMode = 2, videoLayoutMode = 2;
    /**
     * Comma-joined upload addresses for the current selection. It is reset to empty after each
     * submit attempt.
     */
    private String uploadedImages = "";
    /**
     * Courseware image URLs; page n is shown from index n-1.
     */
    private List<String> coursewareImages;
    /**
     * Set when the floating video service connects; every use checks it for null first.
     */
    private FloatingVideoService.VideoBind videoBinder;
    private HashMap<String, Bitmap> bitmaps;
    /**
     * isRemoteOnline gates the tap-swap. isNetWork picks the icon set for local network quality.
     * isClassEnd and isCountDownWarned make the 5-minute warning and the 10-second warning fire
     * only once.
     */
    private boolean isRemoteOnline = true, isVideoPreview = false, isNetWork = true, isCall = false,
            isClassEnd = false, isCountDownWarned = false, isFocus = false;
    private CustomLayoutManagerInfinite layoutManager;
    /**
     * lastTickTime records the tick at which ending became allowed. focusStartTime and
     * currentFocusTime decide when the focus frame hides.
     */
    private long lastTickTime, focusStartTime, currentFocusTime;

    /**
     * Called with true from initDoodle and with false from leaveAvRoom. The channel-state and
     * custom-notification observers follow the flag; the online-status observer is registered
     * through TransactionCenter for this courseId.
     */
    private void registerObservers(boolean register) {
        //监听课堂状态
        RTSManager2.getInstance().observeChannelState(courseId, channelStateObserver, register);
        //监听自定义消息
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
        //监听网络连接状态
        TransactionCenter.getInstance().registerOnlineStatusObserver(courseId, onlineStatusObserver);
    }

    /**
     * Watches the whiteboard session for connection results, disconnects, errors and user changes.
     * Most callbacks only log or record courseErrorMessage for the course log.
     */
    private RTSChannelStateObserver channelStateObserver = new RTSChannelStateObserver() {
        @Override
        public void onChannelEstablished(String sessionID, RTSTunnelType type) {
            LogUtil.tag("音视频", "onChannelEstablished用户连接");
        }

        @Override
        public void onConnectResult(String sessionID, RTSTunnelType type, long channelId, int code, String account) {
            LogUtil.tag("音视频", "onConnectResult, tunType=" + type.toString() + ", channelId=" + channelId + ", code=" + code);
            // Code 200 means the tunnel connected. The first success starts a sync and sends a
            // single flip transaction to studentCode. Later successes only tell TransactionCenter
            // that the network is back, so the sync does not repeat on reconnect.
            if (code == 200) {
                List<Transaction> transactionsList = new ArrayList<>(1);
                if (isFirstComing) {
                    isFirstComing = false;
                    doodleView.sendSyncPrepare();
                    transactionsList.add(new Transaction().makeFlipTransaction("", 1, 1, 1));
                    TransactionCenter.getInstance().sendToRemote(courseId, studentCode, transactionsList);
                    LogUtil.tag("发送", "isFirstComing");
                } else {
                    TransactionCenter.getInstance()
                            .onNetWorkChange(courseId, true);
                }
            } else {
                // On failure the loading dialog is dismissed so the teacher is not stuck behind
                // it; no retry is made here.
                showToast("音视频连接失败");
                LogUtil.tag("音视频", "音视频连接失败, code:" + code);
                dismissLoading();
            }
        }

        @Override
        public void onDisconnectServer(String s, RTSTunnelType type) {
            // Both tunnel types record the message, but only a DATA tunnel disconnect shows a
            // toast and drops the loading dialog.
            courseErrorMessage = "RTS白板：与服务器断开连接:onDisconnectServer" + s + "异常, tunType=" + type.toString();
            LogUtil.tag("音视频", "onDisconnectServer, tunType=" + type.toString());
            if (type == RTSTunnelType.DATA) {
                showToast("断网太久了，重来吧");
                dismissLoading();
            } else if (type == RTSTunnelType.AUDIO) {
            }
        }

        @Override
        public void onError(String sessionID, RTSTunnelType type, int code) {
            courseErrorMessage = "RTS白板异常:sessionId" + sessionID + "异常, tunType=" + type.toString() + ", error=" + code;
            LogUtil.tag("音视频", "异常, tunType=" + type.toString() + ", error=" + code);
        }

        @Override
        public void onNetworkStatusChange(String s, RTSTunnelType type, int i) {
            LogUtil.tag("音视频", "网络状况:" + i);
        }

        @Override
        public void onUserJoin(String s, RTSTunnelType type, String s1) {
            LogUtil.tag("音视频", "关于用户连接, account:" + s1);
        }

        @Override
        public void onUserLeave(String s, RTSTunnelType type, String s1, int i) {
            LogUtil.tag("音视频", "用户离开, account:" + s1);
            courseErrorMessage = "RTS白板：用户离开:onUserLeave" + s + " tunType=" + type.toString() + " event=" + i + " account:" + s1;
        }
    };

    //白板透传数据监听
    private Observer<RTSTunData> tunDataObserver = new Observer<RTSTunData>() {

        // Receives raw whiteboard data from the session registered in observeRtsData.
        @Override
        public void onEvent(final RTSTunData rtsTunData) {
            // Hops to the UI thread because TransactionCenter hands the parsed transactions to
            // doodleView, which draws.
            TeacherVideoClassActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    String receivedText;
                    try {
                        // Decodes only the first getLength() bytes as UTF-8. On an encoding error
                        // a placeholder text is passed on instead of dropping the packet.
                        receivedText = new String(rtsTunData.getData(), 0, rtsTunData.getLength(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        receivedText = "[parse bytes error]";
                    }
                    byte type;
                    // Picks the type byte from the current layout: doodle (1) and palette (0 or
                    // any other value) give 4, and video (2) gives 3. These are the same bytes
                    // sendControlCommand3 sends when entering those modes.
                    if (roleMode == 1) {
                        type = 4;
                    } else if (roleMode == 2) {
                        type = 3;
                    } else {
                        type = 4;
                    }
                    // chatId is 0 if data arrives before the video room join has succeeded.
                    TransactionCenter.getInstance().onReceive(courseId, rtsTunData.getAccount(), receivedText, type, chatId);
                    LogUtil.tag("音视频", "接收数据rtsTunData:" + receivedText);
                }
            });
        }
    };

    /**
     * Attached to smallRender. A move drags the window inside dragBounds, and a short tap swaps
     * the large and small videos.
     */
    private View.OnTouchListener dragTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int rawX = (int) event.getRawX();
            final int rawY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stores where the finger landed inside the view, so the view keeps that
                    // offset under the finger and does not jump its corner to the touch point.
                    touchDownRawX = rawX;
                    touchDownRawY = rawY;
                    int[] pos = new int[2];
                    smallRender.getLocationOnScreen(pos);
                    touchOffsetX = rawX - pos[0];
                    touchOffsetY = rawY - pos[1];
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves of under 10px in both axes are treated as jitter and leave the view in
                    // place.
                    if (Math.max(Math.abs(touchDownRawX - rawX), Math.abs(touchDownRawY - rawY)) < 10) {
                        break;
                    }

                    if (dragBounds == null) {
                        statusBarOffset = ScreenUtil.getStatusBarHeight(context) + SizeUtils.dp2px(40);
                        dragBounds = new Rect(ScreenUtil.dip2px(10), statusBarOffset, ScreenUtil.dip2px(10), 0);
                    }

                    // 处理结果不能让view完全拖出界外
                    int newLeft = rawX - touchOffsetX <= dragBounds.left ? dragBounds.left :
                            (rawX - touchOffsetX + v.getWidth() >= ScreenUtil.screenWidth - dragBounds.right ?
                                    ScreenUtil.screenWidth - v.getWidth() - dragBounds.right : rawX - touchOffsetX);
                    // Each axis is clamped to the bounds. For example, with a 1080px screen, a
                    // 300px-wide view and a 30px right margin, a finger that would put the left
                    // edge at 900 is held at 1080-300-30 = 750.
                    int newTop = rawY - touchOffsetY <= dragBounds.top ? dragBounds.top :
                            (rawY - touchOffsetY + v.getHeight() >= ScreenUtil.screenHeight - dragBounds.bottom ?
                                    ScreenUtil.screenHeight - v.getHeight() - dragBounds.bottom : rawY - touchOffsetY);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                    // Gravity is cleared so the margins position the view from the parent's
                    // top-left corner, not from its layout gravity.
                    lp.gravity = Gravity.NO_GRAVITY;
                    lp.leftMargin = newLeft;
                    // newTop is a screen coordinate and is at least statusBarOffset, so
                    // subtracting it gives a top margin that is 0 at the highest allowed position.
                    lp.topMargin = newTop - statusBarOffset;
                    v.setLayoutParams(lp);
                    break;

                case MotionEvent.ACTION_UP:
                    // 防止点击后移动了一点位置
                    if (Math.max(Math.abs(touchDownRawX - rawX), Math.abs(touchDownRawY - rawY)) > 20) {
                        // A release more than 20px from the press ends a drag and does not count
                        // as a tap. A release between 10px and 20px away has moved the view and
                        // still counts as a tap.
                        break;
                    }

                    // A swap needs both accounts known and the student online. Otherwise the tap
                    // is consumed and nothing changes.
                    if (previousFocusedAccount == null || focusedAccount == null) {
                        return true;
                    }
                    if (!isRemoteOnline) {
                        return true;
                    }
                    // 点击切换大小窗口
                    swapRenders(focusedAccount, previousFocusedAccount);
                    // The fields are swapped after the renders, so focusedAccount always names the
                    // account now in the small window and the next tap reverses the swap.
                    String tmp = previousFocusedAccount;
                    previousFocusedAccount = focusedAccount;
                    focusedAccount = tmp;
                    break;

                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Registered and unregistered together with avChatStateObserver; control events are received
     * but ignored.
     */
    private Observer<AVChatControlEvent> controlObserver = event -> {};

    /**
     * Listens to the video room. Only network, join, leave, disconnect and protocol callbacks
     * change state; the rest log or do nothing.
     */
    AVChatStateObserver avChatStateObserver = new AVChatStateObserver() {
        @Override
        public void onTakeSnapshotResult(String s, boolean b, String s1) {

        }

        @Override
        public void onConnectionTypeChanged(int netType) {
            // 监听网络状态
            if (netType == 20) {
                // Only connection type 20 sets isNetWork true. onNetworkQuality uses this flag to
                // choose between the two icon sets for the local account.
                isNetWork = true;
            } else {
                isNetWork = false;
            }
        }

        @Override
        public void onAudioDeviceChanged(int i, Set<Integer> set, boolean b) {

        }

        @Override
        public void onAudioMixingEvent(int i) {

        }

        @Override
        public void onAudioEffectPreload(int i, int i1) {

        }

        @Override
        public void onAudioEffectPlayEvent(int i, int i1) {

        }

        @Override
        public void onSessionStats(AVChatSessionStats aVChatSessionStats) {

        }

        @Override
        public void onLiveEvent(int i) {

        }

        @Override
        public void onFirstVideoFrameAvailable(String s) {

        }

        @Override
        public void onVideoFrameResolutionChanged(String s, int i, int i1, int i2) {

        }

        @Override
        public void onVideoFpsReported(String s, int i) {

        }

        @Override
        public void onDeviceEvent(int i, String s) {

        }

        @Override
        public void onDisconnectServer(int code) {
            courseErrorMessage = "视频AV：与服务器断开连接:onDisconnectServer" + " " + " code=" + code;
            dismissLoading();
        }

        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int permissionKey) {
            LogUtil.e("服务器连接回调", code + "audioFile:" + audioFile
                    + "\nvideoFile:" + videoFile + "\n单位ms" + permissionKey);
        }

        @Override
        public void onLeaveChannel() {
            courseErrorMessage = "视频AV：退出频道onLeaveChannel";
        }

        @Override
        public void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {
            // The local account's quality goes to the views bound as class_student_network.
            // Quality values 0, 1 and 2 each pick an icon, any other value leaves the current
            // icon, and isNetWork picks which of the two icon families is used.
            if (!StringUtils.isEmpty(localAccount) && localAccount.equals(account)) {
                classStudentNetworkText.setVisibility(View.GONE);
                classStudentNetworkImg.setVisibility(View.VISIBLE);
                if (isNetWork) {
                    if (quality == 0) {
                        classStudentNetworkImg.setImageResource(R.mipmap.net_level_1);
                    } else if (quality == 1) {
                        classStudentNetworkImg.setImageResource(R.mipmap.net_level_2);
                    } else if (quality == 2) {
                        classStudentNetworkImg.setImageResource(R.mipmap.net_level_3);
                    }
                } else {
                    if (quality == 0) {
                        classStudentNetworkImg.setImageResource(R.mipmap.student_net_3);
                    } else if (quality == 1) {
                        classStudentNetworkImg.setImageResource(R.mipmap.student_net_2);
                    } else if (quality == 2) {
                        classStudentNetworkImg.setImageResource(R.mipmap.student_net_1);
                    }
                }
            } else if (!StringUtils.isEmpty(remoteAccount) && account.equals(remoteAccount)) {
                // The remote account's quality goes to the views bound as class_teacher_network,
                // with the same 0, 1 and 2 mapping and no alternate icon set.
                classTeacherNetworkText.setVisibility(View.GONE);
                classTeacherNetworkImg.setVisibility(View.VISIBLE);
                if (quality == 0) {
                    classTeacherNetworkImg.setImageResource(R.mipmap.net_level_1);
                } else if (quality == 1) {
                    classTeacherNetworkImg.setImageResource(R.mipmap.net_level_2);
                } else if (quality == 2) {
                    classTeacherNetworkImg.setImageResource(R.mipmap.net_level_3);
                }
            }
            LogUtil.tag("网络状态", account + "quality:" + quality + "stats:" + stats.toString());
        }

        @Override
        public void onProtocolIncompatible(int status) {
            courseErrorMessage = "视频AV：双方协议版本不兼容onProtocolIncompatible" + " " + " status=" + status;
        }

        @Override
        public void onUserJoined(String account) {
            // 视频通话接通
            remoteAccount = account;
            // The floating window service learns the remote account so it can show that video
            // while the activity is paused.
            if (!StringUtils.isEmpty(remoteAccount)) {
                if (videoBinder != null) {
                    videoBinder.setRemoteAccount(remoteAccount);
                }
            }
            // Re-applies the current layout with isSend true, so a student who just joined is told
            // which mode the teacher is in and gets rendered.
            isRemoteOnline = true;
            if (roleMode == 1) {
                showDoodleMode(true);
            } else if (roleMode == 2) {
                showVideoMode(true);
            } else {
                showPaletteMode(true);
            }
            classTeacherNetworkText.setVisibility(View.GONE);
            classTeacherNetworkImg.setVisibility(View.VISIBLE);
            LogUtil.tag("音视频", "onUserJoined老师");
        }

        @Override
        public void onUserLeave(String s1, int i) {

            // Marks the student offline, which blocks the tap-swap. It then switches the network
            // views to text and clears the floating service's account.
            showToast("学生已退出房间");
            courseErrorMessage = "视频AV：用户离开onUserLeave" + " " + " event=" + i + " account:" + s1;
            isRemoteOnline = false;
            classTeacherNetworkText.setVisibility(View.VISIBLE);
            classTeacherNetworkImg.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(remoteAccount)) {
                if (videoBinder != null) {
                    videoBinder.setRemoteAccount("");
                }
            }
            if (!TextUtils.isEmpty(remoteAccount) && remoteAccount.equals(s1)) {
                remoteAccount = null;
            }
            // Render-account entries that hold the leaving account are set to null.
            for (int i2 = 0; i2 < renderAccounts.size(); i2++) {
                if (!TextUtils.isEmpty(renderAccounts.valueAt(i2)) && renderAccounts.valueAt(i2).equals(s1)) {
                    renderAccounts.put(i2, null);
                }
            }
            // The student brush resets to closed, so the next toggle sends an open command again.
            isBrushShow = false;
            View btn = findView(R.id.students_brush_menu);
            btn.setSelected(false);
            LogUtil.tag("音视频", "onUserLeave老师");
        }


        @Override
        public void onReportSpeaker(Map<String, Integer> map, int i) {

        }

        @Override
        public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
            return false;
        }

        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean b) {
            return false;
        }

        @Override
        public void onCallEstablished() {

        }

        @Override
        public boolean onVideoFrameFilter(VideoFrame videoFrame, VideoFrame[] videoFrames, VideoFilterParameter videoFilterParameter) {
            return false;
        }

        @Override
        public void onRemoteUnpublishVideo(String account) {
            LogUtil.e("当远端用户停止发布视频流", account);
        }

        @Override
        public void onRemotePublishVideo(String account, int[] i) {
            for (int j = 0; j < i.length; j++) {
                LogUtil.e("当前用户发布的所有流类型", account + "---" + i[j]);
            }
        }

        @Override
        public void onPublishVideoResult(int i) {
            LogUtil.e("发布视频流回调", "result" + i);
        }

        @Override
        public void onUnpublishVideoResult(int i) {
            LogUtil.e("停止发布视频流回调", "result" + i);
        }

        @Override
        public void onSubscribeVideoResult(String s, int i, int i1) {
            LogUtil.e("订阅视频流回调", s + "result" + i1);
        }

        @Override
        public void onUnsubscribeVideoResult(String s, int i, int i1) {
            LogUtil.e("取消订阅视频流回调", s + "result" + i1);
        }

        @Override
        public void onSubscribeAudioResult(int i) {
            LogUtil.e("取消订阅所有的活跃音频流", i);
        }

        @Override
        public void onUnsubscribeAudioResult(int i) {
            LogUtil.e("取消订阅所有的活跃音频流", i);

        }

        @Override
        public void onLowStorageSpaceWarning(long availableSize) {

        }

        @Override
        public void onFirstVideoFrameRendered(String s) {

        }

        @Override
        public void onAudioMixingProgressUpdated(long progress, long duration) {

        }

        @Override
        public void onAVRecordingStart(String file, String url) {

        }

        @Override
        public void onAudioRecordingStart(String file) {

        }

        @Override
        public void onAudioRecordingCompletion(String file) {

        }

        @Override
        public void onAVRecordingCompletion(String file, String url) {

        }
    };

    // 屏蔽返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the back key before it reaches onBackPressed, so the class can only be left
        // through the end-class flow.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_video_class;
    }

    @Override
    public void initView() {
        // Sets the status bar style. Then reads the extras (time in ms, system_close_time in
        // seconds), starts the timer, fetches help settings, binds the floating service and begins
        // the room join chain.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(com.netease.nim.musiceducation.R.color.white)
                .fitsSystemWindows(true).init();
        // Message notifications stay off for the whole class and are turned back on in onDestroy.
        NIMClient.toggleNotification(false);
        Bundle bundle = getIntent().getExtras();
        teacherImage = bundle.getString("teacherImage");
        studentImage = bundle.getString("studentImage");
        studentCode = bundle.getString("studentCode");
        courseId = bundle.getString("courseId");
        courseTime = bundle.getString("courseTime");
        classDuration = bundle.getLong("time", 0);
        systemCloseTime = bundle.getLong("system_close_time", 0);
        layoutManager = new CustomLayoutManagerInfinite();
        // The class timer starts here, before the room info is fetched or any channel is joined.
        startClassTimer();
        loadActivitySettings();
        coursewareImages = new ArrayList<>();
        bitmaps = new HashMap<>();
        finishOnBack = false;
        // Puts smallRender's surface above largeRender's, so the small window is not hidden behind
        // the large video.
        smallRender.setZOrderOnTop(true);
        smallRender.setZOrderMediaOverlay(true);
        localAccount = AuthPreferences.getUserAccount();
        //绑定悬浮窗服务
        isBindService = bindService(new Intent(context, FloatingVideoService.class), serviceConnection, BIND_AUTO_CREATE);
        // A selected microphone button means unmuted; the click handler mutes when the button is
        // not selected.
        microphoneMenu.setSelected(true);
        doodleViewBgView.setMinimumScaleType(2);
        // Starts the chain: room info, then course start, whiteboard join and video room join.
        loadRoomInfo();
        // The AV observer is registered before joinAvChatRoom runs, so join-time callbacks such as
        // onUserJoined are not missed.
        observeAvChatState(true);
    }

    @Override
    public void loadData() {
        // The image view bound as class_student_icon gets teacherImage and class_teacher_icon gets
        // studentImage. This matches onNetworkQuality, which puts local quality on the
        // student-named views.
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(context, teacherImage, classStudentIcon);
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(context, studentImage, classTeacherIcon);
        classTitle.setText(courseTime);
    }

    /*
     * 绑定悬浮窗数据
     * */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to the service's own binder type; it is only valid while the
            // service stays bound.
            videoBinder = (FloatingVideoService.VideoBind) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }

    };

    /**
     * 获取图片选择器结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled pick does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Results for request code 188 are image-picker selections. The whole list is kept
                // in selectedMedia so uploadFile can tell when the last upload finishes.
                case 188:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // On Android 10 and later the AndroidQToPath copy is used. On earlier versions
                    // the compressed path wins, then the cropped path, then the original path.
                    for (LocalMedia localMedia : selectedMedia) {
                        File file = null;
                        // 是Android10版本
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file = new File(localMedia.getAndroidQToPath());
                        } else {
                            if (localMedia.isCompressed()) {
                                file = new File(localMedia.getCompressPath());
                            } else {
                                //这里拿的是裁剪后的图片
                                if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                                    file = new File(localMedia.getCutPath());
                                } else {
                                    file = new File(localMedia.getPath());
                                }
                            }
                        }
                        // Each file uploads on its own; completion order is not fixed, and the
                        // final completion triggers submitCoursewareImages.
                        uploadFile(file);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Restores notifications, stops the doodle view and timer, leaves both channels if not
        // already left, and always posts a course log.
        NIMClient.toggleNotification(true);
        if (doodleView != null) {
            doodleView.end();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        for (int i = 0; i < bitmaps.size(); i++) {
            if (bitmaps.get(i) != null) {
                bitmaps.get(i).recycle();
            }
        }

        // Has no effect if a previous whiteboard leave already succeeded, because isLeftRts is
        // then true.
        leaveChannels();
        // Posted on every destroy. Its text depends on whether an end was requested and on
        // closeType.
        postCourseLog();
        super.onDestroy();
    }

    @Override
    public void onFlipPage(Transaction transaction) {
        // A flip from the remote side moves the courseware to the same page. The page text is set
        // on the UI thread, since this callback may come from the transaction layer's thread.
        int pos = transaction.getCurrentPageNum();
        LogUtil.tag("下标", transaction.getPageCount());
        showPage(pos);
        currentPage = pos;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePageText(pos, pageCount);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shows the floating video window while the activity is in the background.
        isPause = true;
        if (videoBinder != null) {
            videoBinder.showFloatView();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (doodleView != null) {
            doodleView.onResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The floating window is hidden only after a real pause. The current layout is re-applied
        // with isSend false to rebind the renderers without messaging the student.
        if (isPause) {
            if (videoBinder != null) {
                videoBinder.hideFloatView();
            }
        }
        if (largeRender != null) {
            if (roleMode == 1) {
                showDoodleMode(false);
            } else if (roleMode == 2) {
                showVideoMode(false);
            } else {
                showPaletteMode(false);
            }
        }
    }


    @OnClick({R.id.class_mirror, R.id.class_video_switch, R.id.class_black, R.id.red_color_image, R.id.yellow_color_image, R.id.green_color_image, R.id.purple_color_image, R.id.violet_color_image,
            R.id.blue_color_image, R.id.student_mode_menu, R.id.paint_menu, R.id.eraser_menu, R.id.clear_menu, R.id.screen_capture_menu, R.id.left_menu, R.id.right_menu, R.id.class_scaling,
            R.id.class_close, R.id.add_class_style_menu, R.id.mirror_selected_menu, R.id.microphone_menu, R.id.students_brush_menu, R.id.courseware_menu, R.id.refresh_courseware_menu, R.id.class_frames})
    public void onViewClicked(View v) {
        // Single click handler for all views listed in @OnClick; each case reads and updates the
        // shared menu and mode state.
        switch (v.getId()) {
            //切换白板和视频
            case R.id.class_video_switch:
                // classVideoImg is selected in doodle and palette modes and cleared in video mode,
                // so the switch goes to video from either board mode. Both directions send a
                // control command.
                if (classVideoImg.isSelected()) {
                    classVideoText.setText(R.string.doodle_mode);
                    showVideoMode(true);
                } else {
                    showDoodleMode(true);
                    classVideoText.setText(R.string.video_mode);
                }
                break;
            case R.id.class_mirror:
                moreCard.setVisibility(View.GONE);
                // Turning the mirror off needs no confirmation; turning it on waits for the
                // dialog's confirm. toggleMirror flips its own mirrorSetOn flag, so it must be
                // called exactly once per change.
                if (isMirror) {
                    showToast("已关闭镜像");
                    classMirrorImg.setSelected(false);
                    mirrorSelectedMenu.setSelected(false);
                    toggleMirror();
                    isMirror = false;
                } else {
                    final ConfirmationDialog dialog = new ConfirmationDialog(context);
                    dialog.setDialogTitle("是否已安装专用陪练镜头？");
                    dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            isMirror = true;
                            showToast("已开启镜像");
                            classMirrorImg.setSelected(true);
                            mirrorSelectedMenu.setSelected(true);
                            toggleMirror();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.class_black:
                // Ending is allowed only after the timer has passed systemCloseTime. The confirm
                // path sets isSureClassClose, calls onFinish directly so the manual-end branch
                // runs, and then cancels the timer so no more ticks arrive.
                if (isClassCloseTime) {
                    ConfirmationDialog dialog = new ConfirmationDialog(this);
                    dialog.setDialogTitle("是否要结束课程？？？");
                    dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            if (countDownTimer != null) {
                                isSureClassClose = true;
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                            }

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show();

                } else {
                    showToast("还没到下课时间哦！！！");
                }
                break;
            //黑色画笔
            case R.id.purple_color_image:
                // The button bound as purple_color_image applies the black icon and color;
                // violet_color_image applies the purple ones.
                setPaintStyle(R.mipmap.palette_black, paintMenu, getColor(com.netease.nim.musiceducation.R.color.black));
                break;
            //蓝色画笔
            case R.id.blue_color_image:
                setPaintStyle(R.mipmap.palette_blue, paintMenu, getColor(R.color.paint_blue));
                break;
            //绿色画笔
            case R.id.green_color_image:
                setPaintStyle(R.mipmap.palette_green, paintMenu, getColor(R.color.paint_green));
                break;
            //红色画笔
            case R.id.red_color_image:
                setPaintStyle(R.mipmap.palette_red, paintMenu, getColor(R.color.paint_red));
                break;
            //黄色画笔
            case R.id.yellow_color_image:
                setPaintStyle(R.mipmap.palette_yellow, paintMenu, getColor(R.color.paint_yellow));
                break;
            //紫罗兰色画笔
            case R.id.violet_color_image:
                setPaintStyle(R.mipmap.palette_purple, paintMenu, getColor(R.color.paint_purple));
                break;
            /*橡皮*/
            case R.id.eraser_menu:
                // Selecting the eraser sets the UnKnow paint type and erase mode. Deselecting it
                // restores the last saved color through setPaintStyle.
                eraserMenu.setSelected(!eraserMenu.isSelected());
                if (eraserMenu.isSelected()) {
                    doodleView.setPaintType(ActionTypeEnum.UnKnow.getValue());
                    doodleView.setEraseType();
                } else {
                    setPaintStyle(paintColorRes1, paintMenu, paintColor);
                }
                break;
            /*画笔工具*/
            case R.id.paint_menu:
                // When selected, setPaintStyle applies the saved color but also hides the palette
                // and deselects paintMenu, so the next two lines show it and select it again.
                paintMenu.setSelected(!v.isSelected());
                if (paintMenu.isSelected()) {
                    setPaintStyle(paintColorRes1, paintMenu, paintColor);
                    paintMenuLayout.setVisibility(View.VISIBLE);
                    paintMenu.setSelected(true);
                } else {
                    paintMenuLayout.setVisibility(View.GONE);
                }
                break;
            /*清空白板*/
            case R.id.clear_menu:
                // Re-applying the paint style first takes the board out of eraser mode and closes
                // the palette before the board is cleared.
                setPaintStyle(paintColorRes1, paintMenu, paintColor);
                doodleView.clear();
                break;
            // 截图
            case R.id.screen_capture_menu:
                saveScreenshot();
                break;
            //翻页左
            case R.id.left_menu:
                // Turns off drag on the layout manager and records largeRender's screen position
                // before moving one page.
                layoutManager.setDragView(false);
                renderLocation = new int[2];
                largeRender.getLocationOnScreen(renderLocation);
                previousPage();
                break;
            //翻页右
            case R.id.right_menu:
                layoutManager.setDragView(false);
                renderLocation = new int[2];
                largeRender.getLocationOnScreen(renderLocation);
                nextPage();
                break;
            case R.id.class_scaling:
                v.setSelected(!v.isSelected());
                // Toggles the fingering mask between 223dp and 130dp tall while keeping its top
                // margin.
                int height = v.isSelected() ? SizeUtils.dp2px(223) : SizeUtils.dp2px(130);
                showFingeringMask(videoFingeringMaskRelative, height, 0);
                break;
            case R.id.class_close:
                // Drops back to whiteboard-only layout without sending a control command to the
                // student.
                studentModeMenu.setSelected(false);
                showPaletteMode(false);
                break;
            //切换预览窗口显示本地还是学生的画面
            case R.id.class_frames:
                // Unbinds both renderers first, so one video stream is never bound to two windows.
                // isVideoPreview true means the preview shows the local camera.
                resetRenderers();
                // Switching to the local camera always works. Switching back to the student needs
                // remoteAccount; after a switch, focusedAccount names the account that is not in
                // the preview.
                if (!isVideoPreview) {
                    AVChatManager.getInstance().setupLocalVideoRender(classPreviewVideo, false, 2);
                    isVideoPreview = true;
                    focusedAccount = remoteAccount;
                    classFrames.setImageResource(R.mipmap.class_frames_teacher);
                } else {
                    if (!StringUtils.isEmpty(remoteAccount)) {
                        AVChatManager.getInstance().setupRemoteVideoRender(remoteAccount, classPreviewVideo, false, 2);
                        isVideoPreview = false;
                        focusedAccount = localAccount;
                        classFrames.setImageResource(R.mipmap.class_frames_off);
                    } else {
                        showToast("学生不在线,不能切换");
                    }
                }
                break;
            /*选择课件图片*/
            case R.id.courseware_menu:
                // Closes the more-menu card and unselects its button before showing the photo
                // dialog.
                Dialog dialog = new PhotoDialog(activity, false, 100);
                addClassStyleMenu.setSelected(false);
                moreCard.setVisibility(View.GONE);
                dialog.show();
                break;
            //更新课件
            case R.id.refresh_courseware_menu:
                // Clears the cache flag so refreshCourseware goes back to the server. Mode 2 makes
                // it toast when the reload finishes.
                isCoursewareLoaded = false;
                addClassStyleMenu.setSelected(false);
                moreCard.setVisibility(View.GONE);
                coursewareMode = 2;
                refreshCourseware();
                break;
            case R.id.add_class_style_menu:

                // Opening the more menu also re-applies the paint style, which closes the color
                // palette and leaves eraser mode.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    setPaintStyle(paintColorRes1, paintMenu, paintColor);
                    moreCard.setVisibility(View.VISIBLE);
                } else {
                    moreCard.setVisibility(View.GONE);
                }
                break;
            case R.id.mirror_selected_menu:
                moreCard.setVisibility(View.GONE);
                if (isMirror) {
                    classMirrorImg.setSelected(false);
                    mirrorSelectedMenu.setSelected(false);
                    toggleMirror();
                    isMirror = false;
                    showToast("已关闭镜像");
                } else {
                    final ConfirmationDialog mirrorDialog = new ConfirmationDialog(context);
                    mirrorDialog.setDialogTitle("是否已安装专用陪练镜头？");
                    mirrorDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            showToast("已开启镜像");
                            isMirror = true;
                            classMirrorImg.setSelected(true);
                            mirrorSelectedMenu.setSelected(true);
                            toggleMirror();
                        }

                        @Override
                        public void onCancel() {
                            mirrorDialog.dismiss();
                        }
                    });
                    mirrorDialog.show();
                }
                addClassStyleMenu.setSelected(false);
                break;
            //开关麦
            case R.id.microphone_menu:
                // Flips the selection first, then mutes exactly when the button is no longer
                // selected.
                v.setSelected(!v.isSelected());
                AVChatManager.getInstance().setMicrophoneMute(!v.isSelected());
                break;
            //切换学生模式
            case R.id.student_mode_menu:
                // Toggles between doodle and whiteboard-only layouts locally without notifying the
                // student.
                if (studentModeMenu.isSelected()) {
                    studentModeMenu.setSelected(false);
                    showPaletteMode(false);
                } else {
                    showDoodleMode(false);
                    studentModeMenu.setSelected(true);
                }
                break;
            case R.id.students_brush_menu:
                toggleBrush(v);
                moreCard.setVisibility(View.GONE);
                addClassStyleMenu.setSelected(false);
                break;
            default:
                break;
        }
    }

    private void saveScreenshot() {
        // The bitmap height is the sum of the children's measured heights. For example, children
        // of 800px and 600px give a 1400px-tall image at the frame's measured width.
        int totalHeight = 0;
        for (int i = 0; i < observaFrameLayout.getChildCount(); i++) {
            totalHeight += observaFrameLayout.getChildAt(i).getMeasuredHeight();
        }
        // createBitmap throws if the width or the summed height is 0, so the frame must be
        // measured with at least one child that has height.
        Bitmap bitmap = Bitmap.createBitmap(observaFrameLayout.getMeasuredWidth(), totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        observaFrameLayout.draw(canvas);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The JPEG is written into a byte buffer that is not read again; the bitmap itself is
        // stored through FileUtils.saveBitmap.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        FileUtils.saveBitmap(context, bitmap);
        showToast("图片保存成功");
    }

    private void refreshVideoLayout() {
        // Only doodle mode (1) shows the video strip, with a 130dp fingering mask; other modes
        // hide both. The doodle is then resized to the new space.
        if (roleMode == 1) {
            classVideoShow.setVisibility(View.VISIBLE);
            showFingeringMask(videoFingeringMaskRelative, SizeUtils.dp2px(130), 0);
        } else {
            classVideoShow.setVisibility(View.GONE);
            videoFingeringMaskRelative.setVisibility(View.GONE);
        }

        adjustDoodleSize();
    }

    private void adjustDoodleSize() {
        // The 200ms delay lets layout settle after visibility or image changes, so the measured
        // sizes read inside are current.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With courseware loaded, the doodle takes the background image's height; without
                // courseware it takes the frame's height, so the board fills the visible area.
                int doodleWidth = doodleViewBgView.getMeasuredWidth();
                int doodleHeight = coursewareImages != null && coursewareImages.size() > 0 ?
                        doodleViewBgView.getMeasuredHeight() : observaFrameLayout.getMeasuredHeight();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) doodleView.getLayoutParams();
                params.height = doodleHeight;
                LogUtil.tag("doodleView设在高度", doodleHeight);
                doodleView.setLayoutParams(params);
                doodleView.setBitmapHeight(doodleWidth, doodleHeight);
                doodleView.setViewZoom(doodleWidth, doodleHeight);
                // Rebinds the seek bar to the frame and scrolls back to the top after every
                // resize.
                ScrollBindHelper.bind(seekBarMain, observaFrameLayout, remoteAccount).setScrollViewChildAt(0);
                LogUtil.tag("height高度", doodleHeight + "cWidth:" + doodleWidth);
                // The seek bar shows only when the doodle is taller than the frame. For example,
                // 2400px inside 1600px shows it, while 1600px inside 1600px hides it.
                if (doodleHeight > observaFrameLayout.getMeasuredHeight()) {
                    seekBarMain.setVisibility(View.VISIBLE);
                } else {
                    seekBarMain.setVisibility(View.GONE);
                }
            }
        }, 200);
    }

    /**
     * 开始上课计时
     */
    private void startClassTimer() {
        LogUtil.tag("倒計時", classDuration + "");
        // Counts down classDuration milliseconds and ticks once per second, updating remainingTime
        // on every tick.
        countDownTimer = new CountDownTimer(classDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                LogUtil.tag("倒計時", millisUntilFinished + "----300000");
                // The first tick under 300000 ms (5 minutes) shows the warning dialog once.
                if (millisUntilFinished < (5 * 60 * 1000) && !isClassEnd) {
                    isClassEnd = true;
                    if (context != null) {
                        AttendClassTimeDialog dialog = new AttendClassTimeDialog(context);
                        dialog.show();
                    }
                }
                // systemCloseTime is in seconds. For example, 600 makes the first tick under
                // 600000 ms enable ending and swap the button icon, and this happens only once.
                if (millisUntilFinished < (systemCloseTime * 1000) && !isClassCloseTime) {
                    lastTickTime = millisUntilFinished;
                    isClassCloseTime = true;
                    classBlackImg.setImageResource(R.mipmap.ic_black_board);
                }
            }

            @Override
            public void onFinish() {
                // A teacher-confirmed end finishes at once with closeType 2. Otherwise the
                // overtime dialog appears, its cancel ends with closeType 1, and a 3-minute
                // overtime timer replaces this one.
                if (isSureClassClose) {
                    closeType = 2;
                    startOrEndCourse("end");
                } else {
                    ClassRunOvertimeDialog dialog = new ClassRunOvertimeDialog(TeacherVideoClassActivity.this, courseTime, courseId);
                    dialog.show();
                    dialog.setDialogOnClick(new ClassRunOvertimeDialog.OnDialogClick() {
                        @Override
                        public void onSure() {

                        }

                        @Override
                        public void onCancel() {
                            closeType = 1;
                            startOrEndCourse("end");
                        }
                    });
                    // Overwrites countDownTimer, so later cancel calls stop the overtime timer,
                    // not this one.
                    startOvertimeCountDown();
                }
            }

        };

        countDownTimer.start();
    }

    private void toggleMirror() {
        // Flips the transport mirror parameter, with mirrorSetOn tracking what was last sent to
        // the AV manager.
        if (mirrorSetOn) {
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, false);
            mirrorSetOn = false;
        } else {
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, true);
            mirrorSetOn = true;
        }
    }

    private void showLoading() {
        if (context == null) {
            return;
        }
        // The dialog is created once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(TeacherVideoClassActivity.this);
            loadingDialog.setTitle("加载中...");
        }

        loadingDialog.show();
    }

    /**
     * Set only in leaveSession's success callback. Until that callback arrives, or if the leave
     * fails, a later leaveChannels runs the full leave sequence again.
     */
    private boolean isLeftRts = false;

    /**
     * 退出会议
     */
    private void leaveChannels() {
        // Leaves the video room and unregisters its observers first, then stops whiteboard data,
        // leaves the whiteboard session and unbinds the floating service.
        if (!isLeftRts) {
            leaveAvRoom();
            observeRtsData(false);
            RTSManager2.getInstance().leaveSession(courseId, new RTSCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    isLeftRts = true;
                    LogUtil.tag("音视频", "离开rts会话成功");

                }

                @Override
                public void onFailed(int code) {
                    LogUtil.tag("音视频", "离开音视频会话失败会话失败, code:" + code);
                }

                @Override
                public void onException(Throwable exception) {
                    LogUtil.tag("音视频", "音视频会话异常:" + exception.toString());
                }
            });
            unbindFloatingService();
        }
    }

    private void previousPage() {
        if (doodleView != null) {
            // Page 1 is the floor. A request there resets currentPage to 1 and shows a toast.
            if (currentPage <= 1) {
                currentPage = 1;
                showToast("已经到首页了");
            } else {
                // Pre-decrements, so page 3 sends page 2 to the student and then shows page 2
                // locally; pageCount goes with it.
                doodleView.sendFlipData("0", --currentPage, pageCount, 1);
                showPage(currentPage);

            }
        }
    }

    private void nextPage() {
        if (doodleView != null) {
            // Stops only when currentPage equals pageCount. For example, page 4 of 5 becomes 5,
            // sent to the student and then shown.
            if (currentPage == pageCount) {
                showToast("已经到最后一页了");
            } else {
                doodleView.sendFlipData("0", ++currentPage, pageCount, 1);
                showPage(currentPage);
            }
        }
    }

    /*
     * 获取后台设置的帮助界面
     * */
    private void loadActivitySettings() {
        // Posts the "activity_setting" key. teacherSetOn becomes true only when teacher_is_on is
        // exactly "yes", and an empty response turns it off.
        HashMap<String, String> param = new HashMap<>();
        param.put("key", "activity_setting");
        HttpRequest.getInstance().post(Constant.OPEN_ACTIVITY, param, new JsonCallback<String>(this, false) {

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response)) {
                    helpInfo = JsonUtils.fromJson(response, Help.class);
                    if (!StringUtils.isEmpty(helpInfo.getTeacher_is_on())) {
                        if (helpInfo.getTeacher_is_on().equals("yes")) {
                            teacherSetOn = true;
                        } else {
                            teacherSetOn = false;
                        }
                    }
                } else {
                    teacherSetOn = false;
                }
            }
        });
    }

    /**
     * 提交课件
     */
    private void submitCoursewareImages() {
        // With no address collected (every upload failed or returned null), the counters reset and
        // no request is made.
        if (TextUtils.isEmpty(uploadedImages)) {
            uploadCount = 0;
            selectedMedia = null;
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("courseid", courseId);
        params.put("img", uploadedImages);
        HttpRequest.getInstance().post(Constant.ADD_ANNEX, params, new JsonCallback<String>(this, false) {

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Addresses are appended after any existing courseware, so pages from earlier
                // loads keep their numbers.
                if (coursewareImages == null) {
                    coursewareImages = new ArrayList<>();
                }
                // Splits the joined string, so "a,b" adds two pages.
                String[] images = uploadedImages.split(",");
                coursewareImages.addAll(Arrays.asList(images));
                if (coursewareImages != null && coursewareImages.size() > 0) {
                    pageCount = coursewareImages.size();
                    menuBtn.setVisibility(View.VISIBLE);
                } else {
                    menuBtn.setVisibility(View.INVISIBLE);
                    pageCount = 1;
                }
                // Re-shows the current page after 200ms so the page text and background reflect
                // the new count.
                getHandler().postDelayed(() -> showPage(currentPage), 200);
                //通知学生
                HashMap<String, Object> hashMap = new HashMap<>();
                // Tells the student, through a coursewareRefresh value of 1, to reload the
                // courseware.
                hashMap.put("coursewareRefresh", 1);
                sendCustomNotification3(hashMap);
                showToast("课件已更新");
                uploadCount = 0;
                selectedMedia = null;
                uploadedImages = "";
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Failure also clears the counter, selection and addresses so the next pick starts
                // fresh.
                uploadCount = 0;
                selectedMedia = null;
                uploadedImages = "";
            }
        });
    }

    /**
     * 上传课件照片
     */
    private void uploadFile(File file) {
        // Each completion increments uploadCount; the completion that reaches the selection size
        // submits. For example, three successes build "a,", then "a,b,", then "a,b,c", and the
        // third one submits.
        HttpRequest.getInstance().postFileFormBody(Constant.UPLOAD_FILE, file, "2",
                new JsonCallback<UploadImage>(this, false) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed upload still counts toward the total, so one bad file does not
                        // block submission of the others.
                        uploadCount++;
                        if (selectedMedia != null && uploadCount == selectedMedia.size()) {
                            submitCoursewareImages();
                        }
                    }

                    @Override
                    public void onResponse(UploadImage response, int id) {
                        super.onResponse(response, id);
                        // A null response counts as done without adding an address.
                        if (response == null) {
                            uploadCount++;
                            if (selectedMedia != null && uploadCount == selectedMedia.size()) {
                                submitCoursewareImages();
                            }
                            return;
                        }
                        uploadCount++;
                        // Only the completion that reaches the total appends its address without a
                        // trailing comma and then submits.
                        if (uploadCount == selectedMedia.size()) {
                            uploadedImages += response.getAddress();
                            submitCoursewareImages();
                        } else {
                            uploadedImages += response.getAddress() + ",";
                        }
                        LogUtil.e("img", uploadedImages);
                    }
                });
    }

    /**
     * 加载课程信息
     */
    private void loadRoomInfo() {
        // Requests the room settings with type "1"; the response supplies the record options, the
        // server's courseId and the video room name.
        HashMap<String, String> param = new HashMap<>();
        param.put("courseid", courseId);
        param.put("type", "1");
        HttpRequest.getInstance().post(Constant.GET_ROOM_SET, param, "课程倒计时", new JsonCallback<CourseRoom>(this, true) {

            @Override
            public void onResponse(CourseRoom response, int id) {
                super.onResponse(response, id);
                courseRoom = response;
                // The server's course id replaces the extra before the whiteboard session is
                // joined with it.
                courseId = response.getCourseid();
                roomName = response.getRoom_name();
                TeacherVideoClassActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread in this order: mark the course started, show
                        // loading, join the whiteboard, join the video room.
                        startOrEndCourse("start");
                        showLoading();
                        joinRtsSession();
                        joinAvChatRoom();
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Without room info no session can be joined, so the activity closes.
                super.onError(call, e, id);
                finishCurrent();
            }
        });
    }


    /**
     * 初始化白板
     */
    private void initDoodle() {
        // Runs only after the whiteboard join succeeds. It starts listening for data and channel
        // state, then sets red as the default paint.
        observeRtsData(true);
        registerObservers(true);
        LogUtil.tag("音视频", "涂鸦成功");
        paintColorRes1 = R.mipmap.palette_red;
        paintColor = getColor(R.color.paint_red);
        // Registers MyPath for the Path action type before init, so path transactions can be
        // created when drawing or receiving.
        SupportActionType.getInstance().addSupportActionType(ActionTypeEnum.Path.getValue(), MyPath.class);
        // Passes this activity as the flip listener, which routes remote page changes to
        // onFlipPage.
        doodleView.init(courseId, null, PaletteDoodleView.Mode.BOTH, paintColor, context, this);
        // Posting waits for layout, so the snapshot of classRelative used as the board background
        // has real dimensions.
        doodleView.post(new Runnable() {
            @Override
            public void run() {
                TeacherVideoClassActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = BitmapUtils.getViewBitmap(classRelative);
                        doodleView.setBgBitmap(bitmap);
                    }
                });

            }
        });
    }

    /**
     * 加入音视频房间
     */
    private void joinAvChatRoom() {
        // RTC must be enabled before parameters, video and capture are set up; leaveAvRoom
        // disables it again.
        AVChatManager.getInstance().enableRtc();
        AVChatParameters avChatParameters = new AVChatParameters();
        //设置通话参数
        avChatParameters.set(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
        AVChatManager.getInstance().setChannelProfile(1);
        avChatParameters.set(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL,
                "audio_effect_mode_sdk_builtin_priority");
        // Recording options apply only when room info loaded. Record type values 0, 1 and 2 pass
        // through as they are; any other value leaves the mode unset.
        if (courseRoom != null) {
            //主讲的视频录制
            if (courseRoom.getMain_video() == 1) {
                // A main_video of 1 turns on server video recording; any other value turns it off.
                avChatParameters.set(AVChatParameters.KEY_SERVER_VIDEO_RECORD, true);
            } else {
                avChatParameters.set(AVChatParameters.KEY_SERVER_VIDEO_RECORD, false);
            }
            //主讲的音频录制
            if (courseRoom.getMain_audio() == 1) {
                avChatParameters.set(AVChatParameters.KEY_SERVER_AUDIO_RECORD, true);
            } else {
                avChatParameters.set(AVChatParameters.KEY_SERVER_AUDIO_RECORD, false);
            }
            //设置录制模式
            if (courseRoom.getRecord_type() == 0) {
                avChatParameters.set(AVChatParameters.KEY_SERVER_RECORD_MODE, 0);
            } else if (courseRoom.getRecord_type() == 1) {
                avChatParameters.set(AVChatParameters.KEY_SERVER_RECORD_MODE, 1);
            } else if (courseRoom.getRecord_type() == 2) {
                avChatParameters.set(AVChatParameters.KEY_SERVER_RECORD_MODE, 2);
            }
            //指定主讲方
            if (AuthPreferences.getKeyUserType() == 1) {
                // Users of type 1 are marked as the recording speaker.
                avChatParameters.set(AVChatParameters.KEY_SERVER_RECORD_SPEAKER, true);
            }
        }

        avChatParameters.set(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);
        avChatParameters.set(AVChatParameters.KEY_VIDEO_MAX_BITRATE, 5);
        avChatParameters.set(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 1);
        avChatParameters.set(AVChatParameters.KEY_VIDEO_QUALITY, 5);
        avChatParameters.set(AVChatParameters.KEY_VIDEO_PREVIEW_QUALITY, 5);
        AVChatManager.getInstance().setParameters(avChatParameters);
        //启用视频
        AVChatManager.getInstance().enableVideo();
        AVChatManager.getInstance().startVideoPreview();
        // The camera capturer is kept so that tap-to-focus can reach it later.
        mVideoCapturer = AVChatVideoCapturerFactory.createCameraPolicyCapturer(true);
        AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
        AVChatManager.getInstance().setVideoQualityStrategy(2);
        AVChatManager.getInstance().setVideoQualityStrategy(1);
        // The local camera starts in the small window, matching video mode's layout.
        AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
        //开启摄像头预览
        AVChatManager.getInstance().startVideoPreview();
        // Role 0 is set for this user before joining.
        int accountRole = 0;
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, accountRole);
        // Joins the room named by the server's room info as a video call.
        AVChatManager.getInstance().joinRoom2(roomName, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {

            @Override
            public void onSuccess(AVChatData avChatData) {
                LogUtil.tag("音视频", "加入房间成功");
                LogUtil.tag("音视频", "房间" + AuthPreferences.getKeyUserType());
                // chatId is stored first, since control commands and whiteboard receive calls need
                // it.
                chatId = avChatData.getChatId();
                AVChatParameters params = new AVChatParameters();
                params.setBoolean(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
                AVChatManager.getInstance().setParameters(params);
                AVChatManager.getInstance().stopPlayCapturedAudio();
                // After 800ms the video layout is applied without a control command, so renders
                // bind once the room is live.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showVideoMode(false);
                    }
                }, 800);
                dismissLoading();
            }

            @Override
            public void onFailed(int code) {
                // Code 408 triggers a logout and login, then another joinAvChatRoom; other codes
                // only log.
                if (code == 408) {
                    reloginAndRejoin(1);
                } else {
                    LogUtil.tag("音视频", "加入房间失败, code:" + code);
                }
                dismissLoading();
            }

            @Override
            public void onException(Throwable throwable) {
                LogUtil.tag("音视频", "加入房间异常:" + throwable.toString());
                dismissLoading();
            }

        });
    }

    /**
     * 加入白板会话
     */
    private void joinRtsSession() {
        // Success initializes the board. Code 404 creates the session and then joins it; other
        // failures show a toast.
        RTSManager2.getInstance().joinSession(courseId, false, new RTSCallback<RTSData>() {
            @Override
            public void onSuccess(RTSData obj) {
                new RTSOptions().setRecordAudioTun(true).setRecordDataTun(true);
                LogUtil.tag("音视频", "加入房间成功");
                initDoodle();
            }

            @Override
            public void onFailed(int code) {
                LogUtil.tag("音视频", "加入房间失败, code:" + code);
                // Loading is dismissed on every failure, including 404, before the
                // create-and-rejoin runs.
                if (code == 404) {

                    createRtsSession();
                } else {
                    showToast("加入房间失败");
                }
                dismissLoading();
            }

            @Override
            public void onException(Throwable throwable) {
                LogUtil.tag("音视频", "加入房间, exception:" + throwable.toString());
                dismissLoading();
            }
        });
    }

    private void resetRenderers() {
        // Unbinds the remote renderer (key 0) and the local renderer (key 1) when each account is
        // known. The callers then bind fresh windows.
        if (!TextUtils.isEmpty(remoteAccount)) {
            AVChatManager.getInstance().setupRemoteVideoRender(remoteAccount, null, false, 0);
            renderAccounts.put(0, null);
        }

        if (!TextUtils.isEmpty(localAccount)) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
            renderAccounts.put(1, null);
        }
    }

    /**
     * Builds a JSON log with course type, end kind, user name, remaining and total time and the
     * last error. It is sent under the course id with client "Android".
     */
    private void postCourseLog() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseType", "teacher");
        // A requested end with closeType 1 or 2 writes the automatic or manual text; with
        // closeType 0 the isCourseNormal key is left out. Without a requested end, it is logged as
        // abnormal.
        if (courseFinishedNormally) {
            if (closeType == 1) {
                map.put("isCourseNormal", "课程正常结束自动挂断");
            } else if (closeType == 2) {
                map.put("isCourseNormal", "课程正常结束手动挂断");
            }
        } else {
            map.put("isCourseNormal", "课程异常结束");
        }
        map.put("userName", SPUtils.getInstance().getString("userName"));
        map.put("closeCourseTime", remainingTime + "");
        map.put("closeTime", "上课总时间：" + TimeUtils.formatTime(classDuration));
        map.put("courseError", courseErrorMessage);
        map.put("restCourse", "课程剩余时间：" + TimeUtils.formatTime(remainingTime));
        String log = JsonUtils.toJson(map);
        HashMap<String, String> param = new HashMap<>();
        param.put("courseid", courseId);
        param.put("content", log);
        param.put("client", "Android");
        HttpRequest.getInstance().post(Constant.COURSE_LOG, param, "记录课程退出接口", new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
            }
        });
    }

    private void createRtsSession() {
        // Creates the session named by courseId and then joins it.
        RTSManager2.getInstance().createSession(courseId, "music", new RTSCallback<Void>() {
            @Override
            public void onSuccess(Void obj) {
                LogUtil.tag("音视频", "创建白板房间成功");
                joinRtsSession();
            }

            @Override
            public void onFailed(int code) {
                // Code 417 still joins, and 408 relogs in and retries the whiteboard join. Other
                // codes only drop the loading dialog.
                if (code == 417) {
                    joinRtsSession();
                } else if (code == 408) {
                    reloginAndRejoin(2);
                } else {
                    dismissLoading();
                }
                LogUtil.tag("音视频", "创建房间会话失败, code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                dismissLoading();
            }
        });
    }

    private void leaveAvRoom() {
        // Observers are removed first so the leave does not trigger UI callbacks. Video is stopped
        // before leaving, and RTC is disabled last.
        registerObservers(false);
        observeAvChatState(false);
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();
        AVChatManager.getInstance().leaveRoom2(roomName, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                LogUtil.tag("音视频", "离开房间success");

            }

            @Override
            public void onFailed(int code) {
                LogUtil.tag("音视频", "离开房间失败, code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.tag("音视频", "离开房间异常:" + exception.toString());
            }
        });
        AVChatManager.getInstance().disableRtc();
    }

    private void dismissLoading() {
        // Safe to call when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void unbindFloatingService() {
        // Clears the flag before unbinding, so a second call does nothing.
        if (serviceConnection != null && isBindService) {
            isBindService = false;
            unbindService(serviceConnection);
        }
    }

    /**
     * 加载课件
     */
    private void refreshCourseware() {
        // A cached list only re-shows the current page. Otherwise the images are fetched again
        // from the course countdown endpoint.
        if (isCoursewareLoaded) {
            getHandler().postDelayed(() -> showPage(currentPage), 200);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("course_id", courseId);
            HttpRequest.getInstance().post(Constant.COURSE_COUNT_DOWN, params, "课程倒计时", new JsonCallback<CourseCountDown>(this, false) {
                @Override
                public void onResponse(CourseCountDown response, int id) {
                    super.onResponse(response, id);
                    isCoursewareLoaded = true;
                    coursewareImages = new ArrayList<>();
                    // The server's img list replaces the current courseware, and pageCount follows
                    // its size with 1 as the floor.
                    coursewareImages = response.getImg();
                    if (coursewareImages != null && coursewareImages.size() > 0) {
                        pageCount = coursewareImages.size();
                        menuBtn.setVisibility(View.VISIBLE);
                    } else {
                        menuBtn.setVisibility(View.INVISIBLE);
                        pageCount = 1;
                    }
                    // Only mode 2 (the teacher's refresh button) shows the refreshed toast.
                    if (coursewareMode == 2) {
                        TeacherVideoClassActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TeacherVideoClassActivity.this.showToast("课件已刷新");
                            }
                        });
                    }
                    getHandler().postDelayed(() -> showPage(currentPage), 200);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }
            });
        }
    }

    /**
     * 拉起帮助界面
     */
    public void showHelpDialog() {
        // Opens only when the server enabled it; otherwise the call does nothing.
        if (teacherSetOn) {
            Bundle bundle = new Bundle();
            String userId = SPUtils.getInstance().getString("userId");
            // The help URL gets the user id, course id and fixed teacher flags as query
            // parameters.
            bundle.putString("actUrl", helpInfo.getAct_url() + "?userid=" + userId + "&courseid=" + courseId + "&is_teacher=teacher&is_master=1v1");
            bundle.putString("actImage", helpInfo.getAct_image());
            launchActivityWithExtras(context, HelpDialog.class, bundle);
            overridePendingTransition(R.anim.image_scale_in, R.anim.image_scale_out);
        }
    }

    public void startOvertimeCountDown() {
        // Gives 180000 ms (3 minutes) of overtime, ticking each second.
        countDownTimer = new CountDownTimer(180000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                // The first tick at or under 10 s shows the countdown dialog once.
                if (millisUntilFinished <= 10000 && !isCountDownWarned) {
                    isCountDownWarned = true;
                    CountDownProgressDialog dialog = new CountDownProgressDialog(context);
                    dialog.show();
                    dialog.setCountDownListener(new CountDownProgressDialog.CountDownListener() {
                        @Override
                        public void onCancel() {
                            showToast("本节课程已结束");
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                // When overtime runs out, the course ends automatically with closeType 1.
                closeType = 1;
                startOrEndCourse("end");
            }
        };
        countDownTimer.start();
    }

    /**
     * 显示涂鸦模式
     */
    private void showDoodleMode(boolean isSend) {
        // Shows the fingering dialog unless the teacherFinger flag in the onceProperty preferences
        // is true; this method does not set the flag.
        if (!SPUtils.getInstance("onceProperty").getBoolean("teacherFinger", false)) {
            FingeringDialog dialog = new FingeringDialog(context);
            dialog.show();
        }
        isVideoPreview = false;
        classFrames.setImageResource(R.mipmap.class_frames_off);
        // roleMode must be 1 before refreshVideoLayout, which reads it to show the video strip.
        setRoleMode(1);
        if (isSend) {
            sendControlCommand3((byte) 4);
        }
        refreshVideoLayout();
        // Mode 1 loads the courseware without a toast.
        coursewareMode = 1;
        refreshCourseware();
        classPaletteRelative.setVisibility(View.VISIBLE);
        classVideoFeame.setVisibility(View.GONE);
        classMirror.setVisibility(View.GONE);
        classVideoImg.setSelected(true);
        classScaling.setSelected(false);
        addClassStyleMenu.setSelected(false);
        studentModeMenu.setSelected(true);
        doodleView.onResume();
        if (isSend) {
            sendControlCommand3((byte) 4);
        }
        // Page-turn buttons show only when there is more than one page.
        if (pageCount > 1) {
            menuBtn.setVisibility(View.VISIBLE);
        } else {
            menuBtn.setVisibility(View.INVISIBLE);
        }
        isCall = true;
        moreCard.setVisibility(View.GONE);
        classPaletteBoom.setVisibility(View.VISIBLE);
        classPreviewVideo.setVisibility(View.VISIBLE);
        // Both big video windows are hidden; the student's stream moves to the preview window.
        if (smallRender != null) {
            smallRender.setVisibility(View.GONE);
            largeRender.setVisibility(View.GONE);
        }
        resetRenderers();
        // The remote account goes to the preview when known. focusedAccount is set to local, so
        // tapping the preview does not focus the camera.
        if (!StringUtils.isEmpty(remoteAccount)) {
            AVChatManager.getInstance().setupRemoteVideoRender(remoteAccount, classPreviewVideo, false, 2);
            previousFocusedAccount = remoteAccount;
        }
        focusedAccount = localAccount;
    }

    /**
     * 显示视频模式
     */
    private void showVideoMode(boolean isSend) {
        // Hides the board and preview, shows the video frame and mirror control, and sends command
        // 3 when asked.
        isCall = false;
        classPaletteRelative.setVisibility(View.GONE);
        classPreviewVideo.setVisibility(View.GONE);
        classVideoFeame.setVisibility(View.VISIBLE);
        addClassStyleMenu.setSelected(false);
        moreCard.setVisibility(View.GONE);
        studentModeMenu.setSelected(false);
        classVideoImg.setSelected(false);
        setRoleMode(2);
        classMirror.setVisibility(View.VISIBLE);
        if (isSend) {
            sendControlCommand3((byte) 3);
        }
        classPaletteBoom.setVisibility(View.GONE);
        // Renderers are created if null, so the render setup below always has windows to use.
        if (largeRender == null) {
            largeRender = new AVChatSurfaceViewRenderer(this);
        }
        resetRenderers();
        largeRender.setVisibility(View.VISIBLE);
        // The student goes in the large window (key 0) and becomes previousFocusedAccount for
        // tap-swaps.
        if (!StringUtils.isEmpty(remoteAccount)) {
            AVChatManager.getInstance().setupRemoteVideoRender(remoteAccount, largeRender, false, 2);
            previousFocusedAccount = remoteAccount;
            renderAccounts.put(0, previousFocusedAccount);
        }

        if (smallRender == null) {
            smallRender = new AVChatSurfaceViewRenderer(this);
        }
        smallRender.setVisibility(View.VISIBLE);
        // The local camera goes in the small window (key 1). focusedAccount names it, so the first
        // tap moves it to the large window.
        AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
        focusedAccount = AppCache.getAccount();
        renderAccounts.put(1, focusedAccount);
        // Z-order and bringToFront keep the small surface above the large one after rebinding.
        smallRender.setZOrderOnTop(true);
        smallRender.setZOrderMediaOverlay(true);
        smallRender.bringToFront();
    }

    /**
     * 显示画板模式
     */
    private void showPaletteMode(boolean isSend) {
        // roleMode is set to 0 first, so refreshVideoLayout hides the video strip and fingering
        // mask.
        setRoleMode(0);
        refreshVideoLayout();
        isCall = false;
        classScaling.setSelected(false);
        classVideoImg.setSelected(true);
        addClassStyleMenu.setSelected(false);
        studentModeMenu.setSelected(false);
        moreCard.setVisibility(View.GONE);
        classMirror.setVisibility(View.GONE);
        classPreviewVideo.setVisibility(View.GONE);
        classVideoFeame.setVisibility(View.GONE);
        classPaletteBoom.setVisibility(View.VISIBLE);
        doodleView.onResume();
        if (isSend) {
            sendControlCommand3((byte) 4);
        }
    }

    private void reloginAndRejoin(final int mode) {
        // Logs out first and then logs in again with the stored account and token.
        NIMSDK.getAuthService().logout();
        LoginInfo info = new LoginInfo(localAccount, SPUtils.getInstance().getString("rm_token"));
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {

                    @Override
                    public void onSuccess(LoginInfo login) {
                        // Mode 1 retries the video room, and any other mode retries the whiteboard
                        // join. A failed login closes the activity.
                        if (mode == 1) {
                            joinAvChatRoom();
                        } else {
                            joinRtsSession();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.e("tag", "异常" + code);
                        showToast("进入房间失败，请重新尝试");
                        finishCurrent();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.tag("异常", exception.toString());
                        showToast("登录异常，请重新进入APP");
                        finishCurrent();
                    }
                };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /**
     * Registers or removes the whiteboard data observer for this courseId.
     */
    private void observeRtsData(boolean register) {
        // 注册/注销数据透传监听
        RTSManager2.getInstance().observeReceiveData(courseId, tunDataObserver, register);
    }

    /**
     * 交换大小窗口的渲染
     *
     * @param focused 要渲染到大窗口的account
     * @param other   要渲染到小窗口的account
     */
    private void swapRenders(String focused, String other) {
        // Unbinds both accounts first, so neither stream stays attached to its old window during
        // the swap.
        clearRenderAccounts(focused, other);

        AVChatSurfaceViewRenderer big, small;
        // The drag listener always passes focusedAccount first, so that account lands in
        // largeRender and the other in smallRender.
        if (focused.equals(focusedAccount)) {
            big = largeRender;
            small = smallRender;
        } else {
            big = smallRender;
            small = largeRender;
        }

        // The local account is bound as the local render under key 1, and any other account as a
        // remote render under key 0. For example, focused=local and other=student puts the camera
        // large and the student small.
        if (focused.equals(AppCache.getAccount())) {
            AVChatManager.getInstance().setupLocalVideoRender(big, false, 2);
            renderAccounts.put(1, focused);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(focused, big, false, 2);
            renderAccounts.put(0, focused);
        }

        if (other.equals(AppCache.getAccount())) {
            AVChatManager.getInstance().setupLocalVideoRender(small, false, 2);
            renderAccounts.put(1, other);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(other, small, false, 2);
            renderAccounts.put(0, other);
        }
    }

    /**
     * The small window drags and swaps. Taps on the large window and the preview may focus the
     * camera.
     */
    @Override
    public void initListeners() {
        // 小窗口拖动和点击切换
        smallRender.setOnTouchListener(dragTouchListener);
        // 点击对焦
        largeRender.setOnTouchListener(focusTouchListener);
        classPreviewVideo.setOnTouchListener(focusTouchListener);
        // 拦截课件背景的触摸事件
        doodleViewBgView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consumes every touch on the courseware background, so the image does not pan or
                // zoom on its own.
                return true;
            }
        });
    }

    @Override
    public void initData2() {
    }

    /**
     * Registers or removes both video room observers together.
     */
    private void observeAvChatState(boolean register) {
        AVChatManager.getInstance().observeAVChatState(avChatStateObserver, register);
        AVChatManager.getInstance().observeControlNotification(controlObserver, register);
    }


    /**
     * Left empty; together with dispatchKeyEvent, back never leaves the class.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 显示指定页的课件
     */
    private void showPage(final int pos) {
        // Nothing happens without courseware, or when pos is outside 1..pageCount. For example,
        // pos 4 with 3 pages is ignored.
        if (coursewareImages == null) {
            return;
        }
        if (coursewareImages.size() == 0) {
            return;
        }
        if (pos < 1 || pos > pageCount) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Glide downloads the file, then the background image is set and the doodle is
                // resized to match the new image height.
                String url = coursewareImages.get(pos - 1);
                try {
                    Glide.with(context).load(url).downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            doodleViewBgView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                            adjustDoodleSize();
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e("图片加载异常", e.toString() + "");
                }
                updatePageText(pos, pageCount);
                if (renderLocation != null) {
                    LogUtil.tag("音视频", "位置信息，pos" + renderLocation[0] + "--" + renderLocation[1]);
                }
            }
        });

    }

    private void updatePageText(int pos, int pageCount) {
        // Formats as current/total, for example "2/5" followed by the page word.
        pageText.setText(String.format("%s 页", pos + "/" + pageCount));
    }


    private void sendControlCommand3(final byte command) {
        // Sends a one-byte command over the video room identified by chatId; results are only
        // logged.
        AVChatManager.getInstance().sendControlCommand(chatId, command, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.tag("音视频", "按命令发送视频:" + command);
            }

            @Override
            public void onFailed(int i) {
                LogUtil.tag("音视频", "按命令发送视频" + command + ", 失败的代码:" + i);
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }

    private void clearRenderAccounts(String accountA, String accountB) {
        // Both render keys are cleared, then each account is detached from its renderer.
        renderAccounts.put(0, null);
        renderAccounts.put(1, null);

        // The local account is detached with the local render call and any other account with the
        // remote call.
        if (AppCache.getAccount().equals(accountA)) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(accountA, null, false, 0);
        }

        if (AppCache.getAccount().equals(accountB)) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(accountB, null, false, 0);
        }
    }

    /**
     * 开启或关闭学生画笔
     */
    private void toggleBrush(View v) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The flag and the button selection always change together. The student then gets
        // brushOpen as 1 or 0.
        isBrushShow = !isBrushShow;
        v.setSelected(isBrushShow);
        if (v.isSelected()) {
            showToast("已开启学生画笔");
            hashMap.put("brushOpen", 1);
        } else {
            showToast("已关闭学生画笔");
            hashMap.put("brushOpen", 0);
        }
        sendCustomNotification3(hashMap);
    }

    private void setRoleMode(int mode) {
        // Stores the mode read by the tunnel-data observer and by onResume.
        roleMode = mode;
        if (AuthPreferences.getKeyUserType() != 0 && mode == 1) {
            TextUtils.isEmpty(remoteAccount);
        }
    }

    /**
     * 设置画笔
     */
    private void setPaintStyle(int iconRes, Button paintMenu, int colorValue) {
        // The icon and color are saved even when the icon is -1. The early return then skips
        // drawing changes until initDoodle has set a real color.
        paintColorRes1 = iconRes;
        paintColor = colorValue;
        if (paintColorRes1 == -1) {
            return;
        }
        // The chosen icon goes on the paint button, and the board is set to the Path type in that
        // color and size. The palette closes and the paint and eraser buttons are deselected.
        paintMenu.setCompoundDrawablesWithIntrinsicBounds(null,
                getDrawable(iconRes), null, null);
        paintMenu.setTextColor(colorValue);
        doodleView.setPaintType(ActionTypeEnum.Path.getValue());
        doodleView.setPaintColor(colorValue);
        doodleView.setPaintSize();
        paintMenuLayout.setVisibility(View.GONE);
        this.paintMenu.setSelected(false);
        eraserMenu.setSelected(false);
    }


    public void startOrEndCourse(final String type) {
        // Once an end is requested, every later call, whether start or end, returns here.
        if (isClassClose) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("courseid", courseId);
        String url;
        if (type.equals("start")) {
            url = Constant.COURSE_STARTTIME;
        } else {
            // Flags and remainingTime are set before the request, so the log reads as a normal end
            // even while the request is still pending.
            isClassClose = true;
            url = Constant.COURSE_FINISH;
            remainingTime = 0;
            courseFinishedNormally = true;
        }
        HttpRequest.getInstance().post(url, params, new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // On success the student gets outClassRoom 3, the finish dialog shows, and both
                // channels are left.
                if (type.equals("end")) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("outClassRoom", 3);
                    sendCustomNotification3(hashMap);
                    CourseFinishDialog dialog = new CourseFinishDialog(TeacherVideoClassActivity.this, courseTime, courseId);
                    dialog.show();
                    leaveChannels();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A failed end clears isClassClose so ending can be retried. The failure dialog
                // shows unless the activity is finishing.
                if (type.equals("end")) {
                    isClassClose = false;
                    if (!isFinishing()) {
                        TeacherVideoClassActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new CourseFailureDialog(TeacherVideoClassActivity.this).show();
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * 显示指法遮罩并调整大小
     */
    private void showFingeringMask(View maskView, int height, int topMargin) {
        // The mask is made visible and matches classRelative's measured width. A height or top
        // margin of 0 or less keeps the current value.
        maskView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) maskView.getLayoutParams();
        lp.width = classRelative.getMeasuredWidth();
        if (height > 0) {
            lp.height = height;
        }
        if (topMargin > 0) {
            lp.topMargin = topMargin;
        }
        maskView.setLayoutParams(lp);
        // After layout, the seek bar shows only when the background image is taller than the
        // frame.
        observaFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                int doodleHeight = doodleViewBgView.getMeasuredHeight();
                int releaseHeight = observaFrameLayout.getMeasuredHeight();
                if (doodleHeight > releaseHeight) {
                    seekBarMain.setVisibility(View.VISIBLE);
                } else {
                    seekBarMain.setVisibility(View.GONE);
                }
            }
        });
    }


    //发送自定义通知给学生
    private void sendCustomNotification3(HashMap hashMap) {
        // Adds id -100 into the caller's map. The notification goes peer to peer to remoteAccount,
        // with no push and no unread count.
        hashMap.put("id", -100);
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(remoteAccount);
        notification.setSessionType(SessionTypeEnum.P2P);
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;
        notification.setConfig(config);
        notification.setContent(JsonUtils.toJson(hashMap));
        LogUtil.e("发送自定义消息", JsonUtils.toJson(hashMap));
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    private Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            LogUtil.tag("收到自定义通知", customNotification.toString());
            // Checks the raw JSON text for each key before reading it, so one notification can
            // carry a courseware refresh and a scroll position.
            String json = customNotification.getContent();
            JSONObject jsonObject = JSON.parseObject(json);
            // A coursewareRefresh of 1 clears the cache and reloads silently (mode 1).
            if (json.contains("coursewareRefresh")) {
                if (jsonObject.getIntValue("coursewareRefresh") == 1) {
                    isCoursewareLoaded = false;
                    showToast("课件已更新");
                    coursewareMode = 1;
                    refreshCourseware();
                }
            }
            if (json.contains("seekBarProgress")) {
                float seekBarProgress = jsonObject.getFloatValue("seekBarProgress");
                // The float progress is truncated, so 350.7 scrolls to 350.
                int scrollY = (int) seekBarProgress;
                ScrollBindHelper
                        .bind(seekBarMain, observaFrameLayout, remoteAccount)
                        .setScrollViewChildAt(scrollY, true);
            }
        }
    };
    // 网络连接状态变化
    private OnlineStatusObserver onlineStatusObserver = new OnlineStatusObserver() {
        @Override
        public boolean onNetWorkChange(boolean netOk) {
            // When the network returns, a sync is prepared and the board data is sent 50ms later;
            // a lost network clears the board.
            if (netOk) {
                doodleView.sendSyncPrepare();
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doodleView.sendSyncData(null);
                    }
                }, 50);
            } else {
                doodleView.clearAll();

            }
            return true;
        }
    };

    /**
     * 点击屏幕对焦
     */
    private View.OnTouchListener focusTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A new press resets the isFocus flag.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isFocus = false;
            }
            // 大窗口显示学生画面时才对焦
            if (event.getAction() == MotionEvent.ACTION_UP && mVideoCapturer != null && focusedAccount.equals(remoteAccount)) {
                // Focus runs only when focusedAccount equals the student, which after a swap means
                // the local camera fills the touched window. The raw screen point goes to both
                // metering and focus.
                float x = event.getRawX();
                float y = event.getRawY();
                mVideoCapturer.setMeteringAreas(x, y);
                mVideoCapturer.setFocusAreas(x, y);
                //聚焦框位置
                float[] position = {x - SizeUtils.dp2px(50) / 2, y - SizeUtils.dp2px(50) * 1.5f};
                // The frame is 50dp square, placed half a side left of the touch and one and a
                // half sides above it. At 3x density, a touch at (600, 900) puts it at left 525,
                // top 675.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(50), SizeUtils.dp2px(50));
                layoutParams.topMargin = (int) position[1];
                layoutParams.leftMargin = (int) position[0];
                focusingView.setLayoutParams(layoutParams);
                //显示聚焦框
                focusingView.setVisibility(View.VISIBLE);
                isFocus = true;
                //获取开始对焦的时间
                focusStartTime = System.currentTimeMillis();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The frame hides 3 s later only if more than 2800 ms passed since the
                        // latest tap. Taps at 0 ms and 1000 ms leave it showing at 3000 ms and
                        // hide it at 4000 ms.
                        currentFocusTime = System.currentTimeMillis();
                        //距开始对焦超过2800毫秒就隐藏聚焦框
                        if (currentFocusTime - focusStartTime > 2800) {
                            focusingView.setVisibility(View.GONE);
                        }
                    }
                }, 3000);
            }
            return true;
        }
    };

}
