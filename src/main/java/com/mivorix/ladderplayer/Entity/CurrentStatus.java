/*
 * Wraps a single list of strings, read and replaced as a whole through getData and setData.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class CurrentStatus {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
