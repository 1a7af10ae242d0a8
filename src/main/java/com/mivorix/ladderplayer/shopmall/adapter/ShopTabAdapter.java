/*
 * Renders each ShopGoods.SettingBean as a tab in the mall's top navigation. The item's own
 * selected flag decides whether its indicator image shows and which color the title uses. This
 * adapter only reads that flag and never changes it.
 */
package com.mivorix.ladderplayer.shopmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.shopmall.entry.ShopGoods;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商城顶部导航adapater
 */

public class ShopTabAdapter extends BaseQuickAdapter<ShopGoods.SettingBean, BaseViewHolder> {

    public ShopTabAdapter(@Nullable List<ShopGoods.SettingBean> data) {
        super(R.layout.adapter_tab_shop_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopGoods.SettingBean item) {
        final TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getValue_comment());
        final ImageView imageView = helper.getView(R.id.imageView);
        if (item.isSelected()){
            imageView.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.theme_select));
        }else{
            // INVISIBLE rather than GONE keeps the indicator's space, so the title does not shift
            // when a tab becomes selected.
            imageView.setVisibility(View.INVISIBLE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_4d4d4d));
        }

    }
}
