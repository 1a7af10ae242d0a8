/*
 * Shows a teacher's schedule for one seven-day span as a grid: a date header row, a left column of
 * hour labels, and half-hour cells for each day. initView builds the date labels and the 48
 * standard half-hour slots, then calls loadCourseTime for the week starting at startDate. The
 * response callback turns open slots and booked lessons into CourseTimeInfo entries, may extend
 * timeSlots so late lessons fit, and then calls fillTimeLabels and buildGrid. The week buttons
 * shift weekOffset, clear courseInfos and the grid, and reload. Long-pressing an open slot asks
 * for confirmation and posts a cancel request.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.CourseTimeInfo;
import com.mivorix.ladderplayer.Entity.UserCourseTime;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.CourseTimeDateAdapter;
import com.mivorix.ladderplayer.common.OnClickViewHierarchyListener;
import com.mivorix.ladderplayer.common.OnDialogClick;
import com.mivorix.ladderplayer.ui.dialog.DedicineMoversDialog;
import com.mivorix.ladderplayer.ui.dialog.GuideViewDialog;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MyCourseTimeActivity extends BaseActivity {

    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.line_horizontal)
    LinearLayout mLinearLayout;
    @BindView(R.id.no_course)
    RelativeLayout mNoCourse;
    @BindView(R.id.grid_date)
    RecyclerView mRecyclerView;
    @BindView(R.id.grid_time)
    GridLayout mGridLayout;

    // 一周七天的日期标签
    private List<String> weekDateLabels;
    /**
     * Filled by the response callback from both open slots and booked lessons; the callback only
     * appends, so the week buttons clear it before each reload.
     */
    private List<CourseTimeInfo> courseInfos;//所有课程数据
    private CourseTimeDateAdapter dateAdapter;
    /**
     * Kept with slashes because TimeUtils.getDate2 and getWeekend are called with the yyyy/MM/dd
     * form; startDate is the same date with dashes.
     */
    private String baseDate; // 基准日期（今天）
    /**
     * First day of the shown week in dash form; it is sent as starttime and serves as column 1 in
     * getWeekdayIndex2.
     */
    private String startDate;
    private String endDate;
    /**
     * Row labels in display order. The server's list replaces it on each response, and it may then
     * be extended; row positions and getTimeIndex both index into it.
     */
    private List<String> timeSlots; // 当前显示的时间段
    /**
     * 48 entries from 00:00 to 23:30, used to locate the server's last slot and to pick the slots
     * appended after it.
     */
    private List<String> standardTimeSlots; // 全天每半小时的时间段

    /**
     * Multiplied by 7 and added to baseDate to get the first day of the shown week.
     */
    int weekOffset; // 周偏移量（0=本周，-1=上周，1=下周）
    /**
     * With the 3dp bottom margin each row takes 27dp, which is why hour labels are 54dp tall and
     * why the scroll offset uses cellHeight plus 3dp per row.
     */
    private int cellHeight = 24; // 每个时间格子的高度（单位：dp）

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_time;
    }

    @Override
    public void loadData() {

    }

    //填充左侧时间轴，只显示整点
    private void fillTimeLabels() {
        // Cleared first because each response rebuilds the labels from a possibly different
        // timeSlots list.
        mLinearLayout.removeAllViews();
        for (int i = 0; i < timeSlots.size(); i++) {
            // Only full-hour slots get a label, and each label spans its own row plus the
            // following half-hour row.
            if (!timeSlots.get(i).contains("30")) {
                TextView textView;
                textView = new TextView(new ContextThemeWrapper(this, R.style.courseTime));
                textView.setText(timeSlots.get(i));
                // 54dp equals two rows of 24dp cells plus their two 3dp margins, so labels stay
                // aligned with the grid.
                int textHeight = SizeUtils.dp2px((float) 54);
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        textHeight, 48));
                textView.setTextColor(0XFF666666);
                mLinearLayout.addView(textView);
            }
        }
    }

    /**
     * Requests the schedule for the week starting at startDate; all list building and drawing
     * happen in the callback, so the grid is rebuilt only once data arrives.
     */
    private void loadCourseTime() {
        HashMap<String, String> params = new HashMap<>();
        params.put("starttime", startDate);
        HttpRequest.getInstance().get(Constant.TEACHER_CENTER_TIME, params, new JsonCallback<UserCourseTime>(this, true) {
            @Override
            public void onResponse(UserCourseTime courseTime, int code) {
                super.onResponse(courseTime, code);
                // The server's slot list replaces the old one, and every index lookup later in
                // this callback depends on it.
                timeSlots.clear();
                UserCourseTime.DateBean dateBean = courseTime.getDate();
                timeSlots.addAll(dateBean.getTime());
                int maxIndex = 0;
                for (int i = 0; i < courseTime.getCourse().size(); i++) {
                    UserCourseTime.CourseBean course = courseTime.getCourse().get(i);
                    // Each time_subscribe entry is a published open slot on free_date; it becomes
                    // a type 4 entry of one 25-minute period.
                    if (course.getTime_subscribe().size() != 0) {
                        for (int j = 0; j < course.getTime_subscribe().size(); j++) {
                            CourseTimeInfo courseInfo = new CourseTimeInfo();
                            // The column is the number of days from startDate plus one, so the
                            // week's first day lands in column 1.
                            int weekIndex = getWeekdayIndex2(course.getFree_date());
                            courseInfo.setWeekdayIndex(weekIndex);
                            courseInfo.setDuration(25);
                            courseInfo.setClassPeriod(1);
                            courseInfo.setType(4);
                            courseInfo.setDate(course.getFree_date());
                            String startTime = course.getTime_subscribe().get(j).getStart_time();
                            courseInfo.setStartTime(startTime);
                            // Cuts at the last colon, e.g. 09:30:00 gives 09:30, so that it
                            // matches the HH:mm entries in timeSlots.
                            String startIndex = startTime.substring(0, startTime.lastIndexOf(":"));
                            // One-based row index; a time that is not in timeSlots gives 0.
                            int timeIndex = getTimeIndex(startIndex, false);
                            courseInfo.setClassStartIndex(timeIndex);
                            courseInfos.add(courseInfo);
                        }
                    }
                }

                // Collects the end rows of entries that reach past the last slot.
                List<Integer> dataList = new ArrayList<>();
                //已预约的课程
                for (int i = 0; i < courseTime.getMembercourse().size(); i++) {
                    UserCourseTime.MembercourseBean course = courseTime.getMembercourse().get(i);

                    CourseTimeInfo courseInfo = new CourseTimeInfo();
                    // Splits the start timestamp on the space into date and time, then keeps the
                    // first five characters of the time, e.g. 09:30:15 gives 09:30.
                    String[] startTimeArr = course.getCoursestarttime().split(" ");
                    String startTime = startTimeArr[1].substring(0, 5);
                    int startTimeIndex = getTimeIndex(startTime, false);

                    // getTimeIndex returns 0 here for a start time that is not in timeSlots, so
                    // such lessons are left out of the grid.
                    if (startTimeIndex != 0) {
                        int weekIndex = getWeekdayIndex2(startTimeArr[0]);
                        courseInfo.setName(course.getUsername());
                        courseInfo.setWeekdayIndex(weekIndex);
                        courseInfo.setDuration(course.getCourse_minute());
                        courseInfo.setType(course.getCourse_from());
                        // Length in whole 25-minute periods: a 50-minute lesson gives 2, so a
                        // start at row 5 ends at row 6; 40 minutes gives 1.
                        int periodCount = course.getCourse_minute() / 25;
                        courseInfo.setClassPeriod(periodCount);
                        courseInfo.setClassStartIndex(startTimeIndex);
                        courseInfo.setClassEndIndex(startTimeIndex + periodCount - 1);
                        courseInfos.add(courseInfo);
                    }
                }

                // With no entries, the empty-state view replaces the scroll view and no grid is
                // built.
                if (courseInfos.size() == 0) {
                    mNoCourse.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                } else {
                    mNoCourse.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < courseInfos.size(); i++) {
                        int end = courseInfos.get(i).getClassEndIndex();
                        // Only entries ending past the last row count; an end index equal to the
                        // size already fits.
                        if (end > timeSlots.size()) {
                            dataList.add(new Integer(courseInfos.get(i).getClassEndIndex()));
                        }
                    }
                    // The default row count is the slot count; it grows to the largest end index
                    // when any entry overruns.
                    maxIndex = timeSlots.size();
                    if (dataList.size() > 0) {
                        maxIndex = Collections.max(dataList);
                        // difference is the number of missing rows. Example: slots run from 08:00
                        // to 21:30 (28 rows, with 21:30 at standard index 43) and a lesson ends at
                        // row 31, so difference is 3, indexMax is 46, and 22:00, 22:30 and 23:00
                        // are appended.
                        int difference = maxIndex - timeSlots.size();
                        String start = timeSlots.get(0);
                        String end = timeSlots.get(timeSlots.size() - 1);
                        // Unless the list starts at 23:30, missing rows are taken from the
                        // standard day after the last shown slot; otherwise the first difference
                        // entries of the server list are appended again.
                        if (!start.equals("23:30")) {
                            int index = 0;
                            // If the last shown slot is not found, index stays 0 and the appended
                            // slots start at 00:30.
                            for (int i = 0; i < standardTimeSlots.size(); i++) {
                                if (end.equals(standardTimeSlots.get(i))) {
                                    index = i;
                                }
                            }
                            int indexMax = difference + index;
                            // Past 23:30 the extension wraps into the next day: a last slot of
                            // 23:00 (index 46) with difference 3 gives indexMax 49, which appends
                            // 23:30, then 00:00 and 00:30.
                            if (indexMax >= standardTimeSlots.size()) {
                                for (int i = index + 1; i < standardTimeSlots.size(); i++) {
                                    timeSlots.add(standardTimeSlots.get(i));
                                }
                                // Adds the wrapped part, standard slots 0 up to and including indexMax - 48.
                                for (int i = 0; i < standardTimeSlots.size(); i++) {
                                    if (i <= indexMax - standardTimeSlots.size()) {
                                        timeSlots.add(standardTimeSlots.get(i));
                                    }
                                }
                            } else {
                                for (int i = index + 1; i <= indexMax; i++) {
                                    timeSlots.add(standardTimeSlots.get(i));
                                }
                            }
                        } else {
                            for (int i = 0; i < dateBean.getTime().size(); i++) {
                                if (i < difference) {
                                    timeSlots.add(dateBean.getTime().get(i));
                                }
                            }
                        }
                    }

                    // Labels are drawn after the extension so the added rows get hour labels too.
                    fillTimeLabels();

                    // Sorted with CourseTimeInfo's own ordering before buildGrid places the
                    // entries.
                    Collections.sort(courseInfos);
                    buildGrid(maxIndex);
                }
            }
        });
    }

    /**
     * 长按取消开放时段的引导
     */
    private void showGuideDialog() {
        // Child 33 counts in buildGrid's insertion order, day by day and then row by row, so
        // buildGrid must already have run; with 34 or more rows this is day 1's 34th row.
        View view = mGridLayout.getChildAt(33);
        // The guide is built only while the 'courseHorizontalCancel' flag in the 'onceProperty'
        // preferences is false; put hands the dialog that same key with true.
        boolean courseVertical = SPUtils.getInstance("onceProperty").getBoolean("courseHorizontalCancel");
        if (!courseVertical) {
            GuideViewDialog guideViewDialog = new GuideViewDialog(view, activity, R.layout.course_horizontal_cancel, R.id.course_horizontal_iv);
            guideViewDialog.setHierarchyListener(new OnClickViewHierarchyListener() {
                @Override
                public void onClickView(View hierarchyView) {

                }
            });
            guideViewDialog.put("courseHorizontalCancel", true);
            guideViewDialog.setTitleTxt(Html.fromHtml("开放时段未被预约可<font color=\"#F65F46\">长按</font>取消哦"));
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }

    @Override
    public void initView() {
        mTitle.setText("课程时间");
        weekDateLabels = new ArrayList<>();
        standardTimeSlots = new ArrayList<>();
        courseInfos = new ArrayList<>();
        // Today's date; all week navigation is offset from it, not from the week currently shown.
        baseDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date());

        startDate = baseDate.replace("/", "-");
        endDate = TimeUtils.getDate(startDate, 6);
        // Days 1 to 6 are labelled by weekday, and today is inserted at position 0 afterwards,
        // giving one label for each of the seven header columns.
        for (int day = 1; day < 7; day++) {
            String date = TimeUtils.getDate2(baseDate, day);
            String week = TimeUtils.getWeekend(date, "yyyy/MM/dd");
            // Keeps the month/day part after the first slash.
            String monthDay = date.substring(date.indexOf("/") + 1, date.length());
            weekDateLabels.add(week + "-" + monthDay);
        }
        weekDateLabels.add(0, "今天" + "-" + baseDate.substring(baseDate.indexOf("/") + 1, baseDate.length()));

        // Seven columns match the seven day columns of the grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        dateAdapter = new CourseTimeDateAdapter(weekDateLabels);
        mRecyclerView.setAdapter(dateAdapter);

        // Must exist before loadCourseTime, whose callback clears and refills it.
        timeSlots = new ArrayList<>();
        // Zero-pads the hours to build 00:00, 00:30 through 23:30, so these strings compare equal
        // to the HH:mm slot labels.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                standardTimeSlots.add("0" + i + ":00");
                standardTimeSlots.add("0" + i + ":30");
            } else {
                standardTimeSlots.add(i + ":00");
                standardTimeSlots.add(i + ":30");
            }
        }
        loadCourseTime();
    }

    @OnClick({R.id.left_back, R.id.ct_front, R.id.ct_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back://返回
                finish();
                break;
            case R.id.ct_front:
                // Each press moves the shown week back by 7 days from baseDate, and all seven
                // labels are rebuilt from that start day.
                weekOffset--;
                weekDateLabels.clear();
                String dateFront = TimeUtils.getDate2(baseDate, weekOffset * 7);
                for (int day = 0; day < 7; day++) {
                    String date = TimeUtils.getDate2(dateFront, day);
                    String week = TimeUtils.getWeekend(date, "yyyy/MM/dd");
                    String monthDay = date.substring(date.indexOf("/") + 1, date.length());
                    weekDateLabels.add(week + "-" + monthDay);
                }
                dateAdapter.notifyDataSetChanged();
                startDate = dateFront.replace("/", "-");
                endDate = TimeUtils.getDate(startDate, 6);
                // Old entries and cells are removed before the reload because the response
                // callback only appends to courseInfos and to the grid.
                courseInfos.clear();
                mGridLayout.removeAllViews();
                loadCourseTime();
                break;
            case R.id.ct_back:
                // Same steps as the previous-week case, with the offset moved forward.
                weekOffset++;
                weekDateLabels.clear();
                String dateBack = TimeUtils.getDate2(baseDate, weekOffset * 7);
                for (int day = 0; day < 7; day++) {
                    String date = TimeUtils.getDate2(dateBack, day);
                    String week = TimeUtils.getWeekend(date, "yyyy/MM/dd");
                    String monthDay = date.substring(date.indexOf("/") + 1, date.length());
                    weekDateLabels.add(week + "-" + monthDay);
                }
                dateAdapter.notifyDataSetChanged();
                startDate = dateBack.replace("/", "-");
                endDate = TimeUtils.getDate(startDate, 6);
                courseInfos.clear();
                mGridLayout.removeAllViews();
                loadCourseTime();
                break;
        }
    }

    /**
     * Adds a background cell for every day column 1 to 7 and row 0 to maxIndex-1, then overlays
     * each entry at its start cell; column 0 gets no views here.
     */
    private void buildGrid(int maxIndex) {
        for (int day = 1; day <= 7; day++) {
            for (int half = 1; half <= maxIndex; half++) {
                TextView view = new TextView(this);
                GridLayout.Spec rowSpec = GridLayout.spec(half - 1, 1);
                GridLayout.Spec colSpec = GridLayout.spec(day, 1, 1.0f);
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, colSpec);
                // Zero width with weight 1 shares the row width evenly among the seven day
                // columns.
                layoutParams.width = 0;
                layoutParams.height = SizeUtils.dp2px((float) cellHeight);
                layoutParams.setGravity(Gravity.FILL);
                layoutParams.setMargins(0, 0, SizeUtils.dp2px((float) 3), SizeUtils.dp2px((float) 3));
                view.setBackground(getResources().getDrawable(R.drawable.course_blue_bg));
                mGridLayout.addView(view, layoutParams);
            }
        }

        for (int day = 1; day <= 7; day++) {
            for (int half = 1; half <= maxIndex; half++) {
                for (int j = 0; j < courseInfos.size(); j++) {
                    // Entries are matched on their one-based start row, hence row half - 1 in the
                    // specs.
                    if (courseInfos.get(j).getWeekdayIndex() == day && courseInfos.get(j).getClassStartIndex() == half) {
                        // 创建课程卡片
                        final CourseTimeInfo info = courseInfos.get(j);
                        CardView cardView = new CardView(new ContextThemeWrapper(this, null));
                        cardView.setElevation(0);
                        cardView.setRadius(2);
                        cardView.setBackground(getResources().getDrawable(R.drawable.course_blue_bg));
                        cardView.setSelected(true);
                        final TextView textView = new TextView(new ContextThemeWrapper(this, null));
                        textView.setText(info.getName());
                        textView.setTextColor(Color.WHITE);
                        textView.setTextSize(11);
                        textView.setGravity(Gravity.CENTER);
                        int duration = info.getDuration();
                        // Height scales with minutes: dp2px(24)/6 pixels per 5 minutes, plus one
                        // 3dp gap for each extra period. If dp2px(24) is 48 and dp2px(3) is 6, 25
                        // minutes gives 8*5 = 40px and 50 minutes gives 8*10 + 6 = 86px.
                        int height = SizeUtils.dp2px((float) cellHeight) / 6 * (duration / 5) + SizeUtils.dp2px((float) 3) * (info.getClassPeriod() - 1);
                        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP);
                        textView.setLayoutParams(textParams);

                        // 4=已开放的空闲时段，可长按取消
                        switch (info.getType()) {
                            // Types 1, 2 and 3 only choose the text background colour; type 4
                            // clears the text, marks the view selected and accepts a long press to
                            // cancel.
                            case 1:
                                textView.setBackground(getResources().getDrawable(R.drawable.course_yellow_bg));
                                break;
                            case 3:
                                textView.setBackground(getResources().getDrawable(R.drawable.course_purple_bg));
                                break;
                            case 2:
                                textView.setBackground(getResources().getDrawable(R.drawable.course_green_bg));
                                break;
                            case 4:
                                textView.setBackground(getResources().getDrawable(R.drawable.course_blue_bg));
                                textView.setText("");
                                textView.setSelected(true);
                                textView.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showCancelDialog(textView, info);
                                        // Returning false leaves the long press unconsumed.
                                        return false;
                                    }
                                });
                                break;
                        }

                        // 设置课程卡片位置
                        GridLayout.Spec rowSpec = GridLayout.spec(half - 1, info.getClassPeriod());
                        // The entry spans classPeriod rows from its start row in the same weighted
                        // day column.
                        GridLayout.Spec colSpec = GridLayout.spec(day, 1f);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
                        params.setMargins(0, 0, SizeUtils.dp2px((float) 3), SizeUtils.dp2px((float) 3));
                        params.setGravity(Gravity.FILL);
                        params.width = 0;
                        // Zero width and height with FILL gravity make the entry take the size of
                        // the rows and column it spans.
                        params.height = 0;

                        // Open slots are added to the grid directly so the long press reaches the
                        // text view; other entries are wrapped in the card, whose click shows a
                        // toast.
                        if (info.getType() != 4) {
                            cardView.addView(textView);
                            mGridLayout.addView(cardView, params);
                        } else {
                            mGridLayout.addView(textView, params);
                        }
                        // 添加课程点击事件
                        cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.showShort(MyCourseTimeActivity.this, "请到课程表取消");
                            }
                        });
                    }
                }
            }
        }
        // Posted so it runs after layout. It scrolls the 08:00 row to the top, each row being
        // cellHeight plus 3dp tall, and does nothing when 08:00 is not in timeSlots.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (getTimeIndex("08:00", true) == -1) {
                    return;
                }
                mScrollView.smoothScrollTo(0, (SizeUtils.dp2px((float) cellHeight) + SizeUtils.dp2px((float) 3)) * getTimeIndex("08:00", true));

            }
        });

        // Posted to the content view so the guide is created after the grid cells exist.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                MyCourseTimeActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        showGuideDialog();
                    }
                });
            }
        });
    }

    /**
     * Day difference from startDate plus one: startDate itself gives 1, and six days later gives
     * 7.
     */
    private int getWeekdayIndex2(String date) {
        return TimeUtils.daysBetween(startDate, date) + 1;
    }

    // 查找时间所在的行索引，isZero 为 true 时从0开始，否则从1开始
    private int getTimeIndex(String time, boolean isZero) {
        // index becomes -1 on each mismatch and is kept at the first match, where the loop stops;
        // a missing time returns -1, or 0 in one-based mode.
        int index = 0;
        for (int i = 0; i < timeSlots.size(); i++) {
            if (time.equals(timeSlots.get(i))) {
                index = i;
                break;
            } else {
                index = -1;
            }
        }
        if (isZero) {
            return index;
        } else {
            return index + 1;
        }
    }

    /**
     * On confirm, the entry's date and start time are passed to cancelTeacherTime; in this class
     * both are set only on open-slot entries.
     */
    private void showCancelDialog(final TextView textView, final CourseTimeInfo info) {

        DedicineMoversDialog dialog = new DedicineMoversDialog(this);
        dialog.setDialogTitle("确定取消已发布的时间吗？");
        dialog.setContent("取消后可以重新再发布哦～");
        dialog.setCancel("暂不");
        dialog.setSure("确定");
        //弹框点击事件
        dialog.setOnDialogClick(new OnDialogClick() {
            @Override
            public void onSure() {//确认
                String date = info.getDate();
                String startTime = info.getStartTime();
                cancelTeacherTime(date, startTime, textView);
            }

            @Override
            public void onCancel() {//取消

            }
        });
        dialog.show();
    }

    /**
     * Posts the day and time. Any non-empty response counts as success and clears the selected
     * state that was set when the open slot was drawn.
     */
    private void cancelTeacherTime(String day, String time, final TextView textView) {
        HashMap<String, String> params = new HashMap<>();
        params.put("day", day);
        params.put("time", time);
        HttpRequest.getInstance().post(Constant.CANCEL_TEACHER_TIME, params, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int code) {
                super.onResponse(response, code);
                if (!TextUtils.isEmpty(response)) {
                    ToastUtils.showShort(MyCourseTimeActivity.this, "取消成功");
                    textView.setSelected(false);
                }
            }
        });
    }
}
