/*
 * Shows a fixed title and one zoomable process image chosen by the intent's type extra, and closes
 * when the back button is clicked.
 */
package com.mivorix.ladderplayer.activity.common;

import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * 功能：陪练流程介绍界面，按学生或老师显示对应的流程图
 */
public class CommonIntroduceActivity extends BaseActivity {

    /**
     * Both views are assigned by CommonIntroduceActivity_ViewBinding, so they are null until that
     * constructor runs and again after unbind.
     */
    TextView mTitle;
    SubsamplingScaleImageView mImageView;

    @Override
    public void initView() {
        mTitle.setText("陪练流程");
        // Only the exact, case-sensitive string "student" selects the student image; any other
        // value falls through to the teacher image.
        String type = getIntent().getExtras().getString("type");

        mImageView.setMinimumScaleType(4);
        mImageView.setMinScale(1);
        if (type.equals("student")) {
            mImageView.setImage(ImageSource.resource(R.mipmap.student_liucheng));
        } else {
            mImageView.setImage(ImageSource.resource(R.mipmap.teacher_liucheng));
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_introudce;
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Hooked to the back button by the binding class; closes this screen.
     */
    public void onViewClicked() {
        finish();
    }
}
