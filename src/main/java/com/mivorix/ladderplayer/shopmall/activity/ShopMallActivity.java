/*
 * Shows the points mall: a horizontal row of filter tabs above a two-column, paged grid of goods,
 * plus the user's avatar, name and point balance. Every load goes through loadGoods. It sends the
 * current tab's filter pair and page number. On reply it refreshes the balance, rebuilds the tab
 * row with a leading "全部" entry and appends the page's goods. Tab clicks, pull-to-refresh and
 * load-more only change the shared page, vkey, filterValue and selectedTab fields, then call
 * loadGoods again. A goods click opens the detail page with the goods id and the last known
 * balance.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.shopmall.adapter.ShopGoodsAdapter;
import com.mivorix.ladderplayer.shopmall.adapter.ShopTabAdapter;
import com.mivorix.ladderplayer.shopmall.entry.ShopGoods;
import com.mivorix.ladderplayer.ui.view.CircleImageView;
import com.mivorix.ladderplayer.ui.view.DividerDecoration;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商城
 */
public class ShopMallActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right)
    TextView mRight;
    @BindView(R.id.user_img)
    CircleImageView mUserImg;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_integral)
    TextView mUserIntegral;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Shown in place of the grid when page 1 of the current filter returns no goods.
     */
    @BindView(R.id.nodata)
    TextView mNodata;
    /**
     * Back-to-top button, made visible once the grid holds 8 or more goods.
     */
    @BindView(R.id.float_button)
    ImageView mFloatButton;
    @BindView(R.id.tab_recycler)
    RecyclerView mTabRecycler;

    /**
     * Backs tabAdapter by reference, and loadGoods refills it on every reply, so positions here
     * match the positions the tab click listener receives.
     */
    private List<ShopGoods.SettingBean> settingList;
    /**
     * Backs goodsAdapter by reference. Pages are appended to it, and it is cleared only on a tab
     * switch or a refresh, so after load-more it holds every page loaded so far.
     */
    private List<ShopGoods.DataBean.Goods> goodsList;

    private ShopGoodsAdapter goodsAdapter;
    private ShopTabAdapter tabAdapter;

    //用户积分
    private String points;
    //vkey标签
    private String vkey = "";
    //筛选条件
    private String filterValue = "";
    //列表页数
    private int page = 1;
    //tab选中的position
    private int selectedTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmall;
    }

    @Override
    public void initView() {
        mTitle.setText("积分商城");
        mRight.setText("兑换记录");
        mRight.setVisibility(View.VISIBLE);
        // Avatar and name come from the locally stored user record, not from the goods request;
        // only the balance is filled in by loadGoods.
        RegisterData userInfo = SPUtils.getInstance().getUserInfo();
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(this, userInfo.getImage(), mUserImg);
        mUserName.setText(userInfo.getUsername());

        // Both lists are created before their adapters so the adapters hold these same instances;
        // the later clear/addAll plus notifyDataSetChanged calls rely on that shared reference.
        settingList = new ArrayList<>();
        goodsList = new ArrayList<>();

        mTabRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new ShopTabAdapter(settingList);
        mTabRecycler.setAdapter(tabAdapter);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The decoration is given the same column count of 2 as the layout manager, a 10dp size
        // and white.
        mRecyclerView.addItemDecoration(new DividerDecoration(this, 2, SizeUtils.dp2px(10), Color.WHITE));
        goodsAdapter = new ShopGoodsAdapter(goodsList);
        mRecyclerView.setAdapter(goodsAdapter);

        // First load: page 1, no filter and tab 0, which is the "全部" entry that loadGoods inserts
        // at the front of the tab list.
        loadGoods(vkey, filterValue, page, selectedTab);
    }

    @Override
    public void initData2() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Back closes the page, the right-hand title text opens the exchange record page, and the
     * floating button scrolls the grid smoothly back to its first item.
     */
    @OnClick({R.id.back, R.id.right, R.id.float_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right:
                launchActivity(this, ExchangeNoteActivity.class);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.float_button:
                mRecyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void initListeners() {
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes settingList, where 0 is the inserted "全部" entry with an empty
                // vkey and value, so loadGoods sends no min or max for it. For example, tapping
                // position 2 sets selectedTab to 2, resets page to 1, empties the grid and
                // requests page 1 with the vkey and value of settingList[2].
                selectedTab = position;
                page = 1;
                //tab分类切换时重置列表数据
                goodsList.clear();
                // The grid is emptied at once so goods from the old category are not shown while
                // the new request is pending.
                goodsAdapter.notifyDataSetChanged();
                vkey = settingList.get(position).getVkey();
                filterValue = settingList.get(position).getValue();
                loadGoods(vkey, filterValue, page, selectedTab);
            }
        });

        /**
         * 刷新加载
         */
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request and is not rolled back if that page comes
                // back empty, so each further pull asks for the next page number.
                page++;
                loadGoods(vkey, filterValue, page, selectedTab);
                // The footer is closed as soon as the request is sent, not when its reply arrives.
                refreshLayout.finishLoadMore();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts the current tab at page 1 with an emptied list; the tab and
                // its filters are kept.
                page = 1;
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                loadGoods(vkey, filterValue, page, selectedTab);
                refreshLayout.finishRefresh();
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes goodsList directly, which matches the adapter because both
                // share the list. points is the balance from the latest accepted reply, or null if
                // none has arrived yet.
                bundle.putString("goods_id", "" + goodsList.get(position).getId());
                bundle.putString("points", points);
                launchActivityWithExtras(ShopMallActivity.this, GoodsDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * 获取商品列表
     *
     * @param vkey       标签值
     * @param pageSize   页码
     * @param selectedId 被选中的tab
     */
    private void loadGoods(String vkey, String filterValue, int pageSize, int selectedId) {
        // vkey goes out as "min" and filterValue as "max", each only when non-empty. pageSize is
        // the page number, not a page size.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(vkey)) {
            map.put("min", vkey);
        }
        if (!TextUtils.isEmpty(filterValue)) {
            map.put("max", filterValue);
        }
        map.put("page", String.valueOf(pageSize));
        HttpRequest.getInstance()
                .get(Constant.INTEGRAL_SHOP_GOODS, map, new JsonCallback<ShopGoods>(this, true) {
                    @Override
                    public void onResponse(ShopGoods response, int id) {
                        super.onResponse(response, id);
                        // Drops a reply for a tab that is no longer selected, so a slow reply for
                        // an old tab can't overwrite the new tab's grid. For example, if tab 1 and
                        // then tab 3 are requested, the tab-1 reply has selectedId 1, which is not
                        // selectedTab 3, so it is ignored, balance included.
                        if (selectedId != selectedTab) {
                            return;
                        }
                        points = "" + response.getMember().getPoints();
                        mUserIntegral.setText("我的积分：" + points);

                        // The tab row is rebuilt from every reply. A "全部" entry with an empty vkey
                        // and value goes first, then the server's settings, so server setting k
                        // sits at position k+1.
                        settingList.clear();
                        ShopGoods.SettingBean bean = new ShopGoods.SettingBean();
                        bean.setValue_comment("全部");
                        bean.setValue("");
                        bean.setVkey("");
                        settingList.add(bean);
                        settingList.addAll(response.getSetting());

                        // Flags only the entry at index selectedId as selected; no flag is cleared
                        // here.
                        for (int i = 0; i < settingList.size(); i++) {
                            if (selectedId == i) {
                                settingList.get(i).setSelected(true);
                            }
                        }
                        tabAdapter.notifyDataSetChanged();

                        // An empty page 1 swaps the grid for the no-data view; an empty later page
                        // keeps the grid and only shows a toast.
                        if (response.getData().getData().size() == 0) {
                            if (pageSize == 1) {
                                mNodata.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mNodata.setVisibility(View.GONE);
                                ToastUtils.showShort(ShopMallActivity.this, "暂无更多数据加载!");
                            }
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mNodata.setVisibility(View.GONE);
                            goodsList.addAll(response.getData().getData());
                        }

                        // Follows the total loaded count; for example, two pages of 4 goods reach
                        // 8 and show the button.
                        if (goodsList.size() >= 8)
                            mFloatButton.setVisibility(View.VISIBLE);
                        else
                            mFloatButton.setVisibility(View.GONE);

                        goodsAdapter.notifyDataSetChanged();
                    }
                });
    }

}
