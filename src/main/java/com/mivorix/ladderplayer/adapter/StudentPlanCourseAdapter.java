/*
 * Lists a weekly plan's recurring slots. Each row shows a weekday label, a start time without
 * seconds, and a course length in minutes.
 */
package com.mivorix.ladderplayer.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.StudentSchedulePlan;
import com.mivorix.ladderplayer.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudentPlanCourseAdapter extends BaseQuickAdapter<StudentSchedulePlan.PlanTimeBean, BaseViewHolder> {

    public StudentPlanCourseAdapter(@Nullable List<StudentSchedulePlan.PlanTimeBean> data) {
        super(R.layout.item_plan_course_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StudentSchedulePlan.PlanTimeBean item) {
        // "0" maps straight to the Sunday label, and every other value goes through
        // StringUtils.getWeekDay. A null week_day would throw here.
        if (item.getWeek_day().equals("0")) {
            helper.setText(R.id.dateName_tv, "周日");
        } else {
            helper.setText(R.id.dateName_tv, StringUtils.getWeekDay(item.getWeek_day()));
        }
        String startTime = item.getStart_time();
        // Only strings longer than 5 characters are cut at the last colon, so "09:30:00" becomes
        // "09:30" while "09:30" stays as it is.
        if (startTime.length() > 5) {
            startTime = startTime.substring(0, startTime.lastIndexOf(":"));
        }
        String endTime = item.getFirst_endtime();
        endTime = endTime.substring(endTime.indexOf(" "), endTime.length());
        endTime = endTime.substring(0, endTime.lastIndexOf(":"));
        helper.setText(R.id.course_time, startTime);
        helper.setText(R.id.course_length, item.getCourse_minute() + "分钟");
    }
}
