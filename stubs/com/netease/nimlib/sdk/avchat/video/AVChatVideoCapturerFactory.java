// Stand-in for the NetEase IM SDK's AVChatVideoCapturerFactory (not served by any registry): only the members this app calls.
package com.netease.nimlib.sdk.avchat.video;

public class AVChatVideoCapturerFactory {
    public static AVChatCameraCapturer createCameraCapturer(boolean frontFacing) {
        return new AVChatCameraCapturer();
    }

    public static AVChatCameraCapturer createCameraPolicyCapturer(boolean frontFacing) {
        return new AVChatCameraCapturer();
    }
}
