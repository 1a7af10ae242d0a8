/*
 * Shows one ranking board per row: a title plus a nested RecycleViewData holding a
 * MoreRankingAdapter. keyNames from setKeyNames is passed to each child adapter. The board's name
 * and key_name are copied into the child only when the board has entries; otherwise the empty
 * state is shown.
 */
package com.mivorix.ladderplayer.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivorix.ladderplayer.Entity.MoreRankingBean;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 更多排行榜 - 一列适配器
 */
public class MoreRankingListAdapter extends BaseQuickAdapter<MoreRankingBean, BaseViewHolder> {
    private List<String> keyNames;

    public MoreRankingListAdapter(@Nullable List<MoreRankingBean> data) {
        super(R.layout.item_moreranking_list, data);
    }

    /**
     * Affects only rows bound after the call, so it should be called before the list is shown.
     */
    public void setKeyNames(List<String> keyNames) {
        this.keyNames = keyNames;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MoreRankingBean item) {
        helper.setText(R.id.textView20, item.getTitle());
        RecycleViewData recycler = helper.getView(R.id.recycler_2);
        MoreRankingAdapter adapter = new MoreRankingAdapter(item.getData(), keyNames);
        //无数据处理
        if(item.getData() == null || item.getData().size() == 0){
            recycler.setNoDataVisibility(true);
        }else{
            recycler.setNoDataVisibility(false);
            adapter.setLabel(item.getName());
            adapter.setKeyName(item.getKey_name());
        }
        // A new adapter and layout manager are created on every bind, because holders are recycled
        // across boards.
        recycler.setAdapter(adapter, new LinearLayoutManager(mContext));
    }


}
