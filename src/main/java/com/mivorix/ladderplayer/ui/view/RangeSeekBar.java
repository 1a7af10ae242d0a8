/*
 * Maps values in [min, max] onto the width between 16 dp side paddings. It draws a grey track, a
 * colored segment between the thumbs, and each thumb with its label above. A touch down picks the
 * thumb nearer the touched value and stores it in touching. Moves then update only that thumb,
 * clamped against the other, and up or cancel clears it. setProgress sets both values from code
 * and reports isFromUser false, while touches report true.
 */
package com.mivorix.ladderplayer.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivorix.ladderplayer.util.SizeUtils;

import java.text.DecimalFormat;

/**
 * Two-thumb range bar over [min, max] (default 1..1000): the nearer thumb follows the finger;
 * each thumb shows its indicator text (or its value in the indicator format) above it.
 */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    /**
     * The bounds are fixed here, and the constructor puts the thumbs at the two ends.
     */
    private float min = 1, max = 1000;
    /**
     * Pattern "0" prints values with no decimals, so 12.6 shows as 13.
     */
    private DecimalFormat format = new DecimalFormat("0");
    /**
     * The thumb being dragged, or null between gestures.
     */
    private SeekBar touching;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(SizeUtils.sp2px(12));
        leftSeekBar.value = min;
        rightSeekBar.value = max;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        format = new DecimalFormat(pattern);
        invalidate();
    }

    public void setProgress(float left, float right) {
        // Values given in the wrong order are swapped, then clamped. For example, (800, 5000)
        // gives 800..1000 and (50, 10) gives 10..50.
        leftSeekBar.value = Math.max(min, Math.min(left, right));
        rightSeekBar.value = Math.min(max, Math.max(left, right));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Side padding in px, computed again on each call.
     */
    private float pad() {
        return SizeUtils.dp2px(16);
    }

    private float xOf(float value) {
        // Linear map from value to x. With a 332 px width and a 16 px pad, 500.5 maps to 16 +
        // 300·499.5/999 = 166.
        return pad() + (getWidth() - 2 * pad()) * (value - min) / (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(SizeUtils.dp2px(300), widthMeasureSpec),
                resolveSize(SizeUtils.dp2px(56), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track sits at two thirds of the height, leaving room above it for the labels.
        float y = getHeight() * 2 / 3f, thumb = SizeUtils.dp2px(8);
        paint.setColor(0xFFDDDDDD);
        canvas.drawRect(pad(), y - 2, getWidth() - pad(), y + 2, paint);
        paint.setColor(0xFFF65F46);
        // The selected segment between the thumbs is painted over the grey track.
        canvas.drawRect(xOf(leftSeekBar.value), y - 2, xOf(rightSeekBar.value), y + 2, paint);
        for (SeekBar bar : new SeekBar[]{leftSeekBar, rightSeekBar}) {
            float x = xOf(bar.value);
            paint.setColor(0xFFF65F46);
            canvas.drawCircle(x, y, thumb, paint);
            paint.setColor(0xFF333333);
            String text = bar.indicatorText != null ? bar.indicatorText : format.format(bar.value);
            // The label baseline sits two thumb radii above the track center.
            canvas.drawText(text, x, y - thumb * 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Inverse of xOf, clamped to the bounds. The usable width is floored at 1, so a view
        // narrower than its paddings neither divides by zero nor flips sign.
        float value = min + (max - min) * (event.getX() - pad()) / Math.max(1, getWidth() - 2 * pad());
        value = Math.max(min, Math.min(max, value));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the left thumb.
                touching = Math.abs(value - leftSeekBar.value) <= Math.abs(value - rightSeekBar.value) ? leftSeekBar : rightSeekBar;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touching == leftSeekBar);
                }
            // DOWN falls through to here, so the chosen thumb jumps to the touch point at once.
            case MotionEvent.ACTION_MOVE:
                if (touching == leftSeekBar) {
                    // Each thumb is clamped against the other, so the left value never exceeds the
                    // right.
                    leftSeekBar.value = Math.min(value, rightSeekBar.value);
                } else if (touching == rightSeekBar) {
                    rightSeekBar.value = Math.max(value, leftSeekBar.value);
                }
                invalidate();
                // touching is null for a MOVE with no DOWN before it, so no change is reported
                // then.
                if (listener != null && touching != null) {
                    listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null && touching != null) {
                    listener.onStopTrackingTouch(this, touching == leftSeekBar);
                }
                // Cleared so that later MOVE events move nothing until a new DOWN.
                touching = null;
                break;
        }
        return true;
    }

    /** One thumb of the bar. */
    public class SeekBar {
        /**
         * Only the outer view reads or writes it.
         */
        private float value;
        /**
         * When set, shown instead of the formatted value. Null brings the value back.
         */
        private String indicatorText;

        public void setIndicatorText(String text) {
            indicatorText = text;
            // SeekBar is an inner class, so this invalidate redraws the outer bar.
            invalidate();
        }
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

        void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

        void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
    }
}
