/*
 * Shows the student's schedule plans as a paged list, filtered by a state tab. Each tab sets the
 * state value sent to the server and reloads from page 1. Pull-to-refresh also reloads page 1,
 * load-more asks for the next page, and onResume reloads page 1 each time the screen returns.
 * loadPlans replaces the list on page 1 and appends on later pages. Tapping a row or its pay
 * action opens StudentSplanDetailsActivity with the selected plan.
 */
package com.mivorix.ladderplayer.activity.student;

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

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.StudentSchedulePlan;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.SchedulePlanAdapter;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 排课计划
 */
public class ArrangementPlanActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.linear)
    LinearLayout mLinear;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.no_data)
    RelativeLayout mNoData;

    /**
     * Built over the plans list instance, which loadPlans clears and fills in place.
     */
    private SchedulePlanAdapter planAdapter;
    private List<StudentSchedulePlan> plans;
    /**
     * One-based page index. It is reset to 1 by onResume, tab selection and refresh, and increased
     * by load-more.
     */
    private int page = 1;
    /**
     * Sent unchanged as the "state" parameter and kept across refreshes and pages until another
     * tab is chosen.
     */
    private String state = "";   //空-全部,1-待支付,2-已支付,0-已取消

    @Override
    protected int getLayoutId() {
        return R.layout.activity_arrangement_plan;
    }

    @Override
    public void initView() {
        mTitle.setText("排课计划");
        List<String> planStates = new ArrayList<>();
        planStates.add("全部");
        planStates.add("待支付");
        planStates.add("已支付");
        planStates.add("已取消");
        mLinear.setVisibility(View.GONE);
        // The tab order must match the position cases in onTabSelected: 0 all, 1 pending payment,
        // 2 paid, 3 cancelled.
        for (int i = 0; i < planStates.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(planStates.get(i));
            mTabLayout.addTab(tab);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        plans = new ArrayList<>();
        planAdapter = new SchedulePlanAdapter(plans, 1);
        mRecyclerView.setAdapter(planAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume shows plan changes made on the details screen, such as
        // a payment.
        page = 1;
        loadPlans(page, state);
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListeners() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new tab always starts from page 1 with its own state.
                page = 1;
                switch (tab.getPosition()) {
                    case 0:
                        state = "";
                        break;
                    case 1:
                        state = "1";//待支付
                        break;
                    case 2:
                        state = "2";
                        break;
                    case 3:
                        state = "0";
                        break;
                }
                // Clears the no-more-data flag a previous tab may have set, so load-more works
                // again.
                mRefreshLayout.setNoMoreData(false);
                loadPlans(page, state);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        planAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row click adds "source" = "plan" to the extras; the pay and item callbacks of
                // the adapter listener do not.
                Bundle bundle = new Bundle();
                bundle.putSerializable("plan", plans.get(position));
                bundle.putString("planNo", plans.get(position).getPlan_no());
                bundle.putString("planId", plans.get(position).getId() + "");
                bundle.putString("coin", plans.get(position).getCoin());
                bundle.putString("source", "plan");
                launchActivityWithExtras(ArrangementPlanActivity.this, StudentSplanDetailsActivity.class, bundle);
            }
        });
        planAdapter.setListener(new SchedulePlanAdapter.PayOrCancelListener() {
            @Override
            public void onPay(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("plan", plans.get(position));
                bundle.putString("planNo", plans.get(position).getPlan_no());
                bundle.putString("planId", plans.get(position).getId() + "");
                bundle.putString("coin", plans.get(position).getCoin());
                launchActivityWithExtras(ArrangementPlanActivity.this, StudentSplanDetailsActivity.class, bundle);
            }

            // The cancel action has no effect on this screen.
            @Override
            public void onCancel(int position) {
            }

            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("plan", plans.get(position));
                bundle.putString("planNo", plans.get(position).getPlan_no());
                bundle.putString("planId", plans.get(position).getId() + "");
                bundle.putString("coin", plans.get(position).getCoin());
                launchActivityWithExtras(ArrangementPlanActivity.this, StudentSplanDetailsActivity.class, bundle);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadPlans(page, state);
                // Finishes the refresh animation right after the request starts, without waiting
                // for the response.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is increased before the request. For example, after page 1 the next
                // load-more asks for page 2.
                page++;
                loadPlans(page, state);
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initData2() {

    }

    /**
     * Requests five plans per page. page is final so the callback can tell a first page from a
     * later one.
     */
    private void loadPlans(final int page, String state) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pagesize", "5");
        params.put("page", String.valueOf(page));
        params.put("state", state);
        HttpRequest.getInstance().get(Constant.GET_ARRANGEMENT_PLAN, params, new JsonCallback<List<StudentSchedulePlan>>(this, true) {
            @Override
            public void onResponse(List<StudentSchedulePlan> data, int code) {
                super.onResponse(data, code);
                // An empty result sets no-more-data. On page 1 it shows the empty view; on later
                // pages it keeps the list and shows a toast.
                if (data.size() == 0) {
                    mRefreshLayout.setNoMoreData(true);

                    if (page == 1) {
                        mNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(ArrangementPlanActivity.this, "暂无更多数据加载哦~");
                    }
                } else {
                    // On page 1 the existing rows are cleared before adding. For example, 12 rows
                    // from the previous tab become the 5 new rows. Later pages append, so page 3
                    // adds up to 5 more.
                    if (page == 1 && plans.size() > 0) {
                        plans.clear();
                    }
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                    plans.addAll(data);
                    planAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
