/*
 * Runs one live online lesson screen for a teacher (user type 1) or a student (user type 0),
 * combining a multi-party video room, a shared whiteboard and a tile list of participants. Startup
 * is a chain: loadRoomSettings fetches the room, then starts four requests: hang-up time, which
 * starts the countdown; help settings; the member list, which builds the tiles and then joins the
 * video room and the whiteboard session; and the page images. Teacher and students keep class mode
 * in step through point-to-point custom notifications carrying MasterClassCommand JSON. The
 * teacher's current mode is saved per courseId so it can be restored. Shared fields such as
 * speakerAccount, largeVideoRenderer/largeVideoAccount, privateMode and
 * annexPages/currentPage/pageCount tie the big video view, the whiteboard pages and the tiles
 * together. onDestroy leaves both rooms and posts a course log.
 */
package com.mivorix.ladderplayer.activity.common;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.AVChatSurfaceViewEntity;
import com.mivorix.ladderplayer.Entity.CourseAnnex;
import com.mivorix.ladderplayer.Entity.CourseMscNum;
import com.mivorix.ladderplayer.Entity.CourseRoom;
import com.mivorix.ladderplayer.Entity.EnrollNote;
import com.mivorix.ladderplayer.Entity.Help;
import com.mivorix.ladderplayer.Entity.MasterClassCommand;
import com.mivorix.ladderplayer.Entity.TeacherMode;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.adapter.AVChatSurfaceViewAdapter;
import com.mivorix.ladderplayer.ui.dialog.AttendClassTimeDialog;
import com.mivorix.ladderplayer.ui.dialog.ClassRunOvertimeDialog;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.dialog.HelpDialog;
import com.mivorix.ladderplayer.ui.dialog.LoadingDialog;
import com.mivorix.ladderplayer.ui.dialog.MasterClassStyleDialog;
import com.mivorix.ladderplayer.ui.view.DRecycleView;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nim.musiceducation.app.AppCache;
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
import com.netease.nimlib.sdk.rts.model.RTSTunData;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名师课堂
 */
