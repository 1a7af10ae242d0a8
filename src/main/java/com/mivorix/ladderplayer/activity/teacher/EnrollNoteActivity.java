/*
 * Shows the members recorded on a course as a list. The course is read from the launching Intent,
 * and an empty-state view is shown instead of the list when the course has no members.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.SelectMCourseDetails;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.EnrollNoteAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/***
 * 报名记录
 */
public class EnrollNoteActivity extends BaseActivity {
    /**
     * Filled by EnrollNoteActivity_ViewBinding. These fields are null until that binding runs and
     * null again after its unbind, so initView needs the binding to exist first.
     */
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.common_recycler)
    RecyclerView mCommonRecycler;
    @BindView(R.id.img_tips)
    ImageView mImgTips;
    @BindView(R.id.txt_tips)
    TextView mTxtTips;
    @BindView(R.id.linear_no_order)
    LinearLayout mLinearNoOrder;
    @BindView(R.id.linear_attention)
    LinearLayout mLinearAttention;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    private EnrollNoteAdapter enrollNoteAdapter;

    private List<SelectMCourseDetails.Member> members;

    @Override
    public void initListeners() {

    }

    @Override
    public void initView() {
        mTitle.setText("报名记录");
        // Requires an extras Bundle holding a SelectMCourseDetails under "course". getExtras()
        // returns null when the Intent carries no extras, and this line then throws.
        SelectMCourseDetails courseDetails = (SelectMCourseDetails) getIntent().getExtras().getSerializable("course");

        mCommonRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Pull-to-refresh is turned off because the list comes only from the Intent, and loadData
        // does nothing to reload it.
        mRefreshlayout.setEnableRefresh(false);


        members = new ArrayList<>();
        members = courseDetails.getMember();
        // getMember() must return a non-null list. With zero members, only the empty-state layout
        // is made visible and no adapter is set; otherwise the adapter receives the list as
        // returned.
        if (members.size() == 0) {
            mLinearNoOrder.setVisibility(View.VISIBLE);
        } else {
            enrollNoteAdapter = new EnrollNoteAdapter(members);
            mCommonRecycler.setAdapter(enrollNoteAdapter);
        }
    }

    @Override
    public void initData2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public void loadData() {

    }

    /**
     * Bound to the back view; it closes this screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
