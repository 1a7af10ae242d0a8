/*
 * Horizontal scroll view for the timetable that copies each of its scroll offsets onto a linked
 * view set through setScrollView, so the two move together. While setAction(true) is in force,
 * onTouchEvent consumes every touch without passing it to the base class, so drags do not scroll
 * this view. A private helper maps a touch point on a RecyclerView to an adapter position.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.util.LogUtil;

import java.util.HashMap;

/**
 * 课程表跟随滑动的横向滚动视图
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
    private View mView;
    private boolean isAction;
    private setONToucher onToucher;
    private float mDownPosX = 0;
    private float mDownPosY = 0;
    private int position = 0;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getItemPosition(RecyclerView recyclerView, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        return getItemPosition(recyclerView, x, y);
    }

    public boolean isAction() {
        return isAction;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        LogUtil.d("tagOnScrollChanged", l+"----"+t);
        // mView is null until setScrollView is called; both offsets are copied, not just the
        // horizontal one.
        if (mView != null) {
            mView.scrollTo(l, t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true claims the event, so the base class's drag scrolling never sees it.
        if (isAction) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setAction(boolean action) {
        isAction = action;
    }

    public void setOnToucher(setONToucher onToucher) {
        this.onToucher = onToucher;
    }

    public void setScrollView(View mView) {
        this.mView = mView;
    }

    /**
     * Selection callback kept by setOnToucher: one method takes a position and a checked flag, the
     * other returns an Integer-to-Boolean map.
     */
    public interface setONToucher {
        void updateSelectState(int position, boolean isChecked);

        HashMap<Integer, Boolean> currentSelectedId();
    }

    /**
     * Returns the adapter position of the child under (x, y). With no child there, a grid whose
     * last visible item is the final item returns that index, e.g. 12 items with position 11
     * visible gives 11; otherwise -1.
     */
    private int getItemPosition(RecyclerView recyclerView, float x, float y) {
        View childView = recyclerView.findChildViewUnder(x, y);
        if (childView != null) {
            return recyclerView.getChildAdapterPosition(childView);
        } else {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int manger = gridLayoutManager.findLastVisibleItemPosition();
                int lastItemPosition = layoutManager.getItemCount() - 1;// 最后一个元素的位置
                if (lastItemPosition == manger) {// 如果最后一个元素可见就选择最后一个元素
                    LogUtil.d("lastItemPosition", lastItemPosition + "");
                    return lastItemPosition;
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        }
    }
}
