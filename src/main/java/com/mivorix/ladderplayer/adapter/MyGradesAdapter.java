/*
 * Binds one row of a ranked member list: name, rank number, level badge, avatar and a requirement
 * line. A mode fixed at construction picks between two badge sizes and shows the experience line
 * only outside VIP mode.
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.MemberLeavel;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyGradesAdapter extends BaseQuickAdapter<MemberLeavel, BaseViewHolder> {

    /**
     * Fixed at construction; the one-argument constructor leaves it false.
     */
    private boolean vipMode = false;

    public MyGradesAdapter(@Nullable List<MemberLeavel> data) {
        super(R.layout.item_grades_activity, data);
    }

    public MyGradesAdapter(@Nullable List<MemberLeavel> data, boolean isVip) {
        super(R.layout.item_grades_activity, data);
        vipMode = isVip;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MemberLeavel memberLeavel) {
        ImageView iv_level = helper.getView(R.id.iv_level);
        helper.setText(R.id.tv_name, memberLeavel.getUsername());
        // VIP badges are 68 by 45 dp and hide the experience text; regular badges are 56 by 65 dp
        // and show "经验值：" followed by the experience value.
        if (vipMode) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SizeUtils.dp2px(68), SizeUtils.dp2px(45));
            iv_level.setLayoutParams(params);

            String levelExp = "消费金额：" + memberLeavel.getVip_level_const();
            helper.setVisible(R.id.tv_exp, false);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SizeUtils.dp2px(56), SizeUtils.dp2px(65));
            iv_level.setLayoutParams(params);

            String levelExp = "经验值：" + memberLeavel.getLevel_exp();
            helper.setText(R.id.tv_exp, levelExp);
        }

        // The rank is the row's layout position plus one, so the first row shows "1"; it is never
        // read from the data.
        helper.setText(R.id.tv_number, (helper.getLayoutPosition() + 1) + "");

        // With an empty URL nothing is loaded, and the view's current drawable is cleared.
        if (!StringUtils.isEmpty(memberLeavel.getLevel_image())) {
            ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, memberLeavel.getLevel_image(), iv_level);
        } else {
            iv_level.setImageDrawable(null);
        }

        // The avatar is loaded whether or not its URL is empty, unlike the level badge above.
        ImageLoaderUtil.getInstance().loadNormalImage(mContext, memberLeavel.getImage(), helper.getView(R.id.iv_avatar));
    }
}
