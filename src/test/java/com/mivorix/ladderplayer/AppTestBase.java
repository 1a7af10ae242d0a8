package com.mivorix.ladderplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivorix.ladderplayer.activity.common.AgreementActivity;
import com.mivorix.ladderplayer.activity.common.CelebrityTeacherActivity;
import com.mivorix.ladderplayer.activity.common.ChooiceIdentityActivity;
import com.mivorix.ladderplayer.activity.common.CommonEditActivity;
import com.mivorix.ladderplayer.activity.common.ExpenditureDetailsActivity;
import com.mivorix.ladderplayer.activity.common.GuideActivity;
import com.mivorix.ladderplayer.activity.common.LoginRegisterActivity;
import com.mivorix.ladderplayer.activity.common.SplashActivity;
import com.mivorix.ladderplayer.activity.common.TradeNoteActivity;
import com.mivorix.ladderplayer.activity.common.UserInfoActivity;
import com.mivorix.ladderplayer.activity.common.WalletActivity;
import com.mivorix.ladderplayer.activity.common.WithDrawActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.student.AppointmentPayActivity;
import com.mivorix.ladderplayer.activity.student.ChooiceCourseActivity;
import com.mivorix.ladderplayer.activity.student.SearchTeacherDetailsActivity;
import com.mivorix.ladderplayer.activity.student.StudentPaySuccessActivity;
import com.mivorix.ladderplayer.activity.teacher.ReleaseCourse1Activity;
import com.mivorix.ladderplayer.activity.teacher.CompleteTeacherInformationActivity;
import com.mivorix.ladderplayer.activity.teacher.SearchTeacherStartActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import server.BackendServer;

