/*
 * Callback that receives the View a click was reported for.
 */
package com.mivorix.ladderplayer.common;

import android.view.View;

public interface OnClickViewHierarchyListener {
    void onClickView(View v);
}
