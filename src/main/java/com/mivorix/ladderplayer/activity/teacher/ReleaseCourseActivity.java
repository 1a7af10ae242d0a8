/*
 * Shows a teacher's bookable time grid one week at a time and publishes the slots the user picks.
 * loadData fetches schedule data, and applyCourseData turns it on a worker thread into one
 * CourseDate per time point and day for each week. A Handler message then fills the three lists
 * and wires their listeners through bindRecyclerListeners. Slots are flipped one at a time, by
 * hour row, by weekday or by dragging, and the CourseDate objects in timeSlotsByDay hold that
 * choice. Publishing posts the chosen slot strings with two prices, then locks those slots and
 * refreshes the row and day markers.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CourseDate;
import com.mivorix.ladderplayer.Entity.GetCourse;
import com.mivorix.ladderplayer.Entity.InfoBean;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.CommonEditActivity;
import com.mivorix.ladderplayer.adapter.ReleaseCourse1Adapter;
import com.mivorix.ladderplayer.adapter.ReleaseCourseCheckAdapter;
import com.mivorix.ladderplayer.adapter.ReleaseCourseWeekAdapter;
import com.mivorix.ladderplayer.common.OnClickViewHierarchyListener;
import com.mivorix.ladderplayer.common.OnDialogClick;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationCheckDialog;
import com.mivorix.ladderplayer.ui.dialog.GuideViewDialog;
import com.mivorix.ladderplayer.ui.dialog.LoadingDialog;
import com.mivorix.ladderplayer.ui.view.DRecycleView;
import com.mivorix.ladderplayer.ui.view.DragSelectTouchHelper;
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
import java.util.Objects;

public class ReleaseCourseActivity extends BaseActivity {

    @BindView(R.id.course_check_list)
    RecyclerView courseCheckList;
    @BindView(R.id.ct_recyclerView)
    DRecycleView ctRecyclerView;
    @BindView(R.id.recyclerView_week)
    DRecycleView recyclerViewWeek;
    @BindView(R.id.release_course)
    Button releaseCourse;
    @BindView(R.id.release_course_price_of_course)
    TextView releaseCoursePriceOfCourse;
    @BindView(R.id.release_course_r_m_b)
    TextView releaseCourseRMB;

    /**
     * Hour-row header items, one for each time point that does not contain ":30"; their type is
     * the hour number.
     */
    private List<CourseDate> checkItems;
    /**
     * Day headers of the week on screen; this same list instance is handed to weekAdapter.
     */
    private List<CourseDate> weekItems;
    /**
     * Published times keyed by "free_date start_time:00"; a generated slot counts as published
     * only when its formatted start string equals one of these keys exactly.
     */
    private HashMap<String, GetCourse.CourseBean.TimeBean> timeBeanByDateTime;
    /**
     * Generated slots for each week index, keyed 0, 1, 2 and so on with no gaps, which the release
     * and toggle loops rely on when they walk indices up to size(). The same map is given to
     * slotAdapter, and each list is time-major: every day of the first time point, then every day
     * of the next.
     */
    private HashMap<Integer, List<CourseDate>> timeSlotsByDay;
    /**
     * Day header lists for each week index, keyed like timeSlotsByDay; its size bounds the
     * next-week button.
     */
    private HashMap<Integer, List<CourseDate>> weekDateLists;
    /**
     * Published slot count per hour across all weeks; showWeek compares it with 14 times the week
     * count to lock an hour header.
     */
    private HashMap<Integer, Integer> typeCourseCount;
    /**
     * Published slot count per calendar day, keyed by the slot string up to its last space;
     * showWeek locks a day header when the count equals the number of time points.
     */
    private HashMap<String, Integer> dailyCourseCount;
    /**
     * Every time point from the server, half hours included, in server order; it drives slot
     * generation.
     */
    private List<String> timeStrings;
    private ReleaseCourse1Adapter slotAdapter;
    private ReleaseCourseCheckAdapter checkAdapter;
    private ReleaseCourseWeekAdapter weekAdapter;
    /**
     * Week on screen; applyCourseData also uses it as its week counter and resets it to 0 when
     * done.
     */
    private int currentWeekIndex = 0;
    private DragSelectTouchHelper dragSelectHelper;
    /**
     * Set when scrollToPosition had to smooth-scroll to an off-screen row, so that the next scroll
     * state change can align that row once it is laid out.
     */
    private boolean needScrollToPosition;
    private int pendingScrollPosition;
    private GetCourse courseData;
    /**
     * Read from preferences: when true, hour-row taps skip the confirmation dialog.
     */
    private boolean courseHorizontal;
    private boolean courseVertical;
    /**
     * Session flags set on the first row or day tap; after that the dialog is not shown again on
     * this screen, even if the user cancelled it.
     */
    private boolean verticalConfirmed;
    private boolean horizontalConfirmed;
    private InfoBean infoBean;
    private int scrollDx = 0;
    private int scrollDy = 0;
    private boolean isSyncScrolling = false;
    private boolean initialScrollDone = false;
    private LoadingDialog loadingDialog;
    /**
     * Keeps the slot grid level with the hour header list while the user scrolls the header list.
     */
    private RecyclerView.OnScrollListener courseScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Second step of scrollToPosition for a row that was off screen. Posting lets the list
            // finish laying out before the row is looked up again and moved to 10dp below the top.
            if (needScrollToPosition) {
                needScrollToPosition = false;
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToPosition(courseCheckList, pendingScrollPosition);
                    }
                });
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Forwards only while this list itself is dragging or settling. Movement pushed in by
            // the grid's listener through scrollBy does not set either state, so it is not sent
            // back, and the two lists do not echo each other.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && ctRecyclerView != null) {
                scrollDy = dy;
                LogUtil.e("courseCheckList", dx + "" + "dy:" + scrollDy);
                //时段列表跟随同步滚动
                ctRecyclerView.scrollBy(dx, scrollDy);
                isSyncScrolling = true;

                scrollDx = dx;
            } else {
                isSyncScrolling = false;
            }

        }
    };

    @Override
    public void initView() {
        // fetchTeacherTime shows this dialog and the Handler dismisses it after the first data
        // load.
        loadingDialog=new LoadingDialog(context);
        headline.setTitle(getString(R.string.release_course_title));
        checkItems = new ArrayList<>();
        weekItems = new ArrayList<>();
        timeStrings = new ArrayList<>();
        timeBeanByDateTime = new HashMap<>();
        timeSlotsByDay = new HashMap<>();
        weekDateLists = new HashMap<>();
        typeCourseCount = new HashMap<>();
        dailyCourseCount = new HashMap<>();

        LinearLayoutManager checkLayoutManager = new LinearLayoutManager(this);
        courseCheckList.setLayoutManager(checkLayoutManager);

        checkAdapter = new ReleaseCourseCheckAdapter(new ArrayList<>());
        courseCheckList.setAdapter(checkAdapter);
        // Both flags come from the "onceProperty" store; false means the matching confirmation
        // dialog is still due.
        courseVertical = SPUtils.getInstance("onceProperty").getBoolean("isCourseVertical");
        courseHorizontal = SPUtils.getInstance("onceProperty").getBoolean("isCourseHorizontal");

        weekAdapter = new ReleaseCourseWeekAdapter(weekItems);
        // The slot adapter starts empty. It keeps references to both header adapters and to
        // timeSlotsByDay, whose lists are filled in place later, so it can keep the row and day
        // headers in step with slot changes.
        slotAdapter = new ReleaseCourse1Adapter(null);
        slotAdapter.setCheckAdapter(checkAdapter);
        slotAdapter.setWeekAdapter(weekAdapter);
        slotAdapter.setDateMap(timeSlotsByDay);

        ctRecyclerView.setAdapter(slotAdapter);
        recyclerViewWeek.setAdapter(weekAdapter);

        infoBean = SPUtils.getInstance().getInfoBean();
        StringBuilder builder = new StringBuilder();
        // Price label format is "big元/small元": for example, 200 and 120 give "200元/120元".
        // onActivityResult rebuilds the label in the same format when the edit screen returns.
        builder.append(infoBean.getBig_money()).append("元/").append(infoBean.getSmall_money()).append("元");
        releaseCourseRMB.setText(builder.toString());
    }

    @Override
    public void initListeners() {
        // Hour header taps act only on rows not locked as fully published. When no preference is
        // stored, the first tap opens the confirmation dialog instead of toggling.
        checkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (slotAdapter != null) {
                    int i = view.getId();
                    if (i == R.id.item_course_7 || i == R.id.item_course_8) {
                        if (!checkAdapter.getData().get(position).isOnCheck()) {
                            if (!courseHorizontal) {

                                if (horizontalConfirmed) {
                                    toggleDaySelection(position);
                                } else {
                                    horizontalConfirmed = true;
                                    showConfirmDialog("isCourseHorizontal", position);
                                }
                            } else {
                                toggleDaySelection(position);
                            }
                        }
                    }
                }
            }
        });
        courseCheckList.addOnScrollListener(courseScrollListener);
    }

    @Override
    public void initData2() {
    }

    @Override
    public void loadData() {

        fetchTeacherTime();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_course;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1021 is the request code used when the price edit screen is launched below. The new
        // prices replace the label and are stored in infoBean, so the next publish request sends
        // them.
        if (resultCode == Activity.RESULT_OK && requestCode == 1021) {
            if (data != null) {
                String bigClass = data.getStringExtra("bigClass");
                String smallClass = data.getStringExtra("smallClass");
                StringBuilder builder=new StringBuilder();
                builder.append(bigClass).append("元/").append(smallClass).append("元");
                releaseCourseRMB.setText(builder.toString());
                releaseCourseRMB.setSelected(true);
                infoBean.setBig_money(String.valueOf(bigClass));
                infoBean.setSmall_money(String.valueOf(smallClass));
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Ends any drag selection in progress before the screen closes.
        if (dragSelectHelper != null) {
            dragSelectHelper.inactiveSelect();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        titleBarEnabled=true;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.release_course_price_edit, R.id.release_course, R.id.cte_preWeek, R.id.cte_nextWeek})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.release_course_price_edit:
                Bundle bundle = new Bundle();
                // Current prices are passed to the edit screen only when a big price is present;
                // otherwise the screen opens without them.
                if (infoBean!=null&&!StringUtils.isEmpty(infoBean.getBig_money())) {
                    bundle.putString("bigMoney", infoBean.getBig_money());
                    bundle.putString("smallMoney", infoBean.getSmall_money());
                }
                bundle.putInt("inputType",1002);
                ActivityLauncher.launcherResult(1021, this, CommonEditActivity.class, bundle);
                break;
            case R.id.release_course:
                List<String> releaseTime = new ArrayList<>();
                List<CourseDate> data = new ArrayList<>();
                // Collects the slots of every week, relying on week keys running from 0 with no
                // gaps.
                for (int n = 0; n < timeSlotsByDay.size(); n++) {

                    data.addAll(Objects.requireNonNull(timeSlotsByDay.get(n)));
                }
                for (CourseDate slot : data) {
                    // Sends only selected slots that are neither past nor published; for example,
                    // a selected slot with start 2 is skipped. Each entry is the slot's formatted
                    // start string, and the list goes out as a JSON array.
                    if (slot.isSelecter() && slot.getStart() < 1) {
                        releaseTime.add(slot.getData());
                    }
                }

                if (releaseTime.size()<=0) {
                    showToast("请选择发布课程时间");
                    return;
                }
                publishCourse(JsonUtils.toJson(releaseTime));

                break;
            case R.id.cte_preWeek:
                // Decrements first, then restores 0 with a toast when the index drops below the
                // first week, so it never stays negative.
                currentWeekIndex--;
                if (currentWeekIndex >= 0) {
                    showWeek(currentWeekIndex);
                } else {
                    currentWeekIndex = 0;
                    showToast("已是最新一星期");
                }
                break;
            case R.id.cte_nextWeek:
                // With four weeks, indices 0 to 3 are valid, so a tap while week 3 is shown only
                // produces the toast.
                if (currentWeekIndex < weekDateLists.size() - 1) {
                    currentWeekIndex++;
                    showWeek(currentWeekIndex);
                } else {
                    showToast("已是最后一星期");
                }
                break;

        }
    }


    /**
     * 获取老师时间
     */
    private void fetchTeacherTime() {
        // The response callback hands grid building to a worker thread. It reports back through
        // updateHandler with message 1, which fills the lists and dismisses this dialog.
        loadingDialog.show();
        HttpRequest.getInstance().get(Constant.TEACHER_TIME,
                new HashMap(),
                new JsonCallback<GetCourse>(this, false) {
                    @Override
                    public void onResponse(GetCourse getCourse, int errorCode) {
                        super.onResponse(getCourse, errorCode);
                        // The grid for every week is built off the main thread; the UI reads the
                        // maps only after the Handler message arrives, when building has finished.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                applyCourseData(getCourse);
                                updateHandler.sendEmptyMessage(1);
                            }
                        }).start();
                    }
                });
    }

    /**
     * Created in a field initializer on the activity's thread, so handleMessage runs on the thread
     * where views may be touched.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                // Order matters: header data is set before showWeek marks locked rows on it, and
                // listeners are bound only once slot data exists.
                checkAdapter.setNewData(checkItems);
                showWeek(currentWeekIndex);
                bindRecyclerListeners(ctRecyclerView);
                loadingDialog.dismiss();
            }
        }
    };

    /**
     * start: 1 时间已过, 2 已发布
     */
    private void applyCourseData(GetCourse getCourse) {
        this.courseData = getCourse;
        for (GetCourse.CourseBean bean : getCourse.getCourse()) {
            for (GetCourse.CourseBean.TimeBean timeBean : bean.getTime()) {

                // The key matches the slot strings built below: for example, a start_time of
                // "09:00" becomes the free_date followed by " 09:00:00".
                String dateTime = bean.getFree_date() + " " + timeBean.getStart_time() + ":00";
                timeBean.setDateTime(dateTime);
                timeBeanByDateTime.put(dateTime, timeBean);

            }
        }

        String date = getCourse.getDate().getToday();
        // Slot generation starts at midnight of the "today" date, taking the text before its first
        // space.
        Date startDate = TimeUtils.string2Date(date.split(" ")[0] + " 00:00:00");
        // The day count between the two server dates sets how many weeks are built. 28 days gives
        // offsets 0, 7, 14 and 21, so four weeks; 10 days gives offsets 0 and 7, so two weeks.
        int totalDays = TimeUtils.daysBetween(getCourse.getDate().getToday(), getCourse.getDate().getWeek());
        //获取时间段
        for (String timePoint : getCourse.getDate().getTime()) {
            // Half-hour points get no header row of their own but share the hour as type, so the
            // "08:00" header also drives the 08:30 slots.
            if (!timePoint.contains(":30")) {
                CourseDate checkItem = new CourseDate();
                checkItem.setSelecter(false);
                checkItem.setType(Integer.valueOf(timePoint.split(":")[0]));
                checkItem.setTime(timePoint);
                checkItems.add(checkItem);
            }
            this.timeStrings.add(timePoint);
        }
        //按周生成时段
        for (int dayOffset = 0; dayOffset < totalDays; dayOffset += 7) {
            Date weekStart = TimeUtils.getDateAfter(startDate, dayOffset);
            List<CourseDate> weekDays = TimeUtils.getWeekDayList(weekStart);
            weekDateLists.put(currentWeekIndex, weekDays);

            List<CourseDate> daySlots = new ArrayList<>();

            // Time-major order: each time point adds one slot per day of the week. A slot's index
            // is therefore timeIndex times the number of days plus dayIndex, and the row toggles
            // and the grid layout depend on that.
            for (String timeStr : this.timeStrings) {
                for (CourseDate day : weekDays) {
                    String[] hourMin = timeStr.split(":");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(day.getDate());
                    cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hourMin[0]));
                    cal.set(Calendar.MINUTE, Integer.valueOf(hourMin[1]));
                    cal.set(Calendar.SECOND, 0);
                    String slotStart = TimeUtils.millis2String(cal.getTimeInMillis());

                    CourseDate courseDate = new CourseDate();
                    courseDate.setSelecter(false);
                    courseDate.setData(slotStart);
                    courseDate.setTime(timeStr);
                    courseDate.setType(Integer.valueOf(timeStr.split(":")[0]));
                    courseDate.setDate(cal.getTime());

                    long diff = TimeUtils.compareTime(courseDate.getDate().getTime(), System.currentTimeMillis());

                    // Published takes priority over past. A published slot gets start 2 and is
                    // counted even if its time has gone by; otherwise a slot that compareTime puts
                    // below now gets start 1. Both are locked with onCheck, and only start 0 slots
                    // stay selectable.
                    if (timeBeanByDateTime.get(courseDate.getData()) != null) {

                        courseDate.setStart(2);
                        courseDate.setSelecter(false);
                        courseDate.setOnCheck(true);
                        if (typeCourseCount.get(courseDate.getType()) != null) {
                            int count = typeCourseCount.get(courseDate.getType()) + 1;
                            typeCourseCount.put(courseDate.getType(), count);
                        } else {
                            typeCourseCount.put(courseDate.getType(), 1);
                        }

                        // The day key is the slot string up to its last space, which is the date
                        // without its clock part.
                        String datePart = courseDate.getData().substring(0, courseDate.getData().lastIndexOf(" "));

                        if (dailyCourseCount.get(datePart) != null) {

                            int count = dailyCourseCount.get(datePart) + 1;
                            dailyCourseCount.put(datePart, count);
                        } else {
                            dailyCourseCount.put(datePart, 1);
                        }
                    } else if (diff < 0) {
                        courseDate.setStart(1);
                        courseDate.setSelecter(false);
                        courseDate.setOnCheck(true);
                    }
                    daySlots.add(courseDate);
                }
            }

            // Week slots and week days are stored under the same index before the index advances.
            timeSlotsByDay.put(currentWeekIndex, daySlots);
            currentWeekIndex++;
        }
        currentWeekIndex = 0;
    }

    private void showWeek(int weekIndex) {

        // A day is fully published when its count reaches this total of time points, half hours
        // included.
        int timeCount = courseData.getDate().getTime().size();

        // Markers are only ever set, never cleared, so a locked day stays locked while the screen
        // is open.
        for (CourseDate week : weekDateLists.get(weekIndex)) {
            String datePart = week.getData();
            if (dailyCourseCount.get(datePart) != null && dailyCourseCount.get(datePart) == timeCount) {
                week.setOnCheck(true);
            }
        }
        // A header row is locked once its published count reaches 14 per built week: for example,
        // 56 when four weeks were built.
        int totalCourseCount = 14 * timeSlotsByDay.size();

        for (CourseDate check : checkAdapter.getData()) {
            if (typeCourseCount.get(check.getType()) != null && typeCourseCount.get(check.getType()) == totalCourseCount) {
                check.setOnCheck(true);
            }
        }
        checkAdapter.notifyDataSetChanged();
        // requireNonNull turns a missing week into an immediate NullPointerException rather than
        // an empty grid.
        weekAdapter.setNewData(Objects.requireNonNull(weekDateLists.get(weekIndex)));
        slotAdapter.setNewData(Objects.requireNonNull(timeSlotsByDay.get(weekIndex)));
    }

    private void bindRecyclerListeners(RecyclerView recyclerView) {
        checkAdapter.setNewData(checkItems);

        // Runs once per screen: after layout, it scrolls the header list to a starting row chosen
        // from the first header's hour.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (!initialScrollDone) {
                    initialScrollDone = true;
                    // Takes the hour of the first time string. "06:00" gives 6, so the
                    // list scrolls to position 2. "09:00" gives 9, so it scrolls to position 9.
                    int targetPos = Integer.valueOf(checkItems.get(0).getTime().split(":")[0]);
                    int scrollPos = (targetPos < 8) ? 8 - targetPos : targetPos;
                    scrollToPosition(courseCheckList, scrollPos);
                }
            }
        });

        // Posting lets the grid lay out first, so the guide dialogs can anchor to its child views.
        // The vertical guide is shown first, and clicking it chains to the horizontal guide.
        ctRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each guide is shown until its key is set in "onceProperty"; the dialog
                        // receives the key through put.
                        boolean hinted = SPUtils.getInstance("onceProperty").getBoolean("courseVerticalHint");
                        if (!hinted) {
                            GuideViewDialog guideDialog = new GuideViewDialog(
                                    ctRecyclerView.getChildAt(7), activity, R.layout.dialog_guid_record_week, R.id.guide_loop_cell);
                            guideDialog.setHierarchyListener(new OnClickViewHierarchyListener() {
                                @Override
                                public void onClickView(View view) {
                                    showHorizontalHint();
                                }
                            });
                            guideDialog.put("courseVerticalHint", true);
                            guideDialog.setTitleTxt(Html.fromHtml("<font color=\"#F65F46\">长按向下滑动</font>可快捷选择时段哦"));
                            return;
                        }

                        boolean hintedHorizontal = SPUtils.getInstance("onceProperty").getBoolean("courseHorizontalHint");
                        if (!hintedHorizontal) {
                            showHorizontalHint();
                        }
                    }
                });
            }
        });

        // Mirror of courseScrollListener: grid scrolls move the header list by the same amount,
        // again only while the grid itself is moving.
        ctRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    courseCheckList.scrollBy(dx, dy);
                    scrollDx = dx;
                    scrollDy = dy;
                } else {
                    isSyncScrolling = false;
                }
            }
        });

        // A long press starts drag selection at that slot; returning false leaves the event to
        // other handlers.
        slotAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                dragSelectHelper.activeDragSelect(position);
                return false;
            }
        });

        if (slotAdapter != null) {
            slotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // Past or published slots (start 1 or 2) refuse the tap. Other slots flip and
                    // let the adapter update the linked header state.
                    if (slotAdapter.getData().get(position).getStart() > 0) {
                        showToast("此时间段您不可发布课程");
                    } else {
                        slotAdapter.getData().get(position).setSelecter(!slotAdapter.getData().get(position).isSelecter());
                        slotAdapter.updateLinkedSelection(slotAdapter.getData().get(position), position);
                    }
                }
            });
        }
        weekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // Day header taps act only on days not locked as fully published. Without a stored
                // preference, the first tap opens the confirmation dialog instead of toggling.
                if (!weekAdapter.getData().get(position).isOnCheck()) {
                    if (courseVertical) {

                        toggleWeekSelection(position);
                    } else {
                        if (verticalConfirmed) {

                            toggleWeekSelection(position);
                        } else {
                            verticalConfirmed = true;
                            showConfirmDialog("isCourseVertical", position);
                        }
                    }
                }

            }
        });

        // Drag selection reads and writes selection through slotAdapter, so dragged and tapped
        // slots share one state.
        DragSelectTouchHelper.AdvanceCallback callback = new DragSelectTouchHelper.AdvanceCallback<String>() {
            @Override
            public HashMap<Integer, Boolean> currentSelectedId() {
                return slotAdapter.getSelectedPositions();
            }

            @Override
            public void onSelectStart(int start) {
                super.onSelectStart(start);
            }

            @Override
            public void onSelectEnd(int end) {
                super.onSelectEnd(end);
            }

            @Override
            public boolean updateSelectState(int pos, boolean old) {
                return slotAdapter.setItemSelected(pos, old);
            }
        };

        dragSelectHelper = new DragSelectTouchHelper(callback)
                .setSlideArea(0, 64)
                .setAllowDragInSlideState(true);
        // The helper is given both the grid and the header list.
        dragSelectHelper.attachToRecyclerView(recyclerView, courseCheckList);
    }

    private void showConfirmDialog(String type, int position) {

        // type serves as the preference key handed to the dialog and also decides which toggle
        // runs on confirm.
        ConfirmationCheckDialog checkDialog = new ConfirmationCheckDialog(context, type);
        checkDialog.setOnDialogClick(new OnDialogClick() {
            @Override
            public void onSure() {

                if (type.equals("isCourseHorizontal")) {
                    toggleDaySelection(position);
                } else {
                    toggleWeekSelection(position);
                }

            }

            @Override
            public void onCancel() {

            }
        });
        checkDialog.setDialogTitle("选择提醒");
        if (type.equals("isCourseHorizontal")) {
            checkDialog.setContent("将选中/取消28天内所有数据");
        } else {
            checkDialog.setContent("将选中/取消本天所有时段");
        }
        checkDialog.show();

    }

    /**
     * Flips one hour row across all weeks, skipping past and published slots. Every slot in a
     * week advances currentSltM, including the ones skipped; it restarts at 0 for each week.
     */
    private void toggleDaySelection(int position) {

        checkAdapter.getData().get(position).setSelecter(!checkAdapter.getData().get(position).isSelecter());
        int currentSltM = 0;
        for (int a = 0; a < timeSlotsByDay.size(); a++) {
            currentSltM = 0;
            for (CourseDate date : timeSlotsByDay.get(a)) {
                // Slots match on hour type, so whole and half-hour slots of that hour both follow
                // the header. The header's new state is copied to each slot rather than flipped
                // per slot, so a mixed row becomes uniform.
                if (date.getType() == checkAdapter.getData().get(position).getType() && date.getStart() < 1) {
                    date.setSelecter(checkAdapter.getData().get(position).isSelecter());
                    // Only the week on screen goes through updateLinkedSelection, with currentSltM
                    // as the slot's position in that week's list. Other weeks just get the flag
                    // and show it when displayed.
                    if (a == currentWeekIndex) {
                        slotAdapter.updateLinkedSelection(date, currentSltM);
                    }
                }
                currentSltM++;
            }
        }

        slotAdapter.notifyDataSetChanged();
        checkAdapter.notifyItemChanged(position);
    }

    private void toggleWeekSelection(int position) {
        CourseDate weekday = weekAdapter.getData().get(position);
        // Flips the day header's own flag and copies it to every selectable slot of that date in
        // the week on screen. x is the slot's adapter position, because the adapter shows this
        // same list.
        weekday.setCheckWeek(!weekday.isCheckWeek());
        for (int x = 0; x < timeSlotsByDay.get(currentWeekIndex).size(); x++) {
            if (TimeUtils.isSameDay(timeSlotsByDay.get(currentWeekIndex).get(x).getDate(), weekday.getDate()) && timeSlotsByDay.get(currentWeekIndex).get(x).getStart() < 1) {
                timeSlotsByDay.get(currentWeekIndex).get(x).setSelecter(weekday.isCheckWeek());
                slotAdapter.updateLinkedSelection(timeSlotsByDay.get(currentWeekIndex).get(x), x);
            }
        }
        weekAdapter.notifyItemChanged(position);
    }


    private void showHorizontalHint() {
        // Anchors to grid child 14; the guide is marked done under "courseHorizontalHint".
        GuideViewDialog hintDialog = new GuideViewDialog(
                ctRecyclerView.getChildAt(14), activity, R.layout.dialog_guid_loop_week, R.id.guide_record_cell);
        hintDialog.setHierarchyListener(new OnClickViewHierarchyListener() {
            @Override
            public void onClickView(View view) {

            }
        });
        hintDialog.put("courseHorizontalHint", true);
        hintDialog.setTitleTxt(Html.fromHtml("<font color=\"#F65F46\">长按向右滑动</font>可快捷选择时段哦"));
    }

    private void scrollToPosition(RecyclerView recyclerView, int position) {
        // The visible range is read from the current children, so these are layout positions.
        int firstVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // There are three cases. Above the visible range, a plain smooth scroll. Inside it, a
        // scroll so the row's top lands 10dp below the list top; for example, a top of 250px where
        // 10dp is 30px scrolls by 220. Below it, a smooth scroll, with the alignment finished on
        // the next scroll state change.
        if (position < firstVisible) {

            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisible) {
            int childIndex = position - firstVisible;

            if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                View targetView = recyclerView.getChildAt(childIndex);
                int offset = targetView.getTop() - SizeUtils.dp2px(10.0F);

                recyclerView.smoothScrollBy(0, offset);
            }
        } else {

            recyclerView.smoothScrollToPosition(position);
            pendingScrollPosition = position;
            needScrollToPosition = true;
        }
    }

    private void publishCourse(String releaseTime) {
        HashMap<String, String> params = new HashMap<>();
        // The big price goes as one_price, the small price as harf_price, and date carries the
        // JSON array of slot strings.
        params.put("one_price", infoBean.getBig_money());
        params.put("harf_price", infoBean.getSmall_money());
        params.put("date", releaseTime);

        HttpRequest.getInstance().post(Constant.COURSE_ISSUE_COURSE, params, "发布时间", new JsonCallback<String>(this, true) {

            @Override
            public void onResponse(String arrangeBean, int errorCode) {
                super.onResponse(arrangeBean, errorCode);
                showToast("发布课程成功");
                // On success the local grid is updated instead of reloaded. Each sent slot becomes
                // published (start 2) and unselected, and the per-hour and per-day counters grow
                // as they do during loading, so showWeek can lock rows and days that are now full.
                for (int a = 0; a < timeSlotsByDay.size(); a++) {
                    for (int b = 0; b < timeSlotsByDay.get(a).size(); b++) {
                        if (timeSlotsByDay.get(a).get(b).isSelecter() && timeSlotsByDay.get(a).get(b).getStart() < 1) {
                            timeSlotsByDay.get(a).get(b).setSelecter(false);
                            timeSlotsByDay.get(a).get(b).setStart(2);

                            if (typeCourseCount.get(timeSlotsByDay.get(a).get(b).getType()) != null) {
                                int count = typeCourseCount.get(timeSlotsByDay.get(a).get(b).getType()) + 1;
                                typeCourseCount.put(timeSlotsByDay.get(a).get(b).getType(), count);
                            } else {
                                typeCourseCount.put(timeSlotsByDay.get(a).get(b).getType(), 1);
                            }

                            String datePart = timeSlotsByDay.get(a).get(b).getData().substring(0, timeSlotsByDay.get(a).get(b).getData().lastIndexOf(" "));

                            if (dailyCourseCount.get(datePart) != null) {

                                int count = dailyCourseCount.get(datePart) + 1;
                                dailyCourseCount.put(datePart, count);
                            } else {
                                dailyCourseCount.put(datePart, 1);
                            }
                        }
                    }
                }
                showWeek(currentWeekIndex);


            }
        });

    }
}
