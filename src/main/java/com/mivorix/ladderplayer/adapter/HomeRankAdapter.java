/*
 * Presents HomeRankData as an endless carousel. The item count is Integer.MAX_VALUE and positions
 * wrap modulo the data size, so the list can be scrolled forward without end. Each page holds a
 * three-column grid of its rank entries through TestAdapter, and Glide loads the item's logo as
 * the container's background. Touches on the container are passed to the public itemTouchListener
 * along with the layout position, and the container consumes every touch.
 */
package com.mivorix.ladderplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.Entity.HomeRankData;
import com.mivorix.ladderplayer.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeRankAdapter extends BaseQuickAdapter<HomeRankData, BaseViewHolder> {

    /**
     * Assigned directly by callers and read on each touch, so it can be replaced or set to null at
     * any time.
     */
    public OnItemTouchListener itemTouchListener;

    public HomeRankAdapter(@Nullable List<HomeRankData> data) {
        super(R.layout.home_rank_layout, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Despite its name, this holds the header count plus the data size and serves as the wrap
        // period. With no headers and 5 items, position 12 maps to 12 % 5 = 2.
        int headerCount = getHeaderLayoutCount() + getData().size();

        // Prevents a modulo by zero when there are no headers and no data.
        if (headerCount <= 0) {
            headerCount = 1;
        }

        return super.getItemViewType(position % headerCount);
    }

    @Override
    public int getItemCount() {
        // Reports an effectively unlimited count so the RecyclerView can keep scrolling.
        return Integer.MAX_VALUE;
    }

    @Nullable
    @Override
    public HomeRankData getItem(int position) {
        // Wraps by the data size alone, with no header term. If the data list is empty, position %
        // 0 throws ArithmeticException.
        return getData().get(position % getData().size());
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, HomeRankData item) {
        final LinearLayout container = helper.getView(R.id.container);
        List<HomeRankData.DataBean> rankData = item.getRankData();
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        // A new layout manager and TestAdapter are installed on every bind, replacing those from
        // the page this holder showed before.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        final String key_name = item.getKey_name();
        final String name = item.getName();
        recyclerView.setAdapter(new TestAdapter(rankData, key_name, name));
        Context context = mContext;
        // The logo is loaded only when mContext is an Activity; with any other context the
        // container keeps its current background.
        if (context instanceof Activity && context != null) {
            try {
                // The previous Glide target for this container is stored in its tag and cleared
                // first, so a load started for an earlier item cannot set its background on the
                // recycled view.
                Object previous = container.getTag(R.id.container);
                if (previous instanceof SimpleTarget) {
                    Glide.with(context).clear((SimpleTarget<?>) previous);
                }
                // Removes the old logo so the recycled page does not show it while the new image
                // loads.
                container.setBackground(null);
                SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                container.setBackground(resource);
                            }
                        };
                container.setTag(R.id.container, target);
                Glide.with(context)
                        .load(item.getLogo())
                        .into(target);
            } catch (Exception e) {

            }
        }

        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                OnItemTouchListener listener = itemTouchListener;
                if (listener != null) {
                    listener.onItemTouch(view,helper.getLayoutPosition(),event);
                }
                // Returning true consumes every event, so the container's own click handling never
                // receives it.
                return true;
            }
        });
    }

    public interface OnItemTouchListener {
        void onItemTouch(View view,int position,MotionEvent event);
    }

}
