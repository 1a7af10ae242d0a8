/*
 * Shows a grid of image URLs in which the last position is always drawn as an add tile. Callers
 * therefore keep a placeholder entry at the end of the data. Every other position loads its image
 * and shows a delete icon, whose clicks go to the item-child click listener.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 说明：图片列表适配器，最后一项为添加按钮
 */
public class MasterClassAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MasterClassAdapter(@Nullable List<String> data) {
        super(R.layout.item_add_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image_delete_img = helper.getView(R.id.iv_delete);
        // Compares the layout position with the current data size. With three entries, positions 0
        // and 1 show images and position 2 shows the add tile, so the string at the last position
        // is never loaded.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.getView(R.id.add_data).setVisibility(View.VISIBLE);
            helper.getView(R.id.data).setVisibility(View.GONE);
            image_delete_img.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.add_data).setVisibility(View.GONE);
            ImageView dataImg = helper.getView(R.id.data);
            dataImg.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance().loadNormalImage(mContext, item, dataImg);
            image_delete_img.setVisibility(View.VISIBLE);
        }
        // Registered on every row, including the add tile, where the icon is hidden.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
