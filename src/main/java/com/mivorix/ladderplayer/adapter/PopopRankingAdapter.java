package com.mivorix.ladderplayer.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.MoreRankingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Ranking popup rows that show only each item's title.
 */
public class PopopRankingAdapter extends BaseQuickAdapter<MoreRankingBean, BaseViewHolder> {

    public PopopRankingAdapter( @Nullable List<MoreRankingBean> data) {
        super( 2131493134, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MoreRankingBean item) {
        helper.setText(2131297137, item.getTitle());
    }
}
