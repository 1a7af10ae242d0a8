// Stand-in for the NetEase IM SDK's AVChatControlEvent (not served by any registry): only the members this app calls.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatControlEvent {
    private final byte controlCommand;

    public AVChatControlEvent(byte controlCommand) {
        this.controlCommand = controlCommand;
    }

    public byte getControlCommand() {
        return controlCommand;
    }
}
