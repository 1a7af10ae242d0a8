// Stand-in for the NetEase IM SDK's NIMUtil (not served by any registry): only the members this app calls.
package com.netease.nimlib.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class NIMUtil {
    /** True when this process is the one named after the package. */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }
}
