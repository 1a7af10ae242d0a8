package com.netease.nim.musiceducation.common;

import java.io.File;

/**
 * Log settings of the older package: the log folder and the lowest android.util.Log level.
 */
public class LogUtil {
    private static String logDir;
    private static int level;

    public static void init(String logDir, int level) {
        LogUtil.logDir = logDir;
        LogUtil.level = level;
        new File(logDir).mkdirs();
    }
}
