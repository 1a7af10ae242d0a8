/*
 * Carries a time string with its status, a selected flag, money, a course id, a date and three
 * further time strings as a Serializable mutable bean; toString prints every field.
 */
package com.mivorix.ladderplayer.Entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives the serialization id from the class's structure,
 * so adding, removing or retyping a field makes bytes written with the earlier shape fail to
 * deserialize.
 */
public class Time implements Serializable {

    /**
     * A primitive int, so it reads 0 until setStatus is called.
     */
    private int status;
    private String time;
    /**
     * isSelected() and setSelected() both map to this field, which starts false until it is set.
     */
    private boolean isSelected;
    private String money;
    private String courseid;
    private String date;
    /**
     * endTime and courseEndTime are separate fields with separate accessors; setting one leaves
     * the other unchanged.
     */
    private String endTime;
    private String courseStartTime;
    private String courseEndTime;

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getDate() {
        return date;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public void setCourseStartTime(String courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "Time{" +
                "status=" + status +
                ", time='" + time + '\'' +
                ", isSelected=" + isSelected +
                ", money='" + money + '\'' +
                ", courseid='" + courseid + '\'' +
                ", date='" + date + '\'' +
                ", endTime='" + endTime + '\'' +
                ", courseStartTime='" + courseStartTime + '\'' +
                ", courseEndTime='" + courseEndTime + '\'' +
                '}';
    }
}
