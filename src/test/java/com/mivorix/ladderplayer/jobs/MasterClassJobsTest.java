/*
 * Robolectric tests that drive the master-class screens of the teacher and student apps against a
 * test server. They cover the creation form's checks, managing and cancelling a class, finding a
 * class and paying for it, the orders screen, the live classroom, and members and courseware. Each
 * test signs up or logs in users by phone number through AppTestBase helpers. It then clicks
 * views, follows the activities they start and waits until the server's answers have landed. The
 * private helpers build on one another: paidStudent publishes a class through publishMasterClass,
 * then signs up a student who pays through enrol, and enrol uses filter on the list that
 * openMasterClasses opens. masterClassRoom changes two server settings and puts their earlier
 * values back in a finally block.
 */
package com.mivorix.ladderplayer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mivorix.ladderplayer.AppTestBase;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CourseAnnex;
import com.mivorix.ladderplayer.activity.common.CommonMasterDetailsActivity;
import com.mivorix.ladderplayer.activity.common.MasterClassCourseActivity;
import com.mivorix.ladderplayer.activity.common.MasterClassPreClassAnnexActivity;
import com.mivorix.ladderplayer.activity.common.McNoteDetailsActivity;
import com.mivorix.ladderplayer.activity.common.MasterPosterActivity;
import com.mivorix.ladderplayer.activity.common.TestActivity;
import com.mivorix.ladderplayer.activity.common.WalletActivity;
import com.mivorix.ladderplayer.activity.student.MasterOrderActivity;
import com.mivorix.ladderplayer.activity.student.MasterOrderDetailsActivity;
import com.mivorix.ladderplayer.activity.student.PayActivity;
import com.mivorix.ladderplayer.activity.student.SelectMasterCourseActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.student.StudentPaySuccessActivity;
import com.mivorix.ladderplayer.activity.teacher.ClassNotesActivity;
import com.mivorix.ladderplayer.activity.teacher.EnrollNoteActivity;
import com.mivorix.ladderplayer.activity.teacher.MasterClassActivity;
import com.mivorix.ladderplayer.activity.teacher.MasterCourseActivity;
import com.mivorix.ladderplayer.activity.teacher.SelectStudentChatActivity;
import com.mivorix.ladderplayer.adapter.MasterAnnexAdapter;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.fragment.student.AttendClassFragment;
import com.mivorix.ladderplayer.fragment.teacher.TimetableFragment;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.mivorix.ladderplayer.ui.view.RichEditor;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.rts.RTSManager2;
import com.stx.xhb.androidx.XBanner;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Master classes, from the launcher. */
public class MasterClassJobsTest extends AppTestBase {

