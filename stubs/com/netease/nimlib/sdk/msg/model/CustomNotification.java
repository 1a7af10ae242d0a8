// Stand-in for the NetEase IM SDK's CustomNotification (not served by any registry): only the members this app calls.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class CustomNotification implements Serializable {
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private String content;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    /** Set by MsgService to the sending account. */
    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** Push and badge settings: every notification is delivered alike here. */
    public void setConfig(CustomNotificationConfig config) {
    }
}
