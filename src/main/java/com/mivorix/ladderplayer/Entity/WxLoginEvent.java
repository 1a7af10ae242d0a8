/*
 * Pairs an access token with an openid; both are fixed at construction and can only be read
 * afterwards.
 */
package com.mivorix.ladderplayer.Entity;

public class WxLoginEvent {

    private String accessToken;
    private String openid;

    public WxLoginEvent(String accessToken, String openid) {
        this.accessToken = accessToken;
        this.openid = openid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }
}
