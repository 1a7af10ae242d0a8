/*
 * Stacks a pull-to-refresh teacher list and a centred empty-result text in one frame, and lets the
 * caller switch between them with noData. The caller supplies each result list through
 * setTeacherData and the refresh and load-more behaviour through refreshData. A tapped row opens
 * SearchTeacherDetailsActivity with that teacher's id, name and category.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivorix.ladderplayer.Entity.AccompanyData;
import com.mivorix.ladderplayer.activity.student.SearchTeacherDetailsActivity;
import com.mivorix.ladderplayer.adapter.StudentSearchTeacherAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Teacher search results: a refreshable list of teachers (a tap opens the teacher's page) and a
 * "no teacher found" text for an empty search.
 */
public class CommonListView extends FrameLayout {
    private final SmartRefreshLayout refreshLayout;
    private final TextView noData;
    /**
     * The adapter shows this list and the click handler reads it too, so positions match the rows.
     */
    private final List<AccompanyData.DataBean> teachers = new ArrayList<>();
    private final StudentSearchTeacherAdapter adapter;

    public CommonListView(Context context) {
        super(context);
        refreshLayout = new SmartRefreshLayout(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StudentSearchTeacherAdapter(teachers);
        recyclerView.setAdapter(adapter);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        noData = new TextView(context);
        noData.setText("暂无相关老师");
        noData.setTextColor(Color.GRAY);
        noData.setGravity(Gravity.CENTER);
        noData.setVisibility(GONE);
        addView(noData, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                AccompanyData.DataBean teacher = teachers.get(position);
                Intent intent = new Intent(getContext(), SearchTeacherDetailsActivity.class);
                // Concatenating with the empty string turns the user id into a String.
                intent.putExtra("id", "" + teacher.getUserid());
                intent.putExtra("name", teacher.getUsername());
                intent.putExtra("teacherType", teacher.getCategory_name());
                // Started from the view's context; without FLAG_ACTIVITY_NEW_TASK this needs an
                // Activity context.
                getContext().startActivity(intent);
            }
        });
    }

    public void setTeacherData(List<AccompanyData.DataBean> list) {
        // The rows are copied into the view's own list before that list goes to the adapter, so
        // later changes to the caller's list don't reach the rows.
        teachers.clear();
        teachers.addAll(list);
        adapter.setNewData(teachers);
    }

    /** 0: nothing found, the text shows; 1: the list shows. */
    public void noData(int state) {
        // Any state other than 0 shows the list.
        noData.setVisibility(state == 0 ? VISIBLE : GONE);
        refreshLayout.setVisibility(state == 0 ? GONE : VISIBLE);
    }

    public void refreshData(OnRefreshLoadMoreListener listener) {
        // Only registers the listener; this view loads nothing by itself.
        refreshLayout.setOnRefreshLoadMoreListener(listener);
    }
}
