package com.netease.nim.musiceducation.common.utils;

import android.content.Context;

import java.io.File;

public class StorageUtil {

    /** The external cache folder, or the internal one when there is no external storage. */
    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}
