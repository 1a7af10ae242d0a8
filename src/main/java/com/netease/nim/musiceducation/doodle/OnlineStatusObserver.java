/*
 * Callback that TransactionCenter invokes with a session's new network state.
 */
package com.netease.nim.musiceducation.doodle;

public interface OnlineStatusObserver {
    boolean onNetWorkChange(boolean netWorkEnabled);
}
