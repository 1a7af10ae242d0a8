// Stand-in for the NetEase IM SDK's IMMessageFilter (not served by any registry): true drops the message.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
