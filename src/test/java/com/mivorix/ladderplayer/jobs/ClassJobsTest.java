/*
 * Drives the app end to end under Robolectric against a test server, and every test starts from a
 * lesson booked with bookedLesson. Each test then logs a teacher or student in again and walks
 * from the timetable into the count-down screen, the video rooms, cancelling, the courseware
 * screen, or the class-end evaluation and notes. Server settings a test changes are kept in fields
 * and written back after it. Private helpers open screens that several tests share and simulate
 * gestures by dispatching MotionEvents and advancing the main looper. The Mic shadow makes a
 * stopped recording leave known bytes in its output file.
 */
package com.mivorix.ladderplayer.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.webkit.WebView;
import com.mivorix.ladderplayer.activity.common.MonthEntryAcitivty;
import com.mivorix.ladderplayer.activity.teacher.ClassNotesActivity;
import com.mivorix.ladderplayer.activity.teacher.ClassNotesDetailedActivity;
import com.mivorix.ladderplayer.activity.teacher.ClassNotesDetailedEvaluateActivity;
import com.mivorix.ladderplayer.service.FloatingVideoService;
import com.mivorix.ladderplayer.ui.dialog.CourseFinishDialog;
import com.mivorix.ladderplayer.ui.dialog.HelpDialog;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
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
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.mivorix.ladderplayer.util.SPUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.rts.RTSManager2;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/** A lesson booked through the app for tomorrow 10:00, from the timetables into class rooms, cancelling, courseware, notes. */
public class ClassJobsTest extends AppTestBase {
    /**
     * Each holds the value server.setting returned when a test changed that key, and restore
     * writes it back. JUnit builds a new instance for every test, so cancelHours, closeMinutes and
     * campaign stay null unless the running test set them.
     */
    private Object beforeMinutes, cancelHours, closeMinutes, campaign;

    @Before
    public void openEntryEarly() {
        // Operator setting: entry opens 50 h before the start, so tomorrow's lesson can be entered now.
        beforeMinutes = server.setting("before_minutes", 3000);
        // Makes code that checks overlay permission see it granted; the floating video window in
        // the class-end test is added under this.
        ShadowSettings.setCanDrawOverlays(true);
        // Granted up front so screens that check storage, camera, phone state or microphone
        // permission see them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void restore() {
        // openEntryEarly sets before_minutes for every test, so it is always written back; the
        // other keys only when this test changed them.
        server.setting("before_minutes", beforeMinutes);
        if (cancelHours != null) server.setting("cancel_hours", cancelHours);
        if (closeMinutes != null) server.setting("close_minutes", closeMinutes);
        if (campaign != null) server.setting("activity_setting", campaign);
    }

    @Test
    public void studentEntersTomorrowsLessonFromTimetable() throws Exception {
        // Only the student's main screen is kept from the booking result.
        StudentMainActivity main = bookedLesson("13903030001", "13903030002").student;
        RecyclerView list = lessonsOn(main, R.id.menu_attend, AttendClassFragment.class, R.id.rec_class, new LocalDate().plusDays(1));
        // The booked lesson is the row at index 1, after the list's first row.
        TextView enter = list.getChildAt(1).findViewById(R.id.only_enter_btn);
        assertEquals("准备上课", enter.getText().toString());
        enter.performClick();

        // Each await takes the screen started from the one given, so the count-down must appear
        // first and then start the room.
        CountDownActivity countDown = await(main, CountDownActivity.class);
        StudentVideoClassActivity room = await(countDown, StudentVideoClassActivity.class);
        assertNotNull(room.getIntent().getStringExtra("teacherCode"));
        // The room's teacherCode must equal the teacherId the count-down received, so the id
        // passes through both screens.
        assertEquals(countDown.getIntent().getStringExtra("teacherId"), room.getIntent().getStringExtra("teacherCode"));
        assertEquals(SPUtils.getInstance().getUserInfo().getReferral_code(), room.getIntent().getStringExtra("studentCode"));
        // The lesson starts at 10:00 and lasts 50 minutes, which gives the range 10:00-10:50.
        assertEquals("10:00-10:50", room.getIntent().getStringExtra("courseTime"));
        settle(); // the room joins AV and shows the teacher's video
        // The callback fails the test on a failed or thrown command, so a rejection stops here
        // instead of showing up later as a wrong palette.
        AVChatManager.getInstance().sendControlCommand(ReflectionHelpers.getField(room, "chatId"), (byte) 4, new AVChatCallback<Void>() {
            public void onSuccess(Void v) {} // the teacher turns to the board: the student's palette shows

            public void onFailed(int code) { throw new AssertionError(code); }

            public void onException(Throwable e) { throw new AssertionError(e); }
        });
        // Runs what the command posted to the main thread before the palette is opened.
        shadowOf(Looper.getMainLooper()).idle();
        click(room, R.id.paint_menu); // the palette opens; the word in the pen's colour stays on a light ground
        // getCurrent() returns the drawable for the view's present state, so this checks the
        // background actually shown, which is opaque white.
        assertEquals(0xFFFFFFFF, ((GradientDrawable) room.findViewById(R.id.paint_menu).getBackground().getCurrent()).getColor().getDefaultColor());
    }

