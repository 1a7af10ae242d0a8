package com.netease.nim.musiceducation.doodle.action;

import android.graphics.Canvas;

/**
 * One stroke, started at a point and extended by onMove.
 */
public abstract class Action {
    /** The view may not have a canvas yet; then nothing is drawn. */
    public abstract void onDraw(Canvas canvas);

    public abstract void onMove(float x, float y);
}
