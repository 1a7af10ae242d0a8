/*
 * Row layout whose first child fills the width and whose second child sits just past the right
 * edge as a menu. Swiping scrolls the whole row by up to the menu's width. onInterceptTouchEvent
 * decides when a horizontal drag belongs to the row. onTouchEvent moves the row with the finger
 * and, on release, snaps it open or closed. The snap uses a Scroller that computeScroll steps
 * frame by frame.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row whose first child is the content and second child a menu on its right: swiping the
 * row left reveals the menu (State.LEFTOPEN), swiping back or resetStatus() hides it.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    /**
     * Drives the 250 ms open and close animations; computeScroll pulls its positions each frame.
     */
    private final Scroller scroller;
    private final int touchSlop;
    private float downX, downY, lastX;
    private boolean dragging;
    /**
     * Target state of the last snap, not necessarily the current scroll position while a drag
     * runs.
     */
    private State state = State.CLOSE;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int menuWidth() {
        // The menu is the second child; 0 when absent, which also disables swiping.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content gets exactly the row width; the menu may take up to that width.
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        // Content is placed at 0 and the menu right after it, so revealing the menu means
        // scrolling by its width; extra children are not laid out.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every DOWN passes through here, so lastX is the press point when onTouchEvent
                // later handles moves.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Claims the gesture only once the horizontal travel passes the touch slop and
                // exceeds the vertical travel, so vertical list scrolling still works.
                if (menuWidth() > 0 && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX, e.g. scrollX 50, lastX 300, finger at 260
                // gives 90, clamped to the range 0 to the menu width.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Opens when more than half of the menu is showing, e.g. 101 of 200 px; otherwise
                // closes.
                smoothTo(getScrollX() > menuWidth() / 2 ? State.LEFTOPEN : State.CLOSE);
                break;
        }
        return true;
    }

    private void smoothTo(State target) {
        state = target;
        int to = target == State.LEFTOPEN ? menuWidth() : 0;
        // Animates from wherever the row currently is, so a snap after a partial drag covers only
        // the remaining distance.
        scroller.startScroll(getScrollX(), 0, to - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    /** Closes the menu. */
    public void resetStatus() {
        if (state != State.CLOSE || getScrollX() != 0) {
            // Stops any running animation first, so the close starts from the current position.
            scroller.forceFinished(true);
            smoothTo(State.CLOSE);
        }
    }
}
