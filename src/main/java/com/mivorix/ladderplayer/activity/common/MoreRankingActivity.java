/*
 * Shows ranking boards in one scrolling list, paged in windows of ten rows per board. Each request
 * sends an inclusive min/max row window; the answer's data.data object holds one entry per board,
 * which is parsed into MoreRankingBean, replaces the rankings list and rebuilds the board-picker
 * popup. A request for row 0 replaces the adapter's rows, and later windows append to them. The
 * header text follows the first visible item when scrolling changes state, and picking a board in
 * the popup scrolls to it. initView must create the lists and adapter before loadData sends the
 * first request.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.MoreRankingBean;
import com.mivorix.ladderplayer.adapter.MoreRankingListAdapter;
import com.mivorix.ladderplayer.ui.view.RankingPopupWind;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonIntactCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行
 */
public class MoreRankingActivity extends BaseActivity {

    @BindView(R.id.rank_text)
    TextView rankText;
    @BindView(R.id.rank_recycle)
    RecycleViewData rankRecycle;
    @BindView(R.id.rank_select)
    ImageView rankSelect;
    @BindView(R.id.rank_sr)
    SmartRefreshLayout rankSR;

    /**
     * Boards from the latest answer only: cleared at the start of each response and also handed to
     * the popup built from it.
     */
    private List<MoreRankingBean> rankings;
    private MoreRankingListAdapter rankingAdapter;
    private RankingPopupWind rankingPopup;

    /**
     * startIndex and endIndex form an inclusive row window sent as min and max.
     */
    private int startIndex;
    private int endIndex = 9; // the first page is rows 0..9 of each board, as after a refresh

    /**
     * Names of the boards in the latest answer, in the same order as rankings; passed to the
     * adapter.
     */
    private List<String> rankingNames;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_ranking;
    }

    @Override
    public void initView() {

        rankings = new ArrayList<>();
        rankingNames = new ArrayList<>();
        headline.setTitle(getString(R.string.more_ranking_title));
        // Pull-down refresh is off, so paging happens only through pull-up load-more.
        rankSR.setEnableLoadMore(true);
        rankSR.setEnableRefresh(false);
        rankText.setVisibility(View.VISIBLE);
        rankingAdapter = new MoreRankingListAdapter(rankings);
        rankRecycle.setAdapter(rankingAdapter, new LinearLayoutManager(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void loadData() {
        // The first page is requested with show true, while paging requests pass false; listeners
        // are attached after the first request is sent.
        loadRanking(true);
        setListeners();
    }

    @Override
    public void initListeners() {
        rankRecycle.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The header shows the title of the board at the first visible position.
                rankText.setText(rankingAdapter.getData().get(firstVisibleItemPosition).getTitle());
            }
        });
    }

    private void setListeners() {
        rankSR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0..9 makes the answer replace the list instead of appending.
                startIndex = 0;
                endIndex = 9;
                loadRanking(false);
            }
        });

        rankSR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next window follows the previous one: after 0..9 comes 10..19, then 20..29.
                startIndex = endIndex + 1;
                endIndex = startIndex + 9;
                loadRanking(false);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the open board picker first and finishes the screen only when the picker
            // is not showing.
            if (rankingPopup != null && rankingPopup.isShowing()) {
                rankingPopup.dismiss();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.rank_select})
    public void onViewClicked() {
        // The popup exists only after a successful response, so taps before that do nothing.
        if (rankingPopup != null) {
            if (rankingPopup.isShowing()) {
                rankingPopup.dismiss();
            } else {
                rankingPopup.showUp(rankSelect);
            }
            // The item listener is set again on every tap; a board with no rows shows the no-data
            // view instead of scrolling.
            rankingPopup.setOnItemClickListener(new RankingPopupWind.OnItemClickListener() {
                @Override
                public void onItemClick(int position, MoreRankingBean ranking) {
                    if (ranking.getData().size() > 0) {
                        rankRecycle.setNoDataVisibility(false);
                        rankRecycle.smoothMoveToPosition(position);
                    } else {
                        rankRecycle.setNoDataVisibility(true);
                    }
                    rankText.setText(ranking.getTitle());
                }
            });
        }
    }

    private void loadRanking(final boolean show) {
        HashMap<String, String> params = new HashMap<>();
        params.put("min", String.valueOf(startIndex));
        params.put("max", String.valueOf(endIndex));
        HttpRequest.getInstance().get(Constant.LEVEL_RANKING, params, new JsonIntactCallback<String>(this, show) {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject carat = new JSONObject(response);
                    // Expects {"data":{"data":{name: board, ...}}}; a missing level throws
                    // JSONException, which ends in the failure toast.
                    JSONObject data = carat.getJSONObject("data").getJSONObject("data");
                    rankings.clear();
                    rankingNames.clear();
                    // Boards are added in the order JSONObject.keys() yields them.
                    Iterator<String> carerNames = data.keys();
                    while (carerNames.hasNext()) {
                        String name = carerNames.next();
                        MoreRankingBean ranking = JsonUtils.fromJson(data.getString(name), MoreRankingBean.class);
                        rankings.add(ranking);
                        rankingNames.add(ranking.getName());
                    }
                    // The popup is rebuilt on every answer so it lists the current boards.
                    rankingPopup = new RankingPopupWind(MoreRankingActivity.this.activity, rankings, rankSelect);
                    if (!rankings.isEmpty()) {
                        rankText.setText(rankings.get(0).getTitle());
                    }

                    // startIndex 0 marks the first page or a refresh, which replaces rows; any
                    // other value appends.
                    if (startIndex == 0) {
                        if (!rankings.isEmpty() && rankings.get(0) != null) {
                            rankingAdapter.setNewData(new ArrayList<>(rankings)); // its own rows: rankings is cleared on each answer
                            rankRecycle.setNoDataVisibility(false);
                        } else {
                            rankRecycle.setNoDataVisibility(true);
                        }
                        rankSR.finishRefresh();
                    } else {
                        if (!rankings.isEmpty() && rankings.get(0) != null) {
                            // Appends this page's boards to the rows already shown.
                            rankingAdapter.addData(rankings);
                            rankSR.finishLoadMore();
                        } else {
                            // An empty page ends load-more after 1000 ms, marked as successful
                            // with no more data, so the footer stops offering further pages; for
                            // example a 30..39 request that returns no boards.
                            rankSR.finishLoadMore(1000, true, true);
                        }
                        rankRecycle.setNoDataVisibility(false);
                    }
                    // Key names are replaced after the rows on every answer, including empty ones.
                    rankingAdapter.setKeyNames(rankingNames);

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("请求失败");
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request shows the no-data view and ends load-more as failed.
                super.onError(call, e, id);
                rankRecycle.setNoDataVisibility(true);
                rankSR.finishLoadMore(false);
            }
        });
    }

    @Override
    public void initData2() {

    }
}
