/*
 * Shows share-template images whose look depends on a display mode fixed when the adapter is
 * built. In mode 0 each row keeps the item layout as inflated and only gets its image loaded. In
 * any other mode the border view is hidden, the image becomes a 300dp-tall white-backed card, and
 * a check icon is shown whose selected state mirrors the item's selected flag.
 */
package com.mivorix.ladderplayer.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.Banner;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SharetemplateAdapter extends BaseQuickAdapter<Banner, BaseViewHolder> {
    private int displayMode;

    /**
     * Protected, so only subclasses or same-package code create it. It starts with no data and
     * leaves displayMode at 0.
     */
    protected SharetemplateAdapter(){
        super(null);

    }

    protected SharetemplateAdapter(int displayMode){
        super(null);
        this.displayMode=displayMode;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, Banner item) {
        ImageView imageView = helper.getView(R.id.item_app_iv);
        View view=helper.getView(R.id.border_layout);
        // The mode is the same for every row, so a reused view never needs this styling undone.
        // The height is set in pixels converted from 300dp.
        if (displayMode!=0){
            view.setVisibility(View.GONE);
            imageView.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) imageView.getLayoutParams();
            int marginLeft=SizeUtils.dp2px(15.0F);
            params.height=SizeUtils.dp2px(300.0F);
            imageView.setLayoutParams(params);
            ImageView checkIv=  helper.getView(R.id.iv_checked);
            checkIv.setVisibility(View.VISIBLE);
            checkIv.setSelected(item.isSelected());
         }
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item.getUrl(), (ImageView) helper.getView(R.id.item_app_iv));
    }


}
