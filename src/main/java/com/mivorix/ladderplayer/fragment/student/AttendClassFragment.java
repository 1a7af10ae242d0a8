/*
 * Shows the signed-in user's lessons for one day, picked on a calendar, and lets the user open
 * materials, chat, join or cancel a lesson. initView wires the list adapter and calendar listener,
 * then loadData and onShow fetch the dates that have lessons (drawn as calendar points) and the
 * lessons for currentDate. loadCourses flattens the server response into courseList as header rows
 * and lesson rows, private lessons before master classes, and starts a 30-second refresh countdown
 * to the first lesson's start. Joining first needs runtime permissions and a time-window check,
 * then overlay permission for private lessons or a room check for master classes.
 */
package com.mivorix.ladderplayer.fragment.student;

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
import com.mivorix.ladderplayer.Entity.HttpResult;
import com.mivorix.ladderplayer.activity.CountDownActivity;
import com.mivorix.ladderplayer.activity.common.CancelCourseActivity;
import com.mivorix.ladderplayer.activity.common.MasterClassCourseActivity;
import com.mivorix.ladderplayer.activity.common.MasterClassPreClassAnnexActivity;
import com.mivorix.ladderplayer.activity.common.PreClassAnnexActivity;
import com.mivorix.ladderplayer.adapter.CourseTableAdapter;
import com.mivorix.ladderplayer.fragment.BaseFragment;
import com.mivorix.ladderplayer.ui.dialog.CleanCourseDialog;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonIntactCallback;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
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

import org.joda.time.LocalDate;

/**
 * Network callbacks, the calendar listener and the countdown timer all read and write the fields
 * below on the main thread, so the same list and date drive every reload.
 */
public class AttendClassFragment extends BaseFragment {
    @BindView(R.id.timetable_left)
    ImageView timetableLeft;
    @BindView(R.id.txt_month)
    TextView txtMonth;
    @BindView(R.id.timetable_today)
    TextView timetableToday;
    @BindView(R.id.timetable_right)
    ImageView timetableRight;
    @BindView(R.id.miui10Calendar)
    Miui10Calendar miui10Calendar;

    @BindView(R.id.rec_class)
    RecyclerView mRecyclerView;
    @BindView(R.id.view)
    View mView;
    /**
     * The same instance is handed to CourseTableAdapter in initView, so rows change by clearing or
     * adding here and then notifying the adapter; adapter callback positions index straight into
     * it, header rows included.
     */
    private List<ClassSchedule> courseList;
    /**
     * Selected day as yyyy-MM-dd; every reload uses it, and the calendar listener changes it only
     * when the picked day differs.
     */
    private String currentDate;
    private CourseTableAdapter adapter;
    /**
     * Keeps to one running timer, because each tick calls loadCourses, which would otherwise start
     * a new countdown on every refresh.
     */
    private boolean isCountingDown = false;
    private CountDownTimer countDownTimer = null;
    private RxPermissions rxPermissions;
    private View footerView;
    /**
     * Set when a master class is launched and cleared 500 ms later, so a second tap inside that
     * window skips the room check and a second launch.
     */
    private boolean isEntering = false;
    /**
     * enterMasterClass reads this field rather than a parameter, so it must be assigned before
     * checkRoomAndEnter runs.
     */
    private ClassSchedule selectedSchedule;

    /**
     * Each button only moves the calendar; the resulting page or day change reaches
     * onCalendarChange, which updates the month title and reloads if the selected day changed.
     */
    @OnClick({R.id.timetable_left, R.id.timetable_right, R.id.timetable_today})
    public void onViewClicked(View view) {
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
     * Requested together, so the subscriber in checkPermissionAndEnter gets one combined result
     * that is true only when all five are granted.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO};

    public static AttendClassFragment newInstance() {
        return new AttendClassFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attend_class;
    }

    /**
     * Both requests are asynchronous, so the calendar points and the lesson list may arrive in
     * either order.
     */
    @Override
    public void loadData() {
        loadCourseDates();
        loadCourses(currentDate);
    }

