/*
 * Lists the members of a SelectMCourseDetails entry as enrollment records, one enroll_note_layout
 * row each. A row shows the member's image cropped to a circle, the username and the creation
 * time, prefixed with the label 报名时间.
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mivorix.ladderplayer.Entity.SelectMCourseDetails;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 报名记录
 */
public class EnrollNoteAdapter extends BaseQuickAdapter<SelectMCourseDetails.Member, BaseViewHolder> {


    public EnrollNoteAdapter(List<SelectMCourseDetails.Member> data) {
        super(R.layout.enroll_note_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectMCourseDetails.Member item) {
        ImageLoaderUtil.getInstance().loadCircleImage(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.getUsername());
        // getCreated_at is appended as returned, with no reformatting.
        helper.setText(R.id.tv_time, "报名时间：" + item.getCreated_at());
    }
}
