/*
 * Renders course expense rows. Each title joins a name, the course start time cut at its last
 * colon and the course length in minutes. The course type set through setCourseType decides whose
 * name appears. Type 8 depends on the stored user type; any other type shows the teacher name and
 * the coin amount. setCourseType has to be called before rows are bound for the type to take
 * effect.
 */
package com.mivorix.ladderplayer.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.ExpenditureDetails;
import com.mivorix.ladderplayer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.musiceducation.AuthPreferences;

import java.util.List;

public class ExpenditureDetailsAdapter extends BaseQuickAdapter<ExpenditureDetails.CourseBean, BaseViewHolder> {
    /**
     * Defaults to 0, so until setCourseType is called every row takes the default branch.
     */
    public int courseType;

    public ExpenditureDetailsAdapter(@Nullable List<ExpenditureDetails.CourseBean> data) {
        super(R.layout.expenditure_details_item_layout, data);
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExpenditureDetails.CourseBean item) {
        String startTime = item.getCoursestarttime();
        // Cuts the string at its last colon, so "09:30:00" becomes "09:30". A start time without a
        // colon makes lastIndexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        startTime = startTime.substring(0, startTime.lastIndexOf(":"));
        String title = "";

        switch (courseType) {

            case 8:

                // User type 0 sees the teacher name and the coin amount. Other user types see the
                // student name, and tv_coin_number is not set, so it keeps whatever text the
                // layout or a recycled row gave it.
                if (AuthPreferences.getKeyUserType() == 0) {
                    //显示老师姓名
                    title = item.getTeacher_name() + "老师" + "  " + startTime + "  " + item.getCourse_minute() + "分钟";
                    helper.setText(R.id.tv_coin_number, "¥" + item.getCoin());
                } else {
                    //显示学生姓名
                    title = item.getStudent_name() + "  " + startTime + "  " + item.getCourse_minute() + "分钟";
                }
                break;
            default:
                //显示老师姓名
                title = item.getTeacher_name() + "老师" + "  " + startTime + "  " + item.getCourse_minute() + "分钟";
                helper.setText(R.id.tv_coin_number, "¥" + item.getCoin());
                break;
        }

        helper.setText(R.id.tv_title, title);
    }
}
