/*
 * Binds each Address to one row of the address list. The check icon follows the item's chooice
 * flag, the recommend tag follows is_recommend, and the phone number is shown masked. Clicks on
 * the tv_update child view are not handled here; they are forwarded through the adapter's
 * child-click listener.
 */
package com.mivorix.ladderplayer.shopmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.shopmall.entry.Address;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 地址列表 Adapter
 */
public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    public AddressAdapter(@Nullable List<Address> data) {
        super(R.layout.adapter_address_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Address item) {
        final int is_recommend = item.getIs_recommend();
        final ImageView ivCcb = helper.getView(R.id.iv_ccb);
        // Both branches set the flag, so a recycled row never keeps the previous item's selection.
        if(item.isChooice()){
            ivCcb.setSelected(true);
        }else {
            ivCcb.setSelected(false);
        }
        TextView tvRecommend = helper.getView(R.id.tv_recommend);
        // Only the value 1 shows the tag; 0 or any other value hides it with GONE.
        if (is_recommend==1){
            tvRecommend.setVisibility(View.VISIBLE);
        }else{
            tvRecommend.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name,item.getName());
        final String phone = item.getPhone();
        // 手机号中间四位以 * 号隐藏
        StringBuilder stringBuilder = new StringBuilder();
        // Keeps characters 0 to 2 and everything from index 7 on, so phone must be non-null and at
        // least seven characters long; 13812345678 becomes 138****5678.
        stringBuilder.append(phone.substring(0,3));
        stringBuilder.append("****");
        stringBuilder.append(phone.substring(7,phone.length()));
        helper.setText(R.id.tv_phone,stringBuilder.toString());
        helper.setText(R.id.tv_address, item.getAddress());

        helper.addOnClickListener(R.id.tv_update);
    }
}
