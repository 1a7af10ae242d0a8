// Stand-in for the NetEase IM UI kit's NimMessageRevokeObserver (not served by any registry): a revoked message
// becomes its tip text.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

public class NimMessageRevokeObserver implements Observer<RevokeMsgNotification> {
    @Override
    public void onEvent(RevokeMsgNotification notification) {
        notification.getMessage().setContent(
                MessageRevokeTip.getRevokeTipContent(notification.getMessage(), notification.getRevokeAccount()));
    }
}
