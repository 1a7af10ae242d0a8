/*
 * Describes one scheduled class slot by weekday, start index, period count, end index, duration
 * and type, and makes slots sortable through Comparable. Instances come from the six- or
 * seven-argument constructor, or from the no-argument constructor plus setters. date and startTime
 * are set only through setters.
 */
package com.mivorix.ladderplayer.Entity;

public class CourseTimeInfo implements Comparable<CourseTimeInfo>{

    public CourseTimeInfo() {
    }

    public int getClassEndIndex() {
        return classEndIndex;
    }

    public int getClassPeriod() {
        return classPeriod;
    }

    public int getClassStartIndex() {
        return classStartIndex;
    }

    public String getDate() {
        return date;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public int getWeekdayIndex() {
        return weekdayIndex;
    }

    public void setClassEndIndex(int classEndIndex) {
        this.classEndIndex = classEndIndex;
    }

    public void setClassPeriod(int classPeriod) {
        this.classPeriod = classPeriod;
    }

    public void setClassStartIndex(int classStartIndex) {
        this.classStartIndex = classStartIndex;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeekdayIndex(int weekdayIndex) {
        this.weekdayIndex = weekdayIndex;
    }

    @Override
    public String toString() {
        return "CourseTimeInfo{" +
                "name='" + name + '\'' +
                ", weekdayIndex=" + weekdayIndex +
                ", duration=" + duration +
                ", classStartIndex=" + classStartIndex +
                ", classPeriod=" + classPeriod +
                ", classEndIndex=" + classEndIndex +
                ", type=" + type +
                ", date='" + date + '\'' +
                ", startTime='" + startTime + '\'' +
                '}';
    }

    private String name;
    private int weekdayIndex;
    private int duration;
    private int classStartIndex;
    private int classPeriod;
    private int classEndIndex;
    private int type;
    private String date;
    private String startTime;

    /**
     * Leaves classEndIndex at 0 and date and startTime at null. Use the seven-argument constructor
     * or setClassEndIndex when the end index matters.
     */
    public CourseTimeInfo(String name, int weekdayIndex, int duration, int classStartIndex, int classPeriod, int type) {
        this.name = name;
        this.weekdayIndex = weekdayIndex;
        this.duration = duration;
        this.classStartIndex = classStartIndex;
        this.classPeriod = classPeriod;
        this.type = type;
    }

    /**
     * Orders by weekday first, then by starting class index.
     */
    @Override
    public int compareTo(CourseTimeInfo o) {
        // Subtracts the weekdays and uses the sign: weekday 2 against 5 gives -3, so the first
        // sorts earlier. Equal weekdays fall through to the start-index difference, so starts 4
        // and 1 give 3.
        int i =  this.weekdayIndex - o.weekdayIndex;
        if (i == 0) {
            // Only weekday and start index are compared. Two slots that differ only in name,
            // duration or type compare as 0, and a TreeSet or TreeMap keeps just one of them.
            return this.classStartIndex - o.classStartIndex;
        }
        return i;
    }

    /**
     * Stores classEndIndex exactly as given. Nothing here derives it from classStartIndex and
     * classPeriod, so keeping the three consistent is up to the caller.
     */
    public CourseTimeInfo(String name, int weekdayIndex, int duration, int classStartIndex, int classPeriod, int classEndIndex, int type) {
        this.name = name;
        this.weekdayIndex = weekdayIndex;
        this.duration = duration;

        this.classStartIndex = classStartIndex;
        this.classPeriod = classPeriod;
        this.classEndIndex  = classEndIndex;
        this.type = type;
    }
}
