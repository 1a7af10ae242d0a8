/*
 * Binds one entry of a level explanation list: badge image, level name, a requirement line and a
 * marker that compares the viewer's level with the entry. The requirement is "消费金额：" with the
 * spend amount in VIP mode and "经验值：" with the experience value otherwise. The level used for the
 * comparison comes from setVipLevel in VIP mode and from setCurrentLevel otherwise, so the caller
 * sets the matching value before rows are bound. If no setter is called the level stays 0, and
 * every entry with an id above 0 is marked "待升级".
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.LevelGeneral;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyGradesExplainAdapter extends BaseQuickAdapter<LevelGeneral.LevelBean, BaseViewHolder> {


    /**
     * Non-VIP level that convert compares against each entry's id.
     */
    private int currentLevel;

    /**
     * VIP level that convert uses in place of currentLevel when vipMode is true.
     */
    private int vipLevel;

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    /**
     * Fixed at construction; it picks the badge size, the requirement text and which level field
     * is compared.
     */
    private boolean vipMode = false;

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    boolean selected = false;

    public MyGradesExplainAdapter(@Nullable List<LevelGeneral.LevelBean> data) {
        super(R.layout.item_grades_explain, data);
    }

    public MyGradesExplainAdapter(@Nullable List<LevelGeneral.LevelBean> data, boolean vipMode) {
        super(R.layout.item_grades_explain, data);
        this.vipMode = vipMode;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, LevelGeneral.LevelBean levelBean) {
        ImageView iv_level = helper.getView(R.id.iv_explain_level);
        String levelName = levelBean.getName();
        if (vipMode) {
            // The VIP and regular badge sizes, 68 by 45 dp and 56 by 65 dp, match the sizes used
            // by the member list adapter.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SizeUtils.dp2px(68), SizeUtils.dp2px(45));
            iv_level.setLayoutParams(params);
            iv_level.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, levelBean.getImage(), iv_level);
            helper.setText(R.id.tv_exp, "消费金额：" + levelBean.getVip_level_money());
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SizeUtils.dp2px(56), SizeUtils.dp2px(65));
            ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, levelBean.getImage(), iv_level);
            iv_level.setVisibility(View.VISIBLE);
            iv_level.setLayoutParams(params);
            helper.setText(R.id.tv_exp, "经验值：" + levelBean.getLevel_exp());
        }


        // Despite the variable name, this is the view with id iv_level; it is shown only for
        // levels the viewer has already passed.
        ImageView iv_avatar = helper.getView(R.id.iv_level);

        RelativeLayout rl_level = helper.getView(R.id.rl_level);
        TextView tv_select_status = helper.getView(R.id.tv_select_status);

        // Only the level argument differs between modes; the entry's id is always the target it is
        // compared to.
        if (vipMode) {
            updateLevelView(vipLevel, levelBean.getId(), rl_level, iv_avatar, tv_select_status);
        }else {
            updateLevelView(currentLevel, levelBean.getId(), rl_level, iv_avatar, tv_select_status);
        }

        helper.setText(R.id.tv_level_name, levelName);
    }


    /**
     * Uses the parameter, not the field of the same name. With level 3: an entry with id 4 shows
     * the yellow "待升级" panel, id 3 shows the orange "当前" panel, and id 2 hides the panel and shows
     * the iv_level image.
     */
    private void updateLevelView(int currentLevel, int targetLevel, RelativeLayout rl_level, ImageView iv_avatar, TextView tv_select_status) {
        if (currentLevel < targetLevel) {
            rl_level.setVisibility(View.VISIBLE);
            iv_avatar.setVisibility(View.GONE);
            rl_level.setBackgroundResource(R.drawable.bg_fillet_yellow);
            tv_select_status.setText("待升级");
        } else if (currentLevel == targetLevel) {

            rl_level.setVisibility(View.VISIBLE);
            iv_avatar.setVisibility(View.GONE);
            tv_select_status.setText("当前");
            rl_level.setBackgroundResource(R.drawable.bg_fillet_orange_unselect);

        } else {
            // The status text and panel background are left as they were, because the whole panel
            // is hidden.
            rl_level.setVisibility(View.GONE);
            iv_avatar.setVisibility(View.VISIBLE);
        }
    }
}
