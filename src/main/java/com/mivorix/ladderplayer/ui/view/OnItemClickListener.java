/*
 * Callback that is handed only the position of a clicked list item.
 */
package com.mivorix.ladderplayer.ui.view;

public interface OnItemClickListener {

    void onItemClick(int poistion);
}
