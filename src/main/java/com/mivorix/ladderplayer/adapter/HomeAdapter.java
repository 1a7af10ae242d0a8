/*
 * Binds HomeData entries into rows of a layout the caller chooses. tv_home_text gets getContent
 * and iv_home_icon gets the drawable resource id from getResID, so the chosen layout must contain
 * both views.
 */
package com.mivorix.ladderplayer.adapter;

import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.HomeData;
import com.mivorix.ladderplayer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeData, BaseViewHolder> {
    public HomeAdapter(int layoutResId, @Nullable List<HomeData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeData item) {
       helper.setText(R.id.tv_home_text,item.getContent());
       helper.setImageResource(R.id.iv_home_icon,item.getResID());
    }
}
