// Stand-in for the NetEase IM SDK's BroadcastMessage (not served by any registry): only the members this app calls.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class BroadcastMessage implements Serializable {
    private final String content;

    public BroadcastMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
