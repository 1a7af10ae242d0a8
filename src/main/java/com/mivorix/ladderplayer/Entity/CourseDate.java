/*
 * Describes one date entry. It has display strings for time, week and data, a java.util.Date, int
 * start, minute and type values, and three boolean flags. It is a mutable holder whose flags are
 * changed through setters. No method derives one field from another, so date, time and week stay
 * consistent only if the caller sets them together.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.Date;

public class CourseDate {
    private String time;
    private String week;
    /**
     * The flag fields carry an is prefix, so their accessors follow the bean form
     * isCheckWeek/setCheckWeek rather than isIsCheckWeek.
     */
    private boolean isSelecter;
    private boolean isCheckWeek;
    /**
     * The Date is stored and returned by reference, and java.util.Date is mutable. Calling setTime
     * on the returned object changes this entry too.
     */
    private Date date;
    private String data;
    private int start;
    /**
     * type starts at -1 instead of 0, so -1 marks an entry whose type was never set; start and
     * minute still default to 0.
     */
    private int type=-1;
    private int minute;
    private boolean isOnCheck=false;

    public String getData() {
        return data;
    }

    public Date getDate() {
        return date;
    }

    public int getMinute() {
        return minute;
    }

    public int getStart() {
        return start;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getWeek() {
        return week;
    }

    public boolean isCheckWeek() {
        return isCheckWeek;
    }

    public boolean isOnCheck() {
        return isOnCheck;
    }

    public boolean isSelecter() {
        return isSelecter;
    }

    public void setCheckWeek(boolean checkWeek) {
        isCheckWeek = checkWeek;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setOnCheck(boolean onCheck) {
        isOnCheck = onCheck;
    }

    public void setSelecter(boolean selecter) {
        isSelecter = selecter;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Prints the Date through Date.toString, in the JVM's default time zone, while the string
     * fields print exactly as stored.
     */
    @Override
    public String toString() {
        return "CourseDate{" +
                "time='" + time + '\'' +
                ", week='" + week + '\'' +
                ", isSelecter=" + isSelecter +
                ", isCheckWeek=" + isCheckWeek +
                ", date=" + date +
                ", data='" + data + '\'' +
                ", start=" + start +
                ", type=" + type +
                ", minute=" + minute +
                ", isOnCheck=" + isOnCheck +
                '}';
    }
}
