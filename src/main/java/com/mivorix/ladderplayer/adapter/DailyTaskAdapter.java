/*
 * Binds each SignTaskEntity into a daily task row. A row can carry a 1-based number and a fixed
 * height, and its action button is blue with 去完成 or grey with 已完成 depending on whether the
 * completed count has reached the required count.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.SignTaskEntity;
import com.mivorix.ladderplayer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 日常任务
 */
public class DailyTaskAdapter extends BaseQuickAdapter<SignTaskEntity, BaseViewHolder> {
    /**
     * Controls only whether the number view is visible; its text is set in both cases.
     */
    private boolean showIndex;
    //设置显示高度
    private int itemHeight;

    /**
     * Leaves itemHeight at 0, so rows keep the height given in the layout.
     */
    public DailyTaskAdapter(@Nullable List<SignTaskEntity> data, boolean showIndex) {
        super(R.layout.daily_task_item_layout, data);
        this.showIndex = showIndex;
    }

    public DailyTaskAdapter(@Nullable List<SignTaskEntity> data, boolean showIndex, int itemHeight) {
        super(R.layout.daily_task_item_layout, data);
        this.showIndex = showIndex;
        this.itemHeight = itemHeight;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SignTaskEntity item) {
        RelativeLayout relativeLayout = helper.getView(R.id.rl_task_item);
        // A height of 0 means no override. Otherwise the row root must sit in a LinearLayout for
        // the cast, and its width is forced to MATCH_PARENT.
        if (itemHeight != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = itemHeight;
            relativeLayout.setLayoutParams(params);
        }
        TextView index = helper.getView(R.id.tv_index);
        if (showIndex) {
            index.setVisibility(View.VISIBLE);
        } else {
            index.setVisibility(View.GONE);
        }
        // Numbering comes from the holder's layout position plus one, so position 0 shows "1", and
        // any header views shift the numbers.
        index.setText(helper.getLayoutPosition() + 1 + "");
        helper.setText(R.id.tv_task_name, item.getName());
        TextView goFinish = helper.getView(R.id.tv_goFinish);
        // A task counts as done only when the two counts are equal. For example, num 3 with 2
        // completed shows 去完成, and 3 of 3 shows 已完成. Both branches set the background and the
        // text, so a recycled row keeps neither from its previous task.
        if (item.getNum() != item.getCompleteNum()) {
            goFinish.setBackgroundResource(R.drawable.blue_bg_corner);
            goFinish.setText("去完成");
        } else {
            goFinish.setBackgroundResource(R.drawable.bt_grey_bg);
            goFinish.setText("已完成");
        }

    }
}
