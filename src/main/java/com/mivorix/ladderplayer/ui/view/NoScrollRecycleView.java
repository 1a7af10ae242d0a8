/*
 * A RecyclerView that can be linked to a SyncHorizontalScrollView so that the scroll view does not
 * take over its touches.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可缓前先滑动的列表
 */
public class NoScrollRecycleView extends RecyclerView {

    private float mDownPosX = 0;
    private float mDownPosY = 0;

    public NoScrollRecycleView(@NonNull Context context) {
        super(context);
    }

    public NoScrollRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SyncHorizontalScrollView scrollView;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch event, not only the down, repeats the request, since such a request lasts
        // only until the gesture ends; with no scroll view set, touches are handled as usual.
        if( scrollView!=null ){
            scrollView.requestDisallowInterceptTouchEvent(true);//通知父控件不得干预
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollView(SyncHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
