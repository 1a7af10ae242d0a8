package com.mivorix.ladderplayer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import org.robolectric.annotation.GraphicsMode;
import android.os.Looper;
import com.google.android.material.tabs.TabLayout;
import com.mivorix.ladderplayer.activity.student.StudentSplanDetailsActivity;
import com.mivorix.ladderplayer.activity.teacher.ArrangeSuccessActivity;
import com.mivorix.ladderplayer.activity.teacher.ArrangementCourseActivity;
import com.mivorix.ladderplayer.activity.teacher.LookStudentPlanActivity;
import com.mivorix.ladderplayer.activity.teacher.StudentMessageActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import org.robolectric.shadows.ShadowDialog;
import android.app.Activity;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.activity.common.CommonEditActivity;
import com.mivorix.ladderplayer.activity.common.PreClassAnnexActivity;
import com.mivorix.ladderplayer.activity.common.InvitationActivity;
import com.mivorix.ladderplayer.activity.common.MyGradesActivity;
import com.mivorix.ladderplayer.activity.common.NotificationActivity;
import com.mivorix.ladderplayer.activity.common.PersonalityLabelActivity;
import com.mivorix.ladderplayer.activity.common.SetActivity;
import com.mivorix.ladderplayer.activity.common.SignTaskActivity;
import com.mivorix.ladderplayer.activity.common.UserInfoActivity;
import com.mivorix.ladderplayer.activity.common.WalletActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.AllArrangementPlanActivity;
import com.mivorix.ladderplayer.activity.teacher.ClassNotesActivity;
import com.mivorix.ladderplayer.activity.teacher.InformationUpdateEditActivity;
import com.mivorix.ladderplayer.activity.teacher.InformationUpdatingActivity;
import com.mivorix.ladderplayer.activity.teacher.MasterCourseActivity;
import com.mivorix.ladderplayer.activity.teacher.MyCourseTimeActivity;
import com.mivorix.ladderplayer.shopmall.activity.ShopMallActivity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.mivorix.ladderplayer.AppTestBase;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.teacher.AddStudentActivity;
import com.mivorix.ladderplayer.activity.teacher.AddStudentMessageActivity;
import com.mivorix.ladderplayer.activity.teacher.CompleteTeacherInformationActivity;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.activity.teacher.ReleaseCourse1Activity;
import com.mivorix.ladderplayer.activity.teacher.SearchTeacherStartActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;

/** The teacher's screens, from the launcher. */
public class TeacherJobsTest extends AppTestBase {

    /** Every missing field has its toast; the complete form goes to review. */
    @Test
    public void applyForCertification() throws Exception {
        String phone = "13900130001";
        CompleteTeacherInformationActivity form = openCertification(phone);
        fillCertification(form, true);
        submit(form, "资料已提交,等待审核");
        assertTrue(form.isFinishing());
        assertTrue(server.approveTeacher(phone)); // the operator finds it under review
    }

