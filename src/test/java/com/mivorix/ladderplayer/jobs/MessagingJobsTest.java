/*
 * Drives the app under Robolectric through its messaging jobs: personality labels, the settings
 * screen, a Bugly upgrade prompt, the device check, WeChat callbacks, IM custom notifications and
 * broadcasts, the notification inbox, and chats. Most tests log in or launch through AppTestBase
 * helpers and act on real views. They then idle the main looper so posted work runs before
 * checking views, toasts, posted notifications, SPUtils preferences and EventBus events. Sticky
 * events are cleared before each test. Tests that register a subscriber or store Bugly state undo
 * it in a finally block, so later tests start clean.
 */
package com.mivorix.ladderplayer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivorix.ladderplayer.AppTestBase;
import com.mivorix.ladderplayer.Entity.EventMessage;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.AboutUsActivity;
import com.mivorix.ladderplayer.activity.common.DeviceProbingActivity;
import com.mivorix.ladderplayer.activity.common.LoginRegisterActivity;
import com.mivorix.ladderplayer.activity.common.NotificationActivity;
import com.mivorix.ladderplayer.activity.common.PersonalityLabelActivity;
import com.mivorix.ladderplayer.activity.common.SetActivity;
import com.mivorix.ladderplayer.activity.common.SplashActivity;
import com.mivorix.ladderplayer.activity.common.UpgradeActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.fragment.student.AttendClassFragment;
import com.mivorix.ladderplayer.fragment.teacher.TimetableFragment;
import com.mivorix.ladderplayer.fragment.FragmentCamera;
import com.mivorix.ladderplayer.fragment.FragmentNetwork;
import com.mivorix.ladderplayer.fragment.FragmentNotification;
import com.mivorix.ladderplayer.fragment.FragmentRecording;
import com.mivorix.ladderplayer.util.SPUtils;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.BetaGrayStrategy;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Notifications, labels, settings, device check, chat, push, WeChat callbacks. */
public class MessagingJobsTest extends AppTestBase {

