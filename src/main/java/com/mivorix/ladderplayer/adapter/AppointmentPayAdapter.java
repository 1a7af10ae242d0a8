/*
 * Lists each course of a preview order as one row: a summary line of date, weekday, time and
 * length, plus the coin amount after a yen sign.
 */
package com.mivorix.ladderplayer.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.PreviewOrderData;
import com.mivorix.ladderplayer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AppointmentPayAdapter extends BaseQuickAdapter<PreviewOrderData.CourseBean, BaseViewHolder> {

    public AppointmentPayAdapter(@Nullable List<PreviewOrderData.CourseBean> data) {
        super(R.layout.item_lv_appointment_pay, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PreviewOrderData.CourseBean item) {
        // Fields are joined by two spaces, and the minute count gets the 分钟 suffix, so a 30-minute
        // course ends in "30分钟".
        helper.setText(R.id.info, item.getDate() + "  " + item.getWeek() + "  " + item.getTime()
                +
                "  " + item.getCourse_minute() + "分钟");
        helper.setText(R.id.tv_pay_money, "¥" + item.getCoin());
    }
}
