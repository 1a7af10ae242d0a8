/*
 * Shows a teacher's bookable times as a grid of dates by time slots, lets the student pick blocks
 * as long as the lesson, and checks the picks with the server before opening payment.
 * loadRecentTime fetches the dates, slot times and free slots; the first response builds the date
 * headers and time column, and markCourses turns each future free slot into a CourseTimeInfo that
 * buildGrid lays out as a tappable cell. Tapping a cell runs selectTimeBlock, which checks that
 * enough free slots follow, overlays a card spanning them and records the pick in mCourseTimes and
 * selectedViews. The subscribe button serializes mCourseTimes for checkConflicts, which either
 * opens AppointmentPayActivity or shows a conflict dialog.
 */
package com.mivorix.ladderplayer.activity.student;

import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.CourseTimeInfo;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.Entity.Times;
import com.mivorix.ladderplayer.Entity.UserCourseTime;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.ui.dialog.CourseTimeCheckPopup;
import com.mivorix.ladderplayer.ui.dialog.CourseTimeConflictDialog;
import com.mivorix.ladderplayer.ui.view.SyncHorizontalScrollView;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The grid uses 1-based indexes: date column 1 is the first day and slot 1 is the first entry of
 * timeSlots, so a cell's GridLayout row is its slot index minus one.
 */