    /**
     * Sticky events stay on the default EventBus from one test to the next, so each getStickyEvent
     * check would otherwise see an earlier test's posts.
     */
    @Before
    public void noStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static void idle() {
        // Runs the tasks already due on the paused main looper. Delayed tasks not yet due stay
        // queued, which is why some tests advance the clock with idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects the mine tab on the student main screen, taps the given row and returns what follow
     * yields for the expected screen class.
     */
    private static <T extends Activity> T openMine(StudentMainActivity main, int row, Class<T> expected) {
        ((BottomNavigationView) main.findViewById(R.id.mNavigationView)).setSelectedItemId(R.id.menu_mine);
        idle();
        click(main, row);
        return follow(main, expected);
    }

    /**
     * Sets the text and fires the Done editor action the input reacts to, then idles so the answer
     * to the submission, a list change or a toast, is posted before the caller checks.
     */
    private static void done(EditText input, String text) {
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    /** The latest toast's text, also when it shows a TextView of its own (ToastUtils, BaseActivity). */
    private static String shownToast() {
        // A toast built with its own view has no text for ShadowToast to report, so the TextView
        // is read first and a plain toast falls back to getTextOfLatestToast.
        android.widget.Toast latest = ShadowToast.getLatestToast();
        return latest != null && latest.getView() instanceof TextView
                ? ((TextView) latest.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static List<Notification> notifications() {
        // Returns every notification posted through the shadowed NotificationManager so far.
        // Nothing here cancels them, so counts grow across a test.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    private static void custom(String content, SessionTypeEnum type) {
        // Sends a custom notification from session admin with the given JSON content through
        // MsgService. The idle lets whatever the app does in reply run before the caller checks.
        CustomNotification n = new CustomNotification();
        n.setSessionId("admin");
        n.setSessionType(type);
        n.setContent(content);
        NIMClient.getService(MsgService.class).sendCustomNotification(n);
        idle();
    }

    @Test
    public void labelsAreAddedListedAndDeleted() {
        StudentMainActivity main = loginAsNewStudent("13900150001");
        PersonalityLabelActivity labels = openMine(main, R.id.personality_label, PersonalityLabelActivity.class);
        RecyclerView list = labels.findViewById(R.id.personality_label_recycle);
        EditText input = labels.findViewById(R.id.input_personality_label);
        // Each label must show up before the next is submitted, so the row count is awaited at 1
        // and then at 2.
        done(input, "钢琴爱好者");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        done(input, "古典");
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // A fresh screen is opened so the listing is checked on a new activity, not on the adapter
        // that just took the input.
        labels = openMine(main, R.id.personality_label, PersonalityLabelActivity.class);
        RecyclerView again = labels.findViewById(R.id.personality_label_recycle);
        waitFor(() -> again.getAdapter().getItemCount() == 2);
        // Deletes the first row once the dialog is confirmed. The single row left at index 0 must
        // then be the second label.
        again.getChildAt(0).findViewById(R.id.del_img).performClick();
        clickInDialog(R.id.tv_sure);
        waitFor(() -> again.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("古典", ((TextView) again.getChildAt(0).findViewById(R.id.tv_personality_label)).getText().toString());
    }

    @Test
    public void emptyOrOverlongLabelIsRefused() {
        PersonalityLabelActivity labels = openMine(loginAsNewStudent("13900150002"), R.id.personality_label,
                PersonalityLabelActivity.class);
        RecyclerView list = labels.findViewById(R.id.personality_label_recycle);
        EditText input = labels.findViewById(R.id.input_personality_label);
        // An empty label and an 11-character label are each refused with their own toast. The
        // exact 10-character label is accepted, so the limit includes 10.
        done(input, "");
        assertEquals("标签不能为空", shownToast());
        assertFalse(ShadowToast.getLatestToast().getView().getContext() instanceof Activity); // the toast all screens share keeps none alive
        done(input, "一二三四五六七八九十一");
        assertEquals("标签不能超过10个字", shownToast());
        done(input, "一二三四五六七八九十");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void settingsClearCacheAboutUpgradeAndLogout() {
        StudentMainActivity main = loginAsNewStudent("13900150003");
        SetActivity set = openMine(main, R.id.settings, SetActivity.class);
        // The red marker stays GONE because no upgrade is known.
        assertEquals(View.GONE, set.findViewById(R.id.tabItemRed).getVisibility());
        // Empties the started-activity queue so that the null peek after the upgrade tap concerns
        // that tap alone.
        while (shadowOf(set).getNextStartedActivity() != null) {
            // the permission request the screen made on opening
        }
        click(set, R.id.upgrade); // no upgrade known: "已是最新版本", nothing opened
        assertNull(shadowOf(set).peekNextStartedActivity());
        click(set, R.id.aboutUs);
        AboutUsActivity about = follow(set, AboutUsActivity.class);
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.about_us_version)).getText().toString());

        // Clearing shows a dialog at once. After three seconds of looper time it is gone and the
        // size label reads 0K, so the delayed tasks must be advanced, not just idled.
        click(set, R.id.clearCache);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0K", ((TextView) set.findViewById(R.id.cacheSize)).getText().toString());

        // identity is read before logout to show that logout keeps it and userPhone, while token
        // becomes empty and the IM account is signed out.
        String identity = SPUtils.getInstance().getString("identity");
        click(set, R.id.logout);
        clickInDialog(R.id.tv_sure);
        follow(set, LoginRegisterActivity.class);
        assertEquals(identity, SPUtils.getInstance().getString("identity"));
        assertEquals("13900150003", SPUtils.getInstance().getString("userPhone"));
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertNull(NIMClient.getCurrentAccount());
    }

    @Test
    public void upgradeScreenOpensAsBuglysListenerOpensIt() {
        launch();
        // Fills the SDK's strategy object by hand. The only check before calling the listener is
        // that getUpgradeInfo is no longer null.
        com.tencent.bugly.proguard.y info = new com.tencent.bugly.proguard.y();
        info.a = "新版本";
        info.b = "修复了一些问题";
        info.g = 1;
        info.e = new com.tencent.bugly.proguard.v();
        info.e.d = "9.9.9";
        BetaGrayStrategy strategy = new BetaGrayStrategy();
        strategy.a = info;
        com.tencent.bugly.beta.global.a.a("st.bch", (android.os.Parcelable) strategy); // what Bugly keeps from its upgrade server's answer
        assertNotNull(Beta.getUpgradeInfo());

        // The finally block removes the stored strategy, so a failing assertion cannot leave an
        // upgrade known to later tests.
        try {
            // Calls the app's upgrade listener directly. The screen it starts is read from the
            // application's shadow, not from any activity's.
            Beta.upgradeListener.onUpgrade(0, Beta.getUpgradeInfo(), false, false);
            Application app = RuntimeEnvironment.getApplication();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(UpgradeActivity.class.getName(), started.getComponent().getClassName());
            // The screen is built from the started intent so it gets the same extras. With an
            // upgrade present the prompt shows, and cancel finishes the screen.
            UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, started).setup().get();
            assertEquals(View.VISIBLE, upgrade.findViewById(R.id.prompt_layout).getVisibility());
            upgrade.findViewById(R.id.cancel_button).performClick();
            assertTrue(upgrade.isFinishing());
        } finally {
            com.tencent.bugly.beta.global.a.a("st.bch"); // the upgrade is gone again
        }
    }

    @Test
    public void deviceCheckPassesNetworkRecordingCameraAndNotifications() {
        // Gives every media source an empty MediaInfo so the shadow player can handle the
        // recording played back during the check.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front-facing camera at index 0 for the camera step.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        SetActivity set = openMine(loginAsNewStudent("13900150004"), R.id.settings, SetActivity.class);
        assertEquals("未检测", ((TextView) set.findViewById(R.id.myCheckoutEquipmentText)).getText().toString());
        // Granting both permissions and giving notifications default importance lets the
        // recording, camera and notification steps pass without prompts.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        shadowOf((NotificationManager) set.getSystemService(Context.NOTIFICATION_SERVICE))
                .setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        click(set, R.id.deviceProbing);
        DeviceProbingActivity probe = follow(set, DeviceProbingActivity.class);

        // The first tap starts the check on the network step. The second tap turns the button into
        // the next-step button, and the third moves on to recording.
        click(probe, R.id.start_probe);
        assertTrue(current(probe) instanceof FragmentNetwork);
        click(probe, R.id.start_probe);
        assertEquals("下一步", ((TextView) probe.findViewById(R.id.start_probe)).getText().toString());
        click(probe, R.id.start_probe);
        assertTrue(current(probe) instanceof FragmentRecording);

        click(probe, R.id.start_probe); // start, then stop at once: too short
        click(probe, R.id.start_probe);
        assertEquals("时间太短，请重新录制", shownToast());
        // Recording again with two seconds of looper time in between is long enough. Stopping then
        // offers the heard-sound button, and confirming it lets the next tap reach the camera
        // step.
        click(probe, R.id.start_probe);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(probe, R.id.start_probe);
        assertEquals("听到声音", ((TextView) probe.findViewById(R.id.try_again)).getText().toString());
        click(probe, R.id.try_again);
        click(probe, R.id.start_probe);
        assertTrue(current(probe) instanceof FragmentCamera);

        click(probe, R.id.try_again); // 看到画面
        click(probe, R.id.start_probe);
        assertTrue(current(probe) instanceof FragmentNotification);
        // The tap on the notification step finishes the probe and stores checkoutEquipment as true
        // in the onceProperty preferences.
        click(probe, R.id.start_probe);
        assertTrue(probe.isFinishing());
        assertTrue(SPUtils.getInstance("onceProperty").getBoolean("checkoutEquipment"));
    }

    private static Object current(AppCompatActivity activity) {
        // Returns the fragment now in the container whose id is content, an id referenced through
        // the uCrop library's generated R class.
        return activity.getSupportFragmentManager().findFragmentById(com.yalantis.ucrop.R.id.content);
    }

    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            got.add(event);
        }

        @Subscribe
        public void on(EventMessage event) {
            got.add(event);
        }
    }

