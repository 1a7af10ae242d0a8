/*
 * Shows a teacher's course schedule for one calendar day and lets the teacher open course
 * materials, chat, cancel a course or enter a class. initView sets up the list and the calendar.
 * loadData and onShow fetch the calendar dots and the selected day's courses, and each change of
 * calendar date reloads the courses through loadSchedules. loadSchedules rebuilds the shared
 * schedules list with header rows and course rows, switches the empty footer on or off, and may
 * start a countdown that reloads the list every 30 seconds. The click callbacks index into that
 * same list, so its order must match what the adapter displays.
 */
package com.mivorix.ladderplayer.fragment.teacher;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.AttendCourse;
import com.mivorix.ladderplayer.Entity.CancelCourseResult;
import com.mivorix.ladderplayer.Entity.ClassSchedule;
import com.mivorix.ladderplayer.activity.CountDownActivity;
import com.mivorix.ladderplayer.activity.common.CancelCourseActivity;
import com.mivorix.ladderplayer.activity.common.MasterClassCourseActivity;
import com.mivorix.ladderplayer.activity.common.MasterClassPreClassAnnexActivity;
import com.mivorix.ladderplayer.activity.common.PreClassAnnexActivity;
import com.mivorix.ladderplayer.activity.teacher.SelectStudentChatActivity;
import com.mivorix.ladderplayer.adapter.CourseTableAdapter;
import com.mivorix.ladderplayer.fragment.BaseFragment;
import com.mivorix.ladderplayer.ui.dialog.CleanCourseDialog;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.gyf.immersionbar.ImmersionBar;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.netease.nim.musiceducation.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.joda.time.LocalDate;

/**
 * 老师的课表
 *
 */
public class TimetableFragment extends BaseFragment {


    @BindView(R.id.timetable_left)
    ImageView timetableLeft; // 选择上个月

    @BindView(R.id.txt_month)
    TextView txtMonth; // 月份

    @BindView(R.id.timetable_right)
    ImageView timetableRight; // 选择下个月

    @BindView(R.id.timetable_today)
    TextView timetableToday; // 直接选择当天

    @BindView(R.id.miui10Calendar)
    Miui10Calendar miui10Calendar; // 日历布局

    /**
     * Lists the header rows and course rows built by loadSchedules, with the empty-state footer
     * added when there is nothing to show.
     */
    @BindView(R.id.timetable_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Status-bar spacer that initView hands to ImmersionBar as the title bar.
     */
    @BindView(R.id.status_bar)
    View mView;

    /**
     * Created on the first attempt to enter a class and reused after that.
     */
    private RxPermissions rxPermissions;
    /**
     * True while countDownTimer runs. loadSchedules checks it so that the reloads the timer itself
     * triggers never start a second timer.
     */
    private boolean countingDown = false;
    /**
     * Day whose courses are shown, as yyyy-MM-dd. initView sets it to today, and each calendar
     * change is compared with it so that picking the same day again does not refetch.
     */
    private String selectedDate;

    /**
     * Backing list handed to the adapter. loadSchedules clears and refills it in place, and
     * onDestroyView sets it to null so that a late network response is ignored.
     */
    private List<ClassSchedule> schedules;
    private CourseTableAdapter adapter;
    /**
     * Empty-state footer, inflated once in initView and re-added by updateEmptyView whenever no
     * course is listed.
     */
    private View footerView;
    /**
     * Null until startCountDown first creates it. updateEmptyView and onDestroyView cancel it.
     */
    private CountDownTimer countDownTimer = null;

    // 所需权限
    private final String[] requiredPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timetable;
    }

    /**
     * Sends today's date to the server and passes the returned date strings to the calendar
     * painter as its dot list. The cast requires the calendar to use an InnerPainter.
     */
    private void loadCourseDates() {
        HashMap<String, String> params = new HashMap<>();
        params.put("date", TimeUtils.getNowTimeString("yyyy-MM-dd"));
        HttpRequest.getInstance().post(Constant.GET_ALL_COURSE_DATE, params, new JsonCallback<List<String>>(getActivity(), false) {
            @Override
            public void onResponse(List<String> response, int id) {
                super.onResponse(response, id);
                ((InnerPainter) miui10Calendar.getCalendarPainter()).setPointList(response);
            }
        });
    }

