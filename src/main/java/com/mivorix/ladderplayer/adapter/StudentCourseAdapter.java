/*
 * Lists a student's upcoming lessons. Each row shows a start line built from the course start
 * timestamp, the course name and the length in minutes. Taps on the join control are passed
 * through the base adapter's child-click listener.
 */
package com.mivorix.ladderplayer.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.StudentCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudentCourseAdapter extends BaseQuickAdapter<StudentCourse.CourseBean, BaseViewHolder> {
    public StudentCourseAdapter(@Nullable List<StudentCourse.CourseBean> arrayList) {
        super(R.layout.item_student_course_layout, arrayList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StudentCourse.CourseBean item) {
        // The timestamp must split on a space into date and clock. The date text after its first
        // '-' keeps month and day, each '-' becomes the month character, and the day character is
        // appended. The clock keeps its first 5 characters, so "09:30:00" shows as "09:30".
        String[] split = item.getCoursestarttime().split(" ");
        String substring = split[0].substring(split[0].indexOf("-") + 1, split[0].length());
        substring = substring.replace("-", "月") + "日";
        helper.setText(R.id.time, substring + " " + split[1].substring(0, 5) + " " + "上课");
        helper.setText(R.id.course_title_tv, item.getC_name());//标题
        helper.setText(R.id.course_duration_tv, item.getCourse_minute() + "分钟");//课程时长
        // Registering the id routes taps on it to whatever OnItemChildClickListener the screen set
        // on this adapter.
        helper.addOnClickListener(R.id.joinClassroom_tv);
    }
}
