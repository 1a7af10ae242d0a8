package com.mivorix.ladderplayer.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.UUID;

public class APPUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** An android.resource:// URI of a drawable or mipmap, loadable like an image URL. */
    public static String getMipmap(Context context, int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }

    /** A unique name (32 hex digits). */
    public static String generateFileName() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Opens the system settings (e.g. to turn the network on). */
    public static void startToSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
