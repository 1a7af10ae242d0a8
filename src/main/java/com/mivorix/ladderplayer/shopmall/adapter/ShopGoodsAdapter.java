/*
 * Binds each ShopGoods.DataBean.Goods to a product tile showing its logo, title and points price.
 */
package com.mivorix.ladderplayer.shopmall.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.shopmall.entry.ShopGoods;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商家商品adapter
 */

public class ShopGoodsAdapter extends BaseQuickAdapter<ShopGoods.DataBean.Goods, BaseViewHolder> {

    public ShopGoodsAdapter(@Nullable List<ShopGoods.DataBean.Goods> data) {
        super(R.layout.adapter_shop_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopGoods.DataBean.Goods item) {
        // The corner radius is given in dp and converted to pixels with SizeUtils.dp2px, so the
        // 5dp rounding looks the same at any screen density.
        ImageLoaderUtil.getInstance().loadRoundImageNo(mContext,item.getLogo(),(ImageView) helper.getView(R.id.iv_shop),
                SizeUtils.dp2px(5.0F));
        helper.setText(R.id.tv_title,item.getTitle());
        // Points are set as the item returns them, with no unit or sign added.
        helper.setText(R.id.tv_integral,item.getPoints());
    }
}
