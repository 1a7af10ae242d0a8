// Stand-in for the NetEase IM SDK's AVChatControlCommand (not served by any registry): the two commands this app sends (3 and 4, as its own code compares).
package com.netease.nimlib.sdk.avchat.constant;

public class AVChatControlCommand {
    public static final byte NOTIFY_VIDEO_ON = 3;
    public static final byte NOTIFY_VIDEO_OFF = 4;
}
