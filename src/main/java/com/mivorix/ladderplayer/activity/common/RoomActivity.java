/*
 * Runs a one-to-one lesson room in which a teacher (user type 1) and a student (user type 0) share
 * a whiteboard over courseware images and a two-way video call. initView reads the intent extras,
 * starts the lesson countdown and requests the room settings. When those arrive, the code creates
 * or joins the RTS whiteboard session, initialises the DoodleView and joins the AV room, which
 * opens in the video layout. The teacher picks one of three layouts (document, doodle with a small
 * video strip, full video) and sends control commands so the student's screen follows. The
 * countdown drives the five-minute warning, the hang-up button, overtime and the end report, and
 * onDestroy leaves both sessions and uploads a course log.
 */
package com.mivorix.ladderplayer.activity.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.CourseCountDown;
import com.mivorix.ladderplayer.Entity.CourseRoom;
import com.mivorix.ladderplayer.Entity.Help;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.service.FloatingVideoService;
import com.mivorix.ladderplayer.ui.dialog.AttendClassTimeDialog;
import com.mivorix.ladderplayer.ui.dialog.ClassRunOvertimeDialog;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.dialog.CourseFinishDialog;
import com.mivorix.ladderplayer.ui.dialog.HelpDialog;
import com.mivorix.ladderplayer.ui.dialog.LoadingDialog;
import com.mivorix.ladderplayer.ui.view.CustomLayoutManagerInfinite;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nim.musiceducation.app.AppCache;
import com.netease.nim.musiceducation.common.utils.ScreenUtil;
import com.netease.nim.musiceducation.doodle.ActionTypeEnum;
import com.netease.nim.musiceducation.doodle.DoodleView;
import com.netease.nim.musiceducation.doodle.OnlineStatusObserver;
import com.netease.nim.musiceducation.doodle.SupportActionType;
import com.netease.nim.musiceducation.doodle.Transaction;
import com.netease.nim.musiceducation.doodle.TransactionCenter;
import com.netease.nim.musiceducation.doodle.action.MyPath;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatControlCommand;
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间类
 */
public class RoomActivity extends UIBaseActivity implements DoodleView.FlipListener {
    /**
     * Tapping this button hides it, swaps the title-bar icon and switches to the document layout
     * (see onViewClicked).
     */
    @BindView(R.id.switch_cameras_img)
    ImageView switchCamerasImg;
    //关闭视频通话
    @BindView(R.id.video_hang_up)
    ImageView videoHangUp;
    //画中画布局
    private LinearLayout pipLayout;
    //大视频布局
    private LinearLayout mainVideoLayout;

    //红
    private View redBtn;
    //黄
    private View yellowBtn;
    //绿
    private View greenBtn;
    //紫
    private View purpleBtn;
    //蓝
    private View blueBtn;

    //撤销
    private View undoBtn;
    //清屏
    private View clearBtn;

