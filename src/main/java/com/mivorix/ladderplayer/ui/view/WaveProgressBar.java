/*
 * Draws, in each frame, a translucent circle, then a filled shape inside a circular clip whose top
 * edge is one full sine wave at the height the progress sets, and last the percentage centered on
 * top. The clip and wave paths are fields that are reset on every draw. The clip is undone with
 * save and restore before the text is drawn, so the text is not clipped.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mivorix.ladderplayer.util.SizeUtils;

/**
 * Round progress: water with a wavy surface fills the circle to the progress (0..100), the
 * percentage written in the middle.
 */
public class WaveProgressBar extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Path wave = new Path();
    private int progress;

    public WaveProgressBar(Context context) {
        this(context, null);
    }

    public WaveProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0x33000000);
        wavePaint.setColor(0xFF4A90E2);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SizeUtils.sp2px(12));
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 130 shows 100%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48 dp is the preferred size on both sides.
        int size = SizeUtils.dp2px(48);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius of the largest centered circle that fits the view.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, circlePaint);
        clip.reset();
        clip.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // The water level runs from the circle bottom at 0% to its top at 100%. With r=24 and
        // cy=24, 25% gives y=36.
        float level = cy + r - 2 * r * progress / 100f;
        // The wave amplitude is a tenth of the radius.
        float amp = r / 10f;
        wave.reset();
        wave.moveTo(cx - r, level);
        for (float x = cx - r; x <= cx + r; x += 2) {
            // One full sine period across the diameter, sampled every 2 px.
            wave.lineTo(x, level + amp * (float) Math.sin((x - cx + r) / r * Math.PI * 2));
        }
        // Closes the shape along the bottom of the circle's box so the area under the wave is
        // filled, and the clip cuts it to the circle.
        wave.lineTo(cx + r, cy + r);
        wave.lineTo(cx - r, cy + r);
        wave.close();
        canvas.drawPath(wave, wavePaint);
        canvas.restore();
        // Subtracting half of descent plus ascent centers the text vertically on cy.
        canvas.drawText(progress + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
