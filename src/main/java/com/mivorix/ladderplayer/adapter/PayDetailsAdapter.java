/*
 * Shows one payment record per row: the type, data, time and price texts plus an image. A
 * non-empty image URL is loaded with the default music icon as its fallback drawable. Otherwise
 * the default icon itself is loaded through the circle-image path. The caller supplies the layout
 * resource.
 */
package com.mivorix.ladderplayer.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.PayDetails;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayDetailsAdapter extends BaseQuickAdapter<PayDetails, BaseViewHolder> {


    public PayDetailsAdapter( int layoutResId, @Nullable List<PayDetails> data) {
        super( layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayDetails item) {
        helper.setText(R.id.tv_pay_type, item.getType());
        helper.setText(R.id.tv_pay_data, item.getData());
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.tv_price, item.getPrice());
        // TextUtils.isEmpty treats both null and "" as empty, so either one sends the row to the
        // default-icon branch.
        if (!TextUtils.isEmpty(item.getImg())) {
            ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item.getImg(), (ImageView) helper.getView(R.id.img_music) , R.mipmap.ic_music_default);
        } else {
            ImageLoaderUtil.getInstance().loadCircleImage(mContext, R.mipmap.ic_music_default, (ImageView) helper.getView(R.id.img_music));
        }
    }
}
