/*
 * Shows a list of picture strings followed by a picture-taking tile. Every entry except the last
 * is drawn as an image with a delete icon, and the last entry becomes the take-picture tile. In
 * display mode 1, every entry, the last one included, is shown as an image and delete icons are
 * hidden.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.musiceducation.R;

import java.util.List;

public class CompleteTeacherAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    private int displayMode;  //1 不可修改

    public CompleteTeacherAdapter(@Nullable List<String> data) {
        super(R.layout.item_pre_class,data);
    }

    /**
     * 设置显示模式
     * @param displayMode
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        ImageView delImg = holder.getView(R.id.reject_img);

        // With three strings in edit mode, positions 0 and 1 show images with delete icons and
        // position 2 shows the take-picture tile, so the last string is never displayed.
        if(holder.getLayoutPosition() != getData().size()-1 || displayMode == 1) {

            holder.getView(R.id.teacher_take_pic).setVisibility(View.GONE);
            ImageView teacher_show = holder.getView(R.id.teacher_show_pic);
            teacher_show.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext,item,teacher_show);

            if(displayMode != 1) {

                delImg.setVisibility(View.VISIBLE);
            }else {

                delImg.setVisibility(View.GONE);
            }

        }else {
            holder.getView(R.id.teacher_take_pic).setVisibility(View.VISIBLE);
            holder.getView(R.id.teacher_show_pic).setVisibility(View.GONE);
            delImg.setVisibility(View.GONE);
        }

        // Registers the delete icon with the base adapter's item-child click callback on every
        // row, even where the icon is hidden.
        holder.addOnClickListener(R.id.reject_img);
    }
}
