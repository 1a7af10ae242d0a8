/*
 * Shows the signed-in user's bills for one month in a paged, pull-to-refresh list. The month
 * starts as the current one, and a year-month picker can change it. Each request posts the month
 * as "yyyy-MM" with a page number and adds the returned items to bills. A refresh or a new month
 * clears the list and starts again at page 1, while load-more asks for the next page. An empty
 * first page shows the no-bills view instead of the list.
 */
package com.mivorix.ladderplayer.activity.common;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.Bill;
import com.mivorix.ladderplayer.adapter.BillAdapter;
import com.mivorix.ladderplayer.ui.view.DividerDecoration;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Discription: 账单页面
 */
public class BillActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.month)
    TextView mMonth;
    @BindView(R.id.recycler_3)
    RecyclerView mRecycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.linear_no_order)
    LinearLayout mLinearNoOrder;
    /**
     * Items from every page loaded so far for currentMonth, in request order.
     */
    private List<Bill.DataBean> bills;
    /**
     * Sent as the request's date and kept in "yyyy-MM" form once initView has run, so refresh and
     * load-more ask for the same month.
     */
    private String currentMonth;
    private long timestamp;
    /**
     * Page to request next; reset to 1 when the month changes or on refresh.
     */
    private int page = 1;
    private BillAdapter billAdapter;

    /**
     * Built on the first month click and then reused, so the picker keeps its range from when it
     * was first built.
     */
    private TimePickerView timePickerView;


    /**
     * The picker opens on today and lets the user choose only year and month, as set by the type
     * array below.
     */
    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        Calendar cur = Calendar.getInstance();
        cur.set(year, month, day);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are 0-based, so this range runs from 1 January ten years back to the
        // last day of the current month.
        startDate.set(year - 10, 0, 1);
        // Example: in April of year Y the picker allows 1 January Y-10 through 30 April Y, so
        // future months cannot be chosen.
        endDate.set(year, month, selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Reset before requesting, so the new month starts empty at page 1 and load-more
                // is enabled again.
                page = 1;
                bills.clear();
                billAdapter.notifyDataSetChanged();
                mRefreshLayout.setNoMoreData(false);
                // A choice in June gives "yyyy-06". From here the month label shows this form, not
                // the initial "年/月" form.
                currentMonth = new SimpleDateFormat("yyyy-MM").format(date);
                mMonth.setText(currentMonth);
                requestBills(currentMonth, page);
            }
        });
        builder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        });
        // Flags in the order year, month, day, hour, minute, second; only year and month are
        // shown.
        builder.setType(new boolean[]{true, true, false, false, false, false});//类型
        builder.setCancelColor(0xFFF65F46);
        builder.setSubmitColor(0xFFF65F46);
        builder.setDate(cur);
        builder.setRangDate(startDate, endDate);
        // Dialog mode lets the code below reach the dialog window to move it and animate it.
        builder.isDialog(true);
        timePickerView = builder.build();
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            // Makes the picker full width and docked at the bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.BillDialogAnimation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        timePickerView.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    public void initView() {
        mTitle.setText("账单");
        Date date = new Date();
        currentMonth = new SimpleDateFormat("yyyy年MM月").format(date);
        timestamp = date.getTime();
        mMonth.setText(currentMonth);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new DividerDecoration(this, 0));
        bills = new ArrayList<>();
        billAdapter = new BillAdapter(bills);
        mRecycler.setAdapter(billAdapter);
        currentMonth = currentMonth.replace("年", "-").replace("月", "");
        // Loads page 1 for the current month as soon as the list is ready.
        requestBills(currentMonth, page);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.txt_back, R.id.bill_choose_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.bill_choose_month:
                // The picker is only built on the first click; later clicks show the same one.
                if (timePickerView == null) {
                    showTimePicker();
                } else {
                    timePickerView.show();
                }
                break;
        }
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initListeners() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                bills.clear();
                billAdapter.notifyDataSetChanged();
                page = 1;
                requestBills(currentMonth, page);
                // Finishes the refresh animation right away instead of waiting for the response.
                refreshLayout.finishRefresh();
                // Clears the "no more data" state set when an earlier request came back empty, so
                // load-more works again.
                mRefreshLayout.setNoMoreData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Goes up before the request whatever the outcome, so an empty page still moves
                // the counter on.
                page++;
                requestBills(currentMonth, page);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The page number is captured by the callback, so the empty-result check tests the page that
     * was actually requested.
     */
    private void requestBills(String month, int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("date", month);
        params.put("page", String.valueOf(pageNum));
        HttpRequest.getInstance().post(Constant.GET_BILL_LIST, params, new JsonCallback<Bill>(this, true) {
            @Override
            public void onResponse(Bill response, int flag) {
                super.onResponse(response, flag);
                // An empty page stops further load-more. On page 1 it means the month has no
                // bills, so the empty view replaces the list; on a later page the list stays and a
                // toast says there is no more.
                if (response.getData().size() == 0) {
                    mRefreshLayout.setNoMoreData(true);
                    if (pageNum == 1) {
                        mLinearNoOrder.setVisibility(View.VISIBLE);
                        mRecycler.setVisibility(View.GONE);
                    } else {
                        mRecycler.setVisibility(View.VISIBLE);
                        mLinearNoOrder.setVisibility(View.GONE);
                        ToastUtils.showShort(BillActivity.this, "暂无更多数据加载！");
                    }
                } else {
                    mRecycler.setVisibility(View.VISIBLE);
                    mLinearNoOrder.setVisibility(View.GONE);
                    // New items are added after those already shown, so pages appear in the order
                    // they are requested.
                    bills.addAll(response.getData());
                    billAdapter.notifyDataSetChanged();
                }
            }
        });


    }
}
