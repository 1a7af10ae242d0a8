/*
 * Renders teacher home menu tiles from fixed item data: two captions, an icon and a background,
 * each taken directly from the item.
 */
package com.mivorix.ladderplayer.adapter;

import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.HomeTeacherData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 教师主页适配器
 */
public class TeacherHomeAdapter extends BaseQuickAdapter<HomeTeacherData, BaseViewHolder> {

    public TeacherHomeAdapter(@Nullable List<HomeTeacherData> data) {
        super(R.layout.item_teacher_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTeacherData item) {
        helper.setText(R.id.tv_teacher_home_content, item.getContent());
        helper.setText(R.id.tv_enname, item.getEnContent());
        // Icon and background are resource IDs, not URLs, so each item must carry valid drawable
        // IDs or the bind fails.
        helper.setImageResource(R.id.iv_teacher_home_icon, item.getResID());
        helper.setBackgroundRes(R.id.iv_bg, item.getResbg());
    }
}
