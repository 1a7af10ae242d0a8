/*
 * Lists the student's unpaid orders and opens the payment screen for one of them. initView turns
 * off pull-to-refresh and load-more, sets up the list, and fetches the orders once; the response
 * either shows an empty-state layout or appends the orders to the list shared with the adapter.
 * Tapping pay on a row passes that WaitPayOrder to StudentPayActivity under "order". An OrderEvent
 * "success", posted after an order is created, clears and reloads the list, and "finish" closes
 * the screen.
 */
package com.mivorix.ladderplayer.activity.student;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.Entity.WaitPayOrder;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.WaitPayOrderAdapter;
import com.mivorix.ladderplayer.ui.view.DividerDecoration;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待支付订单
 */
public class WaitPayOrderActivity extends BaseActivity {

    /**
     * Set by WaitPayOrderActivity_ViewBinding and set back to null by its unbind.
     */
    RecyclerView mCommonRecycler;
    LinearLayout mLinearNoOrder;
    ImageView mNoData;
    SmartRefreshLayout mRefreshlayout;
    ClassicsHeader mMaterialHeader;
    ClassicsFooter mCalssFooter;
    TextView mTitle;
    LinearLayout mLinearLayout;
    private WaitPayOrderAdapter adapter;
    /**
     * Shared with the adapter, which reads it by position; it is cleared and refilled in place and
     * never replaced.
     */
    private List<WaitPayOrder> orders;

    @Override
    public void initData2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        // With refresh and load-more turned off, loading happens only here and in onOrderEvent.
        mRefreshlayout.setEnableRefresh(false);
        mRefreshlayout.setEnableLoadMore(false);
        mLinearLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mTitle.setText(R.string.wait_pay_title);
        mCommonRecycler.setLayoutManager(new LinearLayoutManager(this));
        mCommonRecycler.addItemDecoration(new DividerDecoration(this, 0, SizeUtils.dp2px(8), 15921906));
        orders = new ArrayList<>();
        // The adapter receives this list instance, so changes to orders show after
        // notifyDataSetChanged.
        adapter = new WaitPayOrderAdapter(this, orders);
        mCommonRecycler.setAdapter(adapter);
        loadOrderList();
    }

    private void loadOrderList() {
        HashMap<String, String> params = new HashMap<>();
        // The request sends no parameters, and the response is parsed straight into a list of
        // WaitPayOrder.
        HttpRequest.getInstance().post("https://api.service.example/api/v1/order/orderList", params, new JsonCallback<List<WaitPayOrder>>(this, false) {
            @Override
            public void onResponse(List<WaitPayOrder> orderList, int id) {
                super.onResponse(orderList, id);
                // An empty response only shows the empty-state view and leaves the current rows as
                // they are.
                if (orderList.size() == 0) {
                    mLinearNoOrder.setVisibility(View.VISIBLE);
                } else {
                    mLinearNoOrder.setVisibility(View.GONE);
                    // Appends to the list, so any caller that wants a fresh list must clear orders
                    // first, as onOrderEvent does.
                    orders.addAll(orderList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        if (orderEvent.getContent().equals("success")) {
            // Clearing and notifying before the request keeps stale rows from showing while the
            // list reloads, and stops the append from duplicating them.
            orders.clear();
            adapter.notifyDataSetChanged();
            loadOrderList();
        } else if (orderEvent.getContent().equals("finish")) {
            finish();
        }
    }


    /**
     * Bound to back_button and takes no view argument.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initListeners() {
        // Relies on the adapter that initView created.
        adapter.setOnPaymentListener(new WaitPayOrderAdapter.OnPaymentListener() {
            @Override
            public void onPayment(int position) {
                // position indexes orders, the same list the adapter displays.
                WaitPayOrder order = orders.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", order);
                // StudentPayActivity takes its pending-order path when "order" is set.
                launchActivityWithExtras(WaitPayOrderActivity.this, StudentPayActivity.class, bundle);
            }
        });
    }
}
