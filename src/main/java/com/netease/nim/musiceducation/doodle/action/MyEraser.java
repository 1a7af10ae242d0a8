package com.netease.nim.musiceducation.doodle.action;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * A path that clears the strokes under it.
 */
public class MyEraser extends MyPath {
    public MyEraser(float x, float y, int color, int size) {
        super(x, y, color, size);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
}
