/*
 * Draws a rounded progress bar with centred text. When the bar is running, a light band sweeps
 * over the filled part by redrawing itself every 30 ms. Setters clamp or store state and then
 * request a redraw. onDraw chooses the colour from finished and the fill width from progress. It
 * keeps animating only while stop is false and something is filled.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivorix.ladderplayer.util.SizeUtils;

/**
 * Download bar: a rounded bar filling to the progress (0..100) with its text in the middle; while
 * loading (not stopped) a light band runs over the filled part.
 */
public class FlikerProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private String text = "";
    /**
     * Starts false, so the band animates as soon as there is progress, until setStop(true),
     * finishLoad or reset.
     */
    private boolean stop;
    private boolean finished;
    /**
     * Left edge of the moving band, carried from one frame to the next.
     */
    private float flikerX;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SizeUtils.sp2px(14));
    }

    public void setProgress(float progress) {
        // Clamped to 0–100, e.g. 130 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setStop(boolean stop) {
        this.stop = stop;
        invalidate();
    }

    public void finishLoad() {
        finished = true;
        stop = true;
        invalidate();
    }

    public void reset() {
        progress = 0;
        finished = false;
        stop = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 200 × 40 dp.
        setMeasuredDimension(resolveSize(SizeUtils.dp2px(200), widthMeasureSpec),
                resolveSize(SizeUtils.dp2px(40), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), radius = h / 2;
        int color = finished ? 0xFF3CB371 : 0xFFFF9A2E;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        // The outline is inset by 1 px so the stroke is not clipped at the view edges.
        rect.set(1, 1, w - 1, h - 1);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        // E.g. width 400 at 25 % gives a 100 px fill.
        float filled = w * progress / 100f;
        rect.set(0, 0, filled, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (!stop && filled > 0) {
            paint.setColor(0x55FFFFFF);
            // Advances 1/50 of the width per frame and wraps within the filled part; the band is
            // 1/10 of the width, cut off at the fill's end.
            flikerX = (flikerX + w / 50) % filled;
            canvas.drawRect(flikerX, 0, Math.min(filled, flikerX + w / 10), h, paint);
            // Schedules the next frame; the loop stops once stop becomes true or nothing is
            // filled.
            postInvalidateDelayed(30);
        }
        // Above 50 % the fill lies under the centred text, so the text turns white to stay
        // readable.
        textPaint.setColor(progress > 50 ? Color.WHITE : color);
        canvas.drawText(text, w / 2, h / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
