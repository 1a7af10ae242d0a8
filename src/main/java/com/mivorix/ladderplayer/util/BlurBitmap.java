/*
 * Produces a blurred, downscaled snapshot of an activity's window. The decor view is drawn into a
 * bitmap one eighth its size, then two rounds of separable box blur soften the pixels in place.
 * The small bitmap is returned as it is, so whatever displays it stretches it back up, which
 * softens it further.
 */
package com.mivorix.ladderplayer.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * A blurred copy of an activity's screen, used as a dialog background.
 */
public class BlurBitmap {
    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    public static Bitmap getBlurBackgroundDrawer(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // For a 1080x1920 window this gives 135x240. Math.max keeps the bitmap at least 1x1 when
        // the decor has no size yet, since createBitmap rejects zero sizes.
        int width = Math.max(1, decor.getWidth() / SCALE);
        int height = Math.max(1, decor.getHeight() / SCALE);
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / SCALE, 1f / SCALE);
        decor.draw(canvas);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height);
        boxBlur(pixels, width, height);
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /** One horizontal and one vertical box-blur pass over ARGB pixels. */
    private static void boxBlur(int[] pixels, int width, int height) {
        // The horizontal pass writes into tmp so each average still reads unblurred neighbours.
        // The vertical pass then reads tmp back into pixels.
        int[] tmp = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                tmp[y * width + x] = average(pixels, width, height, x, y, 1, 0);
            }
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = average(tmp, width, height, x, y, 0, 1);
            }
        }
    }

    private static int average(int[] src, int width, int height, int x, int y, int dx, int dy) {
        int a = 0, r = 0, g = 0, b = 0, n = 0;
        // With RADIUS 4 the window covers up to 9 pixels, and out-of-range ones near an edge are
        // skipped. n never ends at 0, because i = 0 is always the pixel itself.
        for (int i = -RADIUS; i <= RADIUS; i++) {
            int px = x + i * dx;
            int py = y + i * dy;
            if (px < 0 || py < 0 || px >= width || py >= height) {
                continue;
            }
            int c = src[py * width + px];
            a += c >>> 24;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
            n++;
        }
        return (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
    }
}
