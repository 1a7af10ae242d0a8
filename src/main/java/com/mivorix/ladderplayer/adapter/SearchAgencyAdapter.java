/*
 * Renders agency search results, each row showing the agency logo, its title and its courses after
 * the 开设课程 (courses offered) label.
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.AgencyData;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAgencyAdapter extends BaseQuickAdapter<AgencyData.DataBean, BaseViewHolder> {

    public SearchAgencyAdapter(@Nullable List<AgencyData.DataBean> data) {
        super(R.layout.item_search_agency, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AgencyData.DataBean item) {
        ImageView ivHead = helper.getView(R.id.iv_logo);
        // The logo is loaded with rounded corners, with the radius of 5dp converted to pixels for
        // the current screen density.
        ImageLoaderUtil.getInstance().loadRoundImage(mContext, item.getLogo(), ivHead, SizeUtils.dp2px(5));
        helper.setText(R.id.tv_agency_name, item.getTitle());
        helper.setText(R.id.tv_course, "开设课程："+item.getCourse());
    }
}
