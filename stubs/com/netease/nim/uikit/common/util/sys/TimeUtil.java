// Stand-in for the NetEase IM UI kit's TimeUtil (not served by any registry): only the members this app calls.
package com.netease.nim.uikit.common.util.sys;

public class TimeUtil {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
