/*
 * Robolectric tests for the student side: the main tabs and chat badge, the home feed and its
 * notice popups, and teacher search by keyword, filters or free dates. They also cover a teacher's
 * profile and message form, certificate previews, web pages served by the test server and
 * institution search. Most tests start from student(). The first time it runs, it sets up a
 * certified teacher with a published 10:00 slot, so there is a teacher to find. The private
 * helpers find views by id or type, wait on the main looper and read the pages the WebView was
 * given. Because these pages run no script, one helper makes a link's bridge call directly.
 */
package com.mivorix.ladderplayer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivorix.ladderplayer.AppTestBase;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.ChooiceIdentityActivity;
import com.mivorix.ladderplayer.activity.common.CommonSearchActivity;
import com.mivorix.ladderplayer.activity.common.CommonWebActivity;
import com.mivorix.ladderplayer.activity.common.PreviewImageActivity;
import com.mivorix.ladderplayer.activity.student.MoreNewsActivity;
import com.mivorix.ladderplayer.common.TeacherDetailsInterface;
import com.alibaba.fastjson.JSON;
import com.github.chrisbanes.photoview.PhotoView;
import com.mivorix.ladderplayer.activity.common.SignTaskActivity;
import com.mivorix.ladderplayer.activity.student.ChooiceTeacherActivity;
import com.mivorix.ladderplayer.activity.student.ChooiceTeacherResultActivity;
import com.mivorix.ladderplayer.activity.student.LeavingMessageActivity;
import com.mivorix.ladderplayer.activity.student.SearchAgencyActivity;
import com.mivorix.ladderplayer.activity.student.SearchTeacherActivity;
import com.mivorix.ladderplayer.activity.student.SearchTeacherDetailsActivity;
import com.mivorix.ladderplayer.ui.view.CommonListView;
import com.mivorix.ladderplayer.ui.view.CurrentStatusView;
import com.mivorix.ladderplayer.ui.view.InputPriceView;
import com.mivorix.ladderplayer.ui.view.MusicalChooiceView;
import com.mivorix.ladderplayer.ui.view.SharePopupWindow;
import com.mivorix.ladderplayer.activity.common.LoginRegisterActivity;
import com.mivorix.ladderplayer.activity.common.SetActivity;
import com.mivorix.ladderplayer.activity.common.UserInfoActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.util.SPUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Student main screen, home feed, teacher search and profile, web pages, previews. */
public class StudentBrowseJobsTest extends AppTestBase {

