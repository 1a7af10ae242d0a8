/*
 * Plain holder for a title and a content string, both null until their setters run.
 */
package com.mivorix.ladderplayer.Entity;

public class Notice {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
