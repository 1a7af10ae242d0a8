/*
 * Binds ranking rows: the user's picture, a medal image chosen by row position, the user name, and
 * a score line. The score field shown depends on the sort type fixed at construction, prefixed by
 * the label passed in.
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.HomeRankData;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TestAdapter extends BaseQuickAdapter<HomeRankData.DataBean,BaseViewHolder> {

    /**
     * Sort key chosen by the caller. It is compared with equals, so a null value throws, and the
     * catch below swallows that exception.
     */
    private String sortType;
    private String label;
    public TestAdapter(@Nullable List<HomeRankData.DataBean> data,String sort,String labelName) {
        super(R.layout.recycle_rank_item, data);
        this.sortType = sort;
        this.label=labelName;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeRankData.DataBean item) {

        // Binding is skipped entirely while mContext is null.
        if (mContext != null) {
            // Any exception during binding is caught and dropped, so views set before the failure
            // show new values and the rest keep their old ones.
            try {
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item.getImage(), (ImageView) helper.getView(R.id.img));
                // Layout position 0 gets gold, 1 silver, and every later row copper, so the medal
                // follows row order rather than any field of the item.
                int position = helper.getLayoutPosition();
                ImageView rankImg = helper.getView(R.id.rank);
                if (position==0){
                    rankImg.setImageResource(R.drawable.gold);
                }else if (position==1){
                    rankImg.setImageResource(R.drawable.silver);
                }else {
                    rankImg.setImageResource(R.drawable.copper);
                }
                helper.setText(R.id.tv_user_name,item.getUsername());

                TextView levelType = helper.getView(R.id.userLevelType);
                // For "vip_level_const" or any unmatched sort type the score text is not set. With
                // label "L", sort "num" and num 12, it reads "L:12".
                if (!sortType.equals("vip_level_const")) {

                    if (sortType.equals("num")) {
                        levelType.setText(label+":" + item.getNum());

                    } else if (sortType.equals("money")) {
                        levelType.setText(label+":" + item.getMoney());
                    }else if (sortType.equals("level_exp")){
                        levelType.setText(label+":"+item.getLevel_exp());
                    }
                }
            } catch (Exception e) {

            }
        }
    }

}
