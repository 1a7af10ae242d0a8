/*
 * Models a course-time result in three parts: a list of CourseBean entries, each with its own
 * TimeSubscribeBean list; one DateBean holding today, week and time strings; and a list of
 * MembercourseBean records. Every class here is a mutable bean with an implicit no-argument
 * constructor and plain accessors, so it is filled field by field and read back the same way. None
 * of them defines toString, so logging an instance prints only the class name and a hash code.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class UserCourseTime {
    /**
     * Stays null until setCourse runs, so code that iterates it must handle the null case.
     */
    private List<CourseBean> course;
    private DateBean date;
    private List<MembercourseBean> membercourse;

    public List<CourseBean> getCourse() {
        return course;
    }

    public DateBean getDate() {
        return date;
    }

    public List<MembercourseBean> getMembercourse() {
        return membercourse;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    public void setDate(DateBean date) {
        this.date = date;
    }

    public void setMembercourse(List<MembercourseBean> membercourse) {
        this.membercourse = membercourse;
    }

    /**
     * Static nested and a separate type from TeacherTimes.CourseBean and WaitPayOrder.CourseBean;
     * here id is an int rather than a string.
     */
    public static class CourseBean {

        private int id;
        /**
         * Kept as text; no date parsing happens anywhere in this class.
         */
        private String free_date;
        /**
         * Each course holds its own sublist, so reaching one slot takes
         * getCourse().get(i).getTime_subscribe().get(j), and each of those lists may be null if it
         * was never set.
         */
        private List<TimeSubscribeBean> time_subscribe;

        public String getFree_date() {
            return free_date;
        }

        public int getId() {
            return id;
        }

        public List<TimeSubscribeBean> getTime_subscribe() {
            return time_subscribe;
        }

        public void setFree_date(String free_date) {
            this.free_date = free_date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTime_subscribe(List<TimeSubscribeBean> time_subscribe) {
            this.time_subscribe = time_subscribe;
        }

        /**
         * Nested two levels deep, so outside code names it
         * UserCourseTime.CourseBean.TimeSubscribeBean; because it is static at each level, it
         * needs no enclosing instance.
         */
        public static class TimeSubscribeBean {

            private int id;
            private int time_id;
            private String start_time;
            /**
             * The two is_ fields have different types: is_use is compared as a number and reads 0
             * when unset, while is_origin needs String.equals and reads null when unset.
             */
            private int is_use;
            /**
             * harf_price and one_price are strings, so arithmetic needs parsing, and passing a
             * null one to Double.parseDouble throws a NullPointerException.
             */
            private String harf_price;
            private String is_origin;
            private String one_price;
            private String created_at;

            public String getCreated_at() {
                return created_at;
            }

            public String getHarf_price() {
                return harf_price;
            }

            public int getId() {
                return id;
            }

            public String getIs_origin() {
                return is_origin;
            }

            public int getIs_use() {
                return is_use;
            }

            public String getOne_price() {
                return one_price;
            }

            public String getStart_time() {
                return start_time;
            }

            public int getTime_id() {
                return time_id;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setHarf_price(String harf_price) {
                this.harf_price = harf_price;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_origin(String is_origin) {
                this.is_origin = is_origin;
            }

            public void setIs_use(int is_use) {
                this.is_use = is_use;
            }

            public void setOne_price(String one_price) {
                this.one_price = one_price;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setTime_id(int time_id) {
                this.time_id = time_id;
            }
        }
    }

    /**
     * Same shape as TeacherTimes.DateBean but a separate type, so values can only move between the
     * two by copying field by field.
     */
    public static class DateBean {

        private String today;
        private String week;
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
    }

    /**
     * Flat record of twenty-one fields with no logic; the ints read 0 and the strings read null
     * for any value that is never set.
     */
    public static class MembercourseBean {

        private int id;
        private int userid;
        private int c_id;
        private int state;
        private String created_at;
        private String c_name;
        private String coin;
        private String updated_at;
        private int storeid;
        private int teacher_id;
        private String username;
        private String truename;
        /**
         * courseState, state and cancel_state are three independent ints; setting one does not
         * touch the others.
         */
        private int courseState;
        private int course_from;
        private int cancel_state;
        private String order_no;
        /**
         * courseid is a long while the other ids here are ints, so only this field can hold values
         * above Integer.MAX_VALUE (2147483647).
         */
        private long courseid;
        private String coursestarttime;
        private String courseendtime;
        /**
         * course_hour_num is a string while course_minute is an int, so any calculation that
         * combines them must parse course_hour_num first.
         */
        private String course_hour_num;
        private int course_minute;

        public int getC_id() {
            return c_id;
        }

        public String getC_name() {
            return c_name;
        }

        public int getCancel_state() {
            return cancel_state;
        }

        public String getCoin() {
            return coin;
        }

        public int getCourseState() {
            return courseState;
        }

        public int getCourse_from() {
            return course_from;
        }

        public String getCourse_hour_num() {
            return course_hour_num;
        }

        public int getCourse_minute() {
            return course_minute;
        }

        public String getCourseendtime() {
            return courseendtime;
        }

        public long getCourseid() {
            return courseid;
        }

        public String getCoursestarttime() {
            return coursestarttime;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getState() {
            return state;
        }

        public int getStoreid() {
            return storeid;
        }

        public int getTeacher_id() {
            return teacher_id;
        }

        public String getTruename() {
            return truename;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setC_id(int c_id) {
            this.c_id = c_id;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }

        public void setCancel_state(int cancel_state) {
            this.cancel_state = cancel_state;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCourseState(int courseState) {
            this.courseState = courseState;
        }

        public void setCourse_from(int course_from) {
            this.course_from = course_from;
        }

        public void setCourse_hour_num(String course_hour_num) {
            this.course_hour_num = course_hour_num;
        }

        public void setCourse_minute(int course_minute) {
            this.course_minute = course_minute;
        }

        public void setCourseendtime(String courseendtime) {
            this.courseendtime = courseendtime;
        }

        public void setCourseid(long courseid) {
            this.courseid = courseid;
        }

        public void setCoursestarttime(String coursestarttime) {
            this.coursestarttime = coursestarttime;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStoreid(int storeid) {
            this.storeid = storeid;
        }

        public void setTeacher_id(int teacher_id) {
            this.teacher_id = teacher_id;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
