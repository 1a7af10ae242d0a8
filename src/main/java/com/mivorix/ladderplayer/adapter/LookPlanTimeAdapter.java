/*
 * Renders one scheduled session per row. Each row has a weekday label and a line joining three
 * things: the course name passed in at construction, the start time cut to hours and minutes, and
 * the session length in minutes.
 */
package com.mivorix.ladderplayer.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.StudentPlan;
import com.mivorix.ladderplayer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 说明：计划-时间分类适配器
 */
public class LookPlanTimeAdapter extends BaseQuickAdapter<StudentPlan.PlanTimeBean.ListBean, BaseViewHolder> {
    /**
     * Is the same for every row; it is set once in the constructor.
     */
    private String courseName;

    public LookPlanTimeAdapter(@Nullable List<StudentPlan.PlanTimeBean.ListBean> data, String courseName) {
        super(R.layout.item_look_plan_time, data);
        this.courseName = courseName;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StudentPlan.PlanTimeBean.ListBean item) {
        helper.setText(R.id.w_t, weekName(item.getWeek_day()));
        // Keeps the first five characters, so "hh:mm:ss" becomes "hh:mm". Shorter strings throw.
        String start_time = item.getStart_time().substring(0, 5);
        helper.setText(R.id.info, courseName + "课程  |  " + start_time + "  |  " + item.getCourse_minute() + "分钟");
    }

    /**
     * Maps "1" to "6" onto 周一 through 周六, and "0" onto 周日. Any other string returns an empty
     * label. A null argument throws, because a String switch calls hashCode.
     */
    public String weekName(String week) {
        String name = "";
        switch (week) {
            case "1":
                name = "周一";
                break;
            case "2":
                name = "周二";
                break;
            case "3":
                name = "周三";
                break;
            case "4":
                name = "周四";
                break;
            case "5":
                name = "周五";
                break;
            case "6":
                name = "周六";
                break;
            case "0":
                name = "周日";
                break;
            default:
                break;
        }
        return name;
    }
}
