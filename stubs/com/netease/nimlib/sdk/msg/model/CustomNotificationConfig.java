// Stand-in for the NetEase IM SDK's CustomNotificationConfig (not served by any registry): only the fields this app writes.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotificationConfig implements Serializable {
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
