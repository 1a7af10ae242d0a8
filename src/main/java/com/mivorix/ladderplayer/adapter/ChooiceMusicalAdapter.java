/*
 * Lists course categories, with each row showing the category image, loaded with loadCircleImage,
 * and the category name.
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooiceMusicalAdapter extends BaseQuickAdapter<CoursesClassification, BaseViewHolder> {

    public ChooiceMusicalAdapter(@Nullable List<CoursesClassification> data) {
        // item_lv_choose_musical must hold iv_headphoto as an ImageView, or the cast in convert
        // throws ClassCastException.
        super(R.layout.item_lv_choose_musical, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CoursesClassification classification) {
        ImageLoaderUtil.getInstance().loadCircleImage(
                mContext,
                classification.getCategory_image(),
                (ImageView) helper.getView(R.id.iv_headphoto));
        helper.setText(R.id.tv_musical, classification.getCategory_name());
    }

}
