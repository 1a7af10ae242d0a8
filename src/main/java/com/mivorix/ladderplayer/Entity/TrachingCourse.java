/*
 * Mutable holder of a course's c_id and c_name strings; no constructor sets them, so both stay
 * null until their setters run.
 */
package com.mivorix.ladderplayer.Entity;

public class TrachingCourse {

    private String c_id;
    private String c_name;

    public String getC_id() {
        return c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }
}
