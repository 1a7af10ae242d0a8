package com.mivorix.ladderplayer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.webkit.WebView;
import com.mivorix.ladderplayer.activity.common.MonthEntryAcitivty;
import com.mivorix.ladderplayer.activity.teacher.ClassNotesDetailedActivity;
import com.mivorix.ladderplayer.activity.teacher.ClassNotesDetailedEvaluateActivity;
import com.mivorix.ladderplayer.service.FloatingVideoService;
import com.mivorix.ladderplayer.ui.dialog.CourseFinishDialog;
import com.mivorix.ladderplayer.ui.dialog.HelpDialog;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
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
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.CountDownActivity;
import com.mivorix.ladderplayer.activity.common.CancelCourseActivity;
import com.mivorix.ladderplayer.activity.common.CourseDetailsActivity;
import com.mivorix.ladderplayer.activity.common.PreClassAnnexActivity;
import com.mivorix.ladderplayer.adapter.CouserWareAdapter;
import com.mivorix.ladderplayer.Entity.CourseWare;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.student.StudentVideoClassActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherVideoClassActivity;
import com.mivorix.ladderplayer.fragment.student.AttendClassFragment;
import com.mivorix.ladderplayer.fragment.teacher.TimetableFragment;
import com.mivorix.ladderplayer.util.EncryptUtils;
import com.mivorix.ladderplayer.util.SPUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.rts.RTSManager2;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J21-J23, J25-J27, J29-J31: a lesson booked for tomorrow 10:00, from the timetables into class rooms, cancelling, courseware, notes. */
public class ClassJobsTest extends AppTestBase {
    private JSONObject teacher, student;
    private final String day = new LocalDate().plusDays(1).toString();
    private Object beforeMinutes, cancelHours, closeMinutes, campaign;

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
        if (cancelHours != null) server.setting("cancel_hours", cancelHours);
        if (closeMinutes != null) server.setting("close_minutes", closeMinutes);
        if (campaign != null) server.setting("activity_setting", campaign);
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
    public void teacherStartsClassFromTimetable() throws Exception {
        TeacherMainActivity main = loginAsNewTeacher("13900240001");
        bookLesson("13900240001", "13900240002");
        RecyclerView list = teacherDay(main);
        TextView enter = list.getChildAt(1).findViewById(R.id.only_enter_btn);
        assertEquals("准备上课", enter.getText().toString());
        enter.performClick();
        CountDownActivity countDown = await(main, CountDownActivity.class);
        TeacherVideoClassActivity room = await(countDown, TeacherVideoClassActivity.class);
        String courseId = countDown.getIntent().getStringExtra("courseId");
        List<String> sent = new ArrayList<>();
        long joined = System.currentTimeMillis() + 1500; // the room joins AV and RTS after room/set answers
        waitFor(() -> System.currentTimeMillis() > joined);
        RTSManager2.getInstance().observeReceiveData(courseId,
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

    @Test
    public void teacherCancelsLessonWithReasonAndReopensTheTime() throws Exception {
        CancelCourseActivity cancel = cancelFromTimetable("13900240011", "13900240012");
        click(cancel, R.id.clean_course_submit);
        assertEquals("请选择取消原因", latestToast());
        RecyclerView reasons = cancel.findViewById(R.id.recycler_view);
        reasons.measure(1080, 1920);
        reasons.layout(0, 0, 1080, 1920);
        reasons.getChildAt(reasons.getChildCount() - 1).performClick(); // "其他"
        click(cancel, R.id.clean_course_submit);
        assertEquals("请填写取消原因", latestToast());
        type(cancel, R.id.clean_course_input_reason, "临时演出");
        click(cancel, R.id.clean_course_submit);
        assertEquals("课程取消后是否允许该时间段再次被预约吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        clickInDialog(R.id.tvSure);
        CourseDetailsActivity details = await(cancel, CourseDetailsActivity.class);
        assertEquals("取消成功", latestToast());
        assertEquals("其他", ((TextView) details.findViewById(R.id.course_reason)).getText().toString());
        assertTrue(offered());
    }

    @Test
    public void teacherMayKeepTheCancelledTimeClosed() throws Exception {
        CancelCourseActivity cancel = cancelFromTimetable("13900240021", "13900240022");
        RecyclerView reasons = cancel.findViewById(R.id.recycler_view);
        reasons.measure(1080, 1920);
        reasons.layout(0, 0, 1080, 1920);
        reasons.getChildAt(0).performClick();
        click(cancel, R.id.clean_course_submit);
        clickInDialog(R.id.tvCancel);
        await(cancel, CourseDetailsActivity.class);
        assertTrue(!offered());
    }

    @Test
    public void teacherUploadsCoursewareAndFindsItAgain() throws Exception {
        TeacherMainActivity main = loginAsNewTeacher("13900240031");
        bookLesson("13900240031", "13900240032");
        RecyclerView day = teacherDay(main);
        day.getChildAt(1).findViewById(R.id.course_time_layout).performClick();
        PreClassAnnexActivity annex = await(main, PreClassAnnexActivity.class);
        RecyclerView grid = annex.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 1); // the add tile
        click(annex, R.id.last_ware);
        waitFor(() -> "没有课件\n请上传添加".equals(latestToast()));
        for (int i = 0; i < 2; i++) {
            click(annex, R.id.upload);
            pickImage(annex);
        }
        List<CourseWare> wares = ((CouserWareAdapter) grid.getAdapter()).getData();
        waitFor(() -> wares.size() == 3 && wares.get(0).getUrl().startsWith("http") && wares.get(1).getUrl().startsWith("http"));
        List<String> urls = List.of(wares.get(0).getUrl(), wares.get(1).getUrl());
        click(annex, R.id.vc_headline_opera_layout);
        waitFor(annex::isFinishing);
        assertEquals("保存成功", latestToast());

        day.layout(0, 0, 1080, 1920);
        day.getChildAt(1).findViewById(R.id.course_time_layout).performClick();
        PreClassAnnexActivity again = await(main, PreClassAnnexActivity.class);
        List<CourseWare> shown = ((CouserWareAdapter) ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter()).getData();
        waitFor(() -> shown.size() == 3);
        assertEquals(urls, List.of(shown.get(0).getUrl(), shown.get(1).getUrl()));
        click(again, R.id.upload);
        pickImage(again);
        click(again, R.id.vc_back_close_layout);
        assertEquals("您已经更改课件", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        clickInDialog(R.id.tv_cancel); // "放弃"
        assertTrue(again.isFinishing());
    }

    @Test
    public void teacherEndsClassThenCampaignAndEvaluation() throws Exception {
        closeMinutes = server.setting("close_minutes", 3000); // the class may be ended from its start
        campaign = server.setting("activity_setting", JSON.parseObject("{\"teacher_is_on\":\"yes\",\"student_is_on\":\"no\",\"is_on\":\"yes\","
                + "\"act_title\":\"月赛\",\"act_image\":\"\",\"act_url\":\"" + server.getBaseUrl() + "month\"}"));
        // Android creates the bound service; Robolectric needs it handed over.
        FloatingVideoService floating = Robolectric.setupService(FloatingVideoService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FloatingVideoService.class), floating.onBind(null));
        TeacherMainActivity main = loginAsNewTeacher("13900240041");
        bookLesson("13900240041", "13900240042");
        teacherDay(main).getChildAt(1).findViewById(R.id.only_enter_btn).performClick();
        CountDownActivity countDown = await(main, CountDownActivity.class);
        waitFor(() -> shadowOf(countDown).peekNextStartedActivity() != null);
        ActivityController<TeacherVideoClassActivity> controller =
                Robolectric.buildActivity(TeacherVideoClassActivity.class, shadowOf(countDown).getNextStartedActivity()).setup();
        TeacherVideoClassActivity room = controller.get();
        String courseId = room.getIntent().getStringExtra("courseId");

        View overlay = ((ShadowWindowManagerImpl) Shadow.extract(floating.getSystemService(Context.WINDOW_SERVICE))).getViews()
                .stream().filter(v -> v.findViewById(R.id.svr_remote) != null).findFirst().get();
        controller.pause(); // the app goes to the background: the floating window shows
        assertEquals(View.VISIBLE, overlay.getVisibility());
        controller.resume();
        assertEquals(View.GONE, overlay.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(room, R.id.class_black);
        clickInDialog(R.id.tv_sure); // "是否要结束课程？？？"
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CourseFinishDialog);
        clickInDialog(R.id.tv_ok);
        ClassNotesDetailedEvaluateActivity evaluate = follow(room, ClassNotesDetailedEvaluateActivity.class);
        HelpDialog help = follow(room, HelpDialog.class); // started first, shown above the evaluation
        click(help, R.id.dialog_image_help);
        MonthEntryAcitivty month = follow(help, MonthEntryAcitivty.class);
        String url = shadowOf((WebView) month.findViewById(2131298331)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.getBaseUrl() + "month?userid=") && url.endsWith("&courseid=" + courseId + "&is_teacher=teacher&is_master=1v1"));

        click(evaluate, R.id.class_content_save);
        assertEquals("还未进行任何点评哦", latestToast());
        type(evaluate, R.id.class_content_edit, "音阶再放慢一些");
        RecyclerView grid = evaluate.findViewById(R.id.student_class_invite_recycler);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick(); // the add tile
        pickImage(evaluate);
        List<CourseWare> images = ((CouserWareAdapter) grid.getAdapter()).getData();
        waitFor(() -> images.size() == 2 && images.get(0).getUrl().startsWith("http"));
        click(evaluate, R.id.back);
        assertEquals("您已经点评完", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        clickInDialog(R.id.tv_sure); // " 点评"
        ClassNotesDetailedActivity note = await(evaluate, ClassNotesDetailedActivity.class);
        assertEquals("点评成功!", latestToast());
        assertEquals("音阶再放慢一些", ((TextView) note.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(images.get(0).getUrl(), note.getIntent().getStringExtra("pics"));
    }

    /** The teacher's timetable: the lesson's card, "确定取消课程？", then the reasons screen (cancelling is open until the start). */
    private CancelCourseActivity cancelFromTimetable(String teacherPhone, String studentPhone) throws Exception {
        cancelHours = server.setting("cancel_hours", 0);
        TeacherMainActivity main = loginAsNewTeacher(teacherPhone);
        bookLesson(teacherPhone, studentPhone);
        teacherDay(main).getChildAt(1).findViewById(R.id.course_saas_card).performClick();
        clickInDialog(R.id.tv_sure);
        return await(main, CancelCourseActivity.class);
    }

    /** Whether the student's booking calendar offers the teacher's 10:00 tomorrow again. */
    private boolean offered() throws Exception {
        JSONObject r = call("subscribe/teacherTime", token(student, 1), "teacher_id", teacher.getString("id"));
        return r.getJSONObject("data").getString("course").contains("\"" + day + "\"") && r.toJSONString().contains("10:00:00");
    }

    /** The teacher's timetable on tomorrow: the 1v1 header and the booked lesson. */
    private RecyclerView teacherDay(TeacherMainActivity main) {
        while (shadowOf(main).getNextStartedActivity() != null) ; // the photo pickers of the certification form
        click(main, R.id.teacher_menu_course);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the calendar jumps to today a second after start
        View page = fragment(main, TimetableFragment.class).getView();
        View cell = dayCell(page.findViewById(R.id.miui10Calendar), new LocalDate().plusDays(1));
        if (cell == null) {
            page.findViewById(R.id.timetable_right).performClick();
            cell = dayCell(page.findViewById(R.id.miui10Calendar), new LocalDate().plusDays(1));
        }
        cell.performClick();
        RecyclerView list = page.findViewById(R.id.timetable_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The class rooms show their toasts as a TextView. */
    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) texts.add(((TextView) t.getView()).getText().toString());
        return texts;
    }

    private static Fragment fragment(androidx.fragment.app.FragmentActivity main, Class<?> type) {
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
        boolean inApp = server.lastCode(teacherPhone) != null;
        teacher = inApp ? byPhone(teacherPhone) : register(teacherPhone);
        String t = token(teacher, 2);
        if (!inApp) {
            call("teacher/apply", t, "truename", "王老师", "category_id", "2", "category_name", "钢琴", "big_money", "100", "small_money", "60");
            server.approveTeacher(teacherPhone);
        }
        call("teacher/issueTime", t, "date", "[\"" + day + " 10:00\",\"" + day + " 10:30\"]");
        student = server.lastCode(studentPhone) != null ? byPhone(studentPhone) : register(studentPhone);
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
