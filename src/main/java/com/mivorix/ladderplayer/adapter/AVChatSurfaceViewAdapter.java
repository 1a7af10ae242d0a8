/*
 * Binds one participant tile per entity in a video-call grid, showing either a profile image or
 * that participant's live video renderer. Tiles that are not online show the image. Online tiles
 * that have a renderer take it out of any previous parent, attach the call SDK's rendering for the
 * local or a remote account, and place it in the tile's video container. The renderer belongs to
 * the entity, so it moves between recycled rows as items are rebound.
 */
package com.mivorix.ladderplayer.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.mivorix.ladderplayer.Entity.AVChatSurfaceViewEntity;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.musiceducation.app.AppCache;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

import java.util.List;

public class AVChatSurfaceViewAdapter extends BaseQuickAdapter<AVChatSurfaceViewEntity, BaseViewHolder> {

    public AVChatSurfaceViewAdapter(List<AVChatSurfaceViewEntity> data) {
        super(R.layout.item_gv_avchat, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AVChatSurfaceViewEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        LinearLayout videoLayout = (LinearLayout) helper.getView(R.id.ll_video);
        ImageView ivSounds = (ImageView) helper.getView(R.id.iv_sounds);
        ImageView ivImage = (ImageView) helper.getView(R.id.iv_image);
        RelativeLayout rlLayout = helper.getView(R.id.rl_layout);
        AVChatSurfaceViewRenderer avChatSurfaceViewRenderer = item.getAvChatSurfaceViewRenderer();
        // The outer layout's selected state is set on every bind, so a selection change only shows
        // after a rebind.
        rlLayout.setSelected(item.isSelected());

        // A tile that is not online always shows the image and hides both the video and the sound
        // indicator, whatever renderer the entity holds.
        if (!item.isPopUpOnline()) {
            ivImage.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            ivSounds.setVisibility(View.GONE);

            ImageLoaderUtil.getInstance().loadNormalImage(mContext, item.getUserImage(), ivImage);
        } else {
            if (item.isOpenSound()) {
                ivSounds.setVisibility(View.VISIBLE);
            } else {
                ivSounds.setVisibility(View.GONE);
            }
            if (avChatSurfaceViewRenderer != null) {
                // A View can have only one parent, so the renderer is removed from whichever row
                // last held it; without this, addView below throws IllegalStateException.
                if (avChatSurfaceViewRenderer.getParent() != null) {
                    ((ViewGroup) avChatSurfaceViewRenderer.getParent()).removeView(avChatSurfaceViewRenderer);
                }
                // With an empty account the SDK binding is skipped, but the renderer is still
                // placed in the tile.
                if (!StringUtils.isEmpty(item.getAccount())) {
                    if (item.getAccount().equals(AppCache.getAccount())) {
                        // The first call, with a null renderer, clears the existing local binding
                        // before this renderer is attached.
                        AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
                        AVChatManager.getInstance().setupLocalVideoRender(avChatSurfaceViewRenderer, false, 2);
                    } else {
                        // A remote participant uses the same clear-then-attach order, keyed by
                        // account.
                        AVChatManager.getInstance().setupRemoteVideoRender(item.getAccount(), null, false, 0);
                        AVChatManager.getInstance().setupRemoteVideoRender(item.getAccount(), avChatSurfaceViewRenderer, false, 2);
                    }
                }
                videoLayout.removeAllViews();
                // Measured sizes stay zero until a layout pass has run, so the resize waits 100 ms
                // on this thread's looper before reading them.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        avChatSurfaceViewRenderer.setLayoutParams(new LinearLayout.LayoutParams(videoLayout.getMeasuredWidth(), videoLayout.getMeasuredHeight()));
                        LogUtil.e("宽高videoLayout", videoLayout.getMeasuredWidth() + "---" + videoLayout.getMeasuredHeight());
                        LogUtil.e("宽高surfaceView", avChatSurfaceViewRenderer.getMeasuredWidth() + "---" + avChatSurfaceViewRenderer.getMeasuredHeight());
                    }
                }, 100);

                videoLayout.addView(avChatSurfaceViewRenderer);
                ivImage.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
            } else {
                // With no renderer, an online tile falls back to the image, and the sound
                // indicator keeps the state set above.
                ivImage.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);

                ImageLoaderUtil.getInstance().loadNormalImage(mContext, item.getUserImage(), ivImage);
            }
        }
    }
}