    /**
     * Fetches again each time the fragment becomes visible, so bookings or cancellations made on
     * other screens appear without changing the day.
     */
    @Override
    public void onShow() {
        loadCourses(currentDate);
        loadCourseDates();
    }

    @Override
    public void onFirstHide() {

    }

    @Override
    public void onHide() {

    }

    @Override
    protected void initView() {
        // Set to today before the calendar listener is attached, so a later change event for today
        // matches currentDate and does not trigger a second identical load.
        currentDate = TimeUtils.getNowTimeString("yyyy-MM-dd");
        ImmersionBar.setTitleBar(activity, mView);
        courseList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new CourseTableAdapter(courseList);
        mRecyclerView.setAdapter(adapter);
        // Inflated once with no parent and reused; updateEmptyState attaches it as a footer when
        // the day has no lessons.
        footerView = LayoutInflater.from(activity).inflate(R.layout.layout_no_course, null);
        miui10Calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
        setCalendarListener();
        miui10Calendar.setDefaultCheckedFirstDate(true);
        // Starting title only; onCalendarChange overwrites it with the page's year and month.
        txtMonth.setText(TimeUtils.getNowTimeString("yyyy年MM月"));
        initCourseListener();
        // After one second the calendar is jumped to today; the change event this fires reloads
        // only if today differs from currentDate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                miui10Calendar.jumpDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            }
        }, 1000);
    }

    /**
     * All four callbacks receive an adapter position and read courseList.get(position), so they
     * rely on the list still matching what the adapter shows.
     */
    private void initCourseListener() {
        adapter.setCourseClickListener(new CourseTableAdapter.CourseOnClick() {
            @Override
            public void onDetailClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("courseId", courseList.get(position).getCourseid());

                // "private" is set only for the 1V1 section in loadCourses; every other type,
                // which here is only "master", opens the master-class materials screen.
                if (courseList.get(position).getCourseType().equals("private")) {
                    launchActivityWithExtras(activity, PreClassAnnexActivity.class, bundle);
                } else {
                    launchActivityWithExtras(activity, MasterClassPreClassAnnexActivity.class, bundle);
                }

            }

            @Override
            public void onEnterClassClick(int position) {
                checkPermissionAndEnter(position);
            }

            @Override
            public void onActionClick(int position) {
                // Opens a one-to-one chat session using the lesson's teacher code as the account.
                NimUIKit.startP2PSession(activity, courseList.get(position).getTeacherCode());
            }

            // The lesson is captured before the dialog opens, so the later confirm acts on the
            // tapped row even if the list is rebuilt meanwhile.
            @Override
            public void onCardClick(int position) {
                final ClassSchedule selected = courseList.get(position);
                ConfirmationDialog confirmDialog = new ConfirmationDialog(getActivity());
                confirmDialog.setDialogTitle("确定取消课程？");
                confirmDialog.setSure("确定");
                confirmDialog.setCancel("取消");
                confirmDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        // Private lessons first ask the server whether cancelling is allowed;
                        // master classes cancel their order directly with type "2".
                        if (selected.getCourseType().equals("private")) {
                            String courseid = selected.getCourseid();
                            checkCancelCourse(courseid, selected);
                        } else {
                            final String orderId = selected.getOrderId();
                            cancelOrder(orderId, position, "2");
                        }
                    }
                });
                confirmDialog.show();
            }
        });
    }

    /**
     * Sends today's date under the key "data" and hands the returned date strings to the calendar
     * painter as points to mark; the cast requires the calendar's painter to be an InnerPainter.
     */
    private void loadCourseDates() {
        HashMap<String, String> map = new HashMap<>();
        map.put("data", TimeUtils.getNowTimeString("yyyy-MM-dd"));
        HttpRequest.getInstance().post(Constant.GET_ALL_COURSE_DATE, map, new JsonCallback<List<String>>(getActivity(), false) {
            @Override
            public void onResponse(List<String> response, int id) {
                super.onResponse(response, id);
                ((InnerPainter) (miui10Calendar.getCalendarPainter())).setPointList(response);
            }
        });
    }

    private void setCalendarListener() {
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior behavior) {
                // Pads one-digit months, so month 3 shows as "03" and month 11 stays "11".
                if (month < 10) {
                    txtMonth.setText(year + "年" + "0" + month + "月");
                } else {
                    txtMonth.setText(year + "年" + month + "月");
                }
                // A null date or an empty formatted string is ignored, and an unchanged date skips
                // the reload, so paging without changing the selected day does not refetch.
                if (localDate != null) {
                    String showTime = TimeUtils.date2String(localDate.toDate(), "yyyy-MM-dd");
                    if (!StringUtils.isEmpty(showTime)) {
                        if (!currentDate.equals(showTime)) {
                            currentDate = showTime;
                            loadCourses(currentDate);
                        }
                    }
                }
            }
        });
    }

    /**
     * The RxPermissions instance is created lazily and reused on later taps.
     */
    private void checkPermissionAndEnter(int position) {
        if (null == rxPermissions) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.setLogging(true);
        rxPermissions.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Minutes before start at which joining opens, sent by the server as
                            // text; a non-numeric value throws NumberFormatException inside the
                            // subscriber.
                            int system_before_time = Integer.parseInt(courseList.get(position).getSystem_before_time());
                            // The reference time is the server time copied into every row by
                            // loadCourses, not the device clock.
                            long timeDifference = TimeUtils.compareTime(TimeUtils.string2Millis(courseList.get(position).getCoursestarttime()),
                                    TimeUtils.string2Millis(courseList.get(position).getTime()));
                            // With system_before_time 15 the limit is 15 * 60 * 1000 = 900000 ms;
                            // a difference at or above that does nothing and shows no message.
                            if (timeDifference < system_before_time * 60 * 1000) {
                                if (courseList.get(position).getCourseType().equals("private")) {
                                    // Drawing over other apps is needed only for private lessons;
                                    // the dialog's confirm opens the system overlay settings with
                                    // request code 2, which onActivityResult checks.
                                    if (!Settings.canDrawOverlays(activity)) {//获取权限并跳转至悬浮窗口管理页面
                                        ConfirmationDialog dialog = new ConfirmationDialog(activity);
                                        dialog.setDialogTitle("当前无权悬浮窗权限，请授权");
                                        dialog.show();
                                        dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                                            @Override
                                            public void onCancel() {
                                                ToastUtils.showShort(activity, "悬浮窗未授权，不能进入课堂，请授权!!!");
                                            }

                                            @Override
                                            public void onSure() {
                                                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                        Uri.parse("package:" + activity.getPackageName())), 2);
                                            }
                                        });

                                    } else {
                                        enterPrivateCourse(courseList.get(position));
                                    }
                                } else {
                                    // Stored before the room check because enterMasterClass reads
                                    // the field once the server answers.
                                    selectedSchedule = courseList.get(position);
                                    if (!isEntering) {
                                        checkRoomAndEnter(selectedSchedule);
                                    }
                                }
                            }

                        } else {
                            ToastUtils.showShort(activity, "未全部授权，上课功能无法进行，请全部授权!!!");
                        }
                    }

                });
    }

    /**
     * Asks the server whether the teacher is in the room, keyed by room id and teacher id; the
     * whole response is parsed here into HttpResult<String>.
     */
    private void checkRoomAndEnter(final ClassSchedule schedule) {
        HashMap<String, String> map = new HashMap<>();
        map.put("room", schedule.getRoom_id());
        map.put("teacher_id", schedule.getTeacherId());
        LogUtil.d("pos", map.toString());
        HttpRequest.getInstance().get(Constant.GET_COURSE_ROOM, map, new JsonIntactCallback<String>(getActivity(), true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                LogUtil.tag("是否在房间", "JsonIntactCallback" + response);
                HttpResult<String> result = JSON.parseObject(response, new TypeReference<HttpResult<String>>() {
                });

                // Empty data, "[]" and "{}" all count as the teacher not being present; any other
                // data enters the class.
                if (TextUtils.isEmpty(result.getData()) || result.getData().equals("[]") || result.getData().equals("{}")) {
                    ToastUtils.showShort(activity, "老师未进入课堂，请稍等!!!");
                } else {
                    enterMasterClass();
                }

            }
        });

    }

    /**
     * Builds the master-class launch bundle from selectedSchedule, so checkPermissionAndEnter must
     * have set it.
     */
    private void enterMasterClass() {
        String coursestarttime = selectedSchedule.getCoursestarttime();
        String courseendtime = selectedSchedule.getCourseendtime();
        long endTime = TimeUtils.string2Millis(selectedSchedule.getCourseendtime());
        // Joins the two times as HH:mm, so a lesson from 19:00 to 20:00 gives "19:00-20:00".
        String classTime = TimeUtils.date2String(TimeUtils.string2Date(coursestarttime), "HH:mm") +
                "-" + TimeUtils.date2String(TimeUtils.string2Date(courseendtime), "HH:mm");

        isEntering = true;
        Bundle bundle = new Bundle();
        bundle.putString("courseId", selectedSchedule.getCourseid());
        bundle.putString("teacher_account", selectedSchedule.getTeacherCode());
        bundle.putString("userAccount", SPUtils.getInstance().getUserInfo().getReferral_code());
        // The end time in milliseconds goes under "time", while the readable range goes under
        // "courseTime".
        bundle.putLong("time", endTime);
        bundle.putString("courseTime", classTime);
        bundle.putString("teacherImage", selectedSchedule.getImage());
        bundle.putString("teacherName", selectedSchedule.getTeacherName());
        bundle.putInt("audio_quality", 2);
        //有权限，进入课程
        launchActivityWithExtras(activity, MasterClassCourseActivity.class, bundle);//大师课
        // Releases the entering guard half a second after the launch call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isEntering = false;
            }
        }, 500);


    }

    /**
     * An empty date falls back to today, so a call before initView has set currentDate still sends
     * a valid day.
     */
    private void loadCourses(String date) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(date)) {
            map.put("date", TimeUtils.getNowTimeString("yyyy-MM-dd"));
        } else {
            map.put("date", date);
        }

        HttpRequest.getInstance().post(Constant.GET_MMEMBER_COURSE, map, new JsonCallback<AttendCourse>(getActivity(), false) {
            @Override
            public void onResponse(AttendCourse response, int id) {
                super.onResponse(response, id);
                // The list is rebuilt from scratch on each response, and the adapter is notified
                // only once at the end.
                courseList.clear();
                // A header row (item type 1) is added only when its section has lessons, followed
                // by one row (item type 2) per lesson.
                if (response.getCourse() != null && response.getCourse().size() != 0) {
                    ClassSchedule classSchedule = new ClassSchedule();
                    classSchedule.setTitle("1V1课程");
                    classSchedule.setItemType(1);
                    courseList.add(classSchedule);
                    for (int i = 0; i < response.getCourse().size(); i++) {
                        AttendCourse.CourseBean courseBean = response.getCourse().get(i);
                        ClassSchedule schedule = new ClassSchedule();
                        schedule.setItemType(2);
                        schedule.setTitle(courseBean.getClassify_name() + "-" + courseBean.getStundentName());
                        schedule.setState(courseBean.getState());
                        schedule.setCourseid(courseBean.getCourseid());
                        schedule.setRoom_id(courseBean.getRoom_id());
                        // Every row gets the response's top-level server time, which
                        // checkPermissionAndEnter later compares with the start time.
                        schedule.setTime(response.getTime());
                        schedule.setClassify_name(courseBean.getClassify_name());
                        schedule.setInfo(courseBean.getInfo());
                        schedule.setCourseType("private");
                        schedule.setCoursestarttime(courseBean.getCoursestarttime());
                        schedule.setCourseendtime(courseBean.getCourseendtime());
                        schedule.setStudentCode(courseBean.getStundentCode());
                        schedule.setTeacherCode(courseBean.getTeacherCode());
                        schedule.setImage(courseBean.getStundentImage());
                        schedule.setStundentName(courseBean.getStundentName());
                        schedule.setTeacherName(courseBean.getTeacherName());
                        schedule.setTeacherImage(courseBean.getTeacherImage());
                        schedule.setStundentImage(courseBean.getStundentImage());
                        schedule.setStundentImage(courseBean.getStundentImage());
                        schedule.setCourse_minute(courseBean.getCourse_minute());
                        schedule.setCourseFrom(courseBean.getCourse_from());
                        schedule.setSystem_before_time(courseBean.getSystem_before_time());
                        courseList.add(schedule);
                    }

                }
                // Master classes follow the private section and also carry an order number for
                // cancelling and a teacher id for the room check.
                if (response.getMasterclass() != null && response.getMasterclass().size() != 0) {
                    ClassSchedule classSchedule = new ClassSchedule();
                    classSchedule.setTitle("大师课");
                    classSchedule.setItemType(1);
                    courseList.add(classSchedule);
                    for (int i = 0; i < response.getMasterclass().size(); i++) {
                        AttendCourse.MasterClass masterClass = response.getMasterclass().get(i);
                        ClassSchedule schedule = new ClassSchedule();
                        schedule.setItemType(2);
                        schedule.setOrderId(masterClass.getOrder_no());
                        schedule.setCourseType("master");
                        schedule.setTitle(masterClass.getTitle());
                        schedule.setState(masterClass.getState());
                        schedule.setCourseid(masterClass.getCourseid());
                        schedule.setRoom_id(masterClass.getRoom_id());
                        schedule.setTime(response.getTime());
                        schedule.setClassify_name(masterClass.getC_name());
                        schedule.setInfo(masterClass.getInfo());
                        schedule.setCoursestarttime(masterClass.getCoursestarttime());
                        schedule.setCourseendtime(masterClass.getCourseendtime());
                        schedule.setTeacherCode(masterClass.getReferral_code());
                        schedule.setTeacherName(masterClass.getTeacher_name());
                        schedule.setImage(masterClass.getPhoto());
                        schedule.setCourseFrom(masterClass.getCourse_from());
                        schedule.setSystem_before_time(masterClass.getSystem_before_time());
                        schedule.setCourse_minute(masterClass.getCourse_minute());
                        schedule.setTeacherId(masterClass.getTeacher_id());
                        courseList.add(schedule);
                    }

                }
                // More than one item means at least one header and one lesson, since a header is
                // never added alone, so index 1 is the first lesson row.
                if (courseList != null && courseList.size() > 1) {
                    updateEmptyState(true);
                    // The countdown is started only when none is running, since its own ticks call
                    // back into this method.
                    if (!isCountingDown) {
                        startCountDown(courseList.get(1).getCoursestarttime());
                    }
                } else {
                    updateEmptyState(false);
                }
                adapter.notifyDataSetChanged();
            }

        });

    }


    /**
     * true restores padding and the grey background and drops the no-course footer; false shows
     * the footer on white.
     */
    private void updateEmptyState(boolean hasData) {
        if (hasData) {
            if (adapter.getFooterLayoutCount() > 0) {
                adapter.removeAllFooterView();
            }
            mRecyclerView.setPadding(0, SizeUtils.dp2px(10), 0, 0);
            mRecyclerView.setBackgroundColor(getContext().getColor(R.color.e6e6e6));
        } else {
            if (adapter.getFooterLayoutCount() > 0) {
                adapter.removeAllFooterView();
            }
            adapter.addFooterView(footerView);
            mRecyclerView.setPadding(0, 0, 0, 0);
            mRecyclerView.setBackgroundColor(getContext().getColor(R.color.white));
            // Also clears the adapter's data and cancels the countdown, so a later day with
            // lessons can start a fresh timer.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            if (null != countDownTimer) {
                countDownTimer.cancel();
                isCountingDown = false;
            }
        }
    }

    /**
     * Nothing is started when the start time has already passed, and isCountingDown then stays
     * false.
     */
    private void startCountDown(String coursestarttime) {
        long timeStamp = TimeUtils.string2Millis(coursestarttime);
        long now = TimeUtil.currentTimeMillis();
        long leftTime = timeStamp - now;
        if (leftTime > 0) {
            isCountingDown = true;
            LogUtil.tag("倒计时", TimeUtils.formatTime(leftTime));
            // Reloads every 30 seconds until the start; with 10 minutes left that is about 20
            // refreshes, then onFinish reloads once more and clears the flag.
            countDownTimer = new CountDownTimer(leftTime, 1000 * 30) {
                @Override
                public void onFinish() {
                    loadCourses(currentDate);
                    isCountingDown = false;
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    loadCourses(currentDate);
                }
            };
            countDownTimer.start();

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancels the timer when the views go away so ticks stop reloading into a detached list, and
     * clears the flag so a recreated view can start a new countdown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != countDownTimer) {
            countDownTimer.cancel();
            isCountingDown = false;
        }
    }


    /**
     * The response's msg decides the path: "0" only shows a dialog with the returned title,
     * anything else opens the cancel screen with the lesson's details and the server's list of
     * causes.
     */
    private void checkCancelCourse(String courseid, final ClassSchedule schedule) {
        HashMap<String, String> map = new HashMap<>();
        map.put("courseid", courseid);
        HttpRequest.getInstance().post(Constant.CANCEL_QUERY, map, new JsonCallback<CancelCourseResult.DataBean>(getActivity(), false) {
            @Override
            public void onResponse(CancelCourseResult.DataBean response, int id) {
                super.onResponse(response, id);
                String time = response.getTitle();
                if (response.getMsg().equals("0")) {
                    showCleanDialog(time);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("course_name", schedule.getClassify_name());
                    bundle.putSerializable("start_time", schedule.getCoursestarttime());
                    bundle.putSerializable("end_time", schedule.getCourseendtime());
                    bundle.putSerializable("courseId", courseid);
                    bundle.putSerializable("time", time);
                    bundle.putStringArrayList("cause", response.getCasuse());
                    launchActivityWithExtras(getActivity(), CancelCourseActivity.class, bundle);
                }

            }

        });
    }

    private void showCleanDialog(String time) {
        CleanCourseDialog dialog = new CleanCourseDialog(getActivity(), time);
        dialog.show();
    }

    /**
     * Request code 2 matches the overlay settings launch; the permission is checked again here
     * because the settings screen returns no usable result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (!Settings.canDrawOverlays(activity)) {
                ToastUtils.showShort(activity, "授权失败");
            } else {
                ToastUtils.showShort(activity, "授权成功");
            }
        }
    }

    /**
     * Launches the pre-class countdown screen with the room, both participants' ids and images.
     */
    private void enterPrivateCourse(ClassSchedule schedule) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", schedule.getCourseid());
        bundle.putString("roomId", schedule.getRoom_id());
        bundle.putString("teacherId", schedule.getTeacherCode());
        bundle.putString("studentId", schedule.getStudentCode());
        bundle.putString("teacherImage", schedule.getTeacherImage());
        bundle.putString("studentImage", schedule.getStundentImage());
        // The role stored locally for the saved phone picks the title: "teacher" shows the
        // student's name, any other role shows the teacher's.
        if (UserMsgDao.getInstance(activity).queryPhone(SPUtils.getInstance().getString("userPhone")).equals("teacher")) {
            bundle.putString("title", schedule.getStundentName());
        } else {
            bundle.putString("title", schedule.getTeacherName());
        }

        launchActivityWithExtras(activity, CountDownActivity.class, bundle);

    }

    /**
     * Success is recognised only by a non-empty response starting with "["; then the list is
     * emptied and both the calendar points and the day's lessons are fetched again.
     */
    private void cancelOrder(String orderNo, final int position, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_no", orderNo);
        map.put("type", type);
        HttpRequest.getInstance().post(Constant.CANCEL_ORDER, map, new JsonCallback<String>(getActivity(), true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response)) {

                    if (response.startsWith("[")) {
                        ToastUtils.showShort(getActivity(), "取消成功");
                        courseList.clear();
                        adapter.notifyDataSetChanged();
                        loadCourseDates();
                        loadCourses(currentDate);
                    }
                }
            }
        });
    }

}
