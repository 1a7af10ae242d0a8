// Stand-in for the NetEase IM SDK's AVChatVideoFrame (not served by any registry): only the fields this app reads.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
    public int width;
    public int height;
}
