/*
 * Renders each ranking entry as a single row that shows only its title, using the fixed popup
 * ranking item layout.
 */
package com.mivorix.ladderplayer.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.MoreRankingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopopRankingAdapter extends BaseQuickAdapter<MoreRankingBean, BaseViewHolder> {

    /**
     * The layout is fixed here, so callers pass only the data.
     */
    public PopopRankingAdapter( @Nullable List<MoreRankingBean> data) {
        super( R.layout.item_popup_ranking, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MoreRankingBean item) {
        helper.setText(R.id.popup_ranking_title, item.getTitle());
    }
}
