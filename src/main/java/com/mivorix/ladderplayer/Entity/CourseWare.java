/*
 * Tracks one upload item as a url, an upload flag and an int progress value, which start as null,
 * false and 0 until their setters run.
 */
package com.mivorix.ladderplayer.Entity;

public class CourseWare {

    private boolean isUpload;
    private String url;
    private int progress;

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
