/*
 * Runs the student side of a one-to-one video lesson. It fetches the room settings over HTTP,
 * joins an RTS whiteboard session and an AVChat video room, and tears both down when the class
 * ends or the activity is destroyed. The layout has three modes held in classMode: 2 shows the
 * teacher's video with a draggable local preview, 1 shows courseware pages with the local camera,
 * and 0 shows only the whiteboard. Any mode switch, resume or remote join re-applies one of these
 * layouts. Courseware pages are image URLs drawn under a PaletteDoodleView whose strokes sync
 * through TransactionCenter. Custom notifications from the teacher toggle the brush, scroll the
 * board, refresh the courseware or end the class, and a countdown tracks the remaining time that
 * is sent in the exit report.
 */
package com.mivorix.ladderplayer.activity.student;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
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
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.dialog.HelpDialog;
import com.mivorix.ladderplayer.ui.dialog.LoadingDialog;
import com.mivorix.ladderplayer.ui.dialog.PhotoDialog;
import com.mivorix.ladderplayer.ui.view.CustomLayoutManagerInfinite;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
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
 * Implements FlipListener so that page flips arriving through the doodle board are handled in
 * onFlipPage, alongside the flips the student triggers locally.
 */
public class StudentVideoClassActivity extends UIBaseActivity implements PaletteDoodleView.FlipListener {

    @BindView(R.id.class_preview_video)
    AVChatSurfaceViewRenderer classPreviewVideo;
    @BindView(R.id.class_palette_relative)
    RelativeLayout classPaletteRelative;
    @BindView(R.id.class_relative)
    RelativeLayout classRelative;
    @BindView(R.id.class_blank_tablet)
    RelativeLayout classBlankTablet;
    @BindView(R.id.class_palette_boom)
    RelativeLayout classPaletteBoom;
    @BindView(R.id.video_fingering_mask_relative)
    RelativeLayout videoFingeringMaskRelative;
    @BindView(R.id.class_bar)
    RelativeLayout classBar;
    @BindView(R.id.class_close)
    ImageView classClose;
    @BindView(R.id.class_title)
    TextView classTitle;
    @BindView(R.id.class_student_icon)
    CustomShapeImageView classStudentIcon;
    @BindView(R.id.class_student_shade_layout)
    LinearLayout classStudentShadeLayout;
    @BindView(R.id.paint_menu)
    Button paintMenu;
    @BindView(R.id.paint_menu_layout)
    RadioGroup paintMenuLayout;
    @BindView(R.id.class_scaling)
    ImageView classScaling;
    @BindView(R.id.class_student_network_img)
    ImageView classStudentNetworkImg;
    @BindView(R.id.class_student_network_text)
    TextView classStudentNetworkText;
    @BindView(R.id.class_teacher_icon)
    CustomShapeImageView classTeacherIcon;
    @BindView(R.id.class_teacher_network_img)
    ImageView classTeacherNetworkImg;
    @BindView(R.id.class_teacher_network_text)
    TextView classTeacherNetworkText;
    @BindView(R.id.seek_bar_main)
    VerticalSeekBar seekBarMain;
    @BindView(R.id.student_modemenu)
    Button studentModeMenu;
    @BindView(R.id.add_class_style_menu)
    Button addClassStyleMenu;
    @BindView(R.id.screen_capture_menu)
    Button screenCaptureMenu;
    @BindView(R.id.student_fingering_menu)
    Button studentFingeringMenu;
    @BindView(R.id.student_shade_relative)
    RelativeLayout classStudentShadeRelative;
    @BindView(R.id.class_black_menu)
    Button classBlackMenu;
    @BindView(R.id.courseware_menu)
    Button coursewareMenu;
    @BindView(R.id.coursewareStudentCenterMenu)
    Button coursewareStudentMenu;
    @BindView(R.id.clear_menu)
    Button clearMenu;
    @BindView(R.id.microphone_menu)
    Button microphoneMenu;
    @BindView(R.id.mirror_selected_menu)
    Button mirrorSelectedMenu;
    @BindView(R.id.students_brush_menu_layout)
    LinearLayout studentsBrushMenuLayout;
    @BindView(R.id.students_brush_menu)
    Button studentsBrushMenu;
    @BindView(R.id.eraser_menu)
    Button eraserMenu;
    @BindView(R.id.refresh_courseware_menu)
    Button refreshCoursewareMenu;
    @BindView(R.id.left_menu)
    ImageView leftMenu;
    @BindView(R.id.right_menu)
    ImageView rightMenu;
    @BindView(R.id.pageText)
    TextView pageText;
    @BindView(R.id.doodle_view_bg_view)
    SubsamplingScaleImageView doodleViewBgView;
    @BindView(R.id.class_video_scroll)
    ScrollView classVideoScroll;
    @BindView(R.id.observaFrameLayout)
    ObservaFrameLayout observaFrameLayout;
    @BindView(R.id.doodle_view)
    PaletteDoodleView doodleView;
    @BindView(R.id.class_frames)
    ImageView classFrames;
    @BindView(R.id.class_video_feame)
    FrameLayout classVideoFeame;
    @BindView(R.id.more_card)
    CardView moreCard;
    @BindView(R.id.class_view_liner)
    View classViewLiner;
    @BindView(R.id.small_render)
    AVChatSurfaceViewRenderer smallRender;
    @BindView(R.id.large_render)
    AVChatSurfaceViewRenderer largeRender;
    @BindView(R.id.class_mirror_img)
    ImageView classMirrorImg;
    @BindView(R.id.class_mirror_text)
    TextView classMirrorText;
    @BindView(R.id.class_mirror)
    RelativeLayout classMirror;
    @BindView(R.id.menu_btn)
    RelativeLayout menuBtn;
    @BindView(R.id.class_video_show)
    RelativeLayout classVideoShow;
    @BindView(R.id.class_student_network)
    RelativeLayout classStudentNetwork;
    @BindView(R.id.class_teacher_network)
    RelativeLayout classTeacherNetwork;
    @BindView(R.id.focus_view)
    View focusingView;
    @BindView(R.id.red_color_image)
    RadioButton redColorImage;
    @BindView(R.id.green_color_image)
    RadioButton greenColorImage;
    @BindView(R.id.blue_color_image)
    RadioButton blueColorImage;
    @BindView(R.id.back_color_image)
    RadioButton backColorImage;
    @BindView(R.id.yellow_color_image)
    RadioButton yellowColorImage;
    @BindView(R.id.violet_color_image)
    RadioButton violetColorImage;
    @BindView(R.id.reField)
    RelativeLayout roomMenuLayout;

    private String studentImage;
    private String teacherImage;
    /**
     * 1-based index into pageImages. previousPage and nextPage keep it within 1..pageCount, but a
     * courseware reload does not reset it, so showPage must still guard the range.
     */
    private int currentPage = 1;

    private CourseRoom courseRoom;
    /**
     * Never set below 1: both courseware loaders fall back to 1 when the image list is empty or
     * null.
     */
    private int pageCount = 1;
    private CustomLayoutManagerInfinite layoutManager;
    private String roomName;


    /**
     * 标题栏高度偏移
     */
    private int statusBarOffset = 0;
    /**
     * Built on the first drag of smallRender. Left and right are 10dp margins, top is
     * statusBarOffset and bottom is 0; the rectangle is used as four insets, not as a real
     * rectangle.
     */
    private Rect dragBounds;
    private int touchDownX, touchDownY;
    /**
     * True only between a confirmed mirror dialog and the next tap on the mirror button, so every
     * second tap asks for confirmation again.
     */
    private boolean mirrorConfirmed;
    /**
     * Read by loadCoursewarePages: 2 adds a "refreshed" toast after loading, 1 loads silently.
     */
    private int coursewareState = 1;


    /**
     * Lesson length in milliseconds from the "time" extra; 0 when the extra is missing. It drives
     * the countdown and the exit report.
     */
    private long classDuration;
    private String courseTime;
    private int paintIconRes = -1;
    private int paintColor = -1;
    private boolean helpEnabled = false;
    /**
     * Together with endReason, this selects the exit label in reportCourseExit; false produces the
     * abnormal-end label.
     */
    private boolean normalExit = false;
    /**
     * Overwritten by each RTS or AV failure callback, so only the most recent error reaches the
     * exit report.
     */
    private String courseError;
    private boolean systemCloseWarned = false;
    /**
     * Updated on every countdown tick and forced to 0 when the teacher ends the class, before the
     * exit report reads it.
     */
    private long remainingTime;
    /**
     * Layout selector: 2 is the teacher video, 1 is the palette with the local camera, 0 is the
     * whiteboard only. It starts at 2.
     */
    private int classMode = 2;
    private String courseId;
    private Help helpConfig;
    private LoadingDialog loadingDialog;
    private boolean courseStarted = false;
    private boolean pagesLoaded = false;
    /**
     * Result of bindService. unbindVideoService clears it before unbinding so the service is
     * unbound at most once.
     */
    private boolean serviceBound = false;
    private FloatingVideoService.VideoBind videoBind;
    private String teacherAccount;
    private String selfAccount;
    /**
     * After showTeacherView this holds the local account, which is shown in smallRender. After
     * showPaletteMode it holds teacherAccount. A tap on smallRender swaps it with renderAccount.
     */
    private String largeAccount;
    /**
     * The account the tap-to-focus and swap logic treat as currently shown; focusing only works
     * when it equals selfAccount.
     */
    private String renderAccount;
    /**
     * Cleared when a user leaves the AV room and set when one joins. While false, a tap on
     * smallRender does not swap views.
     */
    private boolean remoteOnline = true;
    private boolean mirrorEnabled = false;
    private boolean paused = false;
    /**
     * Set only in the RTS leave-success callback; it makes later leaveSession2 calls return at
     * once.
     */
    private boolean sessionLeft = false;
    private CountDownTimer countDownTimer;
    private boolean scaledDown = false;
    /**
     * Captured from smallRender before each page flip and only logged by showPage.
     */
    private int[] renderLocation;
    private long lastFocusTime;
    private long focusStartTime;
    private boolean zoomChanged = false;
    /**
     * Comma-joined addresses of uploaded courseware images; reset to empty after each submit
     * attempt.
     */
    private String uploadedImages = "";
    private HashMap<String, Bitmap> bitmapCache;
    private List<String> pageImages;
    private AVChatCameraCapturer cameraCapturer;
    private boolean showingTeacher = false;
    private String teacherCode;
    /**
     * Switches the local network icon set in onNetworkQuality. It is true only after
     * onConnectionTypeChanged reports type 20.
     */
    private boolean wifiConnected = true;
    /**
     * 1 means the teacher ended the class and yields the automatic-end label in the exit report; 0
     * with normalExit true adds no label.
     */
    private int endReason = 0;
    /**
     * Set when the teacher's end-class notification arrives, so the later AV leave callback skips
     * its "teacher left" toast.
     */
    private boolean teacherLeftClass = false;
    private long chatId;
    private boolean zoomPending = false;
    private boolean remainingWarned = false;
    /**
     * Seconds before the end at which the countdown records lastTickMs; it is multiplied by 1000
     * to compare with milliseconds.
     */
    private long systemCloseTime;
    private int initialMode = 2;
    private long lastTickMs = 1000L;

