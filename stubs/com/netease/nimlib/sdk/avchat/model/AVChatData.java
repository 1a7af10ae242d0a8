// Stand-in for the NetEase IM SDK's AVChatData (not served by any registry): only the members this app calls.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatData {
    private final long chatId;

    public AVChatData(long chatId) {
        this.chatId = chatId;
    }

    public long getChatId() {
        return chatId;
    }
}