    private void initCalendarListener() {
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {

            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // Zero-pads months below 10, so month 3 shows as "年03月", matching the yyyy年MM月
                // label set in initView.
                if (month < 10) {
                    txtMonth.setText(year + "年0" + month + "月");
                } else {
                    txtMonth.setText(year + "年" + month + "月");
                }
                // A change with no picked date only updates the month label.
                if (localDate == null)
                    return;
                String date = TimeUtils.date2String(localDate.toDate(), "yyyy-MM-dd");
                // Reloads only when the picked day differs from selectedDate. Because selectedDate
                // starts as today, a callback for today right after startup triggers no extra
                // fetch.
                if (!StringUtils.isEmpty(date) && !selectedDate.equals(date)) {
                    selectedDate = date;
                    loadSchedules(selectedDate, false);
                }
            }
        });
    }

    /**
     * 检测悬浮窗授权结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the overlay-permission settings screen started from
        // tryEnterCourse. The outcome is checked again with Settings.canDrawOverlays instead of
        // being read from resultCode.
        switch (requestCode) {
            case 2:
                if (!Settings.canDrawOverlays(context)) {
                    ToastUtils.showShort(context, "授权失败");
                } else {
                    ToastUtils.showShort(context, "授权成功");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        // Nulling the list makes pending loadSchedules responses return early. Cancelling the
        // timer stops the 30-second reloads once the view is gone. countingDown is reset so that a
        // recreated view can start a new countdown.
        schedules = null;
        if (countDownTimer != null) countDownTimer.cancel();
        countingDown = false;
        super.onDestroyView();
    }


    @OnClick({R.id.timetable_left, R.id.timetable_right, R.id.timetable_today})
    public void onViewClicked(View view) {
        // Previous and next move the calendar one page, and today returns it to the current date.
        switch (view.getId()) {
            case R.id.timetable_left:
                miui10Calendar.toLastPager();
                break;
            case R.id.timetable_right:
                miui10Calendar.toNextPager();
                break;
            case R.id.timetable_today:
                miui10Calendar.toToday();
                break;
        }
    }

    /**
     * Takes no arguments; all state is set up in initView.
     */
    public static TimetableFragment newInstance() {
        return new TimetableFragment();
    }

    private void setupCourseClickListeners() {
        // Each callback receives an adapter position and uses it directly as an index into
        // schedules, which includes the header rows added by loadSchedules.
        adapter.setCourseClickListener(new CourseTableAdapter.CourseOnClick() {
            @Override
            public void onDetailClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("courseId", schedules.get(position).getCourseid());
                // Rows built from the private list carry courseType "private". Every other row is
                // treated as a master class here.
                if (schedules.get(position).getCourseType().equals("private")) {
                    launchActivityWithExtras(activity, PreClassAnnexActivity.class, bundle);
                } else {
                    launchActivityWithExtras(activity, MasterClassPreClassAnnexActivity.class, bundle);
                }
            }

            @Override
            public void onEnterClassClick(int position) {
                tryEnterCourse(position);
            }

            @Override
            public void onActionClick(int position) {
                // Private courses open a one-to-one chat with the student's account code. Master
                // classes open a student picker for that course instead.
                if (schedules.get(position).getCourseType().equals("private")) {
                    NimUIKit.startP2PSession(activity, schedules.get(position).getStudentCode());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", schedules.get(position).getCourseid());
                    launchActivityWithExtras(activity, SelectStudentChatActivity.class, bundle);
                }
            }

            @Override
            public void onCardClick(int position) {
                final ClassSchedule selected = schedules.get(position);
                // Asks for confirmation before cancelling; choosing cancel does nothing.
                ConfirmationDialog dialog = new ConfirmationDialog(getActivity());
                dialog.setDialogTitle("确定取消课程？");
                dialog.setSure("确定");
                dialog.setCancel("取消");
                dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSure() {
                        // The course captured when the dialog was opened is used when the user
                        // confirms, even if the list was reloaded meanwhile.
                        String courseId = selected.getCourseid();
                        // A private course first asks the server whether cancelling needs an
                        // application. A master class is cancelled straight away with type "2".
                        if (selected.getCourseType().equals("private")) {
                            queryCancelCourse(courseId, selected);
                        } else {
                            cancelMasterCourse(courseId, "2");
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void loadData() {
        // loadData and onShow both fetch the calendar dots and the selected day's courses, passing
        // true as the progress flag, unlike the silent reloads from the calendar listener and the
        // countdown.
        loadCourseDates();
        loadSchedules(selectedDate, true);
    }

    @Override
    public void onShow() {
        loadSchedules(selectedDate, true);
        loadCourseDates();
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onFirstHide() {
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        // Must be set before the calendar listener is registered, because that listener calls
        // selectedDate.equals on every date change.
        selectedDate = TimeUtils.getNowTimeString("yyyy-MM-dd");
        ImmersionBar.setTitleBar(getActivity(), mView);
        schedules = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The adapter shares the schedules list, so later clear and add calls on that list only
        // need notifyDataSetChanged to appear.
        adapter = new CourseTableAdapter(schedules);
        mRecyclerView.setAdapter(adapter);
        footerView = LayoutInflater.from(activity).inflate(R.layout.empty_course, null);
        miui10Calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
        miui10Calendar.setDefaultCheckedFirstDate(true);
        // Initial month label; later labels come from onCalendarChange.
        txtMonth.setText(TimeUtils.getNowTimeString("yyyy年MM月"));
        setupCourseClickListeners();
        initCalendarListener();
        // After one second the calendar is moved to today's date, formatted as yyyy-MM-dd, on the
        // thread whose looper the Handler was created with.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                miui10Calendar.jumpDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

            }
        }, 1000);

    }

    private void showCleanCourseDialog(String time) {
        // The time text is the title returned by the cancel query, passed to the dialog unchanged.
        CleanCourseDialog dialog = new CleanCourseDialog(getActivity(), time);
        dialog.show();
    }


    /**
     * 进入大师课
     */
    private void enterMasterClass(ClassSchedule classSchedule) {
        String roomId = classSchedule.getRoom_id();
        String startTime = classSchedule.getCoursestarttime();
        String endTime = classSchedule.getCourseendtime();
        String time;
        // The end time in milliseconds is passed on as the class end. The start and end strings
        // are reformatted to HH:mm and joined, so a class from 19:00 to 20:30 gives "19:00-20:30".
        long end = TimeUtils.string2Millis(classSchedule.getCourseendtime());
        String start = TimeUtils.date2String(TimeUtils.string2Date(startTime), "HH:mm");
        String end_time = TimeUtils.date2String(TimeUtils.string2Date(endTime), "HH:mm");
        time = start + "-" + end_time;
        // Logging only; nothing below depends on it.
        LogUtil.tag("times", end + "===" + "Coursestarttime" + TimeUtils.string2Millis(classSchedule.getCoursestarttime()) + "===" + "courseEndTime" + TimeUtils.string2Millis(classSchedule.getCourseendtime()));
        // The teacher code, course id, image and teacher name go unchanged to
        // openMasterClassCourse.
        String code = classSchedule.getTeacherCode();
        String courseId = classSchedule.getCourseid();
        String img = classSchedule.getImage();
        String name = classSchedule.getTeacherName();
        openMasterClassCourse(code, courseId, roomId, time, img, name, end);

    }

    /**
     * 尝试进入课堂
     */
    private void tryEnterCourse(int position) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.setLogging(true);
        // RxPermissions emits a single true only when every permission in requiredPermissions is
        // granted. Any denial shows the toast below and nothing else happens.
        rxPermissions
                .request(requiredPermissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The minutes value must parse as an integer; for example, 10 gives a
                            // window of 10*60*1000 = 600000 ms. The row's time field holds the
                            // time value the server returned with the list, which is compared
                            // against the course start. Outside the window the tap does nothing.
                            int preTime = Integer.parseInt(schedules.get(position).getSystem_before_time());
                            long courseInClassStartTime = TimeUtils.string2Millis(schedules.get(position).getCoursestarttime());
                            if (TimeUtils.compareTime(courseInClassStartTime, TimeUtils.string2Millis(schedules.get(position).getTime())) < preTime * 60 * 1000) {
                                if (schedules.get(position).getCourseType().equals("private")) {
                                    // Private classes need the overlay permission. Without it, a
                                    // dialog offers the system settings screen, and the result
                                    // comes back to onActivityResult under request code 2.
                                    if (!Settings.canDrawOverlays(context)) {
                                        ConfirmationDialog confirmationDialog =
                                                new ConfirmationDialog(context);
                                        confirmationDialog.setDialogTitle("当前无权悬浮窗权限，请授权");
                                        confirmationDialog.show();
                                        //请求授权
                                        confirmationDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                                            @Override
                                            public void onCancel() {
                                                ToastUtils.showShort(activity, "悬浮窗未授权，不能进入课堂，请授权!!!");
                                            }

                                            @Override
                                            public void onSure() {
                                                startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                                        Uri.parse("package:" + context.getPackageName())), 2);
                                            }
                                        });
                                    } else {
                                        openCountDownRoom(schedules.get(position));

                                    }

                                } else {
                                    // Master classes skip the overlay check and go straight to
                                    // enterMasterClass.
                                    enterMasterClass(schedules.get(position));
                                }
                            }
                        } else {
                            ToastUtils.showShort(activity, "未全部授权，上课功能无法进行，请全部授权!!!");
                        }
                    }
                });
    }

    /**
     * 请求个人的课程列表
     */
    private void loadSchedules(String time, boolean isProgress) {
        // The date parameter is yyyy-MM-dd. isProgress goes to the callback: true for loadData and
        // onShow, false for calendar, timer and post-cancel reloads.
        HashMap<String, String> params = new HashMap<>();
        params.put("date", time);
        HttpRequest.getInstance().post(Constant.GET_MMEMBER_COURSE, params, "课程", new JsonCallback<AttendCourse>(getActivity(), isProgress) {
            @Override
            public void onResponse(AttendCourse response, int id) {
                super.onResponse(response, id);
                // A response that arrives after onDestroyView finds schedules null and is dropped.
                if (schedules == null) return;
                // Rebuilt from scratch on every response: an optional private section, then an
                // optional master section. Each section is a header row (item type 1) followed by
                // its course rows (item type 2).
                schedules.clear();
                if (response.getCourse() != null && response.getCourse().size() != 0) {
                    ClassSchedule groupClassSchedule = new ClassSchedule();
                    groupClassSchedule.setTitle("1V1课程");
                    groupClassSchedule.setItemType(1);
                    schedules.add(groupClassSchedule);
                    for (int i = 0; i < response.getCourse().size(); i++) {
                        AttendCourse.CourseBean course = response.getCourse().get(i);
                        ClassSchedule schedule = new ClassSchedule();
                        schedule.setItemType(2);
                        // Private rows are titled with the category and the student name, and
                        // their image field holds the student image.
                        schedule.setTitle(course.getClassify_name() + "-" + course.getStundentName());
                        schedule.setState(course.getState());
                        schedule.setCourseid(course.getCourseid());
                        schedule.setRoom_id(course.getRoom_id());
                        // Every row gets the response's time value, which tryEnterCourse later
                        // compares with the start time.
                        schedule.setTime(response.getTime());
                        schedule.setClassify_name(course.getClassify_name());
                        schedule.setInfo(course.getInfo());
                        schedule.setCourseType("private");
                        schedule.setCoursestarttime(course.getCoursestarttime());
                        schedule.setCourseendtime(course.getCourseendtime());
                        schedule.setStudentCode(course.getStundentCode());
                        schedule.setTeacherCode(course.getTeacherCode());
                        schedule.setImage(course.getStundentImage());
                        schedule.setStundentName(course.getStundentName());
                        schedule.setTeacherName(course.getTeacherName());
                        schedule.setTeacherImage(course.getTeacherImage());
                        schedule.setStundentImage(course.getStundentImage());
                        schedule.setStundentImage(course.getStundentImage());
                        schedule.setCourse_minute(course.getCourse_minute());
                        schedule.setCourseFrom(course.getCourse_from());
                        schedule.setSystem_before_time(course.getSystem_before_time());
                        schedules.add(schedule);
                    }
                }
                // Master rows take the teacher code from the referral code and the image from the
                // photo, and they also record the order number. They set no student code.
                if (response.getMasterclass() != null && response.getMasterclass().size() != 0) {
                    ClassSchedule groupClassSchedule = new ClassSchedule();
                    groupClassSchedule.setTitle("大师课");
                    groupClassSchedule.setItemType(1);
                    schedules.add(groupClassSchedule);
                    for (int i = 0; i < response.getMasterclass().size(); i++) {
                        AttendCourse.MasterClass course = response.getMasterclass().get(i);
                        ClassSchedule schedule = new ClassSchedule();
                        schedule.setItemType(2);
                        schedule.setOrderId(course.getOrder_no());
                        schedule.setCourseType("master");
                        schedule.setTitle(course.getTitle());
                        schedule.setState(course.getState());
                        schedule.setCourseid(course.getCourseid());
                        schedule.setRoom_id(course.getRoom_id());
                        schedule.setTime(response.getTime());
                        schedule.setClassify_name(course.getC_name());
                        schedule.setInfo(course.getInfo());
                        schedule.setCoursestarttime(course.getCoursestarttime());
                        schedule.setCourseendtime(course.getCourseendtime());
                        schedule.setTeacherCode(course.getReferral_code());
                        schedule.setTeacherName(course.getTeacher_name());
                        schedule.setImage(course.getPhoto());
                        schedule.setCourseFrom(course.getCourse_from());
                        schedule.setSystem_before_time(course.getSystem_before_time());
                        schedule.setCourse_minute(course.getCourse_minute());
                        schedules.add(schedule);
                    }
                }
                // A size above 1 means at least one header and one course, because a header is
                // only added with a non-empty section. Index 1 is then the first course of the
                // first section. With 2 private courses and 1 master class the list is header, p1,
                // p2, header, m1, and the countdown uses p1's start time.
                if (schedules != null && schedules.size() > 1) {
                    updateEmptyView(true);
                    if (!countingDown)
                        startCountDown(schedules.get(1).getCoursestarttime());
                } else {
                    updateEmptyView(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                updateEmptyView(false);
            }
        });

    }

    /**
     * 更新空白View
     */
    private void updateEmptyView(boolean hasData) {
        if (hasData) {
            // Existing footers are removed in both branches, so the empty footer is never added
            // twice.
            if (adapter.getFooterLayoutCount() > 0)
                adapter.removeAllFooterView();
            mRecyclerView.setPadding(0, SizeUtils.dp2px(10), 0, 0);
            mRecyclerView.setBackgroundColor(getContext().getColor(R.color.bg_color));
        } else {
            if (adapter.getFooterLayoutCount() > 0)
                adapter.removeAllFooterView();
            adapter.addFooterView(footerView);
            mRecyclerView.setPadding(0, 0, 0, 0);
            mRecyclerView.setBackgroundColor(getContext().getColor(R.color.white));
            // Clearing the adapter's data empties the list even when called from onError, where
            // schedules was not cleared.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            // Stopping the timer also clears countingDown, so the next successful load can start a
            // fresh countdown.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countingDown = false;
            }
        }
    }

    private void startCountDown(String startTime) {
        long startTimeMillis = TimeUtils.string2Millis(startTime);
        long currentTimeMillis = TimeUtil.currentTimeMillis();
        // 距离课程开始超过4分钟时，进行倒计时并定时刷新课程
        long between = startTimeMillis - currentTimeMillis;
        // Only a course more than four minutes (240000 ms) away gets a countdown. A start 10
        // minutes ahead creates a 600000 ms timer that reloads the list about every 30 seconds,
        // roughly 20 times. A start 3 minutes ahead, or one already past, starts nothing.
        if (between > 4*60*1000) {
            countingDown = true;
            LogUtil.tag("倒计时", TimeUtils.formatTime(between));
            countDownTimer = new CountDownTimer(between, 1000 * 30) {
                @Override
                public void onTick(long l) {
                    // Reloads run while countingDown is true, so they refresh the list without
                    // starting another timer.
                    loadSchedules(selectedDate, false);
                }

                @Override
                public void onFinish() {
                    loadSchedules(selectedDate, false);
                    // This runs right after the request is sent. Its later response therefore sees
                    // countingDown false and calls startCountDown again, which creates a timer
                    // only if the first listed course is still over four minutes away.
                    countingDown = false;
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * 取消课程
     */
    private void queryCancelCourse(String courseId, final ClassSchedule classSchedule) {
        // Asks the server whether this private course may be cancelled directly.
        HashMap<String, String> params = new HashMap<>();
        params.put("courseid", courseId);
        HttpRequest.getInstance().post(Constant.CANCEL_QUERY, params, new JsonCallback<CancelCourseResult.DataBean>(getActivity(), false) {
            @Override
            public void onResponse(CancelCourseResult.DataBean responseMsg, int id) {
                super.onResponse(responseMsg, id);
                String time = responseMsg.getTitle();
                // A msg of "0" shows CleanCourseDialog with the returned title as its time text.
                // Any other msg opens CancelCourseActivity with the course details, that title and
                // the returned list of cancellation reasons.
                if (responseMsg.getMsg().equals("0")) {
                    // 不需要申请课程，所有可以取消课程
                    showCleanCourseDialog(time);
                } else {
                    // 需要申请课程，需要填写原因
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("course_name", classSchedule.getClassify_name());
                    // The extras are read from the course captured when the dialog was opened.
                    bundle.putSerializable("start_time", classSchedule.getCoursestarttime());
                    bundle.putSerializable("end_time", classSchedule.getCourseendtime());
                    bundle.putSerializable("courseId", courseId);
                    bundle.putSerializable("time", time);
                    bundle.putInt("courseFrom", classSchedule.getCourseFrom());
                    bundle.putStringArrayList("cause", responseMsg.getCasuse());
                    launchActivityWithExtras(getActivity(), CancelCourseActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Sends the master course id with the type chosen by the caller; onCardClick passes "2".
     */
    private void cancelMasterCourse(String courseId, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("course", courseId);
        params.put("type", type);
        HttpRequest.getInstance().post(Constant.CANCEL_MASTER_COURSE, params, new JsonCallback<String>(getActivity(), true) {
            @Override
            public void onResponse(String responseMsg, int id) {
                super.onResponse(responseMsg, id);
                // The reply counts as success only when it is non-empty and starts with "[". The
                // day's courses and the calendar dots are then reloaded. Any other reply shows
                // nothing here.
                if (!TextUtils.isEmpty(responseMsg) && responseMsg.startsWith("[")) {
                    ToastUtils.showShort(getActivity(), "取消成功");
                    loadSchedules(selectedDate, false);
                    loadCourseDates();
                }
            }
        });
    }

    /**
     * 进入课堂
     */
    private void openCountDownRoom(ClassSchedule schedule) {
        // Passes the room, the course, both account codes and both images to CountDownActivity.
        Bundle extras = new Bundle();
        extras.putString("roomId", schedule.getRoom_id());
        extras.putString("courseId", schedule.getCourseid());
        extras.putString("teacherId", schedule.getTeacherCode());
        extras.putString("studentId", schedule.getStudentCode());
        extras.putString("teacherImage", schedule.getTeacherImage());
        extras.putString("studentImage", schedule.getStundentImage());
        String userPhone = SPUtils.getInstance().getString("userPhone");
        // The role comes from the local user table, looked up by the phone number saved in
        // preferences. A teacher gets the student's name as the title and anyone else the
        // teacher's name. The lookup must return a non-null role for the equals call.
        String role = UserMsgDao.getInstance(activity).queryPhone(userPhone);
        if (role.equals("teacher")) {
            extras.putString("title", schedule.getStundentName());
        } else {
            extras.putString("title", schedule.getTeacherName());
        }
        launchActivityWithExtras(activity, CountDownActivity.class, extras);
    }

    /**
     * 打开大师课
     *
     * @param teacher_account
     * @param courseId
     * @param roomId
     */
    private void openMasterClassCourse(String teacher_account, String courseId, String roomId, String time, String teacherImg, String teacherName, long end) {
        // The class end goes in as "time" in milliseconds and the formatted range as "courseTime".
        // userAccount is the saved user's referral code, and audio quality is fixed at 2.
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("teacher_account", teacher_account);
        bundle.putString("userAccount", SPUtils.getInstance().getUserInfo().getReferral_code());
        bundle.putLong("time", end);
        bundle.putString("courseTime", time);
        bundle.putString("teacherImage", teacherImg);
        bundle.putString("teacherName", teacherName);
        bundle.putInt("audio_quality", 2);
        launchActivityWithExtras(activity, MasterClassCourseActivity.class, bundle);
    }

}
