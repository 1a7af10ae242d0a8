/*
 * Shows a student's booked lessons over seven days as a grid of half-hour rows by seven day
 * columns, with hour labels in a side column and day headers in a RecyclerView. initView builds
 * the day headers and a fixed list of the 48 half-hour labels, then calls loadCourseTimes. The
 * response to that request replaces timeSlots with the server's row labels and turns each lesson
 * into a CourseTimeInfo with a day column and a row span. If a lesson runs past the last row,
 * timeSlots is padded, and then showTimeLabels and drawTimetable run. The previous and next
 * buttons shift the span by seven days, clear the lessons and the grid, and load again.
 */
package com.mivorix.ladderplayer.activity.student;

import android.graphics.Color;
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
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.CourseTimeDateAdapter;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.mivorix.ladderplayer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Row numbers held by CourseTimeInfo are 1-based positions in timeSlots, and day numbers 1 to 7
 * count from startDate; drawTimetable places both directly as GridLayout rows and columns.
 */
public class CourseTimeActivity extends BaseActivity {
    /**
     * 周日期;
     */
    private List<String> weekDates;
    /**
     * 显示周日期;
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds one background cell per day and row plus the lesson cards; drawTimetable only adds
     * views, so callers clear it before each reload.
     */
    @BindView(R.id.grid_layout)
    GridLayout mGridLayout;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * 周日期适配器;
     */
    private CourseTimeDateAdapter dateAdapter;
    /**
     * 课程时间列表;
     */
    private List<CourseTimeInfo> courseInfos;
    /**
     * 当前日期;
     */
    private String baseDate;
    /**
     * 本周开始结束时间
     */
    private String startDate;
    /**
     * Six days after startDate, recomputed whenever the week changes.
     */
    private String endDate;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayout;
    /**
     * Shown instead of the scroll view when a response yields no lesson that starts on a listed
     * row.
     */
    @BindView(R.id.no_course)
    RelativeLayout mNoCourse;