    @Test
    public void wechatCallbacksAreHandledAsTheirKindSays() {
        launch();
        Events events = new Events();
        // Registered before the callbacks so the share-success post is caught. It is unregistered
        // in finally so it cannot receive later tests' events.
        EventBus.getDefault().register(events);
        try {
            SendAuth.Resp login = new SendAuth.Resp();
            // A cancelled login and a cancelled share both finish the callback screen but toast
            // different texts, so the handling depends on the response class, not only on errCode.
            login.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            assertTrue(wechatAnswers(login).isFinishing());
            assertEquals("登录取消", shownToast());

            SendMessageToWX.Resp share = new SendMessageToWX.Resp();
            share.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            assertTrue(wechatAnswers(share).isFinishing());
            assertEquals("分享失败", shownToast());

            // The same share response with ERR_OK posts the plain String shareSuccess, the first
            // event this subscriber got.
            share.errCode = BaseResp.ErrCode.ERR_OK;
            wechatAnswers(share);
            assertEquals("shareSuccess", events.got.get(0));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void customNotificationsAreRoutedByTheirPayload() {
        launch();
        // Cleared again after launch so the sticky String checked below can only come from the
        // notification sent here.
        EventBus.getDefault().removeAllStickyEvents();
        // id 1 sets both the TZ and p2p flags and leaves 10129 as the sticky String.
        custom("{\"id\":1}", SessionTypeEnum.P2P);
        assertTrue(SPUtils.getInstance().getBoolean("TZ"));
        assertTrue(SPUtils.getInstance().getBoolean("p2p"));
        assertEquals("10129", EventBus.getDefault().getStickyEvent(String.class));

        // id 2 with content shows a toast naming the current IM account and posts no system
        // notification.
        custom("{\"id\":2,\"content\":\"明天停课\"}", SessionTypeEnum.P2P);
        assertEquals("自定义消息[" + NIMClient.getCurrentAccount() + "]：明天停课", shownToast());
        assertEquals(0, notifications().size());

        // id 4 posts one notification titled from title, and at status 0 leaves no sticky
        // EventMessage.
        custom("{\"id\":4,\"title\":\"上课提醒\",\"msg\":\"10分钟后上课\",\"status\":0}", SessionTypeEnum.P2P);
        assertEquals(1, notifications().size());
        assertEquals("上课提醒", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertNull(EventBus.getDefault().getStickyEvent(EventMessage.class));

        // Here a payload without id still posts a second notification, stores state 3 and leaves a
        // sticky EventMessage tagged 6 carrying teacherState 3. The receiver path below treats the
        // same payload differently.
        custom("{\"title\":\"认证通过\",\"msg\":\"您的老师认证已通过\",\"status\":1,\"type\":3}", SessionTypeEnum.P2P);
        assertEquals(2, notifications().size());
        assertEquals(3, SPUtils.getInstance().getInt("state"));
        EventMessage certified = EventBus.getDefault().getStickyEvent(EventMessage.class);
        assertEquals(6, certified.getTag());
        assertEquals(3, certified.getBundle().getInt("teacherState"));

        // A broadcast delivered through the observer shows its text in a toast.
        NIMClient.getService(MsgServiceObserve.class).deliverBroadcastMessage(new BroadcastMessage("系统维护"));
        idle();
        assertEquals("收到全员广播 ：系统维护", shownToast());
    }

    @Test
    public void notificationInboxIsEmptyThenListsMarksReadAndEndsLoading() throws Exception {
        StudentMainActivity main = loginAsNewStudent("13900150005");
        NotificationActivity empty = openMine(main, R.id.linearLayout, NotificationActivity.class);
        // A new student's inbox ends loading on the empty-state view.
        waitFor(() -> empty.findViewById(R.id.linear_no_order).getVisibility() == View.VISIBLE);
        // Empties the started-activity queue so the check after closing sees only what closing
        // starts.
        while (shadowOf(empty).getNextStartedActivity() != null) {
            // screens started on the way here
        }
        click(empty, R.id.txt_back); // closing it goes back to the mine tab, the app not started again
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty).getNextStartedActivity()); // no SplashActivity
        assertEquals(R.id.menu_mine, ((BottomNavigationView) main.findViewById(R.id.mNavigationView)).getSelectedItemId());

        // Restarts the app between the two halves so a new teacher can log in on a clean app.
        restart();
        TeacherMainActivity teacher = loginAsNewTeacher("13905050001"); // the operator's approval leaves "认证通过" in the inbox
        custom("{\"title\":\"认证通过\",\"msg\":\"您的老师认证已通过\",\"status\":1,\"type\":3}", SessionTypeEnum.P2P); // its IM push
        // The push lights the teacher's dot. The newest posted notification's saved PendingIntent
        // targets SplashActivity.
        View dot = teacher.findViewById(R.id.my_notwork);
        assertEquals(View.VISIBLE, dot.getVisibility());
        Notification posted = notifications().get(notifications().size() - 1);
        assertEquals(SplashActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // Opening the inbox from the teacher screen hides the dot.
        click(teacher, R.id.mRelativeLayout);
        NotificationActivity inbox = await(teacher, NotificationActivity.class);
        assertEquals(View.GONE, dot.getVisibility());
        RecyclerView list = inbox.findViewById(R.id.common_recycler);
        waitFor(() -> list.getChildCount() == 1);
        TextView title = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("认证通过", title.getText().toString());
        // An unread item starts unselected. Tapping its content marks it read, shown as selected,
        // and expands the detail with the msg text.
        assertFalse(title.isSelected());
        list.getChildAt(0).findViewById(R.id.content).performClick();
        waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.title)).isSelected());
        TextView detail = list.getChildAt(0).findViewById(R.id.detail_tv);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals("您的老师认证已通过", detail.getText().toString());

