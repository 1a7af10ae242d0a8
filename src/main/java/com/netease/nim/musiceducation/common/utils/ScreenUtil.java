/*
 * Reads the system display metrics once, when the class loads. It keeps the screen size and
 * density for converting dp to pixels, and looks up the status bar height from the platform's
 * dimension resource.
 */
package com.netease.nim.musiceducation.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    public static int screenWidth;
    public static int screenHeight;
    private static final float density;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public static int dip2px(int dip) {
        // Adding 0.5 rounds to the nearest pixel: at density 2.75, 10 dip is 27.5, which becomes
        // 28.
        return (int) (dip * density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
