/*
 * Pairs an Android id resource with a content string for one entry; the constructor sets both, and
 * either can be replaced later through its setter.
 */
package com.mivorix.ladderplayer.Entity;

import androidx.annotation.IdRes;

public class HomeData {
    @IdRes
    private int resID;
    private String content;

    public HomeData(int resID, String content) {
        this.resID = resID;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getResID() {
        return resID;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResID(int resID) {
        this.resID = resID;
    }


}