    /**
     * Opens drawMenu through navClickListener.
     */
    private View showMenuBtn;
    //绘图工具
    private ViewGroup toolPanel;
    //上一页
    private View prevBtn;
    //下一页
    private View nextBtn;
    //向后
    private View backBtn;
    //签批图表
    private ViewGroup drawMenu;
    //页面文字
    private TextView pageText;
    //切换模式
    private View studentModeBtn;
    //切换老师模式图标
    @BindView(R.id.student_mode_img)
    ImageView studentModeImg;
    /**
     * Shown only for the teacher, and only in the document and doodle-with-video layouts; hidden
     * in the video layout.
     */
    @BindView(R.id.menu_btn)
    RelativeLayout menuBtn;
    //小窗布局
    @BindView(R.id.small_video_liner)
    LinearLayout smallVideoLiner;
    //小窗自定义Recycle
    @BindView(R.id.small_video_custom)
    RecyclerView smallVideoCustom;
    // 课件图片
    private ImageView pageImage;
    /**
     * 1-based page count of the courseware, replaced by the size of the image list on each image
     * response and set to 1 when the list is empty or null, so it never drops below 1 in this
     * class.
     */
    private int pageCount = 1;
    /**
     * 1-based page currently shown; previousPage and nextPage keep it between 1 and pageCount, and
     * onFlipPage copies it from remote flips.
     */
    private int currentPage = 1;
    // 白板网络状态监听
    private OnlineStatusObserver onlineObserver = new OnlineStatusObserver() {
        // Called by TransactionCenter when the whiteboard link changes. On reconnect it sends a
        // sync-prepare message, then posts the full sync data 50 ms later on the handler, so the
        // data follows the prepare message. On loss it clears every stroke locally.
        @Override
        public boolean onNetWorkChange(boolean netWorkEnabled) {
            if (netWorkEnabled) {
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
     * Distance from the finger to the picture-in-picture view's top-left corner, captured on
     * ACTION_DOWN, so a drag keeps the view under the same grip point instead of snapping its
     * corner to the finger.
     */
    private int touchOffsetX;
    private int touchOffsetY;
    //课程id
    private String courseId;
    //白板ID
    private String roomId;
    //白板
    private DoodleView doodleView;

    // 画线背景集合
    private HashMap<View, Integer> selectedBgMap = new HashMap<>();
    /**
     * Plain background for each colour button. The keys are the views found in initViews, so
     * initData must run after it; with null views all five entries would fall onto one null key
     * and the colour picker would lose four buttons.
     */
    private HashMap<View, Integer> bgMap = new HashMap<>();
    /**
     * Paint colour per colour button, passed to DoodleView.setPaintColor when a button is tapped.
     */
    private HashMap<View, Integer> colorMap = new HashMap<>();

    /**
     * Maps slot REMOTE_RENDER (0) and LOCAL_RENDER (1) to the account whose stream is bound to
     * that renderer; a null or empty value means nothing is bound. clearRenderers, bindRenderers
     * and onUserLeave keep it in step with the SDK bindings.
     */
    private SparseArray<String> renderAccounts = new SparseArray<>();
    // 悬浮视频服务
    private FloatingVideoService.VideoBind videoBind;
    /**
     * Holds the result of bindService; unbindVideoService checks it so the service is unbound
     * once.
     */
    private boolean serviceBound = false;
    /**
     * Lets the teacher's first successful RTS connect broadcast a flip to page 1, while later
     * connects go through TransactionCenter.onNetWorkChange instead.
     */
    private boolean firstConnect = true;
    /**
     * Set in onPause so onResume knows the floating window may be showing and hides it.
     */
    private boolean paused = false;

    /**
     * Cleared by onUserLeave and set again by onUserJoined; while false a tap on the
     * picture-in-picture view does not swap the streams.
     */
    private boolean peerOnline = true;
    /**
     * Screen position of the small video strip, captured on each page-turn button press and only
     * written to the log by loadPage.
     */
    private int[] locationOnScreen;
    @BindView(R.id.video_fingering_mask)
    View videoFingeringMask;
    /**
     * A teacher reads it from the intent; a student learns it in onUserJoined. Cleared when that
     * account leaves the AV room.
     */
    private String teacherAccount;
    /**
     * Set on the teacher side when another account joins the AV room and cleared when it leaves;
     * it is also the target of the end-of-course notification.
     */
    private String studentAccount;
    /**
     * Text shown in the title bar next to the lesson-time label.
     */
    private String courseTime;
    /**
     * AV room name from the room settings; joinAvRoom and leaveAvRoom use it.
     */
    private String roomName;
    /**
     * Intent extra "audio_quality", default 2; joinAvRoom sets high-quality audio for 1 and 2, and
     * for 2 also sets the channel profile.
     */
    private int audioQuality;

    // 大窗显示的账号
    private String focusAccount;
    // 画中画显示的账号
    private String pipAccount;
    /**
     * Chat id returned by joinRoom2; sendAvCommand needs it, and until the join succeeds it holds
     * 0.
     */
    private long chatId;
    /**
     * Lesson length in milliseconds from the intent extra "time" (default 0); it is the length of
     * the main countdown and is printed in the course log.
     */
    private long courseDuration;
    /**
     * Room settings response; joinAvRoom reads its recording flags, and while it is null none of
     * those recording parameters are set.
     */
    private CourseRoom courseRoom;
    /**
     * Front camera capturer created in joinAvRoom; the title-bar toggle does nothing until it
     * exists.
     */
    private AVChatCameraCapturer cameraCapturer;
    /**
     * Tracks the state last sent through KEY_VIDEO_TRANSPORT_MIRROR so toggleMirror can flip it.
     */
    private boolean mirrorOn; // 镜像
    /**
     * Renderer for the big window or the small strip. It can arrive through EventBus in setGoIndex
     * or be created lazily by the layout methods, and joinAvRoom uses it first for the local
     * preview.
     */
    private AVChatSurfaceViewRenderer remoteRenderer;
    /**
     * Renderer placed in the picture-in-picture view, created lazily by showStudentLayout.
     */
    private AVChatSurfaceViewRenderer localRenderer;

    // 已提示课程即将结束
    private boolean warningShown;
    // 挂断
    private boolean hangUpShown;
    // 房间模式 默认视频
    private int roomMode = 2;
    /**
     * 老师结束课程的自定义通知监听
     */
    private Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            // Fastjson's getIntValue returns 0 for a missing key, so only content whose
            // "outClassRoom" is 3 ends the lesson here; the teacher sends that value from
            // reportCourseState through sendRoomCommand.
            LogUtil.e("收到自定义消息", notification.toString());
            if (JSON.parseObject(notification.getContent()).getIntValue("outClassRoom") == 3) {
                showToast("老师已结束本节课程");
                // Sessions are left at once, and the page closes 3 seconds later. The finishing
                // fields are set before finishCurrent so the log uploaded from onDestroy reports a
                // normal automatic end with zero time left.
                leaveRtsSession();
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeReason = 1;
                        remainingTime = 0L;
                        courseFinished = true;
                        showHelpDialog();
                        finishCurrent();
                    }
                }, 3000L);
            }
        }
    };

    /**
     * Courseware image URLs, one per page; page n is read at index n - 1.
     */
    private List<String> pageImages;
    /**
     * Status bar height plus the 40 dp title bar, computed on the first picture-in-picture drag;
     * it converts screen Y into the view's top margin.
     */
    private int statusBarOffset = 0;

    //白板通道状态监听
    private RTSChannelStateObserver rtsChannelObserver = new RTSChannelStateObserver() {
        @Override
        public void onChannelEstablished(String sessionId, RTSTunnelType tunType) {
            LogUtil.tag("视频", "onChannelEstablished用户连接");
        }

        @Override
        public void onConnectResult(String sessionId, RTSTunnelType tunType, long channelId, int code, String recordFile) {
            // Any code other than 200 counts as a failed connect: the user is told, loading ends
            // and no sync is attempted.
            LogUtil.tag("视频", "onConnectResult, tunType=" + tunType.toString() + ", channelId=" + channelId + ", code=" + code);
            if (code != 200) {
                showToast("音视频连接失败");
                LogUtil.tag("视频", "音视频连接失败, code:" + code);
                dismissLoading();
                return;
            }
            // Holds the single transaction sent below.
            List<Transaction> transactions = new ArrayList<>(1);
            // Teacher side. The first connect prepares a sync and broadcasts a flip transaction
            // for page 1 of 1 to every member (null target). A reconnect hands the state change to
            // TransactionCenter instead, so the flip is not resent.
            if (AuthPreferences.getKeyUserType() == 1) {
                if (firstConnect) {
                    firstConnect = false;
                    doodleView.sendSyncPrepare();
                    transactions.add(new Transaction().makeFlipTransaction("", 1, 1, 1));
                    TransactionCenter.getInstance().sendToRemote(courseId, null, transactions);
                } else {
                    TransactionCenter.getInstance().onNetWorkChange(courseId, true);
                }
            } else {
                // Student side: reports the state change to TransactionCenter, then asks the
                // teacher account for a full sync; the request goes to whatever teacherAccount
                // holds at this moment.
                LogUtil.tag("视频", "发送同步请求");
                TransactionCenter.getInstance().onNetWorkChange(courseId, false);
                transactions.add(new Transaction().makeSyncRequestTransaction());
                TransactionCenter.getInstance().sendToRemote(courseId, teacherAccount, transactions);
            }
        }

        @Override
        public void onDisconnectServer(String sessionId, RTSTunnelType tunType) {
            // courseError keeps only the latest error text, and the course log uploads it. Only a
            // lost DATA tunnel shows the toast and ends loading.
            courseError = "RTS白板：与服务器断开连接:onDisconnectServer" + sessionId + "异常, tunType=" + tunType.toString();
            LogUtil.tag("视频", "onDisconnectServer, tunType=" + tunType.toString());
            if (tunType == RTSTunnelType.DATA) {
                showToast("断网太久了，重来吧");
                dismissLoading();
            }
        }

        @Override
        public void onError(String sessionId, RTSTunnelType tunType, int code) {
            // Stored for the course log; no recovery is attempted here.
            courseError = "RTS白板异常:sessionId" + sessionId + "异常, tunType=" + tunType.toString() + ", error=" + code;
            LogUtil.tag("视频", "异常, tunType=" + tunType.toString() + ", error=" + code);
        }

        @Override
        public void onNetworkStatusChange(String sessionId, RTSTunnelType tunType, int value) {
            LogUtil.tag("视频", "网络状况:" + value);
        }

        @Override
        public void onUserJoin(String sessionId, RTSTunnelType tunType, String account) {
            LogUtil.tag("视频", "关于用户连接, account:" + account);
            // Counts joins seen by a non-teacher; initView also adds one on entry.
            if (AuthPreferences.getKeyUserType() != 1) {
                joinCount++;
            }
        }

        @Override
        public void onUserLeave(String sessionId, RTSTunnelType tunType, String account, int event) {
            LogUtil.tag("视频", "用户离开, account:" + account);
            // Recorded for the course log only; the layout does not react to a whiteboard leave.
            courseError = "RTS白板：用户离开:onUserLeave" + sessionId + " tunType=" + tunType.toString() + " event=" + event + " account:" + account;
        }
    };

    /**
     * Raw screen coordinates at ACTION_DOWN of the picture-in-picture view, used to tell a tap
     * from a drag.
     */
    private int downX, downY;
    //白板数据接收
    private Observer<RTSTunData> rtsDataObserver = new Observer<RTSTunData>() {
        @Override
        public void onEvent(RTSTunData rtsTunData) {
            LogUtil.tag("视频", "接收数据");
            String data;
            try {
                // Only the first getLength() bytes are decoded, because the buffer can be longer
                // than the payload. UTF-8 is a charset every Java platform must support, so the
                // placeholder branch is not reached in practice.
                data = new String(rtsTunData.getData(), 0, rtsTunData.getLength(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                data = "[parse bytes error]";
            }
            // Hands the decoded text to TransactionCenter, which dispatches it to the DoodleView
            // registered for this course id.
            TransactionCenter.getInstance().onReceive(courseId, rtsTunData.getAccount(), data);
        }
    };


    // 0->白板 1->白板加小窗视频 2->视频
    private static final int MODE_VIDEO = 2;
    private static final int MODE_DOODLE = 0;
    /**
     * Set only when leaveSession reports success; onDestroy calls leaveRtsSession again while it
     * is false.
     */
    private boolean rtsLeft;
    private static final int MODE_DOODLE_VIDEO = 1;

    // renderAccounts中远端与本地账号的位置
    private static final int REMOTE_RENDER = 0;
    private static final int LOCAL_RENDER = 1;

    private int joinCount = 0;
    /**
     * Size and top margin of the small video strip. The first showTeacherLayout creates it
     * full-size with its top at the mask's top; each drag replaces it, and loadPage and
     * showTeacherLayout reapply it.
     */
    private RelativeLayout.LayoutParams smallVideoParams;
    /**
     * Parsed activity settings; showHelpDialog reads the URL and image from it.
     */
    private Help helpConfig;

    /**
     * Read by uploadCourseLog: 1 selects the automatic-hang-up text, 2 the manual-hang-up text;
     * the value matters only when courseFinished is true.
     */
    private int closeReason = 0;

    /**
     * Set from the activity settings for the current role; showHelpDialog does nothing while it is
     * false.
     */
    private boolean helpEnabled = false;

    /**
     * Set by the hang-up confirmation just before it calls the timer's onFinish, so the teacher
     * branch takes the manual-end path.
     */
    private boolean forceFinish;
    /**
     * 老师视频控制通知
     */
    private Observer<AVChatControlEvent> avChatControlNotification = (Observer<AVChatControlEvent>) event -> {
        //打开双向视频通知
        if (event.getControlCommand() == AVChatControlCommand.NOTIFY_VIDEO_ON && AuthPreferences.getKeyUserType() != 1) {
            // Only a student reacts: the teacher's showStudentLayout sends VIDEO_ON and the other
            // layouts send VIDEO_OFF, so the student's layout follows the teacher's.
            showStudentLayout();
            LogUtil.tag("视频", "收到老师双向视频通知");
            //关闭双向视频通知
        } else if (event.getControlCommand() == AVChatControlCommand.NOTIFY_VIDEO_OFF && AuthPreferences.getKeyUserType() != 1) {
            showDocumentLayout();
            LogUtil.tag("视频", "收到老师关闭双向视频通知");
        }
        LogUtil.tag("视频", "avChatControlNotification");
    };

    /**
     * When true, loadCourseImages skips the request and only reloads the current page; each image
     * response resets it to false.
     */
    private boolean countdownLoading = false;
    /**
     * Makes reportCourseState send the finish report at most once; once it is set, every later
     * call returns early, "start" included.
     */
    private boolean finishSent = false;

    @Override
    protected int getLayoutId() {
        // Layout inflated for this page.
        return R.layout.activity_room;
    }

    @Override
    public void initData2() {

    }
    private void initData() {
        // Highlighted background per colour button, looked up by paintClickListener for the tapped
        // button.
        selectedBgMap.put(redBtn, com.netease.nim.uikit.R.drawable.choose_red_circle_shape);
        selectedBgMap.put(yellowBtn, com.netease.nim.uikit.R.drawable.choose_yellow_circle_shape);
        selectedBgMap.put(greenBtn, com.netease.nim.uikit.R.drawable.choose_green_circle_shape);
        selectedBgMap.put(blueBtn, com.netease.nim.uikit.R.drawable.choose_blue_circle_shape);
        selectedBgMap.put(purpleBtn, com.netease.nim.uikit.R.drawable.choose_purple_circle_shape);

        bgMap.put(redBtn, com.netease.nim.uikit.R.drawable.red_circle_shape);
        bgMap.put(yellowBtn, com.netease.nim.uikit.R.drawable.yellow_circle_shape);
        bgMap.put(greenBtn, com.netease.nim.uikit.R.drawable.green_circle_shape);
        bgMap.put(blueBtn, com.netease.nim.uikit.R.drawable.blue_circle_shape);
        bgMap.put(purpleBtn, com.netease.nim.uikit.R.drawable.purple_circle_shape);

        // Colours come from resources, so this must run once the activity's resources are
        // available.
        colorMap.put(redBtn, getResources().getColor(com.netease.nim.uikit.R.color.color_red_d1021c));
        colorMap.put(yellowBtn, getResources().getColor(com.netease.nim.uikit.R.color.color_yellow_fddc01));
        colorMap.put(greenBtn, getResources().getColor(com.netease.nim.uikit.R.color.color_green_7dd21f));
        colorMap.put(blueBtn, getResources().getColor(com.netease.nim.uikit.R.color.color_blue_228bf7));
        colorMap.put(purpleBtn, getResources().getColor(com.netease.nim.uikit.R.color.color_purple_9b0df5));

    }

    private void initViews() {
        doodleView = (DoodleView) findView(R.id.doodle_view);
        pageImage = (ImageView) findView(R.id.page);
        nextBtn = findView(R.id.next_btn);
        prevBtn = findView(R.id.prev_btn);
        showMenuBtn = findView(R.id.show_menu_btn);
        toolPanel = (ViewGroup) findView(R.id.layout_tool);
        // Students (user type 0) never see the drawing tools; any other type does.
        toolPanel.setVisibility(AuthPreferences.getKeyUserType() == 0 ? View.GONE : View.VISIBLE);
        drawMenu = (ViewGroup) findView(R.id.row_menu);
        pageText = (TextView) findView(R.id.txt_page);
        pipLayout = (LinearLayout) findView(R.id.pip_view);
        mainVideoLayout = (LinearLayout) findView(R.id.main_video_layout);
        backBtn = findView(R.id.back_btn);
        undoBtn = findView(R.id.undo_draw);
        clearBtn = findView(R.id.clear_draw);
        redBtn = findView(R.id.stroke_red);
        yellowBtn = findView(R.id.stroke_yellow);
        greenBtn = findView(R.id.stroke_green);
        purpleBtn = findView(R.id.stroke_purple_btn);
        blueBtn = findView(R.id.stroke_blue_btn);
        studentModeBtn = findView(R.id.student_mode_btn);

        // Binds the floating video service on entry; onActivityResult binds it again after overlay
        // permission is granted.
        serviceBound = bindService(new Intent(context, FloatingVideoService.class),
                videoServiceConn,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Toggles the custom-notification observer with the flag. The online-status observer is
     * registered with the course id held at the time of the call, on both paths.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification
                (notificationObserver, register);
        TransactionCenter.getInstance().registerOnlineStatusObserver(this.courseId, onlineObserver);

    }

    @Override
    public void finish() {
        super.finish();
    }

    //------------------------------- 生命周期方法------------------------------------//
    @Override
    public void initView() {
        // Runs once on entry. The order matters: views first, then the intent values that the
        // countdown and requests need, then the asynchronous room settings that start the
        // sessions, then the observers.
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(true)
                .statusBarColor(com.netease.nim.musiceducation.R.color.white)
                .statusBarDarkFont(true).init();
        initViews();
        // Counts the local user's own entry.
        joinCount++;
        courseId = getIntent().getStringExtra("courseId");
        if (AuthPreferences.getKeyUserType() == 1) {
            teacherAccount = getIntent().getStringExtra("teacher_account");
        }
        // Missing extra falls back to 2.
        audioQuality = getIntent().getIntExtra("audio_quality", 2);
        courseTime = getIntent().getStringExtra("courseTime");
        // Milliseconds; 0 makes the countdown finish almost at once.
        courseDuration = getIntent().getLongExtra("time", 0);
        // Seconds; onTick multiplies it by 1000 before comparing with the remaining milliseconds.
        systemCloseTime = getIntent().getLongExtra("system_close_time", 0);
        // Infinite layout manager; the page-turn buttons only call setDragView(false) on it.
        layoutManager = new CustomLayoutManagerInfinite();
        // The lesson clock starts here, before the room settings or any session has connected.
        startCourseCountDown();
        // Help settings load in parallel; helpEnabled stays false until the response arrives.
        loadActivityConfig();
        pageImages = new ArrayList<>();

        finishOnBack = false;
        // The time is wrapped in font tags so the label and the value render in different colours
        // through Html.fromHtml.
        String html = "<font color='#333333'>上课时间：</font><font color='#F65F46'> " + courseTime + " </font>";
        headline.setTitle(Html.fromHtml(html));
        headline.setBackgroundColor(Color.WHITE);
        headline.setRightImageResource(R.mipmap.ic_switch_camera);
        //隐藏
        headline.hindBringToFront();
        // The response to this request starts whiteboard and AV setup.
        loadRoomSettings();
        // These observers are registered with the course id from the intent; loadRoomSettings may
        // later replace courseId with the server's value, but the observers are not re-registered.
        observeAvState(true);
        observeRtsStates(true);
        registerObservers(true);

    }

    @Override
    public void loadData() {
        // Only non-students see the title-bar camera toggle.
        headline.setRightVisibility(AuthPreferences.getKeyUserType() == 0 ? View.GONE : View.VISIBLE);
        // Fills the colour maps; it needs the button views that initViews assigned.
        initData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 returns from the overlay-permission screen; the service is bound only if
        // the permission was granted.
        if (requestCode == 2) {
            if (!Settings.canDrawOverlays(this)) {
                showToast("授权失败");
            } else {
                showToast("授权成功");
                //绑定悬浮视频服务
                serviceBound = bindService(new Intent(context, FloatingVideoService.class),
                        videoServiceConn,
                        Context.BIND_AUTO_CREATE);
            }
        }

    }

    /**
     * Latest SDK error or leave description, null if none occurred; uploadCourseLog sends it as
     * is.
     */
    private String courseError;

    //创建页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs so the base activity builds the title bar.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they are null before this call.
        ButterKnife.bind(this);
        headline.setLeftLayoutVisibility(View.GONE);
        headline.relativeMirror.setVisibility(View.VISIBLE);
        // Message notifications stay off while in the room; onDestroy turns them back on.
        NIMClient.toggleNotification(false);
    }

    //销毁页面
    @Override
    protected void onDestroy() {
        //重新打开通知栏
        NIMClient.toggleNotification(true);
        // The teardown order is: stop the whiteboard, cancel whichever timer is current so no tick
        // or finish fires on a destroyed page, leave the sessions unless already left, then upload
        // the log from the final field values.
        if (doodleView != null) {
            doodleView.end();
        }
        //关闭课程定时器
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (!rtsLeft) {
            leaveRtsSession();
        }
        //提交课程记录
        uploadCourseLog();
        super.onDestroy();
    }

    //------------------------------- 白板方法------------------------------------//

    //从doodle中传过来
    @Override
    public void onFlipPage(final Transaction trans) {
        // Called when a remote flip arrives. The local pageCount is kept; the transaction's page
        // count is only logged.
        final int pageNum = trans.getCurrentPageNum();
        LogUtil.tag("下班", trans.getPageCount());
        loadPage(pageNum);
        currentPage = pageNum;
        // The label is updated through runOnUiThread, which runs at once if already on the UI
        // thread and otherwise posts; loadPage does the same for the image.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPageNumber(pageNum, pageCount);
            }
        });
    }


    //------------------------------- 生命周期方法------------------------------------//
    @Override
    protected void onPause() {
        // When a remote renderer exists and the service is bound, the floating window takes over
        // the remote account's video while the page is in the background.
        super.onPause();
        paused = true;
        if (remoteRenderer != null && mainVideoLayout != null && videoBind != null) {
            videoBind.setRemoteAccount(renderAccounts.get(REMOTE_RENDER));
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
        // Hides the floating window left by onPause, then re-applies the current mode's layout,
        // which rebinds the renderers. The initial mode 2 makes the first resume open the video
        // layout.
        super.onResume();
        // 隐藏悬浮窗口
        if (paused) {
            if (remoteRenderer != null && mainVideoLayout != null) {
                if (videoBind != null) {
                    videoBind.hideFloatView();
                }
            }
        }
        if (roomMode == MODE_DOODLE_VIDEO) {
            showTeacherLayout();
        } else if (roomMode == MODE_VIDEO) {
            showStudentLayout();
        } else {
            showDocumentLayout();
        }
    }


    @OnClick({R.id.switch_cameras_img, R.id.video_hang_up})
    public void onViewClicked(View view) {
        // Handles both ButterKnife click targets by id.
        int id = view.getId();
        if (id == R.id.switch_cameras_img) {
            switchCamerasImg.setVisibility(View.GONE);
            headline.setRightImageResource(R.mipmap.ic_room_right);
            showDocumentLayout();
        } else if (id == R.id.video_hang_up) {
            // Confirming runs the current timer's onFinish by hand, then cancels the timer so it
            // cannot finish again. If the overtime timer is current at that point, its onFinish
            // runs instead and records closeReason 1 rather than 2. With no timer, confirming does
            // nothing.
            ConfirmationDialog confirmationDialog = new ConfirmationDialog(this);
            confirmationDialog.setDialogTitle("是否要结束课程？？？");
            confirmationDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                @Override
                public void onSure() {
                    if (countDownTimer != null) {
                        //标记强制结束
                        forceFinish = true;
                        countDownTimer.onFinish();
                        //强制关闭计时器
                        countDownTimer.cancel();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            confirmationDialog.show();

        }
    }

    /**
     * 接收EventBus传来的渲染器
     *
     * @param renderer 视频渲染器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setGoIndex(AVChatSurfaceViewRenderer renderer) {
        // Receives a renderer posted on the EventBus main thread. Only the video layout adopts it
        // as remoteRenderer before redrawing; the other modes just redraw.
        if (roomMode == MODE_DOODLE_VIDEO) {
            showTeacherLayout();
        } else if (roomMode == MODE_VIDEO) {
            remoteRenderer = renderer;
            showStudentLayout();
        } else {
            showDocumentLayout();
        }

    }

    private void joinRtsSession() {
        // Joins the whiteboard session keyed by the current course id; createRtsSession calls it
        // after creation succeeds or reports that the session already exists.
        RTSManager2.getInstance().joinSession(this.courseId, false, new RTSCallback<RTSData>() {
            @Override
            public void onSuccess(RTSData rtsData) {
                new RTSOptions().setRecordAudioTun(true).setRecordDataTun(true);
                LogUtil.tag("视频", "加入房间成功");
            }

            @Override
            public void onFailed(int i) {
                // A failed join goes back to createRtsSession, unless creation has already
                // reported an existing session (417), in which case it stops here.
                showToast("加入房间失败");
                LogUtil.tag("视频", "加入房间失败, code:" + i);
                if (!rtsSessionExists) {
                    createRtsSession();
                }
                dismissLoading();
            }

            @Override
            public void onException(Throwable throwable) {
                // An exception only ends loading; nothing is retried.
                LogUtil.tag("视频", "加入房间, exception:" + throwable.toString());
                dismissLoading();
            }

        });
    }

    /**
     * Unbinds the stream from each slot that holds an account and then empties the slot; empty
     * slots are skipped so the SDK is never asked to unbind a null account.
     */
    private void clearRenderers() {
        if (!TextUtils.isEmpty(renderAccounts.get(REMOTE_RENDER))) {
            AVChatManager.getInstance().setupRemoteVideoRender(renderAccounts.get(REMOTE_RENDER), null, false, 0);
            renderAccounts.put(REMOTE_RENDER, null);
        }
        if (!TextUtils.isEmpty(renderAccounts.get(LOCAL_RENDER))) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
            renderAccounts.put(LOCAL_RENDER, null);
        }
    }

    /**
     * Holds the main lesson timer first and the overtime timer after startOvertimeCountDown
     * replaces it; cancel calls affect whichever one is current.
     */
    private CountDownTimer countDownTimer;

    private void startCourseCountDown() {
        // Ticks every 1000 ms for courseDuration ms and updates remainingTime on each tick.
        LogUtil.tag("倒計時", "" + courseDuration);
        //定义倒计时
        countDownTimer = new CountDownTimer(courseDuration, 1000) {

            @Override
            public void onFinish() {
                // 课程计时结束，仅老师端处理
                if (AuthPreferences.getKeyUserType() == 1) {
                    if (forceFinish) {
                        closeReason = 2;
                        remainingTime = 0;
                        courseFinished = true;
                        // On success, reportCourseState notifies the student and leaves both
                        // sessions.
                        reportCourseState("end");
                        new CourseFinishDialog(RoomActivity.this, courseId).show();
                    } else {
                        ClassRunOvertimeDialog classRunOvertimeDialog = new ClassRunOvertimeDialog(RoomActivity.this, RoomActivity.this, courseId);
                        classRunOvertimeDialog.show();
                        classRunOvertimeDialog.setDialogOnClick(new ClassRunOvertimeDialog.OnDialogClick() {
                            // Keeping the lesson going needs no action; the overtime timer started
                            // below keeps running.
                            @Override
                            public void onSure() {

                            }

                            @Override
                            public void onCancel() {
                                // Ending from the dialog stops the overtime timer, which has
                                // already replaced countDownTimer, and records an automatic end.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                closeReason = 1;
                                remainingTime = 0;
                                courseFinished = true;
                                reportCourseState("end");
                                new CourseFinishDialog(RoomActivity.this, courseId).show();
                            }
                        });
                        // Started right after the dialog appears, whatever the teacher later
                        // chooses.
                        startOvertimeCountDown();
                    }
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                //倒计时剩下的时间
                remainingTime = millisUntilFinished;
                LogUtil.tag("倒計時", millisUntilFinished + "----300000");
                // Fires once, on the first tick below 300,000 ms. Example: a 45-minute lesson of
                // 2,700,000 ms shows the dialog about 40 minutes in; a lesson shorter than 5
                // minutes shows it on the first tick. The context check skips the dialog if the
                // context is gone.
                if (millisUntilFinished < 1000 * 60 * 5 && !warningShown) {
                    warningShown = true;
                    if (context != null) {
                        AttendClassTimeDialog attendClassTimeDialog = new AttendClassTimeDialog(context);
                        attendClassTimeDialog.show();
                    }
                }

                //还剩系统关闭时间
                if (millisUntilFinished < systemCloseTime * 1000 && !hangUpShown) {
                    closeTimeLeft = millisUntilFinished;
                    hangUpShown = true;
                    if (AuthPreferences.getKeyUserType() == 1 && roomMode == MODE_VIDEO) {
                        videoHangUp.setVisibility(View.VISIBLE);
                    } else {
                        videoHangUp.setVisibility(View.GONE);
                    }
                }

            }
        };
        countDownTimer.start();
    }


    // 屏幕镜像
    private void toggleMirror() {
        // Flips KEY_VIDEO_TRANSPORT_MIRROR and keeps mirrorOn equal to the value just sent.
        if (mirrorOn) {
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, false);
            mirrorOn = false;
        } else {
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, true);
            mirrorOn = true;
        }
    }

    private LoadingDialog loadingDialog;
    private boolean courseFinished;
    private boolean rtsSessionExists;

    /**
     * Does nothing without a context, and reuses one dialog so repeated calls never stack several
     * spinners.
     */
    private void showLoading() {
        if (context == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle("加载中...");
        }
        loadingDialog.show();
    }




    //------------------------------- 房间方法------------------------------------//
    //白板加小窗视频模式
    private void showTeacherLayout() {
        // Doodle with a small video strip. The teacher sends VIDEO_OFF, so the student returns to
        // the document layout while the teacher keeps the student's video in the strip. pageCount
        // is at least 1 here, so the teacher sees the menu button.
        setRoomMode(MODE_DOODLE_VIDEO);
        if (AuthPreferences.getKeyUserType() == 1) {
            sendAvCommand(AVChatControlCommand.NOTIFY_VIDEO_OFF);
            if (pageCount > 0) {
                menuBtn.setVisibility(View.VISIBLE);
            } else {
                menuBtn.setVisibility(View.GONE);
            }

        }
        smallVideoLiner.setVisibility(View.VISIBLE);
        videoFingeringMask.setVisibility(View.VISIBLE);
        if (AuthPreferences.getKeyUserType() == 1) {
            toolPanel.setVisibility(View.VISIBLE);
        }
        doodleView.setVisibility(View.VISIBLE);
        doodleView.onResume();
        pageImage.setVisibility(View.VISIBLE);
        pageText.setVisibility(View.VISIBLE);
        mainVideoLayout.setVisibility(View.GONE);
        videoHangUp.setVisibility(View.GONE);
        if (remoteRenderer == null) {
            remoteRenderer = new AVChatSurfaceViewRenderer(this);
        }

        // Old bindings are dropped before the student's stream is bound to the reused renderer, so
        // one renderer is never bound to two accounts.
        clearRenderers();
        AVChatManager.getInstance().setupRemoteVideoRender(this.studentAccount, remoteRenderer, false, 2);
        // Deferred 200 ms because the renderer is sized from the strip's width and height, which
        // are 0 until the newly visible strip has been laid out.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first entry makes the strip fill its parent with its top at the mask's top;
                // later entries reuse the position saved by the drag listener.
                if (smallVideoParams == null) {
                    smallVideoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    smallVideoParams.topMargin = videoFingeringMask.getTop();
                }
                // A View can have only one parent, and addView on a view that already has one
                // throws IllegalStateException, so the renderer is detached first.
                if (remoteRenderer.getParent() != null) {
                    ((ViewGroup) remoteRenderer.getParent()).removeView(remoteRenderer);
                }
                smallVideoLiner.setLayoutParams(smallVideoParams);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(smallVideoLiner.getWidth(), smallVideoLiner.getHeight());
                remoteRenderer.setLayoutParams(layoutParams);
                remoteRenderer.setZOrderMediaOverlay(false);
                smallVideoLiner.addView(remoteRenderer);
            }
        }, 200);
        // The student's video now fills the strip.
        focusAccount = studentAccount;
    }

    // 视频模式
    private void showStudentLayout() {

        // Full-screen video. The teacher sends VIDEO_ON so the student's screen switches too. All
        // whiteboard and page views are hidden, and the big window shows the peer while the
        // picture-in-picture view shows the local camera.
        setRoomMode(MODE_VIDEO);
        if (AuthPreferences.getKeyUserType() == 1) {
            sendAvCommand(AVChatControlCommand.NOTIFY_VIDEO_ON);
        }
        doodleView.setVisibility(View.GONE);
        smallVideoLiner.setVisibility(View.GONE);
        videoFingeringMask.setVisibility(View.GONE);
        pageImage.setVisibility(View.GONE);
        toolPanel.setVisibility(View.GONE);
        menuBtn.setVisibility(View.GONE);
        pageText.setVisibility(View.GONE);
        if (remoteRenderer == null) {
            remoteRenderer = new AVChatSurfaceViewRenderer(this);
        }

        // Keeps the hang-up button in step after a layout switch, once the countdown has passed
        // the system close time; it is shown to the teacher only.
        if (hangUpShown) {
            if (AuthPreferences.getKeyUserType() == 1) {
                videoHangUp.setVisibility(View.VISIBLE);
            } else {
                videoHangUp.setVisibility(View.GONE);
            }
        }
        // The teacher watches the student and the student watches the teacher. A student who has
        // not yet seen the teacher join gets a null focus, and the picture-in-picture swap then
        // refuses to run.
        clearRenderers();
        if (AuthPreferences.getKeyUserType() == 1) {
            // 选择renderer
            AVChatManager.getInstance().setupRemoteVideoRender(studentAccount, remoteRenderer, false, 2);
            focusAccount = studentAccount;
        } else {
            if (!TextUtils.isEmpty(teacherAccount)) {
                LogUtil.tag("teacherAccount", teacherAccount);
                AVChatManager.getInstance().setupRemoteVideoRender(teacherAccount, remoteRenderer, false, 2);
                // A student also sends VIDEO_OFF; the teacher's control observer acts only for
                // non-teachers, so it causes no layout change there.
                sendAvCommand(AVChatControlCommand.NOTIFY_VIDEO_OFF);
                focusAccount = teacherAccount;
            } else {
                focusAccount = null;
            }
        }
        // The big window is attached without media-overlay z-order so the picture-in-picture
        // surface, attached with it, draws above it.
        renderAccounts.put(REMOTE_RENDER, focusAccount);
        attachView(mainVideoLayout, remoteRenderer, false);
        if (localRenderer == null) {
            localRenderer = new AVChatSurfaceViewRenderer(this);
        }
        // 开启视频本地预览
        AVChatManager.getInstance().setupLocalVideoRender(localRenderer, false, 2);
        pipAccount = AppCache.getAccount();
        renderAccounts.put(LOCAL_RENDER, pipAccount);

        attachView(pipLayout, localRenderer, true);
    }

    // 白板模式
    private void showDocumentLayout() {
        //加载课件图片
        loadCourseImages();
        setRoomMode(MODE_DOODLE);
        if (AuthPreferences.getKeyUserType() == 1) {
            // Sends VIDEO_OFF so the student's screen also returns to the document layout.
            sendAvCommand(AVChatControlCommand.NOTIFY_VIDEO_OFF);
        }
        pageImage.setVisibility(View.VISIBLE);
        doodleView.setVisibility(View.VISIBLE);
        doodleView.onResume();

        if (AuthPreferences.getKeyUserType() == 1) {
            toolPanel.setVisibility(View.VISIBLE);
            if (pageCount > 0) {
                menuBtn.setVisibility(View.VISIBLE);
            } else {
                menuBtn.setVisibility(View.GONE);
            }

        }
        pageText.setVisibility(View.VISIBLE);
        // The video containers are hidden, but their renderer bindings are kept.
        pipLayout.setVisibility(View.GONE);
        videoHangUp.setVisibility(View.GONE);
        mainVideoLayout.setVisibility(View.GONE);
        videoFingeringMask.setVisibility(View.GONE);
        smallVideoLiner.setVisibility(View.GONE);
    }





    /**
     * Posts the course id and takes the image list from the response. pageCount becomes the list
     * size, or 1 if it is empty. The current page is loaded 200 ms later; with an empty list,
     * loadPage returns early and the page label stays unchanged.
     */
    private void loadCourseImages() {
        if (countdownLoading) {
            getHandler().postDelayed(() -> loadPage(currentPage), 200);
        } else {

            HashMap<String, String> params = new HashMap<>();
            params.put("course_id", courseId);
            HttpRequest.getInstance().post(Constant.COURSE_COUNT_DOWN, params, "课程倒计时", new JsonCallback<CourseCountDown>(this, false) {
                @Override
                public void onResponse(CourseCountDown data, int id) {
                    super.onResponse(data,  id);
                    countdownLoading = false;
                    pageImages = new ArrayList<>();
                    pageImages = data.getImg();
                    if (pageImages != null && pageImages.size() > 0) {
                        pageCount = pageImages.size();
                    } else {
                        pageCount = 1;
                    }
                    // The tool panel and menu are re-shown for the teacher because the response
                    // can arrive after a layout switch hid them.
                    if (AuthPreferences.getKeyUserType() == 1) {
                        toolPanel.setVisibility(View.VISIBLE);
                        if (pageCount > 0) {
                            menuBtn.setVisibility(View.VISIBLE);
                        } else {
                            menuBtn.setVisibility(View.GONE);
                        }

                    }
                    getHandler().postDelayed(() -> loadPage(currentPage), 200);
                }
            });
        }
    }

    /**
     * 记录课程退出日志
     */

    private void uploadCourseLog() {

        // Builds a JSON summary of the session and posts it as the "content" field with the course
        // id and client name. Example: a page destroyed with 600,000 ms left and courseFinished
        // false is logged with the abnormal-end text and closeCourseTime "600000".
        HashMap<String, String> params = new HashMap<>();

        if (AuthPreferences.getKeyUserType() == 1) {
            params.put("courseType", "teacher");
        } else {
            params.put("courseType", "student");
        }
        // courseFinished is set only by the end paths (notification, hang-up, overtime), so any
        // other exit, such as a crash-free close without them, is logged as abnormal.
        if (courseFinished) {
            if (closeReason == 1) {
                params.put("isCourseNormal", "课程正常结束自动挂断");
            } else if (closeReason == 2) {
                params.put("isCourseNormal", "课程正常结束手动挂断");
            }
        } else {
            params.put("isCourseNormal", "课程异常结束");
        }
        params.put("userName", SPUtils.getInstance().getString("userName"));
        params.put("closeCourseTime", "" + remainingTime);
        String courseTime = "上课总时间：" + TimeUtils.formatTime(courseDuration);
        params.put("closeTime", courseTime);
        params.put("courseError", courseError);
        String time = "课程剩余时间：" + TimeUtils.formatTime(remainingTime);
        params.put("restCourse", time);
        // The summary is nested as a JSON string inside the form fields.
        String json = JsonUtils.toJson(params);
        HashMap<String, String> map = new HashMap<>();
        map.put("courseid", courseId);
        map.put("content", json);
        map.put("client", "Android");
        // Sent from onDestroy; the response is not used.
        HttpRequest.getInstance().post(Constant.COURSE_LOG, map, "记录课程退出接口", new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String data, int id) {
                super.onResponse(data,id);

            }
        });
    }

    //------------------------------- 音视频方法------------------------------------//
    private long systemCloseTime;
    private long closeTimeLeft;
    /**
     * Milliseconds left on the current timer, refreshed on every tick and set to 0 by every end
     * path; the course log reports it.
     */
    private long remainingTime;

    // ------------------------------ 处理结果方法------------------------------------//
    //音视频启动
    private void enableAvChat() {
        // Starts the AV call; enableAvChat and startCall both lead to joinAvRoom.
        startCall();
    }

    // 创建RTS会话
    private void createRtsSession() {
        // Creates then joins the whiteboard session. Code 417 counts as "already exists": it sets
        // rtsSessionExists and joins anyway. Trace: create succeeds, join fails, create runs
        // again, gets 417, joins once more, and if that join fails the flag stops the loop.
        RTSManager2.getInstance().createSession(courseId, "music", new RTSCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.tag("视频", "创建白板房间成功");
                joinRtsSession();
            }

            @Override
            public void onFailed(int code) {
                if (code == 417) {
                    rtsSessionExists = true;
                    joinRtsSession();
                } else {
                    // Any other creation failure ends loading without joining.
                    dismissLoading();
                }
                LogUtil.tag("视频", "创建房间会话失败, code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                dismissLoading();
            }
        });
    }

    /**
     * 离开音视频房间
     */
    private void leaveAvRoom() {

        // 取消观察
        registerObservers(false);
        // Unregisters observers first so no callbacks reach the page while it leaves. disableRtc
        // runs right after leaveRoom2 is issued, without waiting for its callback.
        observeAvState(false);
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();
        AVChatManager.getInstance().leaveRoom2(roomName, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.tag("视频", "离开房间success");
            }

            @Override
            public void onFailed(int code) {
                LogUtil.tag("视频", "离开房间失败, code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.tag("视频", "离开房间异常:" + exception.toString());
            }
        });
        AVChatManager.getInstance().disableRtc();
    }

    private void leaveRtsSession() {
        // Leaves the AV room first, then drops the whiteboard observers and leaves the session
        // keyed by courseId, then unbinds the floating service. It can run more than once (end
        // notification, end report, onDestroy), and rtsLeft changes only on a reported success.
        leaveAvRoom();
        //取消白板监听
        observeRtsStates(false);
        RTSManager2.getInstance().leaveSession(courseId, new RTSCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                rtsLeft = true;
                LogUtil.tag("视频", "离开rts会话成功");
            }

            @Override
            public void onFailed(int code) {
                LogUtil.tag("视频", "离开音视频会话失败会话失败, code:" + code);
            }

            @Override
            public void onException(Throwable e) {
                LogUtil.tag("视频", "音视频会话异常:" + e.toString());
            }
        });
        unbindVideoService();
    }

    // 课程页码处理方法
    private void previousPage() {
        // At page 1 only a toast is shown. Otherwise the page is decremented, broadcast as a flip
        // and loaded. Example: page 3 of 10 sends a flip to page 2 and shows the image at index 1.
        if (doodleView != null) {
            if (currentPage <= 1) {
                currentPage = 1;
                showToast("已经到首页了");
            } else {
                doodleView.sendFlipData("0", --currentPage, pageCount, 1);
                loadPage(currentPage);
            }
        }
    }

    private void nextPage() {
        // Stops when currentPage equals pageCount; example: page 10 of 10 only shows the toast,
        // while page 9 moves to 10.
        if (doodleView != null) {
            if (currentPage == pageCount) {
                showToast("已经到最后一页了");
            } else {
                doodleView.sendFlipData("0", ++currentPage, pageCount, 1);
                loadPage(currentPage);
            }
        }
    }

    /**
     * 加载活动配置
     */
    private void loadActivityConfig() {
        // Reads the "activity_setting" entry. A teacher uses the teacher flag and a student the
        // student flag; only "yes" enables help. A missing flag leaves helpEnabled untouched, and
        // an empty response disables it.
        HashMap<String, String> params = new HashMap<>();
        params.put("key", "activity_setting");
        HttpRequest.getInstance().post(Constant.OPEN_ACTIVITY, params, new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String data, int id) {
                super.onResponse(data, id );
                if (!TextUtils.isEmpty(data)) {
                    helpConfig = JsonUtils.fromJson(data, Help.class);
                    if (AuthPreferences.getKeyUserType() == 1 && !StringUtils.isEmpty(helpConfig.getTeacher_is_on())) {
                        if (helpConfig.getTeacher_is_on().equals("yes")) {
                            helpEnabled = true;
                        } else {
                            helpEnabled = false;
                        }
                    } else if (AuthPreferences.getKeyUserType() == 0 && !StringUtils.isEmpty(helpConfig.getStudent_is_on())) {
                        helpConfig = JsonUtils.fromJson(data, Help.class);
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

    /**
     * Requests the room settings for this course. The response replaces roomId, courseId and
     * roomName, then reports the start, shows loading, starts the whiteboard session, initialises
     * the doodle view and joins the AV room, all without waiting for one another.
     */
    private void loadRoomSettings() {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseid", courseId);
        params.put("type", "1");
        HttpRequest.getInstance().post(Constant.GET_ROOM_SET, params, "课程倒计时", new JsonCallback<CourseRoom>(this, true) {
            @Override
            public void onResponse(CourseRoom data, int id) {
                // The base callback runs first; JsonCallback is built with true here, unlike the
                // other requests.
                super.onResponse(data, id);
                courseRoom = data;
                roomId = data.getRoom_id();
                courseId = data.getCourseid();
                roomName = data.getRoom_name();
                reportCourseState("start");
                showLoading();
                startRtsFlow();
                initDoodle();
                enableAvChat();
            }
        });

    }

    // ------------------------------ 处理视频方法------------------------------------//
    private void startCall() {
        // Joins the AV room with the parameters built in joinAvRoom.
        joinAvRoom();
    }

    //启动白板
    private void initDoodle() {
        // Registers MyPath as the class for the Path action type before the view is initialised.
        // The teacher gets both drawing and playback, the student only playback, and red is the
        // starting colour; this activity is passed as the flip listener.
        LogUtil.tag("视频", "涂鸦成功");
        SupportActionType.getInstance().addSupportActionType(ActionTypeEnum.Path.getValue(), MyPath.class);
        doodleView.init(courseId, null, AuthPreferences.getKeyUserType() == 1 ?
                DoodleView.Mode.BOTH :
                DoodleView.Mode.PLAYBACK, getResources().getColor(com.netease.nim.uikit.R.color.color_red_d1021c), this, this);
        doodleView.setPaintSize();
        doodleView.setPaintType(ActionTypeEnum.Path.getValue());

    }

    private void startRtsFlow() {
        // The whiteboard flow begins with creation; joining follows inside createRtsSession.
        createRtsSession();
    }

    /**
     * Enables RTC, applies audio, recording and video parameters, sets up the front camera and
     * local preview, then joins the room by name as a video session. Recording mode is set only
     * for types 0, 1 and 2, and only the teacher sets speaker recording.
     */
    private void joinAvRoom() {
        AVChatManager.getInstance().enableRtc();
        AVChatParameters parameters = new AVChatParameters();
        if (audioQuality == 1) {
            parameters.set(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
        } else if (audioQuality == 2) {
            parameters.set(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
            AVChatManager.getInstance().setChannelProfile(1);
        }
        parameters.set(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL, "audio_effect_mode_sdk_builtin_priority"); // 自动增益
        parameters.set(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_sdk_builtin_priority"); // 回声消除
        parameters.set(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_sdk_builtin_priority"); // 降低噪音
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
                parameters.set(AVChatParameters.KEY_SERVER_RECORD_SPEAKER, true); // 会话期间指定录制单个用户的语音
            }
        }
        parameters.set(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);
        parameters.set(AVChatParameters.KEY_VIDEO_MAX_BITRATE, 5);
        parameters.set(AVChatParameters.KEY_VIDEO_QUALITY, 3);
        AVChatManager.getInstance().setParameters(parameters);
        AVChatManager.getInstance().enableVideo();
        cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true); // 打开前置摄像头
        AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        AVChatManager.getInstance().setVideoQualityStrategy(2);
        //音视频分辨率策略
        AVChatManager.getInstance().setVideoQualityStrategy(1);
        AVChatManager.getInstance().setupLocalVideoRender(remoteRenderer, false, 2);
        AVChatManager.getInstance().startVideoPreview();

        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0); // 多人模式下的用户角色
        AVChatManager.getInstance().joinRoom2(roomName, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData result) {
                LogUtil.tag("视频", "加入房间成功");
                LogUtil.tag("视频", "房间" + AuthPreferences.getKeyUserType());
                // Stored for sendAvCommand, which needs the chat id.
                chatId = result.getChatId();

                // 开启说话者音量上报
                AVChatParameters parameters = new AVChatParameters();
                parameters.setBoolean(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
                AVChatManager.getInstance().setParameters(parameters);
                AVChatManager.getInstance().stopPlayCapturedAudio();
                // The video layout opens 500 ms after the join, and loading ends at once.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //默认进入视频模式
                        showStudentLayout();
                    }
                }, 500);
                dismissLoading();
            }

            @Override
            public void onFailed(int code) {
                LogUtil.tag("视频", "加入房间失败, code:" + code);
                dismissLoading();
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.tag("视频", "加入房间异常:" + exception.toString());
                dismissLoading();
            }
        });
    }

    //解绑视频服务
    private void unbindVideoService() {
        // unbindService throws IllegalArgumentException for a connection that is not bound, so the
        // flag is cleared and checked first; a second call does nothing.
        if (videoServiceConn != null && serviceBound) {
            serviceBound = false;
            unbindService(videoServiceConn);
        }
    }

    /**
     * Overtime lasts 3 × 60 × 1000 = 180,000 ms with one-second ticks, and replaces the reference
     * to the finished main timer. When it runs out the lesson counts as ended automatically for
     * either role, but only the teacher reports the end and shows the finish dialog.
     */
    public void startOvertimeCountDown() {
        LogUtil.tag("拖堂倒计时","180000");
        //定义倒计时
        countDownTimer = new CountDownTimer(1000 * 60 * 3, 1000) {
            @Override
            public void onFinish() {//计时结束时调用，即计时到0时
                closeReason = 1;
                //关闭课程
                courseFinished = true;
                remainingTime = 0;
                if (AuthPreferences.getKeyUserType() == 1) {
                    reportCourseState("end");
                    new CourseFinishDialog(RoomActivity.this, courseId).show();
                }

            }

            @Override
            public void onTick(long millisUntilFinished) {//每隔countDownInterval秒会回调一次onTick()方法
                remainingTime = millisUntilFinished;
                LogUtil.tag("倒計時", millisUntilFinished + "----180000");
            }
        };
        countDownTimer.start();
    }

    /**
     * 显示帮助页
     */
    public void showHelpDialog() {
        // Does nothing unless help is enabled, which implies helpConfig was parsed. Example: user
        // id 42 and course 7 give the act URL followed by
        // "?userid=42&courseid=7&is_teacher=teacher&is_master=1v1" for a teacher. The page slides
        // in from the bottom.
        if (helpEnabled) {
            Bundle bundle = new Bundle();
            String userId = SPUtils.getInstance().getString("userId");
            String teacher_or_student = "student";
            if (AuthPreferences.getKeyUserType() == 1) {
                teacher_or_student = "teacher";
            }
            String actUrl = helpConfig.getAct_url() + "?userid=" + userId + "&courseid=" + courseId + "&is_teacher=" + teacher_or_student + "&is_master=1v1";
            bundle.putString("actUrl", actUrl);
            bundle.putString("actImage", helpConfig.getAct_image());
            launchActivityWithExtras(context, HelpDialog.class, bundle);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        }
    }

    //关闭窗口
    public void dismissLoading() {
        // Does nothing when the dialog was never created or is already hidden, so every error path
        // can call it freely.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Registers or drops the channel-state and data observers under the course id held at the time
     * of the call.
     */
    private void observeRtsStates(boolean register) {
        // 监听白板通道状态与数据
        RTSManager2.getInstance().observeChannelState(courseId, rtsChannelObserver, register);
        RTSManager2.getInstance().observeReceiveData(courseId, rtsDataObserver, register);
    }

    // 设置当前房间状态

    private void setRoomMode(int roomMode) {
        // Stores the layout mode that onResume, setGoIndex, onUserJoined and the title-bar toggle
        // read to redraw the same layout.
        this.roomMode = roomMode;
        if (AuthPreferences.getKeyUserType() == 0 || roomMode != MODE_DOODLE_VIDEO || TextUtils.isEmpty(studentAccount)) {
            return;
        }
    }

    /**
     * Swaps the two streams between the big window and the picture-in-picture view. Example: focus
     * S in remoteRenderer and pip T (own account). A tap calls bindRenderers(T, S): T gets
     * remoteRenderer through local render and S gets localRenderer through remote render, and the
     * caller then swaps focusAccount and pipAccount.
     */
    private void bindRenderers(String account1, String account2) {
        // 避免错误绑定
        unbindRenderers(account1, account2);
        AVChatSurfaceViewRenderer renderer1;
        AVChatSurfaceViewRenderer renderer2;
        // Matching the old pip account picks remoteRenderer, the big one, so the account that was
        // small becomes large.
        if (account1.equals(this.pipAccount)) {
            renderer1 = remoteRenderer;
            renderer2 = localRenderer;
        } else {
            renderer1 = localRenderer;
            renderer2 = remoteRenderer;
        }

        // The own account is bound through local render and other accounts through remote render,
        // and each slot records its account.
        if (account1.equals(AppCache.getAccount())) {
            AVChatManager.getInstance().setupLocalVideoRender(renderer1, false, 2);
            renderAccounts.put(LOCAL_RENDER, account1);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account1, renderer1, false, 2);
            renderAccounts.put(REMOTE_RENDER, account1);
        }
        if (account2.equals(AppCache.getAccount())) {
            AVChatManager.getInstance().setupLocalVideoRender(renderer2, false, 2);
            renderAccounts.put(LOCAL_RENDER, account2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account2, renderer2, false, 2);
            renderAccounts.put(REMOTE_RENDER, account2);
        }

    }

    @Override
    public void initListeners() {
        //空指针判断
        if (backBtn == null) {
            // Returns early if the views were not found yet, so no listener is attached to a null
            // view.
            return;
        }

        // 删除、撤销部分事件
        backBtn.setOnClickListener(paintClickListener);
        redBtn.setOnClickListener(paintClickListener);
        yellowBtn.setOnClickListener(paintClickListener);
        greenBtn.setOnClickListener(paintClickListener);
        purpleBtn.setOnClickListener(paintClickListener);
        blueBtn.setOnClickListener(paintClickListener);
        undoBtn.setOnClickListener(paintClickListener);
        clearBtn.setOnClickListener(paintClickListener);
        // Toggles between the document layout and the doodle-with-video layout.
        studentModeBtn.setOnClickListener(studentModeListener);//切换模式
        nextBtn.setOnClickListener(navClickListener);//向后
        prevBtn.setOnClickListener(navClickListener);//向前

        // 移动图标
        pipLayout.setOnTouchListener(pipTouchListener);//滑动画中画
        // Vertical drag of the small video strip within the mask.
        smallVideoLiner.setOnTouchListener(smallVideoTouchListener);//滑动
        showMenuBtn.setOnClickListener(navClickListener);//点击显示签批图标
        drawMenu.setOnClickListener(navClickListener);//隐藏显示图表
        //镜像事件
        headline.setMirrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap asks whether the special lens is fitted and turns mirroring on
                // after confirmation. The next tap flips the selection and the mirror, then clears
                // mirrorConfirmed, so the tap after that asks again.
                if (mirrorConfirmed) {
                    if (headline.mIrror.isSelected()) {
                        headline.mIrror.setSelected(false);
                    } else {
                        headline.mIrror.setSelected(true);
                    }
                    toggleMirror();
                    mirrorConfirmed = false;
                } else {
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog(RoomActivity.this);
                    confirmationDialog.setDialogTitle("是否已安装专用陪练镜头？");
                    confirmationDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onCancel() {
                            confirmationDialog.dismiss();
                        }

                        @Override
                        public void onSure() {
                            mirrorConfirmed = true;
                            headline.mIrror.setSelected(true);
                            toggleMirror();
                        }
                    });
                    confirmationDialog.show();
                }
            }

        });

        // Does nothing until the camera capturer exists. From the video layout it goes to the
        // document layout with the off icon; from any other layout it goes to the video layout and
        // closes the draw menu.
        headline.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraCapturer != null) {
                    if (roomMode == MODE_VIDEO) {
                        headline.setRightImageResource(R.mipmap.ic_room_right);
                        if (roomMode == MODE_DOODLE) {
                            showTeacherLayout();
                            studentModeImg.setImageResource(R.mipmap.student_mode_on);
                        } else {
                            showDocumentLayout();
                            studentModeImg.setImageResource(R.mipmap.student_mode_off);
                        }
                    } else {
                        headline.setRightImageResource(R.mipmap.ic_switch_camera);
                        showStudentLayout();
                        drawMenu.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void sendRoomCommand(HashMap map) {
        // Adds an "id" of -100 to the message map next to the caller's keys.
        map.put("id", -100);
        //创建透传消息
        CustomNotification customNotification = new CustomNotification();
        // Sent point-to-point to the student account, with push and unread counting turned off so
        // it stays a silent control message.
        customNotification.setSessionId(studentAccount);
        customNotification.setSessionType(SessionTypeEnum.P2P);
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;
        customNotification.setConfig(config);
        customNotification.setContent(JsonUtils.toJson(map));
        LogUtil.e("发送自定义消息", map.toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(customNotification);
        // The teacher leaves both sessions right after sending, so the student's leave follows on
        // its own device.
        leaveRtsSession();
    }


    // ------------------------------ 房间通知接收------------------------------------//
    //音视频状态观察
    private void observeAvState(boolean register) {
        // 监听音视频会话状态
        AVChatManager.getInstance().observeAVChatState(avChatObserver, register);
        // 监听对方发来的语音和录像的开启状态通知
        AVChatManager.getInstance().observeControlNotification(avChatControlNotification, register);
    }




    /**
     * Created in initView; used only to switch off dragging on page turns.
     */
    private CustomLayoutManagerInfinite layoutManager;

    /**
     * 加载指定页的课件图片
     *
     * @param page 页码
     */
    private void loadPage(final int page) {
        // Returns early for an empty or null image list or a page outside 1..pageCount; example:
        // page 3 with 2 pages is ignored. Otherwise it loads URL page - 1 on the UI thread,
        // updates the label and reapplies the saved strip position.
        if (pageImages == null || pageImages.size() == 0) {
            return;
        }
        if (page < 1 || page > pageCount) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //加载图片
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(RoomActivity.this.context, pageImages.get(page - 1), pageImage);
                showPageNumber(page, pageCount);
                if (smallVideoParams != null) {
                    smallVideoLiner.setLayoutParams(smallVideoParams);
                }
                if (locationOnScreen != null) {
                    LogUtil.tag("视频", "位置信息，pos" + locationOnScreen[0] + "--" + locationOnScreen[1]);
                }
            }
        });
    }

    /**
     * Example: current 3 and total 10 show "3/10 页".
     */
    private void showPageNumber(int current, int total) {
        pageText.setText(String.format("%s 页", current + "/" + total));
    }


    // 发送视频控制指令
    private void sendAvCommand(byte command) {
        // Sends the control byte over the current chat id; success and failure are only logged and
        // nothing is retried.
        AVChatManager.getInstance().sendControlCommand(chatId, command, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.tag("视频", "按命令发送视频:" + command);
            }

            @Override
            public void onFailed(int code) {
                LogUtil.tag("视频", "按命令发送视频" + command + ", 失败的代码:" + code);
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    // 添加绘图
    private void attachView(ViewGroup container, SurfaceView renderer,
            boolean attachFirst) {
        // Detaches the renderer from any old parent before adding it. It is sized to the
        // container's current width and height, which are 0 if the container has not been laid out
        // yet. attachFirst sets media-overlay z-order so this surface draws above the other video
        // surface.
        if (renderer.getParent() != null) {
            ((ViewGroup) renderer.getParent()).removeView(renderer);
        }
        container.addView(renderer);
        renderer.setLayoutParams(new LinearLayout.LayoutParams(container.getWidth(), container.getHeight()));
        renderer.setZOrderMediaOverlay(attachFirst);
        container.setVisibility(View.VISIBLE);
        LogUtil.tag("视频重置");
    }

    /**
     * Clears both slots, then detaches each account through local render if it is the own account
     * and through remote render otherwise.
     */
    private void unbindRenderers(String account1, String account2) {
        renderAccounts.put(REMOTE_RENDER, null);
        renderAccounts.put(LOCAL_RENDER, null);
        if (AppCache.getAccount().equals(account1)) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account1, null, false, 0);
        }
        if (AppCache.getAccount().equals(account2)) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account2, null, false, 0);
        }
    }

    /**
     * "start" posts to the start URL. Any other state posts to the finish URL and sets finishSent
     * before the request, so a second end is dropped even if the first one fails. After finishSent
     * is set, later starts are skipped too.
     */
    private void reportCourseState(final String state) {
        if (finishSent) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("courseid", courseId);
        String url;
        if (state.equals("start")) {
            url = Constant.COURSE_STARTTIME;
        } else {
            finishSent = true;
            url = Constant.COURSE_FINISH;
        }
        HttpRequest.getInstance().post(url, params, new JsonCallback<String>(RoomActivity.this, false) {
            @Override
            public void onResponse(String data, int id) {
                super.onResponse(data,id);
                // Only a successful end report notifies the student with outClassRoom 3 and leaves
                // the sessions.
                if (state.equals("end")) {
                    HashMap map = new HashMap();
                    map.put("outClassRoom", 3);
                    sendRoomCommand(map);
                }

            }
        });
    }

    //------------------------------- 回调方法------------------------------------//
    // 是否已确认安装镜头
    private boolean mirrorConfirmed;
    /**
     * 翻页及菜单点击事件
     */
    private View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Page turns turn off dragging and record the strip's screen position before flipping.
            int id = view.getId();
            if (id == R.id.prev_btn) {
                layoutManager.setDragView(false);
                locationOnScreen = new int[2];
                smallVideoLiner.getLocationOnScreen(locationOnScreen);
                previousPage();
            } else if (id == R.id.next_btn) {
                layoutManager.setDragView(false);
                locationOnScreen = new int[2];
                smallVideoLiner.getLocationOnScreen(locationOnScreen);
                nextPage();
            } else if (id == R.id.show_menu_btn) {
                drawMenu.setVisibility(View.VISIBLE);
            } else if (id == R.id.row_menu) {
                // Tapping the menu row itself leaves it hidden.
                drawMenu.setVisibility(View.VISIBLE);
                drawMenu.setVisibility(View.GONE);
            }
        }
    };

    private View.OnClickListener paintClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Back reopens the tool panel, clear and undo go to the whiteboard, and any other
            // target is treated as a colour button.
            if (view.getId() == R.id.back_btn) {
                toolPanel.setVisibility(View.VISIBLE);
                drawMenu.setVisibility(View.GONE);
            } else if (view.getId() == R.id.clear_draw) {
                doodleView.clear();
            } else if (view.getId() == R.id.undo_draw) {
                doodleView.paintBack();
            } else {
                if (AuthPreferences.getKeyUserType() == 1) {
                    toolPanel.setVisibility(View.VISIBLE);
                }
                drawMenu.setVisibility(View.GONE);
                // bgMap and selectedBgMap share the same keys. The tapped button gets its
                // highlighted shape and every other button its plain one; example: tapping yellow
                // highlights yellow, resets the other four and sets the yellow paint colour.
                for (Map.Entry<View, Integer> entry : bgMap.entrySet()) {
                    if (entry.getKey().getId() == view.getId()) {
                        view.setBackgroundResource(selectedBgMap.get(entry.getKey()));
                    } else {
                        entry.getKey().setBackgroundResource(bgMap.get(entry.getKey()));
                    }
                }
                doodleView.setPaintColor(colorMap.get(view));
            }
        }
    };
    private View.OnClickListener studentModeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The teacher's tool panel is re-shown before the layout switch.
            if (AuthPreferences.getKeyUserType() == 1) {
                toolPanel.setVisibility(View.VISIBLE);
            }
            if (view.getId() == R.id.student_mode_btn) {
                // From the document layout it goes to doodle with video and the "on" icon; from
                // any other mode it goes to the document layout and the "off" icon.
                if (roomMode == MODE_DOODLE) {
                    showTeacherLayout();
                    HashMap map = new HashMap();
                    map.put("outClassRoom", 3);
                    studentModeImg.setImageResource(R.mipmap.student_mode_on);
                } else {
                    showDocumentLayout();
                    studentModeImg.setImageResource(R.mipmap.student_mode_off);
                }
            }
        }
    };
    private ServiceConnection videoServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's VideoBind; onPause and onResume use it only
            // after this callback has run.
            videoBind = (FloatingVideoService.VideoBind) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // videoBind is left unchanged after a disconnect.
            LogUtil.tag("视频", "onServiceDisconnected");
        }
    };
    //画中画拖动与点击交换
    private View.OnTouchListener pipTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw screen coordinates are used because the view itself moves during the drag.
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = rawX;
                    downY = rawY;
                    int[] coord = new int[2];
                    pipLayout.getLocationOnScreen(coord);
                    touchOffsetX = rawX - coord[0];
                    touchOffsetY = rawY - coord[1];
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The distance is the larger of the x and y travel. Moves under 10 px are
                    // ignored; example: down at (100,200) and a move to (105,208) gives 8, so the
                    // view stays.
                    int distance = Math.max(Math.abs(downX - rawX), Math.abs(downY - rawY));
                    if (distance < 10) {
                        return true;
                    }
                    // Built on the first drag: 10 dp side margins, a top limit below the status
                    // bar and title bar, and no bottom margin.
                    if (paddingRect == null) {
                        statusBarOffset = ScreenUtil.getStatusBarHeight(RoomActivity.this) + SizeUtils.dp2px(TITLE_BAR_HEIGHT);
                        paddingRect = new Rect(ScreenUtil.dip2px(STEP_DP), statusBarOffset,
                                ScreenUtil.dip2px(STEP_DP), 0);
                    }
                    int newLeft;
                    // Keeps the view inside the margins horizontally. Example: screen 1080 px,
                    // view 300 px and a 30 px margin give a largest left of 750, so a target of
                    // 800 becomes 750.
                    if (rawX - touchOffsetX <= paddingRect.left) {
                        newLeft = paddingRect.left;
                    } else if (rawX - touchOffsetX + v.getWidth() >= ScreenUtil.screenWidth - paddingRect.right) {
                        newLeft = ScreenUtil.screenWidth - v.getWidth() - paddingRect.right;
                    } else {
                        newLeft = rawX - touchOffsetX;
                    }
                    int newTop;
                    // The vertical limit works the same way, from the top offset down to the
                    // screen bottom.
                    if (rawY - touchOffsetY <= paddingRect.top) {
                        newTop = paddingRect.top;
                    } else if (rawY - touchOffsetY + v.getHeight() >= ScreenUtil.screenHeight - paddingRect.bottom) {
                        newTop = ScreenUtil.screenHeight - v.getHeight() - paddingRect.bottom;
                    } else {
                        newTop = rawY - touchOffsetY;
                    }
                    // The picture-in-picture view's parent must be a FrameLayout for this cast to
                    // succeed.
                    FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    frameParams.gravity = Gravity.NO_GRAVITY;
                    frameParams.leftMargin = newLeft;
                    // Converts screen Y into a margin within the parent, which starts
                    // statusBarOffset below the top of the screen.
                    frameParams.topMargin = newTop - statusBarOffset;
                    v.setLayoutParams(frameParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // A release within 20 px of the press counts as a tap and swaps the two
                    // streams, but only when both accounts are known and the peer is online.
                    int moveDistance = Math.max(Math.abs(downX - rawX), Math.abs(downY - rawY));
                    // 判断是否为点击事件
                    if (moveDistance <= 20) {
                        if (focusAccount == null || pipAccount == null || !peerOnline) {
                            return true;
                        }
                        bindRenderers(pipAccount, focusAccount);
                        String temp = focusAccount;
                        focusAccount = pipAccount;
                        pipAccount = temp;
                    }
            }
            return true;
        }
    };


    private static final int STEP_DP = 10;
    private Rect paddingRect;

    private static final float TITLE_BAR_HEIGHT = 40; // 标题栏高度.dp


    // 小视频布局的上下拖动
    private View.OnTouchListener smallVideoTouchListener = new View.OnTouchListener() {

        // Re-measured on every touch, since the mask's height can change after a layout switch.
        private int maskHeight;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            maskHeight = videoFingeringMask.getMeasuredHeight();
            // Y is relative to the strip, and the strip moves under the finger, so each move is
            // measured against the press position.
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int offsetY = y - touchStartY;
                    int top = smallVideoLiner.getTop() + offsetY;
                    int bottom = smallVideoLiner.getHeight() + top;
                    // The strip can move up until its bottom reaches the mask's bottom, and down
                    // until its top reaches 0. Example: mask 600 and strip 1000 with top at -500
                    // give bottom 500, which is clamped to bottom 600 and top -400.
                    if (bottom < maskHeight) {
                        bottom = maskHeight;
                        top = bottom - smallVideoLiner.getMeasuredHeight();
                    } else if (top > 0) {
                        top = 0;
                        bottom = smallVideoLiner.getMeasuredHeight();
                    }
                    // layout() moves the strip at once. Falling through into ACTION_UP saves the
                    // position into smallVideoParams, which loadPage and showTeacherLayout
                    // reapply.
                    smallVideoLiner.layout(smallVideoLiner.getLeft(), top, smallVideoLiner.getRight(), bottom);
                    // 移动后同样记录当前位置
                case MotionEvent.ACTION_UP:
                    int width = smallVideoLiner.getMeasuredWidth();
                    int height = smallVideoLiner.getMeasuredHeight();
                    smallVideoParams = new RelativeLayout.LayoutParams(width, height);
                    smallVideoParams.topMargin = smallVideoLiner.getTop();
                    break;
            }
            return true;
        }
    };


    /**
     * Y at ACTION_DOWN within the small video strip.
     */
    private int touchStartY;


    //音视频状态监听
    AVChatStateObserver avChatObserver = new AVChatStateObserver() {
        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
            // Records the frame size and returns false for every frame.
            videoHeight = frame.height;
            videoWidth = frame.width;
            return false;
        }

        @Override
        public boolean onVideoFrameFilter(VideoFrame frame, VideoFrame[] otherStreamFrame, VideoFilterParameter parameter) {
            return false;
        }

        // 连接服务器成功
        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsedMillis) {
            LogUtil.e("服务器连接回调", code + "audioFile:" + audioFile + "\nvideoFile:" + videoFile + "\n单位ms" + elapsedMillis);

        }

        @Override
        public void onDeviceEvent(int code, String desc) {

        }

        @Override
        public void onConnectionTypeChanged(int netType) {

        }

        /**
         * 与服务器断开连接
         */
        @Override
        public void onDisconnectServer(int code) {
            // Losing the AV server records the error for the log and ends loading.
            courseError = "视频AV：与服务器断开连接:onDisconnectServer  code=" + code;
            dismissLoading();
        }

        @Override
        public void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {

        }

        @Override
        public void onCallEstablished() {

        }

        @Override
        public void onLeaveChannel() {
            courseError = "视频AV：退出频道onLeaveChannel";
        }

        // A teacher takes any other joining account as the student. A student takes the joining
        // account as the teacher without checking it against its own account. The current layout
        // is then redrawn so the new account gets bound to a renderer.
        @Override
        public void onUserJoined(String account) {
            // 记录该账号
            peerOnline = true;
            if (AuthPreferences.getKeyUserType() == 1) {
                if (!AppCache.getAccount().equals(account)) {
                    studentAccount = account;
                    LogUtil.tag("视频", "自己是老师");
                }
            }
            if (AuthPreferences.getKeyUserType() == 0) {
                teacherAccount = account;
                LogUtil.tag("视频", "自己是学生");
            }
            if (roomMode == MODE_DOODLE_VIDEO) {
                showTeacherLayout();
            } else if (roomMode == MODE_VIDEO) {
                showStudentLayout();
            } else {
                showDocumentLayout();
            }
            LogUtil.tag("视频", "onUserJoined老师");


        }

        @Override
        public void onUserLeave(String account, int event) {
            // Recorded for the course log. The peer is marked offline, the matching student or
            // teacher account is cleared, and any renderer slot showing that account is emptied.
            courseError = "视频AV：用户离开onUserLeave  event=" + event + " account:" + account;
            peerOnline = false;
            if (!TextUtils.isEmpty(studentAccount)) {
                if (studentAccount.equals(account)) {
                    studentAccount = null;
                }
            }
            for (int i = 0; i < renderAccounts.size(); i++) {
                if (!TextUtils.isEmpty(renderAccounts.valueAt(i))) {
                    if (renderAccounts.valueAt(i).equals(account)) {
                        renderAccounts.put(i, null);
                    }
                }
            }
            if (!TextUtils.isEmpty(teacherAccount)) {
                if (teacherAccount.equals(account)) {
                    teacherAccount = null;
                }
            }
            LogUtil.tag("视频", "onUserLeave老师");
        }

        @Override
        public void onProtocolIncompatible(int status) {
            courseError = "视频AV：双方协议版本不兼容onProtocolIncompatible  status=" + status;
        }

        @Override
        public boolean onAudioFrameFilter(AVChatAudioFrame audioFrame) {
            return false;
        }

        @Override
        public void onAudioDeviceChanged(int device, Set<Integer> availableDevices, boolean hasMicPermission) {
        }

        @Override
        public void onAudioMixingEvent(int event) {

        }

        @Override
        public void onAudioEffectPlayEvent(int effectId, int event) {

        }

        @Override
        public void onAudioEffectPreload(int effectId, int result) {

        }

        @Override
        public void onAudioMixingProgressUpdated(long current, long total) {

        }

        @Override
        public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {
            // Stores the new resolution; it is written only to the log.
            videoHeight = height;
            videoWidth = width;
            LogUtil.tag("视频", videoHeight + "++++" + videoWidth);
        }

        @Override
        public void onFirstVideoFrameRendered(String user) {

        }
        @Override
        public void onReportSpeaker(Map<String, Integer> map, int i1) {

        }

        @Override
        public void onLiveEvent(int event) {

        }

        @Override
        public void onFirstVideoFrameAvailable(String account) {

        }

        @Override
        public void onVideoFpsReported(String fps, int count) {

        }

        @Override
        public void onSessionStats(AVChatSessionStats sessionStats) {

        }

        @Override
        public void onLowStorageSpaceWarning(long availableSize) {

        }

        @Override
        public void onAudioRecordingStart(String filePath) {

        }

        @Override
        public void onAudioRecordingCompletion(String filePath) {

        }

        /**
         * 截图结果
         */
        @Override
        public void onTakeSnapshotResult(String account, boolean b, String s) {

        }

        @Override
        public void onAVRecordingCompletion(String account, String filePath) {

        }

        @Override
        public void onAVRecordingStart(String account, String filePath) {

        }



        /**
         * 发送视频结果
         */
        @Override
        public void onPublishVideoResult(int result) {
            LogUtil.e("发布视频流回调", "result" + result);
        }

        /**
         * 远端用户发布视频流
         */
        @Override
        public void onRemotePublishVideo(String account, int[] ints) {
            // Logs each stream type the remote account publishes.
            for (int i = 0; i < ints.length; i++) {
                LogUtil.e("当前用户发布的所有流类型", account + "---" + ints[i]);
            }

        }

        /**
         * 远端用户停止发布视频流
         */
        @Override
        public void onRemoteUnpublishVideo(String account) {
            LogUtil.e("当远端用户停止发布视频流", account);
        }

        // 订阅音频流结果回调
        @Override
        public void onSubscribeAudioResult(int result) {
            LogUtil.e("取消订阅所有的活跃音频流", result);
        }

        @Override
        public void onUnpublishVideoResult(int result) {
            LogUtil.e("停止发布视频流回调", "result" + result);
        }

        /**
         * 取消订阅所有的音频流回调
         */
        @Override
        public void onUnsubscribeAudioResult(int result) {
            LogUtil.e("取消订阅所有的活跃音频流", result);
        }

        /**
         * 取消订阅视频流回调
         */
        @Override
        public void onUnsubscribeVideoResult(String account, int streamType, int result) {
            LogUtil.e("取消订阅视频流回调", account + "result" + result);
        }




        /**
         * 订阅视频流回调
         */
        @Override
        public void onSubscribeVideoResult(String account, int streamType, int result) {
            LogUtil.e("订阅视频流回调", account + "result" + result);

        }



    };

    /**
     * Swallows the system back key, so back never closes the room.
     */
    @Override
    public void onBackPressed() {
    }

    private int videoWidth;
    private int videoHeight;
}
