// Stand-in for the NetEase IM SDK's AVChatAttachment (not served by any registry): the call-record message attachment type this app tests for.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class AVChatAttachment implements MsgAttachment {
}
