/*
 * Renders one ranking entry per row. Layout positions 0–2 get a crown or medal image, and later
 * positions show their 1-based rank. The value line depends on keyName and is prefixed with label;
 * the parent sets both before attaching the adapter. The username, avatar and a grade/level string
 * fill the rest of the row.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.MoreRankingBean;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 更多排行榜 - 每项适配器
 */
public class MoreRankingAdapter extends BaseQuickAdapter<MoreRankingBean.DataBean, BaseViewHolder> {
    private String label;//排行榜项的前缀
    private List<String> keyNames;
    /**
     * Picks which field the value line shows. It must be set before any row binds, because a
     * switch on a null string throws. MoreRankingListAdapter sets it only when there are entries,
     * so rows always have it.
     */
    private String keyName;

    public MoreRankingAdapter(@Nullable List<MoreRankingBean.DataBean> data, @Nullable List<String> keyNames) {
        super(R.layout.item_moreranking, data);
        this.keyNames = keyNames;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getLabel() {
        return label;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MoreRankingBean.DataBean item) {
        //   KEYS = "level_exp","vip_level_const","num","money"
        //等级   vip   数量  金额
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.number).setVisibility(View.GONE);
            helper.getView(R.id.ranking).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.ranking, R.mipmap.crown);
        } else if (helper.getLayoutPosition() == 1) {
            helper.getView(R.id.number).setVisibility(View.GONE);
            helper.getView(R.id.ranking).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.ranking, R.mipmap.medel);
        } else if (helper.getLayoutPosition() == 2) {
            helper.getView(R.id.number).setVisibility(View.GONE);
            helper.getView(R.id.ranking).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.ranking, R.mipmap.medel2);
        } else {
            helper.getView(R.id.ranking).setVisibility(View.GONE);
            helper.getView(R.id.number).setVisibility(View.VISIBLE);
            helper.setText(R.id.number, (helper.getLayoutPosition() + 1) + "");
        }
        helper.setText(R.id.screenshot, item.getUsername());
        // Joins grade and level name with a slash. Grade "3" and level name "A" show "3/A".
        String level_name = item.getGrade() + "/" + item.getLevel_name();
        //判断key
        switch (getKeyName()) {
            case "level_exp":
                helper.setText(R.id.ranking_label_value, getLabel() + ":" + item.getLevel_exp());
                break;
            case "vip_level_const":
                helper.setVisible(R.id.ranking_label_value,false);
                break;
            case "num":
                helper.setText(R.id.ranking_label_value, getLabel() + ":" + item.getNum());
                break;
            case "money":
                helper.setText(R.id.ranking_label_value, getLabel() + ":" + item.getMoney());
                break;
        }

        ImageLoaderUtil.getInstance().loadNormalImage(mContext, item.getImage(), (ImageView) helper.getView(R.id.icon));
        if (!StringUtils.isEmpty(level_name))
            helper.setText(R.id.vv, level_name);
    }
}
