/*
 * Fills each row of a simple list with an enrollee's avatar, loaded as a circular image, and their
 * username, using one fixed item layout. The list may be null, and the base adapter then starts
 * empty.
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.EnrollNote;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectStudentChatAdapter extends BaseQuickAdapter<EnrollNote, BaseViewHolder> {
    public SelectStudentChatAdapter(@Nullable List<EnrollNote> data) {
        super(R.layout.item_select_student_chat, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EnrollNote bean) {
        ImageLoaderUtil.getInstance().loadCircleImage(mContext, bean.getImg(), (ImageView) holder.getView(R.id.image));
        holder.setText(R.id.name_tv, bean.getUsername());

    }
}
