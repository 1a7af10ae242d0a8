// Stand-in for NetEase nrtc's VideoFilterParameter (not served by any registry): a type in AVChatStateObserver; never produced here.
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
}
