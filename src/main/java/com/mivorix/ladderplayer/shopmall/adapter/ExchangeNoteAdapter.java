/*
 * Fills each row of the exchange history list from one ExchangeNote.DataBean. A row shows the
 * order time, a state label chosen from the numeric state code, the goods image, the title, the
 * points spent and the quantity. The image is loaded through ImageLoaderUtil with the adapter's
 * context.
 */
package com.mivorix.ladderplayer.shopmall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.shopmall.entry.ExchangeNote;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的兑换记录adapter
 *   已取消         0
 *   等待发货       2
 *   已发货         3
 *   完成           4
 */

public class ExchangeNoteAdapter extends BaseQuickAdapter<ExchangeNote.DataBean, BaseViewHolder> {

    public ExchangeNoteAdapter(@Nullable List<ExchangeNote.DataBean> data) {
        super(R.layout.adapter_my_exchange_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExchangeNote.DataBean item) {
        helper.setText(R.id.time,item.getCreated_at());
        final TextView tvState = helper.getView(R.id.tv_state);
        final int state = item.getState();
        // Codes 2, 0, 3 and 4 map to labels; for any other code no text is set here, so tv_state
        // keeps whatever it showed before.
        if (state==2){
            tvState.setText("等待发货");
        }else if (state==0){
            tvState.setText("已取消");
        }else if (state==3){
            tvState.setText("已发货");
        }else if (state==4){
            tvState.setText("完成");
        }
        helper.setText(R.id.time,item.getCreated_at());
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext,item.getGoods_logo(),
                (ImageView) helper.getView(R.id.iv_shop));
        helper.setText(R.id.tv_title,item.getGoods_title());
        // count_points gets a minus prefix, so "120" shows as -120积分, and a quantity of 2 shows as
        // x2.
        helper.setText(R.id.tv_integral,"-"+item.getCount_points()+"积分");
        helper.setText(R.id.tv_number,"x"+item.getGoods_num());

    }
}
