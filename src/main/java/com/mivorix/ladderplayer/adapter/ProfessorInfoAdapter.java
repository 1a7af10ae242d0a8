/*
 * Binds professor entries to rows with an image loaded from the item's image URL, the name and a
 * category line. The category line is the fixed prefix "陪练类别/" (practice category/) followed by
 * the category name, so "Piano" gives "陪练类别/Piano".
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.ProfessorInfo;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProfessorInfoAdapter extends BaseQuickAdapter<ProfessorInfo, BaseViewHolder> {

    public ProfessorInfoAdapter(@Nullable List<ProfessorInfo> data) {
        super(R.layout.item_professor_info, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProfessorInfo item) {
        ImageLoaderUtil.getInstance()
                .loadNormalImage(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_professor_image));
        helper.setText(R.id.tv_professor_name, item.getName());
        // A null category name is rendered as the text "null" by string concatenation.
        helper.setText(R.id.tv_professor_category, "陪练类别/" + item.getCategory_name());
    }
}
