/*
 * Shows a paged list of exchange records in a RecyclerView, with pull-to-refresh and load-more
 * driven by a SmartRefreshLayout. initView builds the notes list and the adapter over it, then
 * requests page 1. initListeners uses that adapter, so it relies on initView having run first.
 * Each request posts a page number to the exchange-record endpoint. On response it either appends
 * rows to notes and notifies the adapter, or, on an empty page, switches between the list and the
 * empty-state layout. Tapping a row passes that record as a Serializable extra to
 * ExchangeDetailsActivity.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.shopmall.adapter.ExchangeNoteAdapter;
import com.mivorix.ladderplayer.shopmall.entry.ExchangeNote;
import com.mivorix.ladderplayer.ui.view.DividerDecoration;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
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

public class ExchangeNoteActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.common_recycler)
    RecyclerView mCommonRecycler;
    @BindView(R.id.linear_no_order)
    LinearLayout mLinearNoOrder;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;

    /**
     * Rows are added to and cleared from this list in place, and each change is followed by
     * notifyDataSetChanged on the adapter built over it.
     */
    private List<ExchangeNote.DataBean> notes;
    private ExchangeNoteAdapter adapter;
    /**
     * 1-based page number of the latest request; reset to 1 on refresh and incremented before each
     * load-more.
     */
    private int pageIndex = 1;

    @Override
    public void initView() {
        mTitle.setText("兑换记录");
        notes = new ArrayList<>();
        mCommonRecycler.setLayoutManager(new LinearLayoutManager(this));
        mCommonRecycler.addItemDecoration(new DividerDecoration(this, 0, SizeUtils.dp2px(10.0F), 0XFFF2F2F2));
        adapter = new ExchangeNoteAdapter(notes);
        mCommonRecycler.setAdapter(adapter);
        loadNotes(pageIndex);
    }

    @Override
    public void initData2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_note;
    }

    @Override
    public void initListeners() {

        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Existing rows are cleared before page 1 is reloaded, so the reload does not
                // append duplicates of what is already shown.
                pageIndex = 1;
                notes.clear();
                adapter.notifyDataSetChanged();
                loadNotes(pageIndex);
                // The refresh indicator is stopped as soon as the request is issued; the rows
                // arrive later through the callback.
                refreshLayout.finishRefresh();
            }
        });

        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before requesting; e.g. after pages 1 and 2 have loaded, this asks for
                // page 3.
                pageIndex++;
                loadNotes(pageIndex);
                refreshLayout.finishLoadMore();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The position indexes notes directly, so this relies on notes holding the same
                // rows, in the same order, as the adapter shows.
                ExchangeNote.DataBean dataBean = notes.get(i);
                Bundle bundle = new Bundle();
                bundle.putSerializable("note", dataBean);
                launchActivityWithExtras(ExchangeNoteActivity.this, ExchangeDetailsActivity.class, bundle);
            }
        });
    }

    @OnClick(R.id.ImgForward)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void loadData() {

    }

    /**
     * page is final so the callback can tell a first page from a later one.
     */
    private void loadNotes(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        HttpRequest.getInstance().post(Constant.SURE_EXCHANGE_NOTE, params, new JsonCallback<ExchangeNote>(this, false) {
            @Override
            public void onResponse(ExchangeNote response, int id) {
                super.onResponse(response, id);
                // An empty first page means there are no records at all, so the empty-state layout
                // replaces the list.
                if (response.getData().size() == 0) {
                    if (page == 1) {
                        mLinearNoOrder.setVisibility(View.VISIBLE);
                        mCommonRecycler.setVisibility(View.GONE);
                    } else {
                        // An empty later page marks the end. Load-more is switched off, and the
                        // list stays visible as long as the adapter still holds rows from earlier
                        // pages.
                        mRefreshlayout.setNoMoreData(true);
                        if (adapter.getData().size() > 0) {
                            mLinearNoOrder.setVisibility(View.GONE);
                            mCommonRecycler.setVisibility(View.VISIBLE);
                        } else {
                            mLinearNoOrder.setVisibility(View.VISIBLE);
                            mCommonRecycler.setVisibility(View.GONE);
                        }
                        ToastUtils.showShort(ExchangeNoteActivity.this, "暂无更多数据加载");
                    }
                } else {
                    mLinearNoOrder.setVisibility(View.GONE);
                    mCommonRecycler.setVisibility(View.VISIBLE);
                    // Appends, so rows from earlier pages stay above the new ones.
                    notes.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
