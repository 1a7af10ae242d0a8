// Stand-in for the NetEase IM UI kit's StringUtil (not served by any registry): only the members this app calls.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
