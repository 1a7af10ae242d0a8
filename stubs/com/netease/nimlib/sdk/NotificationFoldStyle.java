// Stand-in for the NetEase IM SDK's NotificationFoldStyle (not served by any registry): only the members this app uses.
package com.netease.nimlib.sdk;

public enum NotificationFoldStyle {
    ALL
}
