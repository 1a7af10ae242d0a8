// Stand-in for the NetEase IM SDK's IMMessage (not served by any registry): only the members this app and the UI kit stand-in call.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class IMMessage implements Serializable {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private String fromAccount;
    private String content;
    private MsgAttachment attachment;
    private boolean read;

    /** A text message to sessionId (the peer account for P2P). */
    public IMMessage(String sessionId, SessionTypeEnum sessionType, String content) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
