/*
 * Drives booking end to end under Robolectric, backed by the test server: a teacher publishes
 * times, a student books on a calendar grid and pays from the wallet or tries WeChat, orders are
 * cancelled or paid by state, refunds land in the wallet, both weekly schedules show the lesson,
 * and the WeChat pay callback reports each result code. The tests build on inherited helpers such
 * as bookedLesson, openCalendar, tapCell, click, follow, await and waitFor. The private helpers
 * read views directly by filtering grid children, sampling a drawn pixel and collecting label
 * text. DeviceCalendar is registered as the calendar content provider and records inserts so the
 * reminder can be checked.
 */
package com.mivorix.ladderplayer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.AppTestBase;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.CancelCourseActivity;
import com.mivorix.ladderplayer.activity.common.CourseDetailsActivity;
import com.mivorix.ladderplayer.activity.common.ExpenditureDetailsActivity;
import com.mivorix.ladderplayer.activity.common.TradeNoteActivity;
import com.mivorix.ladderplayer.activity.common.WalletActivity;
import com.mivorix.ladderplayer.activity.student.AppointmentPayActivity;
import com.mivorix.ladderplayer.activity.student.ChooiceCourseActivity;
import com.mivorix.ladderplayer.activity.student.CourseTimeActivity;
import com.mivorix.ladderplayer.activity.student.OrderActivity;
import com.mivorix.ladderplayer.activity.student.OrderDetailsActivity;
import com.mivorix.ladderplayer.activity.student.StudentPaySuccessActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.MyCourseTimeActivity;
import com.mivorix.ladderplayer.activity.teacher.ReleaseCourse1Activity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.fragment.student.AttendClassFragment;
import com.mivorix.ladderplayer.wxapi.WXPayEntryActivity;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.ui.dialog.CourseTimeConflictDialog;
import com.mivorix.ladderplayer.util.EncryptUtils;
import com.mivorix.ladderplayer.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Booking and paying lessons, master classes and plans; the WeChat pay callback. */
public class BookingJobsTest extends AppTestBase {

    /** WeChat hands its pay result to WXPayEntryActivity through the SDK's message channel. */
    @Test
    public void wechatPayResultIsToldAsItsCodeRoutesIt() {
        launch();
        Application app = RuntimeEnvironment.getApplication();
        // codes and toasts are parallel arrays: the errCode sent at each index must produce the
        // toast at the same index, e.g. -2 must show 用户取消.
        int[] codes = {0, -2, -1};
        String[] toasts = {"支付成功", "用户取消", "支付失败"};
        for (int i = 0; i < codes.length; i++) {
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            Bundle b = new Bundle();
            // toBundle writes the response fields, errCode among them, into the bundle that the
            // message channel forwards to the target activity.
            resp.toBundle(b);
            b.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = app.getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.content = "weixin://sendresp";
            args.bundle = b;
            // send only starts an activity intent; Robolectric does not run it, so the intent is
            // taken from the application's shadow and built into a real activity, with setup()
            // running it through its start-up lifecycle.
            MMessageActV2.send(app, args);
            Intent sent = shadowOf(app).getNextStartedActivity();
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup().get();
            // Uses the local toast(), which also reads a toast whose text sits in its own
            // TextView.
            assertEquals(toasts[i], toast());
            // The entry activity must finish itself after reporting, whichever code it received.
            assertTrue(entry.isFinishing());
        }
    }

