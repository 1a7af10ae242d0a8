// Stand-in for the NetEase IM SDK's AVChatNetDetectCallback (not served by any registry): only the members this app implements.
package com.netease.nimlib.sdk.avchat;

public interface AVChatNetDetectCallback {
    void onDetectResult(String ip, int resultCode, int lossRate, int rtt, int upKbps, int downKbps, int type, String detail);
}
