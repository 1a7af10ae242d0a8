/*
 * Raises two server settings so that tomorrow's booked lesson can be entered and ended at once,
 * enters and ends it through the countdown and the teacher's class room, then reads the wallet and
 * drives the withdrawal form through its checks to a successful withdrawal of 10. The fields keep
 * what the settings calls returned, and the after-method writes those values back. The helpers
 * open the wallet, read a text view and find tomorrow's row in the timetable.
 */
package com.mivorix.ladderplayer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.mivorix.ladderplayer.AppTestBase;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.CountDownActivity;
import com.mivorix.ladderplayer.activity.common.RechargeOrWdSuccessActivity;
import com.mivorix.ladderplayer.activity.common.WalletActivity;
import com.mivorix.ladderplayer.activity.common.WithDrawActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherVideoClassActivity;
import com.mivorix.ladderplayer.fragment.teacher.TimetableFragment;
import com.mivorix.ladderplayer.ui.dialog.CourseFinishDialog;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.text.DecimalFormat;
import java.time.Duration;


/** A teacher withdraws the income of a lesson ended in the class room. */
public class WithdrawJobsTest extends AppTestBase {
    /**
     * Each holds what server.setting returned when the test changed that setting; null means the
     * test never reached that change, so there is nothing to put back.
     */
    private Object beforeMinutes, closeMinutes;

    /**
     * JUnit runs this after the test even when it fails, so other tests see the settings as
     * restore writes them back.
     */
    @After
    public void restore() {
        if (beforeMinutes != null) server.setting("before_minutes", beforeMinutes);
        if (closeMinutes != null) server.setting("close_minutes", closeMinutes);
    }

    @Test
    public void teacherWithdrawsLessonIncome() throws Exception {
        beforeMinutes = server.setting("before_minutes", 3000); // tomorrow's lesson may be entered now
        closeMinutes = server.setting("close_minutes", 3000); // and ended from its start
        // Overlay drawing and these permissions are granted before the lesson is entered.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
        bookedLesson("13906060001", "13906060002");
        // A fresh start and login, so the teacher's main screen below is the one whose timetable
        // is read.
        restart();
        TeacherMainActivity main = (TeacherMainActivity) loginExisting("13906060001", "secret1");
        lessonOfTomorrow(main).findViewById(R.id.only_enter_btn).performClick();
        CountDownActivity countDown = await(main, CountDownActivity.class);
        TeacherVideoClassActivity room = await(countDown, TeacherVideoClassActivity.class);
        // Lets the room's delayed main-looper work run before the end button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        click(room, R.id.class_black);
        clickInDialog(R.id.tv_sure); // "是否要结束课程？？？"
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CourseFinishDialog);

        WalletActivity wallet = openWallet(main);
        String total = text(wallet, R.id.total_balance);
        // Parsed as a double because later expectations are built from it, both as the raw number
        // and with two decimals.
        double cash = Double.parseDouble(text(wallet, R.id.total_cash));
        assertTrue(total, cash > 0);
        assertEquals("小林  " + new LocalDate().plusDays(1) + " 10:00  50分钟", onlyBillCourseRow(wallet)); // the income names the lesson's student
        WithDrawActivity withdraw = bindWechat(wallet, "wx-13906060001"); // withdrawal opens once WeChat is bound
        settle(); // the limits and the notes
        // The double's own toString is expected here: cash 150.0 gives "可提现金额：150.0元", not 150.00.
        assertEquals("可提现金额：" + cash + "元", text(withdraw, R.id.can_use_money)); // the cash, as a tap offers
        assertEquals(2, ((ViewGroup) withdraw.findViewById(R.id.linear)).getChildCount());

        click(withdraw, R.id.with_daw);
        assertEquals("请输入需要提现的金额", latestToast());
        View submit = withdraw.findViewById(R.id.with_daw);
        // The input "10.5." shows the field dropping a second decimal point and keeping "10.5".
        type(withdraw, R.id.edt_money, "10.5.");
        assertEquals("10.5", text(withdraw, R.id.edt_money)); // a second point is taken back
        type(withdraw, R.id.edt_money, "9.99");
        assertFalse(submit.isClickable());
        assertEquals("提现金额最小为：10", text(withdraw, R.id.tips_2));
        type(withdraw, R.id.edt_money, "5000.01");
        assertFalse(submit.isClickable());
        assertEquals("提现金额最大限制为：5000", text(withdraw, R.id.tips_2));
        // The amount is just over the cash, e.g. 150.0 gives "150.01". That passes the 10 to 5000
        // bounds, so the button becomes clickable, but it exceeds the balance and draws the
        // shortage toast.
        String over = new DecimalFormat("0.00").format(cash + 0.01);
        type(withdraw, R.id.edt_money, over);
        assertTrue(submit.isClickable());
        click(withdraw, R.id.with_daw);
        waitFor(() -> "可提现余额不足".equals(latestToast()));

        type(withdraw, R.id.edt_money, "10");
        click(withdraw, R.id.with_daw);
        RechargeOrWdSuccessActivity done = await(withdraw, RechargeOrWdSuccessActivity.class);
        assertEquals("¥10", text(done, R.id.total_money));
        assertEquals("提现成功", text(done, R.id.recharge_withdraw));
        WalletActivity after = openWallet(main);
        // After withdrawing 10, e.g. 150.0 gives "140.00", and the 10 shows as in withdrawal.
        assertEquals(new DecimalFormat("0.00").format(cash - 10), text(after, R.id.total_cash));
        assertEquals("10.00", text(after, R.id.with_draw_ing));
    }

    /** The mine tab's wallet row; waits until the amounts have counted up. */
    private static WalletActivity openWallet(TeacherMainActivity main) {
        click(main, R.id.my_wallet);
        WalletActivity wallet = await(main, WalletActivity.class);
        // First the wallet's requests are answered, then two seconds pass on the looper so the
        // amounts finish counting up before they are read.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return wallet;
    }

    /**
     * Reads the current text of a TextView on the activity.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The teacher's timetable on tomorrow: the booked lesson's row. */
    private static View lessonOfTomorrow(TeacherMainActivity main) {
        while (shadowOf(main).getNextStartedActivity() != null) ; // the photo pickers of the certification form
        // The started-activity list is drained first, so the await after the tap gets the
        // countdown rather than the leftover pickers. Then the timetable is shown for tomorrow and
        // its list's second child is returned.
        return lessonsOn(main, R.id.teacher_menu_course, TimetableFragment.class, R.id.timetable_recyclerView, new LocalDate().plusDays(1)).getChildAt(1);
    }
}
