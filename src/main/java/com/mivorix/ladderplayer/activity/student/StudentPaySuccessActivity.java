/*
 * Shows the result screen after a student pays or signs up, and offers to copy the booked lessons
 * into the device calendar. initView reads the intent extras: a "private" source carries a JSON
 * list of lessons that is normalized into courseDataList, a "plan" source carries only a plan id,
 * and any other source just shows a sign-up message with no dialog. When the user accepts the
 * reminder dialog, each lesson goes through addCalendarReminder, either directly from
 * courseDataList or after loadPlanTimes fetches the plan's schedule from the server. The flag
 * field decides which of those two paths the dialog takes.
 */
package com.mivorix.ladderplayer.activity.student;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.CommonCourseData;
import com.mivorix.ladderplayer.Entity.PreviewOrderData;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.common.OnDialogClick;
import com.mivorix.ladderplayer.ui.dialog.DedicineMoversDialog;
import com.mivorix.ladderplayer.util.CalendarReminderUtils;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentPaySuccessActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.img_pay_success)
    ImageView mImgPaySuccess;
    @BindView(R.id.txt_pay_sucess)
    TextView mTxtPaySucess;
    /**
     * Lessons to put in the calendar on the non-plan path; filled only in the "private" branch of
     * initView, so it stays empty for other sources.
     */
    private List<CommonCourseData> courseDataList;
    private String planId;
    /**
     * True only for the "plan" source; makes the dialog's confirm button fetch the schedule by
     * planId instead of reading courseDataList.
     */
    private boolean flag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {
        // Expects extras with a non-null "source" string; a missing bundle or source throws when
        // it is read or compared below.
        Bundle bundle = getIntent().getExtras();
        String source = bundle.getString("source");
        mImgPaySuccess.setImageResource(R.mipmap.ic_pay_success);

        courseDataList = new ArrayList<CommonCourseData>();
        if (source.equals("private")) {
            mTitle.setText("支付成功");
            mTxtPaySucess.setText("支付成功");

            String data = bundle.getString("data");
            String type = bundle.getString("type");

            // For "subcribe" the JSON holds order course items, so only the name, start and end
            // time are copied into CommonCourseData; other types already match CommonCourseData
            // and are added as parsed.
            if (type.equals("subcribe")) {
                List<PreviewOrderData.CourseBean> onCourseData = new Gson().fromJson(data, new TypeToken<List<PreviewOrderData.CourseBean>>() {
                }.getType());
                for (int i = 0; i < onCourseData.size(); i++) {
                    PreviewOrderData.CourseBean orderCourseData = onCourseData.get(i);
                    CommonCourseData commonCourseData = new CommonCourseData();
                    commonCourseData.setClassify_name(orderCourseData.getC_name());
                    commonCourseData.setCoursestarttime(orderCourseData.getStarttime());
                    commonCourseData.setCourseendtime(orderCourseData.getEndtime());
                    courseDataList.add(commonCourseData);
                }
            } else {
                courseDataList.addAll(new Gson().fromJson(data, new TypeToken<List<CommonCourseData>>() {
                }.getType()));
            }
            showCalendarDialog();
        } else if (source.equals("plan")) {
            mTitle.setText("支付成功");
            mTxtPaySucess.setText("支付成功");
            flag = true;
            planId = bundle.getString("id");
            showCalendarDialog();
        } else {
            mTitle.setText("报名结果");
            mTxtPaySucess.setText("报名成功！");
        }
    }

    private void showCalendarDialog() {
        DedicineMoversDialog myDialog = new DedicineMoversDialog(this);
        myDialog.setDialogTitle("日历提醒");
        myDialog.setContent("提前设置日历提醒，以免忘记\n上课时间～");
        myDialog.setCancel("不设置");
        myDialog.setSure("设置");

        myDialog.setOnDialogClick(new OnDialogClick() {
            @Override
            public void onCancel() {
                myDialog.dismiss();
            }

            @Override
            public void onSure() {
                // The plan path hands off to an asynchronous request, so the dialog is not
                // dismissed here and the activity is finished from the response instead.
                if (flag) {
                    loadPlanTimes(planId);
                } else {
                    int count = 1;
                    for (int i = 0; i < courseDataList.size(); i++) {
                        count++;
                        CommonCourseData coursecalendar = courseDataList.get(i);
                        //上课开始时间
                        String coursestarttime = coursecalendar.getCoursestarttime();
                        //下课结束时间
                        String ourseendtime = coursecalendar.getCourseendtime();
                        //课程名称
                        String title = coursecalendar.getClassify_name();
                        addCalendarReminder(coursestarttime, ourseendtime, title);
                    }

                    if (count >= courseDataList.size()) {
                        ToastUtils.showShort(StudentPaySuccessActivity.this, "设置完成");
                        myDialog.dismiss();
                    }
                }
            }
        });
        myDialog.show();
    }

    /**
     * Counter for loadPlanTimes, raised once per returned schedule entry; separate from the local
     * count inside the dialog's confirm handler.
     */
    private int count = 1;

    private void loadPlanTimes(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("plan_id", id);
        // The response is expected to be a JSON array of objects with c_name, coursestarttime and
        // courseendtime; a malformed body or missing key lands in the catch and shows a failure
        // toast.
        HttpRequest.getInstance().get(Constant.GET_PLAN_DETAILS_TIME, map, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONArray array = new JSONArray(response);
                    // An empty array adds nothing and leaves the screen open with no toast.
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            count++;
                            JSONObject object = array.getJSONObject(i);
                            object.getString("teacher_name");
                            String c_name = object.getString("c_name");
                            String coursestarttime = object.getString("coursestarttime");
                            String courseendtime = object.getString("courseendtime");
                            addCalendarReminder(coursestarttime, courseendtime, c_name);
                        }
                        if (count >= array.length()) {
                            ToastUtils.showShort(StudentPaySuccessActivity.this, "设置完成");
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(StudentPaySuccessActivity.this, "设置失败");
                }
            }
        });
    }

    /**
     * Turns one lesson into a calendar event; both times are expected as "yyyy-MM-dd HH:mm"
     * followed by a seconds part.
     */
    private void addCalendarReminder(String coursestarttime, String ourseendtime, String title) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // Cutting at the last colon drops the seconds, e.g. a time ending in "09:30:00" becomes
        // "09:30", which is what the formatter pattern accepts; a value without any colon makes
        // substring throw.
        String minstarttime = coursestarttime.substring(0, coursestarttime.lastIndexOf(":"));
        String minendtime = ourseendtime.substring(0, ourseendtime.lastIndexOf(":"));

        //描述
        String description = "今天" + minstarttime + "-" + minendtime + "有" + title + "课程，请提前准备好上课需要的资料并及时检查使用的设备及网络情况！";
        //开始时间毫秒数
        long starttime = 0;
        //结束时间毫秒数
        long endtime = 0;
        // A ParseException is only printed, so a lesson whose time does not match the pattern gets
        // no event and the loop goes on to the next one.
        try {
            starttime = formatter.parse(minstarttime).getTime();
            endtime = formatter.parse(minendtime).getTime();

            CalendarReminderUtils.addCalendarEvent(StudentPaySuccessActivity.this, title + "课程上课提醒", title + "课程上课提醒", description, starttime, endtime, 15);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The remaining lifecycle hooks are empty; all setup for this screen happens in initView.
     */
    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData2() {

    }


    /**
     * Close just leaves; attend opens StudentMainActivity with an "attend" extra and finishes this
     * screen so back navigation skips it.
     */
    @OnClick({R.id.close, R.id.attend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.attend:
                Bundle bundle = new Bundle();
                bundle.putString("attend", "attend");
                launchActivityWithExtras(context, StudentMainActivity.class, bundle);
                finish();
                break;
        }
    }
}
