// Stand-in for the NetEase IM SDK's MsgAttachment (not served by any registry): the type of a message's attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
}
