/*
 * Binds InstitutionDynamic entries into news rows with a logo image, a title and a remark. The
 * creation time is shown only when the adapter was built with showTime set to true.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.InstitutionDynamic;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeNewsAdapter extends BaseQuickAdapter<InstitutionDynamic.DataBean, BaseViewHolder> {

    /**
     * The constructor always overwrites this initial false.
     */
    private boolean showTime = false;

    public HomeNewsAdapter(@Nullable List<InstitutionDynamic.DataBean> data,boolean showTime) {
        super(R.layout.home_news_item_layout, data);
        this.showTime= showTime;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InstitutionDynamic.DataBean item) {
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item.getLogo(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.title, item.getTitle());
         helper.setText(R.id.remark, item.getRemark());
         TextView time = helper.getView(R.id.time);
        // There is no else branch, so when showTime is false the time view keeps the visibility
        // and text that the layout or a recycled row left it with.
        if (showTime){
            time.setVisibility(View.VISIBLE);
            time.setText(item.getCreated_at());
        }
    }
}
