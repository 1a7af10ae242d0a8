/*
 * Shows one student's profile and lets a teacher set lesson prices before adding that student.
 * initView starts two requests. One fetches the student by the member id in the "addStudent" extra
 * and fills the profile views. The other fetches the class lengths used in the price labels. As
 * the big-class price is typed, the small-class price field is filled with half of it. Confirming
 * first fetches the allowed price ranges; only when that reply arrives are the inputs checked
 * against the ranges and the add request posted. On success, an "addStudent" event is posted on
 * EventBus and the screen closes.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.ClassPrice;
import com.mivorix.ladderplayer.Entity.StudentDetail;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.PreviewImageActivity;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe： 添加学生信息页面
 */


public class AddStudentMessageActivity extends BaseActivity {

    @BindView(R.id.student_msg_user_image)
    CustomShapeImageView studentMsgUserImage;
    @BindView(R.id.student_msg_name)
    TextView studentMsgName;
    @BindView(R.id.student_msg_age)
    TextView studentMsgAge;
    @BindView(R.id.student_msg_vcurrent_status_text)
    TextView studentMsgVcurrentStatusText;
    @BindView(R.id.student_msg_tnc_text)
    TextView studentMsgTncText;
    @BindView(R.id.student_msg_total_time_text)
    TextView studentMsgTotalTimeText;
    @BindView(R.id.student_msg_input_tutorial)
    EditText studentMsgInputTutorial;
    @BindView(R.id.student_msg_input_vor_lesung)
    TextView studentMsgInputVorLesung;
    @BindView(R.id.m_big_course)
    TextView mBigCourse;
    @BindView(R.id.m_small_course)
    TextView mSmallCourse;

    private StudentDetail student;

    /**
     * The four limits stay 0.0 until loadPriceLimits fills them, and each confirm fetches them
     * again.
     */
    private double bigClassUpPrice = 0.0;//大班课时上限
    private double bigClassDownPrice = 0.0;//大班课时下限
    private double smallClassUpPrice = 0.0;//小班课时上限
    private double smallClassDownPrice = 0.0;//小班课时下限

