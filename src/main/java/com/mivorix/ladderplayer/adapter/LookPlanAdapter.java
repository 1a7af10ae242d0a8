/*
 * Shows each student plan as a date range with a nested list of its scheduled sessions. Both dates
 * are cut to their first ten characters and rewritten with 年/月/日 markers. The session lists of all
 * plan_time groups are then merged into one list, which goes to a new LookPlanTimeAdapter together
 * with the course name.
 */
package com.mivorix.ladderplayer.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.Entity.StudentPlan;
import com.mivorix.ladderplayer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：计划适配器
 */
public class LookPlanAdapter extends BaseQuickAdapter<StudentPlan, BaseViewHolder> {
    public LookPlanAdapter(@Nullable List<StudentPlan> data) {
        super(R.layout.item_lookplan, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StudentPlan item) {
        String startDate = item.getStart_date();
        String endDate = item.getEnd_date();
        // This needs strings of at least ten characters. A value shaped "YYYY-MM-DD hh:mm:ss"
        // keeps only "YYYY-MM-DD".
        startDate = startDate.substring(0, 10);
        endDate = endDate.substring(0, 10);
        // Each replaceFirst hits the first remaining hyphen, so two calls turn "YYYY-MM-DD" into
        // "YYYY年MM月DD". Appending 日 then completes the date.
        startDate = startDate.replaceFirst("-", "年");
        startDate = startDate.replaceFirst("-", "月");
        startDate = startDate + "日";
        endDate = endDate.replaceFirst("-", "年");
        endDate = endDate.replaceFirst("-", "月");
        endDate = endDate + "日";
        helper.setText(R.id.time, startDate + "-" + endDate);
        RecyclerView recycler = helper.getView(R.id.recycler);
        // A new layout manager and adapter are set on every bind, because recycled holders are
        // reused for other plans.
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        String courseName = item.getC_name();
        List<StudentPlan.PlanTimeBean.ListBean> allplan = new ArrayList<>();
        // Concatenates every group's list in order, so the nested list shows all sessions with no
        // group headers.
        for (int i = 0; i < item.getPlan_time().size(); i++) {
            allplan.addAll(item.getPlan_time().get(i).getList());
        }
        LookPlanTimeAdapter planTimeAdapter = new LookPlanTimeAdapter(allplan, courseName);
        recycler.setAdapter(planTimeAdapter);
    }
}
