/*
 * Callback pair for a dialog's confirm and cancel choices.
 */
package com.mivorix.ladderplayer.common;

public interface OnDialogClick {

    void onSure();

    void onCancel();

}