/** Starts the backend replacement once per test class and drives the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;

    /** One server per sandbox class loader: Constant keeps the base URL it first read. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new BackendServer(0);
            server.start();
            System.setProperty("ladderplayer.server", server.getBaseUrl());
            System.setProperty("ladderplayer.wechat", server.getBaseUrl()); // its stand-in of WeChat's web service
            System.setProperty("ladderplayer.web", server.getBaseUrl()); // the article and store pages
        }
    }

    /** SPUtils keeps its preferences objects across tests of one sandbox: start each test afresh. */
    @Before
    public void freshPreferences() throws Exception {
        SPUtils.getInstance().clear();
        SPUtils.getInstance("onceProperty").clear();
        // ButterKnife's click debounce re-enables itself through the main looper, which a test
        // that ends right after a click never runs
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * The test's last HTTP calls answer while its user is still logged in, not in the next test; then its screens, which
     * Robolectric never destroys, stop listening for the app's events as closed screens do (a WeChat login reaches them all).
     */
    @After
    public void answersArrive() {
        settle();
        for (Stage stage : Stage.values())
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))
                if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Waits until the expected screen has been started, passing over screens started before it that the test
     * handled itself (pickers, editors started for a result) and permission requests, then starts it.
     */
    protected static <T extends Activity> T await(Activity from, Class<T> expected) {
        try {
            waitFor(() -> {
                Intent next = shadowOf(from).peekNextStartedActivity();
                while (next != null && (next.getComponent() == null
                        || !expected.getName().equals(next.getComponent().getClassName()))) {
                    shadowOf(from).getNextStartedActivity();
                    next = shadowOf(from).peekNextStartedActivity();
                }
                return next != null;
            });
        } catch (AssertionError timedOut) {
            // follow names what was started instead
        }
        return follow(from, expected);
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next.getComponent());
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        return controller.setup().get();
    }

    protected static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        press(activity.findViewById(id));
    }

    /** Taps a view as a finger must: only one that is shown and has a size. */
    protected static void press(View v) {
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a screen just changed is laid out on the next frame
        }
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError(v + " can't be tapped: shown "
                    + v.isShown() + ", " + v.getWidth() + "x" + v.getHeight());
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** First start from the launcher: guide pages, agreement, then the login screen. */
    protected static LoginRegisterActivity startToLogin() {
        GuideActivity guide = follow(launch(), GuideActivity.class);
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.m_banner)).getChildAt(0);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick(); // only the last page leaves the guide
        }
        AgreementActivity agreement = follow(guide, AgreementActivity.class);
        click(agreement, R.id.agreement_agree);
        return follow(agreement, LoginRegisterActivity.class);
    }

    /** Registers a new account through the register page (SMS code from the server's log). */
    protected static UserInfoActivity registerNewUser(String phone, String password) {
        return register(startToLogin(), phone, password);
    }

    protected static UserInfoActivity register(LoginRegisterActivity login, String phone, String password) {
        click(login, R.id.register);
        type(login, R.id.et_username, phone);
        click(login, R.id.tv_code);
        waitFor(() -> server.lastCode(phone) != null);
        type(login, R.id.edt_code, server.lastCode(phone));
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_log_in);
        return await(login, UserInfoActivity.class);
    }

    /** A new student from the launcher to the student main screen. */
    protected static StudentMainActivity loginAsNewStudent(String phone) {
        ChooiceIdentityActivity identity = completeProfile(registerNewUser(phone, "secret1"));
        click(identity, R.id.relative_student);
        return follow(identity, StudentMainActivity.class);
    }

    protected static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    // ------------------------------------------------------------------ steps

    protected static void registerElsewhere(String phone) throws Exception {
        post("user/sendCode", "phone=" + phone + "&name=register");
        post("user/register", "phone=" + phone + "&code=" + server.lastCode(phone) + "&password=secret1");
    }

    protected static void post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "api/v1/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"errcode\":0"));
    }

    protected static ChooiceIdentityActivity chooseTeacher(String phone) {
        ChooiceIdentityActivity identity = completeProfile(registerNewUser(phone, "secret1"));
        click(identity, R.id.relative_teacher);
        clickInDialog(R.id.tv_sure); // "开启认证"
        return identity;
    }

    protected static CompleteTeacherInformationActivity openCertification(String phone) {
        ChooiceIdentityActivity identity = chooseTeacher(phone);
        return follow(identity, CompleteTeacherInformationActivity.class);
    }

    /** A new teacher from the launcher: applies for certification, the operator approves, the status screen shows it, then the teacher choice opens the teacher main. */
    protected static TeacherMainActivity loginAsNewTeacher(String phone) throws Exception {
        ChooiceIdentityActivity identity = chooseTeacher(phone);
        CompleteTeacherInformationActivity form = follow(identity, CompleteTeacherInformationActivity.class);
        fillCertification(form, false);
        submit(form, "资料已提交,等待审核");
        assertTrue(server.approveTeacher(phone));
        click(identity, R.id.relative_teacher);
        clickInDialog(R.id.tv_sure); // "去查看"
        SearchTeacherStartActivity status = follow(identity, SearchTeacherStartActivity.class);
        waitFor(() -> "审核已通过".equals(((TextView) status.findViewById(R.id.teacher_start)).getText().toString()));
        status.finish();
        click(identity, R.id.relative_teacher);
        return follow(identity, TeacherMainActivity.class);
    }

    /** What bookedLesson leaves: the student's main screen, the pay result screen and the lesson start "yyyy-MM-dd HH:mm". */
    protected static class Booking {
        public StudentMainActivity student;
        public StudentPaySuccessActivity paid;
        public String start;
    }

    /**
     * A booked and paid 50-minute lesson, tomorrow at 10:00, made through the app: the teacher logs in and publishes
     * the 10 o'clock row, the app starts again, the student logs in (registers if new), books and pays from the wallet.
     */
    protected static Booking bookedLesson(String teacherPhone, String studentPhone) throws Exception {
        publishTenOClock(loginAsNewTeacher(teacherPhone));
        restart();
        Booking b = new Booking();
        b.student = server.lastCode(studentPhone) == null ? loginAsNewStudent(studentPhone)
                : (StudentMainActivity) loginExisting(studentPhone, "secret1");
        ChooiceCourseActivity calendar = openCalendar(b.student, "50分钟");
        b.start = LocalDate.now().plusDays(1) + " 10:00";
        assertTrue(tapCell(calendar, 1, "10:00"));
        server.grantReward(studentPhone, 200); // before the pay screen asks for the wallet
        click(calendar, R.id.txt_subscribe);
        AppointmentPayActivity pay = await(calendar, AppointmentPayActivity.class);
        b.paid = payFromWallet(pay);
        return b;
    }

    /** What WeChat sends back to the app's WXEntryActivity after a request. */
    protected static WXEntryActivity wechatAnswers(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = b;
        MMessageActV2.send(app, args);
        Intent sent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, sent).setup().get();
    }

    /** WeChat's part of a WeChat login (its app is absent here): the user agrees, and WeChat hands the app a code. */
    protected static void wechatAgrees(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        wechatAnswers(resp);
    }

    /** The wallet's withdraw button on an account without WeChat: the popup's WeChat login binds it, then the wallet opens withdrawal. */
    protected static WithDrawActivity bindWechat(WalletActivity wallet, String code) {
        click(wallet, R.id.wallet_withdraw);
        popupWith(wallet, R.id.check_task).findViewById(R.id.check_task).performClick();
        wechatAgrees(code);
        return await(wallet, WithDrawActivity.class);
    }

    /** The teacher's mine tab, "release course": ticks the 10 o'clock row (10:00 and 10:30 of every day) and publishes. */
    protected static ReleaseCourse1Activity publishTenOClock(TeacherMainActivity teacher) {
        click(teacher, R.id.my_ReleaseCourse);
        ReleaseCourse1Activity grid = follow(teacher, ReleaseCourse1Activity.class);
        RecyclerView rows = grid.findViewById(R.id.course_check_list);
        RecyclerView cells = grid.findViewById(R.id.ctRecyclerView); // filled on the main thread after the rows' list
        waitFor(() -> cells.getAdapter() != null && cells.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the grid scrolls itself to the morning
        rows.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows.getLayoutManager().findViewByPosition(2);
        assertEquals("10:00", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        row.findViewById(R.id.view_check).performClick();
        clickInDialog(R.id.tv_sure); // "将选中/取消28天内所有数据"
        click(grid, R.id.course_next);
        waitFor(() -> "发布课程成功".equals(latestToast()));
        return grid;
    }

    /** The first new teacher on the student's home (the latest approved), the lesson length popup, then that teacher's calendar. */
    protected static ChooiceCourseActivity openCalendar(StudentMainActivity main, String minutes) {
        RecyclerView list = main.findViewById(R.id.bottom_recycler);
        waitFor(() -> list.getChildCount() > 1 && ((RecyclerView) list.getChildAt(1).findViewById(R.id.recyclerViewCommon)).getChildCount() > 0);
        ((RecyclerView) list.getChildAt(1).findViewById(R.id.recyclerViewCommon)).getChildAt(0).performClick();
        SearchTeacherDetailsActivity details = await(main, SearchTeacherDetailsActivity.class);
        RecyclerView[] shown = new RecyclerView[1];
        waitFor(() -> {
            click(details, R.id.teacher_time_popup); // the lengths arrive from the server; the home's notice may pop up meanwhile
            shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mRecyclerView);
            return shown[0] != null && shown[0].getChildCount() > 0;
        });
        RecyclerView options = shown[0];
        for (int i = 0; i < options.getChildCount(); i++) {
            if (minutes.equals(((TextView) options.getChildAt(i).findViewById(R.id.time)).getText().toString())) {
                options.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
        }
        ChooiceCourseActivity calendar = await(details, ChooiceCourseActivity.class);
        waitFor(() -> ((ViewGroup) calendar.findViewById(R.id.gridLayout)).getChildCount() > 0);
        return calendar;
    }

    /** Taps the calendar cell of the day (0 today) and time; false when that cell takes no tap (not free). */
    protected static boolean tapCell(ChooiceCourseActivity calendar, int day, String time) {
        ViewGroup grid = calendar.findViewById(R.id.gridLayout);
        int perDay = grid.getChildCount() / ((ViewGroup) calendar.findViewById(R.id.gridLayout_time)).getChildCount();
        String first = ((TextView) ((ViewGroup) calendar.findViewById(R.id.linear_layout)).getChildAt(0)).getText().toString();
        int slot = (int) (Duration.between(LocalTime.parse(first), LocalTime.parse(time)).toMinutes() / 30);
        View cell = grid.getChildAt(day * perDay + slot);
        if (!cell.hasOnClickListeners()) {
            return false;
        }
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The pay screen's pay button once the price (and the wallet) arrived; returns the pay dialog. */
    protected static Dialog openPayDialog(Activity pay) throws Exception {
        TextView price = pay.findViewById(R.id.price);
        waitFor(() -> price.getText().length() > 0);
        settle(); // the wallet answer
        click(pay, R.id.pay);
        return ShadowDialog.getLatestDialog();
    }

    /** Pays in the pay dialog from the wallet; ends on the result screen. */
    protected static StudentPaySuccessActivity payFromWallet(Activity pay) throws Exception {
        openPayDialog(pay);
        clickInDialog(R.id.balance_pay);
        clickInDialog(R.id.dialog_pay_pay);
        return await(pay, StudentPaySuccessActivity.class);
    }

    /** A new start of the app: the last screens' pending work runs out, then what the last user left in the preferences is gone. */
    protected static void restart() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the last user's session started and nobody opened
        }
        SPUtils.getInstance().clear();
        SPUtils.getInstance("onceProperty").clear();
    }

    /** Runs the main looper until the app's HTTP calls have all answered and their answers have run. */
    protected static void settle() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** An existing account logs in with its password on the login screen; returns the screen it reaches. */
    protected static Activity loginExisting(String phone, String password) {
        LoginRegisterActivity login = startToLogin();
        type(login, R.id.login_edtPhone, phone);
        type(login, R.id.login_edtPwd, password);
        click(login, R.id.login_buttom);
        waitFor(() -> {
            Intent n = shadowOf(login).peekNextStartedActivity();
            if (n != null && n.getComponent() == null) {
                shadowOf(login).getNextStartedActivity(); // a permission request
                return false;
            }
            return n != null;
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Fills the form in the order of its checks; with check, each step first meets its toast. */
    protected static void fillCertification(CompleteTeacherInformationActivity form, boolean check) throws Exception {
        expect(form, check, "请添加老师头像");
        click(form, R.id.CTI_Ladder_User_Tx);
        pickImage(form);
        expect(form, check, "请填写您的真实姓名");
        click(form, R.id.CTI_Real_Name_input);
        CommonEditActivity edit = follow(form, CommonEditActivity.class);
        type(edit, R.id.edt_real_name, "张老师");
        click(edit, R.id.right);
        returnTo(form, edit);
        expect(form, check, "请选择类别");
        click(form, R.id.CTI_Discrete_Choices_Click);
        clickInDialog(R.id.dialog_acc);
        expect(form, check, "请选择主科目课程");
        click(form, R.id.CTI_Main_Subject_Click);
        clickInDialog(R.id.dialog_acc);
        expect(form, check, "请选择您的教龄");
        click(form, R.id.CTI_School_Age_Click);
        clickInDialog(R.id.dialog_acc);
        expect(form, check, "请输入课时价格");
        click(form, R.id.CTI_Price_Click);
        CommonEditActivity price = follow(form, CommonEditActivity.class);
        type(price, R.id.edt_bpirce, "2000");
        type(price, R.id.edt_spirce, "100");
        tapUntil(price, R.id.right, "课时价格错误，请设置50.0-1000.0之间");
        type(price, R.id.edt_bpirce, "200");
        click(price, R.id.right);
        returnTo(form, price);
        expect(form, check, "请选择目前身份状况");
        click(form, R.id.CTI_Ladder_Condition_Click);
        RecyclerView states = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        waitFor(() -> states.getChildCount() > 0);
        states.getChildAt(0).performClick();
        expect(form, check, "请输入学校名称");
        click(form, R.id.CTI_Ladder_School_Click);
        edit = follow(form, CommonEditActivity.class);
        type(edit, R.id.edt_address, "中央音乐学院");
        click(edit, R.id.right);
        returnTo(form, edit);
        expect(form, check, "请输入师从名师");
        click(form, R.id.CTI_Ladder_Study_Teacher_Click);
        CelebrityTeacherActivity famous = follow(form, CelebrityTeacherActivity.class);
        EditText name = famous.findViewById(R.id.search_teacher_edit);
        name.setText("李明远");
        waitFor(() -> famous.findViewById(R.id.search_teacher_card).getVisibility() == View.VISIBLE);
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(famous, R.id.vc_headline_opera_layout);
        returnTo(form, famous);
        expect(form, check, "请输入您的个人简介");
        type(form, R.id.CTI_Individual_Resume_EdT, "十年钢琴教学经验");
        expect(form, check, "请添加学历证书或者学生证");
        clickFirstTile(form, R.id.CTI_Ladder_Education_List);
        pickImage(form);
        expect(form, check, "请添加获奖证书或者机构荣誉");
        clickFirstTile(form, R.id.CTI_Ladder_Honor_Certificates_List);
        pickImage(form);
    }

    // ------------------------------------------------------------------ helpers

    protected static void expect(Activity form, boolean check, String toast) {
        if (check) {
            submit(form, toast);
        }
    }

    /** Taps the form's submit button until the given toast shows (uploads answer asynchronously). */
    protected static void submit(Activity form, String toast) {
        tapUntil(form, R.id.release_course, toast);
    }

    protected static void tapUntil(Activity activity, int id, String toast) {
        try {
            waitFor(() -> {
                if (activity.findViewById(id).isShown()) {
                    click(activity, id); // a screen may hide the button once it has sent
                }
                return toast.equals(latestToast());
            });
        } catch (AssertionError e) {
            throw new AssertionError("wanted " + toast + ", saw " + latestToast());
        }
    }

    /** A main screen's timetable tab on the given day: its list, laid out, once it holds the header and one lesson. */
    protected static RecyclerView lessonsOn(FragmentActivity main, int tab, Class<?> page, int listId, org.joda.time.LocalDate day) {
        click(main, tab); // the tab loads today's lessons
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the calendar jumps to today a second after start
        settle(); // today's answer, landing after the day's, would empty the list for good
        View v = main.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get().getView();
        if (dayCell(v.findViewById(R.id.miui10Calendar), day) == null) v.findViewById(R.id.timetable_right).performClick(); // the next month
        dayCell(v.findViewById(R.id.miui10Calendar), day).performClick();
        RecyclerView list = v.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The calendar cell (or any view) tagged with the date. */
    protected static View dayCell(View v, org.joda.time.LocalDate date) {
        if (date.equals(v.getTag())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) v).getChildAt(i), date);
                if (found != null) return found;
            }
        return null;
    }

    /** From the wallet, the only bill's details: the text of its course row (student, start, minutes). */
    protected static String onlyBillCourseRow(Activity wallet) {
        click(wallet, R.id.wallet_trade_note);
        TradeNoteActivity trades = await(wallet, TradeNoteActivity.class);
        RecyclerView bills = trades.findViewById(R.id.trade_note_list);
        waitFor(() -> bills.getChildCount() == 1);
        bills.getChildAt(0).performClick();
        RecyclerView course = await(trades, ExpenditureDetailsActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> course.getChildCount() == 1);
        return ((TextView) course.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    /** The shown popup holding the view with this id: the home's notices may pop up after it. */
    protected static View popupWith(Activity activity, int id) {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews().stream()
                .filter(v -> v.isShown() && v.findViewById(id) != null).findFirst().orElse(null);
    }

    /** The latest toast's text (screens show their own TextView in a Toast). */
    protected static String latestToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t != null && t.getView() instanceof TextView) {
            return ((TextView) t.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void clickInDialog(int id) {
        press(ShadowDialog.getLatestDialog().findViewById(id));
    }

    protected static void clickFirstTile(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(list.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The photo dialog's "album" row opens the picker; the picker answers with one PNG. */
    protected static void pickImage(Activity activity) throws Exception {
        Thread.sleep(800); // the picker ignores a second open within 800 ms
        clickInDialog(R.id.photo_album_tv);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File file = File.createTempFile("pick", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setAndroidQToPath(file.getPath());
        shadowOf(activity).callOnActivityResult(picker.requestCode, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    protected static void returnTo(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(callee.getIntent().getComponent(), request.intent.getComponent());
        shadowOf(caller).callOnActivityResult(request.requestCode, shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        press(v);
    }

    protected static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Fills in the profile that a new account must complete, up to the identity choice. */
    protected static ChooiceIdentityActivity completeProfile(UserInfoActivity info) {
        click(info, R.id.info_portrait_layout);
        try {
            pickImage(info);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        type(info, R.id.input_nick_name, "小林");
        click(info, R.id.txt_sex);
        tap(dialog(), "女");
        click(info, R.id.info_birthday_layout);
        tap(info.getWindow().getDecorView(), "确定");
        click(info, R.id.info_city_layout);
        waitFor(() -> find(info.getWindow().getDecorView(), "城市选择") != null);
        tap(info.getWindow().getDecorView(), "确定");
        click(info, R.id.info_address_layout);
        Intent toEdit = shadowOf(info).peekNextStartedActivityForResult().intent;
        CommonEditActivity edit = Robolectric.buildActivity(CommonEditActivity.class, toEdit).setup().get();
        type(edit, R.id.edt_address, "天河路1号");
        click(edit, R.id.right);
        returnTo(info, edit);
        click(info, R.id.btn_commit);
        return await(info, ChooiceIdentityActivity.class);
    }
}
