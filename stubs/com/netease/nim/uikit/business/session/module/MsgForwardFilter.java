// Stand-in for the NetEase IM UI kit's MsgForwardFilter (not served by any registry): only the members this app implements.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgForwardFilter {
    boolean shouldIgnore(IMMessage message);
}