public class MasterClassCourseActivity extends UIBaseActivity implements DoodleView.FlipListener {
    private final static String TAG = MasterClassCourseActivity.class.getSimpleName();
    @BindView(R.id.add_large_video)
    LinearLayout addLargeVideo; //直播窗口
    @BindView(R.id.doodle_bg_View)
    ImageView doodleBgView;
    @BindView(R.id.doodle_view)
    DoodleView doodleView;
    @BindView(R.id.video_hang_up)
    ImageView videoHangUp;//挂断
    @BindView(R.id.mc_frame)
    FrameLayout mcFrame;
    @BindView(R.id.mc_switch_mc_video)
    ImageView mcSwitchMcVideo;//视频切换
    @BindView(R.id.mc_room_rts)
    FrameLayout mcRoomRts;
    @BindView(R.id.red_btn)
    ImageView redBtn;
    @BindView(R.id.yellow_btn)
    ImageView yellowBtn;
    @BindView(R.id.green_btn)
    ImageView greenBtn;
    @BindView(R.id.purple_btn)
    ImageView purpleBtn;
    @BindView(R.id.blue_btn)
    ImageView blueBtn;
    @BindView(R.id.palette_edit)
    ImageView paletteEdit;
    @BindView(R.id.palette_layout)
    LinearLayout paletteLayout;
    @BindView(R.id.palette_view)
    RelativeLayout paletteView;
    @BindView(R.id.page_text)
    TextView pageText; //页码
    @BindView(R.id.left_menu)
    ImageView leftMenu;
    @BindView(R.id.right_menu)
    ImageView rightMenu;
    @BindView(R.id.menu_btn)
    RelativeLayout menuBtn;
    @BindView(R.id.play_back_btn)
    ImageView playBackBtn;
    @BindView(R.id.mc_recycle)
    DRecycleView mcRecycle;
    @BindView(R.id.file_loading_text)
    TextView fileLoadingText;
    /**
     * Registered and removed through observeAvChatState. Most callbacks are empty. onUserJoined
     * and onUserLeave keep the tiles and the big view in step with who is in the room, and the
     * error callbacks overwrite courseError so reportCourseLog sends the last problem seen.
     */
    AVChatStateObserver avChatStateListener = new AVChatStateObserver() {
        @Override
        public void onTakeSnapshotResult(String s, boolean b, String s1) {

        }

        @Override
        public void onConnectionTypeChanged(int netType) {

        }

        @Override
        public void onAVRecordingCompletion(String account, String filePath) {

        }

        @Override
        public void onAudioRecordingCompletion(String filePath) {

        }

        @Override
        public void onLowStorageSpaceWarning(long availableSize) {

        }

        @Override
        public void onFirstVideoFrameAvailable(String account) {

        }

        @Override
        public void onVideoFpsReported(String account, int fps) {

        }

        @Override
        public void onFirstVideoFrameRendered(String user) {

        }

        @Override
        public void onVideoFrameResolutionChanged(String user, int width, int height, int rotate) {

        }

        @Override
        public void onUserJoined(String account) {
            // Each join gets a new renderer, so a rejoining user replaces the view their tile held
            // before. The loop matches by account, so a user with no tile (not in the member list)
            // is ignored.
            AVChatSurfaceViewRenderer avChatSurfaceViewRenderer = new AVChatSurfaceViewRenderer(context);
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getAccount().equals(account)) {
                    adapter.getData().get(i).setAvChatSurfaceViewRenderer(avChatSurfaceViewRenderer);
                    adapter.getData().get(i).setPopUpOnline(true);
                    // Student side. When the teacher arrives, the student asks for the current
                    // mode with code 6. sendSyncCommand sends any mode other than 5 to
                    // teacherAccount, and the teacher answers in showCommandMessage.
                    if (AuthPreferences.getKeyUserType() == 0) {
                        if (teacherAccount.equals(account)) {
                            speakerAccount = account;
                            sendSyncCommand(userAccount, 6);
                        }
                        // In private mode a student hears and sees only themselves. Every other
                        // joiner is muted, and openSound true is the flag this code sets on muted
                        // tiles. Outside private mode the joiner is unmuted and the flag is
                        // cleared.
                        if (privateMode) {
                            if (!account.equals(userAccount)) {
                                AVChatManager.getInstance().muteRemoteVideo(account, true);
                                AVChatManager.getInstance().muteRemoteAudio(account, true);
                                adapter.getData().get(i).setOpenSound(true);
                            }
                        } else {
                            AVChatManager.getInstance().muteRemoteVideo(account, false);
                            AVChatManager.getInstance().muteRemoteAudio(account, false);
                            adapter.getData().get(i).setOpenSound(false);
                        }

                    } else {
                        // Teacher side: acts only when the joiner is the account teacherMode
                        // records as on stage, so a restored mode re-applies once that user
                        // reconnects. classMode 1 with codeMode 3 puts them in the big view with
                        // their pages and takes the selection off tile 0.
                        if (teacherMode.getAccount().equals(account)) {
                            LogUtil.e("用户加入", teacherMode.toString());
                            if (teacherMode.getClassMode() == 1) {
                                if (teacherMode.getCodeMode() == 3) {
                                    adapter.getData().get(i).setOpenSound(false);
                                    adapter.getData().get(i).setSelected(true);
                                    adapter.getData().get(0).setSelected(false);
                                    adapter.notifyItemChanged(0);
                                    showSpeakerRenderer(account, i);
                                    updateAnnexPages(account);
                                }
                            } else if (teacherMode.getClassMode() == 2) {
                                // classMode 2. codeMode 0 keeps the rejoining user muted and
                                // deselected. codeMode 2 puts them back on stage, with their pages
                                // and stream unmuted. Any other codeMode only clears the muted
                                // flag.
                                if (teacherMode.getCodeMode() == 0) {
                                    AVChatManager.getInstance().muteRemoteVideo(account, true);
                                    AVChatManager.getInstance().muteRemoteAudio(account, true);
                                    adapter.getData().get(i).setSelected(false);
                                    adapter.getData().get(i).setOpenSound(true);
                                } else if (teacherMode.getCodeMode() == 2) {
                                    adapter.getData().get(i).setOpenSound(false);
                                    adapter.getData().get(i).setSelected(true);
                                    adapter.getData().get(0).setSelected(false);
                                    adapter.notifyItemChanged(0);
                                    showSpeakerRenderer(account, i);
                                    updateAnnexPages(account);
                                    AVChatManager.getInstance().muteRemoteVideo(account, false);
                                    AVChatManager.getInstance().muteRemoteAudio(account, false);
                                }else {
                                    adapter.getData().get(i).setOpenSound(false);
                                }
                            }
                        }
                    }
                    adapter.notifyItemChanged(i);
                }
            }

        }

        @Override
        public void onNetworkQuality(String user, int quality, AVChatNetworkStats stats) {

        }

        @Override
        public void onCallEstablished() {

        }

        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int i2) {

        }

        @Override
        public void onAudioMixingEvent(int event) {

        }

        @Override
        public void onAudioMixingProgressUpdated(long total, long progress) {

        }

        @Override
        public void onAudioEffectPlayEvent(int effectId, int state) {

        }

        @Override
        public void onAudioEffectPreload(int effectId, int state) {

        }

        @Override
        public void onPublishVideoResult(int res) {
            LogUtil.e("发布视频流回调", "result" + res);
        }

        @Override
        public void onUnpublishVideoResult(int res) {
            LogUtil.e("停止发布视频流回调", "result" + res);
        }

        @Override
        public void onRemotePublishVideo(String account, int[] types) {
            for (int i = 0; i < types.length; i++) {
                LogUtil.e("当前用户发布的所有流类型", account + "---" + types[i]);
            }
        }

        @Override
        public void onRemoteUnpublishVideo(String account) {
            LogUtil.e("当远端用户停止发布视频流", account);
        }

        @Override
        public void onSubscribeAudioResult(int res) {
            LogUtil.e("取消订阅所有的活跃音频流", res);
        }

        @Override
        public void onUnsubscribeAudioResult(int res) {
            LogUtil.e("取消订阅所有的活跃音频流", res);
        }

        @Override
        public void onSubscribeVideoResult(String account, int type, int res) {
            LogUtil.e("订阅视频流回调", account + "result" + res);
        }

        @Override
        public void onUnsubscribeVideoResult(String account, int type, int res) {
            LogUtil.e("取消订阅视频流回调", account + "result" + res);
        }

        @Override
        public void onAudioRecordingStart(String s) {

        }

        @Override
        public void onAVRecordingStart(String s, String s1) {

        }

        @Override
        public void onLiveEvent(int i) {

        }

        @Override
        public void onSessionStats(AVChatSessionStats avChatSessionStats) {

        }

        @Override
        public void onProtocolIncompatible(int i) {
            // courseError is overwritten by each failure callback, so the log sent in onDestroy
            // carries only the last message recorded.
            courseError="视频AV：双方协议版本不兼容onProtocolIncompatible  status=" + i;
        }

        @Override
        public void onDisconnectServer(int i) {
            courseError="视频AV：与服务器断开连接:onDisconnectServer  code=" + i;
            dismissLoading();
        }

        @Override
        public void onReportSpeaker(Map<String, Integer> map, int i) {

        }

        @Override
        public void onUserLeave(String account, int event) {
            // Clears the leaver's renderer and online flag so the tile shows them offline. If the
            // leaver owned the big view or was the speaker, those references are dropped so later
            // switches don't reuse a stale renderer.
            courseError="视频AV：用户离开onUserLeave  event=" + event+" account:"+account;
            LogUtil.tag(TAG, "用户离开, account:" + account);
            for (int i = 0; i < adapter.getData().size(); i++) {
                AVChatSurfaceViewEntity avChatSurfaceViewEntity = adapter.getData().get(i);
                if (avChatSurfaceViewEntity.getAccount().equals(account)) {
                    avChatSurfaceViewEntity.setAvChatSurfaceViewRenderer(null);
                    avChatSurfaceViewEntity.setPopUpOnline(false);
                    adapter.notifyDataSetChanged();
                }
                // These two checks don't depend on i. They run once for each tile, so with an
                // empty tile list they don't run at all.
                if (!StringUtils.isEmpty(largeVideoAccount) && largeVideoAccount.equals(account)) {
                    largeVideoAccount = null;
                    largeVideoRenderer = null;
                }
                if (!StringUtils.isEmpty(speakerAccount) && speakerAccount.equals(account)) {
                    speakerAccount = null;
                }
            }
            LogUtil.tag(TAG, "onUserLeave老师");

        }

        @Override
        public void onLeaveChannel() {
            courseError="视频AV：退出频道onLeaveChannel";
        }

        @Override
        public void onAudioDeviceChanged(int i, Set<Integer> set, boolean b) {

        }

        @Override
        public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
            return false;
        }

        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame,
                                          boolean b) {
            return false;

        }

        @Override
        public boolean onVideoFrameFilter(VideoFrame frame, VideoFrame[] frames, VideoFilterParameter param) {
            return false;
        }

        @Override
        public void onDeviceEvent(int i, String s) {

        }

    };
    /**
     * Room name from the room-settings response. joinRoom2 and leaveRoom2 both use it, so it stays
     * null if that request never succeeds.
     */
    private String channelName;
    private AVChatCameraCapturer cameraCapturer;
    private AVChatSurfaceViewRenderer localRenderer;
    /**
     * 2 means the big video view is showing and 0 means the whiteboard is showing. showVideoLayout
     * and showDoodleLayout set it, and the switch button and showSpeakerRenderer read it.
     */
    private int videoMode = 2;
    private String courseId;
    /**
     * Maps a participant's referral code to that person's page image URLs. loadCourseAnnexes fills
     * it, and updateAnnexPages reads it whenever the on-stage user changes.
     */
    private HashMap<String, String[]> referralAnnexes;
    private CountDownTimer countDownTimer;
    private LoadingDialog loadingDialog;
    /**
     * Each flag makes its reminder fire at most once per countdown, because onTick runs every
     * second once the threshold is crossed.
     */
    private boolean attendDialogShown = false;//上课提示
    private boolean hangUpShown = false;//下课提示
    /**
     * Page images now on the whiteboard: the teacher's pages first, then those of the on-stage
     * user if that user is not the teacher. pageCount follows its size, with a minimum of 1.
     */
    private List<String> annexPages;
    private String roomId;
    /**
     * Set from joinRoom2's success result. sendControlCommand2 sends with this id, so commands
     * sent before the join completes use 0.
     */
    private long chatId;
    /**
     * Only non-teachers react. The teacher sends command 3 from showVideoLayout and command 4 from
     * showDoodleLayout, so students follow the teacher's view. Command 4 is ignored while
     * publicMode is false, which leaves private-mode students on video.
     */
    private Observer<AVChatControlEvent> avChatControlListener = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent event) {
            if (AuthPreferences.getKeyUserType() != 1) {
                byte command = event.getControlCommand();
                if (command == 3) {
                    //老师通知切换双向视频
                    restoreLargeVideo();
                    LogUtil.tag(TAG, "收到老师双向视频通知");
                    return;
                }
                if (command == 4) {
                    //老师通知关闭双向视频
                    if (publicMode) {
                        restoreLargeVideoView();
                    }
                    LogUtil.tag(TAG, "收到老师关闭双向视频通知");
                    return;
                }
            }
            LogUtil.tag(TAG, "avChatControlNotification");
        }
    };
    /**
     * courseDuration arrives as the intent's "time" extra. startCountDown subtracts
     * System.currentTimeMillis() from it, so the extra is read as an end timestamp in ms and
     * afterwards holds the remaining ms.
     */
    private String courseTime;
    private long courseDuration;
    /**
     * Records that the lens dialog was confirmed. The mirror click handler uses it to toggle
     * directly on the next tap and then resets it.
     */
    private boolean mirrorConfirmed;
    private Help help;
    /**
     * Set by loadActivitySetting only after help has been parsed, so openHelpDialog can read help
     * whenever this is true.
     */
    private boolean helpEnabled;
    /**
     * privateMode and publicMode are kept separately. showCommandMessage can set publicMode back
     * to true while privateMode becomes true through setSpeakerMode, so the two are not always
     * opposites.
     */
    private boolean privateMode = false;
    private boolean mirrorEnabled = false;
    private CourseRoom courseRoom;
    private String teacherAccount;//老师id
    private String teacherImage;
    private String teacherName;
    /**
     * The teacher's first successful whiteboard connect resets remote boards to page 1. Later
     * reconnects only report the network change.
     */
    private boolean firstStart = true;
    /**
     * Seconds before the end when the teacher's hang-up button appears, taken from the
     * "class_master" entry of the hang-up config. It stays 0 if that entry is missing, and then
     * the button never appears from the timer.
     */
    private long overTimeSeconds;
    private boolean annexLoaded = false;

    private boolean publicMode = true; //是否是共有模式

    /**
     * Set only when the teacher ends the class through the confirmed hang-up path. reportCourseLog
     * reports every other exit as abnormal.
     */
    private boolean courseNormalEnd = false;

    //是否已经申请退出课程（再没有经过提醒时间框之前默认都没申请）
    private boolean courseEndRequested = false;

    private RTSChannelStateObserver rtsChannelListener = new RTSChannelStateObserver() {
        @Override
        public void onConnectResult(String sid, RTSTunnelType type, long cid, int code, String realSid) {
            LogUtil.tag(TAG, "onConnectResult, tunType=" + type.toString() + ", channelId=" + cid + ", code=" + code);
            // Any code other than 200 is treated as a failed connect: the loading dialog is closed
            // and no sync is attempted.
            if (code != 200) {
                LogUtil.tag(TAG, "音视频连接失败, code:" + code);
                dismissLoading();
                return;
            }
            List<Transaction> transactions = new ArrayList<Transaction>(1);
            // Teacher: on the first connect, prepares the board and sends a flip to page 1 of 1 to
            // everyone (null target). Students report the reconnect and ask speakerAccount for a
            // full sync.
            if (AuthPreferences.getKeyUserType() == 1) {
                if (firstStart) {
                    firstStart = false;
                    doodleView.sendSyncPrepare();

                    // sync
                    transactions.add(new Transaction().makeFlipTransaction("", 1, 1, 1));
                    TransactionCenter.getInstance().sendToRemote(courseId, null, transactions);

                } else {
                    TransactionCenter.getInstance().onNetWorkChange(courseId, true);
                }
            } else {
                LogUtil.tag(TAG, "发送同步请求");
                TransactionCenter.getInstance().onNetWorkChange(courseId, false);

                // request sync
                transactions.add(new Transaction().makeSyncRequestTransaction());
                TransactionCenter.getInstance().sendToRemote(courseId, speakerAccount, transactions);

            }
        }

        @Override
        public void onDisconnectServer(String sid, RTSTunnelType type) {
            courseError="RTS白板：与服务器断开连接:onDisconnectServer" + sid + "异常" + ", tunType=" + type.toString();
            LogUtil.tag(TAG, "onDisconnectServer, tunType=" + type.toString());
            // Only loss of the DATA tunnel is shown to the user. An AUDIO tunnel disconnect is
            // just logged.
            if (type == RTSTunnelType.DATA) {
                showToast("断网太久了，重来吧");
                dismissLoading();
            } else if (type == RTSTunnelType.AUDIO) {
            }
        }

        @Override
        public void onUserJoin(String sid, RTSTunnelType channelType, String account) {
            LogUtil.tag(TAG, "关于用户连接, account:" + account);
        }

        @Override
        public void onUserLeave(String sid, RTSTunnelType type, String account, int event) {
            courseError="RTS白板：用户离开:onUserLeave" + sid +" tunType="+type.toString()+ " event=" + event+" account:"+account;
            LogUtil.tag(TAG, "用户离开, account:" + account);
        }

        @Override
        public void onError(String sid, RTSTunnelType type, int error) {
            courseError="RTS白板异常:sessionId" + sid + "异常" + ", tunType=" + type.toString()+", error="+error;
            LogUtil.tag(TAG, "异常" + ", tunType=" + type.toString() + ", error=" + error);
        }

        @Override
        public void onNetworkStatusChange(String s, RTSTunnelType type, int state) {
            LogUtil.tag(TAG, "网络状况:" + state);
        }

        @Override
        public void onChannelEstablished(String sid, RTSTunnelType type) {
            LogUtil.tag(TAG, "onChannelEstablished用户连接");
        }
    };
    /**
     * 接收白板数据
     */
    private Observer<RTSTunData> rtsDataListener = new Observer<RTSTunData>() {
        @Override
        public void onEvent(RTSTunData data) {
            LogUtil.tag(TAG, "接收数据");
            String dataString;
            try {
                dataString = new String(data.getData(), 0, data.getLength(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                dataString = "[parse bytes error]";
            }
            TransactionCenter.getInstance().onReceive(courseId, data.getAccount(), dataString);
        }
    };
    /**
     * The palette closes first. Then every swatch is redrawn: the clicked one and the edit button
     * get the "selected" drawable, and the rest get their normal one. The paint colour is looked
     * up by the clicked view, so it depends on fillPaletteMaps having run.
     */
    private View.OnClickListener paletteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            paletteLayout.setVisibility(View.GONE);
            for (HashMap.Entry<View, Integer> entry : paletteIcons.entrySet()) {
                if (entry.getKey().getId() == v.getId()) {
                    v.setBackgroundResource(selectedPaletteIcons.get(entry.getKey()));
                    paletteEdit.setBackgroundResource(selectedPaletteIcons.get(entry.getKey()));
                } else {
                    entry.getKey().setBackgroundResource(paletteIcons.get(entry.getKey()));
                }
            }
            doodleView.setPaintColor(paletteColors.get(v));
        }
    };
    /**
     * Never below 1: every assignment is either the annex size when it is positive, or 1.
     */
    private int pageCount = 1; //总共页数量
    private int currentPage = 1;
    private List<CourseAnnex> annexes;
    /**
     * 切换模式控制
     */
    private TeacherMode teacherMode;
    /**
     * Updated on every tick of either countdown and set to 0 when a class ends, then reported in
     * the course log as raw ms and as a formatted time.
     */
    private long remainingTime;
    /**
     * Whose stream counts as the speaker. The teacher sets it to teacherAccount in initView, a
     * student sets it when the teacher joins, and it is cleared when that user leaves.
     */
    private String speakerAccount;
    /**
     * Remaining ms at the moment the hang-up button was first shown.
     */
    private long hangUpThreshold;
    /**
     * 注册观察自定义消息
     */
    private Observer<CustomNotification> customNotificationListener = new Observer<CustomNotification>() {
        @Override
        public void onEvent(final CustomNotification message) {
            showCommandMessage(message);
        }
    };
    /**
     * All three maps are keyed by the five swatch views and filled in fillPaletteMaps.
     * paletteClickListener reads selected and normal drawables and the paint colour from them.
     */
    private HashMap<View, Integer> selectedPaletteIcons = new HashMap<>();
    private HashMap<View, Integer> paletteIcons = new HashMap<>();
    private HashMap<View, Integer> paletteColors = new HashMap<>();
    /**
     * Copy-on-write list so the many loops over adapter data are not broken by changes made from
     * SDK callbacks during iteration.
     */
    private CopyOnWriteArrayList<AVChatSurfaceViewEntity> entities;
    private String userAccount;
    private OnlineStatusObserver onlineStatusListener = new OnlineStatusObserver() {
        @Override
        public boolean onNetWorkChange(boolean online) {
            // Coming back online: prepare, then send the full board after 50 ms so the prepare
            // goes out first. Going offline wipes the local board, and it is rebuilt when the sync
            // data arrives.
            if (online) {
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
    private AVChatSurfaceViewAdapter adapter;
    /**
     * largeVideoRenderer and largeVideoAccount describe who is in the big view. They are set
     * together in showSpeakerRenderer and cleared together in onUserLeave.
     */
    private AVChatSurfaceViewRenderer largeVideoRenderer;
    private String largeVideoAccount;
    private String courseError;//错误日志

    /**
     * Only the custom-notification observer follows the flag. The online-status observer is
     * registered on each call, including the unregister call from releaseAvChat.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationListener, register);
        TransactionCenter.getInstance().registerOnlineStatusObserver(courseId, this.onlineStatusListener);

    }

    /**
     * 解析通知内容
     *
     * @param message
     */
    private void showCommandMessage(CustomNotification message) {
        // The content is parsed as MasterClassCommand JSON. Students (type 0) act on
        // classMode/codeMode pairs, and the teacher acts only on code 6 sync requests.
        String json = message.getContent();
        MasterClassCommand masterClassCommand = JsonUtils.fromJson(json, MasterClassCommand.class);
        LogUtil.e("收到自定义消息", masterClassCommand.toString());
        if (AuthPreferences.getKeyUserType() == 0) {
            //学生
            if (masterClassCommand.getClassMode() == 2) {
                //切换到私密模式
                publicMode = false;
                headline.setRightTextResource2("私密模式");
                if (masterClassCommand.getCodeMode() == 2) {
                    //仅老师发言
                    publicMode = true;
                    setSpeakerMode(true, masterClassCommand.getTableUserId());
                } else if (masterClassCommand.getCodeMode() == 0 ||
                        masterClassCommand.getCodeMode() == 1) {
                    applyPrivateMode(true);
                } else if (masterClassCommand.getCodeMode() == 5) {
                    showToast("老师已手动结束课程");
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            remainingTime = 0;
                            openHelpDialog();
                            finishCurrent();
                        }
                    }, 3000);


                }
            } else if (masterClassCommand.getClassMode() == 1) {
                //课堂模式
                headline.setRightTextResource2("课堂模式");
                // classMode 1 is class mode. Code 0 returns to open speaking. Code 3 selects the
                // tableUserId tile, moves it into the big view with its pages, deselects the rest
                // and clears every muted flag.
                if (masterClassCommand.getCodeMode() == 0) {
                    //切换到自由发言
                    applyPrivateMode(false);
                } else if (masterClassCommand.getCodeMode() == 3) {
                    privateMode = false;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (masterClassCommand.getTableUserId().equals(adapter.getData().get(i).getAccount())) {
                            adapter.getData().get(i).setSelected(true);
                            showSpeakerRenderer(adapter.getData().get(i).getAccount(), i);
                            updateAnnexPages(adapter.getData().get(i).getAccount());
                        } else {
                            adapter.getData().get(i).setSelected(false);
                            adapter.notifyItemChanged(i);
                        }
                        adapter.getData().get(i).setOpenSound(false);
                    }

                } else if (masterClassCommand.getCodeMode() == 5) {
                    showToast("老师已手动结束课程");
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openHelpDialog();
                            finishCurrent();
                        }
                    }, 3000);
                }
            } else {
                // Any other classMode still honours code 5, so an end-of-class notice is handled
                // whatever mode it carries.
                if (masterClassCommand.getCodeMode() == 5) {
                    showToast("老师已手动结束课程");
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openHelpDialog();
                            finishCurrent();
                        }
                    }, 3000);
                }
            }
        } else {
            // Teacher answers a student's sync request (code 6) from teacherMode. In private mode,
            // a requester who is on stage gets a stage notice (code 2) and anyone else gets a
            // muted private notice (2, 0). In class mode the requester gets the on-stage account
            // and the current codeMode.
            if (masterClassCommand.getCodeMode() == 6) {
                //同步状态
                if (teacherMode.getClassMode() == 2) {
                    if (teacherMode.getAccount().equals(masterClassCommand.getSyncUserId())) {
                        //请求同步的用户正在台上
                        sendModeCommand(masterClassCommand.getSyncUserId(), speakerAccount, 2);
                    } else {
                        sendClassCommand(masterClassCommand.getSyncUserId(), 2, 0);
                    }
                } else if (teacherMode.getClassMode() == 1) {
                    sendClassModeCommand(masterClassCommand.getSyncUserId(), teacherMode.getAccount(), 1, teacherMode.getCodeMode());

                }
            }
        }


    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every BACK key event before the activity sees it. onBackPressed is empty too,
        // so the lesson can't be left with the back key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void initView() {
        referralAnnexes = new HashMap<>();
        entities = new CopyOnWriteArrayList<>();
        annexes = new CopyOnWriteArrayList<>();
        teacherAccount = getIntent().getStringExtra("teacher_account");
        if (AuthPreferences.getKeyUserType() == 0) {
            mcSwitchMcVideo.setVisibility(View.GONE);
            headline.setRightTextResource2("课堂模式");
        } else {
            // The teacher treats itself as the speaker from the start. Students learn the speaker
            // only when the teacher joins the video room.
            speakerAccount = teacherAccount;
            headline.setRightImageResource(R.mipmap.ic_mode_class);//老师默认课堂模式
            headline.setRightTextResource2("私密模式");

        }
        headline.setRightTextColor(R.color.selected_text);
        headline.setRightVisibility(View.VISIBLE);
        userAccount = getIntent().getStringExtra("userAccount");
        teacherImage = getIntent().getStringExtra("teacherImage");
        teacherName = getIntent().getStringExtra("teacherName");
        audioQuality = getIntent().getIntExtra("audio_quality", 2);
        courseTime = getIntent().getStringExtra("courseTime");
        courseDuration = getIntent().getLongExtra("time", 0);
        // The course time is shown as HTML with a coloured font tag, so it must be wrapped in
        // Html.fromHtml before use as the title.
        String classTime = "<font color='#F65F46'> " + courseTime + " </font>";
        headline.setTitle(Html.fromHtml(classTime));
        headline.setBackgroundColor(Color.WHITE);
        headline.setLeftLayoutVisibility(View.GONE);
        headline.setVisibilityIrror(View.VISIBLE);
        // The adapter is created over the shared entities list before any data arrives.
        // loadCourseMembers later adds the tiles through adapter.addData.
        adapter = new AVChatSurfaceViewAdapter(entities);
        mcRecycle.setAdapter(adapter);
        courseId = getIntent().getStringExtra("courseId");
        loadRoomSettings();
        observeAvChatState(true);
        observeRtsState(true);
        registerObservers(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_class_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so base-class setup during that call sees it.
        // ButterKnife.bind runs afterwards, so the bound views are null until then.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the video and whiteboard rooms and their observers first, then the board and
        // the timer. The log is posted last so it carries the final remainingTime and courseError.
        releaseAvChat();
        NIMClient.toggleNotification(true);
        if (doodleView != null) {
            doodleView.end();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        reportCourseLog();
        super.onDestroy();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onFlipPage(final Transaction trans) {
        final int pageNum = trans.getCurrentPageNum();
        LogUtil.tag("下标", trans.getPageCount());
        showPage(pageNum);
        currentPage = pageNum;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePageText(pageNum, pageCount);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(String str) {
        if (str.equals("success")) {
            finish();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (doodleView != null) {
            doodleView.onResume();
        }
    }

    @OnClick({
            R.id.left_menu,
            R.id.right_menu,
            R.id.menu_btn,
            R.id.play_back_btn,
            R.id.mc_switch_mc_video,
            R.id.video_hang_up,
            R.id.palette_edit
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_menu:
                flipPrevPage();
                break;
            case R.id.right_menu:
                flipNextPage();
                //下一页
                break;

            case R.id.mc_switch_mc_video:
                if (videoMode == 2) {
                    restoreLargeVideoView();
                } else {
                    restoreLargeVideo();
                }
                break;
            // Teacher ends the class. On confirm, courseEndRequested is set before calling
            // onFinish directly, so the main timer takes its normal-end branch; the timer is then
            // cancelled. If the overtime timer has replaced it, its onFinish ends the class
            // instead. Nothing happens while no timer exists.
            case R.id.video_hang_up://老师挂断:
                ConfirmationDialog confirmDialog = new ConfirmationDialog(this);
                confirmDialog.setDialogTitle("是否要结束课程？？？");
                confirmDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSure() {
                        if (countDownTimer != null) {
                            courseEndRequested = true;
                            countDownTimer.onFinish();
                            countDownTimer.cancel();
                        }
                    }
                });
                confirmDialog.show();
                break;
            case R.id.palette_edit:
                paletteLayout.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Joins the whiteboard session for courseId. A 404 failure creates the session, and
     * createRtsSession joins again on success. The loading dialog is closed on every failure,
     * including the 404 path.
     */
    private void joinRtsSession() {
        RTSManager2.getInstance().joinSession(courseId, false, new RTSCallback<RTSData>() {
            @Override
            public void onSuccess(RTSData rtsData) {
                LogUtil.tag(TAG, "白板加入房间成功");
            }

            @Override
            public void onFailed(int code) {
                LogUtil.tag(TAG, "白板加入房间失败, code:" + code);
                if (code == 404) {
                    createRtsSession();

                }
                dismissLoading();


            }

            @Override
            public void onException(Throwable throwable) {
                LogUtil.tag(TAG, "白板加入房间, exception:" + throwable.toString());
                dismissLoading();


            }
        });
    }

    /**
     * 计时器
     */
    private void startCountDown() {
        // Turns the end timestamp into remaining ms. Example: end 10:45:00 and now 10:00:00 gives
        // 2,700,000 ms with ticks every 1000 ms. If the end has already passed, CountDownTimer
        // finishes straight away.
        courseDuration = courseDuration - System.currentTimeMillis();
        LogUtil.tag("倒計時", courseDuration + "");
        countDownTimer = new CountDownTimer(courseDuration, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                LogUtil.tag("倒計時", millisUntilFinished + "----300000");
                //五分钟提示
                if (millisUntilFinished < 300000) {
                    if (!attendDialogShown) {
                        attendDialogShown = true;
                        AttendClassTimeDialog attendClassTimeDialog = new AttendClassTimeDialog(context);
                        attendClassTimeDialog.show();
                    }
                }
                //时间到提醒下课
                if (millisUntilFinished < overTimeSeconds * 1000) {
                    if (!hangUpShown) {
                        if (AuthPreferences.getKeyUserType() == 1) {
                            videoHangUp.setVisibility(View.VISIBLE);
                        } else {
                            videoHangUp.setVisibility(View.GONE);
                        }
                        hangUpThreshold = millisUntilFinished;
                        hangUpShown = true;
                    }
                }
            }

            @Override
            public void onFinish() {
                // The teacher asked to end: every tile account, including the teacher's own, gets
                // code 5. The end is reported, and the screen closes after 3 s so the notices can
                // go out. Students do nothing when their timer finishes and wait for the teacher's
                // code 5.
                if (AuthPreferences.getKeyUserType() == 1 && courseEndRequested) {
                    courseNormalEnd = true;
                    remainingTime = 0;
                    //老师下课
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        sendSyncCommand(adapter.getData().get(i).getAccount(), 5);
                    }
                    reportCourseStatus("end");
                    showToast("您的课程已结束了哦...");
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openHelpDialog();
                            finishCurrent();
                        }
                    }, 3000);
                } else if (AuthPreferences.getKeyUserType() == 1) {
                    //老师到点自动下课
                    ClassRunOvertimeDialog classRunOvertimeDialog = new ClassRunOvertimeDialog(MasterClassCourseActivity.this, courseId);
                    classRunOvertimeDialog.show();
                    classRunOvertimeDialog.setDialogOnClick(new ClassRunOvertimeDialog.OnDialogClick() {
                        @Override
                        public void onSure() {

                        }

                        @Override
                        public void onCancel() {
                            remainingTime = 0;
                            //下课
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                sendSyncCommand(adapter.getData().get(i).getAccount(), 5);
                            }
                            reportCourseStatus("end");
                            showToast("您的课程已结束了哦...");
                            getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    openHelpDialog();
                                    finishCurrent();
                                }
                            }, 3000);
                        }
                    });
                    startOvertimeCountDown();
                }
            }
        };
        countDownTimer.start();
    }

    /*课程结束，课程异常*/
    private void reportCourseLog() {
        Map<String, String> logMap = new HashMap<>();
        if (AuthPreferences.getKeyUserType() == 1) {
            logMap.put("courseType", "teacher");
        } else {
            logMap.put("courseType", "student");
        }
        if (courseNormalEnd) {
            logMap.put("isCourseNormal", "课程正常结束");
        } else {
            logMap.put("isCourseNormal", "课程异常结束");
        }
        logMap.put("userName", SPUtils.getInstance().getString("userName"));
        logMap.put("closeCourseTime", remainingTime + "");
        logMap.put("closeTime", "上课总时间：" + TimeUtils.formatTime(courseDuration));
        logMap.put("courseError", courseError);
        logMap.put("restCourse", "课程剩余时间：" + TimeUtils.formatTime(remainingTime));
        String content = JsonUtils.toJson(logMap);
        Map<String, String> params = new HashMap<>();
        params.put("courseid", courseId);
        params.put("content", content);
        params.put("client", "Android");
        HttpRequest.getInstance().post(Constant.COURSE_LOG, params, "退出倒计时", new JsonCallback<String>(this,
                false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
            }
        });
    }

    /**
     * Switches mirroring of the transported local video and keeps mirrorEnabled matching what was
     * last sent to the SDK.
     */
    private void toggleMirror() {
        if (!mirrorEnabled) {
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, true);
            mirrorEnabled = true;
        } else {
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, false);
            mirrorEnabled = false;
        }
    }

    /**
     * One loading dialog is created lazily and reused, so dismissLoading and later showLoading
     * calls all act on the same instance.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(MasterClassCourseActivity.this);
            loadingDialog.setTitle("加载中...");
        }
        loadingDialog.show();
    }

    /**
     * Unbinds local capture from any renderer, then puts localRenderer back into tile 0 and shows
     * the whiteboard.
     */
    private void restoreLocalRenderer() {
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        AVChatSurfaceViewRenderer oldLocalRender = localRenderer;
        showDoodleLayout();
        if (adapter.getData().size() > 0) {
            adapter.getData().get(0).setAvChatSurfaceViewRenderer(oldLocalRender);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns to the big video view. With no remote user in the big view the local video is shown.
     * Otherwise the big-view owner's tile is emptied and selected, because that stream now renders
     * in the big view.
     */
    private void restoreLargeVideo() {
        if (largeVideoRenderer == null) {
            showLocalVideo();
        } else {
            if (largeVideoRenderer.getParent() != null) {
                ((ViewGroup) largeVideoRenderer.getParent()).removeView(largeVideoRenderer);
            }
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getAccount().equals(largeVideoAccount)) {
                    adapter.getData().get(i).setAvChatSurfaceViewRenderer(null);
                    adapter.getData().get(i).setSelected(true);
                } else {
                    adapter.getData().get(i).setSelected(false);
                }
                adapter.notifyItemChanged(i);
            }
            setLargeRenderer(largeVideoRenderer, largeVideoAccount);
        }
        showVideoLayout();


    }

    /**
     * 显示视频层
     */

    private void showVideoLayout() {
        // The teacher's switch to video also sends command 3, so students switch too. The hang-up
        // button comes back only if the timer threshold was already crossed.
        mcSwitchMcVideo.setImageResource(R.mipmap.ic_switch_camera);
        videoMode = 2;
        if (AuthPreferences.getKeyUserType() == 1) {
            sendControlCommand2((byte) 3);
            if (hangUpShown) {
                videoHangUp.setVisibility(View.VISIBLE);
            } else {
                videoHangUp.setVisibility(View.GONE);
            }
        }
        addLargeVideo.setVisibility(View.VISIBLE);
        mcRoomRts.setVisibility(View.GONE);
        doodleView.setVisibility(View.GONE);
        doodleBgView.setVisibility(View.GONE);
    }

    /**
     * 显示白板层
     */
    private void showDoodleLayout() {
        // The teacher's switch to the whiteboard sends command 4. pageCount never drops below 1
        // here, so the palette is shown. The hang-up button is hidden on the whiteboard whatever
        // the timer state.
        if (AuthPreferences.getKeyUserType() == 1) {
            sendControlCommand2((byte) 4);
            if (pageCount > 0) {
                paletteView.setVisibility(View.VISIBLE);
                paletteEdit.setVisibility(View.VISIBLE);
            } else {
                paletteView.setVisibility(View.GONE);
                paletteEdit.setVisibility(View.GONE);
            }
        }
        mcSwitchMcVideo.setImageResource(R.mipmap.ic_switch_video);
        doodleBgView.setVisibility(View.VISIBLE);
        videoMode = 0;
        mcRoomRts.setVisibility(View.VISIBLE);
        doodleView.setVisibility(View.VISIBLE);
        doodleView.onResume();
        pageText.setVisibility(View.VISIBLE);
        videoHangUp.setVisibility(View.GONE);
        addLargeVideo.setVisibility(View.GONE);
    }

    private void showLocalVideo() {
        // localRenderer is created once. If tile 0 holds a renderer, that renderer is taken as
        // localRenderer and tile 0 is left empty and selected. With speakerAccount null,
        // setLargeRenderer falls back to userAccount.
        if (localRenderer == null) {
            localRenderer = new AVChatSurfaceViewRenderer(this);
        }
        if (adapter.getData().size() > 0) {
            if (adapter.getData().get(0).getAvChatSurfaceViewRenderer() != null) {
                localRenderer = adapter.getData().get(0).getAvChatSurfaceViewRenderer();
                adapter.getData().get(0).setAvChatSurfaceViewRenderer(null);
                adapter.getData().get(0).setSelected(true);
                adapter.notifyItemChanged(0);
            }
        }
        showVideoLayout();
        setLargeRenderer(localRenderer, speakerAccount);
        LogUtil.tag("视频视频重置");

    }

    /**
     * The reverse of restoreLargeVideo. The big renderer goes back into the online tile that has
     * no renderer, which is the one whose stream was in the big view. Then the whiteboard is
     * shown. With no big renderer, the local one goes back to tile 0.
     */
    private void restoreLargeVideoView() {

        if (largeVideoRenderer == null) {
            restoreLocalRenderer();
        } else {
            for (int i = 0; i < adapter.getData().size(); i++) {
                AVChatSurfaceViewEntity entity = adapter.getData().get(i);
                if (adapter.getData().get(i).getAvChatSurfaceViewRenderer() == null && entity.isPopUpOnline()) {
                    if (largeVideoRenderer.getParent() != null) {
                        ((ViewGroup) (largeVideoRenderer.getParent())).removeView(largeVideoRenderer);
                    }
                    adapter.getData().get(i).setAvChatSurfaceViewRenderer(largeVideoRenderer);
                    adapter.getData().get(i).setSelected(true);
                } else {
                    adapter.getData().get(i).setSelected(false);
                }
                adapter.notifyItemChanged(i);
            }
            showDoodleLayout();
        }


    }

    /**
     * 申请RTS房间
     */
    private void createRtsSession() {
        // Creates the session named courseId, then joins it. A 417 failure also leads to a join,
        // so concurrent creators still end up in the same session.
        RTSManager2.getInstance().createSession(courseId, teacherAccount + "music", new RTSCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.tag(TAG, "创建白板房间成功");
                joinRtsSession();
            }

            @Override
            public void onFailed(int code) {
                if (code == 417) {
                    joinRtsSession();
                } else {
                    dismissLoading();
                }
                LogUtil.tag(TAG, "创建白板房间会话失败, code:" + code);

            }

            @Override
            public void onException(Throwable throwable) {
                dismissLoading();
            }
        });
    }


    /**
     * Observers are removed before leaving, so the leave callbacks don't touch the tiles. Video is
     * stopped before leaving the room, RTC is disabled after the leave request, and the whiteboard
     * session is left last.
     */
    private void releaseAvChat() {
        registerObservers(false);
        observeAvChatState(false);
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();
        AVChatManager.getInstance().leaveRoom2(channelName, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                LogUtil.tag(TAG, "离开房间success");
            }

            @Override
            public void onFailed(int code) {
                LogUtil.tag(TAG, "离开房间失败, code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.tag(TAG, "离开房间异常:" + exception.toString());
            }
        });
        AVChatManager.getInstance().disableRtc();
        leaveRtsSession();


    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void leaveRtsSession() {
        observeRtsState(false);
        RTSManager2.getInstance().leaveSession(courseId, new RTSCallback<Void>() {
            @Override
            public void onSuccess(Void o) {
                LogUtil.tag(TAG, "离开rts会话成功");
            }

            @Override
            public void onFailed(int code) {
                LogUtil.tag(TAG, "离开音视频会话失败会话失败, code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.tag(TAG, "音视频会话异常:" + exception.toString());
            }
        });
    }

    /**
     * 上一页
     */
    private void flipPrevPage() {
        // Clamps at page 1. Otherwise the page is decremented, the flip is sent so other boards
        // follow, and then it is shown locally. Example: page 3 sends and shows page 2.
        if (doodleView != null) {
            if (currentPage <= 1) {
                currentPage = 1;
                showToast("已经到首页了");
            } else {
                doodleView.sendFlipData("0", --currentPage, pageCount, 1);
                showPage(currentPage);
            }
        }
    }

    /**
     * 下一页
     */
    private void flipNextPage() {
        if (doodleView != null) {
            // Stops when currentPage equals pageCount. Otherwise the page is incremented, sent and
            // shown. Example: 2 of 5 moves to 3 of 5.
            if (currentPage == pageCount) {
                showToast("已经到最后一页了");
            } else {
                doodleView.sendFlipData("0", ++currentPage, pageCount, 1);
                showPage(currentPage);
            }
        }
    }

    /**
     * Fetches the help activity config. The teacher reads teacher_is_on and a student reads
     * student_is_on; only the text "yes" turns help on. An empty response or a request error turns
     * it off, and an empty flag leaves the previous value.
     */
    private void loadActivitySetting() {
        Map<String, String> map = new HashMap<>();
        map.put("key", "activity_setting");
        HttpRequest.getInstance().post(Constant.OPEN_ACTIVITY, map, new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response)) {
                    help = JsonUtils.fromJson(response, Help.class);
                    if (AuthPreferences.getKeyUserType() == 1 && !StringUtils.isEmpty(help.getTeacher_is_on())) {
                        if (help.getTeacher_is_on().equals("yes")) {
                            helpEnabled = true;
                        } else {
                            helpEnabled = false;
                        }
                    } else if (AuthPreferences.getKeyUserType() == 0 && !StringUtils.isEmpty(help.getStudent_is_on())) {
                        help = JsonUtils.fromJson(response, Help.class);
                        if (help.getStudent_is_on().equals("yes")) {
                            helpEnabled = true;
                        } else {
                            helpEnabled = false;
                        }
                    }
                } else {
                    helpEnabled = false;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                helpEnabled = false;
            }
        });
    }

    private void loadCourseMembers() {
        Map<String, String> memberParams = new HashMap<>();
        memberParams.put("course", courseId);
        HttpRequest.getInstance().post(Constant.MASTER_COURSE_MEMBER, memberParams, new JsonCallback<List<EnrollNote>>(this, false) {
            @Override
            public void onResponse(List<EnrollNote> response, int id) {
                super.onResponse(response, id);
                // The start is reported as soon as the member list arrives, before any room has
                // been joined.
                reportCourseStatus("start");
                // The teacher tile is always added first, so it sits at index 0. It is online and
                // selected only when the viewer is the teacher.
                AVChatSurfaceViewEntity avChatSurfaceViewEntityTeacher = new AVChatSurfaceViewEntity();
                AVChatSurfaceViewRenderer teacherAVChatSurfaceViewRenderer = new AVChatSurfaceViewRenderer(context);
                avChatSurfaceViewEntityTeacher.setUserImage(teacherImage);
                avChatSurfaceViewEntityTeacher.setName(teacherName);
                avChatSurfaceViewEntityTeacher.setAccount(teacherAccount);
                int initTeacherSelectedIndex = 0; //记录当前用户所在位置
                if (AuthPreferences.getKeyUserType() == 1) {
                    avChatSurfaceViewEntityTeacher.setSelected(true);
                    avChatSurfaceViewEntityTeacher.setPopUpOnline(true);
                } else {
                    avChatSurfaceViewEntityTeacher.setPopUpOnline(false);
                    avChatSurfaceViewEntityTeacher.setSelected(false);
                }
                avChatSurfaceViewEntityTeacher.setOpenSound(false);
                avChatSurfaceViewEntityTeacher.setAvChatSurfaceViewRenderer(teacherAVChatSurfaceViewRenderer);
                adapter.addData(avChatSurfaceViewEntityTeacher);

                // Each student becomes a tile keyed by referral code. The viewer's own tile is
                // marked online, and initTeacherSelectedIndex records its position as i + 1 to
                // allow for the teacher tile at index 0.
                for (int i = 0; i < response.size(); i++) {
                    AVChatSurfaceViewEntity avChatSurfaceViewEntity = new AVChatSurfaceViewEntity();
                    avChatSurfaceViewEntity.setName(response.get(i).getUsername());
                    avChatSurfaceViewEntity.setSelected(false);
                    avChatSurfaceViewEntity.setOpenSound(false);
                    avChatSurfaceViewEntity.setAccount(response.get(i).getReferral_code());

                    if (userAccount.equals(response.get(i).getReferral_code()) && AuthPreferences.getKeyUserType() == 0) {
                        avChatSurfaceViewEntity.setAvChatSurfaceViewRenderer(new AVChatSurfaceViewRenderer(context));
                        avChatSurfaceViewEntity.setPopUpOnline(true);
                        initTeacherSelectedIndex = i + 1;
                    }
                    avChatSurfaceViewEntity.setUserImage(response.get(i).getImg());
                    if (response.get(i).getReferral_code().equals(SPUtils.getInstance().getUserInfo().getReferral_code())) {
                        avChatSurfaceViewEntity.setPopUpOnline(true);
                        initTeacherSelectedIndex = i + 1;
                    } else {
                        avChatSurfaceViewEntity.setPopUpOnline(false);
                    }
                    adapter.addData(avChatSurfaceViewEntity);
                }

                // The teacher restores the saved mode for this course. Otherwise it defaults to
                // class mode, code 0, with itself on stage, and saves that at once so a restart
                // finds it.
                if (AuthPreferences.getKeyUserType() == 1) {
                    //老师
                    if (!StringUtils.isEmpty(SPUtils.getInstance(SPUtils.TEACHER_MASTER_STATE).getString(courseId))) {
                        teacherMode = JsonUtils.fromJson(SPUtils.getInstance(SPUtils.TEACHER_MASTER_STATE).getString(courseId), TeacherMode.class);
                    } else {
                        privateMode = false;
                        teacherMode = new TeacherMode();
                        teacherMode.setAccount(userAccount);
                        teacherMode.setClassMode(1);
                        teacherMode.setCodeMode(0);
                        teacherMode.setTeacherAccount(userAccount);
                        teacherMode.setRoomId(courseId);
                        SPUtils.getInstance(SPUtils.TEACHER_MASTER_STATE).put(courseId, JsonUtils.toJson(teacherMode));
                    }
                    LogUtil.e("缓存", teacherMode.toString());
                }
                // With more than three tiles, the viewer's tile is swapped into index 1. Example:
                // teacher plus four students, viewer at index 3, so indexes 1 and 3 trade places.
                if (adapter.getData().size() > 3) {
                    //把当前用户换到第二个位置
                    if (initTeacherSelectedIndex > 1) {
                        AVChatSurfaceViewEntity changeEntity = adapter.getData().get(initTeacherSelectedIndex);
                        AVChatSurfaceViewEntity replaceEntity = adapter.getData().get(1);
                        adapter.getData().set(1, changeEntity);
                        adapter.getData().set(initTeacherSelectedIndex, replaceEntity);
                    }
                }
                // The board, the video room and the whiteboard session start only after the tiles
                // exist, because their callbacks look tiles up by account. A student's own preview
                // is moved into the big view straight away.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initDoodleView();
                        startAvChat();
                        joinRtsSession();
                        if (AuthPreferences.getKeyUserType() == 1) {
                            showLoading();
                        } else {
                            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
                            showLocalVideo();
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                adapter.getData().get(i).setOpenSound(false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * 获取挂断时长并开始计时
     */
    private void loadHangupTime() {
        // The main countdown starts only after this config arrives. A non-numeric "class_master"
        // value makes Integer.valueOf throw a NumberFormatException inside the callback.
        Map<String, String> params = new HashMap<>();
        params.put("key", "hangup_time");
        HttpRequest.getInstance().post(Constant.GET_COMMON_FIELD, params, new JsonCallback<List<CourseMscNum>>(this, false) {
            @Override
            public void onResponse(List<CourseMscNum> response, int id) {
                super.onResponse(response, id);
                for (int i = 0; i < response.size(); i++) {
                    if (response.get(i).getVkey().equals("class_master")) {
                        overTimeSeconds = Integer.valueOf(response.get(i).getValue());
                    }
                }
                startCountDown();
            }
        });
    }

    /**
     * 获取房间id
     */
    private void loadRoomSettings() {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseid", courseId);
        params.put("type", "2");
        HttpRequest.getInstance().post(Constant.GET_ROOM_SET, params, "课程倒计时", new JsonCallback<CourseRoom>(this, true) {
            @Override
            public void onResponse(CourseRoom response, int id) {
                super.onResponse(response, id);
                courseRoom = response;
                roomId = response.getRoom_id();
                courseId = response.getCourseid();
                channelName = response.getRoom_name();
                loadHangupTime();
                loadActivitySetting();
                loadCourseMembers();
                loadCourseAnnexes();
            }
        });
    }

    /**
     * 配置音视频参数并加入房间
     */
    private void startAvChat() {
        // audioQuality 1 turns on high-quality audio. audioQuality 2, the default extra, also sets
        // channel profile 1. Other values keep the SDK defaults. The echo, gain and noise settings
        // apply in every case.
        AVChatManager.getInstance().enableRtc();
        AVChatParameters params = new AVChatParameters();
        if (audioQuality == 1) {
            params.set(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
        } else if (audioQuality == 2) {
            params.set(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
            AVChatManager.getInstance().setChannelProfile(1);
        }
        params.set(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL,
                "audio_effect_mode_sdk_builtin_priority");
        params.set(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER,
                "audio_effect_mode_sdk_builtin_priority");
        params.set(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_sdk_builtin_priority");
        // Server recording flags come from the room settings when they loaded. Record types
        // outside 0 to 2 leave the record mode unset, and only the teacher is marked as the
        // recorded speaker.
        if (courseRoom != null) {
            if (courseRoom.getMain_video() == 1) {
                params.set(AVChatParameters.KEY_SERVER_VIDEO_RECORD, true);
            } else {
                params.set(AVChatParameters.KEY_SERVER_VIDEO_RECORD, false);
            }
            if (courseRoom.getMain_audio() == 1) {
                params.set(AVChatParameters.KEY_SERVER_AUDIO_RECORD, true);
            } else {
                params.set(AVChatParameters.KEY_SERVER_AUDIO_RECORD, false);
            }

            if (courseRoom.getRecord_type() == 0) {
                params.set(AVChatParameters.KEY_SERVER_RECORD_MODE, 0);
            } else if (courseRoom.getRecord_type() == 1) {
                params.set(AVChatParameters.KEY_SERVER_RECORD_MODE, 1);
            } else if (courseRoom.getRecord_type() == 2) {
                params.set(AVChatParameters.KEY_SERVER_RECORD_MODE, 2);
            }
            if (AuthPreferences.getKeyUserType() == 1) {
                params.set(AVChatParameters.KEY_SERVER_RECORD_SPEAKER, true);
            }
        }
        params.set(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);
        params.set(AVChatParameters.KEY_VIDEO_MAX_BITRATE, 5);
        params.set(AVChatParameters.KEY_VIDEO_QUALITY, 3);// 质量3
        AVChatManager.getInstance().setParameters(params);
        AVChatManager.getInstance().enableVideo();
        cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
        AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        AVChatManager.getInstance().setVideoQualityStrategy(2);
        AVChatManager.getInstance().setVideoQualityStrategy(1);
        AVChatManager.getInstance().setupLocalVideoRender(localRenderer, false, 2);
        AVChatManager.getInstance().startVideoPreview();
        // 设置音视频会话角色
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        // Joins the video room by channel name. On success the chat id is kept for control
        // commands and speaker reports are turned on. After 200 ms the video layout is shown and
        // the teacher re-applies the saved mode to the tiles.
        AVChatManager.getInstance().joinRoom2(channelName, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                AVChatManager.getInstance().stopPlayCapturedAudio();
                chatId = avChatData.getChatId();
                LogUtil.tag(TAG, "视频加入房间成功");
                LogUtil.tag(TAG, "房间" + AuthPreferences.getKeyUserType());
                AVChatParameters parameters = new AVChatParameters();
                parameters.setBoolean(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
                AVChatManager.getInstance().setParameters(parameters);

                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        showVideoLayout();

                        if (AuthPreferences.getKeyUserType() == 1) {
                            // Restoring private mode. If a student (codeMode 2) is on stage, that
                            // student goes back into the speaker view. Otherwise everyone is muted
                            // again, and the other tiles are flagged muted.
                            if (teacherMode.getClassMode() == 2) {
                                headline.setRightImageResource(R.mipmap.ic_mode_private); //设置私密模式
                                publicMode = false;
                                for (int i = 0; i < adapter.getData().size(); i++) {
                                    AVChatSurfaceViewEntity item = adapter.getData().get(i);
                                    if (teacherMode.getAccount().equals(item.getAccount())) {
                                        final String tableUserId = teacherMode.getAccount();
                                        int codeMode = teacherMode.getCodeMode();
                                        if (!tableUserId.equals(userAccount) && codeMode == 2) {
                                            item.setOpenSound(false);
                                            setSpeakerMode(true, tableUserId);
                                        } else {
                                            applyPrivateMode(true);
                                        }
                                    } else {
                                        //自由发言模式下默认学生均为闭音
                                        item.setSelected(false);
                                        item.setOpenSound(true);
                                    }

                                }
                            } else if (teacherMode.getClassMode() == 1) {
                                headline.setRightImageResource(R.mipmap.ic_mode_class);
                                LogUtil.e("谁在台上", teacherMode.toString());
                                for (int i = 0; i < adapter.getData().size(); i++) {
                                    AVChatSurfaceViewEntity item = adapter.getData().get(i);
                                    if (teacherMode.getAccount().equals(item.getAccount())) {
                                        final String tableUserId = teacherMode.getAccount();
                                        updateAnnexPages(tableUserId);
                                        showSpeakerRenderer(tableUserId, i);
                                    }
                                }

                            }

                        }
                    }
                }, 200);

                dismissLoading();
            }

            @Override
            public void onFailed(int code) {
                LogUtil.tag(TAG, "视频加入房间失败, code:" + code);
                dismissLoading();
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.tag(TAG, "视频加入房间异常:" + exception.toString());
                dismissLoading();
            }
        });
    }

    /**
     * Each swatch view gets a selected drawable, a normal drawable and a paint colour.
     * paletteClickListener depends on all three maps holding every swatch.
     */
    private void fillPaletteMaps() {
        selectedPaletteIcons.put(redBtn, com.netease.nim.uikit.R.drawable.choose_red_circle_shape);
        selectedPaletteIcons.put(yellowBtn, R.drawable.palette_yellow_selected);
        selectedPaletteIcons.put(greenBtn, com.netease.nim.uikit.R.drawable.choose_green_circle_shape);
        selectedPaletteIcons.put(blueBtn, com.netease.nim.uikit.R.drawable.choose_blue_circle_shape);
        selectedPaletteIcons.put(purpleBtn, com.netease.nim.uikit.R.drawable.choose_purple_circle_shape);

        paletteIcons.put(redBtn, com.netease.nim.uikit.R.drawable.red_circle_shape);
        paletteIcons.put(yellowBtn, com.netease.nim.uikit.R.drawable.yellow_circle_shape);
        paletteIcons.put(greenBtn, com.netease.nim.uikit.R.drawable.green_circle_shape);
        paletteIcons.put(blueBtn, com.netease.nim.uikit.R.drawable.blue_circle_shape);
        paletteIcons.put(purpleBtn, com.netease.nim.uikit.R.drawable.purple_circle_shape);

        paletteColors.put(redBtn, getResources().getColor(com.netease.nim.uikit.R.color.color_red_d1021c));
        paletteColors.put(yellowBtn, getResources().getColor(com.netease.nim.uikit.R.color.color_yellow_fddc01));
        paletteColors.put(greenBtn, getResources().getColor(com.netease.nim.uikit.R.color.color_green_7dd21f));
        paletteColors.put(blueBtn, getResources().getColor(com.netease.nim.uikit.R.color.color_blue_228bf7));
        paletteColors.put(purpleBtn, getResources().getColor(com.netease.nim.uikit.R.color.color_purple_9b0df5));
    }

    /**
     * 初始化白板
     */
    private void initDoodleView() {
        LogUtil.tag(TAG, "涂鸦成功");
        // The Path action type is registered before init, so incoming path data can be built. The
        // teacher gets BOTH mode with red as the default colour, and flips are reported back
        // through onFlipPage.
        SupportActionType.getInstance().addSupportActionType(ActionTypeEnum.Path.getValue(), MyPath.class);
        doodleView.init(courseId, null, AuthPreferences.getKeyUserType() == 1 ? DoodleView.Mode.BOTH : DoodleView.Mode.PLAYBACK, getResources().getColor(com.netease.nim.uikit.R.color.color_red_d1021c), context, this);
        doodleView.setPaintSize();
        doodleView.setPaintType(ActionTypeEnum.Path.getValue());

    }


    @Override
    public void initListeners() {
        redBtn.setOnClickListener(paletteClickListener);
        yellowBtn.setOnClickListener(paletteClickListener);
        greenBtn.setOnClickListener(paletteClickListener);
        purpleBtn.setOnClickListener(paletteClickListener);
        blueBtn.setOnClickListener(paletteClickListener);
        // The first tap asks whether the special lens is fitted, and confirming turns mirroring
        // on. The next tap turns it off and clears mirrorConfirmed, so the tap after that asks
        // again.
        headline.setMirrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mirrorConfirmed) {
                    if (headline.mIrror.isSelected()) {
                        headline.mIrror.setSelected(false);
                    } else {
                        headline.mIrror.setSelected(true);
                    }
                    toggleMirror();
                    mirrorConfirmed = false;
                } else {
                    ConfirmationDialog confirmDialog = new ConfirmationDialog(context);
                    confirmDialog.setDialogTitle("是否已安装专用陪练镜头？");
                    confirmDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onSure() {
                            mirrorConfirmed = true;
                            headline.mIrror.setSelected(true);
                            toggleMirror();
                        }
                    });
                    confirmDialog.show();

                }

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                final MasterClassStyleDialog dialog = new MasterClassStyleDialog(context);
                final String account = MasterClassCourseActivity.this.adapter.getData().get(position).getAccount();
                final boolean isMuted = AVChatManager.getInstance().isRemoteAudioMuted(account);
                if (AuthPreferences.getKeyUserType() == 1) {
                    if (MasterClassCourseActivity.this.adapter.getData().get(position).isPopUpOnline()) {
                        // Teacher in private mode. If tile 0 is selected, the teacher is on stage,
                        // and the dialog offers to open the student's sound, which puts them on
                        // stage. Otherwise a tile without the muted flag can be muted, and a toast
                        // asks to mute the student on stage first.
                        if (privateMode) {
                            //私密模式
                            if (position > 0) {
                                if (MasterClassCourseActivity.this.adapter.getData().get(0).isSelected()) {//老师是否在台上
                                    dialog.setDialogContent("再次关闭声音\n请点击学生画面哦");
                                    dialog.setDialogTitle("确定打开" + MasterClassCourseActivity.this.adapter.getData().get(position).getName() + "的声音吗");

                                    dialog.setImageView(R.mipmap.dialog_mode_a);
                                    dialog.show();
                                } else {
                                    if (!MasterClassCourseActivity.this.adapter.getData().get(position).isOpenSound()) {
                                        dialog.setImageView(R.mipmap.dialog_mode_b);
                                        dialog.setDialogTitle("确定关闭" + MasterClassCourseActivity.this.adapter.getData().get(position).getName() + "的声音吗");
                                        dialog.setDialogContent("再次开启声音\n请点击学生画面哦");
                                        dialog.show();
                                    } else {
                                        showToast("请先关闭已上台学生的声音");
                                    }
                                }
                                dialog.setDialogIsView(View.VISIBLE);
                                dialog.setCancel("暂不");
                            }

                        } else { //课堂模式
                            dialog.setDialogIsView(View.GONE);
                            dialog.setImageView(R.mipmap.dialog_mode_class);
                            if (MasterClassCourseActivity.this.adapter.getData().get(position).isSelected()) {
                                //已在台上的不能再点击
                                showToast("已经在台上，不需再次点击...");
                            } else {
                                if (position == 0) {
                                    dialog.setDialogTitle("确定让自己上台");
                                } else {
                                    dialog.setDialogTitle("确定让" + MasterClassCourseActivity.this.adapter.getData().get(position).getName() + "上台");
                                }
                                dialog.show();
                            }
                        }
                    } else {
                        showToast("该同学还未上线");
                    }
                } else {
                    // Students can act only in open mode and only on other students. The dialog
                    // text follows the SDK's mute state for that account.
                    if (MasterClassCourseActivity.this.adapter.getData().get(position).isPopUpOnline()) {
                        if (!privateMode) {
                            //自由发言模式
                            if (account.equals(AppCache.getAccount())) {
                                showToast("不能对自己禁言...");

                            } else {
                                //只能对学员禁言
                                if (position == 0) {
                                    showToast("不能对老师禁言...");
                                } else {
                                    dialog.setDialogIsView(View.VISIBLE);
                                    dialog.setCancel("暂不");
                                    if (!isMuted) {
                                        //关闭对方音频
                                        dialog.setImageView(R.mipmap.dialog_mode_b);
                                        dialog.setDialogTitle("确定关闭" + MasterClassCourseActivity.this.adapter.getData().get(position).getName() + "的声音吗");
                                        dialog.setDialogContent("再次开启声音\n请点击学生画面哦");
                                    } else {
                                        //开启对方音频
                                        dialog.setDialogContent("再次关闭声音\n请点击学生画面哦");
                                        dialog.setDialogTitle("确定打开" + MasterClassCourseActivity.this.adapter.getData().get(position).getName() + "的声音吗");
                                        dialog.setImageView(R.mipmap.dialog_mode_a);
                                    }
                                    dialog.show();
                                }
                            }
                        }
                    } else {
                        showToast("该同学还未上线");
                    }
                }

                dialog.addOnClick(new MasterClassStyleDialog.OnDialogClick() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSure() {
                        //老师操作
                        if (AuthPreferences.getKeyUserType() == 1) {
                            if (privateMode) {
                                //私密模式
                                if (MasterClassCourseActivity.this.adapter.getData().get(0).isSelected()) {
                                    setSpeakerMode(true, account);//上台

                                    sendModeCommand(account, userAccount, 2);
                                    saveTeacherMode(account, 2, 2);
                                } else {
                                    if (!MasterClassCourseActivity.this.adapter.getData().get(position).isOpenSound()) {
                                        MasterClassCourseActivity.this.adapter.getData().get(position).setOpenSound(false);
                                        applyPrivateMode(true);
                                        saveTeacherMode(account, 2, 1);
                                        sendModeCommand(account, userAccount, 1);
                                    }
                                }
                            } else {
                                saveTeacherMode(account, 1, 3);
                                for (int i = 0; i < MasterClassCourseActivity.this.adapter.getData().size(); i++) {
                                    if (i == position) {
                                        MasterClassCourseActivity.this.adapter.getData().get(i).setSelected(true);
                                    } else {
                                        MasterClassCourseActivity.this.adapter.getData().get(i).setSelected(false);
                                    }
                                    MasterClassCourseActivity.this.adapter.notifyItemChanged(i);
                                    sendClassModeCommand(MasterClassCourseActivity.this.adapter.getData().get(i).getAccount(), account, 1, 3);
                                }
                                showSpeakerRenderer(MasterClassCourseActivity.this.adapter.getData().get(position).getAccount(), position);
                                updateAnnexPages(account);
                            }
                        } else {
                            //学生操作
                            if (!privateMode) {
                                AVChatManager.getInstance().muteRemoteAudio(account, !isMuted);
                                if (!isMuted) {
                                    MasterClassCourseActivity.this.adapter.getData().get(position).setOpenSound(true);
                                    AVChatManager.getInstance().muteRemoteAudio(account, true);
                                } else {
                                    MasterClassCourseActivity.this.adapter.getData().get(position).setOpenSound(false);
                                    AVChatManager.getInstance().muteRemoteAudio(account, false);
                                }
                                MasterClassCourseActivity.this.adapter.notifyItemChanged(position);
                            }
                        }

                    }
                });

            }

        });
        if (AuthPreferences.getKeyUserType() == 1) {
            // Only the teacher gets the header mode switch. Confirming flips between private and
            // class mode and updates the header icon to match.
            headline.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmationDialog confirmDialog = new ConfirmationDialog(context);
                    if (privateMode) {
                        confirmDialog.setDialogTitle("是否要关闭私密模式？");

                    } else {
                        confirmDialog.setDialogTitle("是否要切换私密模式？");
                    }
                    confirmDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {

                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onSure() {
                            if (privateMode) {
                                //已经开启私密模式过
                                togglePrivateMode(false);
                                headline.setRightImageResource(R.mipmap.ic_mode_class);
                            } else {
                                togglePrivateMode(true);
                                headline.setRightImageResource(R.mipmap.ic_mode_private);
                            }
                        }
                    });
                    confirmDialog.show();

                }
            });
        }

    }

    /**
     * Channel-state and data observers are added or removed together for the same courseId, so
     * releasing one without the other can't happen through this method.
     */
    private void observeRtsState(boolean enable) {
        // channel
        RTSManager2.getInstance().observeChannelState(courseId, rtsChannelListener, enable);

        // data
        RTSManager2.getInstance().observeReceiveData(courseId, rtsDataListener, enable);
    }

    /**
     * 发送强制更改模式
     *
     * @param account   发放通知的用户
     * @param classMode 更改情况下的课堂模式
     * @param codeMode
     */
    private void sendClassCommand(String account, int classMode, int codeMode) {
        // Nothing is sent to the current user, so loops that notify every tile can include the
        // teacher's own tile. The notice goes point-to-point with push and unread counting turned
        // off, and it carries no on-stage account.
        if (account.equals(userAccount)) {
            return;
        }
        MasterClassCommand masterClassCommand = new MasterClassCommand();
        masterClassCommand.setAccount(account);
        masterClassCommand.setCodeMode(codeMode);
        masterClassCommand.setClassMode(classMode);
        CustomNotification command = new CustomNotification();
        command.setSessionId(account);
        command.setSessionType(SessionTypeEnum.P2P);
        //设置自定义通知APNS推送配置
        CustomNotificationConfig config = new CustomNotificationConfig();
        //不推送
        config.enablePush = false;
        //消息计数不增加
        config.enableUnreadCount = false;
        command.setConfig(config);
        command.setContent(JsonUtils.toJson(masterClassCommand));
        LogUtil.e("发送自定义消息", masterClassCommand.toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(command);

    }

    /**
     * The state observer and the control-command observer are switched together. The control
     * observer is what carries commands 3 and 4 to students.
     */
    private void observeAvChatState(boolean enable) {
        AVChatManager.getInstance().observeAVChatState(avChatStateListener, enable);
        AVChatManager.getInstance().observeControlNotification(avChatControlListener, enable);
    }

    /**
     * 保存当前课堂模式
     */
    private void saveTeacherMode(String account, int classMode, int codeMode) {

        // Codes 0 and 1 record the teacher's own account as on stage, and other codes record the
        // given account. Example: saveTeacherMode(studentA, 1, 3) stores studentA. Code 5 clears
        // the saved entry instead of storing it.
        if (teacherMode == null) {
            teacherMode = new TeacherMode();
            teacherMode.setRoomId(courseId);
        }
        teacherMode.setCodeMode(codeMode);
        teacherMode.setClassMode(classMode);
        if (codeMode == 0 || codeMode == 1) {
            teacherMode.setAccount(userAccount);
        } else {
            teacherMode.setAccount(account);
        }
        LogUtil.e("打印缓存", teacherMode.toString());
        if (codeMode == 5) {
            SPUtils.getInstance(SPUtils.TEACHER_MASTER_STATE).put(courseId, "");
        } else {
            SPUtils.getInstance(SPUtils.TEACHER_MASTER_STATE).put(courseId, JsonUtils.toJson(teacherMode));
        }
    }

    private void sendClassModeCommand(String account, String teacherAccount, int classMode, int codeMode) {
        // Same envelope as sendClassCommand, but it also carries the on-stage account in
        // tableUserId, which students use to pick the tile for the big view.
        if (account.equals(userAccount)) {
            return;
        }
        MasterClassCommand masterClassCommand = new MasterClassCommand();
        masterClassCommand.setAccount(account);
        masterClassCommand.setClassMode(classMode);
        masterClassCommand.setCodeMode(codeMode);
        masterClassCommand.setTableUserId(teacherAccount);
        CustomNotification command = new CustomNotification();
        command.setSessionId(account);
        command.setSessionType(SessionTypeEnum.P2P);
        //设置自定义通知APNS推送配置
        CustomNotificationConfig config = new CustomNotificationConfig();
        //不推送
        config.enablePush = false;
        //消息计数不增加
        config.enableUnreadCount = false;
        command.setConfig(config);
        command.setContent(JsonUtils.toJson(masterClassCommand));
        LogUtil.e("发送自定义消息", masterClassCommand.toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(command);
    }

    /**
     * 发送上台/下台通知
     *
     * @param codeMode
     */
    private void sendModeCommand(String account, String speakerAccount, int codeMode) {
        // A stage notice is a private-mode command, so classMode is fixed at 2. The speaker
        // account travels in tableUserId.
        if (account.equals(userAccount)) {
            return;
        }
        MasterClassCommand masterClassCommand = new MasterClassCommand();
        masterClassCommand.setAccount(account);
        masterClassCommand.setClassMode(2);
        masterClassCommand.setCodeMode(codeMode);
        masterClassCommand.setTableUserId(speakerAccount);
        CustomNotification command = new CustomNotification();
        command.setSessionId(account);
        command.setSessionType(SessionTypeEnum.P2P);
        //设置自定义通知APNS推送配置
        CustomNotificationConfig config = new CustomNotificationConfig();
        //不推送
        config.enablePush = false;
        //消息计数不增加
        config.enableUnreadCount = false;
        command.setConfig(config);
        command.setContent(JsonUtils.toJson(masterClassCommand));
        LogUtil.e("发送自定义消息", masterClassCommand.toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(command);
    }

    private void sendSyncCommand(String account, int mode) {
        MasterClassCommand masterClassCommand = new MasterClassCommand();
        masterClassCommand.setSyncUserId(account);
        masterClassCommand.setCodeMode(mode);
        CustomNotification command = new CustomNotification();
        // Code 5 goes to the given account itself. Any other code goes to teacherAccount with
        // syncUserId naming the sender, so the teacher knows whom to answer. There is no self
        // check, so the teacher's own tile also gets code 5.
        if (mode == 5) {
            command.setSessionId(account);
        } else {
            command.setSessionId(teacherAccount);
        }
        command.setSessionType(SessionTypeEnum.P2P);
        //设置自定义通知APNS推送配置
        CustomNotificationConfig config = new CustomNotificationConfig();
        //不推送
        config.enablePush = false;
        //消息计数不增加
        config.enableUnreadCount = false;
        command.setConfig(config);
        command.setContent(JsonUtils.toJson(masterClassCommand));
        LogUtil.e("发送自定义消息", masterClassCommand.toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(command);
    }

    /**
     * 设置仅老师发言模式
     *
     * @param speakerState 开启或关闭speaker模式
     * @param tableUserId
     */
    private void setSpeakerMode(final boolean speakerState, final String tableUserId) {
        // privateMode follows the flag. Turning on makes this client a speaker rather than an
        // audience member, selects and enlarges tableUserId's tile, and unmutes that stream unless
        // it is the viewer's own. Turning off changes only the flag, the layout and the redraw.
        privateMode = speakerState;
        showVideoLayout();
        if (speakerState) {
            AVChatManager.getInstance().enableAudienceRole(false);// 演讲者模式
            for (int i = 0; i < MasterClassCourseActivity.this.adapter.getData().size(); i++) {
                AVChatSurfaceViewEntity item = MasterClassCourseActivity.this.adapter.getData().get(i);
                if (tableUserId.equals(item.getAccount())) {
                    item.setOpenSound(false);
                    item.setSelected(true);
                    showSpeakerRenderer(item.getAccount(), i);
                    // The teacher shows the on-stage user's pages. A student's pages are built
                    // from their own account: the teacher's pages, plus the student's own pages if
                    // they differ.
                    if (AuthPreferences.getKeyUserType() == 1) {
                        updateAnnexPages(item.getAccount());
                    } else {
                        updateAnnexPages(userAccount);
                    }
                    if (!userAccount.equals(item.getAccount())) {
                        AVChatManager.getInstance().muteRemoteVideo(tableUserId, false);
                        AVChatManager.getInstance().muteRemoteAudio(item.getAccount(), false);
                    }

                } else {
                    // The previous speaker loses the selection and the muted flag, and other tiles
                    // only lose the selection.
                    if (item.getAccount().equals(speakerAccount)) {
                        item.setSelected(false);
                        item.setOpenSound(false);
                    } else {
                        item.setSelected(false);
                    }

                }
            }
        }
        adapter.notifyDataSetChanged();

    }

    private void showSpeakerRenderer(String account, int position) {
        // Does nothing until a speaker is known or when the target tile holds no renderer. Online
        // tiles without a renderer first get back the renderer that was in the big view: the local
        // one under speakerAccount, or the previous big one under its account.
        if (!StringUtils.isEmpty(speakerAccount)) {
            if (adapter.getData().get(position).getAvChatSurfaceViewRenderer() != null) {
                for (final AVChatSurfaceViewEntity item : adapter.getData()) {
                    if (item.getAvChatSurfaceViewRenderer() == null && item.isPopUpOnline()) {
                        if (this.largeVideoRenderer == null) {
                            item.setAvChatSurfaceViewRenderer(localRenderer);
                            item.setAccount(speakerAccount);
                        } else {
                            item.setAvChatSurfaceViewRenderer(this.largeVideoRenderer);
                            item.setAccount(largeVideoAccount);
                        }
                    }

                }
                // The target's renderer becomes the big one. It leaves the tile only in video
                // mode, and on the whiteboard it stays in the tile until restoreLargeVideo moves
                // it.
                this.largeVideoRenderer = adapter.getData().get(position).getAvChatSurfaceViewRenderer();
                this.largeVideoAccount = account;
                if (videoMode == 2) {
                    adapter.getData().get(position).setAvChatSurfaceViewRenderer(null);
                    setLargeRenderer(largeVideoRenderer, account);
                }
                adapter.notifyDataSetChanged();
            } else {
                return;
            }
        }
    }

    private void setLargeRenderer(AVChatSurfaceViewRenderer largeVideoRenderer, String account) {
        // The parameter hides the field of the same name. A null account means the viewer's own
        // stream. The old big view, the local view and the new renderer are all detached first,
        // because a view can have only one parent.
        if (account == null) {
            account = userAccount;
        }
        if (this.largeVideoRenderer != null) {
            if (this.largeVideoRenderer.getParent() != null) {
                ((ViewGroup) this.largeVideoRenderer.getParent()).removeView(this.largeVideoRenderer);
            }
        }
        if (localRenderer != null) {
            if (localRenderer.getParent() != null) {
                ((ViewGroup) localRenderer.getParent()).removeView(localRenderer);
            }
        }
        if (largeVideoRenderer != null) {
            if (largeVideoRenderer.getParent() != null) {
                ((ViewGroup) largeVideoRenderer.getParent()).removeView(largeVideoRenderer);
            }
            // The viewer's own account binds local capture to the renderer, and any other account
            // binds that remote stream. Each binding is cleared with null before being set again.
            if (account.equals(AppCache.getAccount())) {
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
                AVChatManager.getInstance().setupLocalVideoRender(largeVideoRenderer, false, 2);
            } else {
                AVChatManager.getInstance().setupRemoteVideoRender(account, null, false, 0);
                AVChatManager.getInstance().setupRemoteVideoRender(account, largeVideoRenderer, false, 2);
            }
            // After 200 ms the renderer is stretched to fill the container and raised, and then
            // mcFrame is raised so its controls stay above the video surface.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    largeVideoRenderer.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    largeVideoRenderer.bringToFront();
                    mcFrame.bringToFront();
                }
            }, 200);
            addLargeVideo.removeAllViews();
            addLargeVideo.addView(largeVideoRenderer);
        }

    }

    /**
     * 加载附件
     */
    private void loadCourseAnnexes() {
        // Pages already loaded are only shown again. The first load builds referralAnnexes, starts
        // with the teacher's pages, enables page buttons for the teacher, and shows the current
        // page after 200 ms.
        if (annexLoaded) {
            getHandler().postDelayed(()
                    -> showPage(currentPage), 200);
        } else {
            Map<String, String> annexParams = new HashMap<>();
            annexParams.put("course_id", courseId);
            HttpRequest.getInstance().post(Constant.GET_COURSE_ANNEXES, annexParams,
                    "课时附件", new JsonCallback<List<CourseAnnex>>(this, false) {
                        @Override
                        public void onResponse(List<CourseAnnex> courseAnnexes, int id) {
                            super.onResponse(courseAnnexes, id);
                            annexLoaded = true;
                            annexPages = new CopyOnWriteArrayList<>();
                            annexes = courseAnnexes;
                            for (int i = 0; i < annexes.size(); i++) {
                                String[] imgArr = new String[annexes.get(i).getImg().size()];
                                annexes.get(i).getImg().toArray(imgArr);
                                referralAnnexes.put(annexes.get(i).getReferral_code(), imgArr);
                            }
                            for (HashMap.Entry<String, String[]> entry : referralAnnexes.entrySet()) {
                                if (entry.getKey().equals(teacherAccount)) {
                                    annexPages.addAll(Arrays.asList(entry.getValue()));
                                }

                            }

                            if (annexPages != null && annexPages.size() > 0) {
                                pageCount = annexPages.size();
                            } else {
                                pageCount = 1;
                            }
                            if (AuthPreferences.getKeyUserType() == 1) {
                                if (pageCount > 0) {
                                    menuBtn.setVisibility(View.VISIBLE);
                                    leftMenu.setVisibility(View.VISIBLE);
                                    rightMenu.setVisibility(View.VISIBLE);
                                } else {
                                    menuBtn.setVisibility(View.GONE);
                                    leftMenu.setVisibility(View.GONE);
                                    rightMenu.setVisibility(View.GONE);
                                }
                            } else {
                                menuBtn.setVisibility(View.GONE);
                                leftMenu.setVisibility(View.GONE);
                                rightMenu.setVisibility(View.GONE);
                            }
                            getHandler().postDelayed(()
                                    -> showPage(currentPage), 200);
                        }
                    });
        }
    }

    /**
     * 开始帮助
     */
    private void openHelpDialog() {
        // Opens the help page only when the config enabled it. User id, course id and role are
        // appended as query parameters to the configured URL.
        if (helpEnabled) {
            Bundle bundle = new Bundle();
            String studentId = SPUtils.getInstance().getString("userId");
            String userType;
            if (AuthPreferences.getKeyUserType() == 1) {
                userType = "teacher";
            } else {
                userType = "student";
            }
            bundle.putString("actUrl", help.getAct_url() + "?userid=" + studentId + "&courseid=" + courseId + "&is_teacher=" + userType + "&is_master=master");
            bundle.putString("actImage", help.getAct_image());
            launchActivityWithExtras(context, HelpDialog.class, bundle);
            overridePendingTransition(R.anim.image_scale_in, R.anim.image_scale_out);
        }
    }

    /**
     * 老师拖堂，三分钟内没有下课，直接下课
     */

    public void startOvertimeCountDown() {
        // A fixed 180,000 ms (three-minute) grace timer replaces countDownTimer, so the hang-up
        // confirm and onDestroy now act on this timer. When it finishes, the teacher ends the
        // class for every tile; courseNormalEnd is not set on this path.
        LogUtil.tag("拖堂倒计时", 180 * 1000 + "");
        countDownTimer = new CountDownTimer(180 * 1000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                LogUtil.tag("倒計時", millisUntilFinished + "----180000");
            }

            @Override
            public void onFinish() {
                remainingTime = 0;
                //老师到点自动下课
                if (AuthPreferences.getKeyUserType() == 1) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        sendSyncCommand(adapter.getData().get(i).getAccount(), 5);
                    }
                    reportCourseStatus("end");
                    showToast("您的课程已结束了哦...");
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openHelpDialog();
                            finishCurrent();
                        }
                    }, 3000);
                }
            }
        };

        countDownTimer.start();
    }

    /**
     * 切换普通模式/私密模式
     *
     * @param switchOff
     */
    private void togglePrivateMode(boolean switchOff) {
        // true saves private mode (2, 0) and false saves class mode (1, 0). Both record the
        // teacher as on stage, then the audio and tile state is applied.
        if (switchOff) {
            saveTeacherMode(userAccount, 2, 0);
        } else {
            saveTeacherMode(userAccount, 1, 0);
        }
        applyPrivateMode(switchOff);

    }

    @Override
    public void initData2() {
        fillPaletteMaps();
    }

    private void applyPrivateMode(final boolean switchOff) {
        // true: all remote audio is muted, the audience role is on, and each tile's stream is
        // muted. The teacher keeps speakerAccount on stage and sends each student classMode 2,
        // code 0. A student puts their own tile on stage, and the other tiles are flagged muted.
        privateMode = switchOff;
        showVideoLayout();
        if (switchOff) {
            //第二种模式，老师可自由发言，其他人被禁言
            publicMode = false;
            AVChatManager.getInstance().muteAllRemoteAudio(true);//禁所有声
            AVChatManager.getInstance().enableAudienceRole(true);//开启观众模式
            for (int i = 0; i < adapter.getData().size(); i++) {
                AVChatSurfaceViewEntity item = adapter.getData().get(i);
                AVChatManager.getInstance().muteRemoteVideo(item.getAccount(), true);
                AVChatManager.getInstance().muteRemoteAudio(item.getAccount(), true);
                if (AuthPreferences.getKeyUserType() == 1) {
                    if (speakerAccount.equals(item.getAccount())) {
                        showSpeakerRenderer(item.getAccount(), i);
                        updateAnnexPages(item.getAccount());
                        item.setSelected(true);
                        item.setOpenSound(false);
                    } else {
                        item.setSelected(false);
                        item.setOpenSound(true);
                    }
                    sendClassModeCommand(item.getAccount(), item.getAccount(), 2, 0);

                } else {
                    if (userAccount.equals(item.getAccount())) {
                        showSpeakerRenderer(item.getAccount(), i);
                        updateAnnexPages(item.getAccount());
                        item.setSelected(true);
                        item.setOpenSound(false);
                    } else {
                        item.setSelected(false);
                        item.setOpenSound(true);
                    }
                }

            }
        } else {
            // false: everything is unmuted except the viewer's own stream, the audience role is
            // off and every muted flag is cleared. The teacher sends class mode with the saved
            // on-stage account. The teacher tile goes back into the big view with the teacher's
            // pages.
            publicMode = true;
            AVChatManager.getInstance().muteAllRemoteAudio(false);
            AVChatManager.getInstance().enableAudienceRole(false);//关闭观众模式
            for (int i = 0; i < adapter.getData().size(); i++) {
                AVChatSurfaceViewEntity item = adapter.getData().get(i);
                if (!userAccount.equals(item.getAccount())) {
                    AVChatManager.getInstance().muteRemoteVideo(item.getAccount(), false);
                    AVChatManager.getInstance().muteRemoteAudio(item.getAccount(), false);

                }
                item.setOpenSound(false);
                if (AuthPreferences.getKeyUserType() == 1) {
                    sendClassModeCommand(item.getAccount(), teacherMode.getAccount(), 1, 0);
                }
                if (teacherAccount.equals(item.getAccount())) {
                    item.setSelected(true);
                    showSpeakerRenderer(item.getAccount(), i);
                    updateAnnexPages(item.getAccount());
                } else {
                    item.setSelected(false);
                }

            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 附件更新
     */
    private void updateAnnexPages(String account) {
        // Rebuilds the pages: the teacher's pages go in front and the account's own pages are
        // added after them. Example: teacher 3 pages and student 2 gives 5 pages, with pages 4–5
        // the student's. The board is wiped and page 1 is shown after 200 ms.
        if (annexPages == null) {
            annexPages = new ArrayList<>();
        }
        annexPages.clear();
        for (HashMap.Entry<String, String[]> entry : referralAnnexes.entrySet()) {
            if (entry.getKey().equals(teacherAccount)) {
                annexPages.addAll(0, Arrays.asList(entry.getValue()));
            }
            if (entry.getKey().equals(account) && !account.equals(teacherAccount)) {
                annexPages.addAll(Arrays.asList(entry.getValue()));
            }
        }
        if (annexPages != null && annexPages.size() > 0) {
            pageCount = annexPages.size();
        } else {
            pageCount = 1;
        }
        if (doodleView != null) {
            doodleView.clearAll();
        }
        currentPage = 1;
        getHandler().postDelayed(()
                -> showPage(currentPage), 200);
    }

    /**
     * 展示当前页
     */
    private void showPage(final int pageIndex) {
        // Ignores an empty page list and indexes outside 1..pageCount. The image for page n is
        // entry n − 1. An IllegalArgumentException from the image loader is logged and the page
        // text still updates.
        if (annexPages == null || annexPages.size() == 0) {
            return;
        }
        if (pageIndex < 1 || pageIndex > pageCount) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (context != null && annexPages != null) {
                    if (annexPages.size() > 0) {
                        try {
                            ImageLoaderUtil.getInstance().loadNormalImageNoPe(context, annexPages.get(pageIndex - 1), doodleBgView);
                        } catch (IllegalArgumentException ex) {
                            LogUtil.e("异常", "IllegalArgumentException");
                        }

                        updatePageText(pageIndex, pageCount);
                    }
                }
            }
        });
    }

    /**
     * Read from the "audio_quality" extra in initView with default 2, and consumed by startAvChat.
     */
    private int audioQuality;

    /**
     * 更新页码文本
     */
    private void updatePageText(final int pageIndex, final int pageCount) {
        // Formats as, for example, "3/5 页".
        pageText.setText(String.format("%s 页", pageIndex + "/" + pageCount));
    }

    /**
     * 发送双向视频的控制命令
     */
    private void sendControlCommand2(final byte command) {
        // Sends a control byte in the chat identified by chatId. Only success and failure are
        // logged, and exceptions are ignored.
        AVChatManager.getInstance().sendControlCommand(chatId, command, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                LogUtil.tag(TAG, "按命令发送视频:" + command);
            }

            @Override
            public void onFailed(int code) {
                LogUtil.tag(TAG, "按命令发送视频" + command + ", 失败的代码:" + code);
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * 向课程和后台上报课程状态
     *
     * @param flag
     */
    private void reportCourseStatus(String flag) {
        // "start" posts to the start URL. Any other flag clears the saved teacher mode for the
        // course and posts to the finish URL, so a finished class is not restored next time.
        Map<String, String> statusParams = new HashMap<>();
        statusParams.put("courseid", courseId);
        statusParams.put("type", "2");
        String url = null;
        if (flag.equals("start")) {
            url = Constant.COURSE_STARTTIME;
        } else {
            SPUtils.getInstance(SPUtils.TEACHER_MASTER_STATE).put(courseId, "");
            url = Constant.COURSE_FINISH;
        }
        HttpRequest.getInstance().post(url, statusParams, "开始上课", new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String updateResponse, int id) {
                super.onResponse(updateResponse, id);
            }
        });
    }


}
