package com.mivorix.ladderplayer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivorix.ladderplayer.AppTestBase;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.CountDownActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.student.StudentVideoClassActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherVideoClassActivity;
import com.mivorix.ladderplayer.fragment.student.AttendClassFragment;
import com.mivorix.ladderplayer.util.EncryptUtils;
import com.mivorix.ladderplayer.util.SPUtils;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nim.musiceducation.app.AppCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.rts.RTSManager2;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** J21, J26, J27: a lesson booked for tomorrow 10:00, entered from the timetable; the class rooms. */
public class ClassJobsTest extends AppTestBase {
    private JSONObject teacher, student;
    private final String day = new LocalDate().plusDays(1).toString();
    private Object beforeMinutes;

    @Before
    public void openEntryEarly() {
        // Operator setting: entry opens 50 h before the start, so tomorrow's lesson can be entered now.
        beforeMinutes = server.setting("before_minutes", 3000);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void restore() {
        server.setting("before_minutes", beforeMinutes);
    }

    @Test
    public void studentEntersTomorrowsLessonFromTimetable() throws Exception {
        StudentMainActivity main = loginAsNewStudent("13900120002");
        bookLesson("13900120001", "13900120002");
        click(main, R.id.menu_attend);
        View page = fragment(main, AttendClassFragment.class).getView();
        View cell = dayCell(page.findViewById(R.id.miui10Calendar), new LocalDate().plusDays(1));
        if (cell == null) {
            page.findViewById(R.id.timetable_right).performClick();
            cell = dayCell(page.findViewById(R.id.miui10Calendar), new LocalDate().plusDays(1));
        }
        cell.performClick();
        RecyclerView list = page.findViewById(R.id.rec_class);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        TextView enter = list.getChildAt(1).findViewById(R.id.only_enter_btn);
        assertEquals("准备上课", enter.getText().toString());
        enter.performClick();

        CountDownActivity countDown = await(main, CountDownActivity.class);
        StudentVideoClassActivity room = await(countDown, StudentVideoClassActivity.class);
        assertEquals(teacher.getString("referral_code"), room.getIntent().getStringExtra("teacherCode"));
        assertEquals(student.getString("referral_code"), room.getIntent().getStringExtra("studentCode"));
        assertEquals("10:00-10:50", room.getIntent().getStringExtra("courseTime"));
    }

    @Test
    public void teacherStrokesAndPenControlGoToTheStudent() throws Exception {
        register("13900120012");
        bookLesson("13900120011", "13900120012");
        String token = signIn(teacher, 2);
        JSONObject lesson = call("course/day", token, "date", day).getJSONObject("data").getJSONArray("course").getJSONObject(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountDownActivity.class)
                .putExtra("courseId", lesson.getString("courseid")).putExtra("teacherId", lesson.getString("teacherCode"))
                .putExtra("studentId", lesson.getString("stundentCode")).putExtra("title", lesson.getString("stundentName"));
        CountDownActivity countDown = Robolectric.buildActivity(CountDownActivity.class, intent).setup().get();
        TeacherVideoClassActivity room = await(countDown, TeacherVideoClassActivity.class);
        List<String> sent = new ArrayList<>();
        long joined = System.currentTimeMillis() + 1500; // the room joins AV and RTS after room/set answers
        waitFor(() -> System.currentTimeMillis() > joined);
        RTSManager2.getInstance().observeReceiveData(lesson.getString("courseid"),
                d -> sent.add(new String(d.getData(), 0, d.getLength(), StandardCharsets.UTF_8)), true);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(n -> sent.add(n.getContent()), true);

        View board = room.findViewById(2131296807);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + 20 * action, 50, 0));
        }
        click(room, R.id.students_brush_menu);
        assertTrue(toasts().contains("已开启学生画笔"));
        click(room, R.id.class_black);
        assertTrue(toasts().contains("还没到下课时间哦！！！"));
        waitFor(() -> sent.size() >= 4);
        assertTrue(sent.get(0), sent.get(0).startsWith("|1,"));
        assertTrue(sent.get(2), sent.get(2).startsWith("|3,"));
        assertTrue(sent.get(3), sent.get(3).contains("\"brushOpen\":1"));
    }

    /** The class rooms show their toasts as a TextView. */
    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) texts.add(((TextView) t.getView()).getText().toString());
        return texts;
    }

    private static Fragment fragment(StudentMainActivity main, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View dayCell(View v, LocalDate date) {
        if (date.equals(v.getTag())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) v).getChildAt(i), date);
                if (found != null) return found;
            }
        return null;
    }

    // --- stop-gap set-up until the app's own screens make these (J15 booking, J34 times, login fixtures)

    private void bookLesson(String teacherPhone, String studentPhone) throws Exception {
        String saved = SPUtils.getInstance().getString("token");
        teacher = register(teacherPhone);
        String t = token(teacher, 2);
        call("teacher/apply", t, "truename", "王老师", "category_id", "2", "category_name", "钢琴", "big_money", "100", "small_money", "60");
        server.approveTeacher(teacherPhone);
        call("teacher/issueTime", t, "date", "[\"" + day + " 10:00\",\"" + day + " 10:30\"]");
        student = byPhone(studentPhone);
        String s = token(student, 1);
        server.grantReward(studentPhone, 1000);
        String no = call("order/createSubscribe", s, "teacher_id", teacher.getString("id"), "course",
                "[{\"date\":\"" + day + "\",\"start_time\":\"10:00\",\"course_minute\":50}]").getJSONObject("data").getString("order_no");
        call("order/pay", s, "order_no", no, "type", "2");
        SPUtils.getInstance().put("token", saved);
    }

    private static JSONObject byPhone(String phone) throws Exception {
        JSONObject u = call("user/login", null, "phone", phone, "password", "secret1").getJSONObject("data");
        return u;
    }

    private static JSONObject register(String phone) throws Exception {
        call("user/sendCode", null, "phone", phone, "name", "register");
        return call("user/register", null, "phone", phone, "code", server.lastCode(phone), "password", "secret1").getJSONObject("data");
    }

    private static String token(JSONObject u, int role) {
        return EncryptUtils.JWTGenerate(u.getString("id"), u.getString("phone"), u.getString("referral_code"), role);
    }

    /** What a log-in leaves behind: user info, token, role, IM account. */
    private static String signIn(JSONObject u, int role) {
        SPUtils.getInstance().setUserInfo(JSON.parseObject(u.toJSONString(), RegisterData.class));
        AuthPreferences.saveUserType(role - 1);
        AuthPreferences.saveUserAccount(u.getString("referral_code"));
        AppCache.setAccount(u.getString("referral_code"));
        boolean[] in = {false};
        NIMClient.getService(AuthService.class).login(new LoginInfo(u.getString("referral_code"), u.getString("imToken")))
                .setCallback(new RequestCallback<LoginInfo>() {
                    public void onSuccess(LoginInfo info) {
                        in[0] = true;
                    }

                    public void onFailed(int code) {
                    }

                    public void onException(Throwable e) {
                    }
                });
        waitFor(() -> in[0]);
        return token(u, role);
    }

    private static JSONObject call(String path, String token, String... kv) throws Exception {
        StringBuilder body = new StringBuilder("token=" + (token == null ? "" : token));
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "api/v1/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject r = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(path + " " + r, 0, r.getIntValue("errcode"));
        return r;
    }
}