    /** Each field's check in the order the form makes them, cover, body image, banner, a video the OSS upload refuses, then publish. */
    @Test
    public void createMasterClass() throws Exception {
        // Each test uses its own phone numbers. The form is reached from the third row of the
        // teacher's home list, as openMasterClassForm shows.
        TeacherMainActivity main = loginAsNewTeacher("13900220001");
        MasterClassActivity form = openMasterClassForm(main);
        // publish taps the submit layout until the given toast appears. Each call therefore checks
        // that validation stops at the next empty field in the form's own order, starting with the
        // title.
        publish(form, "请输入课程标题");
        type(form, R.id.mc_input_title, "巴赫创意曲精讲");
        // Price is checked twice: first when it is empty, then with "0", which the
        // greater-than-zero rule rejects before 99 is accepted.
        publish(form, "请输入课程报名价格");
        type(form, R.id.input_registration_amount, "0");
        publish(form, "课程报名价格必须大于0");
        type(form, R.id.input_registration_amount, "99");
        waitFor(() -> "1".equals(text(form, R.id.mc_number_edit))); // the limit came from the server
        // 30 is above the server's limit of 20, so the form shows a toast and clamps the field
        // back to 20. 0 is below the minimum of one and only shows a toast.
        type(form, R.id.mc_number_edit, "30");
        assertEquals("开课人数不能大于20人", latestToast());
        assertEquals("20", text(form, R.id.mc_number_edit));
        type(form, R.id.mc_number_edit, "0");
        assertEquals("开课人数不能少于一人", latestToast());
        // An emptied count brings back the count-required check. Two taps on the add button then
        // turn the empty field into "2", so an empty field counts as zero.
        type(form, R.id.mc_number_edit, "");
        publish(form, "请输入开课人数");
        click(form, R.id.mc_student_add);
        click(form, R.id.mc_student_add);
        assertEquals("2", text(form, R.id.mc_number_edit));
        publish(form, "请选择课程日期");
        // The date check comes before the time check, so the calendar dialog is handled first.
        click(form, R.id.mc_course_date_text);
        clickInDialog(R.id.imageview_right); // next month: its first day
        clickInDialog(R.id.textview_affirm);
        publish(form, "请选择课程时间");
        // Only the start hour is set on the picker. The form then fills in an end time one hour
        // later, as the assertion below shows.
        click(form, R.id.mc_course_time_text);
        ((TimePicker) ShadowDialog.getLatestDialog().findViewById(R.id.time_picker_start)).setHour(10);
        clickInDialog(R.id.dialog_acc);
        // setHour leaves the picker's minute as it was, so the regex sets the minutes to 00 before
        // comparing. For example, "10:37-11:37" becomes "10:00-11:00".
        assertEquals("10:00-11:00", text(form, R.id.mc_course_time_text).replaceAll(":[0-9]{2}", ":00"));
        click(form, R.id.mc_icon_fork); // drop the profile photo as cover
        // Confirming removes the profile photo as the cover, which makes the cover check the next
        // one to fail.
        clickInDialog(R.id.tv_sure);
        publish(form, "请选择头像");
        click(form, R.id.mc_course_cover);
        pickImage(form);
        // The fork icon becoming visible again marks the new cover as set. Only then is the intro
        // check expected.
        waitFor(() -> form.findViewById(R.id.mc_icon_fork).getVisibility() == View.VISIBLE);
        publish(form, "请输入课程介绍");
        // An image picked into the rich editor is enough to satisfy the intro check, which leaves
        // the banner check next.
        click(form, R.id.mc_upload_img_new);
        pickImage(form);
        publish(form, "请上传轮播图");
        clickFirstTile(form, R.id.image_introduction_list);
        pickImage(form);
        RecyclerView banners = form.findViewById(R.id.image_introduction_list);
        // The banner adapter reaching two items marks the picked image as added to the list.
        waitFor(() -> banners.getAdapter().getItemCount() == 2);
        click(form, R.id.mc_video_play_btn);
        // The video is 4096 zero bytes written by pick. Its upload fails, yet the publish below
        // still succeeds, so a video is not required.
        pick(form, "clip.mp4", new byte[4096]);
        waitFor(() -> "上传失败".equals(latestToast())); // no OSS endpoint here
        assertEquals(View.VISIBLE, form.findViewById(R.id.mc_video_text).getVisibility());
        click(form, R.id.vc_headline_opera_layout);
        // With every check passing, the tap shows a confirm dialog. The wait covers the dialog
        // appearing only after the tap has been handled.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        clickInDialog(R.id.btn_confirm);
        MasterCourseActivity mine = follow(form, MasterCourseActivity.class);
        RecyclerView list = mine.findViewById(R.id.common_recycler);
        // The teacher is new, so the list holds exactly this class, shown with the enrolling
        // state.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("巴赫创意曲精讲", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("报名中", ((TextView) list.getChildAt(0).findViewById(R.id.enroll)).getText().toString());
    }


    /** The teacher's list, details with the enrolment records, cancelling from the details and from the list, republishing. */
    @Test
    public void manageMyMasterClasses() throws Exception {
        TeacherMainActivity main = loginAsNewTeacher("13900220002");
        // Each publish ends on the teacher's course list. Finishing that list leaves the teacher's
        // main screen in front for the next publish.
        publishMasterClass(main, "肖邦夜曲").finish();
        publishMasterClass(main, "李斯特练习曲").finish();
        click(main, R.id.my_masterCourse);
        MasterCourseActivity mine = follow(main, MasterCourseActivity.class);
        RecyclerView list = mine.findViewById(R.id.common_recycler);
        // One row per publish. The title check below shows that index 1 is the first class
        // published.
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick(); // the older one
        CommonMasterDetailsActivity details = follow(mine, CommonMasterDetailsActivity.class);
        waitFor(() -> "肖邦夜曲".equals(text(details, R.id.mCourseTitle)));
        // The price typed as 99 is shown with two decimals.
        assertEquals("99.00", text(details, R.id.mCoursePrice));
        click(details, R.id.mResetSure); // 报名记录
        EnrollNoteActivity records = follow(details, EnrollNoteActivity.class);
        // No student has enrolled yet, so the records screen shows its empty view.
        assertEquals(View.VISIBLE, records.findViewById(R.id.linear_no_order).getVisibility());
        // Cancelling asks for confirmation. After the server answers, the same button that opened
        // the records turns into a republish button.
        click(details, R.id.mCancel);
        assertEquals("确定取消课程？", dialogTitle());
        clickInDialog(R.id.tv_sure);
        waitFor(() -> "取消成功".equals(latestToast()));
        assertEquals("重新发布", text(details, R.id.mResetSure));
        // Back finishes the details screen. backTo then hands its result to the list, which shows
        // the cancelled row in the failed-enrolment state.
        click(details, R.id.back);
        backTo(mine, details);
        assertEquals("报名失败", ((TextView) list.getChildAt(1).findViewById(R.id.enroll)).getText().toString());
        // Cancelling from the list row uses its own confirm title. The row's state changes only
        // once the server has answered, hence the wait.
        list.getChildAt(0).findViewById(R.id.goenroll).performClick();
        assertEquals("果真不去传道授业,答疑解惑么？", dialogTitle());
        clickInDialog(R.id.tv_sure);
        waitFor(() -> "报名失败".equals(((TextView) list.getChildAt(0).findViewById(R.id.enroll)).getText().toString()));
        // A cancelled row's republish button opens the creation form filled in with that class's
        // title.
        list.getChildAt(1).findViewById(R.id.tv_go_fail).performClick();
        MasterClassActivity edit = follow(mine, MasterClassActivity.class);
        assertEquals("肖邦夜曲", text(edit, R.id.mc_input_title));
    }

