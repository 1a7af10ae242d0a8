// Stand-in for the NetEase IM SDK's AVChatCameraCapturer (not served by any registry): only the members this app calls.
// There is no camera device here, so focus and metering requests have nothing to act on.
package com.netease.nimlib.sdk.avchat.video;

public class AVChatCameraCapturer {
    public void setFocusAreas(float x, float y) {
    }

    public void setMeteringAreas(float x, float y) {
    }
}
