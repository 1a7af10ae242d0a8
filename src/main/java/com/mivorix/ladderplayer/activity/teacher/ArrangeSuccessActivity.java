/*
 * Confirms that a course arrangement succeeded by reusing the payment-success layout with
 * arrangement-specific texts and a toast reminder. Its main button opens TeacherMainActivity with
 * type 2 and closes this screen, while the back image just closes it.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.util.ToastUtils;

public class ArrangeSuccessActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.mTxtPaySucess)
    TextView mTxtPaySucess;

    @BindView(R.id.mLookClass)
    Button mLookClass;

    @Override
    protected int getLayoutId() {
        // The payment-success layout is shared; initView overwrites the title, message and button
        // text for this screen.
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {
        mTitle.setText("排课成功");
        mTxtPaySucess.setText("排课完成啦～");
        ToastUtils.showShort(this, "请通知学生\n尽快支付课程费用哦～");
        mLookClass.setText("继续安排课程");
    }

    @OnClick({R.id.mImgBack, R.id.mLookClass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mLookClass:
                Bundle bundle = new Bundle();
                // Sends type 2 to TeacherMainActivity; this screen then finishes, so back
                // navigation does not return here.
                bundle.putInt("type", 2);
                launchActivityWithExtras(context, TeacherMainActivity.class, bundle);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {

    }
}
