package com.mivorix.ladderplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivorix.ladderplayer.activity.common.AgreementActivity;
import com.mivorix.ladderplayer.activity.common.CelebrityTeacherActivity;
import com.mivorix.ladderplayer.activity.common.ChooiceIdentityActivity;
import com.mivorix.ladderplayer.activity.common.CommonEditActivity;
import com.mivorix.ladderplayer.activity.common.GuideActivity;
import com.mivorix.ladderplayer.activity.common.LoginRegisterActivity;
import com.mivorix.ladderplayer.activity.common.SplashActivity;
import com.mivorix.ladderplayer.activity.common.UserInfoActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.CompleteTeacherInformationActivity;
import com.mivorix.ladderplayer.activity.teacher.SearchTeacherStartActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.function.BooleanSupplier;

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
        }
    }

    /** SPUtils keeps its preferences objects across tests of one sandbox: start each test afresh. */
    @Before
    public void freshPreferences() {
        SPUtils.getInstance().clear();
        SPUtils.getInstance("onceProperty").clear();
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

    /** Waits until the given activity has started another one, then starts that one. */
    protected static <T extends Activity> T await(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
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
        activity.findViewById(id).performClick();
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

    /** A new student from the launcher to the student main screen (profile skipped). */
    protected static StudentMainActivity loginAsNewStudent(String phone) {
        UserInfoActivity info = registerNewUser(phone, "secret1");
        click(info, R.id.skip);
        ChooiceIdentityActivity identity = follow(info, ChooiceIdentityActivity.class);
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
        UserInfoActivity info = registerNewUser(phone, "secret1");
        click(info, R.id.skip);
        ChooiceIdentityActivity identity = follow(info, ChooiceIdentityActivity.class);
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
                click(activity, id);
                return toast.equals(latestToast());
            });
        } catch (AssertionError e) {
            throw new AssertionError("wanted " + toast + ", saw " + latestToast());
        }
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
}