    /** A student finds the class with the filters, sees its details and poster, enrols and pays from the wallet the operator credited. */
    @Test
    public void studentEnrolsAndPaysFromWallet() throws Exception {
        // The teacher's course list is finished at once, since this test only needs the class to
        // exist.
        publishMasterClass(loginAsNewTeacher("13900220003"), "贝多芬奏鸣曲").finish();
        String phone = "13900220013";
        StudentMainActivity main = startAgainAsNewStudent(phone);
        // grantReward credits 150 to the student's wallet on the test server and returns whether
        // it succeeded.
        assertTrue(server.grantReward(phone, 150));
        SelectMasterCourseActivity browse = openMasterClasses(main);
        RecyclerView list = browse.findViewById(R.id.common_recycler);
        waitFor(() -> list.getChildCount() > 0);
        // The class is still open for enrolment, so filtering on the failed state shows the empty
        // view. The enrolling state then narrows the list to exactly this one row.
        filter(browse, "贝多芬", "报名失败");
        waitFor(() -> browse.findViewById(R.id.linear_no_order).getVisibility() == View.VISIBLE);
        filter(browse, "贝多芬", "报名中");
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        CommonMasterDetailsActivity details = follow(browse, CommonMasterDetailsActivity.class);
        // The enrol label shows once the details have loaded, so the title check after it is
        // reliable.
        waitFor(() -> "立即报名".equals(text(details, R.id.mTxtEnrollOrp)));
        assertEquals("贝多芬奏鸣曲", text(details, R.id.mCourseTitle));
        click(details, R.id.im_right);
        MasterPosterActivity poster = follow(details, MasterPosterActivity.class);
        XBanner posters = poster.findViewById(R.id.banner);
        // XBanner's first child is its ViewPager. One page means the class has a single poster.
        waitFor(() -> ((ViewPager) posters.getChildAt(0)).getAdapter().getCount() == 1);
        click(poster, R.id.right); // 预览
        TestActivity preview = follow(poster, TestActivity.class);
        // The preview gets a URL on the test server's poster file, with the course passed as a
        // query parameter.
        assertTrue(preview.getIntent().getStringExtra("url").startsWith(server.getBaseUrl() + "files/poster3.png?course="));
        click(details, R.id.mTxtEnrollOrp);
        PayActivity pay = follow(details, PayActivity.class);
        // The credited 150 appears in the balance label with two decimals.
        waitFor(() -> text(pay, R.id.txt_balance).equals("余额支付（¥150.00元）"));
        click(pay, R.id.rela_balance);
        click(pay, R.id.tv_pay);
        StudentPaySuccessActivity done = await(pay, StudentPaySuccessActivity.class);
        assertEquals("报名成功！", text(done, R.id.txt_pay_sucess));
        // A successful payment also finishes the details screen the student paid from.
        assertTrue(details.isFinishing());
    }

