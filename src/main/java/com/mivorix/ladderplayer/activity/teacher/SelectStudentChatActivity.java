/*
 * Shows the members of one course as a three-column grid and opens a one-to-one NIM chat with
 * whichever member is tapped. initView builds an empty list, hands that same list to the adapter
 * and then requests the members; the reply is appended to the list and announced to the adapter.
 * The item listener reads from that same list by position. The course id must arrive as the
 * "courseId" intent extra.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.EnrollNote;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.SelectStudentChatAdapter;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectStudentChatActivity extends BaseActivity {
    @BindView(R.id.common_recycler)
    RecyclerView mCommonRecycler;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Shared with the adapter: the response handler fills it and the click handler indexes it, so
     * replacing it with a new list would leave the adapter showing the old one.
     */
    private List<EnrollNote> enrollNotes;
    private SelectStudentChatAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public void initView() {
        mTitle.setText("选择学生");
        // Both pull gestures are off because the members are loaded once in full, with no paging.
        mRefreshlayout.setEnableRefresh(false);
        mRefreshlayout.setEnableLoadMore(false);
        enrollNotes=new ArrayList<>();
        mCommonRecycler.setLayoutManager(new GridLayoutManager(this,3));
        adapter =new SelectStudentChatAdapter(enrollNotes);
        mCommonRecycler.setAdapter(adapter);
        // The intent must carry extras holding courseId; the lookup has no fallback.
        loadCourseMembers(getIntent().getExtras().getString("courseId"));
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // The submit button only closes the screen; it sends no selection back.
        finishCurrent();
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes enrollNotes directly, which matches the adapter's rows
                // because both share one list; the session is keyed by the member's referral code.
                NimUIKit.startP2PSession(SelectStudentChatActivity.this,enrollNotes.get(position).getReferral_code());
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
     * 老师获取班级成员
     */
    private void loadCourseMembers(String courseId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("course",courseId);
        HttpRequest.getInstance().post(Constant.MASTER_COURSE_MEMBER, params, new JsonCallback<List<EnrollNote>>(this,true) {
            @Override
            public void onResponse(List<EnrollNote> enrollNote, int id) {
                super.onResponse(enrollNote, id);
                // addAll appends, so a second load would duplicate members; it is called once,
                // from initView.
                enrollNotes.addAll(enrollNote);
                adapter.notifyDataSetChanged();
            }
        });

    }
}
