/*
 * Lets a teacher create or edit a student's weekly course plan: subject, start date, number of
 * class hours, one or more weekly time slots, and the per-hour and total discount prices. initView
 * chooses between creating (student taken from the extras, one placeholder slot) and modifying
 * (every field filled from a StudentSchedulePlan). It then starts asynchronous loads of subjects,
 * slot hours, durations and price limits into lists that the picker dialogs read later. Each
 * change of slot, start date or hour count runs onScheduleChanged, which clears the derived fields
 * and, once every input is complete, lets recalculatePlan expand the slots week by week to find
 * the actual hours, lesson count, end date and total price. Two text watchers keep the per-hour
 * and total discount prices in step through a shared suppressWatcher flag. submitArrangement
 * validates the form before checkAndSubmit asks the server for time conflicts and opens the plan
 * details screen when none are reported.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.ClassPrice;
import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.mivorix.ladderplayer.Entity.InfoBean;
import com.mivorix.ladderplayer.Entity.PlanArrangeCourseTime;
import com.mivorix.ladderplayer.Entity.StudentSchedulePlan;
import com.mivorix.ladderplayer.Entity.Times;
import com.mivorix.ladderplayer.Entity.TrachingCourse;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.student.StudentSplanDetailsActivity;
import com.mivorix.ladderplayer.adapter.CourseTimeAddAdapter;
import com.mivorix.ladderplayer.ui.dialog.ArrangeCourseTimeDialog;
import com.mivorix.ladderplayer.ui.dialog.CalendarDialog;
import com.mivorix.ladderplayer.ui.dialog.CourseTimeCheckPopup;
import com.mivorix.ladderplayer.ui.dialog.CourseTimeConflictDialog;
import com.mivorix.ladderplayer.ui.dialog.CourseTimeTipsDailog;
import com.mivorix.ladderplayer.ui.dialog.TeacherAutoDialog;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife from activity_arrangement_course; the form state lives partly in
 * the fields below and partly in the view texts, which are read back when recalculating and
 * submitting.
 */
