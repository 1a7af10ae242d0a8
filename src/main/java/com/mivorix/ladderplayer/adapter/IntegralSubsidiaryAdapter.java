/*
 * Binds each points-history entry to an item_integral_subsidiary row. The name and creation time
 * are shown as given, and the points value is signed and colored by whether it already holds a
 * minus sign.
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.IntegralDetail;
import com.mivorix.ladderplayer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 积分明细适配器
 */

public class IntegralSubsidiaryAdapter extends BaseQuickAdapter<IntegralDetail.DataBean, BaseViewHolder> {
    public IntegralSubsidiaryAdapter(@Nullable List<IntegralDetail.DataBean> data) {
        super(R.layout.item_integral_subsidiary, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralDetail.DataBean item) {
        helper.setText(R.id.name,item.getName());
        TextView award_points = (TextView)helper.getView(R.id.award_points);
        String points = item.getAward_points();
        // Any "-" anywhere in the string counts as a deduction. For example, "-20" is kept as is
        // and turns blue, while "15" becomes "+15" in red. The value must be non-null for contains
        // to run.
        if(points.contains("-")){
            award_points.setTextColor(mContext.getColor(R.color.text_blue));
        }else{
            points = "+"+points;
            award_points.setTextColor(mContext.getColor(R.color.ffee3434_color));
        }
        // The unit goes after the sign, so "15" is shown as "+15积分".
        award_points.setText(points + "积分");
        helper.setText(R.id.created_at,item.getCreated_at());
    }
}