    @Test
    public void teacherStartsClassFromTimetable() throws Exception {
        TeacherMainActivity main = teacherWithLesson("13903030101", "13903030102");
        RecyclerView list = teacherDay(main);
        TextView enter = list.getChildAt(1).findViewById(R.id.only_enter_btn);
        assertEquals("准备上课", enter.getText().toString());
        enter.performClick();
        CountDownActivity countDown = await(main, CountDownActivity.class);
        TeacherVideoClassActivity room = await(countDown, TeacherVideoClassActivity.class);
        String courseId = countDown.getIntent().getStringExtra("courseId");
        List<String> sent = new ArrayList<>();
        settle(); // the room joins AV and RTS after room/set answers
        // RTS data and custom notifications both append to one list in arrival order. Registering
        // after settle collects only what is sent from here on.
        RTSManager2.getInstance().observeReceiveData(courseId,
                d -> sent.add(new String(d.getData(), 0, d.getLength(), StandardCharsets.UTF_8)), true);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(n -> sent.add(n.getContent()), true);

        View board = room.findViewById(2131296807);
        // With DOWN 0, MOVE 2 and UP 1, x = 10 + 20·action puts the down at 10, the move at 50 and
        // the up at 30, all at y 50, giving a short stroke on the board view.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + 20 * action, 50, 0));
        }
        click(room, R.id.paint_menu);
        click(room, R.id.blue_color_image);
        // Picking blue recolours the paint menu's text to 0xFF228BF7.
        assertEquals(0xFF228BF7, ((TextView) room.findViewById(R.id.paint_menu)).getCurrentTextColor()); // the pen draws blue
        click(room, R.id.paint_menu);
        click(room, R.id.purple_color_image);
        // The view under this id carries the label 黑色 and selects opaque black.
        assertEquals("黑色", ((TextView) room.findViewById(R.id.purple_color_image)).getText().toString());
        assertEquals(0xFF000000, ((TextView) room.findViewById(R.id.paint_menu)).getCurrentTextColor());
        click(room, R.id.add_class_style_menu); // 更多
        click(room, R.id.students_brush_menu);
        assertTrue(toasts().contains("已开启学生画笔"));
        click(room, R.id.class_black);
        // close_minutes is untouched in this test, so ending the class before its time only shows
        // this toast.
        assertTrue(toasts().contains("还没到下课时间哦！！！"));
        // Waits for four messages. By their prefixes, entries 0 and 2 are board data, and entry 3
        // is the notification that opens the student brush.
        waitFor(() -> sent.size() >= 4);
        assertTrue(sent.get(0), sent.get(0).startsWith("|1,"));
        assertTrue(sent.get(2), sent.get(2).startsWith("|3,"));
        assertTrue(sent.get(3), sent.get(3).contains("\"brushOpen\":1"));
    }

    @Test
    public void teacherCancelsLessonWithReasonAndReopensTheTime() throws Exception {
        CancelCourseActivity cancel = cancelFromTimetable("13903030111", "13903030112");
        // Submitting with no reason chosen must be refused first.
        click(cancel, R.id.clean_course_submit);
        assertEquals("请选择取消原因", latestToast());
        RecyclerView reasons = cancel.findViewById(R.id.recycler_view);
        // Measuring and laying out in a 1080×1920 area makes the RecyclerView bind its rows;
        // without this, getChildAt returns null.
        reasons.measure(1080, 1920);
        reasons.layout(0, 0, 1080, 1920);
        for (int i = 0; i < reasons.getChildCount() - 1; i++) { // only the app's own last "其他" asks for text
            assertFalse(((TextView) reasons.getChildAt(i).findViewById(R.id.mTxtReason)).getText().toString().contains("其他"));
        }
        reasons.getChildAt(reasons.getChildCount() - 1).performClick(); // "其他"
        click(cancel, R.id.clean_course_submit);
        assertEquals("请填写取消原因", latestToast());
        // Once 其他 is picked a typed reason is required. After typing one, submitting opens the
        // question whether the time may be booked again.
        type(cancel, R.id.clean_course_input_reason, "临时演出");
        click(cancel, R.id.clean_course_submit);
        assertEquals("课程取消后是否允许该时间段再次被预约吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        // tvSure answers yes, so the student's calendar should offer the slot again, as checked on
        // the last line.
        clickInDialog(R.id.tvSure);
        CourseDetailsActivity details = await(cancel, CourseDetailsActivity.class);
        assertEquals("取消成功", latestToast());
        // The details show the category 其他, not the typed text.
        assertEquals("其他", ((TextView) details.findViewById(R.id.course_reason)).getText().toString());
        assertTrue(offered("13903030112"));
    }

    @Test
    public void teacherMayKeepTheCancelledTimeClosed() throws Exception {
        CancelCourseActivity cancel = cancelFromTimetable("13903030121", "13903030122");
        RecyclerView reasons = cancel.findViewById(R.id.recycler_view);
        reasons.measure(1080, 1920);
        reasons.layout(0, 0, 1080, 1920);
        // The first row needs no typed reason, so submitting goes straight to the rebooking
        // question.
        reasons.getChildAt(0).performClick();
        click(cancel, R.id.clean_course_submit);
        // tvCancel answers no, so the slot must stay closed to the student.
        clickInDialog(R.id.tvCancel);
        await(cancel, CourseDetailsActivity.class);
        assertFalse(offered("13903030122"));
    }

    @Test
    public void teacherUploadsCoursewareAndFindsItAgain() throws Exception {
        TeacherMainActivity main = teacherWithLesson("13903030131", "13903030132");
        RecyclerView day = teacherDay(main);
        // Tapping the row's time area, not the enter button, opens the pre-class courseware
        // screen.
        day.getChildAt(1).findViewById(R.id.course_time_layout).performClick();
        PreClassAnnexActivity annex = await(main, PreClassAnnexActivity.class);
        RecyclerView grid = annex.findViewById(R.id.recycler_view);
        // A count of 1 means the grid holds nothing but that tile, with no saved courseware.
        waitFor(() -> grid.getAdapter().getItemCount() == 1); // the add tile
        // Asking for the previous courseware with none saved only shows the toast below.
        click(annex, R.id.last_ware);
        waitFor(() -> "没有课件\n请上传添加".equals(latestToast()));
        // Two uploads, each answering the image picker with pickImage.
        for (int i = 0; i < 2; i++) {
            click(annex, R.id.upload);
            pickImage(annex);
        }
        List<CourseWare> wares = ((CouserWareAdapter) grid.getAdapter()).getData();
        // Three items are the two images plus the add tile; http URLs on both show the uploads
        // have finished.
        waitFor(() -> wares.size() == 3 && wares.get(0).getUrl().startsWith("http") && wares.get(1).getUrl().startsWith("http"));
        // The expected order after the drag: the second image first.
        List<String> urls = List.of(wares.get(1).getUrl(), wares.get(0).getUrl());
        drag(grid, 1, 0); // the second image before the first
        // The drag reorders the adapter's own list, so wares shows the new order.
        assertEquals(urls, List.of(wares.get(0).getUrl(), wares.get(1).getUrl()));
        // Saving finishes the screen and toasts 保存成功.
        click(annex, R.id.vc_headline_opera_layout);
        waitFor(annex::isFinishing);
        assertEquals("保存成功", latestToast());

        // Lays out the day list again after returning so row 1 is bound before it is tapped.
        day.layout(0, 0, 1080, 1920);
        day.getChildAt(1).findViewById(R.id.course_time_layout).performClick();
        PreClassAnnexActivity again = await(main, PreClassAnnexActivity.class);
        List<CourseWare> shown = ((CouserWareAdapter) ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter()).getData();
        waitFor(() -> shown.size() == 3);
        // The reopened screen lists the images in the dragged order, so the order was saved.
        assertEquals(urls, List.of(shown.get(0).getUrl(), shown.get(1).getUrl()));
        click(again, R.id.upload);
        pickImage(again);
        // The third upload is unsaved, so closing asks first.
        click(again, R.id.vc_back_close_layout);
        assertEquals("您已经更改课件", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        clickInDialog(R.id.tv_cancel); // "放弃"
        // Choosing to discard finishes the screen without saving.
        assertTrue(again.isFinishing());
    }

    @Test
    @Config(shadows = Mic.class)
    public void teacherEndsClassThenCampaignAndEvaluation() throws Exception {
        closeMinutes = server.setting("close_minutes", 3000); // the class may be ended from its start
        // Switches the campaign on for teachers only, with its page at the test server's month
        // path; the WebView URL checked later is built from it.
        campaign = server.setting("activity_setting", JSON.parseObject("{\"teacher_is_on\":\"yes\",\"student_is_on\":\"no\",\"is_on\":\"yes\","
                + "\"act_title\":\"月赛\",\"act_image\":\"\",\"act_url\":\"" + server.getBaseUrl() + "month\"}"));
        // Every media source reports 2000 ms of duration and no prepare delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0)); // what the recording plays
        // Android creates the bound service; Robolectric needs it handed over.
        FloatingVideoService floating = Robolectric.setupService(FloatingVideoService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FloatingVideoService.class), floating.onBind(null));
        TeacherMainActivity main = teacherWithLesson("13903030141", "13903030142");
        teacherDay(main).getChildAt(1).findViewById(R.id.only_enter_btn).performClick();
        CountDownActivity countDown = await(main, CountDownActivity.class);
        // Waits until the count-down has started the room. The room is then built by hand from
        // that intent so the test holds its controller and can pause and resume it.
        waitFor(() -> String.valueOf(shadowOf(countDown).peekNextStartedActivity()).contains("TeacherVideoClassActivity"));
        ActivityController<TeacherVideoClassActivity> controller =
                Robolectric.buildActivity(TeacherVideoClassActivity.class, shadowOf(countDown).getNextStartedActivity()).setup();
        TeacherVideoClassActivity room = controller.get();
        String courseId = room.getIntent().getStringExtra("courseId");

        // The floating window is the view added to the service's WindowManager that contains
        // svr_remote; get() fails the test if none was added.
        View overlay = ((ShadowWindowManagerImpl) Shadow.extract(floating.getSystemService(Context.WINDOW_SERVICE))).getViews()
                .stream().filter(v -> v.findViewById(R.id.svr_remote) != null).findFirst().get();
        controller.pause(); // the app goes to the background: the floating window shows
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(FloatingVideoService.isShowing);
        // Empties the queue of started activities so the next one read is the tap's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the class
        }
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0)); // a tap: back to the class
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // the tap's PendingIntent has flags 0, which Android refuses from target SDK 31 on (Robolectric does not check)
        assertTrue(room.getApplicationInfo().targetSdkVersion <= 30);
        assertEquals(TeacherVideoClassActivity.class.getName(), back.getComponent().getClassName());
        // Android brings the running room to the front instead of starting one without extras
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, back.resolveActivityInfo(room.getPackageManager(), 0).launchMode);
        // Resuming the room hides the overlay and clears the static isShowing flag.
        controller.resume();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(FloatingVideoService.isShowing);

        // Lets two seconds of posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle(); // the campaign setting
        click(room, R.id.class_black);
        clickInDialog(R.id.tv_sure); // "是否要结束课程？？？"
        // After tv_sure confirms ending, the finish dialog appears asynchronously, so the test
        // waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CourseFinishDialog);
        clickInDialog(R.id.tv_ok);
        ClassNotesDetailedEvaluateActivity evaluate = follow(room, ClassNotesDetailedEvaluateActivity.class);
        HelpDialog help = follow(room, HelpDialog.class); // started first, shown above the evaluation
        View window = help.getWindow().getDecorView();
        assertNull(find(window, "LadderPlayer")); // no title
        // On a 1080-pixel-wide screen the image must be at least 810 pixels wide (1080·3/4).
        assertTrue(help.findViewById(R.id.dialog_image_help).getWidth() >= help.getResources().getDisplayMetrics().widthPixels * 3 / 4); // a poster to read
        assertNotNull(find(window, "关闭")); // the close control shows its word
        // Tapping the poster opens the campaign page.
        click(help, R.id.dialog_image_help);
        MonthEntryAcitivty month = follow(help, MonthEntryAcitivty.class);
        String url = shadowOf((WebView) month.findViewById(2131298331)).getLastLoadedUrl();
        // The URL keeps the campaign address and appends userid, courseid, is_teacher and
        // is_master. Only its start and its last three parameters are fixed here, since the user
        // id varies.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "month?userid=") && url.endsWith("&courseid=" + courseId + "&is_teacher=teacher&is_master=1v1"));

        // Saving an evaluation with nothing in it is refused.
        click(evaluate, R.id.class_content_save);
        assertEquals("还未进行任何点评哦", latestToast());
        type(evaluate, R.id.class_content_edit, "音阶再放慢一些");
        RecyclerView grid = evaluate.findViewById(R.id.student_class_invite_recycler);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick(); // the add tile
        pickImage(evaluate);
        List<CourseWare> images = ((CouserWareAdapter) grid.getAdapter()).getData();
        // Two items: the uploaded image and the add tile.
        waitFor(() -> images.size() == 2 && images.get(0).getUrl().startsWith("http"));
        View recorder = evaluate.findViewById(R.id.recording_comments_relative);
        hold(evaluate.findViewById(R.id.mp3_record), 600); // under a second: not kept
        assertEquals(View.VISIBLE, recorder.getVisibility());
        // Holding for 2500 ms keeps the recording, shown as 00:02 in whole seconds.
        hold(evaluate.findViewById(R.id.mp3_record), 2500);
        assertEquals(View.GONE, recorder.getVisibility());
        assertEquals("00:02", ((TextView) evaluate.findViewById(R.id.icon_record_time)).getText().toString());
        // Leaving with the evaluation unsent asks whether to submit, and tv_sure submits it.
        click(evaluate, R.id.back);
        assertEquals("您已经点评完", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        clickInDialog(R.id.tv_sure); // " 点评"
        ClassNotesDetailedActivity note = await(evaluate, ClassNotesDetailedActivity.class);
        assertEquals("点评成功!", latestToast());
        assertEquals("音阶再放慢一些", ((TextView) note.findViewById(R.id.tv_comment)).getText().toString());
        // pics holds the one uploaded image's URL.
        assertEquals(images.get(0).getUrl(), note.getIntent().getStringExtra("pics"));
        String audio = note.getIntent().getStringExtra("audio");
        // The audio URL downloads exactly the bytes Mic wrote on stop, so the recorder's file is
        // what was uploaded.
        assertArrayEquals(Mic.SOUND, new URL(audio).openStream().readAllBytes());
        // The stored length is in whole seconds, matching the 00:02 shown.
        assertEquals("2", note.getIntent().getStringExtra("audio_time"));
        assertEquals("00:02", ((TextView) note.findViewById(R.id.rtv_time_length)).getText().toString());

        ClassNotesDetailedActivity again = onlyNote(main, R.id.my_gradesInfo); // later, from the mine tab's class notes
        waitFor(() -> "00:02".equals(((TextView) again.findViewById(R.id.rtv_time_length)).getText().toString()));
        assertEquals("音阶再放慢一些", ((TextView) again.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.ziliao_recyclerView)).getAdapter().getItemCount());
        assertEquals("180.0元", ((TextView) again.findViewById(R.id.ke_tang_note_money)).getText().toString()); // the teacher's net
        // The note screen's player; destroying the screen without playback must still bring it to
        // END.
        MediaPlayer recording = ReflectionHelpers.getField(again, "player");
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(again); // closed without playing
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(recording).getState());
        restart();
        // Restarts and logs the student in to see the same note from the other side.
        StudentMainActivity student = (StudentMainActivity) loginExisting("13903030142", "secret1");
        ClassNotesDetailedActivity studentNote = onlyNote(student, R.id.class_notes);
        waitFor(() -> "音阶再放慢一些".equals(((TextView) studentNote.findViewById(R.id.tv_comment)).getText().toString()));
        assertEquals("200.0元", ((TextView) studentNote.findViewById(R.id.ke_tang_note_money)).getText().toString()); // what the student paid
    }

    /** Opens the class notes from a mine tab's row and the only note listed there. */
    private static ClassNotesDetailedActivity onlyNote(Activity main, int row) {
        // row is the id of the clickable row on the given main screen.
        click(main, row);
        ClassNotesActivity notes = await(main, ClassNotesActivity.class);
        RecyclerView rows = ((RecycleViewData) notes.findViewById(R.id.classNotesSRRecycler)).getRecyclerView();
        // Exactly one row is expected: the note written in this test.
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        return await(notes, ClassNotesDetailedActivity.class);
    }

    /** Long-presses a grid item, then moves it in steps a little past another item's place and lets go. */
    private static void drag(RecyclerView grid, int from, int to) {
        // Idles first so the grid's children are laid out before their positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        View a = grid.getChildAt(from), b = grid.getChildAt(to);
        // The drag starts at the centre of item from; dx and dy are the offset to item to.
        float x = a.getX() + a.getWidth() / 2f, y = a.getY() + a.getHeight() / 2f, dx = b.getX() - a.getX(), dy = b.getY() - a.getY();
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holds past the long-press timeout so the grid treats the touch as the start of a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 1; i <= 5; i++) {
            // Five moves of a quarter of the offset end at 5/4 of it. For dx = -300, x moves by
            // -75, -150, -225, -300 and -375, ending past the target.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Releases at the same 5/4 point as the last move.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx * 5 / 4, y + dy * 5 / 4, 0));
        // Lets the work posted after the drop run before the caller reads the new order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Presses the record button for the given time (the view samples every 100 ms meanwhile). */
    private static void hold(View button, long millis) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // While pressed, the button's text switches to 松开 结束.
        assertEquals("松开 结束", ((TextView) button).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }


    /** The microphone: the recorder's file holds what it heard once recording stops. */
    @Implements(MediaRecorder.class)
    public static class Mic extends ShadowMediaRecorder {
        /**
         * Fixed bytes for every recording; the class-end test compares the downloaded audio with
         * them.
         */
        static final byte[] SOUND = "\0\0\0\24ftypM4A recorded".getBytes(StandardCharsets.ISO_8859_1);

        @Implementation
        @Override
        protected void stop() {
            // super.stop() runs the shadow's own stop first, then the output file is overwritten
            // with SOUND.
            super.stop();
            try {
                Files.write(Paths.get(getOutputPath()), SOUND);
            } catch (IOException e) {
                // Rethrown unchecked because stop() declares no IOException.
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The teacher's timetable: the lesson's card, "确定取消课程？", then the reasons screen (cancelling is open until the start). */
    private CancelCourseActivity cancelFromTimetable(String teacherPhone, String studentPhone) throws Exception {
        // Opens cancelling until the start, keeping the old value in cancelHours for restore.
        cancelHours = server.setting("cancel_hours", 0);
        TeacherMainActivity main = teacherWithLesson(teacherPhone, studentPhone);
        // Tapping the lesson's card asks for confirmation, and tv_sure agrees.
        teacherDay(main).getChildAt(1).findViewById(R.id.course_saas_card).performClick();
        clickInDialog(R.id.tv_sure);
        return await(main, CancelCourseActivity.class);
    }

    /** Whether the student's booking calendar offers the teacher's 10:00 tomorrow again. */
    private static boolean offered(String studentPhone) {
        restart();
        // True when the 10:00 cell in column 1 of the 50分钟 calendar can be tapped.
        return tapCell(openCalendar((StudentMainActivity) loginExisting(studentPhone, "secret1"), "50分钟"), 1, "10:00");
    }

    /** A lesson booked through the app; then the teacher logs in again. */
    private static TeacherMainActivity teacherWithLesson(String teacherPhone, String studentPhone) throws Exception {
        bookedLesson(teacherPhone, studentPhone);
        // Restarts after the booking so the teacher logs in to a fresh main screen.
        restart();
        return (TeacherMainActivity) loginExisting(teacherPhone, "secret1");
    }

    /** The teacher's timetable on tomorrow: the 1v1 header and the booked lesson. */
    private RecyclerView teacherDay(TeacherMainActivity main) {
        while (shadowOf(main).getNextStartedActivity() != null) ; // the photo pickers of the certification form
        // The day list is read for tomorrow, the date of the booked lesson.
        return lessonsOn(main, R.id.teacher_menu_course, TimetableFragment.class, R.id.timetable_recyclerView, new LocalDate().plusDays(1));
    }

    /** The class rooms show their toasts as a TextView. */
    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        // Each shown toast's view is cast to TextView, and its text is collected in the order
        // shown.
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) texts.add(((TextView) t.getView()).getText().toString());
        return texts;
    }
}
