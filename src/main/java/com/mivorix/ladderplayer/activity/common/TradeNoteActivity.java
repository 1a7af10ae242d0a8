/*
 * Fetches trades page by page from page 1. Each non-empty page is appended to the adapter, and the
 * next page is requested as soon as it arrives, so the list grows until the server returns an
 * empty page. Tapping a row passes the bill id to ExpenditureDetailsActivity as a String extra.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivorix.ladderplayer.Entity.Bill;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.adapter.BillAdapter;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;

import java.util.HashMap;

/**
 * Every wallet trade, all months, newest first (GET_BILL_LIST without a date, page after page).
 * A row opens its details.
 */
public class TradeNoteActivity extends BaseActivity {

    private BillAdapter adapter;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_note;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.trade_note_list);
        emptyView = findViewById(R.id.trade_note_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive only through addData in requestTrades.
        adapter = new BillAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(adapter.getItem(position).getId()));
                launchActivityWithExtras(TradeNoteActivity.this, ExpenditureDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void loadData() {
        // Each call starts again from page 1 and appends, without clearing rows already shown.
        requestTrades(1);
    }

    private void requestTrades(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        HttpRequest.getInstance().post(Constant.GET_BILL_LIST, params, new JsonCallback<Bill>(this, false) {
            @Override
            public void onResponse(Bill response, int id) {
                super.onResponse(response, id);
                // Example: pages 1 and 2 hold rows and page 3 is empty, so three requests run and
                // the chain stops after page 3.
                if (!response.getData().isEmpty()) {
                    adapter.addData(response.getData());
                    requestTrades(page + 1);
                }
                // Runs after every reply, so after the final empty page the empty view shows only
                // if no earlier page added rows.
                emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initData2() {
    }
}
