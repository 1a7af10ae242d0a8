// Stand-in for the NetEase IM UI kit's MsgViewHolderThumbBase (not served by any registry): only the members this app calls.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class MsgViewHolderThumbBase {
    /** Longest edge of an image thumbnail in chat: half the shorter screen side, in pixels. */
    public static int getImageMaxEdge() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels) / 2;
    }
}
