/*
 * Renders the header row of time checkboxes that the course adapters tick and untick. view_check
 * shows selected when isOnCheck or isSelecter is true, and taps on view_check or ll_check go to
 * the adapter's child-click listener.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.CourseDate;
import com.mivorix.ladderplayer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReleaseCourseCheckAdapter extends BaseQuickAdapter<CourseDate, BaseViewHolder> {
    public ReleaseCourseCheckAdapter(@Nullable List<CourseDate> data) {
        super(R.layout.item_release_course_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDate item) {
        View view = helper.getView(R.id.view_check);
        // isOnCheck forces the selected look regardless of isSelecter.
        if (item.isOnCheck()) {
            view.setSelected(true);
        } else {
            view.setSelected(item.isSelecter());
        }
        helper.addOnClickListener(R.id.view_check, R.id.ll_check);
        helper.setText(R.id.tv_time, item.getTime());
    }
}
