/*
 * Binds each string into a course_date_layout row by splitting it on hyphens, so the first piece
 * fills the date view and the second piece fills the time view.
 */
package com.mivorix.ladderplayer.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程时间
 */
public class CourseTimeDateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CourseTimeDateAdapter(@Nullable List<String> data) {
        super(R.layout.course_date_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
       // For "Mon-09:00", parts is {"Mon", "09:00"}. A string without a hyphen gives one piece,
       // and parts[1] then throws ArrayIndexOutOfBoundsException.
       String[] parts = item.split("-");
       helper.setText(R.id.date,parts[0]);
       helper.setText(R.id.time,parts[1]);
    }
}
