/*
 * Holds one entry with an id resource, a second resource int and two text strings; the constructor
 * sets all four, and the setters can replace each one.
 */
package com.mivorix.ladderplayer.Entity;

import androidx.annotation.IdRes;

public class HomeTeacherData {
    @IdRes
    private int resID;
    private int resbg;
    private String content;
    /**
     * Stored next to content; this class never chooses between the two texts.
     */
    private String enContent;

    public HomeTeacherData(int resID, int resbg, String content, String enContent) {
        this.resID = resID;
        this.resbg = resbg;
        this.content = content;
        this.enContent = enContent;
    }

    public String getContent() {
        return content;
    }

    public String getEnContent() {
        return enContent;
    }

    public int getResID() {
        return resID;
    }

    public int getResbg() {
        return resbg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnContent(String enContent) {
        this.enContent = enContent;
    }

    public void setResID(int resID) {
        this.resID = resID;
    }

    public void setResbg(int resbg) {
        this.resbg = resbg;
    }


}