    @Before
    public void grantStorage() {
        // Before each test the shadow application holds storage read and write permission, so code
        // that checks for it finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Phone of the shared teacher that student() sets up; the searches below expect this teacher's
     * 200.00/100.00 prices and piano subject.
     */
    private static final String TEACHER = "13900100090";

    /** A new student; the first time, a teacher first signs up on this phone, is certified, publishes 10:00 for 28 days, and the app starts afresh. */
    private static StudentMainActivity student(String phone) throws Exception {
        // The teacher is set up only while server.lastCode(TEACHER) is null; once that has
        // happened, later calls go straight to the student login.
        if (server.lastCode(TEACHER) == null) {
            publishTenOClock(loginAsNewTeacher(TEACHER));
            // A fresh app start so the student signs up apart from the teacher's session.
            restart();
        }
        return loginAsNewStudent(phone);
    }

    private static void idle() {
        // Runs the main looper's pending tasks, so posted UI updates such as badge changes and
        // pager moves land before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tabs follow the bottom bar, a notice lights the chat badge, the start-up ads are stored for the next start. */
    @Test
    public void mainTabsBadgeAndStoredAds() {
        StudentMainActivity main = loginAsNewStudent("13900100001");
        ViewPager pager = main.findViewById(R.id.mViewpager);
        BottomNavigationView nav = main.findViewById(R.id.mNavigationView);
        // The pager follows the bottom bar both ways: menu_attend moves it to page 2, and moving
        // the pager to page 4 checks menu_mine.
        assertEquals(0, pager.getCurrentItem());
        nav.setSelectedItemId(R.id.menu_attend);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(4);
        assertTrue(nav.getMenu().findItem(R.id.menu_mine).isChecked());

        View chatBadge = main.findViewById(R.id.mTv3);
        assertEquals(View.GONE, chatBadge.getVisibility());
        // A custom P2P notification from the admin session, sent through the messaging SDK, stands
        // for an incoming notice that should light the badge.
        CustomNotification n = new CustomNotification();
        n.setSessionId("admin");
        n.setSessionType(SessionTypeEnum.P2P);
        n.setContent("{\"id\":1}");
        NIMClient.getService(MsgService.class).sendCustomNotification(n);
        idle();
        // Opening the chat tab (page 3) then hides the badge again.
        assertEquals(View.VISIBLE, chatBadge.getVisibility());
        nav.setSelectedItemId(R.id.menu_chat);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, chatBadge.getVisibility());

        // The start-up ads are saved in the background; the test waits until both stored paths are
        // real files, and MultiStartUp must list the splash image.
        waitFor(() -> new File(SPUtils.getInstance().getString("acy_start_up")).isFile()
                && new File(SPUtils.getInstance().getString("acy_re_into")).isFile());
        assertTrue(SPUtils.getInstance().getString("MultiStartUp").contains("splash1.png"));
    }

    /** The nested list of row `row` in one of the home screen's lists (CommonHomeAdapter rows). */
    private static RecyclerView section(Activity main, int listId, int row, int atLeast) {
        // Waits until the outer list has bound the row and the row's nested list shows at least
        // atLeast children, then returns that nested list; section(main, R.id.top_recycler, 1, 6)
        // waits for six shortcut tiles.
        RecyclerView list = main.findViewById(listId);
        waitFor(() -> list.getChildCount() > row
                && ((RecyclerView) list.getChildAt(row).findViewById(R.id.recyclerViewCommon)).getChildCount() >= atLeast);
        return list.getChildAt(row).findViewById(R.id.recyclerViewCommon);
    }

    private static PopupWindow popup() {
        // The last PopupWindow shown in the app, as Robolectric records it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void waitForText(Activity activity, int id, String expected) {
        try {
            // waitFor is wrapped so that a timeout reports the expected text and the text last
            // seen, not a bare failure.
            waitFor(() -> expected.equals(text(activity.getWindow().getDecorView(), id)));
        } catch (AssertionError e) {
            // The text is read once more after the wait gave up, so the message shows its final
            // value.
            throw new AssertionError("wanted " + expected + ", saw " + text(activity.getWindow().getDecorView(), id));
        }
    }

    /**
     * A missing id gives a NullPointerException and a view that is not a TextView a
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that tests the root before its children, in child order, so the first
     * match in layout order wins; null when nothing matches.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Notice, banners, shortcuts, ranking, a student's tasks, the new teacher and articles; shortcuts and rows lead on. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the notice's text measured as drawn
    public void homeFeed() throws Exception {
        StudentMainActivity main = student("13900100010");
        // Row 1 of the top list holds the shortcut tiles; at least six are needed because indexes
        // 0, 3 and 5 are used.
        RecyclerView entries = section(main, R.id.top_recycler, 1, 6);
        assertEquals("找老师", text(entries.getChildAt(0), R.id.tv_home_text));
        assertEquals("找机构", text(entries.getChildAt(5), R.id.tv_home_text));
        RecyclerView tasks = section(main, R.id.bottom_recycler, 0, 6);
        assertEquals("每日签到", text(tasks.getChildAt(0), R.id.tv_task_name));
        assertEquals(6, tasks.getAdapter().getItemCount()); // not the teacher's 发布大师课
        // Row 1 of the bottom list shows the newest teachers, where the shared teacher appears.
        RecyclerView teachers = section(main, R.id.bottom_recycler, 1, 1);
        assertTrue(text(teachers.getChildAt(0), R.id.tv_sculpture).startsWith("张老师 / "));
        RecyclerView news = section(main, R.id.bottom_recycler, 2, 2);
        assertEquals("春季钢琴考级报名开始", text(news.getChildAt(0), R.id.title));
        RecyclerView ranks = main.findViewById(R.id.rank_recycler);
        // The ranking list nests a list per ranking; the wait is for the first entry of the first
        // ranking.
        waitFor(() -> ranks.getChildCount() > 0 && ((RecyclerView) ranks.getChildAt(0).findViewById(R.id.recycler)).getChildCount() > 0);
        View first = ((RecyclerView) ranks.getChildAt(0).findViewById(R.id.recycler)).getChildAt(0);
        assertEquals("课时:0", text(first, R.id.userLevelType)); // 人气老师 ranks by lessons

        // The notice popup comes after a delay, so the main looper's clock is moved on 1.6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitFor(() -> popup() != null);
        PopupWindow notice = popup();
        assertEquals("平台公告", text(notice.getContentView(), R.id.iv_notice_title));
        TextView body = notice.getContentView().findViewById(R.id.iv_notice_content);
        assertEquals("课程开始前5分钟可进入教室。", body.getText().toString());
        assertTrue(body.getLayout().getHeight() <= body.getHeight()); // all its lines show, none cut off
        notice.dismiss(); // the next notice follows, five lines long
        // Idling lets the next notice fill the same popup, so the same body view is measured
        // again.
        idle();
        assertEquals("加课通知", text(notice.getContentView(), R.id.iv_notice_title));
        assertTrue(body.getLineCount() >= 5 && body.getLayout().getHeight() <= body.getHeight());
        notice.dismiss();

        entries.getChildAt(3).performClick(); // 上课
        idle();
        // The 上课 shortcut turns the main pager to page 2 instead of opening a screen.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mViewpager)).getCurrentItem());
        entries.getChildAt(5).performClick();
        follow(main, SearchAgencyActivity.class);
        tasks.getChildAt(0).performClick();
        follow(main, SignTaskActivity.class);
        // The teacher row opens the details screen with the teacher's name as the "name" extra.
        teachers.getChildAt(0).performClick();
        SearchTeacherDetailsActivity details = follow(main, SearchTeacherDetailsActivity.class);
        assertEquals("张老师", details.getIntent().getStringExtra("name"));
    }

    /** A keyword from the search page (kept in its history) and the drop-down filters narrow the teacher list. */
    @Test
    public void searchTeachersWithKeywordAndFilters() throws Exception {
        StudentMainActivity main = student("13900100020");
        section(main, R.id.top_recycler, 1, 6).getChildAt(0).performClick();
        SearchTeacherActivity search = follow(main, SearchTeacherActivity.class);
        // The search box opens a separate keyword page; confirming the phone returns the keyword
        // to the teacher list.
        click(search, R.id.txt_search);
        CommonSearchActivity keyword = follow(search, CommonSearchActivity.class);
        type(keyword, R.id.txt_search, TEACHER); // 手机号或者老师姓名
        click(keyword, R.id.button);
        returnTo(search, keyword);
        // CommonListView holds its own RecyclerView, so both are found by type.
        CommonListView results = find(search.getWindow().getDecorView(), CommonListView.class);
        RecyclerView list = find(results, RecyclerView.class);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // The drop menu's first child is the tab strip; tabs 1 to 4 are subject, price, current
        // status and the 查找 button that applies them.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) search.findViewById(R.id.dropMenu)).getChildAt(0);
        tabs.getChildAt(1).performClick(); // the subjects
        RecyclerView subjects = find(find(search.findViewById(R.id.dropMenu), MusicalChooiceView.class), RecyclerView.class);
        waitFor(() -> subjects.getChildCount() > 1);
        subjects.getChildAt(1).performClick(); // 钢琴, the teacher's main subject
        tabs.getChildAt(2).performClick(); // 价格
        // The price view's child 0 is the lower bound and child 2 the upper; only the lower is set
        // to 1000 here.
        InputPriceView price = find(search.findViewById(R.id.dropMenu), InputPriceView.class);
        ((EditText) price.getChildAt(0)).setText("1000");
        tabs.getChildAt(4).performClick(); // 查找
        // No teacher charges 1000 or more, so the list empties, CommonListView's second child
        // shows, and the price tab's label becomes 1000以上.
        waitFor(() -> list.getAdapter().getItemCount() == 0 && results.getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals("1000以上 ▼", ((TextView) tabs.getChildAt(2)).getText().toString());

        ((EditText) price.getChildAt(2)).setText("300");
        ((EditText) price.getChildAt(0)).setText("100");
        // The range is now 100 to 300, which takes in the teacher's 200.00 price; a current-status
        // option is added before searching again.
        tabs.getChildAt(3).performClick(); // 目前状况
        RecyclerView states = find(find(search.findViewById(R.id.dropMenu), CurrentStatusView.class), RecyclerView.class);
        waitFor(() -> states.getChildCount() > 1);
        states.getChildAt(1).performClick();
        tabs.getChildAt(4).performClick();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Idles so the rebound rows exist before the first one is clicked.
        idle();
        list.getChildAt(0).performClick();
        SearchTeacherDetailsActivity details = follow(search, SearchTeacherDetailsActivity.class);
        waitForText(details, R.id.price, "200.00元/100.00元");

        // The keyword page's history holds one entry, the phone typed earlier.
        click(search, R.id.txt_search);
        CommonSearchActivity again = follow(search, CommonSearchActivity.class);
        RecyclerView history = again.findViewById(R.id.recyclerView);
        assertEquals(1, history.getAdapter().getItemCount());
    }

    /** A course on the subscribe tab, then dates and hours (each checked first) list the teachers free then; one opens. */
    @Test
    public void findTeacherByCourseDatesAndHours() throws Exception {
        StudentMainActivity main = student("13900100040");
        ((BottomNavigationView) main.findViewById(R.id.mNavigationView)).setSelectedItemId(R.id.menu_subscribe);
        RecyclerView courses = main.findViewById(R.id.time_recycler);
        waitFor(() -> courses.getChildCount() > 0);
        courses.getChildAt(0).performClick();
        ChooiceTeacherActivity when = follow(main, ChooiceTeacherActivity.class);
        // With nothing chosen, submit is refused with the date toast first.
        click(when, R.id.submit);
        assertEquals("请选择课程日期", latestToast());
        click(when, R.id.start_day);
        // Cells with empty day text are skipped, so cells holds only real days in order.
        RecyclerView days = find(ShadowDialog.getLatestDialog().findViewById(R.id.calendar), RecyclerView.class);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView day = days.getChildAt(i).findViewById(R.id.tv_day);
            if (day != null && day.getText().length() > 0) {
                cells.add(days.getChildAt(i));
            }
        }
        // Today's cell reads 今天 instead of a number; the cell after it is taken as tomorrow, the
        // end of the range.
        int today = cells.indexOf(cells.stream().filter(c -> text(c, R.id.tv_day).equals("今天")).findFirst().get());
        cells.get(today).performClick();
        cells.get(today + 1).performClick(); // today and tomorrow
        idle();
        // The end day shows as yyyy-MM-dd, the same form as LocalDate.toString.
        assertEquals(LocalDate.now().plusDays(1).toString(), text(when.getWindow().getDecorView(), R.id.end_day));
        click(when, R.id.submit);
        assertEquals("请选择课程时间", latestToast());

        click(when, R.id.start_time);
        Dialog hours = ShadowDialog.getLatestDialog();
        TimePicker start = hours.findViewById(R.id.time_picker_start);
        TimePicker end = hours.findViewById(R.id.time_picker_end);
        // A 10:00 start with a 09:00 end is refused; the same dialog is then used with the end
        // moved to 21:00.
        start.setHour(10);
        start.setMinute(0);
        end.setHour(9);
        end.setMinute(0);
        hours.findViewById(R.id.sure).performClick();
        assertEquals("课程开始时间不能大于等于课程结束时间", latestToast());
        end.setHour(21);
        hours.findViewById(R.id.sure).performClick();
        assertEquals("21:00", text(when.getWindow().getDecorView(), R.id.end_time));
        click(when, R.id.submit);
        ChooiceTeacherResultActivity result = follow(when, ChooiceTeacherResultActivity.class);
        // The result screen gets the search as a serialized HashMap in "params", with the start
        // hour as HH:mm:ss.
        assertEquals("10:00:00", ((HashMap<?, ?>) result.getIntent().getSerializableExtra("params")).get("hour_start_time"));
        RecyclerView teachers = result.findViewById(R.id.common_recycler);
        waitFor(() -> teachers.getAdapter().getItemCount() > 1); // the teacher free at 10:00 tomorrow, and the footer
        idle();
        teachers.getChildAt(0).performClick();
        SearchTeacherDetailsActivity details = follow(result, SearchTeacherDetailsActivity.class);
        waitForText(details, R.id.price, "200.00元/100.00元");
    }

    /** The profile shows the teacher's counts, price, certificates and lesson lengths; a message is checked, then sent. */
    @Test
    public void teacherProfileAndMessage() throws Exception {
        StudentMainActivity main = student("13900100030");
        section(main, R.id.bottom_recycler, 1, 1).getChildAt(0).performClick();
        SearchTeacherDetailsActivity details = follow(main, SearchTeacherDetailsActivity.class);
        waitForText(details, R.id.price, "200.00元/100.00元");
        RecyclerView certificates = details.findViewById(R.id.image_recycler);
        // The teacher has two certificate groups, and the first is titled 学历证书.
        waitFor(() -> certificates.getChildCount() == 2);
        assertEquals("学历证书", text(certificates.getChildAt(0), R.id.tv_title));
        click(details, R.id.teacher_time_popup);
        RecyclerView minutes = popup().getContentView().findViewById(R.id.mRecyclerView);
        waitFor(() -> minutes.getAdapter().getItemCount() == 2); // the lesson lengths come from the server
        popup().dismiss();

        click(details, R.id.leave_message);
        LeavingMessageActivity message = follow(details, LeavingMessageActivity.class);
        click(message, R.id.btn_send_message);
        assertEquals("请输入留言！", latestToast());
        // 501 characters are refused with a toast and the field keeps 500, so the counter reads
        // 500/500.
        type(message, R.id.edt_message, "好".repeat(501));
        assertEquals("课程介绍不能超过500字", latestToast());
        assertEquals("500/500", text(message.getWindow().getDecorView(), R.id.message_length));
        type(message, R.id.edt_message, "老师您好，想约周末的课");
        click(message, R.id.btn_send_message);
        // The screen closes once sending has succeeded, and the toast is checked after that.
        waitFor(message::isFinishing);
        assertEquals("留言成功", latestToast());
    }

    /** A certificate image opens the preview pager on that certificate's images; outside courseware it has no top bar, and a tap closes it. */
    @Test
    public void certificateImagePreview() throws Exception {
        StudentMainActivity main = student("13900100070");
        section(main, R.id.bottom_recycler, 1, 1).getChildAt(0).performClick();
        SearchTeacherDetailsActivity details = follow(main, SearchTeacherDetailsActivity.class);
        RecyclerView certificates = details.findViewById(R.id.image_recycler);
        waitFor(() -> certificates.getChildCount() == 2);
        // Each certificate row nests its own image list; its first image opens the preview.
        RecyclerView images = certificates.getChildAt(0).findViewById(R.id.recycler_certificate);
        waitFor(() -> images.getChildCount() > 0);
        images.getChildAt(0).performClick();
        PreviewImageActivity preview = follow(details, PreviewImageActivity.class);
        ViewPager pager = preview.findViewById(R.id.preview_pager);
        int count = images.getAdapter().getItemCount();
        // The pager gets exactly that list's images and starts on the first, so the counter reads
        // 1/count.
        assertEquals(count, pager.getAdapter().getCount());
        assertEquals("1/" + count, text(preview.getWindow().getDecorView(), R.id.title));
        // Outside courseware the top bar with the delete button stays hidden.
        assertEquals(View.GONE, preview.findViewById(R.id.relative_top).getVisibility());
        // The pager's pages are created later, so the test waits for a PhotoView before tapping
        // it.
        waitFor(() -> find(pager, PhotoView.class) != null);
        find(pager, PhotoView.class).performClick();
        assertTrue(preview.isFinishing());
    }

    /** The guide banner opens as a web page and shares its image; an article opens the server's page of it. */
    @Test
    public void webPagesAndSharing() throws Exception {
        StudentMainActivity main = loginAsNewStudent("13900100050");
        RecyclerView news = section(main, R.id.bottom_recycler, 2, 2);
        tap(main.getWindow().getDecorView(), "新手指南"); // the guide banner shows its word
        CommonWebActivity guide = follow(main, CommonWebActivity.class);
        String code = SPUtils.getInstance().getUserInfo().getReferral_code();
        // The guide page is the banner image's URL on the test server with the student's referral
        // code added as recode.
        assertEquals(server.getBaseUrl() + "files/banner3.png?recode=" + code,
                shadowOf((WebView) guide.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("新手指南", text(guide.getWindow().getDecorView(), R.id.title));
        click(guide, R.id.right); // 分享: the share image is fetched first
        // The share popup is shown only after the image fetch, so the wait is for a showing
        // SharePopupWindow.
        waitFor(() -> popup() instanceof SharePopupWindow && popup().isShowing());

        news.getChildAt(0).performClick();
        CommonWebActivity article = follow(main, CommonWebActivity.class);
        String page = page(article);
        // The article page is downloaded from the server and checked for its heading, date and
        // body.
        assertTrue(page, page.contains("<h3>春季钢琴考级报名开始</h3>") && page.contains("2024-03-01") && page.contains("本季考级报名截止至月底。"));
    }

    /** The filter popup: a keyword and the area wheels turned to a province, its first city and first area. */
    private static void filterAgencies(Activity agencies, String keyword, int province) {
        click(agencies, R.id.mImgRight);
        View filter = popup().getContentView();
        ((EditText) filter.findViewById(R.id.edt_search_content)).setText(keyword);
        // mImgRight opens the filter popup; edt_city opens the area wheels inside it.
        filter.findViewById(R.id.edt_city).performClick();
        NumberPicker wheel = find(filter, NumberPicker.class);
        // NumberPicker.setValue does not call the change listener, so the test calls it, letting
        // the city and area wheels follow the province.
        wheel.setValue(province);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, province);
        // The wheels' grandparent's first child is the button bar, and its third child is the
        // confirm button.
        ViewGroup bar = (ViewGroup) ((ViewGroup) wheel.getParent().getParent()).getChildAt(0);
        bar.getChildAt(2).performClick(); // 确定
        // tv_sure_find applies the keyword and area to the list.
        filter.findViewById(R.id.tv_sure_find).performClick();
    }

    /** The page the screen's WebView was told to load, as its server sends it. */
    private static String page(CommonWebActivity screen) throws Exception {
        // Robolectric's WebView only records the URL, so the page is downloaded directly and
        // decoded as UTF-8.
        URL url = new URL(shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
        return new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A tap on the page's link to the bridge's method: the WebView runs no script here, so the call the link makes is made. */
    private static void tapLink(CommonWebActivity screen, String page, String method) throws Exception {
        // Finds the first call of android.method(...) in the page, after turning &quot; back into
        // quotes so the arguments parse.
        Matcher link = Pattern.compile("android\\." + method + "\\(([^)]*)\\)").matcher(page.replace("&quot;", "\""));
        assertTrue(page, link.find());
        // The argument text is parsed as a JSON array of strings, so "7","2" becomes two Strings.
        Object[] args = JSON.parseArray("[" + link.group(1) + "]", String.class).toArray();
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        // The object registered as "android" is taken from the shadow WebView, and the method with
        // that many String parameters is called by reflection.
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.web_view)).getJavascriptInterface("android");
        TeacherDetailsInterface.class.getMethod(method, types).invoke(bridge, args);
    }

    /** Institutions narrowed by the filter popup (none found, then one) open their store page; its links open a teacher and the store's news. */
    @Test
    public void institutionsAndNews() throws Exception {
        StudentMainActivity main = student("13900100060");
        section(main, R.id.top_recycler, 1, 6).getChildAt(5).performClick();
        SearchAgencyActivity agencies = follow(main, SearchAgencyActivity.class);
        RecyclerView list = agencies.findViewById(R.id.mRecyclerView);
        // Two institutions are listed before any filter.
        waitFor(() -> list.getChildCount() == 2);
        filterAgencies(agencies, "琴行", 2); // 琴行 in 浙江省 杭州市 西湖区: none
        // An empty result shows mLinearNoData instead of rows.
        waitFor(() -> agencies.findViewById(R.id.mLinearNoData).getVisibility() == View.VISIBLE);
        filterAgencies(agencies, "琴行", 1); // 广东省 广州市 天河区
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Idles so the filtered row is bound before its name is read.
        idle();
        assertEquals("星光琴行", text(list.getChildAt(0), R.id.tv_agency_name));
        list.getChildAt(0).performClick();
        CommonWebActivity store = follow(agencies, CommonWebActivity.class);
        String page = page(store);
        assertTrue(page, page.contains("<h3>星光琴行</h3>") && page.contains("广东省广州市天河区"));

        tapLink(store, page, "store_teacherDetail"); // the piano teacher of that city
        SearchTeacherDetailsActivity details = follow(store, SearchTeacherDetailsActivity.class);
        waitForText(details, R.id.price, "200.00元/100.00元");
        // art_listMore opens the store's news list, which has one article.
        tapLink(store, page, "art_listMore");
        MoreNewsActivity more = follow(store, MoreNewsActivity.class);
        RecyclerView news = more.findViewById(R.id.common_recycler);
        waitFor(() -> news.getChildCount() == 1);
        assertEquals("春季钢琴考级报名开始", text(news.getChildAt(0), R.id.title));
        news.getChildAt(0).performClick();
        CommonWebActivity article = follow(more, CommonWebActivity.class);
        assertTrue(page(article).contains("<h3>春季钢琴考级报名开始</h3>"));
    }
}
