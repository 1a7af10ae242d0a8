/*
 * Lists the user's orders under four tabs (all, awaiting payment, paid, cancelled), with paging,
 * pull-to-refresh, cancelling and a details screen per order. The selected tab sets state, and
 * each load goes through loadOrders, which replaces the shared orders list on a non-empty page 1
 * and appends later pages. clickedPosition records the last order acted on, so an OrderEvent with
 * content "refresh" delivered to onOrderEvent marks that row with state "2", while "finish" closes
 * the screen. Cancelling asks for confirmation, then posts the order number and sets the row's
 * state to "0" when the reply starts with "[".
 */
package com.mivorix.ladderplayer.activity.student;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.Order;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.OrderAdapter;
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

/**
 * 我的订单
 */
public class OrderActivity extends BaseActivity {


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
     * Backing list shared with the adapter; positions from adapter callbacks index it directly.
     */
    private List<Order.DataBean> orders;
    private OrderAdapter adapter;
    /**
     * State filter for the current tab; it is null before any tab is selected, and both null and
     * "" send no state parameter.
     */
    private String state;
    private int page = 1;
    /**
     * Row last opened, paid or confirmed for cancelling; onOrderEvent updates this row, so it must
     * be set before leaving for the details screen.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        mTitle.setText("我的订单");
        List<String> strings = new ArrayList<>();
        strings.add("全部");
        strings.add("待支付");
        strings.add("已支付");
        strings.add("已取消");
        // Tab order fixes the index-to-state mapping in initListeners: indexes 0 to 3 follow this
        // list.
        for (int i = 0; i < strings.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(strings.get(i));
            mTabLayout.addTab(tab);
        }

        orders = new ArrayList<>();
        adapter = new OrderAdapter(orders);
        mCommonRecycler.setLayoutManager(new LinearLayoutManager(this));
        mCommonRecycler.addItemDecoration(new DividerDecoration(this, 0, SizeUtils.dp2px(8.0F), -855310));
        mCommonRecycler.setAdapter(adapter);
        // state is still null at this point, so this first request carries no state filter.
        loadOrders(state, page);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        String content = orderEvent.getContent();
        // content is compared without a null check, so events must carry non-null content.
        if (content.equals("finish")) {
            finish();
        } else if (content.equals("refresh")) {
            // Only the local copy of the last tapped row changes; no reload is made.
            orders.get(clickedPosition).setState("2");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData2() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mCancelOrder:
                        // A new dialog is made per click, and position is captured so the
                        // confirmed cancel targets that row.
                        ConfirmationDialog dialog = new ConfirmationDialog(OrderActivity.this);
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
                                // clickedPosition is set only on confirm, not when the dialog
                                // opens.
                                clickedPosition = position;
                                String orderNo = orders.get(position).getOrder_no();
                                String dealType = orders.get(position).getDeal_type();
                                cancelOrder(orderNo, position, dealType);
                            }
                        });
                        dialog.show();
                        break;
                    // The pay button opens the same details screen as a row tap, passing the order
                    // as a Serializable under "order".
                    case R.id.mStartPay:
                        clickedPosition = position;
                        Order.DataBean dataBean = orders.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", dataBean);
                        launchActivityWithExtras(OrderActivity.this, OrderDetailsActivity.class, bundle);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Order.DataBean dataBean = orders.get(position);
                clickedPosition = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", dataBean);
                launchActivityWithExtras(OrderActivity.this, OrderDetailsActivity.class, bundle);
            }
        });

        //刷新
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh runs right after the request is posted, not when its reply
                // arrives; page 1's reply then replaces the list.
                page = 1;
                loadOrders(state, page);
                mRefreshlayout.finishRefresh();
                // Re-enables load-more after an earlier empty page set the no-more-data flag.
                mRefreshlayout.setNoMoreData(false);
            }
        });

        //加载
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request, so the first load-more asks for page 2.
                page++;
                loadOrders(state, page);
                mRefreshlayout.finishLoadMore();
            }
        });


    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initListeners() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs restarts at page 1; old rows stay until a non-empty page-1 reply
                // replaces them, and the list is hidden instead if that page is empty.
                page = 1;
                int position = tab.getPosition();
                // Example: selecting the third tab (index 2) sets state "2", while the first tab
                // sets "" and so sends no state at all.
                switch (position) {
                    case 0:
                        state = "";
                        break;
                    case 1:
                        state = "-2";
                        break;
                    case 2:
                        state = "2";
                        break;
                    case 3:
                        state = "0";
                        break;
                    default:
                        state = "";
                        break;
                }
                mRefreshlayout.setNoMoreData(false);
                loadOrders(state, page);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void loadOrders(String state, final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(state)) {
            map.put("state", state);
        }
        HttpRequest.getInstance().post(Constant.GET_ORDER_LIST, map, new JsonCallback<Order>(this, true) {
            @Override
            public void onResponse(Order order, int id) {
                super.onResponse(order, id);
                // An empty page sets no-more-data, which stops further load-more until a refresh
                // or tab change clears it.
                if (order.getData().size() == 0) {
                    mRefreshlayout.setNoMoreData(true);
                    if (page == 1) {
                        mLinearNoOrder.setVisibility(View.VISIBLE);
                        mCommonRecycler.setVisibility(View.GONE);
                    } else {
                        mCommonRecycler.setVisibility(View.VISIBLE);
                        mLinearNoOrder.setVisibility(View.GONE);
                        ToastUtils.showShort(OrderActivity.this, "暂无更多数据加载");
                    }
                } else {
                    // Only a non-empty page 1 clears the old rows, so that reply replaces them
                    // while later pages append.
                    if (page == 1 && orders.size() != 0) {
                        orders.clear();
                    }
                    mLinearNoOrder.setVisibility(View.GONE);
                    mCommonRecycler.setVisibility(View.VISIBLE);
                    orders.addAll(order.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void loadData() {

    }


    private void cancelOrder(final String order, final int position, final String dealType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", order);
        HttpRequest.getInstance().post(Constant.CANCEL_SUBCRIBE_ORDER, params, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // The reply counts as success only when it is non-empty and starts with "["; any
                // other reply leaves the row unchanged and shows no message.
                if (!TextUtils.isEmpty(response)) {
                    if (response.startsWith("[")) {
                        ToastUtils.showShort(OrderActivity.this, "取消成功");
                        // The row stays in the list with state "0", even under a tab filtering
                        // another state, until the next reload.
                        orders.get(position).setState("0");
                        adapter.notifyDataSetChanged();
                    }
                }

                // A cancel does not shorten orders, so this shows the empty view only if the list
                // was already empty.
                if (orders.size() == 0) {
                    mCommonRecycler.setVisibility(View.GONE);
                    mLinearNoOrder.setVisibility(View.VISIBLE);
                }

            }
        });
    }
}
