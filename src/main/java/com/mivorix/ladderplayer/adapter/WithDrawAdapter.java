/*
 * Lists wallet withdrawal records with their info text, a reformatted update time, the coin amount
 * and a status label mapped from the state code.
 */
package com.mivorix.ladderplayer.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.WalletTradeNote;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WithDrawAdapter extends BaseQuickAdapter<WalletTradeNote, BaseViewHolder> {


    public WithDrawAdapter(@Nullable List<WalletTradeNote> data) {
        super(R.layout.item_withdraw, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WalletTradeNote item) {
        helper.setText(R.id.tv_withdraw_info, item.getInfo());
        String updateTime = item.getUpdated_at();
        // An empty or null time leaves the time view unchanged. A non-empty time must contain a
        // space, or split[1] throws.
        if (!TextUtils.isEmpty(updateTime)) {
            // yyyy-MM-dd HH:mm:ss ---> MM月dd号 HH:mm:ss
            String[] split = updateTime.split(" ");
            String yyyyMMdd = split[0];
            // Keeps what follows the first dash and turns the remaining dash into 月, so
            // "yyyy-MM-dd" becomes "MM月dd". The code then appends 号, a space and the clock part.
            String date = yyyyMMdd.substring(yyyyMMdd.indexOf("-") + 1, yyyyMMdd.length()).replace("-", "月") + "号" + " " + split[1];
            helper.setText(R.id.time, date);
        }
        helper.setText(R.id.tv_withdraw_coin, item.getCoin());
        TextView tvStatus = helper.getView(R.id.tv_status);
        // State codes map as 1 under review, 2 frozen, 0 failed, 3 succeeded and 4 cancelled. Any
        // other code leaves the previous label, and a null state throws at the switch.
        switch (item.getState()) {
            case "1":
                tvStatus.setText("审核中");
                break;
            case "2":
                tvStatus.setText("冻结中");
                break;
            case "0":
                tvStatus.setText("失败");
                break;
            case "3":
                tvStatus.setText("成功");
                break;
            case "4":
                tvStatus.setText("取消");
                break;
        }
    }
}
