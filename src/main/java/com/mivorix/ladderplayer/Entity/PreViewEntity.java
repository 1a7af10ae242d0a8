/*
 * Pairs a media path with a flag saying whether it is a video; the flag starts false, so an entry
 * counts as non-video until setVideo(true).
 */
package com.mivorix.ladderplayer.Entity;

public class PreViewEntity {

    /**
     * "path": //路径
     * "isVideo": //是否是视频(true:视频 false:非视频)
     */

    private String path;
    private boolean isVideo = false;

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }
}
