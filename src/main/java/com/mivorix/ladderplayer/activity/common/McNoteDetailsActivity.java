/*
 * Shows the details of one class record passed as the "note" extra: teacher image, name, amount
 * and the course time range. The role stored in the local user table for the saved phone decides
 * whether the handling-fee row is shown. With no note, only the title is set.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.ClassNote;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.CircleImageView;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;

public class McNoteDetailsActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.teacher_img)
    CircleImageView mTeacherImg;
    @BindView(R.id.teacher_name)
    TextView mTeacherName;
    @BindView(R.id.order_total_money)
    TextView mOrderTotalMoney;
    @BindView(R.id.course_time)
    TextView mCourseTime;
    @BindView(R.id.end_time)
    TextView mEndTime;
    @BindView(R.id.trade_free)
    TextView mTradeFree;
    @BindView(R.id.relative_free)
    RelativeLayout mRelativeFree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mc_note_details;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData2() {

    }

    @Override
    public void initView() {
        mTitle.setText("上课详情");
        ClassNote note = (ClassNote) getIntent().getExtras().getSerializable("note");
        String phone = SPUtils.getInstance().getString("userPhone");
        // The role is looked up by the phone saved in SPUtils; when a note is present, it must be
        // non-null for the equals call below.
        String rule = UserMsgDao.getInstance(activity).queryPhone(phone);
        if (note != null) {
            ImageLoaderUtil.getInstance().loadNormalImageNoPe(this, note.getImage(), mTeacherImg);
            mTeacherName.setText(note.getUsername());
            mOrderTotalMoney.setText("¥" + note.getCoin() + "元");
            if (rule.equals("teacher")) {
                // Only the "teacher" role makes the fee row visible; for other roles it keeps its
                // layout visibility.
                mRelativeFree.setVisibility(View.VISIBLE);
                mTradeFree.setText("¥" + note.getHandling_fee() + "元");
            }
            String startTiem = note.getCoursestarttime();
            String endTime = note.getCourseendtime();
            // For values shaped "yyyy-MM-dd HH:mm:ss", characters 0-9 give the date and 11-15 give
            // HH:mm, so the text reads "yyyy-MM-dd HH:mm-HH:mm". A string shorter than 16
            // characters throws StringIndexOutOfBoundsException.
            String date = startTiem.substring(0, 10);
            String sendTime = startTiem.substring(11, 16);
            String endT = endTime.substring(11, 16);
            mCourseTime.setText(date + " " + sendTime + "-" + endT);
            // The updated_at value is shown as is, without formatting.
            mEndTime.setText(note.getUpdated_at());

        }
    }

    @Override
    public void initListeners() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
