/*
 * Models a schedule result made of three parts: one DateBean holding today, week and a list of
 * time strings; a list of CourseBean records; and a list of course-time strings. Instances are
 * filled through setters and read through getters. Nothing here parses the strings, so dates,
 * times and money stay as text and any conversion belongs to the caller. toString nests the
 * DateBean's toString and each CourseBean's toString, so one call gives a single readable line for
 * logging.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class TeacherTimes {

    /**
     * Stays null until setDate runs; toString then prints date=null rather than throwing.
     */
    private DateBean date;
    /**
     * These are TeacherTimes.CourseBean objects, a different type from the CourseBean classes in
     * UserCourseTime and WaitPayOrder despite the shared simple name, so imports must name the
     * right outer class.
     */
    private List<CourseBean> course;
    /**
     * Plain strings with no format enforced here; their order is whatever order the list passed to
     * the setter has.
     */
    private List<String> courseTime;

    public List<CourseBean> getCourse() {
        return course;
    }

    public List<String> getCourseTime() {
        return courseTime;
    }

    public DateBean getDate() {
        return date;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    public void setCourseTime(List<String> courseTime) {
        this.courseTime = courseTime;
    }

    public void setDate(DateBean date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "TeacherTimes{" +
                "date=" + date +
                ", course=" + course +
                ", courseTime=" + courseTime +
                '}';
    }

    /**
     * Static nested, so it can be created without a TeacherTimes instance; it is a separate type
     * from UserCourseTime.DateBean, which has the same fields but no toString.
     */
    public static class DateBean {

        private String today;
        private String week;
        /**
         * Held by reference, and setTime does not copy, so later edits the caller makes to the
         * list are visible here.
         */
        private List<String> time;

        public List<String> getTime() {
            return time;
        }

        public String getToday() {
            return today;
        }

        public String getWeek() {
            return week;
        }

        public void setTime(List<String> time) {
            this.time = time;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        @Override
        public String toString() {
            return "DateBean{" +
                    "today='" + today + '\'' +
                    ", week='" + week + '\'' +
                    ", time=" + time +
                    '}';
        }
    }

    /**
     * Flat record of twenty fields, each with its own getter and setter. The ids and money values
     * are strings, while libtype, state and small_state are ints that read 0 when never set.
     */
    public static class CourseBean {

        private String id;
        private String fid;
        private String userid;
        private String classify_id;
        private String classify_name;
        /**
         * Both money amounts are strings, so summing or comparing them needs parsing first;
         * compared as text, "12.50" sorts before "9.00" because '1' comes before '9'.
         */
        private String big_money;
        private String small_money;
        private String day;
        private int libtype;
        private String coursestarttime;
        private String courseendtime;
        private int state;
        private String created_at;
        private String time;
        private String small_id;
        /**
         * small_time and smalltime are two different fields with separate accessors (getSmall_time
         * and getSmalltime); writing one leaves the other untouched.
         */
        private String small_time;
        private int small_state;
        /**
         * The camel-case start and end fields sit beside the lowercase coursestarttime and
         * courseendtime. Each accessor keeps its field's exact spelling, so getSmallCourseendtime
         * reads only smallCourseendtime.
         */
        private String smallCourseendtime;
        private String smalltime;
        private String smallCoursestarttime;

        public String getBig_money() {
            return big_money;
        }

        public String getClassify_id() {
            return classify_id;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public String getCourseendtime() {
            return courseendtime;
        }

        public String getCoursestarttime() {
            return coursestarttime;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDay() {
            return day;
        }

        public String getFid() {
            return fid;
        }

        public String getId() {
            return id;
        }

        public int getLibtype() {
            return libtype;
        }

        public String getSmallCourseendtime() {
            return smallCourseendtime;
        }

        public String getSmallCoursestarttime() {
            return smallCoursestarttime;
        }

        public String getSmall_id() {
            return small_id;
        }

        public String getSmall_money() {
            return small_money;
        }

        public int getSmall_state() {
            return small_state;
        }

        public String getSmall_time() {
            return small_time;
        }

        public String getSmalltime() {
            return smalltime;
        }

        public int getState() {
            return state;
        }

        public String getTime() {
            return time;
        }

        public String getUserid() {
            return userid;
        }

        public void setBig_money(String big_money) {
            this.big_money = big_money;
        }

        public void setClassify_id(String classify_id) {
            this.classify_id = classify_id;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public void setCourseendtime(String courseendtime) {
            this.courseendtime = courseendtime;
        }

        public void setCoursestarttime(String coursestarttime) {
            this.coursestarttime = coursestarttime;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLibtype(int libtype) {
            this.libtype = libtype;
        }

        public void setSmallCourseendtime(String smallCourseendtime) {
            this.smallCourseendtime = smallCourseendtime;
        }

        public void setSmallCoursestarttime(String smallCoursestarttime) {
            this.smallCoursestarttime = smallCoursestarttime;
        }

        public void setSmall_id(String small_id) {
            this.small_id = small_id;
        }

        public void setSmall_money(String small_money) {
            this.small_money = small_money;
        }

        public void setSmall_state(int small_state) {
            this.small_state = small_state;
        }

        public void setSmall_time(String small_time) {
            this.small_time = small_time;
        }

        public void setSmalltime(String smalltime) {
            this.smalltime = smalltime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Prints all twenty fields in declaration order, with strings quoted and ints bare, so an
         * unset record shows id='null' and state=0.
         */
        @Override
        public String toString() {
            return "CourseBean{" +
                    "id='" + id + '\'' +
                    ", fid='" + fid + '\'' +
                    ", userid='" + userid + '\'' +
                    ", classify_id='" + classify_id + '\'' +
                    ", classify_name='" + classify_name + '\'' +
                    ", big_money='" + big_money + '\'' +
                    ", small_money='" + small_money + '\'' +
                    ", day='" + day + '\'' +
                    ", libtype=" + libtype +
                    ", coursestarttime='" + coursestarttime + '\'' +
                    ", courseendtime='" + courseendtime + '\'' +
                    ", state=" + state +
                    ", created_at='" + created_at + '\'' +
                    ", time='" + time + '\'' +
                    ", small_id='" + small_id + '\'' +
                    ", small_time='" + small_time + '\'' +
                    ", small_state=" + small_state +
                    ", smallCourseendtime='" + smallCourseendtime + '\'' +
                    ", smalltime='" + smalltime + '\'' +
                    ", smallCoursestarttime='" + smallCoursestarttime + '\'' +
                    '}';
        }
    }
}
