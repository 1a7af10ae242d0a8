/*
 * Pairs a certificate description with a list of image strings; both are set only through the
 * constructor and are read back through getters.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class TeacherCertificate {

    private String desc;
    private List<String> imageList;

    public TeacherCertificate(String desc, List<String> imageList) {
        this.desc = desc;
        this.imageList = imageList;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getImageList() {
        return imageList;
    }
}
