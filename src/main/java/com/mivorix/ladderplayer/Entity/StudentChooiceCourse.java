/*
 * Pairs a date string and a week string with a list of Time entries, which getTimes and setTimes
 * expose through the field mTimes. toString prints that list through the list's own toString,
 * which calls toString on each element.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class StudentChooiceCourse {

    private String date;
    private String week;
    /**
     * Null until setTimes runs, and then printed as null by toString.
     */
    private List<Time> mTimes;

    public String getDate() {
        return date;
    }

    public List<Time> getTimes() {
        return mTimes;
    }

    public String getWeek() {
        return week;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTimes(List<Time> mTimes) {
        this.mTimes = mTimes;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    @Override
    public String toString() {
        return "StudentChooiceCourse{" +
                "date='" + date + '\'' +
                ", week='" + week + '\'' +
                ", mTimes=" + mTimes +
                '}';
    }
}