    /** The student cancels a lesson paid with reward coins; they come back as reward coins, not as withdrawable cash. */
    @Test
    public void cancelledLessonRefundsRewardCoinsAsRewardCoins() throws Exception {
        // bookedLesson takes the teacher's number first and the student's second (the later
        // teacher login and the reward grant use them that way), and returns the student screen,
        // the pay result screen and the booked start.
        Booking b = bookedLesson("13900210081", "13900210082");
        // Tomorrow's date, because bookedLesson books a lesson for tomorrow at 10:00.
        RecyclerView lessons = lessonsOn(b.student, R.id.menu_attend, AttendClassFragment.class, R.id.rec_class, new LocalDate().plusDays(1));
        lessons.getChildAt(1).findViewById(R.id.course_saas_card).performClick();
        clickInDialog(R.id.tv_sure); // 确定取消课程？
        CancelCourseActivity cancel = await(b.student, CancelCourseActivity.class);
        RecyclerView reasons = cancel.findViewById(R.id.recycler_view);
        // The reasons list is measured and laid out by hand at 1080x1920 so that the RecyclerView
        // creates its item views; getChildAt(0) needs at least one child to exist.
        reasons.measure(1080, 1920);
        reasons.layout(0, 0, 1080, 1920);
        reasons.getChildAt(0).performClick();
        click(cancel, R.id.clean_course_submit);
        // Submitting the cancellation leads to the course details screen, which the test waits for
        // before going on to the wallet.
        await(cancel, CourseDetailsActivity.class);

        ((BottomNavigationView) b.student.findViewById(R.id.mNavigationView)).setSelectedItemId(R.id.menu_mine);
        click(b.student, R.id.wallet);
        WalletActivity wallet = await(b.student, WalletActivity.class);
        click(wallet, R.id.wallet_trade_note);
        TradeNoteActivity trades = follow(wallet, TradeNoteActivity.class);
        RecyclerView rows = trades.findViewById(R.id.trade_note_list);
        waitFor(() -> rows.getChildCount() == 3); // the grant, the payment and the refund
        // Row 0 is opened as the refund, so the test relies on the list showing the newest entry
        // first.
        rows.getChildAt(0).performClick();
        ExpenditureDetailsActivity refund = follow(trades, ExpenditureDetailsActivity.class);
        TextView reward = refund.findViewById(R.id.giving_balance);
        // The 200.00 comes back on the reward balance while the withdrawable amount stays at 0.00,
        // as for a lesson paid wholly with reward coins.
        waitFor(() -> "¥200.00".equals(reward.getText().toString()));
        assertEquals("¥0.00", ((TextView) refund.findViewById(R.id.withdraw_money)).getText().toString());

        click(b.student, R.id.order); // the order of its only lesson is cancelled
        RecyclerView orders = follow(b.student, OrderActivity.class).findViewById(R.id.common_recycler);
        waitFor(() -> orders.getChildCount() == 1);
        // The order's state label is shown in the listen_num view.
        assertEquals("已取消", text(orders.getChildAt(0), R.id.listen_num));
    }

    /** The teacher ticks the 10 o'clock row and publishes; opened again, the published cells refuse taps. */
    @Test
    public void teacherPublishesTimesOnTheWeeklyGrid() throws Exception {
        TeacherMainActivity main = loginAsNewTeacher("13900210001");
        // The publishing screen is closed so that main's own button opens a fresh grid showing
        // what the server now holds.
        publishTenOClock(main).finish();
        click(main, R.id.my_ReleaseCourse);
        ReleaseCourse1Activity grid = follow(main, ReleaseCourse1Activity.class);
        RecyclerView cells = grid.findViewById(R.id.ctRecyclerView);
        waitFor(() -> cells.getAdapter().getItemCount() > 0);
        // Idling two seconds lets work posted with a delay on the main looper run before the grid
        // is scrolled and tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int days = ((GridLayoutManager) cells.getLayoutManager()).getSpanCount();
        // Cell position is row × days + column: 10:00 is row 4 (08:00, 08:30, 09:00, 09:30, 10:00)
        // and tomorrow is column 1, so with 7 columns the cell is 4 × 7 + 1 = 29.
        int tomorrowAtTen = 4 * days + 1; // rows from 08:00 every half hour
        cells.scrollToPosition(tomorrowAtTen);
        // Scrolling and then idling makes the RecyclerView bind the target cell, so
        // findViewByPosition does not return null.
        shadowOf(Looper.getMainLooper()).idle();
        cells.getLayoutManager().findViewByPosition(tomorrowAtTen).performClick();
        assertEquals("此时间段您不可发布时间", latestToast());
        click(grid, R.id.course_next);
        // Because the refused tap selected nothing, going on to the next step is refused as well.
        assertEquals("请选择发布课程时间", latestToast());
    }

