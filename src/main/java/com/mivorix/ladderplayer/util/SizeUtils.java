/*
 * Converts between dp, sp and pixels with the application context's display metrics, rounding to
 * the nearest integer.
 */
package com.mivorix.ladderplayer.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.mivorix.ladderplayer.MyApplication;

/**
 * Unit conversions with the app context's display metrics.
 */
public class SizeUtils {

    private static DisplayMetrics metrics() {
        return MyApplication.getAppContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dpValue) {
        // Adding 0.5 before the cast rounds positive values; for example, 10 dp at density 2.75 is
        // 27.5 + 0.5 = 28 pixels.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int px2dp(int pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        // scaledDensity includes the user's font size setting, so sp sizes grow with it while dp
        // sizes do not.
        return (int) (spValue * metrics().scaledDensity + 0.5f);
    }

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
