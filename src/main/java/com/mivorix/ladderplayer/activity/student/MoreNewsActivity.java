/*
 * Shows a paged list of news articles, optionally limited to one store whose id arrives in the
 * launching intent's "id" extra. initView builds the empty list and adapter and requests page 1.
 * Pull-to-refresh resets to page 1 and empties the list, and load-more increments page; both go
 * through loadArticles, which posts the page and store id and appends any returned items to the
 * shared dataList. Tapping an article opens CommonWebActivity with the article id and a source
 * value of 1001.
 */
package com.mivorix.ladderplayer.activity.student;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.InstitutionDynamic;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.CommonWebActivity;
import com.mivorix.ladderplayer.adapter.HomeNewsAdapter;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreNewsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.common_recycler)
    RecyclerView mCommonRecycler;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.linear_no_order)
    LinearLayout mLinearNoOrder;
    /**
     * Next page number to request; starts at 1, is reset by refresh and is bumped by load-more
     * before each request.
     */
    private int page = 1;

    /**
     * Store filter from the intent; it stays null when there are no extras, and then no storeid
     * parameter is sent.
     */
    private String storeId;
    /**
     * Same list instance the adapter is built on, so adding to or clearing it and then calling
     * notifyDataSetChanged updates the screen.
     */
    private List<InstitutionDynamic.DataBean> dataList;
    private HomeNewsAdapter adapter;

    @Override
    public void initView() {
        mTitle.setText("最新资讯");
        dataList = new ArrayList<>();
        mCommonRecycler.setLayoutManager(new LinearLayoutManager(this));
        mCommonRecycler.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        adapter = new HomeNewsAdapter(dataList,true);
        mCommonRecycler.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            storeId = bundle.getString("id");
        }
        // Only the first page is requested here; later pages come from the load-more listener.
        loadArticles(page,storeId);
    }

    @Override
    public void initData2() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initListeners() {
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied before the request so page 1's results are not appended
                // after the old items.
                page = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadArticles(page,storeId);
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadArticles(page,storeId);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly, which holds because the adapter was built on
                // that list.
                String id = dataList.get(position).getId();

                Bundle bundle = new Bundle();
                bundle.putString("id",id);
                bundle.putInt("source",1001);
                launchActivityWithExtras(MoreNewsActivity.this, CommonWebActivity.class,bundle);
            }
        });
    }

    private void loadArticles(final int page,String storeId) {
        HashMap<String,String> hashMap = new HashMap<>();

        // TextUtils.isEmpty treats null and "" alike, so both leave out the storeid parameter.
        if (!TextUtils.isEmpty(storeId)){
            hashMap.put("storeid",storeId);
        }
        hashMap.put("page",String.valueOf(page));

        HttpRequest.getInstance().post(Constant.STUDENT_HOME_ARTICLE,
                hashMap,
                new JsonCallback<InstitutionDynamic>(MoreNewsActivity.this,false) {
                    @Override
                    public void onResponse(InstitutionDynamic articles, int id) {
                        super.onResponse(articles, id);
                        // Both finish calls run on every response, so whichever of refresh or
                        // load-more started the request stops its indicator.
                        mRefreshlayout.finishRefresh();
                        mRefreshlayout.finishLoadMore();
                        // An empty page 1 shows the empty-state view in place of the list; an
                        // empty later page keeps the list and shows a no-more-data toast. For
                        // example, if page 3 returns nothing, the items from pages 1 and 2 stay
                        // visible.
                        if (articles.getData().size() == 0){
                            if (page == 1){
                                mLinearNoOrder.setVisibility(View.VISIBLE);
                                mCommonRecycler.setVisibility(View.GONE);
                            }else{
                                mLinearNoOrder.setVisibility(View.GONE);
                                mCommonRecycler.setVisibility(View.VISIBLE);
                                ToastUtils.showShort(MoreNewsActivity.this,"暂无更多数据加载!");
                            }
                        }else{
                            mLinearNoOrder.setVisibility(View.GONE);
                            mCommonRecycler.setVisibility(View.VISIBLE);

                            // Results are appended, so pages pile up in the order their replies
                            // arrive.
                            dataList.addAll(articles.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }
}
