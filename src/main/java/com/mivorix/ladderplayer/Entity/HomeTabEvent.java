/*
 * Event carrying one message string, given to the constructor and exposed only through a getter.
 */
package com.mivorix.ladderplayer.Entity;

public class HomeTabEvent {

    private String msg;

    public HomeTabEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
