/*
 * Binds each bill record to a row that shows the business image, the title, a shortened timestamp
 * and the paid coin amount.
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.Bill;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<Bill.DataBean, BaseViewHolder> {

    public BillAdapter(@Nullable List<Bill.DataBean> data) {
        super(R.layout.item_lv_bill, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Bill.DataBean item) {
        ImageLoaderUtil.getInstance().loadNormalImage(
                mContext,
                item.getBusiness_image(),
                (ImageView) helper.getView(R.id.iv_headphoto));
        helper.setText(R.id.tv_order, item.getTitle());

        // updated_at needs a space between date and time and a date part of at least five
        // characters, or split[1] or substring throws. For "yyyy-MM-dd HH:mm:ss", the year and
        // first dash are dropped, the other dash becomes 月 and 日 is appended, giving
        // "MM月dd日HH:mm:ss".
        String[] split = item.getUpdated_at().split(" ");
        String replace =
                split[0].substring(5, split[0].length()).replace("-", "月") + "日";
        helper.setText(R.id.time, replace + split[1]);
        helper.setText(R.id.tv_money, item.getPay_coin());
    }
}
