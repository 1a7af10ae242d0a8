/*
 * Binds one course entry per list row: a status badge picked from the numeric state, a cover
 * image, the teacher and course name, a title, and four two-colour label lines built by
 * setLabelText. convert cuts the course start, end and enrollment-deadline strings at fixed
 * character positions, so it relies on them having a "yyyy-MM-dd HH:mm:ss" shape. Each label is
 * passed as one string with the full-width colon between its caption and its value, which is where
 * setLabelText splits the colours.
 */
package com.mivorix.ladderplayer.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.SelectMCourseDetails;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectMasterCourseAdapter extends BaseQuickAdapter<SelectMCourseDetails, BaseViewHolder> {

    public SelectMasterCourseAdapter(@Nullable List<SelectMCourseDetails> data) {
        // Every row inflates the same item layout. A null list is accepted, and the base adapter
        // then starts with no items.
        super(R.layout.item_select_master_course_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SelectMCourseDetails bean) {
        ImageView mTheStatus = holder.getView(R.id.the_status);
        // States 0 to 3 each set one badge drawable. Any other value sets no image, so the reused
        // view keeps whatever it showed before.
        if (bean.getState() == 1) {
            mTheStatus.setImageResource(R.mipmap.ic_enrolled);
        } else if (bean.getState() == 2) {
            mTheStatus.setImageResource(R.mipmap.ic_end_of_enrollment);
        } else if (bean.getState() == 3) {
            mTheStatus.setImageResource(R.mipmap.ic_menyuan);
        } else if (bean.getState() == 0) {
            mTheStatus.setImageResource(R.mipmap.ic_notrelease);
        }
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, bean.getPhoto(), holder.getView(R.id.cover_iv));
        holder.setText(R.id.course_name_tv, bean.getUsername() + "--" + bean.getC_name());
        holder.setText(R.id.child_text1, bean.getTitle());
        setLabelText("开课说明：" + bean.getMin_num() + "人开课", holder.getView(R.id.open_hint));
        String beginTime = bean.getCoursestarttime();
        String endTime = bean.getCourseendtime();

        // The first 10 characters are taken as the date and characters 11 to 15 as the clock, so a
        // time part of "09:30:00" gives "09:30". Strings shorter than 16 characters make substring
        // throw StringIndexOutOfBoundsException.
        String date = beginTime.substring(0, 10);
        String beginClock = beginTime.substring(11, 16);
        String endClock = endTime.substring(11, 16);
        String enrollmentDeadline = bean.getEnd_at();
        // Cutting at the last colon drops the seconds, so a deadline ending in "18:00:00" shows
        // "18:00". A value with no colon gives lastIndexOf -1, and substring then throws.
        enrollmentDeadline = enrollmentDeadline.substring(0, enrollmentDeadline.lastIndexOf(":"));
        setLabelText("报名截止时间：" + enrollmentDeadline, holder.getView(R.id.tv_baoming_endtime));

        setLabelText("课程时间：" + date + " " + beginClock + "-" + endClock, holder.getView(R.id.course_time));
        setLabelText("报名费用：" + bean.getCoin() + "元/人", holder.getView(R.id.apply_price));

    }


    /**
     * Colours the text before the full-width colon #999999 and the text after it #333333, leaving
     * the colon itself unspanned. The text must contain that colon, because indexOf returning -1
     * would give setSpan an invalid end.
     */
    private void setLabelText(String text, TextView view) {

        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan_blue = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(Color.parseColor("#333333"));
        sb.setSpan(colorSpan_blue, 0, text.indexOf("："), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(colorSpan_gray, text.indexOf("：") + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(sb);

    }
}
