/*
 * Binds course detail rows of two view types, both built by slicing the start and end time strings
 * at fixed character positions. Type 0 rows show date, weekday, time range, length in minutes and
 * price. Type 1 rows show a fixed class label, month and day, time range and price.
 */
package com.mivorix.ladderplayer.adapter;

import androidx.annotation.NonNull;

import com.mivorix.ladderplayer.Entity.CommonCourseData;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.musiceducation.R;

import java.util.List;

/**
 * 多item 布局
 */

public class CourseDetailsAdapter extends BaseMultiItemQuickAdapter<CommonCourseData, BaseViewHolder> {

    public CourseDetailsAdapter(List<CommonCourseData> data) {
        super(data);

        addItemType(0, R.layout.item_course_details_info);
        addItemType(1, R.layout.item_course_details_comment);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommonCourseData item) {

        switch (helper.getItemViewType()) {

            case 0:
                // Both times must follow a layout such as yyyy-MM-dd HH:mm with at least 16
                // characters: indices 0 to 10 give the date and 11 to 16 give HH:mm, and a shorter
                // string throws StringIndexOutOfBoundsException.
                String startTime = item.getCoursestarttime();

                String endTime = item.getCourseendtime();

                String times = startTime.substring(0, 10);
                String start_hour = startTime.substring(11, 16);
                String end_hour = endTime.substring(11, 16);

                helper.setText(R.id.course_details_time_tv,
                        times + "  " + TimeUtils.getWeekend(times) + "  " + start_hour + "-" + end_hour
                                + "  " + item.getMinute() + "分钟");

                helper.setText(R.id.student_course_price_tv, "¥" + item.getMoney());

                break;

            case 1:

                helper.setText(R.id.student_course_time_tv, "大师课");

                String allTime = item.getCoursestarttime();
                String endtime = item.getCourseendtime();

                // Starts after the first dash and stops at index 10, so a date part shaped
                // yyyy-MM-dd yields MM-dd.
                String year_month = allTime.substring(allTime.indexOf("-") + 1, 10);

                String start = allTime.substring(11, 16);
                String end = endtime.substring(11, 16);

                helper.setText(R.id.student_course_end_tv, year_month);
                helper.setText(R.id.time, start + "-" + end);
                helper.setText(R.id.student_course_price_tv, "¥" + item.getMoney());

                break;
        }
    }
}
