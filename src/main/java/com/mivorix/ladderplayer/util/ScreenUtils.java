package com.mivorix.ladderplayer.util;

import com.mivorix.ladderplayer.MyApplication;

/**
 * Returns the width in pixels of the display described by the application context's resources.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return MyApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
}
