/*
 * Lets a teacher pick time slots on a grid and publish them with a pair of class prices. In the
 * grid, rows are the day's time points and columns are the days. loadTeacherTime fetches the
 * schedule, and handleCourseData builds every cell on a worker thread, locking cells that are
 * already published or that fail the time comparison. The UI thread then fills the lists the three
 * adapters share, and setupRecyclerViews wires up synced scrolling, clicks and drag selection.
 * Taps on a left hour row or a top day header select all free cells in that row or column. The
 * per-day and per-hour count maps decide when a header or row counts as full. publishCourse sends
 * the free selected cells and, on success, locks them and updates the same maps.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.CourseDate;
import com.mivorix.ladderplayer.Entity.GetCourse;
import com.mivorix.ladderplayer.Entity.InfoBean;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.CommonEditActivity;
import com.mivorix.ladderplayer.adapter.ReleaseCourseAdapter;
import com.mivorix.ladderplayer.adapter.ReleaseCourseCheckAdapter;
import com.mivorix.ladderplayer.adapter.ReleaseCourseWeekAdapter;
import com.mivorix.ladderplayer.common.OnClickViewHierarchyListener;
import com.mivorix.ladderplayer.common.OnDialogClick;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationCheckDialog;
import com.mivorix.ladderplayer.ui.dialog.GuideViewDialog;
import com.mivorix.ladderplayer.ui.dialog.LoadingDialog;
import com.mivorix.ladderplayer.ui.view.DragSelectTouchHelper;
import com.mivorix.ladderplayer.ui.view.GridItemDecoration;
import com.mivorix.ladderplayer.ui.view.NoScrollRecycleView;
import com.mivorix.ladderplayer.ui.view.SyncHorizontalScrollView;
import com.mivorix.ladderplayer.util.ActivityLauncher;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReleaseCourse1Activity extends BaseActivity {
    /**
     * Read from the "onceProperty" store in initView. When false, the first column tap shows a
     * confirmation dialog instead of toggling.
     */
    private boolean courseVerticalEnabled;
    private boolean courseHorizontalEnabled;
    /**
     * Set to true as soon as the confirmation dialog is shown, whatever the user answers. Later
     * column or row taps then toggle directly.
     */
    private boolean verticalConfirmed;
    private boolean horizontalConfirmed;
    /**
     * Keyed by a cell's text before its last space, the same text the day headers carry in
     * getData. Rebuilt from scratch by toggleCheckSelect.
     */
    private HashMap<String, Integer> dayCheckCount;// 本日已选择总个数
    /**
     * Keyed by hour type, the hour number before the colon. Rebuilt from scratch by
     * toggleWeekSelect.
     */
    private HashMap<Integer, Integer> typeCheckCount;// 相同时间段已选个数
    private GetCourse baJinFriends;
    /**
     * Keys are "free_date start_time:00". A cell is treated as published only when this text
     * equals the cell's getData string.
     */
    private HashMap<String, GetCourse.CourseBean.TimeBean> timeBeanHashMap;// 时间段集合字典
    /**
     * Counts published and locked cells per day. A day header is marked onCheck when its count
     * reaches size.
     */
    private HashMap<String, Integer> weekSelectMap;// 按周分组数量字典
    /**
     * Counts published and locked cells per hour type. An hour row is marked onCheck when its
     * count reaches typeWeek.
     */
    private HashMap<Integer, Integer> typeWeekSelectMap;// 相同时间段下按周存储数量

    @BindView(R.id.ct_recycler_view)
    NoScrollRecycleView ctRecyclerView;// 编辑多少天
    @BindView(R.id.recycler_view_week)
    RecyclerView recyclerViewWeek; // 中间周栏
    @BindView(R.id.course_check_list)
    NoScrollRecycleView courseCheckList; // 左侧时间点
    private List<CourseDate> timeDateList;// 时段集合
    private List<String> timeList;
    private List<CourseDate> cityDate;
    private ReleaseCourseAdapter courseNewAdp;
    private List<CourseDate> weekList;// 周栏初始数据源
    private List<CourseDate> weekDateList;
    private ReleaseCourseWeekAdapter releaseCourseWeekAdapter;
    private ReleaseCourseCheckAdapter timeAdapterPop;
    @BindView(R.id.course_sc)
    SyncHorizontalScrollView courseSc;
    /**
     * Also the column count of both grid layout managers. The week bar and the cell grid therefore
     * line up one column per day.
     */
    private int weekSize;// 一共有多少天
    private InfoBean mobile;
    @BindView(R.id.release_course_R_M_B)
    TextView releaseCourseRMB;
    private long time;
    /**
     * Counts every time point, half hours included. A day column holding this many counted cells
     * is full.
     */
    private int size;// 每天时段总个数
    /**
     * Set to weekSize * 2 in handleCourseData. It matches the cell count of one hour type only
     * when that hour has both a ":00" and a ":30" point. For example, 7 days give 14.
     */
    private int typeWeek;// 相同时段下一共可选个数
    private LoadingDialog loadingDialog;
    private int resetIndex = 0;
    private DragSelectTouchHelper dragSelectTouchHelper;
    private int lateral = 0;// 横向滚动距离
    private int displacement = 0;// 纵向滚动距离
    /**
     * Target row kept for the second scroll pass. That pass runs after a jump past the last
     * visible row (see scrollToPositionCenter).
     */
    private int scrollTarget;
    private boolean scroller = false;// 左侧列表是否在联动滚动
    /**
     * Guards the first-load scroll in setupRecyclerViews. The loading dialog is dismissed and the
     * initial row chosen just once.
     */
    private boolean listState = false;// 是否已完成首次定位
    /**
     * Set when a jump lands beyond the visible rows. Cleared by the delayed check in
     * onScrollStateChanged before it re-centres.
     */
    private boolean move;

    @Override
    public void initView() {
        // Creates the adapters over lists that stay empty until handleCourseData adds to them. The
        // adapters keep these same list objects, so later addAll calls reach them.
        loadingDialog = new LoadingDialog(context);
        headline.setTitle(getString(R.string.my_course));
        timeDateList = new ArrayList<>();
        weekList = new ArrayList<>();
        timeList = new ArrayList<>();
        cityDate = new ArrayList<>();
        weekDateList = new ArrayList<>();
        typeWeekSelectMap = new HashMap<>();// 分组已选字典
        timeBeanHashMap = new HashMap<>();
        dayCheckCount = new HashMap<>();
        typeCheckCount = new HashMap<>();
        weekSelectMap = new HashMap<>();// 按天选中数量字典
        courseCheckList.setLayoutManager(new LinearLayoutManager(this));
        timeAdapterPop = new ReleaseCourseCheckAdapter(timeDateList);
        courseCheckList.setAdapter(timeAdapterPop);

        // Both flags come from the same store and keys that showSelectionConfirm passes to
        // ConfirmationCheckDialog.
        courseVerticalEnabled = SPUtils.getInstance("onceProperty").getBoolean("isCourseVertical");
        courseHorizontalEnabled = SPUtils.getInstance("onceProperty").getBoolean("isCourseHorizontal");

        releaseCourseWeekAdapter = new ReleaseCourseWeekAdapter(weekList);// 周数据源
        // The cell adapter is given the left-row adapter, the week adapter and cityDate, so a cell
        // click can update linked row and header state.
        courseNewAdp = new ReleaseCourseAdapter(null);
        courseNewAdp.setCheckAdapter(timeAdapterPop);
        courseNewAdp.setWeekAdapter(releaseCourseWeekAdapter);
        courseNewAdp.setDateList(cityDate);
        ctRecyclerView.setAdapter(courseNewAdp);
        recyclerViewWeek.setAdapter(releaseCourseWeekAdapter);// 周日期
        recyclerViewWeek.addItemDecoration(new GridItemDecoration(SizeUtils.dp2px(3), SizeUtils.dp2px(3), -1));// 周日期
        ctRecyclerView.addItemDecoration(new GridItemDecoration(SizeUtils.dp2px(3), SizeUtils.dp2px(3), getColor(R.color.color404040)));
        mobile = SPUtils.getInstance().getInfoBean();
        // Shown as "big元/small元". onActivityResult replaces it after editing.
        String bigClass = mobile.getBig_money() + "元/" + mobile.getSmall_money() + "元";
        releaseCourseRMB.setText(bigClass);
        recyclerViewWeek.requestDisallowInterceptTouchEvent(true);
        ctRecyclerView.requestDisallowInterceptTouchEvent(true);
        courseCheckList.requestDisallowInterceptTouchEvent(true);
        // Hands the horizontal scroll container to the grid so both act on the same wide area.
        ctRecyclerView.setScrollView(courseSc);
    }

    @Override
    public void loadData() {
        loadTeacherTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1021 is the request code used when the price editor is launched from onViewClicked.
        // Updating mobile here makes the next publishCourse send the edited prices.
        if (resultCode == RESULT_OK && requestCode == 1021 && data != null) {
            String bigClass = data.getStringExtra("bigClass");
            String smallClass = data.getStringExtra("smallClass");
            releaseCourseRMB.setText(bigClass + "元/" + smallClass + "元");
            releaseCourseRMB.setSelected(true);
            mobile.setBig_money(String.valueOf(bigClass));
            mobile.setSmall_money(String.valueOf(smallClass));
        }
    }

    @Override
    public void onBackPressed() {
        // 数据加载完成前尚未创建
        if (dragSelectTouchHelper != null) {
            // Stops any drag selection still in progress before the activity closes.
            dragSelectTouchHelper.inactiveSelect();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class creates
        // the screen.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.good_at_edit_RMB, R.id.release_course, R.id.create_class, R.id.course_clear})
    public void onViewClicked(View view) {
        // R.id.create_class does nothing. Publishing runs through the course_next case.
        switch (view.getId()) {
            case R.id.create_class:
                break;
            case R.id.course_next:
                publishCourse();
                break;
            case R.id.good_at_edit_RMB:
                Bundle bundle = new Bundle();
                InfoBean mobile = this.mobile;
                // Current prices are passed to the editor only when a big price exists. Otherwise
                // the editor opens with just the input type.
                if (mobile != null) {
                    if (!StringUtils.isEmpty(mobile.getBig_money())) {
                        bundle.putString("bigMoney", this.mobile.getBig_money());
                        bundle.putString("smallMoney", this.mobile.getSmall_money());
                    }
                }
                bundle.putInt("inputType", 1002);
                ActivityLauncher.launcherResult(1021, this, CommonEditActivity.class, bundle);
                break;
        }
    }

    /**
     * The dialog shown here is dismissed by setupRecyclerViews, or by handler message 2, once the
     * grid is laid out.
     */
    private void loadTeacherTime() {
        loadingDialog.show();
        HttpRequest.getInstance().get(Constant.TEACHER_TIME, new HashMap<>(), new JsonCallback<GetCourse>(activity, false) {
            @Override
            public void onResponse(final GetCourse response, int id) {
                super.onResponse(response, id);
                // Building one cell per time point per day can be long, so it runs off the main
                // thread. handleCourseData switches back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handleCourseData(response);
                    }
                }).start();
            }
        });
    }

    /**
     * Only cells that are selected and have start below 1 are sent. Published (2) and locked (1)
     * cells stay out even if their selecter flag is set.
     */
    private void publishCourse() {
        List<String> list = new ArrayList<>();
        for (CourseDate dayDate : cityDate) {
            if (dayDate.isSelecter() && dayDate.getStart() < 1) {
                list.add(dayDate.getData());
            }
        }
        if (list.size() <= 0) {
            showToast("请选择发布课程时间");
            return;
        }
        // The server receives the cells' getData strings as a JSON array, along with one_price and
        // harf_price from mobile.
        String toJson = JsonUtils.toJson(list);
        HashMap<String, String> map = new HashMap<>();
        map.put("one_price", mobile.getBig_money());
        map.put("harf_price", mobile.getSmall_money());
        map.put("date", toJson);
        HttpRequest.getInstance().post(Constant.COURSE_ISSUE_COURSE, map, "发布时间", new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                showToast("发布课程成功");
                // Applies the same bookkeeping as handleCourseData to the cells just sent. They
                // become start 2 and add to the per-hour and per-day counts, so the lock checks
                // below see them.
                for (int i = 0; i < cityDate.size(); i++) {
                    if (cityDate.get(i).isSelecter() && cityDate.get(i).getStart() < 1) {
                        cityDate.get(i).setSelecter(true);
                        cityDate.get(i).setStart(2);
                        courseNewAdp.notifyItemChanged(i);
                        if (typeWeekSelectMap.get(cityDate.get(i).getType()) != null) {
                            int count = typeWeekSelectMap.get(cityDate.get(i).getType());
                            typeWeekSelectMap.put(cityDate.get(i).getType(), ++count);
                        } else {
                            typeWeekSelectMap.put(cityDate.get(i).getType(), 1);
                        }
                        // The day key is the text before the last space of the cell string, the
                        // same text the week header cells hold.
                        String key = cityDate.get(i).getData().substring(0, cityDate.get(i).getData().lastIndexOf(" "));
                        if (weekSelectMap.get(key) != null) {
                            int count = weekSelectMap.get(key);
                            weekSelectMap.put(key, ++count);
                        } else {
                            weekSelectMap.put(key, 1);
                        }
                    }
                }

                for (CourseDate date : weekDateList) {
                    String data = date.getData();
                    if (weekSelectMap.get(data) != null) {
                        // The Integer from the map is unboxed before comparing with size. A day
                        // whose every time point is published or locked becomes onCheck.
                        if (weekSelectMap.get(data) == size) {
                            date.setOnCheck(true);
                        }
                    }
                }
                for (CourseDate courseDate : timeAdapterPop.getData()) {
                    if (typeWeekSelectMap.get(courseDate.getType()) != null) {
                        int typeCount = typeWeekSelectMap.get(courseDate.getType());
                        // An hour row becomes onCheck when its published and locked cells reach
                        // typeWeek. Row taps are then ignored in initListeners.
                        if (typeCount == typeWeek) {
                            courseDate.setOnCheck(true);
                        }
                    }
                }
                timeAdapterPop.notifyDataSetChanged();
                releaseCourseWeekAdapter.setNewData(weekDateList);
            }
        });
    }

    /**
     * Resets each adapter onto the list this activity owns. The adapters and the field lists then
     * stay the same objects.
     */
    private void refreshAdapters() {
        timeAdapterPop.setNewData(timeDateList);
        releaseCourseWeekAdapter.setNewData(weekDateList);
        courseNewAdp.setNewData(cityDate);
    }

    /**
     * Message 1 refreshes and rewires the grid. Message 3 sets the column count from msg.obj.
     * Message 2 dismisses the loading dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                refreshAdapters();
                setupRecyclerViews(ctRecyclerView);
                ctRecyclerView.setHasFixedSize(true);
                handler.removeMessages(msg.what);
            } else if (msg.what == 3) {
                int columnCount = (int) msg.obj;
                ctRecyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
                recyclerViewWeek.setLayoutManager(new GridLayoutManager(context, columnCount));
                handler.removeMessages(msg.what, msg.obj);
            } else if (msg.what == 2) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                handler.removeMessages(msg.what);
            }
        }
    };

    /**
     * Attached to the left hour list. It mirrors the list's user-driven scrolling onto the grid,
     * while the grid's own listener mirrors back the other way.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only scrolls made while the left list is dragging or settling are forwarded. Its
            // scroll state reads as idle otherwise.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && ctRecyclerView != null) {
                displacement = dy;
                LogUtil.e("courseCheckList", dx + "dy:" + displacement);
                ctRecyclerView.scrollBy(dx, displacement);
                scroller = true;
                lateral = dx;
            } else {
                scroller = false;
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Each state change schedules a check 150 ms later. The check acts only when it was
            // scheduled by a change to idle while move is set.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // newState is the state that scheduled this runnable, so the second pass fires
                    // 150 ms after the left list stops. Clearing move
                    // first keeps it to one extra pass per far jump.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && move) {
                        move = false;
                        scrollToPositionCenter(courseCheckList, scrollTarget);
                    }
                }
            }, 150);

        }
    };

    @Override
    public void initListeners() {
        // Row taps on the left list are ignored once a row is onCheck, meaning every cell of that
        // hour is published or locked.
        timeAdapterPop.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (courseNewAdp == null) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.view_check || id == R.id.ll_check) {
                    if (!((CourseDate) timeAdapterPop.getData().get(position)).isOnCheck()) {
                        if (courseHorizontalEnabled) {
                            toggleCheckSelect(position);
                        } else {
                            if (horizontalConfirmed) {
                                toggleCheckSelect(position);
                            } else {
                                // The flag is set before the dialog opens, so a second tap never
                                // shows it again even if the first dialog was cancelled.
                                horizontalConfirmed = true;
                                showSelectionConfirm("isCourseHorizontal", position);
                            }
                        }
                    }
                }
            }
        });

        courseCheckList.addOnScrollListener(onScrollListener);
    }

    /**
     * Runs on the worker thread started by loadTeacherTime. It touches only local lists and the
     * maps until runOnUiThread hands the results to the UI thread.
     */
    private void handleCourseData(GetCourse dataBean) {
        time = System.currentTimeMillis();
        baJinFriends = dataBean;
        for (GetCourse.CourseBean courseBean : baJinFriends.getCourse()) {
            for (GetCourse.CourseBean.TimeBean timeBean : courseBean.getTime()) {
                String dateTimeKey = courseBean.getFree_date() + " " + timeBean.getStart_time() + ":00";
                timeBean.setDateTime(dateTimeKey);
                timeBeanHashMap.put(dateTimeKey, timeBean); // 上课时段字典
            }
        }
        String now = dataBean.getDate().getToday();
        // getToday holds a date, a space and a time. The date part rebuilt at midnight becomes the
        // first column's day.
        String todayDate = now.split(" ")[0];
        Date todayStart = TimeUtils.string2Date(todayDate + " " + "00:00:00");// 今天
        String endTime = dataBean.getDate().getWeek();
        weekSize = TimeUtils.daysBetween(now, endTime); // 共多少天
        List<CourseDate> newTimeDates = new ArrayList<>();
        List<CourseDate> newCells = new ArrayList<>();
        for (String timePoint : dataBean.getDate().getTime()) { // timePoint:时间点
            // Left rows are made only for whole-hour points. Every point, ":30" included, goes
            // into timeList and gets its own grid row of cells.
            if (!timePoint.contains(":30")) {
                CourseDate timeDate = new CourseDate();// 整点时间
                timeDate.setSelecter(false);
                timeDate.setType(Integer.valueOf(timePoint.split(":")[0])); // 时段类型
                timeDate.setTime(timePoint);
                newTimeDates.add(timeDate);
            }
            timeList.add(timePoint);
        }
        // 从今天起按天数获取日期列表
        weekDateList = TimeUtils.getWeekDayList(todayStart, weekSize);
        // 遍历时间点
        for (String timeSite : timeList) {
            // 遍历日期
            for (CourseDate timeDate : weekDateList) {
                String[] hourMinute = timeSite.split(":");
                // 当前时间对象
                Calendar currentDate = Calendar.getInstance();
                currentDate.setTime(timeDate.getDate());
                currentDate.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hourMinute[0]));
                currentDate.set(Calendar.MINUTE, Integer.valueOf(hourMinute[1]));
                currentDate.set(Calendar.SECOND, 0);
                String startTime = TimeUtils.millis2String(currentDate.getTimeInMillis());
                CourseDate courseDate = new CourseDate();
                courseDate.setSelecter(false);
                courseDate.setData(startTime);
                courseDate.setTime(timeSite);
                courseDate.setType(Integer.valueOf(timeSite.split(":")[0])); // 时段类型
                courseDate.setDate(currentDate.getTime());
                // Both branches below count toward the same maps. The maps therefore hold every
                // cell the teacher cannot change.
                long compareResult = TimeUtils.compareTime(courseDate.getDate().getTime(), System.currentTimeMillis());
                // start 2 marks a slot already published by this teacher.
                if (timeBeanHashMap.get(courseDate.getData()) != null) { // 已发布时段
                    courseDate.setStart(2);
                    courseDate.setSelecter(false);
                    courseDate.setOnCheck(true);
                    if (typeWeekSelectMap.get(courseDate.getType()) != null) {
                        int count = typeWeekSelectMap.get(courseDate.getType());
                        typeWeekSelectMap.put(courseDate.getType(), ++count);
                    } else {
                        typeWeekSelectMap.put(courseDate.getType(), 1);
                    }
                    String key = courseDate.getData().substring(0, courseDate.getData().lastIndexOf(" "));
                    if (weekSelectMap.get(key) != null) {  // 按天数量
                        int count = weekSelectMap.get(key);
                        weekSelectMap.put(key, ++count);
                    } else {
                        weekSelectMap.put(key, 1);
                    }
                } else {
                    // A negative comparison gives start 1. Cell clicks in setupRecyclerViews
                    // refuse any cell with start above 0.
                    if (compareResult < 0) {
                        courseDate.setStart(1);
                        courseDate.setSelecter(false);
                        courseDate.setOnCheck(true);
                        if (typeWeekSelectMap.get(courseDate.getType()) != null) {
                            int count = typeWeekSelectMap.get(courseDate.getType());
                            typeWeekSelectMap.put(courseDate.getType(), ++count);
                        } else {
                            typeWeekSelectMap.put(courseDate.getType(), 1);
                        }
                        String key = courseDate.getData().substring(0, courseDate.getData().lastIndexOf(" "));
                        if (weekSelectMap.get(key) != null) {  // 按天数量
                            int count = weekSelectMap.get(key);
                            weekSelectMap.put(key, ++count);
                        } else {
                            weekSelectMap.put(key, 1);
                        }
                    }
                }
                newCells.add(courseDate);
            }
        }
        // These values come from the server's own lists, so a day column and an hour row can only
        // be full relative to this response.
        resetIndex = 0;
        size = baJinFriends.getDate().getTime().size();
        typeWeek = weekSize * 2;
        for (CourseDate date : weekDateList) {
            String data = date.getData();
            if (weekSelectMap.get(data) != null) {
                if (weekSelectMap.get(data) == size) {
                    date.setOnCheck(true);
                }
            }
        }
        for (CourseDate courseDate : newTimeDates) {
            if (typeWeekSelectMap.get(courseDate.getType()) != null) {
                int typeCount = typeWeekSelectMap.get(courseDate.getType());
                if (typeCount == typeWeek) {
                    courseDate.setOnCheck(true);
                }
            }
        }

        // The list additions happen on the UI thread because the adapters already hold these
        // lists. The layout managers are set first so the new data is laid out with weekSize
        // columns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ctRecyclerView.setHasFixedSize(true);
                ctRecyclerView.setLayoutManager(new GridLayoutManager(context, weekSize));
                recyclerViewWeek.setLayoutManager(new GridLayoutManager(context, weekSize));
                timeDateList.addAll(newTimeDates);
                cityDate.addAll(newCells);
                refreshAdapters();
                setupRecyclerViews(ctRecyclerView);

                LogUtil.d("绘制多少毫秒", String.valueOf((System.currentTimeMillis() - time)));
            }
        });

    }

    private void setupRecyclerViews(final RecyclerView recycleView) {
        // Posting waits until the content view has laid out the freshly bound lists, so the
        // visible children exist when scrollToPositionCenter reads them.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (!listState) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    LogUtil.d("绘制多少毫秒", String.valueOf((System.currentTimeMillis() - time)));
                    listState = true;
                    // Reads the hour before the colon. A first hour of 8 or later scrolls to row 0. A
                    // first time of "06:00" gives 6, and 8 - 6 = 2 scrolls to the third left row,
                    // which is the 08:00 row when rows run one hour apart. An empty timeDateList
                    // throws here, so at least one ":00" time point is required.
                    int i = Integer.valueOf(timeDateList.get(0).getTime().split(":")[0]);
                    if (i < 8) {
                        int leastTime = 8 - i;
                        i = leastTime;
                    } else {
                        i = 0;
                    }
                    scrollToPositionCenter(courseCheckList, i);
                }
            }
        });

        // The vertical hint comes first and is anchored to visible child typeWeek / 2; with 7 days
        // that is child 7, the first cell of the second visible row. Clicking it opens the
        // horizontal hint.
        ctRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean first = SPUtils.getInstance("onceProperty").getBoolean("courseVerticalHint");
                        if (!first) {
                            GuideViewDialog guideViewDialog = new GuideViewDialog(ctRecyclerView.getChildAt(typeWeek / 2), activity, R.layout.dialog_guide_top, R.id.tv_title);
                            guideViewDialog.setHierarchyListener(new OnClickViewHierarchyListener() {
                                @Override
                                public void onClickView(View view) {
                                    showHorizontalGuide();
                                }
                            });
                            guideViewDialog.put("courseVerticalHint", true);
                            guideViewDialog.setTitleTxt(Html.fromHtml("<font color=\"#F65F46\">长按向下滑动</font>可快捷选择时段哦"));
                        } else if (!SPUtils.getInstance("onceProperty").getBoolean("courseHorizontalHint")) {
                            //仅在上一个弹窗点击完毕后弹出
                            showHorizontalGuide();
                        }
                    }
                });
            }
        });

        // Mirrors grid scrolling onto the left list while the grid is being dragged or settling,
        // keeping the hour rows aligned with the grid rows.
        ctRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    courseCheckList.scrollBy(dx, dy);
                    lateral = dx;
                    displacement = dy;
                } else {
                    scroller = false;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });

        courseNewAdp.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // dragSelectTouchHelper is assigned further down this same method, before any long
                // press can reach this listener. Returning false leaves the click event
                // unconsumed.
                dragSelectTouchHelper.activeDragSelect(position);
                return false;
            }
        });


        if (courseNewAdp != null) {
            courseNewAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Cells with start 1 or 2 cannot be chosen. Only start 0 cells toggle here.
                    if (courseNewAdp.getData().get(position).getStart() > 0) {
                        showToast("此时间段您不可发布时间");
                    } else {
                        CourseDate dayDate = courseNewAdp.getData().get(position);
                        courseNewAdp.getData().get(position).setSelecter(!dayDate.isSelecter());
                        courseNewAdp.updateLinkedSelection(courseNewAdp.getData().get(position), position);
                        courseNewAdp.notifyItemChanged(position);
                        String key = dayDate.getData().substring(0, dayDate.getData().lastIndexOf(" "));
                        // A key not yet in the map starts at 1 before the step. After that it goes
                        // up when the cell ends selected and down when it ends unselected.
                        if (dayCheckCount.get(key) == null) {
                            dayCheckCount.put(key, 1);
                        }
                        Integer dayCount = dayCheckCount.get(key);
                        if (dayDate.isSelecter() || dayDate.getStart() == 1 || dayDate.getStart() == 2) {
                            dayCheckCount.put(key, ++dayCount);
                        } else {
                            dayCheckCount.put(key, --dayCount);
                        }
                        if (typeCheckCount.get(dayDate.getType()) == null) {
                            typeCheckCount.put(dayDate.getType(), 1);
                        }
                        Integer typeCount = typeCheckCount.get(dayDate.getType());
                        if (dayDate.isSelecter() || dayDate.getStart() == 1 || dayDate.getStart() == 2) {
                            typeCheckCount.put(dayDate.getType(), ++typeCount);
                        } else {
                            typeCheckCount.put(dayDate.getType(), --typeCount);
                        }
                    }
                }
            });

        }

        // Mirrors the row tap logic for day headers, using the vertical flag and confirmation.
        releaseCourseWeekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!((CourseDate) releaseCourseWeekAdapter.getData().get(position)).isOnCheck()) {
                    if (courseVerticalEnabled) {
                        toggleWeekSelect(position);
                    } else {
                        if (verticalConfirmed) {
                            toggleWeekSelect(position);
                        } else {
                            verticalConfirmed = true;
                            showSelectionConfirm("isCourseVertical", position);
                        }
                    }
                }
            }
        });

        // The drag helper reads the current selection from the cell adapter and writes each
        // dragged position back through setItemSelected.
        DragSelectTouchHelper.AdvanceCallback advanceCallback = new DragSelectTouchHelper.AdvanceCallback<String>() {
            @Override
            public HashMap<Integer, Boolean> currentSelectedId() {
                return courseNewAdp.getSelectedPositions();
            }

            @Override
            public boolean updateSelectState(int position, boolean isSelected) {
                return courseNewAdp.setItemSelected(position, isSelected);
            }

            @Override
            public void onSelectStart(int start) {
                super.onSelectStart(start);
            }

            @Override
            public void onSelectEnd(int end) {
                super.onSelectEnd(end);
            }
        };
        dragSelectTouchHelper = new DragSelectTouchHelper(advanceCallback)
                .setSlideArea(0, 64)
                .setAllowDragInSlideState(true);
        // Attached with the left list and the horizontal scroll container, so a drag can reach
        // those views as well.
        dragSelectTouchHelper.attachToRecyclerView(recycleView, courseCheckList, courseSc);
    }

    /**
     * The key decides both the message and which toggle runs on confirm. "isCourseHorizontal"
     * selects a whole hour row; anything else selects a day column.
     */
    private void showSelectionConfirm(String key, int position) {
        ConfirmationCheckDialog checkDialog = new ConfirmationCheckDialog(context, key);
        checkDialog.setOnDialogClick(new OnDialogClick() {
            @Override
            public void onSure() {
                if (key.equals("isCourseHorizontal")) {
                    toggleCheckSelect(position);
                } else {
                    toggleWeekSelect(position);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        checkDialog.setDialogTitle("选择提醒");
        if (key.equals("isCourseHorizontal")) {
            checkDialog.setContent("将选中/取消28天内所有数据");
        } else {
            checkDialog.setContent("将选中/取消本天所有时段");
        }
        checkDialog.show();
    }

    private void showHorizontalGuide() {
        // Anchored to visible child typeWeek, one grid row further down than the vertical hint's
        // anchor when each hour has two points.
        final GuideViewDialog mViewDialog1 = new GuideViewDialog(ctRecyclerView.getChildAt(typeWeek), activity, R.layout.dialog_guide_right, R.id.tv_hint_title);
        mViewDialog1.setHierarchyListener(new OnClickViewHierarchyListener() {
            @Override
            public void onClickView(View view) {

            }
        });
        mViewDialog1.put("courseHorizontalHint", true);
        mViewDialog1.setTitleTxt(Html.fromHtml("<font color=\"#F65F46\">长按向右滑动</font>可快捷选择时段哦"));
    }

    /**
     * 按周纵向选择
     */
    private void toggleWeekSelect(int position) {
        // Flipping checkWeek on the header decides the new state for every free cell on that day.
        // Cells with start 1 or 2 keep their state.
        CourseDate courseDate = releaseCourseWeekAdapter.getData().get(position);
        courseDate.setCheckWeek(!courseDate.isCheckWeek());
        // The per-hour counts are rebuilt over all cells on every column toggle rather than
        // adjusted.
        typeCheckCount.clear();
        int i = 0;
        for (CourseDate cell : cityDate) {
            if (TimeUtils.isSameDay(cell.getDate(), courseDate.getDate())) {
                if (cell.getStart() < 1) {
                    cell.setSelecter(courseDate.isCheckWeek());
                    // The loop index i doubles as the adapter position, since the adapter holds
                    // cityDate itself.
                    courseNewAdp.notifyItemChanged(i);
                }
            }
            Integer option = typeCheckCount.get(cell.getType());
            if (option == null) {
                typeCheckCount.put(cell.getType(), 0);
            }
            Integer typeCount = typeCheckCount.get(cell.getType());
            // Selected or locked cells add one. Other cells take one away, but never below 0. When
            // an hour type has exactly typeWeek cells, the total reaches typeWeek only if none of
            // them is free and unselected.
            if (cell.isSelecter() || cell.getStart() == 1 || cell.getStart() == 2) {
                typeCheckCount.put(cell.getType(), ++typeCount);
            } else {
                if (typeCount > 0) {
                    typeCount--;
                }
                typeCheckCount.put(cell.getType(), typeCount);
            }
            i++;
        }
        for (CourseDate date : timeAdapterPop.getData()) {
            // Left rows are shown selected only when their hour type has reached typeWeek; other
            // rows are cleared.
            if (typeCheckCount.get(date.getType()) != null && typeCheckCount.get(date.getType()) == typeWeek) {
                date.setSelecter(true);
            } else {
                date.setSelecter(false);
            }
        }
        LogUtil.d("weekSelectMap:", typeCheckCount.toString() + "---timeWeek:" + typeWeek);
        timeAdapterPop.notifyDataSetChanged();
        releaseCourseWeekAdapter.notifyItemChanged(position);
    }

    /**
     * 按时段横向选择
     */
    private void toggleCheckSelect(int position) {
        CourseDate courseDate = timeAdapterPop.getData().get(position);
        // The row's new selecter state is applied to every free cell of the same hour type across
        // all days.
        timeAdapterPop.getData().get(position).setSelecter(!courseDate.isSelecter());
        dayCheckCount.clear();
        int i = 0;
        for (CourseDate date : cityDate) {
            if (date.getType() == courseDate.getType()) {
                if (date.getStart() < 1) {
                    date.setSelecter(courseDate.isSelecter());
                    courseNewAdp.notifyItemChanged(i);
                }
            }
            // Day counts are rebuilt here with the same rule as toggleWeekSelect. A header is
            // checked when its day's count equals size, the number of time points per day.
            String key = date.getData().substring(0, date.getData().lastIndexOf(" "));
            Integer option = dayCheckCount.get(key);
            if (option == null) {
                dayCheckCount.put(key, 0);
            }
            Integer dayCount = dayCheckCount.get(key);
            if (date.isSelecter() || date.getStart() == 1 || date.getStart() == 2) {
                dayCheckCount.put(key, ++dayCount);
            } else {
                if (dayCount > 0) {
                    dayCount--;
                }
                dayCheckCount.put(key, dayCount);
            }
            i++;
        }
        for (CourseDate date : weekDateList) {
            String data = date.getData();
            if (dayCheckCount.get(data) != null && dayCheckCount.get(data) == size) {
                date.setCheckWeek(true);
            } else {
                date.setCheckWeek(false);
            }
        }
        LogUtil.d("weekSelectMap:", dayCheckCount.toString() + "---sizeWeek:" + size);
        releaseCourseWeekAdapter.notifyDataSetChanged();
        timeAdapterPop.notifyItemChanged(position);
    }

    /**
     * 将列表平滑滚动到指定位置，目标在可见范围之后时先滚动再在停止后定位
     */
    private void scrollToPositionCenter(RecyclerView recycleView, int posiotion) {
        // Positions come from the currently attached children, so the three cases are decided
        // against what is on screen right now.
        int firstItemPosition = recycleView.getChildLayoutPosition(recycleView.getChildAt(0));
        int lastItemPosition = recycleView.getChildLayoutPosition(recycleView.getChildAt(recycleView.getChildCount() - 1));
        int visibleItemCount = recycleView.getChildCount();
        if (posiotion < firstItemPosition) {
            recycleView.smoothScrollToPosition(posiotion);
        } else if (posiotion <= lastItemPosition) {
            // The target is on screen, so it scrolls by its top offset less 10 dp, leaving the row
            // 10 dp below the list top. A top of 300 px at density 3 scrolls by 300 - 30 = 270 px.
            int targetItemTop = posiotion - firstItemPosition;
            if (targetItemTop >= 0 && targetItemTop < visibleItemCount) {
                int targetItemHeight = recycleView.getChildAt(targetItemTop).getTop();
                int distance = targetItemHeight - SizeUtils.dp2px(10);
                recycleView.smoothScrollBy(0, distance);
                LogUtil.d("跳转", posiotion + "---跳转位置在第一个可见位置之后" + distance);
            }
        } else {
            LogUtil.d("跳转", posiotion + "---跳转位置在最后可见项之后");
            // Scrolling to a row below the visible range stops once it comes into view, not at the
            // top. move and scrollTarget trigger a second call after the list settles, which then
            // hits the on-screen case.
            recycleView.smoothScrollToPosition(posiotion);
            scrollTarget = posiotion;
            move = true;
        }
    }

    @Override
    public void initData2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_course1;
    }
}
