/*
 * A single shared instance reports the display size of an activity's default display.
 */
package com.mivorix.ladderplayer.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DeviceInfoModel {
    private static final DeviceInfoModel INSTANCE = new DeviceInfoModel();

    public static DeviceInfoModel getInstance() {
        return INSTANCE;
    }

    /** Screen resolution as "widthxheight" in pixels, e.g. "1080x1920". */
    public String getResolution(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the areas taken by system bars, so the result is the full
        // display rather than the app window.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