    /** Once the operator approves, the status screen says so and the teacher gets in. */
    @Test
    public void approvedTeacherEntersTeacherMain() throws Exception {
        TeacherMainActivity main = loginAsNewTeacher("13900130002");
        ViewPager pager = main.findViewById(R.id.teacher_main_pager);
        assertEquals(0, pager.getCurrentItem());
        BottomNavigationView nav = main.findViewById(R.id.teacher_main_navigation);
        nav.findViewById(R.id.teacher_menu_student).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> main.findViewById(R.id.my_student_empty).getVisibility() == View.VISIBLE);
    }

    /** A teacher finds a student by phone, sets the prices, and the students tab lists them. */
    @Test
    public void addStudentBySearch() throws Exception {
        TeacherMainActivity main = loginAsNewTeacher("13900130003");
        String student = "13900130013";
        registerElsewhere(student); // the student signs up on another phone
        AddStudentMessageActivity prices = priceForm(main, student);
        type(prices, R.id.student_msg_input_tutorial, "."); // no price yet, so no half price
        type(prices, R.id.student_msg_input_tutorial, "20");
        tapUntil(prices, R.id.m_ok, "课时价格错误，请设置50.0-1000.0之间");
        type(prices, R.id.student_msg_input_tutorial, "150");
        waitFor(() -> { // taps until the price limits have loaded; a late answer to an earlier tap may follow the success
            click(prices, R.id.m_ok);
            return "添加成功，请到同学列表查看".equals(latestToast()) || "该学员已添加".equals(latestToast());
        });
        click(main, R.id.teacher_menu_student);
        RecyclerView list = main.findViewById(R.id.my_student_list);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("139****0013", ((TextView) list.getChildAt(0).findViewById(R.id.tv_student_name)).getText().toString());
    }

    /** The home feed lists its rows; the entry row opens publishing and the status screen, and turns the pager. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tiles' texts and colours as drawn
    public void teacherHomeEntryRow() throws Exception {
        TeacherMainActivity main = loginAsNewTeacher("13900230001");
        BottomNavigationView nav = main.findViewById(R.id.teacher_main_navigation);
        ColorStateList labels = nav.getItemTextColor();
        int bar = ((MaterialShapeDrawable) nav.getBackground()).getFillColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(labels.getDefaultColor(), bar) >= 4.5); // an unselected tab reads on the bar
        assertTrue(labels.getColorForState(new int[]{android.R.attr.state_checked}, 0) != labels.getDefaultColor());
        RecyclerView feed = main.findViewById(R.id.recycler_common_home);
        waitFor(() -> feed.getAdapter().getItemCount() >= 9 && feed.getChildCount() > 1);
        RecyclerView entries = feed.getChildAt(1).findViewById(R.id.recyclerViewCommon);
        waitFor(() -> entries.getChildCount() == 4);
        for (int i = 0; i < 4; i++) { // each tile's two lines read whole on it, beside its icon
            View tile = entries.getChildAt(i), icon = tile.findViewById(R.id.iv_teacher_home_icon);
            int colour = ((BitmapDrawable) tile.findViewById(R.id.iv_bg).getBackground()).getBitmap().getPixel(0, 0);
            for (int id : new int[]{R.id.tv_teacher_home_content, R.id.tv_enname}) {
                TextView line = tile.findViewById(id);
                assertTrue(line.getText() + " on its tile", ColorUtils.calculateContrast(line.getCurrentTextColor(), colour) >= 4.5);
                assertTrue(line.getText() + " cut", line.getLayout().getHeight() <= line.getHeight() && bottom(line) <= bottom(tile));
                assertTrue(line.getText() + " under the icon", right(line) <= left(icon));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        for (String title : new String[]{"平台公告", "加课通知"}) { // each notice follows the one closed before it
            waitFor(() -> popupWith(main, R.id.iv_notice_title) != null);
            View notice = popupWith(main, R.id.iv_notice_title);
            assertEquals(title, ((TextView) notice.findViewById(R.id.iv_notice_title)).getText().toString());
            press(notice.findViewById(R.id.rl_precharge_close));
        }
        assertTrue(popupWith(main, R.id.iv_notice_title) == null);
        entries.getChildAt(0).performClick();
        follow(main, ReleaseCourse1Activity.class);
        entries.getChildAt(1).performClick();
        follow(main, SearchTeacherStartActivity.class);
        ViewPager pager = main.findViewById(R.id.teacher_main_pager);
        entries.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        entries.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
    }

    /** An approved teacher who logs in again is settled: publishing opens at the approved prices. */
    @Test
    public void approvedTeacherLoggingInAgainPublishes() throws Exception {
        loginAsNewTeacher("13900230007");
        restart();
        TeacherMainActivity main = (TeacherMainActivity) loginExisting("13900230007", "secret1");
        settle(); // the certification record
        click(main, R.id.my_ReleaseCourse);
        ReleaseCourse1Activity grid = follow(main, ReleaseCourse1Activity.class);
        assertEquals("200.00元/100.00元", text(grid, R.id.release_course_rmb));
    }

    /** An approved teacher's update form refuses the locked fields and sends the new price for review. */
    @Test
    public void approvedTeacherUpdatesProfile() throws Exception {
        TeacherMainActivity main = loginAsNewTeacher("13900230003");
        click(main, R.id.my_teacherInfo);
        SearchTeacherStartActivity status = follow(main, SearchTeacherStartActivity.class);
        waitFor(() -> "资料更新".equals(text(status, R.id.info_edit))); // the approved state's answer, not the layout's default
        click(status, R.id.common_image); // the avatar opens the gallery at the submitted picture
        Intent gallery = shadowOf(status).getNextStartedActivity();
        assertEquals(0, gallery.getIntExtra("position", -1));
        assertTrue(gallery.getStringArrayListExtra("images").get(0).startsWith(server.getBaseUrl() + "files/"));
        click(status, R.id.info_edit);
        InformationUpdateEditActivity edit = follow(status, InformationUpdateEditActivity.class);
        int[] locked = {R.id.CTI_real_name_input, R.id.CTI_discrete_choices_click, R.id.CTI_main_subject_click, R.id.CTI_ladder_school_click};
        String[] refusals = {"真实姓名不支持修改更新哦", "陪练类别不支持修改哦", "主科目不支持修改哦", "毕业院校不支持修改更新哦"};
        for (int i = 0; i < locked.length; i++) {
            click(edit, locked[i]);
            assertEquals(refusals[i], latestToast());
        }
        click(edit, R.id.CTI_price_click);
        CommonEditActivity price = follow(edit, CommonEditActivity.class);
        type(price, R.id.edt_bpirce, "300");
        type(price, R.id.edt_spirce, "160");
        waitFor(() -> {
            click(price, R.id.right); // the price limits load first
            return price.isFinishing();
        });
        returnTo(edit, price);
        tapUntil(edit, R.id.release_course, "资料已提交,等待审核");
        follow(edit, InformationUpdatingActivity.class);
        click(main, R.id.my_teacherInfo);
        SearchTeacherStartActivity again = follow(main, SearchTeacherStartActivity.class);
        waitFor(() -> "(资料更新中)".equals(((TextView) again.findViewById(R.id.info_refresh)).getText().toString()));
    }

    /** Each row of the teacher's "mine" hub opens its screen; the switch leads to the student side, and after a fresh login there its certification row leads back. */
    @Test
    public void teacherMineHubAndRoleSwitch() throws Exception {
        TeacherMainActivity main = loginAsNewTeacher("13900230002");
        Object[][] rows = {{R.id.my_userInfo, UserInfoActivity.class}, {R.id.my_nameLayout, UserInfoActivity.class},
                {R.id.my_wallet, WalletActivity.class}, {R.id.my_teacherInfo, SearchTeacherStartActivity.class},
                {R.id.my_gradesInfo, ClassNotesActivity.class}, {R.id.my_addStudent, AddStudentActivity.class},
                {R.id.my_ReleaseCourse, ReleaseCourse1Activity.class}, {R.id.my_masterCourse, MasterCourseActivity.class},
                {R.id.my_allArrangementPlan, AllArrangementPlanActivity.class}, {R.id.my_courseSchedule, MyCourseTimeActivity.class},
                {R.id.mRelativeLayout, NotificationActivity.class}, {R.id.my_setting, SetActivity.class},
                {R.id.my_invitation, InvitationActivity.class}, {R.id.shopMall, ShopMallActivity.class},
                {R.id.do_something, SignTaskActivity.class}, {R.id.signTask, MyGradesActivity.class},
                {R.id.my_personality_label, PersonalityLabelActivity.class}};
        for (Object[] row : rows) {
            click(main, (Integer) row[0]);
            follow(main, (Class<? extends Activity>) row[1]);
        }
        click(main, R.id.my_switch_to);
        follow(main, StudentMainActivity.class);
        assertTrue(main.isFinishing());
        restart(); // logged out: the certification screens' "state" is gone
        StudentMainActivity student = (StudentMainActivity) loginExisting("13900230002", "secret1");
        ((BottomNavigationView) student.findViewById(R.id.mNavigationView)).setSelectedItemId(R.id.menu_mine);
        shadowOf(Looper.getMainLooper()).idle();
        click(student, R.id.tab_certification);
        await(student, TeacherMainActivity.class);
        assertTrue(student.isFinishing());
    }

    /** The page of a student who booked a lesson: the lesson's courseware, the agreed prices and new ones, the plans, the chat and the plan form. */
    @Test
    public void manageOneStudent() throws Exception {
        bookedLesson("13900230004", "13900230014");
        TeacherMainActivity main = teacherLogsInAgain("13900230004");
        StudentMessageActivity page = studentPage(main, "13900230014");
        RecyclerView courses = page.findViewById(R.id.recycleList);
        waitFor(() -> courses.getChildCount() == 1);
        assertEquals("0|0.0", text(page, R.id.tv_total_course) + "|" + text(page, R.id.tv_total_course_num)); // lessons had | their hours
        courses.getChildAt(0).findViewById(R.id.joinClassroom_tv).performClick();
        follow(page, PreClassAnnexActivity.class);
        click(page, R.id.bottom_annual_fees);
        CommonEditActivity fees = follow(page, CommonEditActivity.class);
        assertEquals("150.00", ((TextView) fees.findViewById(R.id.edt_bpirce)).getText().toString());
        type(fees, R.id.edt_bpirce, "."); // no price yet, so no half price
        assertEquals("", text(fees, R.id.edt_spirce));
        type(fees, R.id.edt_bpirce, "180");
        type(fees, R.id.edt_spirce, "90");
        waitFor(() -> {
            click(fees, R.id.right); // the price limits load first
            return fees.isFinishing();
        });
        returnTo(page, fees);
        waitFor(() -> "180.00/90.00元".equals(text(page, R.id.tv_price)));
        click(page, R.id.bottom_check);
        LookStudentPlanActivity plans = follow(page, LookStudentPlanActivity.class);
        waitFor(() -> plans.findViewById(R.id.linear_no_order).getVisibility() == View.VISIBLE);
        click(page, R.id.bottom1);
        follow(page, P2PMessageActivity.class);
        click(page, R.id.bottom);
        follow(page, ArrangementCourseActivity.class);
    }

    /** The plan form checks its rows and prices, previews the weekly plan (its dates) and saves it; the success screen leads to the students tab. */
    @Test
    public void arrangeCoursePlan() throws Exception {
        TeacherMainActivity main = loginAsNewTeacher("13900230005");
        registerElsewhere("13900230015");
        ArrangeSuccessActivity done = arrangePlan(studentPage(main, "13900230015"), true);
        assertEquals("请通知学生\n尽快支付课程费用哦～", latestToast());
        click(done, R.id.mLookClass);
        TeacherMainActivity again = follow(done, TeacherMainActivity.class);
        assertEquals(2, ((ViewPager) again.findViewById(R.id.teacher_main_pager)).getCurrentItem());
    }

    /** The teacher's plans filter by name and state; an unpaid one is cancelled. */
    @Test
    public void allArrangedPlansFilterAndCancel() throws Exception {
        TeacherMainActivity main = loginAsNewTeacher("13900230006");
        registerElsewhere("13900230016");
        arrangePlan(studentPage(main, "13900230016"), false);
        click(main, R.id.my_allArrangementPlan);
        AllArrangementPlanActivity all = follow(main, AllArrangementPlanActivity.class);
        RecyclerView list = all.findViewById(R.id.mRecyclerView);
        // both page-1 loads (initView's, onResume's) answered: a late one would undo the search's answer
        waitFor(() -> list.getChildCount() == 1 && answered());
        String name = text(list.getChildAt(0), R.id.tv_name);
        type(all, R.id.mTxtSearch, name + "x");
        waitFor(() -> all.findViewById(R.id.mNoData).getVisibility() == View.VISIBLE);
        type(all, R.id.mTxtSearch, name);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        TabLayout tabs = all.findViewById(R.id.mTabLayout);
        tabs.getTabAt(2).select(); // paid
        waitFor(() -> all.findViewById(R.id.mNoData).getVisibility() == View.VISIBLE);
        tabs.getTabAt(1).select(); // unpaid
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        StudentSplanDetailsActivity plan = follow(all, StudentSplanDetailsActivity.class);
        click(plan, R.id.right); // 修改: the form keeps the plan's own prices, not the teacher's 200.00
        ArrangementCourseActivity form = follow(plan, ArrangementCourseActivity.class);
        assertEquals("150.00|150.00", text(form, R.id.mSinglePrice) + "|" + text(form, R.id.mDiscount));
        type(form, R.id.mEdtCourseNums, "6");
        assertEquals("900.00", text(form, R.id.mTotalPrice));
        form.finish();
        plan.finish();
        list.getChildAt(0).findViewById(R.id.tv_cancel_pay).performClick();
        clickInDialog(R.id.tv_sure); // "确定取消订单吗？"
        waitFor(() -> "取消成功".equals(latestToast()));
        assertEquals("已取消", text(list.getChildAt(0), R.id.tv_plan_state));
        tabs.getTabAt(3).select(); // cancelled
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
    }

    /** No request in flight: every answer so far is queued on the main looper. */
    static boolean answered() {
        okhttp3.Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        return d.runningCallsCount() + d.queuedCallsCount() == 0;
    }

    static String text(Object from, int id) {
        View v = from instanceof Activity ? ((Activity) from).findViewById(id) : ((View) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The teacher finds the student by phone and opens the price form for them. */
    static AddStudentMessageActivity priceForm(TeacherMainActivity main, String student) {
        click(main, R.id.my_addStudent);
        AddStudentActivity add = follow(main, AddStudentActivity.class);
        type(add, R.id.add_student_search_edit, student);
        click(add, R.id.add_student_search_btn);
        RecyclerView found = ((RecycleViewData) add.findViewById(R.id.add_student_list)).getRecyclerView();
        waitFor(() -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        AddStudentMessageActivity prices = follow(add, AddStudentMessageActivity.class);
        return prices;
    }

    /** The teacher adds the student (already signed up) at 150 a lesson and opens their page from the students tab. */
    static StudentMessageActivity studentPage(TeacherMainActivity main, String student) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the certification's photo pickers are still on the started list; later awaits would take them
        }
        AddStudentMessageActivity prices = priceForm(main, student);
        type(prices, R.id.student_msg_input_tutorial, "150");
        waitFor(() -> { // taps until the price limits have loaded; a late answer to an earlier tap may follow the success
            click(prices, R.id.m_ok);
            return "添加成功，请到同学列表查看".equals(latestToast()) || "该学员已添加".equals(latestToast());
        });
        click(main, R.id.teacher_menu_student);
        RecyclerView list = main.findViewById(R.id.my_student_list);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.rl_layout).performClick();
        StudentMessageActivity page = follow(main, StudentMessageActivity.class);
        waitFor(() -> "150.00/75.00".equals(text(page, R.id.tv_price)));
        return page;
    }

    /** From the student's page: subject, Monday 08:00 for 50 minutes, from today, 2 lesson hours; preview, then save. */
    static ArrangeSuccessActivity arrangePlan(StudentMessageActivity page, boolean check) {
        click(page, R.id.bottom);
        ArrangementCourseActivity form = follow(page, ArrangementCourseActivity.class);
        if (check) {
            click(form, R.id.mNext);
            assertEquals("请完善课程详细时间", latestToast());
        }
        RecyclerView rows = form.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getChildCount() == 1 && answered()); // the time and duration pickers' options come from the server
        shadowOf(Looper.getMainLooper()).idle();
        rows.getChildAt(0).findViewById(R.id.time).performClick();
        clickInDialog(R.id.textview_affirm);
        rows.getChildAt(0).findViewById(R.id.courseTime).performClick();
        clickInDialog(R.id.dialog_acc);
        assertEquals("周一 08:00", text(rows.getChildAt(0), R.id.time));
        if (check) {
            click(form, R.id.mNext);
            assertEquals("请选择学习科目", latestToast());
        }
        waitFor(() -> {
            click(form, R.id.mCancle);
            return ShadowDialog.getLatestDialog().findViewById(R.id.loopView) != null;
        });
        clickInDialog(R.id.dialog_acc);
        if (check) {
            click(form, R.id.mNext);
            assertEquals("请选择开始日期", latestToast());
        }
        click(form, R.id.mConfirm);
        clickInDialog(R.id.textview_affirm); // today
        if (check) {
            type(form, R.id.mEdtCourseNums, "1.2");
            assertEquals("请输入正确课时数", latestToast());
        }
        type(form, R.id.mEdtCourseNums, "2");
        assertEquals("2.0课时", text(form, R.id.mActualNums));
        assertEquals("2节", text(form, R.id.mTotalCourse));
        assertEquals("300.00", text(form, R.id.mTotalPrice));
        if (check) {
            type(form, R.id.mDiscount, "30");
            tapUntil(form, R.id.mNext, "友情课时价格不得小于50.0");
            type(form, R.id.mDiscount, "150");
        }
        click(form, R.id.mNext);
        StudentSplanDetailsActivity preview = await(form, StudentSplanDetailsActivity.class);
        waitFor(() -> "2节课".equals(text(preview, R.id.total_weeks)));
        assertEquals("¥300.00", text(preview, R.id.order_money));
        String dates = text(preview, R.id.tv_start_time);
        assertTrue(dates, dates.matches("\\d{4}年\\d{2}月\\d{2}日 至 \\d{4}年\\d{2}月\\d{2}日"));
        click(preview, R.id.go_pay);
        return await(preview, ArrangeSuccessActivity.class);
    }

    /** An approved teacher logs in on a new start; the main screen loads the certification state that the mine rows need. */
    static TeacherMainActivity teacherLogsInAgain(String phone) {
        restart();
        TeacherMainActivity main = (TeacherMainActivity) loginExisting(phone, "secret1");
        waitFor(() -> SPUtils.getInstance().getInt("state") == 3);
        return main;
    }

    private static int left(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0];
    }

    private static int right(View v) {
        return left(v) + v.getWidth();
    }

    private static int bottom(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1] + v.getHeight();
    }
}
