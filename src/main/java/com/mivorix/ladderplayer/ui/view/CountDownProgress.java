/*
 * Draws a ten-second countdown ring and reports its progress to a listener. startCountDownTime
 * creates a CountDownTimer that ticks every 100 ms, and each tick stores the time left in
 * remaining. onDraw reads remaining to size the coloured arc. Whole seconds are passed to the
 * listener only when their value changes. cancel() and the timer's own finish both clear the timer
 * field, so only one of onCancel or onFinish follows a run.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import com.mivorix.ladderplayer.util.SizeUtils;

/**
 * Ring counting down 10 seconds: the arc shrinks with the time left, the text sits in the middle.
 * The listener hears each second left, the end, and a cancel.
 */
public class CountDownProgress extends View {
    /**
     * Length of one countdown in milliseconds, used both for the timer and as the divisor of the
     * arc sweep.
     */
    private static final long DURATION = 10000;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String text = "";
    /**
     * Milliseconds left, written by the timer thread callbacks and read by onDraw; starts full, so
     * the ring is complete before the first tick.
     */
    private long remaining = DURATION;
    /**
     * Last whole second passed to the listener, so ticks every 100 ms produce one onProgress per
     * second rather than ten.
     */
    private long lastSecond = -1;
    private CountDownTimer timer;
    private OnProgressListener listener;

    public CountDownProgress(Context context) {
        this(context, null);
    }

    public CountDownProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(SizeUtils.dp2px(4));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SizeUtils.sp2px(28));
        textPaint.setColor(0xFFFFFFFF);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public void startCountDownTime() {
        // Stops any running timer first, without calling onCancel, so two timers never drive the
        // same view at once.
        cancelTimer();
        timer = new CountDownTimer(DURATION, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                remaining = millisUntilFinished;
                // Rounds up to whole seconds, e.g. 9050 ms left gives (9050+999)/1000 = 10, and 1
                // ms left still shows 1.
                long second = (millisUntilFinished + 999) / 1000;
                if (second != lastSecond) {
                    lastSecond = second;
                    if (listener != null) {
                        listener.onProgress(second);
                    }
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                // Cleared before notifying, so a cancel() made afterwards finds no timer and does
                // not also report onCancel.
                timer = null;
                remaining = 0;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public void cancel() {
        // onCancel fires only when a timer was actually running; cancelTimer returns false when
        // there was none.
        if (cancelTimer() && listener != null) {
            listener.onCancel();
        }
    }

    private boolean cancelTimer() {
        if (timer == null) {
            return false;
        }
        timer.cancel();
        timer = null;
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 100 dp, and the height is never allowed to exceed the width.
        int size = SizeUtils.dp2px(100);
        int w = resolveSize(size, widthMeasureSpec), h = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(w, Math.min(w, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so subtracting the full stroke width leaves half a
        // stroke of margin inside the view.
        float r = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        ringPaint.setColor(0x55FFFFFF);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFFF65F46);
        // Starts at the top (-90°) and sweeps clockwise in proportion to time left, e.g. 2500 of
        // 10000 ms gives a 90° arc.
        canvas.drawArc(oval, -90, 360f * remaining / DURATION, false, ringPaint);
        // Moving the baseline by half of (descent + ascent), where ascent is negative, centres the
        // text vertically on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    public interface OnProgressListener {
        void onProgress(long times);

        void onFinish();

        void onCancel();
    }
}
