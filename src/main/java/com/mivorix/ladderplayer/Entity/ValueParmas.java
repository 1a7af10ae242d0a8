/*
 * Bundles a course id with its start and end times as three plain strings, each set and read on
 * its own; toString prints all three inside quotes.
 */
package com.mivorix.ladderplayer.Entity;

public class ValueParmas {

    /**
     * Nothing ties the start to the end here, so an end earlier than the start is stored exactly
     * as given.
     */
    private String courseid;
    private String coursestarttime;
    private String courseendtime;

    public String getCourseendtime() {
        return courseendtime;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getCoursestarttime() {
        return coursestarttime;
    }

    public void setCourseendtime(String courseendtime) {
        this.courseendtime = courseendtime;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public void setCoursestarttime(String coursestarttime) {
        this.coursestarttime = coursestarttime;
    }

    @Override
    public String toString() {
        return "ValueParmas{" +
                "courseid='" + courseid + '\'' +
                ", coursestarttime='" + coursestarttime + '\'' +
                ", courseendtime='" + courseendtime + '\'' +
                '}';
    }
}