public class ArrangementCourseActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.mCourseType)
    TextView mCourseType;
    @BindView(R.id.mStudentName)
    TextView mStudentName;
    @BindView(R.id.mEdtCourseNums)
    EditText mEdtCourseNums;
    @BindView(R.id.mStartTime)
    TextView mStartTime;
    @BindView(R.id.mEndTime)
    TextView mEndTime;
    @BindView(R.id.mTotalCourse)
    TextView mTotalCourse;
    @BindView(R.id.mSinglePrice)
    TextView mSinglePrice;
    @BindView(R.id.mTotalPrice)
    TextView mTotalPrice;
    @BindView(R.id.mDiscount)
    EditText mDiscount;
    @BindView(R.id.mDiscountPrice)
    EditText mDiscountPrice;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mActualNums)
    TextView mActualNums;
    @BindView(R.id.mNext)
    Button mNext;

    private String today;

    /**
     * Subjects the teacher teaches, filled by loadTeachingCourses and handed to the subject
     * picker; empty until that response arrives.
     */
    private List<CoursesClassification> classifications;
    private ArrangeCourseTimeDialog timeDialog;
    private TeacherAutoDialog teacherAutoDialog;

    /**
     * Weekday labels in Monday-to-Sunday order, given to the time picker together with timeOptions
     * and minuteMarkOptions.
     */
    private List<String> weekDayOptions;
    /**
     * Duration labels (the value_comment of each course_minute entry) shown by the duration
     * picker.
     */
    private List<String> minuteOptions;
    /**
     * Hour values of the plan_time field; starts empty and fills when loadPlanTimeOptions gets its
     * response.
     */
    private List<String> timeOptions;
    private List<String> minuteMarkOptions;

    /**
     * Weekly slots backing timeAdapter; the same list object is handed to the slot pickers, and
     * the delete handler never removes the last entry, which recalculatePlan relies on when it
     * reads element 0.
     */
    private List<PlanArrangeCourseTime> courseTimes;
    private CourseTimeAddAdapter timeAdapter;

    private String teacherId;
    private String teacherName;
    private String studentName;
    private String studentId;
    private String courseName;
    private String courseId;
    private String planId;
    /**
     * Per-hour price as text; recalculatePlan parses it with Double.parseDouble, so it must hold a
     * number once a schedule is computed.
     */
    private String unitPrice;

    /**
     * 标识是否是修改订单
     */
    private boolean isModify = false;

    private boolean canEditDiscount = true;
    private boolean canEditDiscountPrice = true;

    /**
     * Per-hour price limits from loadPriceLimits; both stay 0.0 until that response arrives, and
     * submitArrangement compares the friendship price with the lower one.
     */
    private double bigClassUpPrice;
    private double bigClassDownPrice;

    /**
     * 修改订单时传入的学生课程计划
     */
    private StudentSchedulePlan studentPlan;

    /**
     * 是否有课程时间安排异常
     */
    private boolean hasTimeError;

    /**
     * Shared by TextWatcher1 and TextWatcher2 so that a price written by one watcher is not echoed
     * back into the other; true means the next edit comes from the user.
     */
    private boolean suppressWatcher = true;

    /**
     * Appends each entry's value to timeOptions; a malformed reply is only logged, leaving the
     * list with whatever was added before the error.
     */
    private void loadPlanTimeOptions() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "plan_time");
        HttpRequest.getInstance().post(Constant.GET_COMMON_FIELD, params, new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = (JSONObject) array.get(i);
                        String value = jsonObject.getString("value");
                        timeOptions.add(value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request pattern as loadPlanTimeOptions, keyed course_minute and collecting
     * value_comment into minuteOptions.
     */
    private void loadMinuteOptions() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "course_minute");
        HttpRequest.getInstance().post(Constant.GET_COMMON_FIELD, params, new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = (JSONObject) array.get(i);
                        String value_comment = jsonObject.getString("value_comment");
                        minuteOptions.add(value_comment);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies a saved plan into the form and rebuilds courseTimes from its plan_time entries; needs
     * courseTimes and timeAdapter to exist, so initView calls it only after creating them.
     */
    private void fillPlanData() {
        courseId = studentPlan.getC_id() + "";
        courseName = studentPlan.getC_name();
        studentName = studentPlan.getStudent_name();
        studentId = studentPlan.getStudent_id() + "";
        // 填充数据
        mStudentName.setText(studentName);
        mCourseType.setText(courseName);
        // Keeps the first ten characters, the yyyy-MM-dd part of the stored value.
        mStartTime.setText(studentPlan.getStart_date().substring(0, 10));
        mEndTime.setText(studentPlan.getEnd_date().substring(0, 10));
        mEdtCourseNums.setText(studentPlan.getStudent_hour() + "");
        mTotalCourse.setText(studentPlan.getCourse_num() + "节");
        mSinglePrice.setText(studentPlan.getUnit_price());
        mTotalPrice.setText(studentPlan.getCoin() + "");
        mDiscount.setText(studentPlan.getPay_unit_price() + "");
        mDiscountPrice.setText(studentPlan.getCoupon_coin() + "");
        int total_nums = 0;
        List<StudentSchedulePlan.PlanTimeBean> plan_time = studentPlan.getPlan_time();
        for (int i = 0; i < plan_time.size(); i++) {
            StudentSchedulePlan.PlanTimeBean timeBean = plan_time.get(i);
            // Minutes are summed over all slots to show the weekly total below, e.g. slots of 50
            // and 100 minutes give 150.
            total_nums = total_nums + timeBean.getCourse_minute();
            PlanArrangeCourseTime planArrangeCourseTime = new PlanArrangeCourseTime();
            String weeks = timeBean.getWeek_day();
            String first_starttime = timeBean.getFirst_starttime();
            String weekDay;
            // Week day "0" is shown as Sunday and every other value goes through
            // StringUtils.getWeekDay; checkAndSubmit sends Sunday back as 0 in the same way.
            if (weeks.equals("0")) {
                weekDay = "周日";
            } else {
                weekDay = StringUtils.getWeekDay(weeks);
            }
            // Row text is the weekday plus the first five characters of start_time, the HH:mm
            // part.
            planArrangeCourseTime.setTimes(weekDay + " " + timeBean.getStart_time().substring(0, 5));
            planArrangeCourseTime.setDurationDesc(timeBean.getCourse_hour_num() + "课时（" + timeBean.getCourse_minute() + "分钟）");
            planArrangeCourseTime.setWeeks(weekDay);
            planArrangeCourseTime.setStartTime(first_starttime);
            // Drops the trailing three characters, the seconds part, so the end time has the
            // minute precision that recalculatePlan extends with ":00" before parsing.
            planArrangeCourseTime.setEndTime(timeBean.getFirst_endtime().substring(0, timeBean.getFirst_endtime().length() - 3));
            planArrangeCourseTime.setIndex(Integer.parseInt(weeks));
            planArrangeCourseTime.setDuration(timeBean.getCourse_minute() + "");
            // Every rebuilt slot except the first is marked deletable.
            if (i != 0) {
                planArrangeCourseTime.setShowDelete(true);
            }
            courseTimes.add(planArrangeCourseTime);
        }

        // Fifty minutes make one class hour throughout this screen: 150 minutes show as 3.0课时.
        mActualNums.setText(total_nums / 50.0 + "课时");

        timeAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_arrangement_course;
    }

    @Override
    public void initView() {
        mTitle.setText("课程安排");
        classifications = new ArrayList<>();
        weekDayOptions = new ArrayList<>();
        minuteOptions = new ArrayList<>();
        timeOptions = new ArrayList<>();
        minuteMarkOptions = new ArrayList<>();
        courseTimes = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        timeAdapter = new CourseTimeAddAdapter(courseTimes);
        mRecyclerView.setAdapter(timeAdapter);

        // getExtras is used without a null check, so the screen must be started with extras.
        Bundle bundle = getIntent().getExtras();
        isModify = bundle.getBoolean("modify", false);
        if (isModify) {//表示修改订单
            studentPlan = (StudentSchedulePlan) bundle.getSerializable("plan");
            planId = studentPlan.getId() + "";
            unitPrice = studentPlan.getUnit_price();
            fillPlanData();
        } else {//创建订单
            studentName = bundle.getString("name");
            studentId = bundle.getString("studentId");
            unitPrice = bundle.getString("bigPrice");
            mStudentName.setText(studentName);
            // A new plan starts with one placeholder slot whose texts contain 请选择;
            // onScheduleChanged and submitArrangement treat such a slot as not yet chosen.
            courseTimes.add(new PlanArrangeCourseTime("请选择时间", "请选择时长", false));
        }

        // 获取用户信息，老师则获取老师
        teacherId = SPUtils.getInstance().getUserInfo().getId();
        InfoBean teacherInfo = SPUtils.getInstance().getUserInfo().getInfo();
        teacherName = teacherInfo.getTruename();
        // unitPrice comes from the extras when creating and from the plan when modifying; an empty
        // or zero price falls back to the teacher's big_money.
        if (TextUtils.isEmpty(unitPrice) || unitPrice.equals("0.00")) {
            unitPrice = teacherInfo.getBig_money();
        }
        mSinglePrice.setText(unitPrice + "");
        //默认友情课时价格与课时单价相同
        mDiscount.setText(isModify ? studentPlan.getPay_unit_price() + "" : unitPrice + "");

        // The labels are handed to ArrangeCourseTimeDialog as they stand, in this order.
        weekDayOptions.add("周一");
        weekDayOptions.add("周二");
        weekDayOptions.add("周三");
        weekDayOptions.add("周四");
        weekDayOptions.add("周五");
        weekDayOptions.add("周六");
        weekDayOptions.add("周日");

        // Start minutes are limited to the full hour and the half hour.
        minuteMarkOptions.add("00");
        minuteMarkOptions.add("30");

        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        today = simpleDateFormat.format(new Date());

        // These loads are asynchronous; teacherId must already be set because loadTeachingCourses
        // sends it, and a picker opened before a response arrives sees only what its list holds at
        // that moment.
        loadTeachingCourses();

        loadPlanTimeOptions();
        loadMinuteOptions();
        loadPriceLimits();

        // A tips dialog is shown each time the screen opens.
        CourseTimeTipsDailog timeTipsDailog = new CourseTimeTipsDailog(this);
        timeTipsDailog.show();

        // For a new plan the price fields stay locked until recalculatePlan has an actual hour
        // count to price against and unlocks them.
        if (!isModify) {
            setEditable(false, mDiscount);
            setEditable(false, mDiscountPrice);
        }
    }

    @OnClick({R.id.txt_back, R.id.arrange_subject, R.id.arrange_start_time, R.id.mNext})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id to a subject picker, a start-date calendar, or
        // submission.
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mCancle:
                // 教学科目
                teacherAutoDialog = new TeacherAutoDialog(activity, classifications, 0);
                teacherAutoDialog.show();
                teacherAutoDialog.setOnCategoryIDClickListener(new TeacherAutoDialog.OnCategoryIDClickListener() {
                    @Override
                    public void setCategoryIDClick(String c_id, String name) {
                        courseName = name;
                        courseId = c_id;
                        mCourseType.setText(name);
                    }
                });
                break;
            case R.id.mConfirm:
                // 开课时间
                CalendarDialog chooiceDialog = new CalendarDialog(this, mStartTime);
                chooiceDialog.setProhibitPatser(true);
                chooiceDialog.show();
                chooiceDialog.setOnSureChooiceListener(new CalendarDialog.OnSureChooiceListener() {
                    @Override
                    public void sureChooice(String time) {
                        mStartTime.setText(time);
                        onScheduleChanged();
                    }
                });
                break;
            case R.id.mNext:
                // isModify decides whether checkAndSubmit adds plan_id to the request.
                submitArrangement(isModify);
                break;
        }
    }

    /**
     * 课时安排
     */
    private void onScheduleChanged() {
        // Runs after any input change: results are blanked first so a stale end date or total
        // never stays beside new inputs, and recalculatePlan runs only when the student, start
        // date, hour count and every slot are filled.
        String startTime = mStartTime.getText().toString();
        String coursenums = mEdtCourseNums.getText().toString();

        mActualNums.setText("");
        mEndTime.setText("");
        mTotalCourse.setText("");
        // With mActualNums blank, both price watchers return early and the price field click
        // handlers show the "arrange course time" hint.
        mTotalPrice.setText("");

        boolean autoCalculate = true;

        // Any slot still showing a 请选择 placeholder in its time or duration blocks the calculation.
        for (int i = 0; i < courseTimes.size(); i++) {
            if (courseTimes.get(i).getTimes().contains("请选择") || courseTimes.get(i).getDurationDesc()
                    .contains("请选择")) {
                autoCalculate = false;
                break;
            }
        }

        if (!TextUtils.isEmpty(studentName) && (!startTime.contains("请选择")) &&
                !TextUtils.isEmpty(coursenums) && autoCalculate == true) {
            // 已经选择好了上课时间和时长及数量等数据，开始计算
            recalculatePlan();
        }
    }

    /**
     * 重新安排课程计划
     */
    private void recalculatePlan() {
        // Expands the weekly slots into dated lessons until the requested hours are covered, then
        // shows the actual hours, lesson count, end date and total price.
        String startTime = mStartTime.getText().toString();

        // Durations are parsed as whole minutes, and a non-numeric one throws; the sum is the
        // minutes taught per week and must be positive for the integer division below.
        int durationSum = 0;
        for (int k = 0; k < courseTimes.size(); k++) {
            durationSum += Integer.parseInt(courseTimes.get(k).getDuration());
        }

        String schedule = mEdtCourseNums.getText().toString();
        // Empty or "0" input leaves the results blank.
        if (TextUtils.isEmpty(schedule) || schedule.equals("0")) return;

        // A trailing dot left while typing, e.g. "3.", becomes "3.0" so it parses.
        if (schedule.endsWith(".")) {
            schedule = schedule + "0";
        }
        double actualSchedule = Double.parseDouble(schedule);

        // Requested class hours become minutes at 50 per hour.
        actualSchedule = actualSchedule * 50;
        // The cast applies to actualSchedule before dividing, so this is integer division giving
        // whole weeks: 10 hours = 500 minutes over 150 weekly minutes gives 3.
        int targetTimes = (int) actualSchedule / durationSum;

        // Slots are copied, so the sorting, rotation and date shifting below never change the
        // objects shown in the list.
        List<PlanArrangeCourseTime> tempTimes = new ArrayList<>();
        for (int k = 0; k < courseTimes.size(); k++) {
            PlanArrangeCourseTime time = courseTimes.get(k);
            PlanArrangeCourseTime courseTime = new PlanArrangeCourseTime();
            courseTime.setIndex(time.getIndex());
            courseTime.setWeeks(time.getWeeks());
            courseTime.setDuration(time.getDuration());
            courseTime.setStartTime(time.getStartTime());
            courseTime.setEndTime(time.getEndTime());
            courseTime.setStartTimeWeek(time.getStartTimeWeek());
            courseTime.setShowDelete(time.isShowDelete());
            courseTime.setTimes(time.getTimes());
            tempTimes.add(courseTime);
        }

        // The order comes from PlanArrangeCourseTime's own compareTo.
        Collections.sort(tempTimes);

        // Weekday text that weekToIndex does not recognise maps to 0, and then no slot is rotated.
        int selectedWeekend = weekToIndex(TimeUtils.getWeekend(startTime));
        // 根据开课日期的星期决定重排顺序，早于该星期的时间移到末尾
        for (int k = 0; k < tempTimes.size(); k++) {
            // Only the head is examined on each pass, so rotation stops at the first slot whose
            // index is not below the start weekday; with indices 1,3,5 and a Thursday start (4)
            // the order becomes 5,1,3.
            PlanArrangeCourseTime todoArrangeCourseTime = tempTimes.get(0);
            int weekDay = todoArrangeCourseTime.getIndex();
            if (weekDay < selectedWeekend) {
                tempTimes.remove(0);
                tempTimes.add(todoArrangeCourseTime);
            }
        }

        // 结束时间已过的时间顺延一周并移到末尾
        long currentTimeMillis = System.currentTimeMillis();
        for (int k = 0; k < tempTimes.size(); k++) {
            // Same head-only pattern: a head slot whose end has already passed is moved one week
            // later and to the back, and the first head still in the future ends the shifting.
            PlanArrangeCourseTime arrange = tempTimes.get(0);
            String endTime = arrange.getEndTime();

            String[] startParts = arrange.getStartTime().split(" ");
            String[] endParts = endTime.split(" ");

            // End times hold minutes only, so seconds are appended before TimeUtils.string2Millis
            // parses them.
            if (TimeUtils.string2Millis(endTime + ":00") < currentTimeMillis) {
                tempTimes.remove(0);

                String nextWeekStart = TimeUtils.getDate(startParts[0], 7) + " " + startParts[1];
                String nextWeekEnd = TimeUtils.getDate(endParts[0], 7) + " " + endParts[1];
                arrange.setStartTime(nextWeekStart);
                arrange.setEndTime(nextWeekEnd);
                tempTimes.add(arrange);
            }
        }

        // The first slot must fit within the requested minutes; this also ensures that the
        // counting loop below never breaks at t = 0, which would leave tempInt at -1.
        if (actualSchedule < Double.parseDouble(tempTimes.get(0).getDuration())) {
            // hasTimeError stays set until a later recalculation passes this check, and
            // submitArrangement refuses to submit while it is true.
            hasTimeError = true;
            ToastUtils.showShort(this, "本次预计安排课时数有误，请检查！");
            return;
        }

        hasTimeError = false;

        List<PlanArrangeCourseTime> newTimes = new ArrayList<>();
        // Generates targetTimes + 1 weeks of every slot, one more than the whole weeks that fit,
        // so with positive durations the running total below always passes the requested minutes;
        // the k-th copy is shifted by 7*k days.
        for (int k = 0; k < targetTimes + 1; k++) {
            for (int t = 0; t < tempTimes.size(); t++) {
                PlanArrangeCourseTime time = tempTimes.get(t);
                PlanArrangeCourseTime courseTime = new PlanArrangeCourseTime();
                courseTime.setIndex(time.getIndex());
                courseTime.setWeeks(time.getWeeks());
                courseTime.setDuration(time.getDuration());
                courseTime.setStartTimeWeek(time.getStartTimeWeek());
                courseTime.setShowDelete(time.isShowDelete());
                courseTime.setTimes(time.getTimes());

                String slotEnd = time.getEndTime();
                String[] startParts = time.getStartTime().split(" ");
                String[] endParts = slotEnd.split(" ");

                String shiftedStart = TimeUtils.getDate(startParts[0], 7 * k) + " " + startParts[1];
                String shiftedEnd = TimeUtils.getDate(endParts[0], 7 * k) + " " + endParts[1];

                courseTime.setStartTime(shiftedStart);
                courseTime.setEndTime(shiftedEnd);
                newTimes.add(courseTime);
            }
        }

        // Adds lesson minutes until one more lesson would exceed the request, so tempInt ends on
        // the last lesson that fits. With slots of 50 and 100 minutes and 500 requested, the
        // totals run 50,150,200,300,350,450,500,600, so the loop stops at t = 7 with totalNums 500
        // and tempInt 6.
        int tempInt = 0;
        int totalNums = 0;
        for (int t = 0; t < newTimes.size(); t++) {
            int numsInt = Integer.parseInt(newTimes.get(t).getDuration());
            totalNums += numsInt;
            if (totalNums > actualSchedule) {
                totalNums -= numsInt;
                tempInt = t - 1;
                break;
            }
        }

        // The end date is the date part, before the first space, of the last fitting lesson's end
        // time.
        String tempS = newTimes.get(tempInt).getEndTime().substring(0, newTimes.get(tempInt).getEndTime()
                .indexOf(" "));

        String startString = newTimes.get(0).getStartTime();

        // When TimeUtils.daysBetween reports a positive gap between the first generated start and
        // the chosen start date, the end date is moved by that many days.
        int daysBetween = TimeUtils.daysBetween(startString, startTime);

        if (daysBetween > 0) {
            tempS = TimeUtils.getDate(tempS, daysBetween);
        }

        // In the worked example this gives 500 / 50.0 = 10.0课时 and 7节, and at a unit price of 120
        // a total of 1200.00.
        double actual = totalNums / 50.0;
        mActualNums.setText(actual + "课时");
        DecimalFormat format = new DecimalFormat("0.00");
        mTotalPrice.setText((format.format(Double.parseDouble(unitPrice) * actual) + ""));
        mTotalCourse.setText(tempInt + 1 + "节");
        mEndTime.setText(tempS);
        // The prices become editable only now, when there is an hour count to convert between
        // per-hour and total prices.
        setEditable(true, mDiscount);
        setEditable(true, mDiscountPrice);

        if (!TextUtils.isEmpty(mDiscount.getText().toString())) {
            Double.parseDouble(mDiscount.getText().toString());
            // Setting the total fires TextWatcher2, which, while suppressWatcher is true, writes
            // this total divided by the actual hours back into mDiscount, which is the unit price.
            mDiscountPrice.setText(format.format(Double.parseDouble(unitPrice) * actual) + "");
        }
    }

    /**
     * Converts each TrachingCourse into a CoursesClassification with the course name and id for
     * the subject picker.
     */
    private void loadTeachingCourses() {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacher_id", teacherId);
        HttpRequest.getInstance().get(Constant.GET_TEACHERING_COURSE, params, new JsonCallback<List<TrachingCourse>>
                (this, true) {

            @Override
            public void onResponse(List<TrachingCourse> response, int id) {
                super.onResponse(response, id);
                for (int i = 0; i < response.size(); i++) {
                    CoursesClassification classification = new CoursesClassification();
                    classification.setCategory_name(response.get(i).getC_name());
                    classification.setId(response.get(i).getC_id());
                    classifications.add(classification);
                }
            }
        });
    }

    /**
     * 订单价格限制范围
     */
    private void loadPriceLimits() {
        // Keeps the values stored under big_class_up and big_class_down and ignores other keys; a
        // missing key leaves its limit at 0.0.
        Map<String, String> params = new HashMap<>();
        params.put("key", "class_price_limit");
        HttpRequest.getInstance().post(Constant.GET_COMMON_FIELD, params, new JsonCallback<List<ClassPrice>>
                (this, false) {
            @Override
            public void onResponse(List<ClassPrice> response, int id) {
                super.onResponse(response, id);
                for (int i = 0; i < response.size(); i++) {
                    if (response.get(i).getVkey().equals("big_class_up")) {
                        bigClassUpPrice = response.get(i).getValue();
                    }
                    if (response.get(i).getVkey().equals("big_class_down")) {
                        bigClassDownPrice = response.get(i).getValue();
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {
        // Handles taps on a row's duration, time, delete and add controls; the picker and delete
        // paths end with onScheduleChanged.
        timeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.courseTime:
                        // 具体时长
                        teacherAutoDialog = new TeacherAutoDialog(activity, minuteOptions, courseTimes,
                                position);
                        teacherAutoDialog.show();
                        teacherAutoDialog.setOnCategoryIDClickListener(new TeacherAutoDialog
                                .OnCategoryIDClickListener() {
                            @Override
                            public void setCategoryIDClick(String id, String desc) {
                                // The picker receives courseTimes and the row position, and this
                                // callback stores the chosen description on that row before
                                // recalculating.
                                courseTimes.get(position).setDurationDesc(desc);
                                timeAdapter.notifyItemChanged(position);
                                onScheduleChanged();
                            }
                        });
                        break;
                    case R.id.time:
                        // 具体时间
                        timeDialog = new ArrangeCourseTimeDialog(activity, weekDayOptions, timeOptions,
                                minuteMarkOptions, courseTimes, position);
                        timeDialog.show();
                        timeDialog.setOnCategoryIDClickListener(new ArrangeCourseTimeDialog
                                .OnCategoryIDClickListener() {
                            @Override
                            public void setCategoryIDClick(String date, String week, String hour, String minute,
                                                           int index) {
                                // The slot start is built as "date hour:minute", and the row text
                                // is the weekday plus the part after the space, e.g. 周三 18:30.
                                String startTime = date + " " + hour + ":" + minute;
                                courseTimes.get(position).setStartTime(startTime);
                                courseTimes.get(position).setWeeks(week);
                                courseTimes.get(position).setIndex(index);
                                courseTimes.get(position).setTimes(week + " " + startTime
                                        .split(" ")[1]);
                                timeAdapter.notifyItemChanged(position);
                                onScheduleChanged();
                            }
                        });
                        break;
                    case R.id.del:
                        // 删除
                        if (position == 0) {
                            if (courseTimes.size() == 1) {
                                addTimeSlot(position);
                            } else {
                                courseTimes.remove(position);
                                timeAdapter.notifyDataSetChanged();
                                onScheduleChanged();
                            }
                        }
                        if (position != 0) {
                            courseTimes.remove(position);
                            timeAdapter.notifyDataSetChanged();
                            onScheduleChanged();
                        }
                        break;
                    case androidx.appcompat.R.id.add:
                        // 添加时间片段
                        addTimeSlot(position);
                        break;
                }
            }
        });

        // Hour input is normalised as it changes, and only values in steps of 0.5 trigger a
        // recalculation.
        mEdtCourseNums.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text or a trailing dot counts as incomplete input and clears the results.
                if (!TextUtils.isEmpty(s.toString()) && !s.toString().endsWith(".")) {
                    if (s.toString().contains(".")) {
                        // More than two decimals are cut: "1.234" becomes "1.23".
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            mEdtCourseNums.setText(s);
                            mEdtCourseNums.setSelection(s.length());
                        }
                    }
                    // A second dot causes the last character of the text to be removed.
                    if (mEdtCourseNums.getText().toString().indexOf(".") >= 0) {
                        if (mEdtCourseNums.getText().toString().indexOf(".", mEdtCourseNums.getText().toString()
                                .indexOf(".") + 1) > 0) {
                            mEdtCourseNums.setText(mEdtCourseNums.getText().toString().substring(0,
                                    mEdtCourseNums.getText().toString().length() - 1));
                            mEdtCourseNums.setSelection(mEdtCourseNums.getText().toString().length());
                        }
                    }
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        mEdtCourseNums.setText(s);
                        mEdtCourseNums.setSelection(2);
                    }
                    // A leading zero that is not followed by a dot collapses the text to "0", e.g.
                    // "05" becomes "0".
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            mEdtCourseNums.setText(s.subSequence(0, 1));
                            mEdtCourseNums.setSelection(1);
                        }
                    }

                    // schedule*10 % 5 is zero only for multiples of 0.5: 2.5 gives 25 and passes,
                    // while 2.3 gives about 23 and shows a toast.
                    double schedule = Double.parseDouble(s.toString());
                    if ((schedule * 10 % 5) != 0) {
                        ToastUtils.showShort(ArrangementCourseActivity.this, "请输入正确课时数");
                    } else {
                        onScheduleChanged();
                    }
                } else {
                    // mTotalPrice is left unchanged on this path.
                    mActualNums.setText("");
                    mEndTime.setText("");
                    mTotalCourse.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 友情课时价格
        mDiscount.addTextChangedListener(new TextWatcher1());

        // 优惠总价
        mDiscountPrice.addTextChangedListener(new TextWatcher2());

        // Tapping a price field before an hour count exists only shows a hint; the text, once 课时
        // is removed, is parsed as a number.
        mDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mActualNums.getText()) || Double.parseDouble(mActualNums.getText()
                        .toString().replace("课时", "")) == 0) {
                    ToastUtils.showShort(ArrangementCourseActivity.this, "请安排课程时间");
                }
            }
        });

        // 优惠总价
        mDiscountPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mActualNums.getText()) ||
                        Double.parseDouble(mActualNums.getText().toString().replace
                                ("课时", "")) == 0) {
                    ToastUtils.showShort(ArrangementCourseActivity.this, "请安排课程时间");
                }
            }
        });
    }

    @Override
    public void initData2() {

    }

    /**
     * 设置是否可编辑
     */
    public void setEditable(boolean can, EditText view) {
        // 设置EditText是否可以获得焦点
        view.setFocusable(can);
        // 如果此值为true，setFocusable也为true，
        // 则该EditText被点击时可以获得焦点
        view.setFocusableInTouchMode(can);
        // 可以长按选择文本
        view.setLongClickable(can);
    }

    /**
     * Converts the per-hour friendship price into the total discount: 100 per hour over 10.0 hours
     * sets mDiscountPrice to 1000.00.
     */
    class TextWatcher1 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 尚未算出实际课时数时无法换算
            if (TextUtils.isEmpty(mActualNums.getText())) {
                return;
            }
            // A user edit finds suppressWatcher true, clears it and sets mDiscountPrice; that
            // fires TextWatcher2, which sees false and only restores true, so the update does not
            // bounce back. An emptied field also gets in through the flag and clears the total.
            if (!TextUtils.isEmpty(s.toString()) || suppressWatcher) {
                if (suppressWatcher) {
                    suppressWatcher = false;
                    String discountText = s.toString();
                    // An empty field or a lone dot clears the total; the flag is restored here at
                    // once because TextWatcher2 ignores empty text and would not restore it.
                    if (TextUtils.isEmpty(discountText) || discountText.equals(".")) {
                        mDiscountPrice.setText("");
                        suppressWatcher = true;
                    } else {
                        // 友情课时价格
                        double discount = Double.parseDouble(discountText);
                        // 实际课时数
                        double schedule = Double.parseDouble(mActualNums.getText().toString().replace("课时", ""));

                        DecimalFormat decimalFormat = new DecimalFormat("0.00");

                        mDiscountPrice.setText(decimalFormat.format(discount * schedule) + "");
                    }
                } else {
                    // Reached when this edit was written by TextWatcher2; it re-arms the flag for
                    // the next user edit.
                    suppressWatcher = true;
                }
            }
        }
    }

    /**
     * Reverse conversion: a total of 1000 over 10.0 hours sets mDiscount to 100.00. Unlike
     * TextWatcher1, it does nothing when the total is emptied.
     */
    class TextWatcher2 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 尚未算出实际课时数时无法换算
            if (TextUtils.isEmpty(mActualNums.getText())) {
                return;
            }
            if (!TextUtils.isEmpty(s.toString())) {
                if (suppressWatcher) {
                    suppressWatcher = false;
                    String discountText = s.toString();
                    // Only a lone dot can reach this branch, because empty text was filtered out
                    // above.
                    if (TextUtils.isEmpty(discountText) || discountText.equals(".")) {
                        mDiscount.setText("");
                        suppressWatcher = true;
                    } else {
                        // 优惠总价
                        double discount = Double.parseDouble(discountText);
                        // 实际课时数
                        double schedule = Double.parseDouble(mActualNums.getText()
                                .toString().replace("课时", ""));

                        DecimalFormat decimalFormat = new DecimalFormat("0.00");

                        mDiscount.setText(decimalFormat.format(discount / schedule) + "");
                    }
                } else {
                    suppressWatcher = true;
                }
            }
        }
    }

    /**
     * 增加时间片段
     */
    private void addTimeSlot(int position) {
        // A row counts as complete when its text has no placeholder and its duration is non-empty.
        String times = courseTimes.get(position).getTimes();
        String duration = courseTimes.get(position).getDuration();
        // 获取到指定时间，点击增加按钮后，如果计时时间为空或者没有选择则及时不允许添加新的计时项
        if ((times.contains("请选择")) || TextUtils.isEmpty(duration)) {
            ToastUtils.showShort(ArrangementCourseActivity.this, "课程时间还未选择完整哦");
        } else {
            // 存在计时数据,则以其中的数据为基准，添加新的计时项
            String endTime = StringUtils.timeAdd(courseTimes.get(position)
                    .getStartTime(), duration);
            courseTimes.get(position).setEndTime(endTime);
            // Once a second row exists, the first becomes deletable too.
            if (!courseTimes.get(0).isShowDelete()) {
                courseTimes.get(0).setShowDelete(true);
            }
            courseTimes.add(new PlanArrangeCourseTime("请选择时间", "请选择时长",
                    true));
            timeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 星期字符串转换为序号（周一为1，周日为7，无法识别为0）
     */
    private int weekToIndex(String weekStr) {
        int tempString = 6;
        switch (weekStr) {
            case "周一":
                tempString = 1;
                break;
            case "周二":
                tempString = 2;
                break;
            case "周三":
                tempString = 3;
                break;
            case "周四":
                tempString = 4;
                break;
            case "周五":
                tempString = 5;
                break;
            case "周六":
                tempString = 6;
                break;
            case "周日":
                tempString = 7;
                break;
            default:
                tempString = 0;
                break;
        }
        return tempString;
    }

    /**
     * 验证时间安排，验证订单合理性
     */
    private void checkAndSubmit(CourseTimeCheckPopup customWindow, boolean isModify) {
        // Reads the form as it stands; submitArrangement validates it before calling this.
        String startTime = mStartTime.getText().toString();
        // 重新组织新的时间
        List<Times> plantimes = new ArrayList<>();
        for (int i = 0; i < courseTimes.size(); i++) {
            Times times = new Times();
            PlanArrangeCourseTime courseTime = courseTimes.get(i);
            // Any 分钟 suffix is stripped so that course_minute is a bare number.
            times.setCourse_minute(courseTime.getDuration().replace("分钟", ""));
            String[] startParts = courseTime.getStartTime().split(" ");
            // Start times shorter than five characters get ":00" appended, e.g. "9:30" becomes
            // "9:30:00", while a five-character "10:30" is sent as is.
            if (startParts[1].length() < 5) {
                times.setStart_time(startParts[1] + ":00");
            } else {
                times.setStart_time(startParts[1]);
            }
            int index = weekToIndex(courseTime.getWeeks());
            // Sunday is 7 in weekToIndex but 0 in the request, the same convention that
            // fillPlanData reads.
            if (index == 7) {
                index = 0;
            }
            times.setWeek_day(index + "");
            plantimes.add(times);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("student_id", studentId);
        params.put("teacher_id", teacherId);

        params.put("start_date", startTime);
        // The slots are sent as a JSON array string of Times objects.
        params.put("plan_time", new Gson().toJson(plantimes).toString());
        params.put("student_name", studentName);
        params.put("teacher_name", teacherName);

        params.put("c_id", courseId);
        params.put("c_name", courseName);

        params.put("unit_price", unitPrice);
        // Empty price fields are sent as "0.00".
        if (TextUtils.isEmpty(mDiscount.getText().toString())) {
            params.put("pay_unit_price", "0.00");
        } else {
            params.put("pay_unit_price", mDiscount.getText().toString());
        }
        if (TextUtils.isEmpty(mDiscountPrice.getText().toString())) {
            params.put("coupon_coin", "0.00");
        } else {
            params.put("coupon_coin", mDiscountPrice.getText().toString());
        }
        params.put("student_hour", mEdtCourseNums.getText().toString());
        // plan_id is added only when modifying, marking the request as an update of that plan.
        if (isModify) {
            params.put("plan_id", planId);
        }

        HttpRequest.getInstance().post(Constant.ARRANGEMENT_PLAN_TIME_CHECK, params, new JsonCallback<String>(this,
                false) {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                customWindow.show(mNext);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                customWindow.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // A literal "[]" reply means no conflicts: the same params map is passed on to
                // StudentSplanDetailsActivity together with source 1001 and the modify flag.
                if (response.equals("[]")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("source", 1001);
                    bundle.putBoolean("modify", isModify);
                    bundle.putSerializable("data", params);
                    launchActivityWithExtras(ArrangementCourseActivity.this,
                            StudentSplanDetailsActivity.class, bundle);
                } else {
                    try {
                        // Otherwise the reply is an object whose student and teacher arrays hold
                        // conflict entries as strings, which are shown together in
                        // CourseTimeConflictDialog; a reply of any other shape is only logged.
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray1 = jsonObject.getJSONArray("student");
                        JSONArray jsonArray2 = jsonObject.getJSONArray("teacher");
                        Gson gson = new Gson();

                        List<String> stringList = gson.fromJson(jsonArray1.toString(),
                                new TypeToken<List<String>>() {
                                }.getType());

                        List<String> stringList2 = gson.fromJson(jsonArray2.toString(),
                                new TypeToken<List<String>>() {
                                }.getType());

                        new CourseTimeConflictDialog(ArrangementCourseActivity.this,
                                stringList, stringList2).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void submitArrangement(boolean isModify) {

        // The checks run in order and stop at the first failure with a toast; only a form that
        // passes all of them reaches checkAndSubmit.
        if (TextUtils.isEmpty(mStudentName.getText().toString())) {
            ToastUtils.showShort(this, "请选择学生");
            return;
        }

        for (int i = 0; i < courseTimes.size(); i++) {
            if (courseTimes.get(i).getTimes().contains("请选择") || courseTimes.get(i).getDurationDesc()
                    .contains("请选择")) {
                ToastUtils.showShort(this, "请完善课程详细时间");
                return;
            }
        }
        // Both an empty start date and the 请选择日期 placeholder (checked below) are rejected.
        if (TextUtils.isEmpty(mStartTime.getText().toString())) {
            ToastUtils.showShort(this, "请选择开始日期");
            return;
        }
        if (TextUtils.isEmpty(courseId)) {
            ToastUtils.showShort(this, "请选择学习科目");
            return;
        }
        if (mStartTime.getText().toString().contains("请选择日期")) {
            ToastUtils.showShort(this, "请选择开始日期");
            return;
        }
        if (TextUtils.isEmpty(mEdtCourseNums.getText().toString())) {
            ToastUtils.showShort(this, "本次预计安排课时数有误，请检查！");
            return;
        }

        // At least one of the two price fields must be filled.
        if (TextUtils.isEmpty(mDiscount.getText().toString()) && TextUtils.isEmpty(mDiscountPrice
                .getText().toString())) {
            ToastUtils.showShort(this, "请输入友情课时价格或者优惠总价");
            return;
        }

        String orderPrice = mDiscount.getText().toString();
        if (!TextUtils.isEmpty(orderPrice)) {
            // The per-hour friendship price may not be below bigClassDownPrice, which is still 0.0
            // if the limits have not loaded yet.
            if (Double.valueOf(Double.parseDouble(orderPrice)) < bigClassDownPrice) {
                ToastUtils.showShort(this, "友情课时价格不得小于" + bigClassDownPrice);
                return;
            }
        }

        // hasTimeError reflects the most recent recalculatePlan run that got as far as the
        // first-slot check.
        if (hasTimeError) {
            ToastUtils.showShort(this, "本次预计安排课时数有误，请检查！");
            return;
        }

        // The popup is created here and then shown and dismissed by checkAndSubmit's request
        // callbacks.
        CourseTimeCheckPopup customWindow = new CourseTimeCheckPopup(this);
        checkAndSubmit(customWindow, isModify);
    }
}
