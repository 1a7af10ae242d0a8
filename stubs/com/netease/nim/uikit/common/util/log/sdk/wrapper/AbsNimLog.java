// Stand-in for the NetEase IM UI kit's AbsNimLog (not served by any registry): only the members this app calls.
package com.netease.nim.uikit.common.util.log.sdk.wrapper;

import android.util.Log;

public class AbsNimLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