    private String bigCourseTime, smallCourseTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_message;
    }

    @Override
    public void initView() {
        // student starts as an empty object rather than null, so before the detail reply arrives
        // the id check in submitAddStudent is what stops a submit.
        student = new StudentDetail();
        headline.setTitle(getString(R.string.tv_student_title));

        // The extras must hold "addStudent", as set by AddStudentActivity's item click;
        // getExtras() would be null if the screen were opened with no extras at all.
        loadStudentDetail(getIntent().getExtras().getString("addStudent"));
        //课时时间设置
        loadCourseTime();
    }

    @Override
    public void initData2() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initListeners() {

        studentMsgInputTutorial.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The small-class price is half the big-class price, rounded to two places. For
                // example, "25" gives 12.50 and "7" gives 3.50. Text that is not a number, such as
                // ".", throws NumberFormatException and clears the field, as does empty input.
                String trim = editable.toString();
                if (!TextUtils.isEmpty(trim)) {
                    try {
                        //保留两位小数
                        String format = String.format("%.2f", new BigDecimal(Double.valueOf(trim)).divide(new BigDecimal(2), 2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
                        studentMsgInputVorLesung.setText(format);
                    } catch (NumberFormatException e) {
                        studentMsgInputVorLesung.setText("");
                    }
                } else {
                    studentMsgInputVorLesung.setText("");
                }
            }
        });
    }

    @OnClick({R.id.student_msg_user_image, R.id.m_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.student_msg_user_image:
                // The preview opens only when the student has an image. It is passed as a one-item
                // list under "images".
                if (!StringUtil.isEmpty(student.getImage())) {
                    Bundle bundle = new Bundle();
                    ArrayList<String> list = new ArrayList<>();
                    list.add(student.getImage());
                    bundle.putStringArrayList("images", list);
                    launchActivityWithAnimation(context, PreviewImageActivity.class, bundle, R.anim.scale_in, R.anim.scale_out);
                }
                break;

            case R.id.m_ok:
                // Confirm does not submit directly: submitAddStudent runs only after the price
                // limits have loaded.
                loadPriceLimits();
                break;
        }
    }

    private void loadStudentDetail(String studentId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_id", studentId);
        HttpRequest.getInstance().post(Constant.GET_MEMBER_DETAIL, map, "获取用户详情", new JsonCallback<StudentDetail>(this, true) {

            @Override
            public void onResponse(StudentDetail response, int id) {
                super.onResponse(response, id);
                student = response;
                studentMsgName.setText(response.getUsername());

                // A sex value of 1 shows 男 and any other value shows 女. With an age of 12 the line
                // reads "男  12岁". With no birthday, or an age of 0 or less, only the sex is shown.
                String sex = response.getSex() == 1 ? "男" : "女";

                int age = 0;
                String studentAge = "";
                if (!StringUtils.isEmpty(response.getBirthday())) {
                    age = TimeUtils.getAgeFromBirthTime(response.getBirthday(), "yyyy-MM-dd");
                }
                if (age > 0) {
                    studentAge = sex + "  " + age + "岁";
                } else {
                    studentAge = sex;
                }

                // The numbers are turned into strings first, because TextView.setText(int) would
                // treat an int as a resource id.
                studentMsgTncText.setText(response.getCourseNum() + "");
                studentMsgTotalTimeText.setText(response.getTimeNum() + "");
                studentMsgAge.setText(studentAge);

                ImageLoaderUtil.getInstance().loadNormalImage(context, response.getImage(), studentMsgUserImage);
            }
        });
    }

    private void loadPriceLimits() {
        Map<String, String> map = new HashMap<>();
        map.put("key", "class_price_limit");//字段名称

        HttpRequest.getInstance().post(Constant.GET_COMMON_FIELD, map, new JsonCallback<List<ClassPrice>>(this, true) {

            @Override
            public void onResponse(List<ClassPrice> response, int id) {
                super.onResponse(response, id);
                // Each entry is matched on its vkey against the four limit names, and other keys
                // are ignored. A name missing from the reply leaves that limit at its earlier
                // value (0.0 at first).
                for (int i = 0; i < response.size(); i++) {

                    if (response.get(i).getVkey().equals("big_class_up")) {
                        bigClassUpPrice = response.get(i).getValue();
                    }
                    if (response.get(i).getVkey().equals("big_class_down")) {
                        bigClassDownPrice = response.get(i).getValue();
                    }
                    if (response.get(i).getVkey().equals("small_class_up")) {
                        smallClassUpPrice = response.get(i).getValue();
                    }
                    if (response.get(i).getVkey().equals("small_class_down")) {
                        smallClassDownPrice = response.get(i).getValue();
                    }
                }

                submitAddStudent();
            }
        });
    }

    /**
     * Checks run in this order: student loaded, both prices present, both greater than zero, each
     * within its limits, and student id present. The first check that fails shows a toast and
     * stops.
     */
    private void submitAddStudent() {
        if (student == null) {
            showToast("当前同学暂无数据，请重新选择");
            return;
        }

        String tutorialPrice = studentMsgInputTutorial.getText().toString();//大班上课价格
        String vorLesungPrice = studentMsgInputVorLesung.getText().toString();
        if (StringUtils.isEmpty(tutorialPrice)) {
            showToast("请输入课时价格");
            return;
        }

        if (StringUtils.isEmpty(vorLesungPrice)) {
            showToast("请输入课时价格");
            return;
        }

        Double tutorialPriceValue = Double.parseDouble(tutorialPrice);
        Double vorLesungPriceValue = Double.parseDouble(vorLesungPrice);

        if (tutorialPriceValue <= 0 || vorLesungPriceValue <= 0) {
            showToast("课时价格输入错误");
            return;
        }

        // Bounds are inclusive. With big-class limits 20 and 80, an input of 15 shows
        // "课时价格错误，请设置20.0-80.0之间". If both limits are still 0.0, any positive price fails here.
        if (bigClassDownPrice > Double.valueOf(tutorialPrice) || bigClassUpPrice < Double.valueOf(tutorialPrice)) {
            showToast("课时价格错误，请设置" + bigClassDownPrice + "-" + bigClassUpPrice + "之间");
            return;
        }

        if (smallClassDownPrice > Double.valueOf(vorLesungPrice) || smallClassUpPrice < Double.valueOf(vorLesungPrice)) {
            showToast("课时价格错误，请设置" + smallClassDownPrice + "-" + smallClassUpPrice + "之间");
            return;
        }

        Map<String, String> map = new HashMap<>();
        if (StringUtil.isEmpty(student.getId())) {
            showToast("当前用户不存在");
            return;
        }
        map.put("friend", student.getId() + "");
        // The prices are sent as the text shown in the fields, not as the parsed numbers.
        map.put("big_money", tutorialPrice);//大班
        map.put("small_money", vorLesungPrice);//小班
        map.put("type", "2");
        HttpRequest.getInstance().post(Constant.RELATION_ADD_RELATION, map, "添加学生", new JsonCallback<String>(this, true) {

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                showToast("添加成功，请到同学列表查看");
                EventBus.getDefault().post("addStudent");
                finishCurrent();
            }
        });
    }

    private void loadCourseTime() {

        // Passes false to JsonCallback, unlike the other requests on this screen.
        HttpRequest.getInstance().get(Constant.COURSE_TIME, new JsonCallback<String>(this, false) {

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If either key is missing or the reply is not JSON, the JSONException is only
                    // printed and the two labels keep their layout text. A big-class value of "45"
                    // gives the label "1课时（45分钟）价格".
                    bigCourseTime = jsonObject.getString("system_bclass_time");
                    smallCourseTime = jsonObject.getString("system_sclass_time");
                    mBigCourse.setText("1课时（" + bigCourseTime + "分钟）价格");
                    mSmallCourse.setText("0.5课时（" + smallCourseTime + "分钟）价格");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
