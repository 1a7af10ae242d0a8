/*
 * Renders the day row used alongside the course grid. Each cell shows its time, a weekday label,
 * and a check mark that the course adapters drive through checkWeek.
 */
package com.mivorix.ladderplayer.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.CourseDate;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReleaseCourseWeekAdapter extends BaseQuickAdapter<CourseDate, BaseViewHolder> {

    public ReleaseCourseWeekAdapter(@Nullable List<CourseDate> data) {
        super(R.layout.item_release_course_week, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, CourseDate item) {
        TextView view = helper.getView(R.id.tv_week);
        TextView tv_time = helper.getView(R.id.tv_week_time);
        View viewCheck = helper.getView(R.id.view_week_check);
        tv_time.setText(item.getTime());
        // When TimeUtils.isSameDay reports true for the item's date, the weekday name is replaced
        // with 今天 (today).
        if (TimeUtils.isSameDay(item.getDate())) {
            view.setText("今天");
        } else {
            view.setText(item.getWeek());
        }
        // isOnCheck forces the check mark on; otherwise it follows checkWeek, which the course
        // adapters set and clear.
        if (item.isOnCheck()) {
            viewCheck.setSelected(true);
        } else {
            viewCheck.setSelected(item.isCheckWeek());
        }
    }
}