public class ChooiceCourseActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.txt_subscribe)
    TextView mSubscribe;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.gridLayout)
    GridLayout mGridLayout;
    @BindView(R.id.gridLayout_time)
    GridLayout mGridLayoutTime;
    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayout;
    @BindView(R.id.no_course)
    RelativeLayout mNoCourse;
    @BindView(R.id.linear_course)
    LinearLayout mLinearCourse;
    @BindView(R.id.txt_tips)
    TextView mTxtTips;
    @BindView(R.id.horizontalScrollView)
    SyncHorizontalScrollView mHorizontalScrollView;
    @BindView(R.id.scrollView_time)
    SyncHorizontalScrollView mTimeScrollView;

    // 根据 App 展示的时间，存出日期和上课时分
    private List<String> dateLabels;
    /**
     * Start times of the grid rows in server order; filled from the first response only, then used
     * for the time column and to map a start time to its row.
     */
    private List<String> timeSlots;
    /**
     * Free slots from the server, one per bookable start, sorted before buildGrid walks them; a
     * refresh clears it.
     */
    private List<CourseTimeInfo> courseTimes;
    /**
     * Maps a date column to that column's current picks, keyed by 1-based start slot and holding
     * the card view; a column gets an entry only after its first pick.
     */
    private Map<Integer, Map<Integer, View>> selectedViews;
    private String teacherId;
    /**
     * Height of one slot row in dp; each row also has a 3 dp bottom margin, so rows repeat every
     * 27 dp, which the scroll offset and the selection height rely on.
     */
    private int rowHeight = 24;
    private String startDate; // 页面进入时候，显示的第一天。下上日均以此与它的 间隔
    /**
     * Course entries from the last response, replaced on each load.
     */
    private List<UserCourseTime.CourseBean> courses;
    /**
     * Lesson length in minutes; divided by 25 it gives the number of slots one booking covers,
     * e.g. 50 gives 2.
     */
    private int courseMinutes = 0;
    /**
     * Blocks the student has picked, in tap order; the subscribe button sends exactly these.
     */
    private List<CourseTimeInfo> mCourseTimes = new ArrayList<>();
    private int selectIndex = 0;

    @Override
    public void initView() {
        // 设置title
        mTitle.setText(getIntent().getExtras().getString("name"));

        dateLabels = new ArrayList<>();
        courseTimes = new ArrayList<>();// 课程
        selectedViews = new HashMap<>(); // 选中的标示
        courses = new ArrayList<>();
        timeSlots = new ArrayList<>(); // 时间 hh:mm

        // The extra must be digits followed only by the minutes suffix, e.g. "50分钟" gives 50;
        // anything else makes parseInt throw.
        courseMinutes = Integer.parseInt(getIntent().getExtras().getString("times").replace("分钟", ""));
        teacherId = getIntent().getExtras().getString("teacher_id");
        loadRecentTime(teacherId);

        mHorizontalScrollView.setScrollView(mTimeScrollView);
        mTimeScrollView.setScrollView(mHorizontalScrollView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing selectedViews drops the picked card views held per column.
        mGridLayout.removeAllViews();
        selectedViews.clear();
    }

    // 更新UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Refresh clears the grid, the date headers, the selections and the date and free-slot
        // lists so they are rebuilt. timeSlots and the time column stay, since they load only while empty.
        if (event.getContent().equals("refresh")) {
            mGridLayout.removeAllViews();
            mGridLayoutTime.removeAllViews();
            selectedViews.clear();
            mCourseTimes.clear();
            courseTimes.clear();
            dateLabels.clear();
            loadRecentTime(teacherId);
        } else if (event.getContent().equals("success")) {
            finish();
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chooice_course;
    }

    @OnClick({R.id.txt_back, R.id.txt_subscribe, R.id.v_subscribe, R.id.v_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
            case R.id.v_back:
                finish();
                break;

            case R.id.txt_subscribe:
            case R.id.v_subscribe:
                if (mCourseTimes.size() == 0) {
                    ToastUtils.showShort(this, "请先选择时间");
                } else {
                    // Each pick becomes a Times entry with its date, its start time and the full
                    // lesson length as a string.
                    List<Times> times = new ArrayList<>();
                    for (int i = 0; i < mCourseTimes.size(); i++) {
                        CourseTimeInfo courseTimeInfo = mCourseTimes.get(i);
                        Times timef = new Times();
                        timef.setDate(courseTimeInfo.getDate());
                        timef.setCourse_minute(courseTimeInfo.getDuration() + "");
                        timef.setStart_time(courseTimeInfo.getStartTime());

                        times.add(timef);
                    }
                    // The popup is shown and dismissed by checkConflicts' request callbacks, not
                    // here.
                    CourseTimeCheckPopup popup = new CourseTimeCheckPopup(this);
                    checkConflicts(new Gson().toJson(times), popup);

                }
                break;
        }
    }

    /**
     * Adds one to the day count from startDate, so a slot on startDate lands in column 1, the
     * first column buildGrid fills, and the next day in column 2; startDate is set only in the
     * load response, so this must run after it.
     */
    private int daysFromStart(String dateSrtr) {
        return TimeUtils.daysBetween(startDate, dateSrtr) + 1;
    }

    // 获取课程、日期、上课时常
    private void loadRecentTime(String teacherId) {
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("teacher_id", teacherId);

        HttpRequest.getInstance().post(Constant.GET_TEACHER_RECENT_TIME, parameterMap,
                new JsonCallback<UserCourseTime>(this, true) {

                    @Override
                    public void onResponse(UserCourseTime bean, int id) {
                        super.onResponse(bean, id);
                        UserCourseTime.DateBean countDatebean = bean.getDate();
                        String nowDate = countDatebean.getToday();
                        // countDay is the day count from today to the week date; buildDateLabels
                        // makes that many labels, today included, and 0 or 1 gives only today's
                        // label.
                        int countDay = TimeUtils.daysBetween(nowDate, countDatebean.getWeek());

                        if (dateLabels.size() == 0) {
                            buildDateLabels(countDay, nowDate);
                        }
                        // Only the first ten characters of today are kept for daysFromStart, and
                        // they must be set before markCourses runs below.
                        startDate = nowDate.substring(0, 10);
                        nowDate = countDatebean.getToday();
                        if (null != countDatebean) {
                            if (timeSlots.size() == 0) {
                                timeSlots.addAll(countDatebean.getTime());
                                addTimeLabels();
                            }
                        }
                        courses.clear();
                        if (bean.getCourse().size() == 0) {
                            mNoCourse.setVisibility(View.VISIBLE);
                            mTxtTips.setText("老师还未发布过课程哦");
                            mLinearCourse.setVisibility(View.GONE);
                        } else {
                            courses.addAll(bean.getCourse());
                            // The full today value, not the trimmed startDate, is passed so
                            // markCourses can drop slots that started earlier today.
                            ChooiceCourseActivity.this.markCourses(nowDate, courses);
                        }

                    }
                });

    }

    /**
     * Builds one label per shown day as the getWeekend text and the month/day joined by a dash,
     * which addDateHeaders later splits on; today's dashes become slashes first so no other dash
     * remains. With count 3 the loop calls getDate2 with offsets 1 and 2, and the today label is
     * inserted at index 0, giving three labels.
     */
    private void buildDateLabels(int count, String nowDate) {
        String nowDateF = nowDate.substring(0, 10).replace("-", "/");
        for (int i = 1; i < count; i++) {
            String date = TimeUtils.getDate2(nowDateF, i);
            String weekend = TimeUtils.getWeekend(date, "yyyy/MM/dd");
            // The month/day part is everything after the first slash, so a year-first date keeps
            // only month and day.
            String monthDay = date.substring(date.indexOf("/") + 1, date.length());

            dateLabels.add(weekend + "-" + monthDay);
        }

        // 今天放在第一位
        String nowDateString = nowDateF.substring(nowDateF.indexOf("/") + 1, nowDateF.length());
        dateLabels.add(0, "今天" + "-" + nowDateString);
        addDateHeaders();
    }

    /**
     * Adds one header per label to mGridLayoutTime in row 0, column i, with the same 44 dp width
     * and 3 dp left margin as the slot cells built in buildGrid.
     */
    private void addDateHeaders() {
        for (int i = 0; i < dateLabels.size(); i++) {
            // 根据布局文件初始化视图
            View view = LayoutInflater.from(this).inflate(R.layout.item_course_date_time, null, false);
            // 获取视图中的控件
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvTimeContent = (TextView) view.findViewById(R.id.time);

            String date = dateLabels.get(i);
            // A label needs its dash: without one, dateF[1] throws ArrayIndexOutOfBoundsException.
            String[] dateF = date.split("-");
            tvTitle.setText(dateF[0]);
            tvTimeContent.setText(dateF[1]);

            GridLayout.Spec rowSpec = GridLayout.spec(0, 1);
            GridLayout.Spec columnSpec = GridLayout.spec(i, 1, 1f);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
            layoutParams.width = SizeUtils.dp2px(44);
            layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.setMargins(SizeUtils.dp2px(3), 0, 0, 0);
            layoutParams.setGravity(Gravity.FILL);
            mGridLayoutTime.addView(view, layoutParams);
        }
    }

    /**
     * Adds a label only for slots whose text lacks "30", so with half-hour slots only the
     * on-the-hour times show.
     */
    private void addTimeLabels() {
        for (int i = 0; i < timeSlots.size(); i++) {
            if (!timeSlots.get(i).contains("30")) {
                TextView textView = new TextView(new ContextThemeWrapper(this, R.style.TimeSlot));
                textView.setText(timeSlots.get(i));
                // 54 dp is two 24 dp rows plus their two 3 dp margins, so each label matches the
                // height of two grid rows.
                int height = SizeUtils.dp2px(54);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height, 48);
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(0xff666666);
                mLinearLayout.addView(textView);
            }
        }
    }

    /**
     * Lays out a cell for every date and slot; free slots from courseTimes become tappable cells
     * and the rest plain ones. The walk goes date by date and slot by slot, advancing through
     * courseTimes only when the next entry matches the current cell, so it depends on the sort in
     * markCourses giving that same date-then-slot order.
     */
    private void buildGrid() {

        // Index of the next courseTimes entry not yet placed; an entry that matches no cell, such
        // as a start index of 0, a day outside the shown range or a duplicate, is never passed, so
        // every entry after it stays unplaced.
        int currentTimeSlotIndex = 0;
        for (int dateIndex = 1; dateIndex <= dateLabels.size(); dateIndex++) {
            HashMap<Integer, View> selectionMap = new HashMap<>();
            for (int timeSlotIndex = 1; timeSlotIndex <= timeSlots.size(); timeSlotIndex++) {
                if (currentTimeSlotIndex < courseTimes.size() &&
                        courseTimes.get(currentTimeSlotIndex).getWeekdayIndex() == dateIndex &&
                        courseTimes.get(currentTimeSlotIndex).getClassStartIndex() == timeSlotIndex) {
                    // Entries from markCourses all have period 1, so the row skip below is zero
                    // for them.
                    int spanCount = courseTimes.get(currentTimeSlotIndex).getClassPeriod();
                    final int finalCurrentIndex = timeSlotIndex;
                    final int finalDateIndex = dateIndex;
                    CourseTimeInfo courseTimeInfo = courseTimes.get(currentTimeSlotIndex);
                    TextView tv = new TextView(new ContextThemeWrapper(this, R.style.TableCellTextView));

                    // The row is the 1-based slot minus one; the column is the 1-based date index,
                    // so no cell is placed in column 0.
                    GridLayout.Spec rowSpec = GridLayout.spec(timeSlotIndex - 1, 1);
                    GridLayout.Spec columnSpec;
                    if (Build.VERSION.SDK_INT >= 26) {
                        columnSpec = GridLayout.spec(dateIndex, 1);
                    } else {
                        columnSpec = GridLayout.spec(dateIndex, 1, 1f);
                    }
                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
                    layoutParams.width = SizeUtils.dp2px(44);
                    layoutParams.height = SizeUtils.dp2px(rowHeight);
                    layoutParams.setGravity(Gravity.FILL);
                    layoutParams.setMargins(SizeUtils.dp2px(3), 0, 0, SizeUtils.dp2px(3));
                    // Entries from markCourses are all type 4 and get the same background as plain
                    // cells; only other types get the dashed outline.
                    if (courseTimeInfo.getType() == 4) {
                        tv.setBackground(getResources().getDrawable(R.drawable.shape_radius6_eceb93));
                    } else {
                        tv.setBackground(getResources().getDrawable(R.drawable.shape_dashline_8a81e8));
                    }
                    tv.setSelected(true);
                    mGridLayout.addView(tv, layoutParams);

                    // The listener captures this column's selectionMap, so every pick in the
                    // column shares one map, the same object selectTimeBlock stores in
                    // selectedViews.
                    tv.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            selectTimeBlock(finalDateIndex, finalCurrentIndex, selectionMap, mGridLayout, courseTimeInfo);
                        }
                    });
                    currentTimeSlotIndex++;
                    // Skips the rows a multi-slot entry already covers; the loop's own increment
                    // adds the last one.
                    timeSlotIndex += (spanCount - 1);
                } else {
                    TextView tv = new TextView(new ContextThemeWrapper(this, R.style.TableCellTextView));

                    GridLayout.Spec rowSpec = GridLayout.spec(timeSlotIndex - 1, 1);
                    GridLayout.Spec columnSpec;
                    if (Build.VERSION.SDK_INT >= 26) {
                        columnSpec = GridLayout.spec(dateIndex, 1);
                    } else {
                        columnSpec = GridLayout.spec(dateIndex, 1, 1f);
                    }
                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
                    layoutParams.width = SizeUtils.dp2px(44);
                    layoutParams.height = SizeUtils.dp2px(rowHeight);
                    layoutParams.setGravity(Gravity.FILL);
                    layoutParams.setMargins(SizeUtils.dp2px(3), 0, 0, SizeUtils.dp2px(3));

                    tv.setBackground(getResources().getDrawable(R.drawable.shape_radius6_eceb93));
                    mGridLayout.addView(tv, layoutParams);
                }
            }
        }
        // 默认滚动到上午8点
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                // This runs later from the post queue, after this pass has added the cells;
                // nothing scrolls when 08:00 is not in timeSlots.
                if (indexOfTime("08:00", true) != -1) {
                    // Rows repeat every rowHeight + 3 dp, so if 08:00 is at index 16 the target is
                    // 16 × 27 dp converted to px.
                    mScrollView.smoothScrollTo(0, indexOfTime("08:00", true) * SizeUtils.dp2px(rowHeight + 3));
                }
            }
        });
    }


    /**
     * Returns the 0-based position of time in timeSlots, or that plus one when contain is false,
     * e.g. a match at position 3 gives 3 or 4. With no match it returns -1, or 0 when contain is
     * false; an empty timeSlots gives 0, or 1.
     */
    private int indexOfTime(String time, boolean contain) {
        int index = 0;
        for (int i = 0; i < timeSlots.size(); i++) {
            if (time.equals(timeSlots.get(i))) {
                index = i;
                break;
            }
            // Reset to -1 on each miss, so only a break on a match leaves a real index.
            index = -1;
        }
        if (!contain) {
            index += 1;
        }
        return index;
    }

    /**
     * Turns each free start of each course that is not earlier than _current into a one-slot,
     * 25-minute CourseTimeInfo of type 4, placed by daysFromStart and indexOfTime, then sorts them
     * and builds the grid. startDate and timeSlots must already be set, which loadRecentTime does
     * first.
     */
    private void markCourses(String _current, List<UserCourseTime.CourseBean> courseBeans) {
        if (courseBeans == null || courseBeans.size() == 0) {
            return;
        }
        for (int i = 0; i < courseBeans.size(); i++) {
            UserCourseTime.CourseBean courseBean = courseBeans.get(i);
            String date = courseBean.getFree_date();
            for (int j = 0; j < courseBean.getTime_subscribe().size(); j++) {
                UserCourseTime.CourseBean.TimeSubscribeBean timeSubscribeBean = courseBean.getTime_subscribe().get(j);
                String startTime = timeSubscribeBean.getStart_time();
                // The joined text must fit isBeforeOrEqual's yyyy-MM-dd HH:mm:ss pattern, so
                // start_time needs seconds; an unparsable value returns false and the slot is left
                // out.
                String startTime2 = date + " " + startTime;
                if (isBeforeOrEqual(_current, startTime2)) {
                    CourseTimeInfo courseTimeInfo = new CourseTimeInfo();
                    courseTimeInfo.setDate(date);
                    courseTimeInfo.setStartTime(startTime);
                    courseTimeInfo.setWeekdayIndex(daysFromStart(date));
                    courseTimeInfo.setDuration(25);
                    courseTimeInfo.setClassPeriod(1);
                    courseTimeInfo.setType(4);
                    // Only the HH:mm part is looked up, giving a 1-based row; a time missing from
                    // timeSlots gives 0, which buildGrid never matches.
                    courseTimeInfo.setClassStartIndex(indexOfTime(startTime.substring(0, 5), false));
                    courseTimes.add(courseTimeInfo);
                }

            }
        }
        Collections.sort(courseTimes);
        mLinearCourse.setVisibility(View.VISIBLE);
        // The grid is built from scratch here, so any old cells must already be removed, as the
        // refresh handler does.
        buildGrid();
    }

    /**
     * Handles a tap on a free slot. The block covers courseMinutes / 25 slots starting at the
     * tapped one, and each following slot must be a free start in the same column. E.g. 75 minutes
     * from slot 5 needs slots 6 and 7: timeStr ",6,7" must appear in the column's joined free
     * starts, such as ",4,5,6,7".
     */
    private void selectTimeBlock(int dateIndex,                                         // 日期
                                 int timeSlotIndex,                                     // 课时
                                 HashMap<Integer, View> selectionMap,
                                 GridLayout grid,                                       // 日程表
                                 CourseTimeInfo course) {
        // 说明：一节课25分钟
        int prestrainIndex = timeSlotIndex;
        // Integer division into 25-minute slots: 50 gives 2 and 75 gives 3, and 60 also gives 2,
        // though the card height below still uses the full 60.
        int times = courseMinutes / 25;
        int extraSlots = times - 1;
        if (extraSlots != 0) {
            String timeStr = "";
            // For a start of 5 with two extra slots this builds ",6,7"; timeSlotIndex moves
            // forward here, which is why the tapped start was saved in prestrainIndex first.
            for (int i = 0; i < extraSlots; i++) {
                int nextSlotIndex = timeSlotIndex + 1;
                timeStr = timeStr + "," + nextSlotIndex;
                timeSlotIndex = nextSlotIndex;
            }

            String indexTimeStr = "";
            // Joins the start slots of every free entry in the tapped column, in courseTimes
            // order.
            for (int i = 0; i < courseTimes.size(); i++) {
                CourseTimeInfo courseTimeInfo = courseTimes.get(i);
                int startIndex = courseTimeInfo.getClassStartIndex();
                int period = courseTimeInfo.getWeekdayIndex();
                if (dateIndex == period) {
                    indexTimeStr = indexTimeStr + "," + startIndex;
                }
            }

            // The trailing comma on both sides stops a partial number from matching: ",1," is not
            // found in ",12,".
            if (!(indexTimeStr + ",").contains(timeStr + ",")) {
                ToastUtils.showShort(this, "所选时间无法预约" + courseMinutes + "分钟课程，请检查修改");
                return;
            }
        }
        int viewTimeSlotIndex = 0;
        boolean hasView = false;
        Map<Integer, View> selectionMapTemp = selectedViews.get(dateIndex);

        if (selectionMapTemp != null && selectionMapTemp.size() != 0) {
            for (Integer viewTimeIndex : selectionMapTemp.keySet()) {
                // True when an existing pick in this column starts after the tapped slot and
                // inside the new block, e.g. at 6 or 7 for a 3-slot block from 5; a pick starting
                // at or before the tapped slot is not found, and only the first match is replaced.
                if (!(prestrainIndex + extraSlots < viewTimeIndex || viewTimeIndex <= prestrainIndex)) {
                    hasView = true;
                    viewTimeSlotIndex = viewTimeIndex;
                    break;
                }
            }
        }

        // 48 is the last allowed slot: a 3-slot block from 47 ends at 49 and is refused.
        if (prestrainIndex + extraSlots > 48) {
            ToastUtils.showShort(this, "暂不支持跨天选择");
            return;
        }

        // The overlapped pick's card and its mCourseTimes entries are removed before the new block
        // is added.
        if (hasView) {
            // 找到 CardView。 并移除
            CardView cardView = (CardView) selectionMapTemp.get(viewTimeSlotIndex);

            grid.removeView(cardView);

            selectionMap.remove(viewTimeSlotIndex);
            // 处理选择时间
            for (int i = mCourseTimes.size() - 1; i >= 0; i--) {
                CourseTimeInfo selectedTime = mCourseTimes.get(i);
                // Matches on start slot and on the tapped slot's date; the loop runs backwards so
                // a removal does not skip the next item.
                if (selectedTime.getClassStartIndex() == viewTimeSlotIndex && course.getDate().equals(selectedTime.getDate())) {
                    mCourseTimes.remove(i);
                }
            }
        }
        CardView cardView = new CardView(new ContextThemeWrapper(this, R.style.TableCell_Selected));
        TextView textView = new TextView(new ContextThemeWrapper(this, R.style.TableCellTextView));
        // Height in px: each 5 minutes is a sixth of a row, plus a 3 dp gap for each row boundary
        // crossed. At a density where 24 dp is 72 px and 3 dp is 9 px, 50 minutes gives 72 / 6 ×
        // 10 + 9 × 1 = 129 px.
        int height = SizeUtils.dp2px(rowHeight) / 6 * (courseMinutes / 5)
                + SizeUtils.dp2px(3) * (courseMinutes / 25 - 1);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        textView.setBackground(getResources().getDrawable(R.drawable.shape_dashline_8a81e8));
        cardView.setElevation(0);
        cardView.addView(textView);
        cardView.setBackground(getResources().getDrawable(R.drawable.shape_radius6_eceb93));
        cardView.setSelected(true);
        // Spans courseMinutes / 25 rows from the tapped row; a height of 0 with FILL gravity lets
        // the grid size the card from the rows it spans, while the inner TextView keeps the
        // computed height.
        GridLayout.Spec rowSpec = GridLayout.spec(prestrainIndex - 1, courseMinutes / 25);
        GridLayout.Spec columnSpec = GridLayout.spec(dateIndex, 1.0f);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
        layoutParams.setMargins(SizeUtils.dp2px(3), 0, 0, SizeUtils.dp2px(3));
        layoutParams.setGravity(Gravity.FILL);
        layoutParams.width = SizeUtils.dp2px(44);
        layoutParams.height = 0;
        grid.addView(cardView, layoutParams);

        // The pick keeps the tapped slot's date and start time with the full lesson length, and
        // its card is stored under the column so a later overlapping tap can find it.
        final CourseTimeInfo selectedCourse = new CourseTimeInfo();
        selectionMap.put(prestrainIndex, cardView);
        selectedViews.put(dateIndex, selectionMap);
        selectedCourse.setDate(course.getDate());
        selectedCourse.setStartTime(course.getStartTime());
        selectedCourse.setDuration(courseMinutes);
        selectedCourse.setClassStartIndex(prestrainIndex);
        mCourseTimes.add(selectedCourse);
        // Tapping the card again removes it and its entry; selectionMap is the same map held in
        // selectedViews, so the overlap check no longer sees this pick.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionMap.remove(prestrainIndex);
                grid.removeView(cardView);
                // 处理选择时间
                mCourseTimes.remove(selectedCourse);
            }
        });
    }

    /**
     * Returns true when firstTime is not later than secondTime, so equal times give true; both
     * must parse as yyyy-MM-dd HH:mm:ss, and a parse failure returns false.
     */
    public static boolean isBeforeOrEqual(String firstTime, String secondTime) {
        DateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean isAfter = false;
        try {
            // 当前时间
            Date dtCurrent = dft.parse(firstTime);
            // 比较时间
            Date dtFollow = dft.parse(secondTime);
            Calendar firstCalendar = Calendar.getInstance();
            firstCalendar.setTime(dtCurrent);
            Calendar secondCalendar = Calendar.getInstance();
            secondCalendar.setTime(dtFollow);

            isAfter = firstCalendar.after(secondCalendar);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return !isAfter;
    }

    /**
     * 检查课程冲突
     */
    private void checkConflicts(String time, CourseTimeCheckPopup popup) {
        // course 数据转  json string
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("course", time);
        parameterMap.put("teacher_id", teacherId);

        // The popup is shown from onBefore, anchored to the subscribe text, and dismissed in
        // onAfter.
        HttpRequest.getInstance().post(Constant.SUBCERIBE_TIME_CHECK, parameterMap,
                new JsonCallback<String>(this, false) {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        popup.dismiss();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        popup.show(mSubscribe);
                    }

                    @Override
                    public void onResponse(String bean, int id) {
                        super.onResponse(bean, id);
                        // Only the exact body "[]" counts as no conflicts; the same parameterMap,
                        // with the course JSON and teacher id, is passed on as "data" together
                        // with source 1001.
                        if (bean.equals("[]")) {

                            Bundle bundle = new Bundle();
                            bundle.putInt("source", 1001);
                            bundle.putString("teacherId", teacherId);
                            bundle.putSerializable("data", parameterMap);
                            launchActivityWithExtras(ChooiceCourseActivity.this, AppointmentPayActivity.class, bundle);

                        } else {
                            // Any other body is read as an object whose optional "teacher" and
                            // "student" arrays hold strings for the conflict dialog; a missing key
                            // leaves that list empty, and a body that is not a JSON object is only
                            // logged, so no dialog appears.
                            try {
                                JSONObject jsonObject = new JSONObject(bean);
                                List<String> checkStudent = new ArrayList<>();
                                List<String> checkTeacher = new ArrayList<>();
                                if (jsonObject.has("teacher")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("teacher");
                                    checkTeacher = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<String>>() {
                                    }.getType());
                                }
                                if (jsonObject.has("student")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("student");
                                    checkStudent = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<String>>() {
                                    }.getType());
                                }
                                CourseTimeConflictDialog courseTimeConflictDialog = new CourseTimeConflictDialog(ChooiceCourseActivity.this, checkStudent, checkTeacher);
                                courseTimeConflictDialog.show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
