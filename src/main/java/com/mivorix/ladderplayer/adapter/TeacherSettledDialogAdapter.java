/*
 * Lists course categories in a selection dialog. Each row shows the category name and marks the
 * text selected when the item's isSelect flag is true. It shows an icon only for selected items.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherSettledDialogAdapter extends BaseQuickAdapter<CoursesClassification, BaseViewHolder> {

    public TeacherSettledDialogAdapter(@Nullable List<CoursesClassification> data) {
        super(R.layout.item_teacher_settled_dialog, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CoursesClassification item) {
        TextView textView = helper.getView(R.id.text_view);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        textView.setText(item.getCategory_name());
        textView.setSelected(item.isSelect());
        // Both branches are needed because rows are recycled; without the GONE case, a reused row
        // would keep the icon of an earlier selected item.
        if (item.isSelect()) {
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
    }
}
