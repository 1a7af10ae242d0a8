/*
 * Shows the teachers returned by a paged search, using the parameter map built by
 * ChooiceTeacherActivity. initView sets up the list and adapter, reads the map and loads page 1;
 * initListeners then wires item taps, pull-to-refresh and load-more. Both pull actions change the
 * shared page counter and call loadTeachers, which writes the page into the map and issues the
 * request. The response callback replaces the list on page 1 and appends on later pages, toggling
 * the empty-state view.
 */
package com.mivorix.ladderplayer.activity.student;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.AccompanyData;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.StudentSearchTeacherAdapter;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooiceTeacherResultActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.common_recycler)
    RecyclerView mCommonRecycler;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.linear_no_order)
    LinearLayout mLinearNoOrder;

    /**
     * The same map instance is reused for every request; only its "page" entry changes between
     * calls.
     */
    private HashMap<String , String> params;
    /**
     * Shared with the adapter, so changes here appear after notifyDataSetChanged.
     */
    private List<AccompanyData.DataBean> teacherList;
    private StudentSearchTeacherAdapter adapter;

    /**
     * One-based page counter; refresh resets it to 1 and each load-more adds one.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chooice_teacher_result2;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        mTitle.setText("找课程");

        mCommonRecycler.setLayoutManager(new LinearLayoutManager(this));
        teacherList = new ArrayList<>();
        adapter = new StudentSearchTeacherAdapter(teacherList);
        mCommonRecycler.setAdapter(adapter);

        // Unchecked cast of the Serializable extra that ChooiceTeacherActivity stores under
        // "params".
        params = (HashMap<String , String>)getIntent().getExtras().getSerializable("params");

        // The footer row is appended below the results and stays there across reloads.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_footer, null);
        adapter.addFooterView(view);

        // The first page is requested during view setup, before initListeners attaches the refresh
        // handlers.
        loadTeachers(page);
    }

    @OnClick({R.id.back, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                finish();
                break;
        }
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, SearchTeacherDetailsActivity.class);
                // Concatenating with "" turns the user id into a String extra whatever its
                // declared type.
                intent.putExtra("id", "" + teacherList.get(position).getUserid());
                intent.putExtra("name", teacherList.get(position).getUsername());
                intent.putExtra("teacherType", teacherList.get(position).getCategory_name());

                startActivity(intent);
            }
        });

        // Pull-to-refresh restarts at page 1 and re-enables load-more, which an empty page may
        // have disabled.
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                loadTeachers(page);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.setNoMoreData(false);
            }
        });

        // For example, after pages 1 and 2 a load-more requests page 3, and the response is
        // appended to the list.
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page = page + 1;
                loadTeachers(page);
                mRefreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initData2() {

    }

    private void loadTeachers(int page){
        // Writing into the shared map means each later request, including a refresh, carries the
        // latest page number.
        params.put("page",String.valueOf(page));
        HttpRequest.getInstance().get(Constant.SEARCH_COURSE_TEACHER, params, new JsonCallback<AccompanyData>(ChooiceTeacherResultActivity.this, true) {
            @Override
            public void onResponse(AccompanyData response, int id) {
                super.onResponse(response, id);
                // This is the loadTeachers argument captured by the callback, not the field, so it
                // reflects the page this request asked for.
                if (page == 1) {
                    teacherList.clear();
                    adapter.notifyDataSetChanged();
                }
                // An empty page ends paging; only an empty page 1 shows the empty-state layout in
                // place of the list.
                if (response.getData().size() == 0) {
                    mRefreshlayout.setNoMoreData(true);

                    // With page 3 empty, for example, the earlier results stay visible and only
                    // load-more is stopped.
                    if (page == 1) {
                        mLinearNoOrder.setVisibility(View.VISIBLE);
                        mCommonRecycler.setVisibility(View.GONE);
                    } else {
                        mLinearNoOrder.setVisibility(View.GONE);
                        mCommonRecycler.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLinearNoOrder.setVisibility(View.GONE);
                    mCommonRecycler.setVisibility(View.VISIBLE);
                    teacherList.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
