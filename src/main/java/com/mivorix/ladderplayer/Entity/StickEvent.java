/*
 * Event carrying one Bitmap given to the constructor; getBitmap hands back that same object.
 */
package com.mivorix.ladderplayer.Entity;

import android.graphics.Bitmap;

public class StickEvent {

    private Bitmap bitmap;

    public StickEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