    /**
     * Keyed slots for the accounts bound to renderers. swapRenderViews stores the local account
     * under key 1 and the remote one under key 0; entries are nulled when renderers are cleared or
     * a user leaves.
     */
    private SparseArray<String> renderAccounts = new SparseArray<>();
    /**
     * videoBind stays null until the floating video service connects, so each use of it checks for
     * null first.
     */
    private ServiceConnection videoServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            videoBind = (FloatingVideoService.VideoBind) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Watches the RTS whiteboard channel. A successful connect starts a board sync; failures only
     * record courseError or show a toast.
     */
    private RTSChannelStateObserver channelStateObserver = new RTSChannelStateObserver() {

        @Override
        public void onChannelEstablished(String sessionID, RTSTunnelType rtsTunnelType) {
            LogUtil.tag("音视频", "onChannelEstablished用户连接");
        }

        @Override
        public void onConnectResult(String sessionID, RTSTunnelType rtsTunnelType, long taskID, int code, String msg) {
            LogUtil.tag("音视频", "onConnectResult, tunType=" + rtsTunnelType.toString() + ", channelId=" + taskID + ", code=" + code);
            // On a successful connect, the board state is marked online and a single sync-request
            // transaction is sent to the teacher, so existing strokes are replayed onto this
            // board.
            if (code == 200) {
                List<Transaction> transactionsBatch = new ArrayList<>(1);
                Transaction syncRequestTransaction = new Transaction().makeSyncRequestTransaction();
                TransactionCenter.getInstance().onNetWorkChange(courseId, false);
                transactionsBatch.add(syncRequestTransaction);
                TransactionCenter.getInstance().sendToRemote(courseId, teacherAccount, transactionsBatch);
            } else {
                showToast("音视频连接失败");
                LogUtil.tag("音视频", "音视频连接失败, code:" + code);
                hideLoading();
            }
        }

        // Only a drop of the DATA tunnel tells the user and closes the loading dialog; AUDIO and
        // other tunnel drops only record the error text.
        @Override
        public void onDisconnectServer(String sessionId, RTSTunnelType usrId) {
            courseError = "RTS白板：与服务器断开连接:onDisconnectServer" + sessionId + "异常, tunType=" + usrId.toString();
            LogUtil.tag("音视频", "onDisconnectServer, tunType=" + usrId.toString());
            if (usrId == RTSTunnelType.AUDIO) {

            } else if (usrId == RTSTunnelType.DATA) {
                showToast("断网太久了，重来吧");
                hideLoading();
            } else {

            }
        }

        @Override
        public void onError(String sessionId, RTSTunnelType usrId, int code) {
            courseError = "RTS白板异常:sessionId" + sessionId + "异常, tunType=" + usrId.toString() + ", error=" + code;
            LogUtil.tag("音视频", "异常, tunType=" + usrId.toString() + ", error=" + code);
        }

        @Override
        public void onNetworkStatusChange(String sessionId, RTSTunnelType tunnelType, int code) {
            LogUtil.tag("音视频", "网络状况:" + code);
        }

        @Override
        public void onUserJoin(String sessionId, RTSTunnelType tunnelType, String msg) {
            LogUtil.tag("音视频", "关于用户连接, account:" + msg);
        }

        @Override
        public void onUserLeave(String sessionId, RTSTunnelType tunnelType, String account, int event) {
            LogUtil.tag("音视频", "用户离开, account:" + account);
            courseError = "RTS白板：用户离开:onUserLeave" + sessionId + " tunType=" + tunnelType.toString() + " event=" + event + " account:" + account;


        }
    };
    /**
     * Receives raw whiteboard bytes. It hops to the UI thread because TransactionCenter.onReceive
     * ends up drawing on the doodle view.
     */
    private Observer<RTSTunData> tunDataObserver = new Observer<RTSTunData>() {
        @Override
        public void onEvent(RTSTunData rtsTunData) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If UTF-8 decoding throws, the placeholder stays and only the log line runs;
                    // nothing is passed on to TransactionCenter.
                    String data = "[parse bytes error]";
                    try {
                        // Decodes only the first getLength() bytes, so any padding beyond the
                        // payload in the buffer is ignored.
                        data = new String(rtsTunData.getData(), 0, rtsTunData.getLength(), "UTF-8");
                        TransactionCenter.getInstance().onReceive(courseId, rtsTunData.getAccount(), data);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    LogUtil.tag("音视频", "接收数据data:" + data + "Account:" + rtsTunData.getAccount());
                }
            });
        }
    };
    /**
     * Makes the small preview draggable within dragBounds and treats a short tap as a request to
     * swap the two video renderers. It always returns true, so the view never sees a click.
     */
    private View.OnTouchListener smallRenderTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw screen coordinates are used so the math does not shift while the view itself
            // moves under the finger.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    touchDownY = y;
                    // Stores where inside the view the finger landed, so the view's corner keeps
                    // the same offset from the finger while dragging.
                    int[] location = new int[2];
                    smallRender.getLocationOnScreen(location);
                    //触摸点与边界的距离
                    touchOffsetX = x - location[0];
                    touchOffsetY = y - location[1];
                    break;
                case MotionEvent.ACTION_MOVE:
                    int upX = x;
                    int upY = y;
                    // A move counts as a drag only after 10px on either axis; smaller jitter
                    // leaves the view in place.
                    if (Math.max(Math.abs(touchDownX - upX), Math.abs(touchDownY - upY)) >= 10) {
                        if (dragBounds == null) {
                            statusBarOffset = (ScreenUtil.getStatusBarHeight(context) + SizeUtils.dp2px(40));
                            dragBounds = new Rect(ScreenUtil.dip2px(10), statusBarOffset, ScreenUtil.dip2px(10), 0);
                        }
                        // Each axis is clamped to the bounds. Example: screenWidth 1080, view
                        // width 300, right inset 30, touchOffsetX 50, finger at x 1000 gives 1000
                        // - 50 + 300 = 1250 ≥ 1050, so left becomes 1080 - 300 - 30 = 750.
                        int left, top;
                        //限制左右滑动范围
                        if (upX - touchOffsetX <= dragBounds.left) {
                            left = dragBounds.left;
                        } else if (upX - touchOffsetX + v.getWidth() >= ScreenUtil.screenWidth - dragBounds.right) {
                            left = ScreenUtil.screenWidth - v.getWidth() - dragBounds.right;
                        } else {
                            left = upX - touchOffsetX;
                        }
                        //限制上下滑动范围
                        if (upY - touchOffsetY <= dragBounds.top) {
                            top = dragBounds.top;
                        } else if (upY - touchOffsetY + v.getHeight() >= ScreenUtil.screenHeight - dragBounds.bottom) {
                            top = ScreenUtil.screenHeight - v.getHeight() - dragBounds.bottom;
                        } else {
                            top = upY - touchOffsetY;
                        }

                        //移动位置
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                        // Gravity must be cleared; otherwise FrameLayout would place the view by
                        // gravity and ignore the left/top margins set below.
                        params.gravity = Gravity.NO_GRAVITY;
                        params.leftMargin = left;
                        // The clamped top is in screen coordinates, so statusBarOffset is
                        // subtracted. At the top clamp the margin is therefore 0.
                        params.topMargin = top - statusBarOffset;
                        v.setLayoutParams(params);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    upX = x;
                    upY = y;
                    // More than 20px of travel on either axis means the gesture was a drag, so
                    // lifting the finger does nothing. Example: down (100,200), up (105,210) gives
                    // max(5,10) = 10, so it is a tap and swaps.
                    if (Math.max(Math.abs(touchDownX - upX), Math.abs(touchDownY - upY)) > 20) {

                    } else if (renderAccount == null
                            || largeAccount == null
                            || !remoteOnline) {
                        // With no remote user, or with either account unknown, there is nothing to
                        // swap.
                        return true;
                    } else {
                        //交换render和account引用
                        swapRenderViews(largeAccount, renderAccount);
                        // The fields are swapped after rebinding so the next tap reverses the
                        // layout. After showTeacherView, the first tap puts the local camera into
                        // largeRender and the teacher into smallRender; the second tap restores
                        // them.
                        String account = renderAccount;
                        renderAccount = largeAccount;
                        largeAccount = account;
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    /**
     * Handles control commands from the teacher: command 3 switches to the teacher video layout,
     * and command 4 switches to the palette layout.
     */
    private Observer<AVChatControlEvent> controlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent event) {
            if (event.getControlCommand() == 3) {
                showTeacherView();
                LogUtil.tag("音视频", "收到老师双向视频通知");
            } else if (event.getControlCommand() == 4) {
                // Command 4 changes the layout only while in mode 2; in modes 0 and 1 the current
                // layout is kept.
                if (!(0 == classMode
                        || 1 == classMode)) {
                    showPaletteMode(false);
                }
                LogUtil.tag("音视频", "收到老师关闭双向视频通知");
            }
        }
    };
    /**
     * Listens to the AV room. It updates the network icons and the teacher account on join/leave
     * and records error text for the exit report; most callbacks are left empty.
     */
    AVChatStateObserver avChatStateObserver = new AVChatStateObserver() {
        @Override
        public void onConnectionTypeChanged(int i) {
            // Only connection type 20 sets wifiConnected. Any other type clears it, which switches
            // the student's network icon set.
            if (i == 20) {
                wifiConnected = true;
            } else {
                wifiConnected = false;
            }
        }

        @Override
        public void onDisconnectServer(int i) {
            courseError = "视频AV：与服务器断开连接:onDisconnectServer  code=" + i;
            hideLoading();
        }

        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsedMillis) {
            LogUtil.e("服务器连接回调", code + "audioFile:" + audioFile + "\n" + "videoFile:" + videoFile + "\n" + "单位ms" + elapsedMillis);
        }

        @Override
        public void onLeaveChannel() {
            courseError = "视频AV：退出频道onLeaveChannel";
        }

        @Override
        public void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {
            LogUtil.tag("网络状态", account + "quality:" + quality + "stats:" + stats.toString());
            if (!StringUtils.isEmpty(teacherAccount) &&
                    teacherAccount.equals(account)) {
                classTeacherNetworkText.setVisibility(View.GONE);
                classTeacherNetworkImg.setVisibility(View.VISIBLE);
                switch (quality) {
                    case 0:
                        classTeacherNetworkImg.setImageResource(R.mipmap.net_level_1);
                        break;
                    case 1:
                        classTeacherNetworkImg.setImageResource(R.mipmap.net_level_2);
                        break;
                    case 2:
                        classTeacherNetworkImg.setImageResource(R.mipmap.net_level_3);
                        break;
                    default:
                        break;
                }
            } else if (!StringUtils.isEmpty(selfAccount) && account.equals(selfAccount)) {
                classStudentNetworkText.setVisibility(View.GONE);
                classStudentNetworkImg.setVisibility(View.VISIBLE);
                // The two icon sets run in opposite orders: with wifiConnected, 0 shows
                // net_level_1; otherwise 0 shows student_net_3 and 2 shows student_net_1.
                if (wifiConnected) {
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
            }
        }

        @Override
        public void onProtocolIncompatible(int status) {
            courseError = "视频AV：双方协议版本不兼容onProtocolIncompatible  status=" + status;
        }


        @Override
        public void onUserJoined(String account) {
            if (AuthPreferences.getKeyUserType() == 0) {//如果自己时学生
                teacherAccount = account;
                LogUtil.tag("音视频", "自己是学生");
            }
            if (!StringUtils.isEmpty(teacherAccount) &&
                    videoBind != null) {
                videoBind.setRemoteAccount(teacherAccount);
            }
            remoteOnline = true;

            LogUtil.tag("音视频", "onUserJoined老师");
            classTeacherNetworkText.setVisibility(View.GONE);
            classTeacherNetworkImg.setVisibility(View.VISIBLE);
            // Same mode dispatch as onResume, so the teacher's video is rebound to whichever
            // renderer the current mode uses.
            if (classMode == 1) {
                showPaletteMode(false);
            } else if (classMode == 2) {
                showTeacherView();
            } else {
                showDoodleOnlyMode(false);
            }
        }

        @Override
        public void onUserLeave(String account, int event) {
            // Set by the end-class notification, so an expected leave does not show a second
            // toast.
            if (!teacherLeftClass) {
                showToast("老师已退出房间");
            }
            courseError = "视频AV：用户离开onUserLeave" + "  event=" + event + " account:" + account;
            remoteOnline = false;
            if (!TextUtils.isEmpty(teacherAccount) &&
                    teacherAccount.equals(account)) {
                teacherAccount = null;
                classTeacherNetworkText.setVisibility(View.VISIBLE);
                classTeacherNetworkImg.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(selfAccount) &&
                        videoBind != null) {
                    videoBind.setRemoteAccount(null);
                }
            }
            // Nulls every renderer slot that still holds the departed account, so later swaps do
            // not try to bind it.
            for (int i = 0; i < renderAccounts.size(); i++) {
                if (!TextUtils.isEmpty(renderAccounts.valueAt(i)) && renderAccounts.valueAt(i).equals(account)) {
                    renderAccounts.put(i, null);
                }
            }
        }


        @Override
        public void onAudioDeviceChanged(int device, Set<Integer> set, boolean b) {

        }

        @Override
        public void onAudioEffectPlayEvent(int id, int event) {

        }

        @Override
        public void onAudioEffectPreload(int id, int code) {

        }

        @Override
        public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
            return false;
        }

        @Override
        public void onAudioMixingEvent(int i) {

        }

        @Override
        public void onAudioMixingProgressUpdated(long current, long total) {

        }


        @Override
        public void onCallEstablished() {

        }

        @Override
        public void onDeviceEvent(int code, String desc) {

        }


        @Override
        public void onFirstVideoFrameAvailable(String account) {

        }

        @Override
        public void onFirstVideoFrameRendered(String account) {

        }


        @Override
        public void onLiveEvent(int code) {

        }

        @Override
        public void onLowStorageSpaceWarning(long spaceLevel) {

        }

        @Override
        public void onReportSpeaker(Map<String, Integer> map, int mixedEnergy) {

        }

        @Override
        public void onSessionStats(AVChatSessionStats stats) {

        }


        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean maybeDualInput) {
            return false;
        }

        @Override
        public boolean onVideoFrameFilter(VideoFrame videoFrame, VideoFrame[] videoFrames, VideoFilterParameter videoFilterParameter) {
            return false;
        }

        @Override
        public void onVideoFpsReported(String account, int code) {

        }

        @Override
        public void onAudioRecordingCompletion(String recordFilePath) {

        }

        @Override
        public void onAVRecordingCompletion(String account, String recordFilePath) {

        }

        @Override
        public void onAudioRecordingStart(String file) {

        }

        @Override
        public void onAVRecordingStart(String account, String file) {

        }

        @Override
        public void onTakeSnapshotResult(String account, boolean success, String file) {

        }

        @Override
        public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {

        }

        @Override
        public void onSubscribeAudioResult(int result) {
            LogUtil.e("取消订阅所有的活跃音频流", result);
        }

        @Override
        public void onUnsubscribeAudioResult(int result) {
            LogUtil.e("取消订阅所有的活跃音频流", result);
        }

        @Override
        public void onSubscribeVideoResult(String account, int streamType, int result) {
            LogUtil.e("订阅视频流回调", account + "result" + result);
        }

        @Override
        public void onUnsubscribeVideoResult(String account, int streamType, int result) {
            LogUtil.e("取消订阅视频流回调", account + "result" + result);
        }

        @Override
        public void onPublishVideoResult(int result) {
            LogUtil.e("发布视频流回调", "result" + result);
        }

        @Override
        public void onUnpublishVideoResult(int result) {
            LogUtil.e("停止发布视频流回调", "result" + result);
        }

        @Override
        public void onRemotePublishVideo(String account, int[] streamTypes) {
            for (int i = 0; i < streamTypes.length; i++) {
                LogUtil.e("当前用户发布的所有流类型", account + "---" + streamTypes[i]);
            }
        }

        @Override
        public void onRemoteUnpublishVideo(String account) {
            LogUtil.e("当远端用户停止发布视频流", account);
        }
    };
    private Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        // Parses each notification body as JSON and checks for each known key independently, so
        // one message can carry several commands.
        @Override
        public void onEvent(CustomNotification message) {
            LogUtil.tag("收到自定义通知", message.toString());


            String strData = message.getContent();
            JSONObject jsonObject = JSON.parseObject(strData);
            // A substring test decides whether the key is present before reading it; getIntValue
            // would otherwise give a value for a missing key.
            if (strData.contains("brushOpen")) {
                int brushStr = jsonObject.getIntValue("brushOpen");
                onBrushToggled(brushStr);
            }
            if (strData.contains("seekBarProgress")) {
                // The teacher's scroll position is applied through ScrollBindHelper on the seek
                // bar and courseware container, bound to the teacher's account.
                float pos = jsonObject.getIntValue("seekBarProgress");
                ScrollBindHelper.bind(seekBarMain, observaFrameLayout, teacherAccount).setScrollViewChildAt((int) pos, true);
            }
            if (strData.contains("coursewareRefresh")) {
                int refresh = jsonObject.getIntValue("coursewareRefresh");
                // Only a value of 1 forces a fresh fetch; clearing pagesLoaded makes
                // loadCoursewarePages hit the server instead of reusing the cached list.
                if (refresh == 1) {
                    pagesLoaded = false;
                    showToast("课件已更新");
                    coursewareState = 1;
                    loadCoursewarePages();
                }
            }
            if (strData.contains("outClassRoom")) {
                int courseType = jsonObject.getIntValue("outClassRoom");
                // Only outClassRoom 3 ends the class here. Other values are ignored.
                if (courseType == 3) {
                    teacherLeftClass = true;
                    showToast("老师已结束本节课程");
                    // Sessions are left first, then endReason, normalExit and remainingTime are
                    // set before exitClass finishes the activity, because onDestroy reads them in
                    // reportCourseExit.
                    leaveSession2();
                    endReason = 1;
                    normalExit = true;
                    remainingTime = 0;
                    exitClass();
                }
            }

        }
    };
    private OnlineStatusObserver onlineStatusObserver = new OnlineStatusObserver() {
        // Every network status change wipes all strokes; the returned true is handed back to
        // TransactionCenter.
        @Override
        public boolean onNetWorkChange(boolean status) {
            doodleView.clearAll();
            return true;
        }
    };

    /**
     * The custom-notification observer follows the enable flag. The online-status observer is
     * registered with TransactionCenter on each call.
     */
    private void registerObservers(boolean enable) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, enable);


        TransactionCenter.getInstance().registerOnlineStatusObserver(courseId, onlineStatusObserver);

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(com.netease.nim.musiceducation.R.color.white).fitsSystemWindows(true).init();
        NIMClient.toggleNotification(false);

        // The extras bundle is used without a null check, so the starting intent must carry these
        // keys.
        Bundle args = getIntent().getExtras();

        teacherImage = args.getString("teacherImage");
        studentImage = args.getString("studentImage");
        teacherCode = args.getString("teacherCode");
        courseId = args.getString("courseId");
        courseTime = args.getString("courseTime");
        classDuration = args.getLong("time", 0);
        systemCloseTime = args.getLong("system_close_time", 0);

        layoutManager = new CustomLayoutManagerInfinite();
        classStudentShadeLayout.setVisibility(View.VISIBLE);
        classBlackMenu.setVisibility(View.VISIBLE);
        coursewareStudentMenu.setVisibility(View.VISIBLE);
        studentFingeringMenu.setVisibility(View.VISIBLE);
        studentsBrushMenuLayout.setVisibility(View.GONE);
        microphoneMenu.setVisibility(View.GONE);
        studentModeMenu.setVisibility(View.GONE);
        doodleView.setIsDisableBrush(false);
        // The countdown starts right away from the "time" extra, independent of whether the room
        // join succeeds.
        startCountDown();
        fetchActivityConfig();
        pageImages = new ArrayList<>();
        bitmapCache = new HashMap<>();
        pagesLoaded = false;
        ScrollBindHelper.bind(seekBarMain, observaFrameLayout, teacherAccount);
        selfAccount = AuthPreferences.getUserAccount();
        // The floating video service shows the call in a small window while paused; bindService
        // returns whether the binding was started.
        serviceBound = bindService(new Intent(context, FloatingVideoService.class), videoServiceConnection, Context.BIND_AUTO_CREATE);
        doodleViewBgView.setMinimumScaleType(2);
        // These flags put the small SurfaceView's surface above the large renderer's surface,
        // which would otherwise cover it.
        smallRender.setZOrderOnTop(true);
        smallRender.setZOrderMediaOverlay(true);
        menuBtn.setVisibility(View.INVISIBLE);
        classFrames.setImageResource(R.mipmap.class_frames_off);
        // The room settings request triggers fetchCourseStartTime, the loading dialog, the RTS
        // join and the AV join, in that order.
        fetchRoomConfig();
        observeAvStates(true);
    }


    @Override
    public void loadData() {
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(context, teacherImage, classTeacherIcon);
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(context, studentImage, classStudentIcon);
        classTitle.setText(courseTime);
    }

    @Override
    public void initListeners() {
        smallRender.setOnTouchListener(smallRenderTouchListener);
        largeRender.setOnTouchListener(focusTouchListener);
        classPreviewVideo.setOnTouchListener(focusTouchListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the picture selector. Each chosen file is uploaded on its own, and the upload
        // callbacks compare their count with selectedMedia.size() to detect the last one.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectedMedia) {
                File selectedFile;
                // On API 29 and above, the path the picker copied the file to is used. Below that,
                // the compressed copy wins, then a cropped copy, and then the original path.
                if (Build.VERSION.SDK_INT >= 29)
                    selectedFile = new File(media.getAndroidQToPath());
                else if (media.isCompressed())
                    selectedFile = new File(media.getCompressPath());
                else if (!TextUtils.isEmpty(media.getCutPath()))
                    selectedFile = new File(media.getCutPath());
                else
                    selectedFile = new File(media.getPath());
                uploadImageFile(selectedFile);
            }

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate, which the base activity is expected to
        // use to set the layout from getLayoutId.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_video_class;
    }


    @Override
    public void initData2() {

    }


    @Override
    protected void onDestroy() {
        NIMClient.toggleNotification(true);
        if (doodleView != null) {
            doodleView.end();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The report is sent before leaving, so courseError and remainingTime still hold the
        // in-class values. leaveSession2 returns at once if a leave already succeeded.
        reportCourseExit();
        leaveSession2();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 上课中屏蔽返回键
    }

    @Override
    public void onFlipPage(Transaction transaction) {
        final int pageNum = transaction.getCurrentPageNum();
        LogUtil.tag("下班", transaction.getPageCount());

        showPage(pageNum);
        currentPage = pageNum;

        // The flip may arrive off the UI thread, so the page label is updated through
        // runOnUiThread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePageText(pageNum, pageCount);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (videoBind != null) {
            videoBind.showFloatView();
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
        if (paused) {
            if (videoBind != null) {
                videoBind.hideFloatView();
            }
        }
        // Reset on each resume so resizing starts from a clean state.
        zoomPending = false;
        if (classMode == 1) {
            showPaletteMode(false);
        } else if (classMode == 2) {
            showTeacherView();
        } else {
            showDoodleOnlyMode(false);
        }
    }

    @OnClick({R.id.class_mirror, R.id.class_black_menu, R.id.red_color_image, R.id.yellow_color_image, R.id.green_color_image, R.id.back_color_image, R.id.violet_color_image, R.id.blue_color_image, R.id.paint_menu,
            R.id.eraser_menu, R.id.clear_menu, R.id.screen_capture_menu, R.id.coursewareStudentCenterMenu, R.id.student_shade_relative, R.id.left_menu, R.id.right_menu, R.id.class_scaling, R.id.class_close, R.id.student_fingering_menu, R.id.class_frames})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.red_color_image:
                // Each colour passes an icon, the paint button to restyle and the stroke colour;
                // selectPaintTool stores them for the clear, eraser and menu actions.
                selectPaintTool(R.mipmap.palette_red, paintMenu, getColor(R.color.paint_red));
                break;
            case R.id.yellow_color_image:
                selectPaintTool(R.mipmap.palette_yellow, paintMenu, getColor(R.color.paint_yellow));
                break;
            case R.id.green_color_image:
                selectPaintTool(R.mipmap.palette_green, paintMenu, getColor(R.color.paint_green));
                break;
            case R.id.blue_color_image:
                selectPaintTool(R.mipmap.palette_blue, paintMenu, getColor(R.color.paint_blue));
                break;
            case R.id.back_color_image:
                selectPaintTool(R.mipmap.palette_black, paintMenu, getColor(com.netease.nim.musiceducation.R.color.black));
                break;
            case R.id.violet_color_image:
                selectPaintTool(R.mipmap.palette_purple, paintMenu, getColor(R.color.paint_purple));
                break;
            case R.id.class_black_menu:
                // Forces a fresh courseware fetch with state 2, so the "refreshed" toast is shown
                // once it loads.
                pagesLoaded = false;
                coursewareState = 2;
                loadCoursewarePages();
                break;
            case R.id.courseware_student_menu:
                selectPaintTool(paintIconRes, paintMenu, paintColor);
                PhotoDialog photoDialog = new PhotoDialog(activity, false, 100);
                photoDialog.show();
                break;
            case R.id.paint_menu:
                // Toggles the colour menu. Opening it first re-applies the current pen, which
                // hides the menu, so the visibility and selection are set again afterwards.
                if (paintMenu.isSelected()) {
                    paintMenuLayout.setVisibility(View.GONE);
                    paintMenu.setSelected(false);
                } else {
                    selectPaintTool(paintIconRes, paintMenu, paintColor);
                    paintMenuLayout.setVisibility(View.VISIBLE);
                    paintMenu.setSelected(true);
                }
                break;
            case R.id.clear_menu:
                selectPaintTool(paintIconRes, paintMenu, paintColor);
                // The current pen is restored first, so drawing continues with the same colour
                // after the clear.
                doodleView.clear();
                break;
            case R.id.screen_capture_menu:
                saveScreenshot();
                break;
            case R.id.eraser_menu:
                // Turning the eraser on sets the paint type to UnKnow and switches to erase mode;
                // turning it off restores the stored pen.
                eraserMenu.setSelected(!eraserMenu.isSelected());
                if (eraserMenu.isSelected()) {
                    doodleView.setPaintType(ActionTypeEnum.UnKnow.getValue());
                    doodleView.setEraseType();
                } else {
                    selectPaintTool(paintIconRes, paintMenu, paintColor);
                }
                break;
            case R.id.left_menu:
                // The renderer position is captured for logging before the flip; the page change
                // itself goes through previousPage/nextPage.
                layoutManager.setDragView(false);
                renderLocation = new int[2];
                smallRender.getLocationOnScreen(renderLocation);
                previousPage();

                break;
            case R.id.right_menu:
                layoutManager.setDragView(false);
                renderLocation = new int[2];
                smallRender.getLocationOnScreen(renderLocation);
                nextPage();

                break;
            case R.id.class_frames:
                // Toggles the preview between the local camera and the teacher's stream. Existing
                // renderers are detached first so a stream is never bound to two views.
                clearVideoRenders();
                if (showingTeacher) {
                    AVChatManager.getInstance().setupLocalVideoRender(classPreviewVideo, false, 2);
                    showingTeacher = false;
                    renderAccount = selfAccount;
                    classFrames.setImageResource(R.mipmap.class_frames_student);

                } else {
                    // Switching to the teacher's stream needs a known teacher account; otherwise a
                    // toast is shown and the local preview stays detached.
                    if (!StringUtils.isEmpty(teacherAccount)) {
                        classFrames.setImageResource(R.mipmap.class_frames_off);
                        AVChatManager.getInstance().setupRemoteVideoRender(teacherAccount, classPreviewVideo, false, 2);
                        showingTeacher = true;
                        renderAccount = teacherAccount;
                    } else {
                        showToast("老师不在线,不能切换");
                    }
                }
                break;
            case R.id.class_close:
                showDoodleOnlyMode(true);
                break;
            case R.id.student_fingering_menu:
                // Toggles between the palette layout and the whiteboard-only layout, resetting the
                // scaled-down flag in both directions.
                scaledDown = false;
                if (view.isSelected()) {
                    view.setSelected(false);
                    showDoodleOnlyMode(true);
                } else {
                    view.setSelected(true);
                    showPaletteMode(true);
                }
                break;
            case R.id.class_scaling:
                //缩放
                classScaling.setSelected(!view.isSelected());
                int windowHeight;
                if (view.isSelected()) {
                    scaledDown = false;
                    windowHeight = SizeUtils.dp2px(223.0F);
                } else {
                    scaledDown = true;
                    windowHeight = SizeUtils.dp2px(130.0F);
                }
                layoutMaskView(videoFingeringMaskRelative, windowHeight, 0);
                break;
            case R.id.class_mirror:
                // Trace: the first tap opens the dialog and, on confirm, turns mirroring on. The
                // second tap clears the icon and turns it off. The third tap asks again because
                // mirrorConfirmed was reset.
                if (mirrorConfirmed) {
                    if (classMirrorImg.isSelected()) {
                        classMirrorImg.setSelected(false);
                        showToast("已关闭镜像");


                    } else {
                        classMirrorImg.setSelected(true);
                    }
                    toggleMirror();
                    mirrorConfirmed = false;
                } else {
                    // Cancelling only closes the dialog, so mirroring and mirrorConfirmed stay
                    // unchanged.
                    ConfirmationDialog dialog = new ConfirmationDialog(context);
                    dialog.setDialogTitle("是否已安装专用陪练镜头？");
                    dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSure() {
                            showToast("已开启镜像");
                            mirrorConfirmed = true;
                            classMirrorImg.setSelected(true);
                            toggleMirror();
                        }
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    private void saveScreenshot() {
        // Height is the sum of the children's measured heights, so the bitmap covers the whole
        // courseware content and not just the visible window.
        int height = 0;
        for (int i = 0; i < observaFrameLayout.getChildCount(); i++) {
            height += observaFrameLayout.getChildAt(i).getMeasuredHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(observaFrameLayout.getMeasuredWidth(),
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        observaFrameLayout.draw(canvas);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        FileUtils.saveBitmap(context, bitmap);
        showToast("图片保存成功");

    }

    private void updateVideoLayout() {
        // Only palette mode (1) shows the local video strip and its 130dp mask. After the layout
        // change the board is resized without asking the teacher for a resync.
        if (classMode == 1) {
            classVideoShow.setVisibility(View.VISIBLE);
            layoutMaskView(videoFingeringMaskRelative, SizeUtils.dp2px(130.0F), 0);
        } else {
            classVideoShow.setVisibility(View.GONE);
            videoFingeringMaskRelative.setVisibility(View.GONE);
        }

        resizeDoodleView(false);
    }

    /**
     * 课程倒计时
     */
    private void startCountDown() {
        LogUtil.tag("倒計時", classDuration + "");
        // Ticks every second. The first tick under 5 minutes (300000 ms) shows the class-time
        // dialog once, guarded by remainingWarned.
        countDownTimer = new CountDownTimer(classDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                LogUtil.tag("倒計時", millisUntilFinished + "----300000");
                if (millisUntilFinished < 300000L && !remainingWarned) {
                    remainingWarned = true;
                    if (context != null)
                        new AttendClassTimeDialog(context).show();
                }

                // Example: systemCloseTime 120 triggers on the first tick under 120000 ms,
                // recording that tick's value once.
                if (millisUntilFinished < systemCloseTime * 1000 && !systemCloseWarned) {
                    lastTickMs = millisUntilFinished;
                    systemCloseWarned = true;
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * 切换镜像
     */
    private void toggleMirror() {
        // The local flag mirrors the transport-mirror parameter, so each call flips both together.
        if (mirrorEnabled) {
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, false);
            mirrorEnabled = false;
        } else {
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, true);
            mirrorEnabled = true;
        }
    }

    private void showLoading() {
        // The dialog is created once and reused by every later show.
        if (context == null)
            return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle("加载中...");

        }
        loadingDialog.show();
    }

    /**
     * 显示老师模式
     */
    private void showTeacherView() {
        // Switches to mode 2. The teacher's stream is bound to largeRender when known, and the
        // local camera always goes to smallRender; largeAccount is set to the local account so a
        // tap on smallRender can swap them.
        studentFingeringMenu.setSelected(false);
        setClassMode(2);
        classPaletteRelative.setVisibility(View.GONE);
        classPreviewVideo.setVisibility(View.GONE);
        classVideoFeame.setVisibility(View.VISIBLE);
        classPaletteBoom.setVisibility(View.GONE);
        // Old bindings are removed before new ones are set, so neither stream stays attached to a
        // hidden renderer.
        clearVideoRenders();
        largeRender.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(teacherAccount)) {
            LogUtil.e("teacherAccount", teacherAccount);
            AVChatManager.getInstance().setupRemoteVideoRender(teacherAccount, largeRender, false, 2);
            renderAccount = teacherAccount;
            renderAccounts.put(0, renderAccount);

        }
        smallRender.setVisibility(View.VISIBLE);

        AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
        largeAccount = AppCache.getAccount();
        renderAccounts.put(1, largeAccount);
        // Repeated here because largeRender was just made visible and the small surface must stay
        // above it.
        smallRender.setZOrderOnTop(true);
        smallRender.setZOrderMediaOverlay(true);

    }


    private void leaveAvRoom() {
        // Observers are removed before leaving, so leave-related callbacks do not update views of
        // a closing activity.
        registerObservers(false);
        observeAvStates(false);
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();
        AVChatManager.getInstance().leaveRoom2(roomName, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.tag("音视频", "离开房间success");
            }

            @Override
            public void onFailed(int i) {
                LogUtil.tag("音视频", "离开房间失败, code:" + i);
            }

            @Override
            public void onException(Throwable throwable) {
                LogUtil.tag("音视频", "离开房间异常:" + throwable.toString());
            }
        });
        AVChatManager.getInstance().disableRtc();


    }


    private void hideLoading() {
        // Safe to call when nothing is showing; it is called from many failure paths.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void leaveSession2() {
        // Leaves the AV room, stops RTS observation, leaves the RTS session and unbinds the
        // floating service.
        if (sessionLeft) {
            return;
        }
        leaveAvRoom();
        observeRtsStates(false);
        RTSManager2.getInstance().leaveSession(courseId, new RTSCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.tag("音视频", "离开rts会话成功");
                // Only RTS success marks the session left. After a failure, the next call runs the
                // whole teardown again.
                sessionLeft = true;
            }

            @Override
            public void onFailed(int i) {
                LogUtil.tag("音视频", "离开音视频会话失败会话失败, code:" + i);
            }

            @Override
            public void onException(Throwable throwable) {
                LogUtil.tag("音视频", "音视频会话异常:" + throwable.toString());
            }
        });
        unbindVideoService();
    }

    /**
     * 上一页
     */
    private void previousPage() {
        if (doodleView != null) {
            // Stays at page 1 with a toast. Otherwise the flip is sent to the teacher before the
            // local page is shown.
            if (currentPage <= 1) {
                currentPage = 1;
                showToast("已经到首页了");
            } else {
                currentPage--;
                // The flip goes out through the doodle board so the teacher's board turns to the
                // same page.
                doodleView.sendFlipData("0", currentPage, pageCount, 1);
                showPage(currentPage);
            }

        }
    }

    /**
     * 下一页
     */
    private void nextPage() {
        if (doodleView != null) {
            // Example: with pageCount 3 and currentPage 3, a tap only shows the toast; at page 2
            // it sends the flip to 3 and shows it.
            if (currentPage >= pageCount) {
                showToast("已经到最后一页了");
            } else {
                currentPage++;
                doodleView.sendFlipData("0", currentPage, pageCount, 1);
                showPage(currentPage);

            }

        }
    }


    private void fetchActivityConfig() {
        // helpEnabled becomes true only when the response has student_is_on equal to "yes". An
        // empty response clears it, which decides whether exitClass opens the help dialog.
        HashMap<String, String> map = new HashMap<>();
        map.put("key", "activity_setting");
        HttpRequest.getInstance().post(Constant.OPEN_ACTIVITY, map, "活动弹窗", new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response)) {

                    helpConfig = JsonUtils.fromJson(response, Help.class);

                    if (!StringUtils.isEmpty(helpConfig.getStudent_is_on())) {

                        helpConfig = JsonUtils.fromJson(response, Help.class);

                        if (helpConfig.getStudent_is_on().equals("yes")) {

                            helpEnabled = true;

                        } else {

                            helpEnabled = false;
                        }
                    }
                } else {
                    helpEnabled = false;
                }
            }
        });
    }

    private void submitCoursewareImages() {
        // Runs after the last upload callback. It appends the new addresses to the page list,
        // recomputes pageCount, re-shows the current page, tells the teacher to refresh, and
        // resets the upload state.
        HashMap<String, String> map = new HashMap<>();
        map.put("courseid", courseId);
        map.put("img", uploadedImages);
        HttpRequest.getInstance().post(Constant.ADD_ANNEX, map, new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);

                if (pageImages == null) {
                    pageImages = new ArrayList<>();
                }
                // Example: uploadedImages "a,b,c" adds three pages, so a list of 2 pages grows to
                // 5 and pageCount becomes 5.
                String img[] = uploadedImages.split(",");

                pageImages.addAll(Arrays.asList(img));

                if (pageImages != null && pageImages.size() > 0) {
                    pageCount = pageImages.size();

                } else {
                    pageCount = 1;
                }
                // 設置課件頁數
                doodleView.setZoomSize(pageCount);

                // Delayed 200ms so setZoomSize is applied before the page is laid out again.
                getHandler().postDelayed(() -> showPage(currentPage), 200);

                HashMap<String, Integer> hashMap = new HashMap<>();
                hashMap.put("coursewareRefresh", 1);

                // Tells the teacher to reload the courseware; the same key makes this activity
                // reload when it receives it.
                sendCustomNotification2(hashMap);
                showToast("课件已更新");
                // The counter, list and address string are reset on success and on error, so the
                // next picker result starts from zero.
                uploadCount = 0;
                selectedMedia = null;
                uploadedImages = "";

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                uploadCount = 0;
                selectedMedia = null;
                uploadedImages = "";
            }
        });
    }

    private void fetchRoomConfig() {
        // The room settings response also replaces courseId with the server's value and supplies
        // roomName, which both joins below need.
        HashMap<String, String> map = new HashMap<>();
        map.put("courseid", courseId);
        map.put("type", "1");

        HttpRequest.getInstance().post(Constant.GET_ROOM_SET, map, "课程倒计时", new JsonCallback<CourseRoom>(this, true) {
            @Override
            public void onResponse(CourseRoom response, int id) {
                super.onResponse(response, id);
                courseRoom = response;
                courseId = courseRoom.getCourseid();
                roomName = courseRoom.getRoom_name();
                // Loading is shown before both joins; each join's success or failure callback
                // hides it.
                fetchCourseStartTime();
                showLoading();
                joinRtsSession();
                joinAvRoom();
            }
        });

    }

    private void initDoodleBoard() {
        // Runs after joining the RTS session. It starts RTS observation, picks red as the default
        // pen, and initialises the board for this course with this activity as flip listener.
        LogUtil.tag("音视频", "涂鸦成功");
        observeRtsStates(true);

        registerObservers(true);


        // These defaults are what the clear, eraser and menu actions restore until another colour
        // is chosen.
        paintIconRes = R.mipmap.palette_red;
        paintColor = getColor(R.color.paint_red);


        // The path action type is registered before init so incoming path transactions can be
        // rebuilt on the board.
        SupportActionType.getInstance().addSupportActionType(ActionTypeEnum.Path.getValue(), MyPath.class);

        doodleView.init(courseId, null, PaletteDoodleView.Mode.BOTH, paintColor, context, this); //涂鸦板实例化

        // Posted so classRelative is laid out before it is drawn into the board's background
        // bitmap.
        doodleView.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Bitmap viewBitmap = BitmapUtils.getViewBitmap(classRelative);
                        doodleView.setBgBitmap(viewBitmap);
                    }
                });
            }
        });
    }


    /**
     * 加入视频房间
     */
    private void joinAvRoom() {
        AVChatManager.getInstance().enableRtc();
        // Enables RTC, sets audio and video parameters, sets up the camera capturer and local
        // preview, and joins the room; success switches to the teacher layout.
        AVChatParameters parameters = new AVChatParameters();
        parameters.set(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
        AVChatManager.getInstance().setChannelProfile(1);
        parameters.set(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL, "audio_effect_mode_sdk_builtin_priority");
        // Server recording flags and mode come from the room settings; with no settings, none of
        // these keys are set.
        if (courseRoom != null) {
            if (courseRoom.getMain_video() == 1) {
                parameters.set(AVChatParameters.KEY_SERVER_VIDEO_RECORD, true);
            } else {
                parameters.set(AVChatParameters.KEY_SERVER_VIDEO_RECORD, false);
            }
            if (courseRoom.getMain_audio() == 1) {
                parameters.set(AVChatParameters.KEY_SERVER_AUDIO_RECORD, true);
            } else {
                parameters.set(AVChatParameters.KEY_SERVER_AUDIO_RECORD, false);
            }
            if (courseRoom.getRecord_type() == 0) {
                parameters.set(AVChatParameters.KEY_SERVER_RECORD_MODE, 0);
            } else if (courseRoom.getRecord_type() == 1) {
                parameters.set(AVChatParameters.KEY_SERVER_RECORD_MODE, 1);
            } else if (courseRoom.getRecord_type() == 2) {
                parameters.set(AVChatParameters.KEY_SERVER_RECORD_MODE, 2);
            }
            if (AuthPreferences.getKeyUserType() == 1) {
                parameters.set(AVChatParameters.KEY_SERVER_RECORD_SPEAKER, true);
            }

        }
        parameters.set(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);
        parameters.set(AVChatParameters.KEY_VIDEO_MAX_BITRATE, 5);
        parameters.set(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 1);
        parameters.set(AVChatParameters.KEY_VIDEO_QUALITY, 5);
        parameters.set(AVChatParameters.KEY_VIDEO_PREVIEW_QUALITY, 5);
        AVChatManager.getInstance().setParameters(parameters);
        AVChatManager.getInstance().enableVideo();
        AVChatManager.getInstance().startVideoPreview();

        // The capturer is kept so tap-to-focus can set focus and metering areas later.
        cameraCapturer = AVChatVideoCapturerFactory.createCameraPolicyCapturer(true);
        AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        AVChatManager.getInstance().setVideoQualityStrategy(2);
        AVChatManager.getInstance().setVideoQualityStrategy(1);
        AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
        AVChatManager.getInstance().startVideoPreview();
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        AVChatManager.getInstance().joinRoom2(roomName, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {

                LogUtil.tag("音视频", "加入房间成功");
                LogUtil.tag("音视频", "房间" + AuthPreferences.getKeyUserType() + "");
                // The chat id from the join result is stored, and speaker reporting is enabled
                // only once the room is joined.
                chatId = data.getChatId();
                AVChatParameters parameters = new AVChatParameters();
                parameters.setBoolean(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
                AVChatManager.getInstance().setParameters(parameters);
                AVChatManager.getInstance().stopPlayCapturedAudio();


                showTeacherView();
                hideLoading();

            }

            @Override
            public void onFailed(int code) {
                // Code 408 logs out and back in, and reLoginNim retries this join on success;
                // other codes are only logged.
                if (code == 408) {
                    reLoginNim(1);
                } else {
                    LogUtil.tag("音视频", "加入房间失败, code:" + code);
                }
                hideLoading();

            }

            @Override
            public void onException(Throwable throwable) {
                LogUtil.tag("音视频", "加入房间异常:" + throwable.toString());
                hideLoading();
            }

        });
    }

    private void joinRtsSession() {
        // Joins the whiteboard session for this course. Success builds the board on the UI thread;
        // 404 creates the session and retries; 408 re-logs in and retries.
        RTSManager2.getInstance().joinSession(courseId, false, new RTSCallback<RTSData>() {
            @Override
            public void onSuccess(RTSData data) {

                RTSOptions rtsOptions = new RTSOptions()
                        .setRecordAudioTun(true)
                        .setRecordDataTun(true);

                LogUtil.tag("音视频", "加入房间成功");
                // 业务成功回调
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initDoodleBoard();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                LogUtil.tag("音视频", "加入房间失败, code:" + code);
                if (code == 404) {
                    createRtsSession();
                } else if (code == 408) {
                    reLoginNim(2);
                } else {
                    showToast("加入房间失败");
                }
                hideLoading();
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.tag("音视频", "加入房间, exception:" + exception.toString());
                hideLoading();
            }
        });
    }

    /**
     * 清除渲染器的画面
     */
    private void clearVideoRenders() {
        // Renderers are detached only for accounts that are known; an empty teacherAccount or
        // largeAccount leaves that slot as it was.
        if (!TextUtils.isEmpty(teacherAccount)) {
            AVChatManager.getInstance().setupRemoteVideoRender(teacherAccount, null, false, 0);
            renderAccounts.put(0, null);
        }

        if (!TextUtils.isEmpty(largeAccount)) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
            renderAccounts.put(1, null);
        }
    }

    private void fetchCourseStartTime() {
        // The request is sent only while courseStarted is false, and the response is not used
        // here.
        if (!courseStarted) {
            HashMap<String, String> map = new HashMap<>();
            map.put("courseid", courseId);
            HttpRequest.getInstance().post(Constant.COURSE_STARTTIME, map, new JsonCallback<String>(this, false) {
                @Override
                public void onResponse(String response, int id) {
                    super.onResponse(response, id);

                }
            });
        }
    }

    private void createRtsSession() {
        // After a create, this retries the join. Failure code 417 also leads to a join; any other
        // failure only hides the loading dialog.
        RTSManager2.getInstance().createSession(courseId, "music", new RTSCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.tag("音视频", "创建白板房间成功");
                joinRtsSession();
            }

            @Override
            public void onFailed(int code) {
                if (code == 417) {
                    joinRtsSession();
                } else {
                    hideLoading();
                }
                LogUtil.tag("音视频", "创建房间会话失败, code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                hideLoading();
            }
        });
    }

    private void unbindVideoService() {
        // unbindService throws if the connection is not bound, so the flag is cleared first and
        // checked on each call.
        if (videoServiceConnection != null && serviceBound) {
            serviceBound = false;
            unbindService(videoServiceConnection);
        }
    }

    private void loadCoursewarePages() {
        // With pages already loaded, this only re-shows the current page after 200ms. Otherwise it
        // fetches the page URLs, then sets pageCount and the board's zoom slots before showing the
        // page.
        if (pagesLoaded) {
            getHandler().postDelayed(() -> {
                showPage(currentPage);
            }, 200);
        } else {
            // 加载课件地址
            HashMap<String, String> map = new HashMap<>();
            map.put("course_id", courseId);
            HttpRequest.getInstance().post(Constant.COURSE_COUNT_DOWN, map, "课程倒计时", new JsonCallback<CourseCountDown>(this, false) {


                @Override
                public void onResponse(CourseCountDown response, int id) {
                    super.onResponse(response, id);
                    pagesLoaded = true;
                    pageImages = new ArrayList<>();
                    // The server list replaces the old one, and an empty or null list leaves
                    // pageCount at 1.
                    pageImages = response.getImg();

                    if (pageImages != null && pageImages.size() > 0) {
                        pageCount = pageImages.size();
                    } else {
                        pageCount = 1;
                    }
                    // 設置課件頁數
                    doodleView.setZoomSize(pageCount);

                    if (coursewareState == 2) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("课件已刷新");
                            }
                        });
                    }

                    // Showing the page is delayed so setZoomSize takes effect first; showPage also
                    // checks that currentPage still fits the new count.
                    getHandler().postDelayed(() -> {
                        showPage(currentPage);
                    }, 200);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);

                }
            });
        }
    }

    /**
     * 上报课程退出记录
     */
    private void reportCourseExit() {
        HashMap<String, String> map = new HashMap<>();
        // Builds a JSON summary of how the class ended and posts it as the course log. Example: a
        // teacher-ended class gives the automatic-end label and a remaining time of 0.
        map.put("courseType", "student");
        if (normalExit) {
            if (endReason == 1) {
                map.put("isCourseNormal", "课程正常结束自动挂断");
            } else if (endReason == 2) {
                map.put("isCourseNormal", "课程正常结束手动挂断");
            }
        } else {
            map.put("isCourseNormal", "课程异常结束");
        }
        map.put("userName", SPUtils.getInstance().getString("userName"));
        // Raw remaining milliseconds, sent next to the formatted values below.
        map.put("closeCourseTime", remainingTime + "");
        map.put("closeTime", "上课总时间：" + TimeUtils.formatTime(classDuration));
        map.put("courseError", courseError);
        map.put("restCourse", "课程剩余时间：" + TimeUtils.formatTime(remainingTime));
        String content = JsonUtils.toJson(map);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("courseid", courseId);
        dataMap.put("content", content);
        dataMap.put("client", "Android");
        HttpRequest.getInstance().post(Constant.COURSE_LOG, dataMap, "记录课程退出接口", new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
            }
        });
    }

    /**
     * 退出课堂
     */
    public void exitClass() {
        if (helpEnabled) {
            // helpConfig is non-null here because helpEnabled is only set true after it is parsed.
            // The help page gets the user id, course id and fixed role parameters.
            Bundle bundle = new Bundle();
            String userId = SPUtils.getInstance().getString("userId");
            bundle.putString("actUrl", helpConfig.getAct_url() + "?userid=" + userId + "&courseid=" + courseId + "&is_teacher=student&is_master=1v1");
            bundle.putString("actImage", helpConfig.getAct_image());

            launchActivityWithExtras(context, HelpDialog.class, bundle);
            overridePendingTransition(R.anim.image_scale_in, R.anim.image_scale_out);
        }
        // Finishes in both cases, which leads to onDestroy and the exit report.
        finishCurrent();

    }

    private void reLoginNim(final int roomType) {
        // The current login is dropped and restored with the stored token. On success, roomType 1
        // re-joins the AV room and any other value re-joins the RTS session.
        NIMSDK.getAuthService().logout();
        LoginInfo info = new LoginInfo(selfAccount, SPUtils.getInstance().getString("rm_token"));
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        if (roomType == 1) {
                            joinAvRoom();
                        } else {
                            joinRtsSession();
                        }
                    }

                    @Override
                    public void onFailed(int code) {

                        LogUtil.e("tag", "异常" + code);
                        showToast("进入房间失败，请重新尝试");
                        // A failed or thrown login closes the class screen, since neither room can
                        // be joined.
                        finishCurrent();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.tag("异常", exception.toString());
                        showToast("登录异常，请重新进入APP");
                        finishCurrent();
                    }
                };
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

    private void showPaletteMode(boolean isStudent) {
        // Switches to mode 1. It reloads the courseware, shows the local camera in
        // classPreviewVideo, hides both swap renderers and sets largeAccount to teacherAccount.
        setClassMode(1);
        classPaletteRelative.setVisibility(View.VISIBLE);
        updateVideoLayout();
        showingTeacher = false;
        classFrames.setImageResource(R.mipmap.class_frames_student);
        coursewareState = 1;
        // State 1 means the courseware loads without the refresh toast.
        loadCoursewarePages();
        classScaling.setSelected(false);
        studentFingeringMenu.setSelected(true);
        addClassStyleMenu.setSelected(false);
        doodleView.onResume();
        moreCard.setVisibility(View.GONE);
        classVideoFeame.setVisibility(View.GONE);
        classPaletteBoom.setVisibility(View.VISIBLE);

        classPreviewVideo.setVisibility(View.VISIBLE);
        if (smallRender != null) {
            smallRender.setVisibility(View.GONE);
            largeRender.setVisibility(View.GONE);

        }


        // The stored bindings are cleared before the local camera moves to the preview view;
        // without a known own account the preview stays empty.
        clearVideoRenders();
        if (!StringUtils.isEmpty(selfAccount)) {
            AVChatManager.getInstance().setupLocalVideoRender(classPreviewVideo, false, 2);
            renderAccount = selfAccount;
            renderAccounts.put(0, renderAccount);
        }
        largeAccount = teacherAccount;

    }

    private void showDoodleOnlyMode(boolean isStudent) {
        // Mode 0 hides every video view and leaves only the board; the existing renderer bindings
        // are not cleared here.
        setClassMode(0);
        updateVideoLayout();
        classScaling.setSelected(false);
        studentFingeringMenu.setSelected(false);
        if (smallRender != null) {
            smallRender.setVisibility(View.GONE);
        }
        classPreviewVideo.setVisibility(View.GONE);
        classVideoFeame.setVisibility(View.GONE);
        classPaletteBoom.setVisibility(View.VISIBLE);
        doodleView.onResume();
    }

    private void observeRtsStates(boolean enable) {
        RTSManager2.getInstance().observeChannelState(courseId, channelStateObserver, enable);
        RTSManager2.getInstance().observeReceiveData(courseId, tunDataObserver, enable);
    }

    private void swapRenderViews(String fromAccount, String toAccount) {
        // Detaches both accounts, then binds fromAccount to the full-screen renderer and toAccount
        // to the other one. The local account uses the local render call and slot 1; the remote
        // account uses slot 0.
        clearRenderViews(fromAccount, toAccount);
        // The only caller passes largeAccount first, so fullScreenRender is largeRender.
        AVChatSurfaceViewRenderer fullScreenRender =
                fromAccount.equals(largeAccount) ? largeRender : smallRender;
        AVChatSurfaceViewRenderer preViewRender =
                fullScreenRender == smallRender ? largeRender : smallRender;

        if (fromAccount.equals(AppCache.getAccount())) {
            AVChatManager.getInstance().setupLocalVideoRender(fullScreenRender, false, 2);
            renderAccounts.put(1, fromAccount);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(fromAccount, fullScreenRender, false, 2);
            renderAccounts.put(0, fromAccount);
        }
        if (toAccount.equals(AppCache.getAccount())) {
            AVChatManager.getInstance().setupLocalVideoRender(preViewRender, false, 2);
            renderAccounts.put(1, toAccount);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(toAccount, preViewRender, false, 2);
            renderAccounts.put(0, toAccount);
        }
    }

    private void resizeDoodleView(boolean syncRemote) {
        // Does nothing while the courseware container is hidden. The 250ms delay lets the new
        // layout be measured before sizes are read.
        if (observaFrameLayout.getVisibility() == View.VISIBLE) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) doodleView.getLayoutParams();
                    int height = observaFrameLayout.getMeasuredHeight();
                    int width = observaFrameLayout.getMeasuredWidth();
                    // With courseware pages, the board takes the background image's height so
                    // strokes can cover a page taller than the window.
                    if (pageImages != null && pageImages.size() > 0) {
                        height = doodleViewBgView.getMeasuredHeight();
                    }
                    params.height = height;


                    doodleView.setLayoutParams(params);
                    doodleView.postInvalidate();
                    doodleView.setBitmapHeight(width, height);

                    doodleView.setViewZoom(width, height);

                    seekBarMain.setProgress(0);
                    seekBarMain.setVisibility(View.GONE);
                    float zoomHeight = height;
                    // With syncRemote set, a height that differs from the page's stored zoom
                    // updates the zoom, clears the strokes and asks the teacher to resend them so
                    // they redraw at the new size.
                    if (doodleView.getZoom(currentPage) != zoomHeight
                            && syncRemote) {
                        zoomPending = true;
                        doodleView.setZoom(currentPage, width, zoomHeight);
                        doodleView.clearAll();
                        zoomChanged = true;
                        List<Transaction> transactionsBatch = new ArrayList<>(1);
                        Transaction syncRequestTransaction = new Transaction().makeSyncRequestTransaction();
                        transactionsBatch.add(syncRequestTransaction);
                        TransactionCenter.getInstance().sendToRemote(courseId, teacherAccount, transactionsBatch);
                    } else {
                        zoomChanged = false;
                    }
                    ScrollBindHelper.bind(seekBarMain, observaFrameLayout, teacherAccount)
                            .setScrollViewChildAt(0);
                    // Example: container 800px and page 1600px show the seek bar for scrolling; a
                    // page of 600px hides it.
                    if (height > observaFrameLayout.getMeasuredHeight()) {
                        seekBarMain.setVisibility(View.VISIBLE);
                    } else {
                        seekBarMain.setVisibility(View.GONE);
                    }

                }
            }, 250);


        }
    }

    private void observeAvStates(boolean enable) {
        // Registers or removes both the AV state observer and the control-command observer
        // together.
        AVChatManager.getInstance().observeAVChatState(avChatStateObserver, enable);
        AVChatManager.getInstance().observeControlNotification(controlObserver, enable);
    }

    private void showPage(final int pageIndex) {
        // An empty list or an index outside 1..pageCount only resizes the board, and that is
        // skipped in mode 2.
        if (pageImages == null || pageImages.size() == 0 || pageIndex < 1 || pageIndex > pageCount) {
            if (classMode != 2) {
                resizeDoodleView(true);
            }
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page numbers are 1-based, so page 1 reads index 0.
                String imageUrl = pageImages.get(pageIndex - 1);
                Glide.with(context).download(imageUrl).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        doodleViewBgView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                        // The board is resized only after the image file is set, so the size
                        // reflects the new page.
                        resizeDoodleView(true);
                    }
                });
                updatePageText(pageIndex, pageCount);
                LogUtil.tag("音视频", "位置信息，index：" + pageIndex);
                if (renderLocation != null) {
                    LogUtil.tag("音视频", "位置信息，pos" + renderLocation[0] + "--" + renderLocation[1]);

                }

            }
        });
    }

    private void updatePageText(int currentIndex, int totalIndex) {
        // Example: page 2 of 5 shows "2/5 页".
        String pageStr = currentIndex + "/" + totalIndex;
        pageText.setText(String.format("%s 页", pageStr));
    }

    private void clearRenderViews(String accountA, String accountB) {
        // Both slots are cleared, and each account is detached through the local or remote call
        // depending on whether it is the logged-in account.
        renderAccounts.put(0, null);
        renderAccounts.put(1, null);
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

    private void onBrushToggled(int brushStr) {
        // Value 0 shows the shade over the student area and passes false to setIsDisableBrush; any
        // other value hides the shade and passes true.
        if (brushStr == 0) {
            showToast("老师已关闭你的画笔");
            doodleView.setIsDisableBrush(false);
            classStudentShadeLayout.setVisibility(View.VISIBLE);
        } else {
            showToast("老师已开启你的画笔");
            classStudentShadeLayout.setVisibility(View.GONE);
            doodleView.setIsDisableBrush(true);
        }
    }

    private void setClassMode(int classMode) {
        this.classMode = classMode;
        if (AuthPreferences.getKeyUserType() != 0) {
            if (classMode == 1) {
                TextUtils.isEmpty(selfAccount);
            }

        }
    }

    private void selectPaintTool(int paintIcon, Button paintButton, int paintColor) {
        // Icon and colour are stored even when the icon is -1, but then nothing else happens. That
        // covers the window before initDoodleBoard sets the defaults.
        this.paintIconRes = paintIcon;
        this.paintColor = paintColor;
        if (this.paintIconRes == -1) {
            return;
        }
        // Restyles the paint button with the icon and colour, switches the board back to path
        // drawing, and closes the colour menu.
        paintButton.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(paintIcon), null, null);
        paintButton.setTextColor(paintColor);
        // 重置画笔
        doodleView.setPaintType(ActionTypeEnum.Path.getValue());
        doodleView.setPaintColor(paintColor);
        doodleView.setPaintSize();
        paintMenuLayout.setVisibility(View.GONE);
        paintMenu.setSelected(false);
    }


    private void layoutMaskView(View pView, int pHeight, int PmarginTop) {
        // Stretches the view to classRelative's width. A height or top margin of 0 or less keeps
        // the view's current value.
        pView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pView.getLayoutParams();
        params.width = classRelative.getMeasuredWidth();
        if (pHeight > 0) {
            params.height = pHeight;
        }

        if (PmarginTop > 0) {
            params.topMargin = PmarginTop;

        }
        pView.setLayoutParams(params);
        // Posted so the seek bar check runs after the new layout is measured.
        observaFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                if (doodleViewBgView.getMeasuredHeight() > observaFrameLayout.getMeasuredHeight()) {
                    seekBarMain.setVisibility(View.VISIBLE);
                } else {
                    seekBarMain.setVisibility(View.GONE);
                }
            }
        });


    }


    private View.OnTouchListener focusTouchListener = new View.OnTouchListener() {
        // Tap-to-focus for the local camera. It sets focus and metering at the tap point and shows
        // a 45dp marker centred horizontally on the tap and raised by 1.5 marker sizes.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (StringUtils.isEmpty(renderAccount)) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                // Focus only makes sense on the local camera, so it is ignored while the teacher's
                // stream is shown.
                if (cameraCapturer != null && renderAccount.equals(selfAccount)) {
                    float[] location = {event.getRawX(), event.getRawY()};
                    cameraCapturer.setMeteringAreas(location[0], location[1]);
                    cameraCapturer.setFocusAreas(location[0], location[1]);
                    float[] windowPos = {location[0] - SizeUtils.dp2px(45F) / 2,
                            location[1] - SizeUtils.dp2px(45F) * 1.5f};
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SizeUtils.dp2px(45F), SizeUtils.dp2px(45F));
                    params.topMargin = (int) windowPos[1];
                    params.leftMargin = (int) windowPos[0];
                    focusingView.setLayoutParams(params);
                    focusingView.setVisibility(View.VISIBLE);
                    focusStartTime = System.currentTimeMillis();

                    // Each tap schedules a hide after 3000ms, and the marker is hidden only if no
                    // newer tap came in between. Example: taps at 0 and 1000ms; the first check
                    // sees 2000 ≤ 2800 and keeps it, the second sees 3000 and hides it.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lastFocusTime = System.currentTimeMillis();
                            if (lastFocusTime - focusStartTime > 2800) {
                                focusingView.setVisibility(View.GONE);
                            }
                        }
                    }, 3000);
                }
            }
            return true;
        }
    };
    /**
     * Offset of the finger from the small preview's top-left corner, set on touch down and used
     * for every move.
     */
    private int touchOffsetY;
    private int touchOffsetX;

    //上传课件图片
    private void uploadImageFile(File file) {

        // Uploads one file. Both the success and error callbacks advance uploadCount, and the
        // callback that brings it to selectedMedia.size() triggers the submit.
        HttpRequest.getInstance().postFileFormBody(Constant.UPLOAD_FILE, file, "2", new JsonCallback<UploadImage>(this, false) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Failed uploads still count, so the submit fires with the addresses that
                // succeeded.
                uploadCount++;
                if (uploadCount == selectedMedia.size()) {
                    submitCoursewareImages();
                }
            }

            @Override
            public void onResponse(UploadImage response, int id) {
                super.onResponse(response, id);
                if (response == null) {
                    return;
                }
                uploadCount++;
                if (uploadCount == selectedMedia.size()) {
                    // The callback that arrives last adds no trailing comma, whichever file it is.
                    // Example: three uploads give "a,b,c".
                    uploadedImages += response.getAddress();
                    submitCoursewareImages();
                } else {
                    uploadedImages += response.getAddress() + ",";
                }
            }
        });
    }

    /**
     * Sends a map as JSON in a peer-to-peer notification to the teacher, with push and unread
     * counting off.
     */
    private void sendCustomNotification2(HashMap imgAdress) {

        // This adds the "id" key to the caller's map before serialising it.
        imgAdress.put("id", -100);
        CustomNotification customNotification4 = new CustomNotification();
        customNotification4.setSessionId(teacherAccount);
        customNotification4.setSessionType(SessionTypeEnum.P2P);
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;

        customNotification4.setConfig(config);
        customNotification4.setContent(JsonUtils.toJson(imgAdress));
        LogUtil.e("发送自定义消息", JsonUtils.toJson(imgAdress));
        NIMClient.getService(MsgService.class).sendCustomNotification(customNotification4);

    }

    /**
     * Set by the picker result and reset after each submit; the upload callbacks use its size to
     * spot the last response.
     */
    private List<LocalMedia> selectedMedia = null;
    /**
     * Number of upload callbacks received for the current selection, counting both successes and
     * failures.
     */
    private int uploadCount = 0;
}
