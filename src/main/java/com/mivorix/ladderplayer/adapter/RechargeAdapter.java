/*
 * Shows recharge options, each with an amount line and an optional bonus line, and highlights the
 * options whose isSelect flag is true. The selection lives on the items, so the caller sets the
 * flags and notifies the adapter to redraw.
 */
package com.mivorix.ladderplayer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.RechargeData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeData, BaseViewHolder> {

    public RechargeAdapter(@Nullable List<RechargeData> data) {
        super(R.layout.item_recharge, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RechargeData item) {
        // Selected rows use white text on the selected background, and unselected rows use the
        // dark text and theme blue colours.
        RelativeLayout rl = helper.getView(R.id.rl);
        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        if (item.isSelect()) {
            rl.setSelected(true);
            tv1.setTextColor(0xffffffff);
            tv2.setTextColor(0xffffffff);
        } else {
            rl.setSelected(false);
            tv1.setTextColor(mContext.getColor(R.color.text_dark));
            tv2.setTextColor(mContext.getColor(R.color.theme_blue));
        }
        // The amount string is parsed as a double and cast to int, which truncates: "100.00" shows
        // as "充100元" (top up 100 yuan), and "99.9" shows 99.
        tv1.setText("充" + (int)Double.parseDouble(item.getMin_coin()) + "元");
        // The bonus line "送N元" (bonus N yuan) is filled and shown only when the reward is
        // non-empty and above zero. For example, "20.5" shows 20.
        if (!TextUtils.isEmpty(item.getReward()) && Double.parseDouble(item.getReward()) > 0) {
            tv2.setText("送" + (int)Double.parseDouble(item.getReward()) + "元");
            tv2.setVisibility(View.VISIBLE);
        }
    }
}
