/*
 * Draws one bar per value, evenly spaced across the width and centered vertically, with heights
 * relative to the largest value. setCurrent recolors the bars before an index to mark progress.
 * setDatas replaces the data and resets that index. A null array is stored as empty and draws
 * nothing.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mivorix.ladderplayer.util.SizeUtils;

/**
 * Waveform of a recording as vertical bars, scaled to the highest value; bars before the current
 * one are drawn as played. Without data it shows an even wave of 40 bars.
 */
public class MusicSpectrumBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] highD;
    private int current;

    public MusicSpectrumBar(Context context) {
        this(context, null);
    }

    public MusicSpectrumBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        highD = new int[40];
        for (int i = 0; i < highD.length; i++) {
            // The default wave, 3 + round(2·sin(i·π/5)), repeats every 10 bars between 1 and 5.
            // For example, i=0 gives 3, i=2 gives 5 (1.90 rounds to 2) and i=7 gives 1.
            highD[i] = 3 + (int) Math.round(2 * Math.sin(i * Math.PI / 5));
        }
    }

    public void setDatas(int[] datas) {
        // The array is stored as given, so later changes to it show up at the next draw.
        highD = datas == null ? new int[0] : datas;
        current = 0;
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    public int[] getHighD() {
        return highD;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(SizeUtils.dp2px(200), widthMeasureSpec),
                resolveSize(SizeUtils.dp2px(32), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (highD.length == 0) {
            return;
        }
        // max starts at 1, so data that is all zero or negative never divides by zero.
        int max = 1;
        for (int v : highD) {
            max = Math.max(max, v);
        }
        float step = (float) getWidth() / highD.length, h = getHeight(), mid = h / 2;
        for (int i = 0; i < highD.length; i++) {
            paint.setColor(i < current ? 0xFFF65F46 : 0xFFCCCCCC);
            // Half-height is h·v/max/2, with at least 1 px. For example, h=32, v=3 and max=5 give
            // 9.6, a bar 19.2 px tall.
            float half = Math.max(1, h * highD[i] / max / 2);
            // Each bar fills the middle half of its slot: a quarter of the step is trimmed on each
            // side.
            canvas.drawRect(i * step + step / 4, mid - half, (i + 1) * step - step / 4, mid + half, paint);
        }
    }
}
