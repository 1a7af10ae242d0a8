/*
 * Holds one title string, read and written through its getter and setter.
 */
package com.mivorix.ladderplayer.Entity;

public class PersonalityLabel {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
