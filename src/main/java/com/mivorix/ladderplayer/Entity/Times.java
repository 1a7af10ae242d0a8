/*
 * Holds week_day, start_time, course_minute and date, all as strings, in a mutable bean filled and
 * read through plain accessors.
 */
package com.mivorix.ladderplayer.Entity;

public class Times {

    private String week_day;
    private String start_time;
    /**
     * This is a string here, unlike the int course_minute in UserCourseTime.MembercourseBean, so
     * arithmetic needs Integer.parseInt first; for example, "45" parses to 45.
     */
    private String course_minute;
    private String date;

    public String getCourse_minute() {
        return course_minute;
    }

    public String getDate() {
        return date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getWeek_day() {
        return week_day;
    }

    public void setCourse_minute(String course_minute) {
        this.course_minute = course_minute;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }

    @Override
    public String toString() {
        return "Times{" +
                "week_day='" + week_day + '\'' +
                ", start_time='" + start_time + '\'' +
                ", course_minute='" + course_minute + '\'' +
                '}';
    }
}
