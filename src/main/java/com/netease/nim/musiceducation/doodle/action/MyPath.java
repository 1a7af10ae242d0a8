/*
 * A stroke drawn as an anti-aliased Path with round caps and joins, in the given colour and width.
 * It grows point by point through onMove and is redrawn whole on each onDraw.
 */
package com.netease.nim.musiceducation.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class MyPath extends Action {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public MyPath(float x, float y, int color, int size) {
        paint.setColor(color);
        paint.setStrokeWidth(size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        path.moveTo(x, y);
        // The zero-length segment makes a tap with no move still draw a dot, since the round cap
        // gives it the stroke width.
        path.lineTo(x, y);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null)
            canvas.drawPath(path, paint);
    }

    @Override
    public void onMove(float x, float y) {
        path.lineTo(x, y);
    }
}