    /** The student books tomorrow 10:00 for 50 minutes and pays from the wallet; the result screen writes the calendar reminder. */
    @Test
    public void studentBooksAndPaysFromWalletThenSetsReminder() throws Exception {
        // The provider is registered before booking so the reminder written from the pay result
        // screen reaches its rows map.
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        Booking b = bookedLesson("13900210011", "13900210012");
        assertEquals("支付成功", ((TextView) b.paid.findViewById(R.id.txt_pay_sucess)).getText().toString());
        clickInDialog(R.id.tv_sure); // 日历提醒: 设置
        assertEquals("设置完成", latestToast());
        // rows is keyed by URI path, so this is the first row inserted into the Events table.
        ContentValues event = calendar.rows.get(CalendarContract.Events.CONTENT_URI.getPath()).get(0);
        // b.start holds the booked start as yyyy-MM-dd HH:mm text, parsed in the default time zone
        // since no zone is set on the format.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(b.start).getTime();
        assertEquals(start, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        // A 50-minute lesson ends 50 × 60000 = 3,000,000 ms after its start.
        assertEquals(start + 50 * 60000, (long) event.getAsLong(CalendarContract.Events.DTEND));

        ChooiceCourseActivity again = openCalendar(b.student, "50分钟");
        // tapCell reports whether a cell took the tap: day 1 at 10:00 is the lesson just booked,
        // while day 2 at 10:00 is still open.
        assertFalse(tapCell(again, 1, "10:00")); // taken now
        assertTrue(tapCell(again, 2, "10:00"));
    }

    /**
     * Booking rules: nothing chosen; a start whose second half hour is not free; a balance below the price disables the wallet;
     * WeChat (not installed) leaves the order unpaid and its time held; the reloaded calendar drops the pick made before;
     * a time booked meanwhile from another phone is refused as a conflict.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bookingChecksTimesWalletAndConflicts() throws Exception {
        publishTenOClock(loginAsNewTeacher("13900210021"));
        restart();
        StudentMainActivity main = loginAsNewStudent("13900210022");
        ChooiceCourseActivity calendar = openCalendar(main, "50分钟");
        ViewGroup cells = calendar.findViewById(R.id.gridLayout);
        View bookable = null, taken = null;
        for (int i = 0; i < cells.getChildCount(); i++) {
            // Cells with a click listener count as bookable and the rest as taken; the loop keeps
            // the last of each kind, and the colour check needs both to exist.
            if (cells.getChildAt(i).hasOnClickListeners()) bookable = cells.getChildAt(i); else taken = cells.getChildAt(i);
        }
        assertNotEquals(colour(taken), colour(bookable)); // a bookable cell shows itself before a tap
        click(calendar, R.id.txt_subscribe);
        assertEquals("请先选择时间", latestToast());
        // The tap itself is handled, so tapCell returns true; the refusal comes only as the toast.
        assertTrue(tapCell(calendar, 2, "10:30"));
        assertEquals("所选时间无法预约50分钟课程，请检查修改", latestToast());
        assertTrue(tapCell(calendar, 2, "10:00"));
        click(calendar, R.id.txt_subscribe);
        AppointmentPayActivity pay = await(calendar, AppointmentPayActivity.class);
        Dialog dialog = openPayDialog(pay);
        assertFalse(dialog.findViewById(R.id.balance_pay).isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_tips).getVisibility());
        clickInDialog(R.id.dialog_pay_pay); // WeChat, the default
        waitFor(() -> "很抱歉，您没有安装微信客户端".equals(latestToast()));
        // The pay screen stays open, which leaves the order unpaid.
        assertFalse(pay.isFinishing());

        // the calendar reloaded (its grids are empty while it reloads): the unpaid order holds the time, and the old pick went with the old grid
        waitFor(() -> ((ViewGroup) calendar.findViewById(R.id.gridLayout_time)).getChildCount() > 0
                && ((ViewGroup) calendar.findViewById(R.id.gridLayout)).getChildCount() > 0 && !tapCell(calendar, 2, "10:00"));
        // Since the old pick went away with the old grid, subscribing again reports that nothing
        // is chosen.
        click(calendar, R.id.txt_subscribe);
        assertEquals("请先选择时间", latestToast());

        // the student's other phone takes a time this calendar still offers: subscribing then tells of the conflict
        assertTrue(tapCell(calendar, 3, "10:00"));
        // The token is built from the stored user's id, phone and referral code, so the direct
        // request counts as this same student.
        RegisterData me = SPUtils.getInstance().getUserInfo();
        // Books day 3 at 10:00 for 50 minutes, the very cell just tapped, so the server holds that
        // time while this calendar still shows it as free.
        String course = "[{\"date\":\"" + new LocalDate().plusDays(3) + "\",\"start_time\":\"10:00\",\"course_minute\":50}]";
        // The JSON goes into an &-joined form body, so it is URL-encoded to keep its quotes,
        // braces and commas intact.
        post("order/createSubscribe", "token=" + EncryptUtils.JWTGenerate(me.getId(), me.getPhone(), me.getReferral_code(), 1)
                + "&teacher_id=" + calendar.getIntent().getStringExtra("teacher_id") + "&course=" + URLEncoder.encode(course, "UTF-8"));
        click(calendar, R.id.txt_subscribe);
        // A conflict is reported through a CourseTimeConflictDialog rather than a toast, so the
        // test waits for that dialog to become the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CourseTimeConflictDialog);
        String shown = allText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Passing shown as the message prints the dialog's text if the check fails.
        assertTrue(shown, shown.contains("老师该时间不可预约") && shown.contains("与您已有的课程冲突"));
    }

    /** Orders listed by state; an unpaid one is cancelled, another paid from its details screen. */
    @Test
    public void myOrdersByStateCancelAndPayAnUnpaidOne() throws Exception {
        Booking b = bookedLesson("13900210031", "13900210032");
        for (int day = 2; day <= 3; day++) { // two more lessons, left unpaid: WeChat is not installed
            ChooiceCourseActivity calendar = openCalendar(b.student, "50分钟");
            assertTrue(tapCell(calendar, day, "10:00"));
            click(calendar, R.id.txt_subscribe);
            openPayDialog(await(calendar, AppointmentPayActivity.class));
            clickInDialog(R.id.dialog_pay_pay);
            waitFor(() -> "很抱歉，您没有安装微信客户端".equals(latestToast()));
            // Clears the toasts so that the next round's waitFor cannot match the toast left by
            // this round.
            ShadowToast.reset();
        }
        ((BottomNavigationView) b.student.findViewById(R.id.mNavigationView)).setSelectedItemId(R.id.menu_mine);
        click(b.student, R.id.order);
        OrderActivity orders = follow(b.student, OrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.common_recycler);
        // Three orders in all: the lesson paid by bookedLesson and the two left unpaid.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select(); // 待支付
        // Waits on both the adapter count and the child count so that the rows are laid out before
        // getChildAt reads them.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("待支付", text(list.getChildAt(0), R.id.listen_num));
        list.getChildAt(0).findViewById(R.id.mCancelOrder).performClick();
        clickInDialog(R.id.tv_sure); // 果真不去赴约么？ 朕意已决
        waitFor(() -> "取消成功".equals(latestToast()));
        // The cancelled order stays at position 0 of the unpaid tab's list, and its label now
        // shows the cancelled state.
        assertEquals("已取消", text(list.getChildAt(0), R.id.listen_num));

        list.getChildAt(1).findViewById(R.id.mStartPay).performClick();
        OrderDetailsActivity details = follow(orders, OrderDetailsActivity.class);
        // The student, whose number is the second one, gets 200 in reward coins so that the wallet
        // can pay the order.
        server.grantReward("13900210032", 200);
        StudentPaySuccessActivity paid = payFromWallet(details);
        assertEquals("支付成功", text(paid.getWindow().getDecorView(), R.id.txt_pay_sucess));
        tabs.getTabAt(2).select(); // 已支付
        settle(); // the paid orders replace the unpaid tab's two
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // Row 0 of the paid tab opens the details screen of a paid order.
        list.getChildAt(0).performClick();
        OrderDetailsActivity paidOrder = follow(orders, OrderDetailsActivity.class);
        assertEquals("已支付", text(paidOrder.getWindow().getDecorView(), R.id.status));
        assertFalse(paidOrder.findViewById(R.id.pay).isShown()); // a paid order offers no payment
        tabs.getTabAt(3).select(); // 已取消
        // Only the order cancelled above is listed in the cancelled tab.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    /** The student's week shows the booked lesson; the teacher's week withdraws an open slot, the booked one only points to the timetable. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weeklySchedulesOfStudentAndTeacher() throws Exception {
        Booking b = bookedLesson("13900210041", "13900210042");
        // Closing the pay result screen returns the test to the student's main screen.
        b.paid.finish();
        ((BottomNavigationView) b.student.findViewById(R.id.mNavigationView)).setSelectedItemId(R.id.menu_mine);
        click(b.student, R.id.course_time);
        CourseTimeActivity week = follow(b.student, CourseTimeActivity.class);
        ViewGroup grid = week.findViewById(R.id.grid_layout);
        waitFor(() -> cards(grid).size() == 1);
        // The card carries the teacher's name; trim drops the newline that allText adds after each
        // TextView.
        assertEquals("张老师", allText(cards(grid).get(0)).trim());
        cards(grid).get(0).performClick();
        assertEquals("请到课程表取消", latestToast());

        restart();
        // The first booking number is the teacher's account, so the cast to TeacherMainActivity
        // holds once that account logs in.
        TeacherMainActivity teacher = (TeacherMainActivity) loginExisting("13900210041", "secret1");
        click(teacher, R.id.my_courseSchedule);
        MyCourseTimeActivity mine = follow(teacher, MyCourseTimeActivity.class);
        ViewGroup slots = mine.findViewById(R.id.grid_time);
        waitFor(() -> cards(slots).size() == 1);
        cards(slots).get(0).performClick();
        assertEquals("请到课程表取消", latestToast());
        List<View> open = openSlots(slots);
        assertFalse(open.isEmpty());
        int openColour = colour(open.get(0));
        View unpublished = slots.getChildAt(0); // the grid's own cells come first, under the slots
        assertNotEquals(colour(unpublished), openColour);
        open.get(0).performLongClick();
        clickInDialog(R.id.tv_sure); // 确定取消已发布的时间吗？
        waitFor(() -> "取消成功".equals(latestToast()));
        // After withdrawal the slot is no longer selected, and its drawn colour also has to
        // change.
        assertFalse(open.get(0).isSelected());
        assertNotEquals(openColour, colour(open.get(0))); // the withdrawn slot no longer looks open

        mine.finish();
        click(teacher, R.id.my_courseSchedule);
        ViewGroup again = follow(teacher, MyCourseTimeActivity.class).findViewById(R.id.grid_time);
        waitFor(() -> cards(again).size() == 1);
        // Reopened from the server, the grid has one open slot fewer, while the booked card
        // remains.
        assertEquals(open.size() - 1, openSlots(again).size());
    }

    /**
     * Keeps the grid's CardView children, in child order; the other children are the grid's own
     * cells.
     */
    private static List<View> cards(ViewGroup grid) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) if (grid.getChildAt(i) instanceof CardView) out.add(grid.getChildAt(i));
        return out;
    }

    /** The teacher's open (published, not booked) slots: they take a long press. */
    private static List<View> openSlots(ViewGroup grid) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) if (grid.getChildAt(i).isLongClickable()) out.add(grid.getChildAt(i));
        return out;
    }

    /** The colour in the middle of a view as drawn on screen (native graphics). */
    private static int colour(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // laid out on the next frame
        // Needs a laid-out view with non-zero width and height, since createBitmap rejects a zero
        // size.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // Samples the centre pixel, e.g. (100, 50) for a 200×100 view, away from the view's edges.
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    private static String text(View root, int id) {
        // The id must name a TextView under root, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The device's calendar: keeps what is inserted, per table. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Keyed by URI path so that inserts into different calendar tables stay apart; each list
         * keeps insertion order.
         */
        final Map<String, List<ContentValues>> rows = new HashMap<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> table = rows.computeIfAbsent(uri.getPath(), k -> new ArrayList<>());
            // Stores a copy of the values, and the returned id is the row's 1-based position in
            // its table, e.g. the first event gets id 1.
            table.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, table.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // Each row holds only its 1-based id, matching the ids that insert hands out;
            // selection, arguments and order are not applied.
            for (int i = 1; i <= rows.getOrDefault(uri.getPath(), new ArrayList<>()).size(); i++) c.addRow(new Object[]{i});
            return c;
        }

        @Override
        public boolean onCreate() {
            // There is nothing to set up; true reports that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing here and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String allText(View v) {
        // A TextView ends the recursion with its text plus a newline, so texts come out one per
        // line in tree order; a leaf that is not a TextView adds nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(allText(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The latest toast's text, also for ToastUtils' toasts that carry their own TextView. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Reads the toast's own TextView when it has one; otherwise, or when there is no toast at
        // all and t is null, it falls back to the text ShadowToast recorded.
        return t != null && t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }
}
