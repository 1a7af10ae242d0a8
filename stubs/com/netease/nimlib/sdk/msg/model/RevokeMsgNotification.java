// Stand-in for the NetEase IM SDK's RevokeMsgNotification (not served by any registry): what a revoke observer receives.
package com.netease.nimlib.sdk.msg.model;

public class RevokeMsgNotification {
    private IMMessage message;
    private String revokeAccount;

    public IMMessage getMessage() {
        return message;
    }

    public String getRevokeAccount() {
        return revokeAccount;
    }
}