        SmartRefreshLayout refresh = inbox.findViewById(R.id.refreshlayout);
        refresh.autoRefresh(); // the server kept it read
        waitFor(() -> inbox.findViewById(R.id.material_header).getVisibility() == View.GONE);
        idle();
        // After the refresh the row is still selected but its detail is collapsed again. Loading
        // more then only adds the no-more-data toast and leaves one item.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.title)).isSelected());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.detail_tv).getVisibility());
        refresh.autoLoadMore();
        waitFor(() -> "暂无更多数据加载！".equals(shownToast()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Taps the view and returns the account of the chat it opened. */
    private static String chatFrom(Activity from, View tap) {
        // Idles so the start request from the click is queued. await then returns the chat started
        // from the given screen, whose EXTRA_ACCOUNT names the peer.
        tap.performClick();
        idle();
        return await(from, P2PMessageActivity.class).getIntent().getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT);
    }

    @Test
    public void chatOpensFromBothTimetablesAndTheStudentsList() throws Exception {
        Booking b = bookedLesson("13905050011", "13905050012");
        // Read while the student is signed in. The teacher's account comes from the chat the
        // student opens.
        String student = NIMClient.getCurrentAccount();
        // Row 1 of tomorrow's class list is expected to be the booked lesson, and its
        // change_layout opens the chat with the teacher.
        String teacher = chatFrom(b.student, lessonsOn(b.student, R.id.menu_attend, AttendClassFragment.class, R.id.rec_class, new LocalDate().plusDays(1))
                .getChildAt(1).findViewById(R.id.change_layout));
        TeacherMainActivity main = TeacherJobsTest.teacherLogsInAgain("13905050011");
        // After the teacher logs in again, the current IM account must equal the one the student
        // chatted with, which ties both sides to one booking.
        assertEquals(teacher, NIMClient.getCurrentAccount());
        assertEquals(student, chatFrom(main, lessonsOn(main, R.id.teacher_menu_course, TimetableFragment.class,
                R.id.timetable_recyclerView, new LocalDate().plusDays(1)).getChildAt(1).findViewById(R.id.change_layout)));
        // Opens and closes the student's page. The next lines expect main's student list to hold
        // that student at index 0.
        TeacherJobsTest.studentPage(main, "13905050012").finish();
        RecyclerView students = main.findViewById(R.id.my_student_list);
        assertEquals(student, chatFrom(main, students.getChildAt(0).findViewById(R.id.btn_message_student)));
    }

    /** The IM SDK's broadcast of a custom notification to this app's package. */
    private static void broadcast(String content) {
        // Sends the intent the app's receiver takes: an action built from the package name, with
        // the notification under the SDK's extra key. Unlike custom, this does not go through
        // MsgService.
        Application app = RuntimeEnvironment.getApplication();
        CustomNotification n = new CustomNotification();
        n.setSessionId("admin");
        n.setSessionType(SessionTypeEnum.P2P);
        n.setContent(content);
        app.sendBroadcast(new Intent(app.getPackageName() + ".ACTION.RECEIVE_CUSTOM_NOTIFICATION")
                .putExtra("com.netease.nim.EXTRA.BROADCAST_MSG", n));
        idle();
    }

    @Test
    public void customNotificationBroadcastIsRoutedByItsReceiver() {
        launch();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // Through the receiver, id 1 sets TZ and delivers 10129 as the first event the
            // subscriber got.
            broadcast("{\"id\":1}");
            assertTrue(SPUtils.getInstance().getBoolean("TZ"));
            assertEquals("10129", events.got.get(0));
            String result = "\"title\":\"认证通过\",\"msg\":\"您的老师认证已通过\",\"status\":1,\"type\":3";
            broadcast("{" + result + "}"); // no "id" in its text: ignored
            assertEquals(0, notifications().size());
            // Adding id 0 to the same fields is enough: one notification, state 3, and a second
            // event, an EventMessage tagged 6 with isChick true and teacherState 3.
            broadcast("{\"id\":0," + result + "}");
            assertEquals(1, notifications().size());
            assertEquals(3, SPUtils.getInstance().getInt("state"));
            EventMessage badge = (EventMessage) events.got.get(1);
            assertEquals(6, badge.getTag());
            assertTrue(badge.isChick());
            assertEquals(3, badge.getBundle().getInt("teacherState"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    private static JSONObject answer(String path, String form) throws Exception {
        // setDoOutput turns the request into a POST carrying the form as its body. A status of 400
        // or more makes getInputStream throw, failing the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "api/v1/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes("UTF-8"));
        }
        // Reads the whole answer and parses it as one JSON object in UTF-8.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new JSONObject(out.toString("UTF-8"));
        }
    }

    /** A message from another user lights the chat tab; the tab and the chat show that user's name; reading it clears the badge. */
    @Test
    public void chatTabListsConversationsAndOpensTheChat() throws Exception {
        StudentMainActivity main = loginAsNewStudent("13900150006");
        String me = NIMClient.getCurrentAccount();
        // The student's IM token is kept so the test can log back in as the student after acting
        // as the peer.
        String myToken = SPUtils.getInstance().getString("rm_token");
        // another user, on another phone, writes first
        answer("user/sendCode", "phone=13900150007&name=register");
        JSONObject peer = answer("user/register", "phone=13900150007&password=secret1&code="
                + server.lastCode("13900150007")).getJSONObject("data");
        String peerAccount = peer.getString("referral_code");
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo(peerAccount, peer.getString("imToken")));
        waitFor(() -> peerAccount.equals(NIMClient.getCurrentAccount()));
        // Sends one unread text to the student as the peer, then signs back in as the student and
        // waits for the account to switch.
        NIMClient.getService(MsgService.class).sendMessage(new IMMessage(me, SessionTypeEnum.P2P, "老师你好"), false);
        auth.login(new LoginInfo(me, myToken));
        waitFor(() -> me.equals(NIMClient.getCurrentAccount()));

        View badge = main.findViewById(R.id.mTv3);
        waitFor(() -> badge.getVisibility() == View.VISIBLE); // the unread message lights the chat tab
        ((BottomNavigationView) main.findViewById(R.id.mNavigationView)).setSelectedItemId(R.id.menu_chat);
        idle();
        RecyclerView list = main.findViewById(R.id.student_chat_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        idle();
        // The conversation row shows the peer's phone masked in the middle, followed by 1 in
        // parentheses.
        assertEquals("139****0007 (1)", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        list.getChildAt(0).performClick();
        P2PMessageActivity chat = follow(main, P2PMessageActivity.class);
        // The chat's content root holds the title view first and the message list second.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("139****0007", ((TextView) root.getChildAt(0)).getText().toString());
        ListView lines = (ListView) root.getChildAt(1);
        assertEquals("139****0007: 老师你好", lines.getAdapter().getItem(0)); // the sender's name, as in the title
        // Opening the chat brings the total unread count to 0, after which the tab badge hides.
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        waitFor(() -> badge.getVisibility() == View.GONE);
    }
}
