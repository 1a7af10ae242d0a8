/*
 * Lets the user pick a reason for cancelling a course and submit it. The reasons come from the
 * "cause" list in the intent extras, with "其他" always added last; picking "其他" shows a remark box
 * of at most 100 characters that must then be filled in. For user type 1 on a course whose
 * courseFrom is 1, a dialog first asks whether the time slot may be booked again, and the answer
 * is sent as go_on. On a non-empty response it opens CourseDetailsActivity with the same extras
 * plus the chosen cancelType, then finishes.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.adapter.CancelCourseReasonAdapter;
import com.mivorix.ladderplayer.common.OnDialogClick;
import com.mivorix.ladderplayer.ui.dialog.DedicineMoversExitDialog;
import com.mivorix.ladderplayer.ui.view.OnItemClickListener;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.MaxTextLengthFilter;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.netease.nim.musiceducation.AuthPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Discription: 取消课程原因
 */
public class CancelCourseActivity extends BaseActivity {


    @BindView(R.id.clean_course_input_reason)
    EditText cleanCourseInputReason;
    @BindView(R.id.clean_course_nub)
    TextView cleanCourseNub;
    @BindView(R.id.clean_course_is_view)
    RelativeLayout cleanCourseIsView;
    @BindView(R.id.clean_course_submit)
    Button cleanCourseSubmit;
    @BindView(R.id.clean_course_text)
    TextView cleanCourseText;
    @BindView(R.id.emergency_select)
    ImageView emergencySelect;
    @BindView(R.id.tips)
    TextView mTips;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rebook_check)
    ImageView rebookCheck;
    @BindView(R.id.rests_check)
    ImageView restsCheck;
    private List<String> reasons;
    private CancelCourseReasonAdapter reasonAdapter;
    /**
     * cancelReason stays null until a list item is picked, which blocks submit; courseId comes
     * from the extras.
     */
    private String cancelReason, courseId;

    /**
     * Kept so the same bundle can be checked on submit and passed on to the details screen after a
     * successful cancel.
     */
    private Bundle extras;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_course;
    }

    @Override
    public void initView() {
        // headline already exists here, because BaseActivity builds it in setContentView before
        // init() runs.
        headline.setTitle(getString(R.string.cancel_course_title));
        cleanCourseIsView.setVisibility(View.GONE);
        extras = getIntent().getExtras();
        reasons = new ArrayList<>();
        if (extras != null) {

            String time = extras.getString("time");
            courseId = extras.getString("courseId");
            mTips.setText(time);
            // Example: cause ["A", "B"] gives the list A, B, 其他, so "其他" is always the last item.
            reasons.addAll(extras.getStringArrayList("cause"));
            reasons.add("其他");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new CancelCourseReasonAdapter(this, reasons);
        mRecyclerView.setAdapter(reasonAdapter);
        // Limits the remark to 100 characters; the filter is given a message prefix about the
        // remark limit.
        cleanCourseInputReason.setFilters(new InputFilter[]{new MaxTextLengthFilter(100, context).setContent("课程取消原因最多可填写")});
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData2() {

    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        // Must come before super.onCreate, because BaseActivity reads this flag while it builds
        // the title bar in setContentView; set later, the bar would stay hidden.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        cleanCourseInputReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int nubCount = cleanCourseInputReason.getText().toString().length();
                String mInput = cleanCourseInputReason.getText().toString();
                if (nubCount > 100) {
                    // Text over 100 characters is cut back to its first 100; setText triggers this
                    // watcher again with the shorter text.
                    cleanCourseInputReason.setText(mInput.substring(0, 100));
                }
                cleanCourseNub.setText(nubCount + "/100");
            }
        });
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Also records the choice used by submit, and shows the remark box only for "其他".
                reasonAdapter.setSelectedPosition(position);
                cancelReason = reasons.get(position);
                if (cancelReason.equals("其他")) {
                    cleanCourseIsView.setVisibility(View.VISIBLE);
                } else {
                    cleanCourseIsView.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.clean_course_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clean_course_submit:
                // Nothing is sent until a reason has been picked.
                if (TextUtils.isEmpty(cancelReason)) {
                    ToastUtils.showShort(this, "请选择取消原因");
                    return;
                }
                String reason = cleanCourseInputReason.getText().toString();
                // Only the "其他" reason requires a remark; for others a typed remark is optional
                // and still sent.
                if (cancelReason.contains("其他") && TextUtils.isEmpty(reason)) {
                    ToastUtils.showShort(this, "请填写取消原因");
                    return;
                }
                // This branch needs user type 1 and courseFrom 1 in the extras; in every other
                // case the request is sent at once with no go_on value.
                if (AuthPreferences.getKeyUserType() == 1 && extras.getInt("courseFrom") == 1) {
                    DedicineMoversExitDialog exitDialog = new DedicineMoversExitDialog(this);
                    exitDialog.setDialogTitle("课程取消后是否允许该时间段再次被预约吗？");
                    exitDialog.setVisibilityContent(View.GONE);
                    exitDialog.setVisibilityQuit(View.VISIBLE);
                    exitDialog.setOnDialogClick(new OnDialogClick() {
                        @Override
                        public void onCancel() {
                            // The dialog's cancel button sends go_on 1 and its confirm button
                            // sends go_on 0.
                            cancelCourse(cancelReason, reason, 1);
                        }

                        @Override
                        public void onSure() {
                            cancelCourse(cancelReason, reason, 0);
                        }
                    });
                    exitDialog.show();
                } else {
                    // -1 tells cancelCourse to leave go_on out of the request.
                    cancelCourse(cancelReason, reason, -1);
                }
                break;
        }
    }

    private void cancelCourse(String cancelType, String remark, int goOn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cancel_type", cancelType);
        params.put("courseid", courseId);
        // An empty remark is left out rather than sent as an empty value.
        if (!TextUtils.isEmpty(remark))
            params.put("remark", remark);
        if (goOn > -1)
            params.put("go_on", goOn + "");
        HttpRequest.getInstance().post(Constant.RESET_COURSE, params, new JsonCallback<String>(CancelCourseActivity.this, true) {
            @Override
            public void onResponse(String response, int flag) {
                super.onResponse(response, flag);
                // An empty response is treated as failure, and the screen stays open with no
                // message.
                if (!TextUtils.isEmpty(response)) {
                    ToastUtils.showShort(CancelCourseActivity.this, "取消成功");
                    // Writes into the bundle kept from initView, so the details screen gets the
                    // original extras plus the chosen reason.
                    extras.putString("cancelType", cancelType);
                    launchActivityWithExtras(CancelCourseActivity.this, CourseDetailsActivity.class, extras);
                    finishCurrent();
                }
            }
        });
    }


}
