package com.mivorix.ladderplayer.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.ProfessorInfo;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Professor cards showing image, name and category name.
 */
public class ProfessorInfoAdapter extends BaseQuickAdapter<ProfessorInfo, BaseViewHolder> {

    public ProfessorInfoAdapter(@Nullable List<ProfessorInfo> data) {
        super(2131493135, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProfessorInfo item) {
        ImageLoaderUtil.getInstance()
                .loadNormalImage(mContext, item.getImage(), (ImageView) helper.getView(2131297619));
        helper.setText(2131297620, item.getName());
        // The category is concatenated, so a null category name shows as "null" after the prefix.
        helper.setText(2131297622, "陪练类别/" + item.getCategory_name());
    }
}
