/*
 * Shows a teacher's profile to a student and lets them pick a lesson length before moving on to
 * course selection. initView reads the teacher's name, id and type from the launching intent and
 * attaches the certificate list to its adapter. It then fires two POST requests: one fills the
 * profile views and appends certificate groups to the shared certificates list, the other fills
 * minuteOptions with lesson-length labels. The time popup reads minuteOptions, so its choices
 * reflect whatever the second request has added by the time it opens. Picking a length forwards
 * the teacher data and that length to ChooiceCourseActivity, and an OrderEvent carrying "finish"
 * closes this screen.
 */
package com.mivorix.ladderplayer.activity.student;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.MemberInfoDetails;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.Entity.TeacherCertificate;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.CourseTimeChooiceAdapter;
import com.mivorix.ladderplayer.adapter.TeacherCertificateAdapter;
import com.mivorix.ladderplayer.ui.view.SectionDecoration;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTeacherDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.common_teacher_name)
    TextView mTeacherName;
    @BindView(R.id.teacher_auth)
    TextView mTeacherAuth;
    @BindView(R.id.teacher_qualify)
    TextView mTeacherQualify;
    @BindView(R.id.teacher_content)
    TextView mTeacherContent;
    @BindView(R.id.total_time)
    TextView mTotalTime;
    @BindView(R.id.total_student)
    TextView mTotalStudent;
    @BindView(R.id.current_state)
    TextView mCurrentState;
    @BindView(R.id.graduate_school)
    TextView mGraduateSchool;
    @BindView(R.id.master_teacher)
    TextView mMasterTeacher;
    @BindView(R.id.image_recycler)
    RecyclerView mImageRecycler;
    @BindView(R.id.common_image)
    ImageView mCommonImage;
    @BindView(R.id.img_music)
    ImageView mImgMusic;
    @BindView(R.id.first_course)
    TextView firstCourse;
    @BindView(R.id.second_course)
    TextView secondCourse;
    @BindView(R.id.teaching_age)
    TextView teachingAge;
    @BindView(R.id.introudce)
    TextView introudce;

    @BindView(R.id.linear_fc)
    LinearLayout linearFc;
    @BindView(R.id.linear_tc)
    LinearLayout linearTc;
    @BindView(R.id.linear_age)
    LinearLayout linearAge;
    @BindView(R.id.linear_intr)
    LinearLayout linearIntr;
    @BindView(R.id.price)
    TextView mPrice;

    /**
     * The time popup currently open; replaced on every showTimePopup call and set back to null by
     * dismissPopup.
     */
    private PopupWindow popupWindow;
    /**
     * Certificate groups shown in mImageRecycler; the same list instance is handed to
     * certificateAdapter, so groups appended later appear once notifyDataSetChanged runs.
     */
    private List<TeacherCertificate> certificates;
    private TeacherCertificateAdapter certificateAdapter;
    /**
     * Lesson-length labels with the minute suffix already attached, filled by loadCourseMinutes
     * and indexed by the popup's click position.
     */
    private List<String> minuteOptions;
    private String teacherId;
    private String teacherType;
    private String teacherName;

    /**
     * EventBus calls this on the main thread; only the content "finish" closes the screen, and any
     * other content is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        String content = event.getContent();
        if (content.equals("finish")) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_teacher_details;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        // Extras: "name" sets the title and later the name field, "id" is sent as member_id and
        // passed on to other screens, and "teacherType" is only forwarded to course selection.
        Intent intent = getIntent();
        teacherName = intent.getStringExtra("name");
        mTitle.setText(teacherName);
        teacherId = intent.getStringExtra("id");
        teacherType = intent.getStringExtra("teacherType");
        certificates = new ArrayList<>();
        mImageRecycler.setLayoutManager(new LinearLayoutManager(this));
        certificateAdapter = new TeacherCertificateAdapter(R.layout.item_teacher_certificate, certificates, activity);
        mImageRecycler.setAdapter(certificateAdapter);
        minuteOptions = new ArrayList<>();
        // Both requests start here; the details response fills certificates and the minutes
        // response fills minuteOptions, in whichever order they return.
        loadTeacherDetails(teacherId);
        loadCourseMinutes();
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * One handler serves the three views wired by the binding class; an id not listed falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.txt_back, R.id.teacher_time_popup, R.id.leave_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.teacher_time_popup:
                showTimePopup();
                break;

            // Leaving a message needs only the teacher id, under the key "teacherId", while course
            // selection uses "teacher_id".
            case R.id.leave_message:
                Bundle bundle = new Bundle();
                bundle.putString("teacherId", teacherId);
                launchActivityWithExtras(this, LeavingMessageActivity.class, bundle);
                break;
        }
    }

    /**
     * 显示上课时间选择PopupWindow
     */
    public void showTimePopup() {
        // The popup is rebuilt from scratch on every open, with a fresh adapter over
        // minuteOptions.
        View v = View.inflate(this, R.layout.popup_teacher_time, null);
        RecyclerView timeRecycler = v.findViewById(R.id.mRecyclerView);
        // Choices are laid out in two columns, with a decoration built from the same column count
        // and 15 dp.
        timeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        timeRecycler.addItemDecoration(new SectionDecoration(2, SizeUtils.dp2px(15), false));
        CourseTimeChooiceAdapter adapter = new CourseTimeChooiceAdapter(minuteOptions);
        timeRecycler.setAdapter(adapter);
        // The first length is highlighted as soon as the popup opens, before any tap.
        adapter.setSelectedPosition(0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                // The tapped item is highlighted first; the 200 ms delay keeps that highlight on
                // screen briefly before the next activity starts and the popup closes.
                adapter.setSelectedPosition(i);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putString("name", teacherName);
                        bundle.putString("teacher_id", teacherId);
                        bundle.putString("teacherType",teacherType);
                        // The label text is forwarded as is, e.g. "45分钟" for a server value of 45,
                        // not a bare number.
                        bundle.putString("times", minuteOptions.get(i));
                        launchActivityWithExtras(SearchTeacherDetailsActivity.this, ChooiceCourseActivity.class, bundle);
                        // Dismissing here also restores the window alpha through the dismiss
                        // listener.
                        dismissPopup();
                    }
                }, 200);
            }
        });
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Outside touches and focus let the user close the popup by tapping elsewhere or pressing
        // back; the dismiss listener restores brightness in every case.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the activity window to half opacity while the popup is open; the dismiss listener
        // below sets it back to 1.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Does nothing when no popup exists or it is already hidden; clearing the field after closing
     * drops the reference to the old popup.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 加载教师详情页数据
     */
    private void loadTeacherDetails(String ID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", ID);
        HttpRequest.getInstance().post(Constant.GET_MEMBER_DETAILS, params, new JsonCallback<MemberInfoDetails.DataBean>(this, false, true) {
            @Override
            public void onResponse(MemberInfoDetails.DataBean response, int id) {
                super.onResponse(response, id);
                MemberInfoDetails.DataBean.InfoBean infoBean = response.getInfo();
                // The avatar falls back to a placeholder when info is missing or has no image URL;
                // the instrument icon below follows the same rule with its own default.
                if (infoBean != null && !TextUtils.isEmpty(infoBean.getImage())) {
                    ImageLoaderUtil.getInstance().loadCircleImage(SearchTeacherDetailsActivity.this, infoBean.getImage(), mCommonImage);
                } else {
                    ImageLoaderUtil.getInstance().loadCircleImage(SearchTeacherDetailsActivity.this, R.mipmap.img_placeholder, mCommonImage);
                }
                if (infoBean != null && !TextUtils.isEmpty(infoBean.getCategory_image())) {
                    ImageLoaderUtil.getInstance().loadNormalImageNoPe(SearchTeacherDetailsActivity.this, infoBean.getCategory_image(), mImgMusic, R.mipmap.ic_music_default);
                } else {
                    ImageLoaderUtil.getInstance().loadCircleImage(SearchTeacherDetailsActivity.this, R.mipmap.ic_music_default, mImgMusic);
                }
                // The name comes from the intent extra, not from the response.
                mTeacherName.setText(teacherName);
                // The counts are shown even when info is null, e.g. 12 and 3 render as "12课时" and
                // "3学员".
                mTotalTime.setText(response.getCourseNum() + "课时");
                mTotalStudent.setText(response.getFriendNum() + "学员");
                // Without info, every view below keeps whatever the layout declares.
                if (infoBean == null) {
                    return;
                }
                mTeacherContent.setText(infoBean.getCategory_name());
                mPrice.setText(infoBean.getBig_money() + "元/" + infoBean.getSmall_money() + "元");
                // Each optional row is made visible only when its field is non-empty; rows are
                // never hidden here.
                if (!TextUtils.isEmpty(infoBean.getCategory_name())) {
                    firstCourse.setText(infoBean.getCategory_name());
                    linearFc.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(infoBean.getSub_category())) {
                    secondCourse.setText(infoBean.getSub_category());
                    linearTc.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(infoBean.getAge())) {
                    teachingAge.setText(infoBean.getAge() + "年");
                    linearAge.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(infoBean.getContent())) {
                    introudce.setText(infoBean.getContent());
                    linearIntr.setVisibility(View.VISIBLE);
                }
                mCurrentState.setText(infoBean.getCondition());
                mGraduateSchool.setText(infoBean.getShool_name());
                // Commas become spaces, e.g. "A,B" shows as "A B".
                String from = infoBean.getFrom().replace(",", " ");
                mMasterTeacher.setText(from);
                // Groups are appended in a fixed order (education, teaching qualification, award),
                // each list copied into a new ArrayList; a null or empty list adds no group.
                if (infoBean.getCertificate() != null && infoBean.getCertificate().size() > 0) {
                    List<String> certificate = new ArrayList<>();
                    certificate.addAll(infoBean.getCertificate());
                    TeacherCertificate teacherCertificate = new TeacherCertificate("学历证书", certificate);
                    certificates.add(teacherCertificate);
                }
                if (infoBean.getQualification() != null && infoBean.getQualification().size() > 0) {
                    List<String> qualification = new ArrayList<>();
                    qualification.addAll(infoBean.getQualification());
                    TeacherCertificate teacherCertificate = new TeacherCertificate("教师资格证书", qualification);
                    certificates.add(teacherCertificate);
                    // The qualification label is the only view here that is both shown and hidden,
                    // tracking whether qualification certificates exist.
                    mTeacherQualify.setVisibility(View.VISIBLE);
                } else {
                    mTeacherQualify.setVisibility(View.GONE);
                }
                if (infoBean.getCitation() != null && infoBean.getCitation().size() > 0) {
                    List<String> citation = new ArrayList<>();
                    citation.addAll(infoBean.getCitation());
                    TeacherCertificate teacherCertificate = new TeacherCertificate("获奖证书", citation);
                    certificates.add(teacherCertificate);
                }
                // A single refresh after all groups are appended.
                certificateAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches the common field "course_minute" and turns each entry's value into a display label.
     */
    private void loadCourseMinutes() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "course_minute");
        HttpRequest.getInstance().post(Constant.GET_COMMON_FIELD, params, new JsonCallback<String>(this, false) {

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    // The response is parsed as a JSON array of objects with a "value" key; a
                    // parse failure stops the loop there, keeping the labels added so far.
                    JSONArray data = new JSONArray(response);
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject1 = (JSONObject) data.get(i);
                        String value = jsonObject1.getString("value");
                        // e.g. a value of "30" becomes "30分钟".
                        minuteOptions.add(value + "分钟");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
