/*
 * RecyclerView that settles, during each gesture, whether its parent may intercept the touch. At
 * the press it claims the gesture. On each move it keeps the claim only if it can still scroll in
 * the direction the finger has travelled since the press.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView nested in scrolling parents: while a drag moves it the way it can scroll, the
 * parents are asked not to take the gesture.
 */
public class DRecycleView extends RecyclerView {
    private float downX, downY;

    public DRecycleView(@NonNull Context context) {
        super(context);
    }

    public DRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // Blocks parent interception from the start, so the parent cannot take the gesture
            // before a direction is known.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX, dy = ev.getY() - downY;
            // The larger of the two displacements from the press point picks the axis, e.g. dx =
            // -40, dy = 10 checks canScrollHorizontally(1), since dragging left moves content
            // toward its end.
            boolean canScroll = Math.abs(dx) > Math.abs(dy)
                    ? canScrollHorizontally(dx < 0 ? 1 : -1) : canScrollVertically(dy < 0 ? 1 : -1);
            // When this list cannot scroll that way, parent interception is allowed again, so the
            // parent can scroll instead.
            getParent().requestDisallowInterceptTouchEvent(canScroll);
        }
        return super.dispatchTouchEvent(ev);
    }
}
