/*
 * Puts one video renderer surface into each row's container. On each bind the container may be
 * given a fixed height, is cleared, and has its screen position read and reported to an optional
 * listener. It then receives the renderer. attachSurface moves a renderer that is still attached
 * elsewhere into the row, so the same renderer can be bound to a new row.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.musiceducation.R;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

public class CostomVideoAdapter extends BaseQuickAdapter<AVChatSurfaceViewRenderer, BaseViewHolder> {

    private int[] location;

    private int position;
    private int height;

    public interface OnItemLocationListener{
        void onItemLocation(int[] location);
    }

    private OnItemLocationListener itemLocationListener;


    protected CostomVideoAdapter() {
        // The adapter starts with null data rather than a list of renderers.
        super(null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AVChatSurfaceViewRenderer item) {

        LinearLayout ll = helper.getView(R.id.ll);
        LogUtil.tag("高宽",position+"---"+height);
        LogUtil.tag("高宽",item.getWidth() +"---"+item.getHeight());
        // When position is above -1, the container gets full width and a fixed height of height
        // dp; for example, height 180 becomes SizeUtils.dp2px(180) pixels.
        if(position>-1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(height));

            ll.setLayoutParams(layoutParams);

            LogUtil.tag("高宽layoutParams", layoutParams.width + "---" + layoutParams.height);
        }

        // Clearing first detaches whatever renderer the row held before; if that was this same
        // item, attachSurface then finds no parent and adds it again.
        if(ll.getChildCount() > 0){
            ll.removeAllViews();
        }

        location = new int[2];

        // The location is read before the renderer is added, so it reflects the container's
        // position on screen at bind time.
        ll.getLocationOnScreen(location);

        if(itemLocationListener != null){
            itemLocationListener.onItemLocation(location);
        }

        attachSurface(ll, item);
    }


    private void attachSurface(ViewGroup container, SurfaceView surface){
        // addView throws IllegalStateException if the view already has a parent. A renderer that
        // is still attached somewhere else is first detached from that parent, then added here.
        if(surface.getParent() != container){
            if(surface.getParent() instanceof ViewGroup){
                ((ViewGroup) surface.getParent()).removeView(surface);
            }
            container.addView(surface);
        }

        surface.setZOrderMediaOverlay(false);
        container.setVisibility(View.VISIBLE);
    }
}
