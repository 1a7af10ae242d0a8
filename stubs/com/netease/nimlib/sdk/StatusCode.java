// Stand-in for the NetEase IM SDK's StatusCode (not served by any registry): only the states this stand-in reports.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINED, LOGOUT, PWD_ERROR;

    /** The token was refused: logging in again with it cannot succeed. */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }

    public boolean shouldReLogin() {
        return this == UNLOGIN;
    }
}
