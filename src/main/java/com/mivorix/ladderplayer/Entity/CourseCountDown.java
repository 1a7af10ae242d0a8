/*
 * Holds a course's timing fields: start, end and current time as strings, two long values (time
 * and system_close_time), a state string and an image list. It only stores data. Any arithmetic on
 * these values happens in callers, which must parse the string times themselves because nothing
 * here converts them.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class CourseCountDown {
    private String id;
    private String coursestarttime;
    private String courseendtime;
    private String state;
    /**
     * time and system_close_time are longs that default to 0, so an unset value cannot be told
     * apart from a real zero; this class does not fix their unit.
     */
    private long time;
    /**
     * nowTime is a String, unlike the long fields, so comparing it with them needs parsing first.
     */
    private String nowTime;
    private long system_close_time;
    /**
     * img starts as null and is kept by reference, not copied.
     */
    private List<String> img;

    public String getCourseendtime() {
        return courseendtime;
    }

    public String getCoursestarttime() {
        return coursestarttime;
    }

    public String getId() {
        return id;
    }

    public List<String> getImg() {
        return img;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getState() {
        return state;
    }

    public long getSystem_close_time() {
        return system_close_time;
    }

    public long getTime() {
        return time;
    }

    public void setCourseendtime(String courseendtime) {
        this.courseendtime = courseendtime;
    }

    public void setCoursestarttime(String coursestarttime) {
        this.coursestarttime = coursestarttime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSystem_close_time(long system_close_time) {
        this.system_close_time = system_close_time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Longs print unquoted and strings in single quotes, with null strings shown as 'null'.
     */
    @Override
    public String toString() {
        return "CourseCountDown{" +
                "id='" + id + '\'' +
                ", coursestarttime='" + coursestarttime + '\'' +
                ", courseendtime='" + courseendtime + '\'' +
                ", state='" + state + '\'' +
                ", time=" + time +
                ", nowTime='" + nowTime + '\'' +
                ", system_close_time=" + system_close_time +
                ", img=" + img +
                '}';
    }
}
