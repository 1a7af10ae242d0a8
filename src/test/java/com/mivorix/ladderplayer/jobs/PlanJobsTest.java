/*
 * Tests the student's side of plans a teacher arranged, and each entry of the student's mine hub,
 * reusing TeacherJobsTest helpers for the teacher's side. The payment test switches accounts with
 * restart in between. The student registers, a teacher arranges a plan for that student, and the
 * student logs back in and pays once the test server has credited the wallet.
 */
package com.mivorix.ladderplayer.jobs;

import static com.mivorix.ladderplayer.jobs.TeacherJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.AppTestBase;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.InvitationActivity;
import com.mivorix.ladderplayer.activity.common.MyGradesActivity;
import com.mivorix.ladderplayer.activity.common.NotificationActivity;
import com.mivorix.ladderplayer.activity.common.PersonalityLabelActivity;
import com.mivorix.ladderplayer.activity.common.SetActivity;
import com.mivorix.ladderplayer.activity.common.SignTaskActivity;
import com.mivorix.ladderplayer.activity.common.UserInfoActivity;
import com.mivorix.ladderplayer.activity.common.VIPGradesActivity;
import com.mivorix.ladderplayer.activity.common.WalletActivity;
import com.mivorix.ladderplayer.activity.student.ArrangementPlanActivity;
import com.mivorix.ladderplayer.activity.student.CourseTimeActivity;
import com.mivorix.ladderplayer.activity.student.MasterOrderActivity;
import com.mivorix.ladderplayer.activity.student.OrderActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.student.StudentPaySuccessActivity;
import com.mivorix.ladderplayer.activity.student.StudentSplanDetailsActivity;
import com.mivorix.ladderplayer.activity.teacher.ClassNotesActivity;
import com.mivorix.ladderplayer.activity.teacher.CompleteTeacherInformationActivity;
import com.mivorix.ladderplayer.shopmall.activity.ShopMallActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The student's side of arranged plans and the student's "mine" hub. */
public class PlanJobsTest extends AppTestBase {

    /** The student finds the plan a teacher arranged, cannot pay it from a short wallet, and pays once the operator credits it. */
    @Test
    public void studentPaysArrangedPlanFromWallet() throws Exception {
        String student = "13900230021";
        loginAsNewStudent(student);
        // Restarting between accounts lets the teacher log in on a clean app and arrange the plan
        // from this student's page.
        restart();
        TeacherJobsTest.arrangePlan(TeacherJobsTest.studentPage(loginAsNewTeacher("13900230020"), student), false);
        restart();
        StudentMainActivity main = (StudentMainActivity) loginExisting(student, "secret1");
        click(main, R.id.arrangement_plan);
        ArrangementPlanActivity plans = follow(main, ArrangementPlanActivity.class);
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        // The plan row and its details both start as awaiting payment.
        assertEquals("待支付", text(list.getChildAt(0), R.id.tv_plan_state));
        StudentSplanDetailsActivity details = openPlan(plans, list);
        assertEquals("¥300.00", text(details, R.id.order_money));
        click(details, R.id.pay);
        // With the new student's wallet short of the plan amount, the balance option is disabled,
        // so the dialog is closed without paying.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.balance_pay).isEnabled());
        clickInDialog(R.id.dialog_pay_close);
        // Crediting 500 covers the 300.00 plan. The details screen is closed and reopened so the
        // new screen reads the credited balance.
        server.grantReward(student, 500);
        details.finish();
        details = openPlan(plans, list);
        click(details, R.id.pay);
        clickInDialog(R.id.balance_pay);
        clickInDialog(R.id.dialog_pay_pay);
        // Paying from the balance opens the success screen with source plan and a success toast.
        StudentPaySuccessActivity paid = await(details, StudentPaySuccessActivity.class);
        assertEquals("plan", paid.getIntent().getExtras().getString("source"));
        assertEquals("支付成功", latestToast());
    }

    /** The row's pay button opens the details; the wallet answers before paying is offered. */
    private static StudentSplanDetailsActivity openPlan(Activity plans, RecyclerView list) throws Exception {
        list.getChildAt(0).findViewById(R.id.tv_pay).performClick();
        StudentSplanDetailsActivity details = follow(plans, StudentSplanDetailsActivity.class);
        assertEquals("待支付", text(details, R.id.tv_status));
        // The half-second sleep is real time, not looper time, so work the looper does not drive
        // can finish. The idle then runs what it queued on the main thread before pay is tapped.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    /** Each row of the student's "mine" hub opens its screen; certification asks a student who never applied to start. */
    @Test
    public void studentMineHub() throws Exception {
        StudentMainActivity main = loginAsNewStudent("13900230022");
        Object[][] rows = {{R.id.user_info, UserInfoActivity.class}, {R.id.user_info_entry, UserInfoActivity.class},
                {R.id.wallet, WalletActivity.class}, {R.id.personality_label, PersonalityLabelActivity.class},
                {R.id.class_notes, ClassNotesActivity.class}, {R.id.invitation, InvitationActivity.class},
                {R.id.master_order, MasterOrderActivity.class}, {R.id.settings, SetActivity.class},
                {R.id.linearLayout, NotificationActivity.class}, {R.id.order, OrderActivity.class},
                {R.id.sign_task, SignTaskActivity.class}, {R.id.course_time, CourseTimeActivity.class},
                {R.id.my_grades, MyGradesActivity.class}, {R.id.vip_grades, VIPGradesActivity.class},
                {R.id.shop_mall, ShopMallActivity.class}, {R.id.shop_mall_entry, ShopMallActivity.class},
                {R.id.arrangement_plan, ArrangementPlanActivity.class}};
        // The rows are tapped in turn on the same main screen, each checked by follow against its
        // class. Two pairs of rows lead to the same user info and shop mall screens.
        for (Object[] row : rows) {
            click(main, (Integer) row[0]);
            follow(main, (Class<? extends Activity>) row[1]);
        }
        // A student who never applied gets a prompt dialog. Confirming opens the teacher
        // information form while main keeps running.
        click(main, R.id.tab_certification);
        assertEquals("您还未提交资料开启认证审核哦", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        clickInDialog(R.id.tv_sure);
        follow(main, CompleteTeacherInformationActivity.class);
        assertFalse(main.isFinishing());
    }
}