    /**
     * 时间:每半个小时一个;
     */
    private List<String> timeSlots;
    /**
     * The 48 labels from 00:00 to 23:30 in order, built once in initView; used to find which
     * labels follow the last server row when the grid must grow.
     */
    private List<String> halfHourSlots;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_time_student;
    }

    /**
     * 动态获取对应的时间
     */
    private void showTimeLabels() {
        // Cleared first because each response rebuilds the labels from the current timeSlots.
        mLinearLayout.removeAllViews();
        for (int i = 0; i < timeSlots.size(); i++) {
            // Only whole-hour labels get a view; a label containing "30", such as "08:30", is
            // skipped, so each view covers the two half-hour rows of its hour.
            if (!timeSlots.get(i).contains("30")) {
                TextView tv = new TextView(new ContextThemeWrapper(this, R.style.TimetableHeaderText));
                tv.setText(timeSlots.get(i));
                int height = SizeUtils.dp2px(54);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 48);
                tv.setLayoutParams(params);
                tv.setTextColor(0XFF666666);
                mLinearLayout.addView(tv);
            }
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * 从网络加载课程时间数据
     */
    private void loadCourseTimes() {
        // Only the span's first day is sent; the reply defines both the row labels and the
        // lessons.
        HashMap<String, String> params = new HashMap<>();
        params.put("starttime", startDate);
        HttpRequest.getInstance().get(Constant.STUDENT_CENTER_TIME, params, new JsonCallback<UserCourseTime>(this, true) {
            @Override
            public void onResponse(UserCourseTime response, int id) {
                super.onResponse(response, id);
                // Replaced on each response, so row indexes always refer to the labels of the
                // current reply.
                timeSlots.clear();
                UserCourseTime.DateBean date = response.getDate();
                //时间表;
                timeSlots.addAll(date.getTime());
                List<Integer> maxList = new ArrayList();
                for (int i = 0; i < response.getMembercourse().size(); i++) {
                    UserCourseTime.MembercourseBean beanList = response.getMembercourse().get(i);
                    CourseTimeInfo course = new CourseTimeInfo();
                    //开始时间;
                    String[] startTime = beanList.getCoursestarttime().split(" ");
                    //开始时间点;
                    int startSlot = findSlotIndex(startTime[1].substring(0, 5), false);

                    //开始时间点不在时间表中则跳过;
                    if (startSlot == 0) {
                        continue;
                    }

                    //日期;
                    int numberDate = getDayIndex(startTime[0]);

                    //姓名;
                    course.setName(beanList.getTruename());
                    //星期第几天;
                    course.setWeekdayIndex(numberDate);
                    //时长;
                    course.setDuration(beanList.getCourse_minute());
                    //显示颜色;
                    course.setType(beanList.getCourse_from());

                    // 计算课时并设置
                    int classPeriod = beanList.getCourse_minute() / 25;
                    course.setClassPeriod(classPeriod);

                    // 设置课程开始索引
                    course.setClassStartIndex(startSlot);
                    course.setClassEndIndex(startSlot + classPeriod - 1);
                    courseInfos.add(course);
                }
                // Checked after the loop, so if every lesson is skipped for an unknown start time,
                // the screen shows as having no lessons.
                if (courseInfos.size() == 0) {
                    mNoCourse.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                } else {
                    mNoCourse.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < courseInfos.size(); i++) {
                        // Only lessons whose last row lies past the end of the list are collected;
                        // the largest of their end rows becomes the row count.
                        if (courseInfos.get(i).getClassEndIndex() > timeSlots.size()) {
                            maxList.add(new Integer(courseInfos.get(i).getClassEndIndex()));
                        }
                    }
                    //最大时间个数;
                    int maxCount = timeSlots.size();
                    if (maxList.size() > 0) {
                        //获取最大课表时间数;
                        maxCount = Collections.max(maxList);
                        // Rows to add: for example, 20 labels and a lesson ending at row 23 give 3
                        // extra rows.
                        int gridCount = maxCount - timeSlots.size();
                        //设置开始和结束时间;
                        String startTime = timeSlots.get(0);
                        String endTime = timeSlots.get(timeSlots.size() - 1);

                        //表格时间补齐;
                        if(!startTime.equals("23:30")){
                            int endSlotIndex = 0;
                            // Keeps the last matching position in the fixed list; it stays 0 if
                            // the last label is not one of the 48.
                            for (int i = 0; i < halfHourSlots.size(); i++) {
                                if(endTime.equals(halfHourSlots.get(i))){
                                    endSlotIndex = i;
                                }
                            }

                            // For example, endTime "20:00" is index 40, and gridCount 3 gives
                            // lastSlotIndex 43, so 20:30, 21:00 and 21:30 are added.
                            int lastSlotIndex=endSlotIndex+gridCount;
                            // Here the wrap case applies: first the entries up to 23:30, then
                            // entries from 00:00 while i <= lastSlotIndex - 48.
                            if(lastSlotIndex>=halfHourSlots.size()){
                                for (int i = endSlotIndex+1; i < halfHourSlots.size(); i++) {
                                    timeSlots.add(halfHourSlots.get(i));
                                }
                                for (int i = 0; i < halfHourSlots.size(); i++) {
                                    if(i<=lastSlotIndex-halfHourSlots.size()){
                                        timeSlots.add(halfHourSlots.get(i));
                                    }
                                }

                            }else{
                                for (int i = endSlotIndex+1; i <= lastSlotIndex; i++) {
                                    timeSlots.add(halfHourSlots.get(i));
                                }
                            }

                        }else{
                            for (int i = 0; i < date.getTime().size(); i++) {
                                if (i < gridCount) {
                                    timeSlots.add(date.getTime().get(i));
                                }
                            }
                        }

                    }

                    // Labels are drawn after the padding so the side column also covers the added
                    // rows.
                    showTimeLabels();
                    Collections.sort(courseInfos);
                    drawTimetable(maxCount);
                }
            }
        });
    }

    @Override
    public void initView() {
        mTitle.setText("课程时间");
        // 周日期
        weekDates = new ArrayList<>();
        halfHourSlots = new ArrayList<String>();
        courseInfos = new ArrayList<>();
        //默认初始化;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        baseDate = sdf.format(new Date());

        startDate = baseDate.replace("/", "-");
        endDate = TimeUtils.getDate(startDate, 6);


        // Days 1 to 6 after today are labelled "weekday-MM/dd", taking the text after the first
        // slash; today is inserted at position 0 afterwards with the fixed today label instead of
        // a weekday.
        for (int i = 1; i < 7; i++) {
            String date = TimeUtils.getDate2(baseDate, i);
            //获取星期几;
            String weekend = TimeUtils.getWeekend(date, "yyyy/MM/dd");
            //获取日期;
            String day = date.substring(date.indexOf("/") + 1, date.length());
            weekDates.add(weekend + "-" + day);
        }

        weekDates.add(0, "今天" + "-" + baseDate.substring(baseDate.indexOf("/") + 1, baseDate.length()));
        // 配置时间RecyclerView
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        dateAdapter = new CourseTimeDateAdapter(weekDates);
        mRecyclerView.setAdapter(dateAdapter);

        timeSlots = new ArrayList<>();
        // Builds 00:00, 00:30 … 23:30, with a leading zero below 10, so each label has the same
        // five-character HH:mm form as the lesson times cut in loadCourseTimes.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                halfHourSlots.add("0" + i + ":00");
                halfHourSlots.add("0" + i + ":30");
            } else {
                halfHourSlots.add(i + ":00");
                halfHourSlots.add(i + ":30");
            }
        }

        // Called last because the response handler uses timeSlots, halfHourSlots and courseInfos,
        // which must already exist.
        loadCourseTimes();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }


    @OnClick({R.id.txt_back, R.id.course_time_prev_week, R.id.course_time_next_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.course_time_prev_week:
                // The span starts weekOffset*7 days from today: at offset -1 it starts seven days
                // ago. Each label is weekday-MM/dd, with no special label for today.
                weekOffset--;
                weekDates.clear();
                String date = TimeUtils.getDate2(baseDate, weekOffset * 7);
                for (int i = 0; i < 7; i++) {
                    String day = TimeUtils.getDate2(date, i);
                    String weekend = TimeUtils.getWeekend(day, "yyyy/MM/dd");
                    String week = day.substring(day.indexOf("/") + 1, day.length());
                    weekDates.add(weekend + "-" + week);
                }
                dateAdapter.notifyDataSetChanged();
                startDate = date.replace("/", "-");
                endDate = TimeUtils.getDate(startDate, 6);
                // Cleared before the request because the response appends to courseInfos and
                // drawTimetable adds views without removing old ones.
                courseInfos.clear();
                mGridLayout.removeAllViews();
                loadCourseTimes();
                break;

            case R.id.course_time_next_week:
                // Same steps as the previous-week case, with the offset increased instead.
                weekOffset++;
                weekDates.clear();
                String weekStartDate = TimeUtils.getDate2(baseDate, weekOffset * 7);
                for (int i = 0; i < 7; i++) {
                    String day = TimeUtils.getDate2(weekStartDate, i);
                    String weekend = TimeUtils.getWeekend(day, "yyyy/MM/dd");
                    String week = day.substring(day.indexOf("/") + 1, day.length());
                    weekDates.add(weekend + "-" + week);
                }
                dateAdapter.notifyDataSetChanged();
                startDate = weekStartDate.replace("/", "-");
                endDate = TimeUtils.getDate(startDate, 6);
                courseInfos.clear();
                mGridLayout.removeAllViews();
                loadCourseTimes();
                break;
        }
    }

    /**
     * Number of seven-day steps away from today; 0 is the span that starts today.
     */
    int weekOffset;

    /**
     * @param courseDate 课程日期;
     */
    private int getDayIndex(String courseDate) {
        // A lesson dated outside the seven days gets a column below 1 or above 7, which
        // drawTimetable never matches, so it is not drawn.
        int sub = TimeUtils.daysBetween(startDate, courseDate);
        int number = sub + 1;
        return number;
    }

    /**
     * 根据时间点找到对应的索引位置
     *
     * @param time        需要找的时间点
     * @param returnIndex true: 返回索引位置; false: 返回第几排
     */
    private int findSlotIndex(String time, boolean returnIndex) {
        // A match stops the loop with its index, and each miss sets -1. With no match the result
        // is -1, or 0 as a row; with an empty list the index stays 0, giving row 1. For example,
        // "08:00" at position 4 returns 4 as an index and 5 as a row.
        int index = 0;
        for (int i = 0; i < timeSlots.size(); i++) {
            if (time.equals(timeSlots.get(i))) {
                index = i;
                break;
            }
            index = -1;
        }
        if (returnIndex) {
            return index;
        }
        return index + 1;
    }

    /**
     * Row height in dp. The side labels use 54 dp per hour, which equals two 24 dp rows plus their
     * two 3 dp bottom margins, so the labels line up with the grid.
     */
    private int cellHeight = 24;

    private void drawTimetable(int maxHeight) {
        // 绘制背景单元格
        for (int day = 1; day <= 7; day++) {
            // Fills maxHeight rows in each of columns 1 to 7; this method puts no views in column
            // 0.
            for (int slot = 1; slot <= maxHeight; slot++) {
                TextView cell = new TextView(this);
                GridLayout.Spec rowSpec = GridLayout.spec(slot - 1, 1);
                GridLayout.Spec colSpec = GridLayout.spec(day, 1, 1f);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
                // A width of 0 with a column weight of 1 makes the seven columns share the width
                // equally.
                params.width = 0;  // 设置权重布局
                params.height = SizeUtils.dp2px(cellHeight);
                params.setGravity(Gravity.FILL);
                // The 3 dp right and bottom margins form the gaps that the card height and the
                // scroll offset add back in.
                params.setMargins(0, 0, SizeUtils.dp2px(3), SizeUtils.dp2px(3));
                cell.setBackground(getResources().getDrawable(R.drawable.course_cell_bg));
                mGridLayout.addView(cell, params);
            }
        }

        // 遍历绘制课程卡片
        for (int day = 1; day <= 7; day++) {
            for (int slot = 1; slot <= maxHeight; slot++) {

                for (int n = 0; n < courseInfos.size(); n++) {
                    // Each lesson is drawn once, at its day column and start row; all lessons are
                    // scanned for each of the 7*maxHeight cells.
                    if (courseInfos.get(n).getWeekdayIndex() == day && courseInfos.get(n).getClassStartIndex() == slot) {
                        CourseTimeInfo course = courseInfos.get(n);

                        CardView cardView = new CardView(new ContextThemeWrapper(this, null));
                        cardView.setElevation(0);
                        cardView.setRadius(2);
                        cardView.setBackground(getResources().getDrawable(R.drawable.course_cell_bg));
                        cardView.setSelected(true);

                        //课程内容;
                        TextView courseCell = new TextView(new ContextThemeWrapper(this, null));
                        courseCell.setText(course.getName());
                        courseCell.setTextColor(Color.WHITE);
                        courseCell.setTextSize(11);
                        courseCell.setGravity(Gravity.CENTER);
                        int duration = course.getDuration();
                        // 按每5分钟的高度计算卡片高度,并加上跨行的间距
                        int cardHeight = SizeUtils.dp2px(cellHeight) / (30 / 5) * (duration / 5) + SizeUtils.dp2px(3) * (course.getClassPeriod() - 1);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                cardHeight, Gravity.TOP
                        );
                        courseCell.setLayoutParams(params);
                        int courseType = course.getType();
                        // Types 1, 2 and 3 pick a colored background; any other type leaves the
                        // text view with no background.
                        if (courseType == 1) {
                            courseCell.setBackground(getResources().getDrawable(R.drawable.course_cell_type1));
                        } else if (courseType == 3) {
                            courseCell.setBackground(getResources().getDrawable(R.drawable.course_cell_type3));
                        } else if (courseType == 2) {
                            courseCell.setBackground(getResources().getDrawable(R.drawable.course_cell_type2));
                        }

                        //行列位置;
                        GridLayout.Spec rowSpan = GridLayout.spec(slot - 1, course.getClassPeriod());
                        GridLayout.Spec colSpan = GridLayout.spec(day, 1.0f); // 每个单元格占用 1 列
                        GridLayout.LayoutParams gridParams = new GridLayout.LayoutParams(rowSpan, colSpan);
                        gridParams.setMargins(0, 0, SizeUtils.dp2px(3), SizeUtils.dp2px(3));
                        gridParams.setGravity(Gravity.FILL);
                        gridParams.width = 0;  // 设置权重布局
                        gridParams.height = 0;  // 设置权重布局
                        // 将单元格加入GridLayout中
                        if (courseType != 4) {
                            cardView.addView(courseCell);
                            mGridLayout.addView(cardView, gridParams);
                        } else {
                            mGridLayout.addView(courseCell, gridParams);
                        }

                        cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.showShort(CourseTimeActivity.this, "请到课程表取消");
                            }
                        });
                    }
                }
            }
        }

        // 设置滚动视图滚动
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                int slotIndex = findSlotIndex("08:00", true);
                if (slotIndex != -1) {
                    mScrollView.smoothScrollTo(0, SizeUtils.dp2px(cellHeight + 3) * slotIndex);
                }
            }
        });
    }
}
