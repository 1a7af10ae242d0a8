/*
 * Holds two course ids, two time strings, two int state codes and a boolean, all exposed only
 * through getters.
 */
package com.mivorix.ladderplayer.Entity;

public class ReleaseCourseList {

    private String courseId;
    private String smallId;
    private String time;
    private String downTime;
    /**
     * start and smallState default to 0 and idSmallCourse to false, and this class has no setter
     * that changes them.
     */
    private int start;
    private int smallState;
    private boolean idSmallCourse;

    public String getCourseId() {
        return courseId;
    }

    public String getSmallId() {
        return smallId;
    }

    public String getTime() {
        return time;
    }

    public String getDownTime() {
        return downTime;
    }

    public int getStart() {
        return start;
    }

    public int getSmallState() {
        return smallState;
    }

    public boolean isIdSmallCourse() {
        return idSmallCourse;
    }
}
