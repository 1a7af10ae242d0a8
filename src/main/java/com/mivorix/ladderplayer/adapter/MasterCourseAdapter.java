/*
 * Builds course-registration cards. The state code sets the status text, its color, and which of
 * two action buttons shows. Both buttons are registered as child clicks for the hosting screen.
 * Time strings are cut at fixed character offsets. Each info line goes through highlightLabel,
 * which makes the part before the full-width colon gray and the value after it dark.
 */
package com.mivorix.ladderplayer.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.SelectMCourseDetails;
import com.mivorix.ladderplayer.MyApplication;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 说明：课程报名列表适配器
 */
public class MasterCourseAdapter extends BaseQuickAdapter<SelectMCourseDetails, BaseViewHolder> {
    public MasterCourseAdapter(@Nullable List<SelectMCourseDetails> data) {
        super(R.layout.item_compulsory, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectMCourseDetails item) {
        helper.setText(R.id.title, item.getTitle());
        TextView enroll = (TextView) helper.getView(R.id.enroll);
        TextView goenroll = (TextView) helper.getView(R.id.goenroll);
        TextView tvGoFail = (TextView) helper.getView(R.id.tv_go_fail);
        helper.addOnClickListener(R.id.tv_go_fail);
        helper.addOnClickListener(R.id.goenroll);
        // State 1 is open, with the register button shown. State 2 is registered, with the button
        // shown only when is_cancel is 1. State 3 is finished, with no button. State 0 is failed,
        // with the fail button shown. Any other value changes neither the text nor the visibility.
        if (item.getState() == 1) {
            enroll.setText("报名中");
            enroll.setTextColor(mContext.getResources().getColor(R.color.ffee3434_color));
            tvGoFail.setVisibility(View.GONE);
            goenroll.setVisibility(View.VISIBLE);
        } else if (item.getState() == 2) {
            enroll.setText("报名完成");
            enroll.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
            tvGoFail.setVisibility(View.GONE);
            if (item.getIs_cancel() == 1) goenroll.setVisibility(View.VISIBLE);
            else goenroll.setVisibility(View.GONE);
        } else if (item.getState() == 3) {
            enroll.setText("已完成");
            enroll.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
            tvGoFail.setVisibility(View.GONE);
            goenroll.setVisibility(View.GONE);
        } else if (item.getState() == 0) {
            enroll.setText("报名失败");
            enroll.setTextColor(mContext.getResources().getColor(R.color.ffee3434_color));
            goenroll.setVisibility(View.GONE);
            tvGoFail.setVisibility(View.VISIBLE);
        }
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.screen));
        // The count is the size of the member list, which must be non-null.
        int num = item.getMember().size();//人数
        String start = item.getCoursestarttime();
        String end = item.getCourseendtime();
        // The offsets assume "YYYY-MM-DD hh:mm:ss". Characters 0–10 give the date and 11–16 give
        // "hh:mm". For example, a start ending in "08:30:00" shows "08:30".
        String date = start.substring(0, 10);//日期
        //时间只显示小时和分钟
        start = start.substring(11, 16);
        end = end.substring(11, 16);
        //报名截止
        String enddate = item.getEnd_at();
        // Cuts at the last colon to drop the seconds, so "YYYY-MM-DD hh:mm:ss" becomes "YYYY-MM-DD
        // hh:mm". A value with no colon makes lastIndexOf return -1, and substring then throws.
        enddate = enddate.substring(0, enddate.lastIndexOf(":"));
        highlightLabel("已报名人数：" + num + "人", helper.getView(R.id.enroll_num));
        highlightLabel("报名截止时间：" + enddate, helper.getView(R.id.enroll_end_time));
        highlightLabel("课程时间：" + date + " " + start + "-" + end, helper.getView(R.id.coursetime));
        highlightLabel("价格：" + item.getCoin() + "元/人", helper.getView(R.id.price));
        highlightLabel("开课人数：" + item.getMin_num() + "人", helper.getView(R.id.min_enroll_num));
        if (TextUtils.isEmpty(item.getVideo())) {
            MyApplication.getProxy(mContext);
        }
    }

    /**
     * 冒号前的文字用浅色，冒号后的文字用深色
     */
    private void highlightLabel(String input, TextView textView) {

        // The split uses the first full-width "：", and the colon itself stays uncolored. For
        // "价格：99元/人", the colon is at index 2: characters 0–2 are gray and 3 to the end are dark.
        // Input without "：" gives -1 as the span end, and setSpan then throws.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(input);
        //标题颜色
        ForegroundColorSpan labelColor = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan valueColor = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannableStringBuilder.setSpan(labelColor, 0, input.indexOf("："), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(valueColor, input.indexOf("：") + 1, input.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }
}
