// Stand-in for the NetEase IM SDK's AVChatType (not served by any registry): only the members this app uses.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    VIDEO
}
