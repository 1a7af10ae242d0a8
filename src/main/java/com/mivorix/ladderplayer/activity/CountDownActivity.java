/*
 * A waiting screen shown before a class. It asks the server for the course countdown and then does
 * one of three things: closes, enters the class at once, or counts down to it. loadData sends the
 * request. The reply is kept in courseCountDown, and on the waiting path it drives a
 * CountDownTimer whose ticks fill the minute and second views and whose finish calls enterCourse.
 * Alongside the countdown, startNetCheck spins an icon and starts AVChatNetDetector, and the
 * detector's callback scores the result and replaces the spin with a rating. enterCourse picks the
 * teacher or student class screen from the stored user type and passes the course extras along.
 */
package com.mivorix.ladderplayer.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CourseCountDown;
import com.mivorix.ladderplayer.activity.common.PreClassAnnexActivity;
import com.mivorix.ladderplayer.activity.common.UIBaseActivity;
import com.mivorix.ladderplayer.activity.student.StudentVideoClassActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherVideoClassActivity;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nimlib.sdk.avchat.AVChatNetDetectCallback;
import com.netease.nimlib.sdk.avchat.AVChatNetDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountDownActivity extends UIBaseActivity {


    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.time3)
    TextView time3;
    @BindView(R.id.time4)
    TextView time4;
    /**
     * Created only on the waiting path. It stays null when the class is entered at once or the
     * screen closes, which is why onDestroy checks it.
     */
    private CountDownTimer countDownTimer;
    private String courseId;
    private String teacherId;
    private String teacherImage,studentImage;
    private List<String> courseImages;
    private CourseCountDown courseCountDown;


    /**
     * Sends course_id to the countdown endpoint and branches on the reply's state. An empty state
     * shows a toast and finishes, "2" enters the class now, and any other value starts the timed
     * wait.
     */
    private void loadCourseCountDown() {

        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", courseId);
        HttpRequest.getInstance().post(Constant.COURSE_COUNT_DOWN, map, "课程倒计时", new JsonCallback<CourseCountDown>(this, true) {
            @Override
            public void onResponse(final CourseCountDown courseCountDown, int id) {
                super.onResponse(courseCountDown, id);
                // Stored in the field so onFinish can read the same reply when the timer runs out.
                CountDownActivity.this.courseCountDown =courseCountDown;
                String coursestarttime = courseCountDown.getCoursestarttime();
                String courseendtime = courseCountDown.getCourseendtime();
                // Start and end are cut down to HH:mm and joined with a dash. For example, 19:00
                // and 19:45 give "19:00-19:45".
                String coursestarttime_ = TimeUtils.date2String(TimeUtils.string2Date(coursestarttime), "HH:mm");
                String courseendtime_ = TimeUtils.date2String(TimeUtils.string2Date(courseendtime), "HH:mm");
                courseImages = courseCountDown.getImg();
                // Milliseconds from the server's now time to the class end. This is the value
                // passed on only when the class is entered at once.
                long time = TimeUtils.string2Millis(courseCountDown.getCourseendtime())
                        - TimeUtils.string2Millis(courseCountDown.getNowTime());
                final String courseTime = coursestarttime_ + "-" + courseendtime_;
                LogUtil.tag("倒計時時間軸",time + "");
                // The empty check runs before the "2" comparison, so equals is called only on a
                // non-empty state.
                if (StringUtils.isEmpty(courseCountDown.getState())) {
                    showToast("课程已结束");
                    finishCurrent();
                } else if (courseCountDown.getState().equals("2")) {
                    enterCourse(courseTime, time,courseCountDown.getSystem_close_time());
                } else {
                    // getTime is read as whole seconds. For example, 125 becomes a 125000 ms timer
                    // that ticks every 1000 ms.
                    final long remainingSeconds = courseCountDown.getTime();
                    // The network probe starts only on this waiting path, and it runs while the
                    // timer counts.
                    startNetCheck();
                    countDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
                        @Override
                        public void onFinish() {
                            // When the timer finishes, the value passed on is the full class span,
                            // end minus start, not the time left. For example, 19:00 to 19:45
                            // gives 2700000 ms.
                            long time = TimeUtils.string2Millis(CountDownActivity.this.courseCountDown.getCourseendtime())
                                    - TimeUtils.string2Millis(CountDownActivity.this.courseCountDown.getCoursestarttime());
                            enterCourse(courseTime, time,courseCountDown.getSystem_close_time());
                        }
                        @Override
                        public void onTick(long millisUntilFinished) {
                            showCountDown(millisUntilFinished);
                        }
                    };
                    countDownTimer.start();
                }
            }
        });
    }

    @Override
    public void initView() {
        courseImages = new ArrayList<>();
        // The launching intent must carry extras. courseId is the only one sent in the countdown
        // request, and the images and title are only passed on or shown.
        Bundle bundle = getIntent().getExtras();
        courseId = bundle.getString("courseId");
        studentImage = bundle.getString("studentImage");
        teacherImage = bundle.getString("teacherImage");
        teacherId = bundle.getString("teacherId");
        mTitle.setText(bundle.getString("title"));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {
    }

    @Override
    public void loadData() {
        loadCourseCountDown();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_count_down;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from opening the class screen after this screen is
        // destroyed. The null check covers the paths that never built a timer.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_txt_back)
    ImageView mTxtBack;
    @BindView(R.id.net_icon)
    ImageView mNetIcon;
    @BindView(R.id.net_result)
    TextView mNetResult;
    @BindView(R.id.net_tips)
    TextView mNetTips;
    @BindView(R.id.re_check)
    TextView mReCheck;


    /**
     * One handler for the back button and the pre-class annex button. The annex screen receives
     * only courseId.
     */
    @OnClick({R.id.tv_txt_back, R.id.btn_pre_class_annex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_txt_back:
                finish();
                break;
            case R.id.btn_pre_class_annex:
                Bundle b = new Bundle();
                b.putString("courseId",courseId);
                launchActivityWithExtras(CountDownActivity.this, PreClassAnnexActivity.class,b);
                break;
        }
    }

    /**
     * Re-check stays hidden while a new check runs and is shown again once a result arrives.
     */
    @OnClick(R.id.re_check)
    public void onViewClicked() {
        startNetCheck();
        mReCheck.setVisibility(View.GONE);
    }

    private String detectedIp;

    private void startNetDetect() {
        AVChatNetDetector.startNetDetect(new AVChatNetDetectCallback() {
            @Override
            public void onDetectResult(String ip, int resultCode, int lossRate, int rtt, int upKbps, int downKbps, int type, String detail) {
                // Only code 200 shows a network rating. Any other result stops the spin and shows
                // re-check again.
                if (resultCode != 200) {
                    mNetIcon.clearAnimation();
                    mReCheck.setVisibility(View.VISIBLE);
                } else {

                    detectedIp = ip;

                    // 这里只展示综合结果，用户可以根据自己的实际需要再细分看其它指标
                    double lossScore = (double) lossRate / 20;
                    double delayScore = (double) downKbps / 1200;
                    double jitter = (double) type / 150;

                    // 丢包占50%
                    double loss = lossScore * 0.5;
                    // 延时占25%
                    double delay = delayScore * 0.25;
                    // 抖动占25%
                    double jitterPart = jitter * 0.25;

                    double total = loss + delay + jitterPart;

                    // Both the success path and the failure path stop the spin and show re-check
                    // again, so a new test is always possible once a result arrives.
                    mNetIcon.clearAnimation();
                    mReCheck.setVisibility(View.VISIBLE);

                    // The 0.225 example falls in this first band. Only this band hides the tips.
                    // The two lower bands rewrite the tips and leave them shown, because
                    // startNetCheck made them visible.
                    if (total <= 0.2625) {///总分<=0.2625
                        mNetIcon.setImageResource(R.mipmap.net_signal_3);
                        mNetResult.setTextColor(Color.parseColor("#79c638"));
                        mNetResult.setText("网络状况非常好，视频通话流畅");
                        mNetTips.setVisibility(View.GONE);
                    } else if (total <= 0.55) {///总分0.2625<=0.55
                        mNetIcon.setImageResource(R.mipmap.net_signal_2);
                        mNetResult.setTextColor(Color.parseColor("#333333"));
                        mNetResult.setText("网络状况一般，视频通话偶有卡顿");
                        mNetTips.setText("网络不稳定，可能会影响上课质量\n建议重启路由器再试试");
                        mNetTips.setGravity(Gravity.CENTER_VERTICAL);
                    } else {///总分>0.55
                        mNetIcon.setImageResource(R.mipmap.net_signal_1);
                        mNetResult.setTextColor(Color.parseColor("#f65f46"));
                        mNetResult.setText("网络状况非常差，视频通话卡顿");
                        mNetTips.setText("1.立即重启路由器并靠近路由器重试\n2.切换移动网络重试\n3.联系当地网络运营商进行网络检修");
                        mNetTips.setGravity(Gravity.CENTER_VERTICAL);
                    }
                }
            }
        });
    }

    /**
     * Resets the indicator to a spinning icon, then starts detection. The spin runs until a
     * result clears it.
     */
    private void startNetCheck() {

        mNetIcon.setImageResource(R.mipmap.net_signal_0);
        // The icon turns about its own centre at a steady rate, one turn every 1000 ms. It repeats
        // until clearAnimation is called in the detector callback.
        Animation rotaAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotaAnim.setInterpolator(new LinearInterpolator());//线性旋转
        rotaAnim.setDuration(1000);
        rotaAnim.setRepeatCount(Animation.INFINITE);
        rotaAnim.setFillAfter(true);
        mNetIcon.startAnimation(rotaAnim);
        mNetResult.setText("网络测试中");
        mNetResult.setTextColor(Color.parseColor("#333333"));
        mNetTips.setText("检测需要持续一段时间\n过程中请不要进行其他操作");
        mNetTips.setGravity(Gravity.CENTER);
        mNetTips.setVisibility(View.VISIBLE);

        startNetDetect();
    }

    /**
     * Builds the extras the class screens read, with time and system_close_time stored as longs.
     * studentCode and teacherCode come straight from the intent's studentId and teacherId extras,
     * not from the fields. User type 1 opens the teacher screen and any other value opens the
     * student screen. finishCurrent is called after the launch request.
     */
    private void enterCourse(String courseTime, long time, long system_close_time) {
        final Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putLong("time", time);
        bundle.putString("courseTime", courseTime);
        bundle.putLong("system_close_time",system_close_time);
        bundle.putString("teacherImage", teacherImage);
        bundle.putString("studentImage", studentImage);
        bundle.putString("studentCode", getIntent().getStringExtra("studentId"));
        bundle.putString("teacherCode", getIntent().getStringExtra("teacherId"));
        if (AuthPreferences.getKeyUserType() == 1) {
            launchActivityWithExtras(context, TeacherVideoClassActivity.class, bundle);
        } else {
            launchActivityWithExtras(context, StudentVideoClassActivity.class, bundle);
        }
        finishCurrent();
    }

    /**
     * Splits the remaining time into whole minutes and seconds and pads each value below 10 with a
     * leading zero. For example, 125999 ms becomes 125 s and shows 02 and 05. Minutes are never
     * folded into hours, so 3700000 ms shows 61 and 40.
     */
    private void showCountDown(long millisUntilFinished) {
        long totalSeconds = millisUntilFinished / 1000;
        int minute = (int) (totalSeconds / 60);
        int second = (int) (totalSeconds % 60);
        String minuteText;
        String secondText;
        if (minute < 10) {
            if (second < 10) {
                minuteText = "0" + minute;
                secondText = "0" + second;
            } else {
                minuteText = "0" + minute;
                secondText = second + "";
            }
        } else {
            if (second < 10) {
                minuteText = minute + "";
                secondText = "0" + second;
            } else {
                minuteText = minute + "";
                secondText = second + "";
            }
        }
        mTime.setText(minuteText);
        time2.setText("分");
        time3.setText(secondText);
        time4.setText("秒");
    }
}
