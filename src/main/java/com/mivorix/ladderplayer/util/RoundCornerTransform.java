/*
 * A Glide BitmapTransformation that center-crops to the requested size and then fills a
 * rounded-rectangle path with the result, so only corners whose flag is set get the radius. The
 * radius is converted from dp to pixels at construction. Equality, hash and disk cache key are
 * built from the pixel radius and a four-bit corner mask, so Glide reuses cached output only for
 * transforms of the same shape.
 */
package com.mivorix.ladderplayer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Center-crops the image and rounds only the chosen corners; radius in dp.
 */
public class RoundCornerTransform extends BitmapTransformation {
    /**
     * Fed into hashCode and the disk cache key, so this transformation's cache entries stay apart
     * from those of other transformations.
     */
    private static final String ID = "com.mivorix.ladderplayer.util.RoundCornerTransform";
    private final float radius;
    private final boolean leftTop;
    private final boolean rightTop;
    private final boolean leftBottom;
    private final boolean rightBottom;

    public RoundCornerTransform(Context context, int radius, boolean leftTop, boolean rightTop,
                                boolean leftBottom, boolean rightBottom) {
        // For example, 8 dp at density 3 gives 24 pixels, so the cache key also differs between
        // screen densities.
        this.radius = radius * context.getResources().getDisplayMetrics().density;
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        // ARGB_8888 with alpha set lets the corners outside the path stay transparent instead of
        // filling with an opaque color.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // addRoundRect takes x,y radius pairs clockwise from the top-left corner (top-left,
        // top-right, bottom-right, bottom-left), which is why right-bottom comes before
        // left-bottom.
        float[] radii = {
                leftTop ? radius : 0, leftTop ? radius : 0,
                rightTop ? radius : 0, rightTop ? radius : 0,
                rightBottom ? radius : 0, rightBottom ? radius : 0,
                leftBottom ? radius : 0, leftBottom ? radius : 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radii, Path.Direction.CW);
        // The clamped shader paints the cropped image only inside the path, so pixels beyond a
        // rounded corner are never drawn.
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private int flags() {
        // Corner mask; for example, only left-top and right-bottom set gives 1 | 8 = 9.
        return (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).radius == radius
                && ((RoundCornerTransform) o).flags() == flags();
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * Float.floatToIntBits(radius) + flags();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Eight bytes, the float radius then the int mask, so the key bytes match exactly when
        // equals holds.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(flags()).array());
    }
}
