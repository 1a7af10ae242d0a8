/*
 * Lists the student's master-class orders under four tabs: all, awaiting payment, paid and
 * cancelled. It fetches them page by page from the order-list endpoint with type 2 and an optional
 * state filter. Tab selection, pull-to-refresh and load-more all go through loadOrders, which
 * replaces the shared orders list on page 1 and appends to it on later pages. Row actions cancel
 * an order in place or open MasterOrderDetailsActivity. The row last acted on is remembered in
 * position, so a returned result or an OrderEvent can later update that row's state.
 */
package com.mivorix.ladderplayer.activity.student;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.MasterCourseOrder;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.MasterOrderAdapter;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.view.DividerDecoration;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterOrderActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.material_header)
    ClassicsHeader mMaterialHeader;
    @BindView(R.id.common_recycler)
    RecyclerView mCommonRecycler;
    @BindView(R.id.linear_no_order)
    LinearLayout mLinearNoOrder;
    @BindView(R.id.calss_footer)
    ClassicsFooter mCalssFooter;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;


    /**
     * Handed to the adapter when it is built; each change made to it below is followed by
     * notifyDataSetChanged so the rows redraw.
     */
    private List<MasterCourseOrder.DataBean> orders;
    private MasterOrderAdapter adapter;


    /**
     * Page passed to the last loadOrders call: 1 after start, refresh or tab change, and increased
     * by one on each load-more.
     */
    private int pageIndex = 1;
    /**
     * State code of the selected tab, one of "", "-2", "2" or "0". It is null until a tab is
     * picked, and both null and "" send no state parameter.
     */
    private String stateFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        mTitle.setText("大师课订单");
        // Tab order matters because onTabSelected maps positions 0 to 3 to the state codes in this
        // same order.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        tabTitles.add("待支付");
        tabTitles.add("已支付");
        tabTitles.add("已取消");
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(tabTitles.get(i));
            mTabLayout.addTab(tab);
        }
        orders = new ArrayList<>();
        adapter = new MasterOrderAdapter(orders);
        mCommonRecycler.setLayoutManager(new LinearLayoutManager(this));
        mCommonRecycler.addItemDecoration(new DividerDecoration(this, 0,
                SizeUtils.dp2px(8), 0xffF2F2F2));
        mCommonRecycler.setAdapter(adapter);
        // First load asks for page 1 with stateFilter still null, so the request carries only page
        // and type.
        loadOrders(stateFilter, pageIndex);
    }


    @Override
    public void loadData() {

    }

    @Override
    public void initData2() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the row-tap path in onItemClick launches with request code 1001, so position holds
        // that tapped row. State "0" is the code the cancelled tab filters on.
        super.onActivityResult(requestCode, resultCode, data);
        // the details screen only reports RESULT_OK after the order was cancelled
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            orders.get(position).setState("0");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread for posted OrderEvents. "finish" closes this list, and "refresh"
     * sets the row at position to "2", the code the paid tab filters on. The row is whichever one
     * a click handler stored last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        if (event.getContent().equals("finish")) {
            finish();
        } else if (event.getContent().equals("refresh")) {
            orders.get(position).setState("2");
            adapter.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Index of the row last opened or confirmed for cancellation. The click handlers write it, and
     * onActivityResult and onOrderEvent read it because they get no index of their own.
     */
    private int position;

    @Override
    public void initListeners() {

        // Handles buttons inside a row. Cancel asks for confirmation through a dialog before any
        // request is sent. begon opens the details screen without request code 1001, unlike a tap
        // on the whole row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.cancel:
                        final ConfirmationDialog dialog = new ConfirmationDialog(MasterOrderActivity.this);
                        dialog.setDialogTitle("果真不去赴约么？");
                        dialog.setSure("朕意已决");
                        dialog.setCancel("容朕想想");
                        dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onSure() {
                                // Stored before the request so that later handlers see the row
                                // being cancelled; cancelOrder also gets the index directly to
                                // update that row.
                                MasterOrderActivity.this.position = position;
                                String order_no = orders.get(position).getOrder_no();
                                String deal_type = orders.get(position).getDeal_type();
                                cancelOrder(order_no,position,deal_type );
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.begon:
                        MasterOrderActivity.this.position = position;
                        MasterCourseOrder.DataBean order = orders.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order",order);
                        launchActivityWithExtras(MasterOrderActivity.this, MasterOrderDetailsActivity.class,bundle);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MasterCourseOrder.DataBean order = orders.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", order);
                MasterOrderActivity.this.position = position;
                // Request code 1001 is what onActivityResult checks to mark this row cancelled
                // when the details screen returns RESULT_OK.
                launchActivityForResult(1001,MasterOrderActivity.this, MasterOrderDetailsActivity.class, bundle);
            }
        });
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Starting over at page 1 makes loadOrders replace the list instead of appending.
                // Clearing no-more-data re-enables load-more after an earlier empty page.
                pageIndex = 1;
                loadOrders(stateFilter, pageIndex);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.setNoMoreData(false);
            }
        });

        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request, for example from 1 to 2. An empty reply for page 2
                // turns load-more off and shows a toast, and pageIndex stays at 2.
                pageIndex++;
                loadOrders(stateFilter, pageIndex);
                mRefreshlayout.finishLoadMore();
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new filter starts again at page 1, and resetting no-more-data below lets
                // load-more run again under that filter.
                pageIndex = 1;
                // Example: tab 1 gives "-2", so loadOrders sends page=1, type=2 and state=-2; tab
                // 0 gives "" and no state is sent.
                switch (tab.getPosition()) {
                    case 0:
                        // 所有
                        stateFilter = "";
                        break;
                    case 1:
                        // 待支付
                        stateFilter = "-2";
                        break;
                    case 2:
                        // 已支付
                        stateFilter = "2";
                        break;
                    case 3:
                        // 已取消
                        stateFilter = "0";
                        break;
                    default:
                        stateFilter = "";
                        break;
                }
                mRefreshlayout.setNoMoreData(false);
                loadOrders(stateFilter, pageIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Posts page, type "2" and, when set, state to the order-list endpoint; the callback uses the
     * same page to decide between replacing and appending.
     */
    private void loadOrders(final String state, final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("type", "2");
        // TextUtils.isEmpty covers both the initial null and the all tab's "", so neither sends a
        // state key.
        if (!TextUtils.isEmpty(state)) {
            map.put("state", state);
        }
        HttpRequest.getInstance().post(Constant.GET_ORDER_LIST, map, new JsonCallback<MasterCourseOrder>(this, true) {
            @Override
            public void onResponse(MasterCourseOrder data, int ret) {
                super.onResponse(data, ret);
                // An empty page marks the end of the data; the no-orders view replaces the list
                // only when page 1 itself comes back empty.
                if (data.getData().size() == 0) {
                    mRefreshlayout.setNoMoreData(true);
                    if (page == 1) {
                        // 刷新
                        mLinearNoOrder.setVisibility(View.VISIBLE);
                        mCommonRecycler.setVisibility(View.GONE);
                    } else {
                        // 加载下一页
                        mCommonRecycler.setVisibility(View.VISIBLE);
                        mLinearNoOrder.setVisibility(View.GONE);
                        ToastUtils.showShort(MasterOrderActivity.this, "暂无更多数据加载");
                    }
                } else {
                    // Page 1 replaces the list by clearing the old rows before adding the new
                    // ones, while later pages append to what is already shown.
                    if (page == 1 && orders.size() != 0) {
                        orders.clear();
                    }
                    mLinearNoOrder.setVisibility(View.GONE);
                    mCommonRecycler.setVisibility(View.VISIBLE);
                    orders.addAll(data.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Cancels one order through the cancel endpoint with its number and deal type. On success it
     * marks that row cancelled locally instead of reloading the list.
     */
    private void cancelOrder(String orderno, final int position, String type) {
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("order_no", orderno);
        mMap.put("type", type);
        HttpRequest.getInstance().post(Constant.CANCEL_ORDER, mMap, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String data, int ret) {
                super.onResponse(data, ret);
                if (!TextUtils.isEmpty(data)) {
                    // A non-empty body starting with "[" counts as success; any other reply leaves
                    // the row unchanged and shows nothing.
                    if (data.startsWith("[")) {
                        ToastUtils.showShort(MasterOrderActivity.this, "取消成功");
                        // State "0" is the code the cancelled tab filters on, so the row now
                        // renders as cancelled.
                        orders.get(position).setState("0");
                        adapter.notifyDataSetChanged();
                    }
                }



            }
        });
    }

}
