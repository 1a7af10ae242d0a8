// Stand-in for the NetEase IM SDK's AVChatSessionStats (not served by any registry): a type in the AVChatStateObserver callbacks; this stand-in never reports one.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatSessionStats {
}
