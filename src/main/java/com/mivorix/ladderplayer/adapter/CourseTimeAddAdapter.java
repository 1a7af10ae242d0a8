/*
 * Lists planned course times, each row showing its time text and duration description. Add and
 * delete icons change with how many entries there are. Taps on the time, duration, add and delete
 * views are registered as item-child clicks for the host to handle.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.PlanArrangeCourseTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.musiceducation.R;

import java.util.List;

public class CourseTimeAddAdapter extends BaseQuickAdapter<PlanArrangeCourseTime,BaseViewHolder> {

    List<PlanArrangeCourseTime> times;

    public CourseTimeAddAdapter(@Nullable List<PlanArrangeCourseTime> data) {
        super(R.layout.item_course_time_add, data);
        // Keeps the constructor's list so that convert can compare each row's position with its
        // size.
        times = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlanArrangeCourseTime item) {

        ImageView img = helper.getView(androidx.appcompat.R.id.add);
        ImageView del = helper.getView(R.id.del);
        TextView timeView = helper.getView(R.id.time);
        TextView courseTime = helper.getView(R.id.courseTime);

        timeView.setText(item.getTimes());
        courseTime.setText(item.getDurationDesc());

        // With three entries, only row 2 shows the add icon, rows 0 and 1 hide it but keep its
        // space, and every row gets the ic_del_off image; with a single entry the add icon is
        // hidden and delete shows ic_del_on.
        if(times.size() > 1){
            if(helper.getLayoutPosition() == times.size()-1){
                img.setVisibility(View.VISIBLE);
                del.setVisibility(View.VISIBLE);
                del.setImageResource(R.mipmap.ic_del_off);
            }else {
                img.setVisibility(View.INVISIBLE);
                del.setImageResource(R.mipmap.ic_del_off);
            }
        }else {
            del.setImageResource(R.mipmap.ic_del_on);
            del.setVisibility(View.VISIBLE);
            img.setVisibility(View.INVISIBLE);
        }

        helper.addOnClickListener(R.id.time);
        helper.addOnClickListener(R.id.courseTime);
        helper.addOnClickListener(androidx.appcompat.R.id.add);
        helper.addOnClickListener(R.id.del);
    }
}
