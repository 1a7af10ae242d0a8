// Stand-in for NetEase nrtc's VideoFrame (not served by any registry): a type in AVChatStateObserver; never produced here.
package com.netease.nrtc.sdk.video;

public class VideoFrame {
}
