/*
 * Lists course categories as selectable text items, showing each category name and copying the
 * item's isSelect flag into the view's selected state.
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubjectChooseAdapter extends BaseQuickAdapter<CoursesClassification, BaseViewHolder> {

    public SubjectChooseAdapter(@Nullable List<CoursesClassification> data) {
        super(R.layout.item_subject_choose, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, CoursesClassification item) {

        TextView itemView = helper.getView(R.id.tv_item);
        itemView.setText(item.getCategory_name());
        // Selection lives only on the item, so after changing isSelect the caller must refresh the
        // adapter before the view updates.
        itemView.setSelected(item.isSelect());
    }
}
