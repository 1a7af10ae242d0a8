package com.netease.nim.musiceducation.common;

import java.io.File;

/**
 * Log settings of the older package: makes the log folder.
 */
public class LogUtil {

    public static void init(String logDir, int level) {
        new File(logDir).mkdirs();
    }
}
