/*
 * Event carrying one content string, given to the constructor and exposed only through a getter.
 */
package com.mivorix.ladderplayer.Entity;

public class OrderEvent {

    private String content;

    public OrderEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
