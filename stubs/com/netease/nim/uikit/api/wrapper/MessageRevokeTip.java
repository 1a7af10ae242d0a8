// Stand-in for the NetEase IM UI kit's MessageRevokeTip (not served by any registry): only the members this app calls.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageRevokeTip {
    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        if (revokeAccount != null && revokeAccount.equals(NimUIKit.getAccount())) {
            return "你撤回了一条消息";
        }
        return (revokeAccount == null ? "对方" : revokeAccount) + "撤回了一条消息";
    }
}
