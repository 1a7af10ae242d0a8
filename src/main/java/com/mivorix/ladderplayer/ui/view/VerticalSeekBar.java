/*
 * Runs a normal horizontal SeekBar in a rotated frame. Measuring and size changes swap width and
 * height before they reach the superclass, and drawing rotates the canvas so the track runs down
 * the view. Touches are handled here instead of by the superclass: the finger's y position becomes
 * progress, and the listener stored in this class is called. Each progress change from code
 * replays a size change so the thumb is placed again.
 */
package com.mivorix.ladderplayer.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar standing upright: the top is 0 and dragging down raises the progress, as a page
 * scrolls. Drags are reported to the listener as coming from the user.
 */
public class VerticalSeekBar extends AppCompatSeekBar {
    /**
     * Own copy of the listener, because the touch handling below bypasses the superclass and calls
     * it directly.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass lays out its track along the swapped sizes, so its width is this view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as a horizontal bar with swapped specs, then reports the result swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating 90° about the origin and then shifting by the width maps the superclass's
        // horizontal drawing onto this view, with the start at the top.
        canvas.rotate(90);
        canvas.translate(0, -getWidth());
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Replaying the size change makes the superclass place the thumb again for the new
        // progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
            // DOWN falls through to here, so the first touch already sets progress.
            case MotionEvent.ACTION_MOVE:
                int height = Math.max(1, getHeight() - getPaddingTop() - getPaddingBottom());
                // Fraction of the track from the top, clamped to 0..1: 0 at the top padding, 1 at
                // the bottom one.
                float ratio = Math.max(0f, Math.min(1f, (event.getY() - getPaddingTop()) / height));
                // With max 100 and a touch 37% of the way down, progress is 37.
                int progress = Math.round(getMax() * ratio);
                // The listener fires only when the progress really changes, with fromUser true.
                if (progress != getProgress()) {
                    setProgress(progress);
                    if (listener != null) {
                        listener.onProgressChanged(this, progress, true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        return true;
    }
}
