/*
 * Plain holder for a title, a message string and two integer codes, type and status.
 */
package com.mivorix.ladderplayer.Entity;

public class CustomNotifications {

    private String title;
    private String msg;
    /**
     * Both int fields default to 0 when never set, so a 0 here can't tell an unset code from an
     * explicit one.
     */
    private int type;
    private int status;

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
