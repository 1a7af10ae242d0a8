/*
 * Shows professor entries as tags. It uses only each item's name in the tag layout and ignores the
 * image and category fields that ProfessorInfoAdapter displays.
 */
package com.mivorix.ladderplayer.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.ProfessorInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProfessorTagsAdapter extends BaseQuickAdapter<ProfessorInfo, BaseViewHolder> {

    public ProfessorTagsAdapter(@Nullable List<ProfessorInfo> data) {
        super(R.layout.item_professor_tag, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProfessorInfo item) {
        helper.setText(R.id.tv_professor_tag, item.getName());
    }
}
