/*
 * Shows the user's points records as a paged list with pull-to-refresh and load-more. initView
 * sets up the adapter and loads page 1, and loadData installs the refresh listeners. Every request
 * goes through loadPoints, which replaces the list for page 1 and appends for later pages.
 * currentPage is the page last asked for; it steps back when a later page comes back empty or
 * fails, so the next load-more asks for that page again.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivorix.ladderplayer.Entity.IntegralDetail;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.adapter.IntegralSubsidiaryAdapter;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 积分明细
 */
public class IntegralDetailActivity extends BaseActivity {
    @BindView(R.id.shopDetailList)
    RecycleViewData shopDetailList;
    @BindView(R.id.shopDetailSR)
    SmartRefreshLayout shopDetailSR;
    private IntegralSubsidiaryAdapter adapter;
    private List<IntegralDetail.DataBean> dataList;
    /**
     * Pages start at 1; refresh resets it to 1 and load-more increments it before requesting.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void setRefreshListeners() {
        shopDetailSR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                loadPoints(currentPage, false);
                // Closes the indicator right after the request is sent; the callback closes it
                // again when the reply arrives.
                refreshLayout.finishRefresh();
            }
        });

        shopDetailSR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                loadPoints(currentPage, false);
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initView() {
        dataList = new ArrayList<>();
        adapter = new IntegralSubsidiaryAdapter(dataList);
        // Page 1 replies go to the adapter through setNewData, later pages through addData.
        shopDetailList.setAdapter(adapter, new LinearLayoutManager(this));
        headline.setTitle(getString(R.string.integral_detail_title));
        // The first load passes true as JsonCallback's isShow; refresh and load-more pass false.
        loadPoints(currentPage, true);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }

    @Override
    public void loadData() {
        setRefreshListeners();
    }

    private void loadPoints(final int page, boolean isShow) {
        Map<String, String> accountMap = new HashMap<>();
        accountMap.put("page", "" + page);
        HttpRequest.getInstance().post(Constant.LEVEL_POINTS_LIST, accountMap, new JsonCallback<IntegralDetail>(this, isShow) {
            @Override
            public void onResponse(IntegralDetail data, int id) {
                // A null body, a null list or an empty list all count as no data.
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    if (page == 1) {
                        adapter.setNewData(data.getData());
                        shopDetailSR.finishRefresh(true);
                    } else {
                        adapter.addData(data.getData());
                        shopDetailSR.finishLoadMore(true);
                    }
                    shopDetailList.setNoDataVisibility(false);
                } else {
                    if (page == 1) {
                        shopDetailSR.finishRefresh(true);
                        // Only an empty first page shows the no-data view; an empty later page
                        // keeps the items already shown.
                        shopDetailList.setNoDataVisibility(true);
                    } else {
                        // Rolls back only if no newer request has moved currentPage since: an
                        // empty page 3 sets currentPage to 2, so the next load-more asks for page
                        // 3 again.
                        if (currentPage == page) {
                            currentPage = page - 1;
                        }
                        shopDetailSR.finishLoadMore(true);
                        shopDetailList.setNoDataVisibility(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (page == 1) {
                    shopDetailSR.finishRefresh(true);
                } else {
                    // Same rollback on error, so the next load-more retries the failed page.
                    if (currentPage == page) {
                        currentPage = page - 1;
                    }
                    shopDetailSR.finishLoadMore(true);
                }
            }
        });
    }
}