    /** With no balance the wallet cannot be chosen and WeChat leaves the order unpaid; the orders screen cancels one and pays the other from the wallet. */
    @Test
    public void myMasterClassOrders() throws Exception {
        // Two classes are published and the student gets no credit, so the wallet cannot pay.
        TeacherMainActivity teacher = loginAsNewTeacher("13900220004");
        publishMasterClass(teacher, "莫扎特协奏曲").finish();
        publishMasterClass(teacher, "舒伯特即兴曲").finish();
        String phone = "13900220014";
        StudentMainActivity main = startAgainAsNewStudent(phone);
        SelectMasterCourseActivity browse = openMasterClasses(main);
        PayActivity pay = enrol(browse, "莫扎特");
        waitFor(() -> text(pay, R.id.txt_balance).equals("余额支付（¥0.00元）"));
        // With a zero balance the wallet row is not clickable, and tapping it leaves its tick
        // image unselected.
        assertFalse(pay.findViewById(R.id.rela_balance).isClickable());
        click(pay, R.id.rela_balance);
        assertFalse(pay.findViewById(R.id.img_balance).isSelected());
        // WeChat is the only payment left. Without its client the app shows a toast and the order
        // stays unpaid.
        tapUntil(pay, R.id.tv_pay, "很抱歉，您没有安装微信客户端");
        pay.finish();
        // A second enrolment is paid the same way, so two unpaid orders exist.
        enrol(browse, "舒伯特").findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "很抱歉，您没有安装微信客户端".equals(latestToast()));
        // Draining every intent recorded on main means the next one read from it is the one the
        // orders entry starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens started earlier (the profile fixture's editor, the course pages) are behind us
        }
        ((BottomNavigationView) main.findViewById(R.id.mNavigationView)).setSelectedItemId(R.id.menu_mine);
        // Idling lets the mine tab's content attach before its orders entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.master_order);
        MasterOrderActivity orders = follow(main, MasterOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.common_recycler);
        waitFor(() -> list.getChildCount() == 2);
        // The newest order, the second enrolment, is first in the list.
        assertEquals("待支付", ((TextView) list.getChildAt(0).findViewById(R.id.state)).getText().toString());
        list.getChildAt(0).findViewById(R.id.cancel).performClick(); // 舒伯特
        assertEquals("果真不去赴约么？", dialogTitle());
        clickInDialog(R.id.tv_sure);
        waitFor(() -> "取消成功".equals(latestToast()));
        assertEquals("已取消", ((TextView) list.getChildAt(0).findViewById(R.id.state)).getText().toString());
        // The credit arrives after both orders exist. The pay screen opened from the order details
        // therefore reads the new balance.
        assertTrue(server.grantReward(phone, 150));
        list.getChildAt(1).performClick(); // 莫扎特
        MasterOrderDetailsActivity details = follow(orders, MasterOrderDetailsActivity.class);
        assertEquals("待支付", text(details, R.id.mOrderStatus));
        click(details, R.id.mStartPay);
        PayActivity payLater = follow(details, PayActivity.class);
        waitFor(() -> text(payLater, R.id.txt_balance).equals("余额支付（¥150.00元）"));
        click(payLater, R.id.rela_balance);
        click(payLater, R.id.tv_pay);
        StudentPaySuccessActivity done = await(payLater, StudentPaySuccessActivity.class);
        assertEquals("报名成功！", text(done, R.id.txt_pay_sucess));
        // Paying from the order details finishes both the details screen and the orders screen.
        assertTrue(orders.isFinishing() && details.isFinishing());
    }

    /** A class for tomorrow, a paying student; the teacher's room (private mode, whiteboard), the student's, then the student on stage; the teacher ends the class, and its note shows in the master-class notes. */
    @Test
    public void masterClassRoom() throws Exception {
        // setting returns the previous value. That value, and the original fields object, are put
        // back in the finally block.
        Object before = server.setting("before_minutes", 3000);
        // Only the copy in hangUp is changed and installed. fields stays as read, so it can be
        // restored afterwards.
        JSONObject fields = (JSONObject) server.setting("fields", null), hangUp = (JSONObject) fields.clone();
        hangUp.put("hangup_time", JSON.parseArray("[[\"class_master\",\"300000\",\"\"]]")); // the class may be ended from its start
        server.setting("fields", hangUp);
        // The room asks for storage, camera, phone-state and audio permissions. Granting them up
        // front keeps system prompts from blocking the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
        try {
            LocalDate tomorrow = new LocalDate().plusDays(1);
            String phone = "13902020011";
            // The class is set for tomorrow and paid for. The app then restarts so the teacher can
            // log in again with the fixture password.
            paidStudent("13902020001", phone, "门德尔松无词歌", tomorrow);
            restart();
            TeacherMainActivity main = (TeacherMainActivity) loginExisting("13902020001", "secret1");
            // enter opens the timetable tab, picks tomorrow and taps the first lesson's enter
            // button.
            enter(main, R.id.teacher_menu_course, TimetableFragment.class, R.id.timetable_recyclerView, tomorrow);
            MasterClassCourseActivity room = await(main, MasterClassCourseActivity.class);
            RecyclerView stage = room.findViewById(R.id.mc_recycle);
            // The two members are the teacher at row 0 and the student at row 1. The large-video
            // view marks the room as ready.
            waitFor(() -> stage.getAdapter().getItemCount() == 2 && room.findViewById(R.id.add_large_s_video).getVisibility() == View.VISIBLE);
            // The student has not joined yet, so tapping their row only shows the not-online
            // toast. The teacher's own row reports being on stage already.
            row(stage, 1).performClick();
            assertEquals("该同学还未上线", roomToast());
            row(stage, 0).performClick();
            assertEquals("已经在台上，不需再次点击...", roomToast());
            String courseId = room.getIntent().getStringExtra("courseId");
            // sent collects both whiteboard data on the channel named by the course id, decoded as
            // UTF-8, and custom notifications. Later waits search it for the messages each action
            // should send.
            List<String> sent = new ArrayList<>();
            RTSManager2.getInstance().observeReceiveData(courseId,
                    d -> sent.add(new String(d.getData(), 0, d.getLength(), StandardCharsets.UTF_8)), true);
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(n -> sent.add(n.getContent()), true);
            View modeIcon = room.findViewById(R.id.vc_headline_opera_img), mode = room.findViewById(R.id.vc_headline_opera_text);
            // The mode label must be shown and must start at or right of its icon's right edge.
            assertTrue(modeIcon.isShown() && mode.isShown() && mode.getLeft() >= modeIcon.getRight()); // 私密模式 beside its icon
            click(room, R.id.vc_headline_opera_layout);
            assertEquals("是否要切换私密模式？", dialogTitle());
            clickInDialog(R.id.tv_sure);
            // Switching to private mode is confirmed by a sent message that carries classMode 2.
            waitFor(() -> sent.stream().anyMatch(m -> m.contains("\"classMode\":2")));
            click(room, R.id.mc_switch_mc_video);
            View board = room.findViewById(R.id.live_doodle_view);
            assertEquals(View.VISIBLE, board.getVisibility());
            // Robolectric gives the board no size, so it is laid out by hand. The loop then draws
            // one stroke: DOWN=0, MOVE=2 and UP=1 give x values of 10, 50 and 30 at y 50.
            board.layout(0, 0, 1080, 800);
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + 20 * action, 50, 0));
            }
            // The drawn stroke goes out as data starting with "|1,".
            waitFor(() -> sent.stream().anyMatch(m -> m.startsWith("|1,")));

            restart(); // the student, while the teacher's room stays open
            // The student logs in with the same fixture password and enters from the attend tab on
            // tomorrow's date.
            StudentMainActivity again = (StudentMainActivity) loginExisting(phone, "secret1");
            enter(again, R.id.menu_attend, AttendClassFragment.class, R.id.rec_class, tomorrow);
            MasterClassCourseActivity seat = await(again, MasterClassCourseActivity.class);
            RecyclerView members = seat.findViewById(R.id.mc_recycle);
            waitFor(() -> members.getAdapter().getItemCount() == 2 && seat.findViewById(R.id.add_large_s_video).getVisibility() == View.VISIBLE);
            // Tapping the teacher's row as a student is refused with a toast.
            row(members, 0).performClick();
            assertEquals("不能对老师禁言...", roomToast());

            restart(); // back to the teacher's room: the student is online there now, and goes on stage
            TeacherMainActivity teacher = (TeacherMainActivity) loginExisting("13902020001", "secret1");
            // stage still belongs to the teacher's room started before the restarts. The student
            // is online now, so the tap asks whether to open their sound, with their name between
            // the fixed prefix and suffix.
            row(stage, 1).performClick();
            String title = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString();
            assertTrue(title, title.startsWith("确定打开") && title.endsWith("的声音吗"));
            clickInDialog(R.id.tvSure);
            shadowOf(Looper.getMainLooper()).idle();
            // Putting the student on stage moves the selected highlight from the teacher's row to
            // theirs.
            assertTrue(row(stage, 1).findViewById(R.id.rl_layout).isSelected());
            assertFalse(row(stage, 0).findViewById(R.id.rl_layout).isSelected());
            waitFor(() -> sent.stream().anyMatch(m -> m.contains("\"codeMode\":2")));

            // The hang-up is accepted before the class's start because of the hangup_time entry
            // installed above.
            click(room, R.id.video_hang_up);
            assertEquals("是否要结束课程？？？", dialogTitle());
            clickInDialog(R.id.tv_sure);
            assertEquals("您的课程已结束了哦...", roomToast());
            // Idling three seconds of clock time lets the delayed close run before checking that
            // the room is finishing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            settle();
            assertTrue(room.isFinishing());
            click(teacher, R.id.my_gradesInfo);
            ClassNotesActivity notes = await(teacher, ClassNotesActivity.class);
            settle(); // the 1V1 tab's answer first
            ((TabLayout) notes.findViewById(R.id.mTabLayout)).getTabAt(1).select();
            RecyclerView rows = ((RecycleViewData) notes.findViewById(R.id.classNotesSRRecycler)).getRecyclerView();
            waitFor(() -> rows.getChildCount() == 1);
            rows.getChildAt(0).performClick();
            McNoteDetailsActivity note = await(notes, McNoteDetailsActivity.class);
            // LocalDate prints as yyyy-MM-dd, so the course time reads tomorrow's date followed by
            // an hour from 10 to 11.
            assertTrue(text(note, R.id.course_time).matches(tomorrow + " 10:\\d\\d-11:\\d\\d"));
            assertEquals(View.VISIBLE, note.findViewById(R.id.relative_free).getVisibility());
            assertTrue(text(note, R.id.end_time).startsWith(new LocalDate() + " ")); // ended today, ahead of its start
            click(teacher, R.id.my_wallet); // the class's income names the student who paid
            String row = onlyBillCourseRow(await(teacher, WalletActivity.class));
            // The bill row starts with the paying student's display name from the fixtures, two
            // spaces, then the course date and hour.
            assertTrue(row, row.startsWith("小林  " + tomorrow + " 10:"));
        } finally {
            // This runs even when an assertion fails, so later tests see the server's original
            // settings.
            server.setting("before_minutes", before);
            server.setting("fields", fields);
        }
    }

    /** From the teacher's timetable row, the members' grid opens a chat with the student; the teacher's courseware is saved, found again, and shown to the student. */
    @Test
    public void masterClassMembersAndCourseware() throws Exception {
        LocalDate tomorrow = new LocalDate().plusDays(1);
        // paidStudent returns the IM account of the student who paid. The chat screen opened from
        // the members grid must name that account.
        String student = paidStudent("13907070001", "13907070011", "舒曼童年情景", tomorrow);
        restart();
        TeacherMainActivity main = (TeacherMainActivity) loginExisting("13907070001", "secret1");
        // The change layout on the teacher's lesson row opens the members grid, which lists only
        // the paying student.
        lesson(main, R.id.teacher_menu_course, TimetableFragment.class, R.id.timetable_recyclerView, tomorrow)
                .findViewById(R.id.change_layout).performClick();
        SelectStudentChatActivity members = await(main, SelectStudentChatActivity.class);
        RecyclerView grid = members.findViewById(R.id.common_recycler);
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        assertEquals(student, await(members, P2PMessageActivity.class).getIntent().getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));

        MasterClassPreClassAnnexActivity annex = courseware(main, R.id.teacher_menu_course, TimetableFragment.class, R.id.timetable_recyclerView, tomorrow);
        RecyclerView tiles = row(annex.findViewById(R.id.pre_class_annex_recycler), 0).findViewById(R.id.recycler);
        // After a pick, row 0's image list has two entries. The first is the uploaded URL checked
        // below.
        tiles.getChildAt(0).performClick(); // the add tile
        pickImage(annex);
        List<CourseAnnex> rows = ((MasterAnnexAdapter) ((RecyclerView) annex.findViewById(R.id.pre_class_annex_recycler)).getAdapter()).getData();
        waitFor(() -> rows.get(0).getImg().size() == 2);
        String url = rows.get(0).getImg().get(0);
        assertTrue(url, url.startsWith("http"));
        // Saving the courseware is confirmed by a toast once the server has stored it.
        click(annex, R.id.vc_headline_opera_layout);
        waitFor(() -> "添加成功".equals(latestToast()));
        annex.finish();
        // Reopening the screen reads the courseware back from the server. The saved row must keep
        // the same first URL.
        MasterClassPreClassAnnexActivity again = courseware(main, R.id.teacher_menu_course, TimetableFragment.class, R.id.timetable_recyclerView, tomorrow);
        List<CourseAnnex> saved = ((MasterAnnexAdapter) ((RecyclerView) again.findViewById(R.id.pre_class_annex_recycler)).getAdapter()).getData();
        waitFor(() -> saved.size() == 1 && saved.get(0).getImg().size() == 2);
        assertEquals(url, saved.get(0).getImg().get(0));

        restart();
        StudentMainActivity mine = (StudentMainActivity) loginExisting("13907070011", "secret1");
        MasterClassPreClassAnnexActivity seen = courseware(mine, R.id.menu_attend, AttendClassFragment.class, R.id.rec_class, tomorrow);
        List<CourseAnnex> shown = ((MasterAnnexAdapter) ((RecyclerView) seen.findViewById(R.id.pre_class_annex_recycler)).getAdapter()).getData();
        // The student sees the teacher's row with only the URL, and the student's own row with a
        // single entry.
        waitFor(() -> shown.size() == 2); // the teacher's, then the student's own with its add tile
        assertEquals(List.of(url), shown.get(0).getImg());
        assertEquals(1, shown.get(1).getImg().size());
    }

    /** The courseware screen from the day's first lesson row, once its list has answered. */
    private static MasterClassPreClassAnnexActivity courseware(androidx.fragment.app.FragmentActivity main, int tab, Class<?> type, int listId, LocalDate date) {
        // The lesson's time layout opens courseware. settle lets the adapter's data load before
        // callers read it.
        lesson(main, tab, type, listId, date).findViewById(R.id.course_time_layout).performClick();
        MasterClassPreClassAnnexActivity annex = await(main, MasterClassPreClassAnnexActivity.class);
        settle();
        return annex;
    }

    // ------------------------------------------------------------------ helpers

    /** From the course list to the payment screen of the course found by keyword. */
    private static PayActivity enrol(SelectMasterCourseActivity browse, String keyword) {
        // The wait needs one adapter item and one child, and that child's title must start with
        // the keyword. This keeps a stale unfiltered page from being clicked.
        filter(browse, keyword, "报名中");
        RecyclerView list = browse.findViewById(R.id.common_recycler);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && ((TextView) list.getChildAt(0).findViewById(R.id.child_text1)).getText().toString().startsWith(keyword));
        list.getChildAt(0).performClick();
        CommonMasterDetailsActivity details = follow(browse, CommonMasterDetailsActivity.class);
        waitFor(() -> "立即报名".equals(text(details, R.id.mTxtEnrollOrp)));
        click(details, R.id.mTxtEnrollOrp);
        return follow(details, PayActivity.class);
    }

    /** A teacher's class on the given day, and a new student who paid for it from the wallet; returns the student's IM account. */
    private static String paidStudent(String teacher, String phone, String title, LocalDate day) throws Exception {
        // publishMasterClass with a day places the class on that date. The student is then the
        // last user logged in, so the current IM account is theirs.
        publishMasterClass(loginAsNewTeacher(teacher), title, day).finish();
        StudentMainActivity student = startAgainAsNewStudent(phone);
        assertTrue(server.grantReward(phone, 150));
        PayActivity pay = enrol(openMasterClasses(student), title);
        waitFor(() -> text(pay, R.id.txt_balance).equals("余额支付（¥150.00元）"));
        click(pay, R.id.rela_balance);
        click(pay, R.id.tv_pay);
        await(pay, StudentPaySuccessActivity.class);
        return NIMClient.getCurrentAccount();
    }

    /** Another phone: the app starts afresh and a new student signs up. */
    private static StudentMainActivity startAgainAsNewStudent(String phone) {
        // restart brings the app up afresh before a new student signs up with this phone.
        restart();
        return loginAsNewStudent(phone);
    }

    /** The home page's "大师课" entry. */
    private static SelectMasterCourseActivity openMasterClasses(StudentMainActivity main) {
        RecyclerView top = main.findViewById(R.id.top_recycler);
        // The entry list is nested inside the top list. At least five children must exist before
        // index 4 is clicked.
        waitFor(() -> top.findViewById(R.id.recyclerViewCommon) != null
                && ((RecyclerView) top.findViewById(R.id.recyclerViewCommon)).getChildCount() > 4);
        ((RecyclerView) top.findViewById(R.id.recyclerViewCommon)).getChildAt(4).performClick();
        SelectMasterCourseActivity browse = follow(main, SelectMasterCourseActivity.class);
        RecyclerView list = browse.findViewById(R.id.common_recycler);
        waitFor(() -> list.getChildCount() > 0); // the unfiltered page first: a filter set before it lands would add to it
        return browse;
    }

    /** The filter popup: a keyword and one course state. */
    private static void filter(SelectMasterCourseActivity browse, String keyword, String state) {
        click(browse, R.id.img_right);
        // The popup is the shown window view that contains the search field. findFirst().get()
        // throws if no such view is shown.
        View popup = ((ShadowWindowManagerImpl) Shadow.extract(browse.getSystemService(Context.WINDOW_SERVICE))).getViews().stream()
                .filter(v -> v.isShown() && v.findViewById(R.id.search_edittext) != null).findFirst().get(); // not the home's notice, shown late
        ((TextView) popup.findViewById(R.id.search_edittext)).setText(keyword);
        RecyclerView groups = popup.findViewById(R.id.rclv_typeList);
        waitFor(() -> { // a late answer's rows are laid out on a later frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return groups.getChildCount() == 2;
        });
        // The first of the two groups holds the course states. Only the chip whose text equals the
        // state is clicked; if none matches, no state is chosen.
        RecyclerView states = groups.getChildAt(0).findViewById(R.id.child_recycler);
        for (int i = 0; i < states.getChildCount(); i++) {
            View chip = states.getChildAt(i);
            TextView name = chip.findViewById(R.id.music_type);
            if (state.equals(name.getText().toString())) {
                name.performClick();
            }
        }
        // Confirming applies the filter, and idling lets the list answer start before the caller
        // waits on it.
        popup.findViewById(R.id.sure_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The master-class form filled in one go (next month's first day, 10:00): ends on the teacher's course list. */
    private static MasterCourseActivity publishMasterClass(TeacherMainActivity main, String title) throws Exception {
        // With no day, the class lands on next month's first day at 10:00.
        return publishMasterClass(main, title, null);
    }

    /** On the given day's cell when there is one, else next month's first day. */
    private static MasterCourseActivity publishMasterClass(TeacherMainActivity main, String title, LocalDate day) throws Exception {
        MasterClassActivity form = openMasterClassForm(main);
        type(form, R.id.mc_input_title, title);
        type(form, R.id.input_registration_amount, "99");
        click(form, R.id.mc_course_date_text);
        // Without a day, or when the current month shows no cell for it, the arrow moves to next
        // month. For example, tomorrow falling in next month has no cell in this month's view, so
        // the arrow is pressed and the cell is looked up again there.
        if (day == null || dayCell(dialog(), day) == null) clickInDialog(R.id.imageview_right);
        if (day != null) dayCell(dialog(), day).performClick();
        clickInDialog(R.id.textview_affirm);
        click(form, R.id.mc_course_time_text);
        ((TimePicker) ShadowDialog.getLatestDialog().findViewById(R.id.time_picker_start)).setHour(10);
        clickInDialog(R.id.dialog_acc);
        click(form, R.id.mc_upload_img_new);
        pickImage(form);
        clickFirstTile(form, R.id.image_introduction_list);
        pickImage(form);
        RecyclerView banners = form.findViewById(R.id.image_introduction_list);
        RichEditor intro = form.findViewById(R.id.mc_rich_editor_new);
        // The count is left at the server's default of "1", and the wait covers it arriving.
        // Publishing also needs the banner and a non-empty intro.
        waitFor(() -> banners.getAdapter().getItemCount() == 2 && !intro.getHtml().isEmpty()
                && "1".equals(text(form, R.id.mc_number_edit)));
        click(form, R.id.vc_headline_opera_layout);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        clickInDialog(R.id.btn_confirm);
        return follow(form, MasterCourseActivity.class);
    }

    /** Like returnTo, when other screens were started for a result in between. */
    private static void backTo(Activity caller, Activity callee) {
        // The callee must already be finishing. The loop skips requests started for other screens
        // until it finds the callee's component, and it assumes such a request was recorded.
        assertTrue(callee.isFinishing());
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(caller).getNextStartedActivityForResult();
        } while (!callee.getIntent().getComponent().equals(request.intent.getComponent()));
        // The callee's result code and intent are delivered to the caller as its real result, then
        // the main looper runs the caller's handling.
        shadowOf(caller).callOnActivityResult(request.requestCode, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A timetable tab, its day, then the day's first lesson's enter button. */
    private static void enter(androidx.fragment.app.FragmentActivity main, int tab, Class<?> type, int listId, LocalDate date) {
        lesson(main, tab, type, listId, date).findViewById(R.id.only_enter_btn).performClick();
    }

    /** A timetable tab, its day, then the day's first lesson's row. */
    private static View lesson(androidx.fragment.app.FragmentActivity main, int tab, Class<?> type, int listId, LocalDate date) {
        // The day's first lesson is child 1 of the list lessonsOn returns.
        return lessonsOn(main, tab, type, listId, date).getChildAt(1);
    }

    private static View row(RecyclerView list, int i) {
        // Laying out the list at a fixed phone size creates its row views, so getChildAt can
        // return the requested row.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    private static String dialogTitle() {
        // Confirm dialogs share the tv_title id. The room's sound dialog uses tvTitle and tvSure
        // instead, which is why it is read directly.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    private static String roomToast() {
        // Room toasts are read from their own view, cast to TextView, instead of through
        // latestToast.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static MasterClassActivity openMasterClassForm(TeacherMainActivity main) {
        RecyclerView home = main.findViewById(R.id.recycler_common_home);
        waitFor(() -> home.getAdapter().getItemCount() > 2);
        // Scrolling to position 2 and idling are repeated until a holder is bound at that
        // position, because a late answer can rebuild the rows.
        waitFor(() -> { // scrolled again should a late answer rebuild the rows; laid out on a later frame
            home.scrollToPosition(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return home.findViewHolderForAdapterPosition(2) != null;
        });
        press(home.findViewHolderForAdapterPosition(2).itemView); // the 大师课 row
        return follow(main, MasterClassActivity.class);
    }

    private static void publish(Activity form, String toast) {
        // The same layout both submits the form and shows the next validation toast.
        tapUntil(form, R.id.vc_headline_opera_layout, toast);
    }

    private static String text(Activity activity, int id) {
        // The cast fails with ClassCastException if the id belongs to a view that is not a
        // TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The photo dialog's album row; the picker answers with the given file. */
    private static void pick(Activity activity, String name, byte[] content) throws Exception {
        // The call waits 800 ms of real time, then chooses the album row in the photo dialog.
        Thread.sleep(800);
        clickInDialog(R.id.photo_album_tv);
        // The picker is not run; its request is only taken from the started-activity queue so its
        // request code can be answered.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // The result imitates the picker's own media entry, with the size set from the bytes
        // written. clip.mp4 with 4096 bytes gets a size of 4096.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setAndroidQToPath(file.getPath());
        media.setSize(content.length);
        // RESULT_OK with the picker's intent format is delivered to the screen, and idling lets it
        // start handling the file.
        shadowOf(activity).callOnActivityResult(picker.requestCode, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
