/*
 * bind registers one helper as both the seek bar's change listener and the scroll view's scroll
 * listener, keeping the bar's progress equal to the scroll offset in pixels. Only drags by the
 * user scroll the view and send the offset as a P2P custom notification through NIM; progress set
 * in code or by scrolling is not sent. The bar's maximum is recomputed from the content height
 * before each sync, because the board's child view can change height.
 */
package com.mivorix.ladderplayer.util;

import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;

import com.mivorix.ladderplayer.ui.view.VerticalSeekBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.HashMap;

/**
 * Ties the whiteboard's vertical seek bar to its scroll view: dragging the bar scrolls the board
 * and sends the offset to the other side of the class as {"seekBarProgress": y}; scrolling moves
 * the bar.
 */
public class ScrollBindHelper implements SeekBar.OnSeekBarChangeListener, View.OnScrollChangeListener {
    private final VerticalSeekBar seekBar;
    private final ScrollView scrollView;
    private final String account;

    private ScrollBindHelper(VerticalSeekBar seekBar, ScrollView scrollView, String account) {
        this.seekBar = seekBar;
        this.scrollView = scrollView;
        this.account = account;
    }

    /** @param account the IM account the drags are sent to */
    public static ScrollBindHelper bind(VerticalSeekBar seekBar, ScrollView scrollView, String account) {
        ScrollBindHelper helper = new ScrollBindHelper(seekBar, scrollView, account);
        seekBar.setOnSeekBarChangeListener(helper);
        scrollView.setOnScrollChangeListener(helper);
        return helper;
    }

    public void setScrollViewChildAt(int y) {
        setScrollViewChildAt(y, false);
    }

    /** Scrolls the board to y (smoothly when asked); the bar follows. */
    public void setScrollViewChildAt(int y, boolean smooth) {
        updateMax();
        if (smooth) {
            scrollView.smoothScrollTo(0, y);
        } else {
            scrollView.scrollTo(0, y);
        }
        // Reads back getScrollY instead of using y, because ScrollView clamps scrollTo to the
        // content and a smooth scroll may not have moved yet.
        seekBar.setProgress(scrollView.getScrollY());
    }

    private void updateMax() {
        View child = scrollView.getChildAt(0);
        // The max is the scrollable range, child height minus viewport; 3000 px of content in a
        // 1200 px view gives 1800, and content shorter than the view gives 0.
        seekBar.setMax(child == null ? 0 : Math.max(0, child.getHeight() - scrollView.getHeight()));
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // setProgress calls from this class arrive with fromUser false, so they neither rescroll
        // nor echo back to the other side.
        if (!fromUser) {
            return;
        }
        scrollView.scrollTo(0, progress);
        HashMap<String, Object> map = new HashMap<>();
        // The body becomes JSON such as {"id":-100,"seekBarProgress":450}, sent to the account
        // given to bind.
        map.put("id", -100);
        map.put("seekBarProgress", progress);
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(JsonUtils.toJson(map));
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // Refreshing max when a drag starts keeps the drag range in step with the current content
        // height.
        updateMax();
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateMax();
        // Progress set here reports fromUser false, so scroll-driven updates are not sent on.
        seekBar.setProgress(scrollY);
    }
}
