/*
 * Renders one date cell per CourseDate, with the weekday label from getWeek and the time text from
 * getTime.
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.CourseDate;
import com.mivorix.ladderplayer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReleaseCourseDateAdapter extends BaseQuickAdapter<CourseDate, BaseViewHolder> {
    public ReleaseCourseDateAdapter(@Nullable List<CourseDate> data) {
        super(R.layout.item_release_course_date, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDate item) {
        TextView tv_week = helper.getView(R.id.tv_date_week);
        TextView tv_time = helper.getView(R.id.tv_date_time);
        // No other item fields are shown; the view keeps no state beyond these two texts.
        tv_week.setText(item.getWeek());
        tv_time.setText(item.getTime());
    }
}
