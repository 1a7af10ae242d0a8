// Stand-in for the NetEase IM UI kit's DividerItemDecoration (not served by any registry): the list-divider
// decoration of androidx RecyclerView.
package com.netease.nim.uikit.common.ui.recyclerview.decoration;

import android.content.Context;

public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
