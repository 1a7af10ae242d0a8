// Stand-in for the NetEase IM UI kit's UserPreferences (not served by any registry): only the members this app calls.
package com.netease.nim.uikit.business.preference;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

public class UserPreferences {
    private static final String KEY_MSG_IGNORE = "KEY_MSG_IGNORE";

    /** Whether ignorable notices (e.g. group icon changes) are dropped; off until set. */
    public static boolean getMsgIgnore() {
        Context context = NimUIKit.getContext();
        return context != null && context.getSharedPreferences("UIKit", Context.MODE_PRIVATE).getBoolean(KEY_MSG_IGNORE, false);
    }
}
