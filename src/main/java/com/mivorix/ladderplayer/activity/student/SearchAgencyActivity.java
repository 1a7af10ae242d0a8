/*
 * Shows a paged list of agencies that the user can filter by title, province, city and area from a
 * popup, with a banner above it. initView builds the shared list, the adapter and the popup, then
 * starts the banner request and the page-1 agency request. initListeners hooks popup confirm and
 * clear, pull-to-refresh, load-more and item taps, and each of them ends in loadAgencies. The
 * filter fields and pageIndex are shared state that each of these paths resets or advances before
 * it asks for a page. Results are appended to agencyList.
 */
package com.mivorix.ladderplayer.activity.student;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.AgencyData;
import com.mivorix.ladderplayer.Entity.HomeBanner;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.CommonWebActivity;
import com.mivorix.ladderplayer.adapter.SearchAgencyAdapter;
import com.mivorix.ladderplayer.ui.view.AgencySelectPopupWIndow;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAgencyActivity extends BaseActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mXBanner)
    XBanner mXBanner;
    @BindView(R.id.mLinearNoData)
    LinearLayout mLinearNoData;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.mImgRight)
    ImageView mImgRight;
    /**
     * The adapter is built on this same list instance, so clearing or appending here and then
     * calling notifyDataSetChanged is how the screen updates; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<AgencyData.DataBean> agencyList;
    private SearchAgencyAdapter agencyAdapter;
    private AgencySelectPopupWIndow agencySelectPopup;

    /**
     * The current filter values, sent unchanged with every page request; empty strings are the
     * state after a clear.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    private String title = "";
    /**
     * One-based page number: set back to 1 whenever the filter changes or the list is refreshed,
     * and raised by one on each load-more.
     */
    private int pageIndex = 1;
    private List<HomeBanner.BannerData> bannerList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_agency;
    }

    @Override
    public void initView() {

        mTitle.setText("找机构");
        mImgRight.setImageResource(R.mipmap.ic_agency_right);
        mImgRight.setVisibility(View.VISIBLE);
        agencyList = new ArrayList<>();
        bannerList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        agencyAdapter = new SearchAgencyAdapter(agencyList);
        mRecyclerView.setAdapter(agencyAdapter);
        // initListeners registers callbacks on this popup, so it must already be created when that
        // method runs.
        agencySelectPopup = new AgencySelectPopupWIndow(this);

        loadBanner();
        loadAgencies(title, province, city, area, pageIndex);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Only the content "finish" closes the screen; other order events are ignored.
        if (event.getContent().equals("finish")) {
            finish();
        }
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.back, R.id.mImgRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mImgRight:
                // Recreates the popup if the field is null, so that show always has an instance.
                if (agencySelectPopup == null) {
                    agencySelectPopup = new AgencySelectPopupWIndow(this);
                }
                agencySelectPopup.show(mImgRight);
                break;
        }
    }


    private void loadBanner() {
        HashMap<String, String> params = new HashMap<>();
        params.put("banner_type", "12");
        // The result's agency banners are appended to bannerList and handed to the banner. This
        // only runs once, from initView; a second call would add the same entries again.
        HttpRequest.getInstance().post(Constant.GET_HOME_BANNER, params, new JsonCallback<HomeBanner>(this, false) {
            @Override
            public void onResponse(HomeBanner result, int errcode) {
                super.onResponse(result, errcode);
                bannerList.addAll(result.getAgencyBanner());
                mXBanner.setBannerData(bannerList);
            }

        });
    }


    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {
        agencySelectPopup.setOnClearChooiceListener(new AgencySelectPopupWIndow.OnClearChooiceListener() {
            @Override
            public void onClearChooice(String title, String province, String city, String area) {
                pageIndex = 1;
                SearchAgencyActivity.this.title = "";
                SearchAgencyActivity.this.province = "";
                SearchAgencyActivity.this.city = "";
                SearchAgencyActivity.this.area = "";
                agencyList.clear();
                agencyAdapter.notifyDataSetChanged();
                loadAgencies(SearchAgencyActivity.this.title, SearchAgencyActivity.this.province,
                        SearchAgencyActivity.this.city, SearchAgencyActivity.this.area, pageIndex);
                agencySelectPopup.dismiss();
            }
        });

        agencySelectPopup.setOnSureChooiceListener(new AgencySelectPopupWIndow.OnSureChooiceListener() {
            @Override
            public void onSureChooice(String title, String province, String city, String area) {
                pageIndex = 1;
                agencyList.clear();
                agencyAdapter.notifyDataSetChanged();
                SearchAgencyActivity.this.title = title;
                SearchAgencyActivity.this.province = province;
                SearchAgencyActivity.this.city = city;
                SearchAgencyActivity.this.area = area;
                loadAgencies(SearchAgencyActivity.this.title, SearchAgencyActivity.this.province,
                        SearchAgencyActivity.this.city, SearchAgencyActivity.this.area, pageIndex);
                agencySelectPopup.dismiss();
            }
        });

        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Models are the HomeBanner.BannerData items passed to setBannerData in
                // loadBanner, so the cast matches. The image is loaded with 12dp converted to
                // pixels.
                HomeBanner.BannerData bannerData = (HomeBanner.BannerData) model;
                ImageLoaderUtil.getInstance().loadRoundImageNo(context, bannerData.getXBannerUrl_2(),
                        (ImageView) view, SizeUtils.dp2px(12.0F));
            }
        });


        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                agencyList.clear();
                agencyAdapter.notifyDataSetChanged();
                pageIndex = 1;
                loadAgencies(title, province, city, area, pageIndex);
                // finishRefresh is called right after the request is sent, not when it returns, so
                // the spinner stops before the new data arrives.
                refreshLayout.finishRefresh();

            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter goes up before the result is known. For example, with 3 pages, a
                // pull at page 3 asks for 4, gets nothing and shows a toast, and pageIndex stays
                // 4, so the next pull asks for 5.
                pageIndex++;
                loadAgencies(title, SearchAgencyActivity.this.province, SearchAgencyActivity.this.city,
                        SearchAgencyActivity.this.area, pageIndex);
                refreshLayout.finishLoadMore();

            }
        });


        agencyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes agencyList directly, which works because it is the
                // adapter's own data list.
                String id = agencyList.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putInt("source", 1002);
                launchActivityWithExtras(SearchAgencyActivity.this, CommonWebActivity.class, bundle);
            }
        });
    }


    /**
     * 机构搜索
     */
    private void loadAgencies(String title, String province, String city, String area, int page) {
        // All five values go as strings. The page number is converted with String.valueOf.
        HashMap<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("page", String.valueOf(page));
        HttpRequest.getInstance().post(Constant.SEARCH_AGENCY, params, new JsonCallback<AgencyData>(this, false) {
            @Override
            public void onResponse(AgencyData result, int errcode) {
                super.onResponse(result, errcode);
                // An empty first page swaps the list for the no-data view. An empty later page
                // keeps the existing rows and shows a toast instead.
                if (result.getData().size() == 0) {
                    if (page == 1) {
                        mLinearNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mLinearNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(SearchAgencyActivity.this, "暂无更多数据加载!");
                    }
                } else {
                    mLinearNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // A non-empty page is appended. For example, 10 existing rows plus a page of
                    // 10 gives 20.
                    agencyList.addAll(result.getData());
                    agencyAdapter.notifyDataSetChanged();
                }
            }

        });
    }
}
