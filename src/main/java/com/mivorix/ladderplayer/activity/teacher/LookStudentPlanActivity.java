/*
 * Shows a student's course plans as a paged list with pull-to-refresh and load-more, and opens
 * ArrangementCourseActivity to arrange a new course. initView reads the student's name, id and
 * bigPrice from the intent extras, attaches an adapter over the plans list and requests page 1.
 * The refresh and load-more listeners set in initListeners move pageIndex and call loadPlans
 * again. loadPlans asks the server for five plans per page and, on reply, appends them to plans or
 * switches between the list and the empty view.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.StudentPlan;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.LookPlanAdapter;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LookStudentPlanActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right)
    TextView mRight;
    @BindView(R.id.common_recycler)
    RecyclerView mCommonRecycler;
    @BindView(R.id.txt_tips)
    TextView mTxtTips;
    @BindView(R.id.linear_no_order)
    LinearLayout mLinearNoOrder;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;

    /**
     * The list handed to the adapter; this activity only clears it or appends to it in place, each
     * time followed by notifyDataSetChanged.
     */
    private List<StudentPlan> plans;
    private LookPlanAdapter planAdapter;
    private String studentId;
    private String studentName;
    private String bigPrice;
    /**
     * The 1-based page number last requested; refresh sets it back to 1 and load-more adds 1.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_plan;
    }

    @Override
    public void initView() {
        mTitle.setText("排课计划");

        //动态设置右上角按钮
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRight.getLayoutParams();
        // Turns the header's right-hand text into a small 54 by 20 dp rounded button, converted to
        // pixels for the current screen density.
        layoutParams.width = SizeUtils.dp2px(54);
        layoutParams.height = SizeUtils.dp2px(20);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mRight.setLayoutParams(layoutParams);
        mRight.setTextSize(10);
        mRight.setBackgroundResource(R.drawable.ac_shape_btn_circular_common);
        mRight.setText("安排课程");
        mRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mRight.setTextColor(Color.WHITE);
        mRight.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams) mCommonRecycler.getLayoutParams();
        listLayoutParams.setMargins(0, SizeUtils.dp2px(10), 0, 0);
        mCommonRecycler.setLayoutParams(listLayoutParams);

        mCommonRecycler.setLayoutManager(new LinearLayoutManager(this));

        // The same three extras are forwarded unchanged to ArrangementCourseActivity when the
        // right button is clicked, so their keys must match on both sides.
        Bundle extras = getIntent().getExtras();
        studentName = extras.getString("name");
        studentId = extras.getString("studentId");
        bigPrice = extras.getString("bigPrice");
        plans = new ArrayList<>();
        planAdapter = new LookPlanAdapter(plans);
        mCommonRecycler.setAdapter(planAdapter);
        // The first page is requested as soon as the views are set up.
        loadPlans(pageIndex);
    }

    @Override
    public void initData2() {

    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.back, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right:
                Bundle bundle = new Bundle();
                bundle.putString("name", studentName);
                bundle.putString("studentId", studentId);
                bundle.putString("bigPrice", bigPrice);
                launchActivityWithExtras(this, ArrangementCourseActivity.class, bundle);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void initListeners() {
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over: the page goes back to 1 and the list is emptied and redrawn
                // before the request, so the reply is not appended after old rows.
                pageIndex = 1;
                if (plans != null) {
                    plans.clear();
                    planAdapter.notifyDataSetChanged();
                }
                loadPlans(pageIndex);
                // The spinner is closed right after the request is sent, not when the reply
                // arrives.
                mRefreshlayout.finishRefresh();
                // Clears the no-more-data mark that an earlier empty page may have set, so
                // load-more works again.
                mRefreshlayout.setNoMoreData(false);
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the reply. An empty page leaves it advanced and marks no more
                // data, so load-more stops until a refresh.
                pageIndex++;
                loadPlans(pageIndex);
                // As with refresh, the load-more indicator is closed without waiting for the
                // reply.
                mRefreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * The callback captures page, so each reply is judged against the page that was requested, not
     * against the current pageIndex. Page size is fixed at 5; for example, page 3 asks for the
     * third group of five plans.
     */
    private void loadPlans(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("student_id", studentId);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(5));
        HttpRequest.getInstance().get(Constant.GET_STUDENT_PLANS, params, new JsonCallback<List<StudentPlan>>(this, true) {
            @Override
            public void onResponse(List<StudentPlan> response, int id) {
                super.onResponse(response, id);
                // An empty reply always ends paging. On page 1 it means the student has no plans
                // and shows the empty view; on a later page the rows already loaded stay visible.
                if (response.size() == 0) {
                    if (page == 1) {
                        mRefreshlayout.setNoMoreData(true);
                        mLinearNoOrder.setVisibility(View.VISIBLE);
                        mCommonRecycler.setVisibility(View.GONE);
                    } else {
                        mRefreshlayout.setNoMoreData(true);
                        mLinearNoOrder.setVisibility(View.GONE);
                        mCommonRecycler.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLinearNoOrder.setVisibility(View.GONE);
                    mCommonRecycler.setVisibility(View.VISIBLE);
                    // Non-empty pages are appended, so after pages 1 and 2 of five plans each the
                    // list holds ten plans.
                    plans.addAll(response);
                    planAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
