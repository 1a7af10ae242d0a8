/*
 * Shows a teacher's view of one student: profile fields from the intent, completed-course counts,
 * the student's courses and two prices, under a header bar that fades in as the page scrolls.
 * initView reads the StudentMessage extra, starts the details request and sets up the list, and
 * the details callback later fills in the prices and courses. onViewClicked maps view ids to a
 * chat, the plan and arrangement screens, or a price editor. The editor's result comes back
 * through onActivityResult, which saves the new prices with updateRelation before showing them.
 * bigMoney, smallMoney and friendId are shared by all of these steps.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.StudentCourse;
import com.mivorix.ladderplayer.Entity.StudentMessage;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.CommonEditActivity;
import com.mivorix.ladderplayer.activity.common.PreClassAnnexActivity;
import com.mivorix.ladderplayer.adapter.StudentCourseAdapter;
import com.mivorix.ladderplayer.ui.view.CircleImageView;
import com.mivorix.ladderplayer.ui.view.GradationScrollView;
import com.mivorix.ladderplayer.util.ActivityLauncher;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudentMessageActivity extends BaseActivity implements GradationScrollView.OnObservableScrollViewListener {

    @BindView(R.id.top)
    RelativeLayout mTop;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.scrollView)
    GradationScrollView mScrollView;
    @BindView(R.id.img_bg)
    ImageView mImgBg;
    @BindView(R.id.user_img)
    CircleImageView mUserImg;
    @BindView(R.id.student_name)
    TextView mStudentName;
    @BindView(R.id.student_sex)
    TextView mStudentSex;
    @BindView(R.id.total_course)
    TextView mTotalCourse;
    @BindView(R.id.total_course_num)
    TextView mTotalCourseNum;
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodata)
    TextView mNodata;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.price)
    TextView mPrice;
    /**
     * Comes from the "student" extra and is read in several places later, so the intent must carry
     * it or initView fails at once.
     */
    private StudentMessage student;
    private String friendId;
    /**
     * Formatted with two decimals by the details callback and replaced after a successful update;
     * null until the first details response, and passed as-is to the screens opened from
     * onViewClicked.
     */
    private String bigMoney;
    private String smallMoney;

    private StudentCourseAdapter courseAdapter;
    private List<StudentCourse.CourseBean> courses;
    /**
     * Distance in pixels over which the header fades, measured once after layout as the background
     * image height minus the header height.
     */
    private int scrollRange;
    private String username;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_message_list;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .titleBar(R.id.top)
                .statusBarDarkFont(true)
                .init();


        // The cast assumes the extra is a StudentMessage; friendId taken from it keys both the
        // details request and the price update.
        student = (StudentMessage) getIntent().getExtras().getSerializable("student");
        friendId = student.getFriend_id();
        username = student.getUsername();
        mStudentName.setText(username);
        ImageLoaderUtil.getInstance().loadNormalImage(this, student.getImage(), mUserImg);
        // Only the value 1 picks the first label; any other value shows the second.
        if (student.getSex() == 1) {
            mStudentSex.setText("男");
        } else {
            mStudentSex.setText("女");
        }
        // The callback reads courses and courseAdapter, which are created just below, so it relies
        // on them existing by the time the response arrives.
        loadStudentDetails(friendId);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        courses = new ArrayList<>();
        courseAdapter = new StudentCourseAdapter(courses);
        mRecyclerView.setAdapter(courseAdapter);


        // Heights are zero until the first layout, so the range is measured in a one-shot global
        // layout listener that removes itself at once.
        mImgBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mImgBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollRange = mImgBg.getHeight() - mTop.getHeight();

                // The scroll listener is attached only after scrollRange is known, so the fade
                // never runs with its initial value of 0.
                mScrollView.setOnObservableScrollViewListener(StudentMessageActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1021 must match the request code used for the fees button below. A null result leaves the
        // prices unchanged.
        if (resultCode == RESULT_OK && requestCode == 1021) {
            if (data != null) {
                String newBigMoney = data.getStringExtra("bigClass");
                // The fields are set only by the request's success callback, once the new values
                // are saved.
                String newSmallMoney = data.getStringExtra("smallClass");
                updateRelation(friendId, newBigMoney, newSmallMoney);
            }
        }
    }

    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        // Picks one of three states by the vertical offset t: at or above the top the header is
        // fully transparent; inside the range its white background's alpha grows with t; past the
        // range it is opaque and shows the student's name. Example: scrollRange 400 and t 100 give
        // scale 0.25 and alpha 63.75, cast to 63.
        if (t <= 0) {
            mTop.setBackgroundColor(Color.argb(0, 48, 63, 159));
            mImgBack.setImageResource(R.mipmap.back_black);
            mTitle.setText("");
            mView.setBackgroundColor(Color.argb(0, 48, 63, 159));
        } else if (t > 0 && t < scrollRange) {
            // Reached only when 0 < t < scrollRange, so scrollRange is positive here and the scale
            // stays strictly between 0 and 1.
            float scale = (float) t / scrollRange;
            float alpha = 255 * scale;
            mTop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            mImgBack.setImageResource(R.mipmap.back_black);
            mTitle.setText("");
            // The divider is hidden while fading and shown again only in the final branch; the top
            // branch recolors it without changing its visibility.
            mView.setVisibility(View.GONE);
        } else {
            mImgBack.setImageResource(R.mipmap.back_white);
            mTop.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mTitle.setText(student.getUsername());
            mView.setBackgroundColor(getResources().getColor(R.color.item_selected_bg));
            mView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.img_back, R.id.chat, R.id.re_gradient, R.id.look_plan, R.id.arrange_course})
    public void onViewClicked(View view) {
        // One bundle is built per click and filled only by the branch that needs it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bottom1:
                // A student without a referral code has no chat account to open, so the click does
                // nothing.
                if (StringUtil.isEmpty(student.getReferral_code()))
                    return;
                NimUIKit.startP2PSession(this, student.getReferral_code());
                break;
            case R.id.bottom_annual_fees:
                bundle.putInt("inputType", 1002);
                bundle.putString("bigMoney", bigMoney);
                bundle.putString("smallMoney", smallMoney);
                // The current prices are passed so the editor can start from them; they are still
                // null if the details response has not arrived yet.
                ActivityLauncher.launcherResult(1021, this, CommonEditActivity.class, bundle);
                break;
            case R.id.bottom_check:
                bundle.putString("name",username);
                bundle.putString("studentId",friendId);
                bundle.putString("bigPrice",bigMoney);
                // The plan and arrangement screens receive the same three extras, including the
                // large-class price string.
                launchActivityWithExtras(this, LookStudentPlanActivity.class, bundle);
                break;
            case R.id.bottom:
                bundle.putString("name",username);
                bundle.putString("studentId",friendId);
                bundle.putString("bigPrice",bigMoney);
                launchActivityWithExtras(this, ArrangementCourseActivity.class, bundle);
                break;
        }
    }

    @Override
    public void initListeners() {
        courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.joinClassroom_tv:
                        Bundle bundle = new Bundle();
                        // Opens PreClassAnnexActivity for the tapped row's course id; position
                        // indexes courses, which the adapter shares.
                        bundle.putString("courseId", courses.get(position).getCourseid());
                        launchActivityWithExtras(StudentMessageActivity.this, PreClassAnnexActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    public void initData2() {

    }

    @Override
    public void loadData() {

    }

    /**
     * 老师获取学生详情
     */
    private void loadStudentDetails(String studentId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("student_id", studentId);

        HttpRequest.getInstance().post(Constant.GET_STUDENT_DETAILS, params, "获取用户详情", new JsonCallback<StudentCourse>(this, true) {
            @Override
            public void onResponse(StudentCourse studentCourse, int id) {
                super.onResponse(studentCourse, id);

                // The background image comes from this response, not from the intent, so it loads
                // only once the request succeeds.
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(StudentMessageActivity.this, studentCourse.getImage(), mImgBg);

                // Example: a big price of 120.5 formats as "120.50".
                DecimalFormat df = new DecimalFormat("0.00");
                // A zero price leaves a set field as it was; an unset small price becomes "0.00".
                // If bigMoney is then still null or empty, both prices become "0.00", so a small
                // price alone is not kept.
                if (studentCourse.getBigMoney() != 0)
                    StudentMessageActivity.this.bigMoney = df.format(studentCourse.getBigMoney());
                if (studentCourse.getSmallMoney() != 0 || StudentMessageActivity.this.smallMoney == null)
                    StudentMessageActivity.this.smallMoney = df.format(studentCourse.getSmallMoney());

                if (TextUtils.isEmpty(StudentMessageActivity.this.bigMoney)) {
                    StudentMessageActivity.this.bigMoney = "0.00";
                    StudentMessageActivity.this.smallMoney = "0.00";
                }
                // The + "" turns each count into a String before setText, whatever numeric type
                // the getters return.
                mTotalCourse.setText(studentCourse.getCompleteNum() + "");
                mTotalCourseNum.setText(studentCourse.getCompleteCourse() + "");
                // bigMoney is non-empty here because of the check above, so equals cannot hit a
                // null; a price of exactly 0.00 shows a placeholder text instead of a "0.00/..."
                // pair.
                if (StudentMessageActivity.this.bigMoney .equals("0.00")){
                    mPrice.setText("暂无");
                } else {
                    mPrice.setText(StudentMessageActivity.this.bigMoney + "/" + StudentMessageActivity.this.smallMoney);
                }

                // An empty course list hides the recycler and shows the no-data text instead;
                // results are appended, so a repeated load would add duplicates.
                if (studentCourse.getCourse().size() == 0) {
                    mNodata.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    courses.addAll(studentCourse.getCourse());
                    courseAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * 修改收费
     */
    private void updateRelation(String friendId, final String bigMoney, final String smallMoney) {
        HashMap<String, String> params = new HashMap<>();
        params.put("friend_id", friendId);
        // The values are sent exactly as the editor returned them, without reformatting, and are
        // null if the editor left out an extra.
        params.put("big_money", bigMoney);
        params.put("small_money", smallMoney);

        HttpRequest.getInstance().post(Constant.REVISE_RELATION, params, "获取用户详情", new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String result, int id) {
                // The submitted values are saved, so the fields take them now.
                StudentMessageActivity.this.bigMoney = bigMoney;
                StudentMessageActivity.this.smallMoney = smallMoney;
                // Unlike the details view, this text adds the currency suffix and is shown even
                // when the new big price is zero.
                String price = StudentMessageActivity.this.bigMoney + "/" + StudentMessageActivity.this.smallMoney + "元";
                mPrice.setText(price);
                // Posts the plain string "price" on the default EventBus after each saved update;
                // any subscriber for String events receives it.
                EventBus.getDefault().post("price");
            }
        });
    }
}
