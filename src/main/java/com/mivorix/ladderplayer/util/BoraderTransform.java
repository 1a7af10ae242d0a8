/*
 * A Glide transformation that center-crops the source to the requested size, copies it onto a
 * pooled ARGB_8888 bitmap and strokes a rectangle over it. Border colour and width are its only
 * state. equals, hashCode and updateDiskCacheKey all use both values, so Glide's memory and disk
 * caches keep results with different borders apart.
 */
package com.mivorix.ladderplayer.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Center-crops the image and draws a border of the given colour and width (px) inside its edge.
 */
public class BoraderTransform extends BitmapTransformation {
    /**
     * This fixed prefix is mixed into the hash and the disk key so that these cache entries differ
     * from those of other transformations.
     */
    private static final String ID = "com.mivorix.ladderplayer.util.BoraderTransform";
    private final int borderColor;
    private final int borderWidth;

    public BoraderTransform(int borderColor, int borderWidth) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(cropped, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        // A stroke is centred on the rectangle's edge, so insetting by half the width keeps it
        // fully inside. With width 4 the rectangle runs from 2 to size minus 2, and the paint
        // covers pixels 0 to 4.
        float half = borderWidth / 2f;
        canvas.drawRect(half, half, result.getWidth() - half, result.getHeight() - half, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BoraderTransform && ((BoraderTransform) o).borderColor == borderColor
                && ((BoraderTransform) o).borderWidth == borderWidth;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * borderColor + 17 * borderWidth;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Two 4-byte ints, colour then width, exactly fill the 8-byte buffer.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderColor).putInt(borderWidth).array());
    }
}
