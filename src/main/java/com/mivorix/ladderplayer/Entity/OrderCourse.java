/*
 * Wraps a list of course booking records, each tying together a course, a student, a teacher, a
 * store and an order number along with cost, state codes, scheduled start and end times and
 * cancellation details. The wrapper only stores the list, and each record is a set of independent
 * fields with a getter and setter apiece. Several record fields are typed Object, so they can hold
 * a value of any type and consumers have to test the runtime type and cast before using them.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class OrderCourse {

    /**
     * The setter keeps the caller's list reference and the getter hands the same reference back;
     * null until set.
     */
    private List<OrderNoBean> course;

    public List<OrderNoBean> getCourse() {
        return course;
    }

    public void setCourse(List<OrderNoBean> course) {
        this.course = course;
    }

    /**
     * One booking record; unlike Order.DataBean it does not implement Serializable, so it cannot
     * go through Java object serialization as it stands.
     */
    public static class OrderNoBean {

        private int id;
        private int c_id;
        private String c_name;
        private int userid;
        private String order_no;
        /**
         * state, courseState and cancel_state are separate int codes with no shared meaning in
         * this class; each is 0 when unset, so 0 also stands for a missing value.
         */
        private int state;
        private int teacher_id;
        private int storeid;
        /**
         * Cost kept as a string, so arithmetic on it needs parsing first.
         */
        private String coin;
        /**
         * Fields typed Object, such as this one, accept any value including null; before
         * arithmetic or display a caller must check the runtime type, since a number, a string or
         * another object are all possible.
         */
        private Object student_time;
        private Object handling_fee;
        private Object remark;
        private String created_at;
        private String updated_at;
        /**
         * Hours are text while course_minute below is an int, so combining the two into one
         * duration needs this value parsed first.
         */
        private String course_hour_num;
        private int course_minute;
        private Object room_id;
        private int course_from;
        private int courseState;
        private Object transaction_ratio;
        private Object courseType;
        private int cancel_state;
        /**
         * Start and end times are plain strings and are never parsed here, so ordering or
         * measuring a course by them requires parsing in the caller.
         */
        private String coursestarttime;
        private String courseendtime;
        /**
         * The only long field, wider than the int id and c_id, so copying it into an int truncates
         * values above Integer.MAX_VALUE.
         */
        private long courseid;
        /**
         * The cancellation details are all typed Object and stay null until set; cancel_state is
         * the only primitive among the cancellation fields and reads 0 by default.
         */
        private Object cancel_time;
        private Object cancel_user;
        private Object end_at;
        private Object cancel_type;
        private Object teacher_time;

        public int getId() {
            return id;
        }

        public int getC_id() {
            return c_id;
        }

        public String getC_name() {
            return c_name;
        }

        public int getUserid() {
            return userid;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getState() {
            return state;
        }

        public int getTeacher_id() {
            return teacher_id;
        }

        public int getStoreid() {
            return storeid;
        }

        public String getCoin() {
            return coin;
        }

        public Object getStudent_time() {
            return student_time;
        }

        public Object getHandling_fee() {
            return handling_fee;
        }

        public Object getRemark() {
            return remark;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getCourse_hour_num() {
            return course_hour_num;
        }

        public int getCourse_minute() {
            return course_minute;
        }

        public Object getRoom_id() {
            return room_id;
        }

        public int getCourse_from() {
            return course_from;
        }

        public int getCourseState() {
            return courseState;
        }

        public Object getTransaction_ratio() {
            return transaction_ratio;
        }

        public Object getCourseType() {
            return courseType;
        }

        public int getCancel_state() {
            return cancel_state;
        }

        public String getCoursestarttime() {
            return coursestarttime;
        }

        public String getCourseendtime() {
            return courseendtime;
        }

        public long getCourseid() {
            return courseid;
        }

        public Object getCancel_time() {
            return cancel_time;
        }

        public Object getCancel_user() {
            return cancel_user;
        }

        public Object getEnd_at() {
            return end_at;
        }

        public Object getCancel_type() {
            return cancel_type;
        }

        public Object getTeacher_time() {
            return teacher_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setC_id(int c_id) {
            this.c_id = c_id;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTeacher_id(int teacher_id) {
            this.teacher_id = teacher_id;
        }

        public void setStoreid(int storeid) {
            this.storeid = storeid;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setStudent_time(Object student_time) {
            this.student_time = student_time;
        }

        public void setHandling_fee(Object handling_fee) {
            this.handling_fee = handling_fee;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setCourse_hour_num(String course_hour_num) {
            this.course_hour_num = course_hour_num;
        }

        public void setCourse_minute(int course_minute) {
            this.course_minute = course_minute;
        }

        public void setRoom_id(Object room_id) {
            this.room_id = room_id;
        }

        public void setCourse_from(int course_from) {
            this.course_from = course_from;
        }

        public void setCourseState(int courseState) {
            this.courseState = courseState;
        }

        public void setTransaction_ratio(Object transaction_ratio) {
            this.transaction_ratio = transaction_ratio;
        }

        public void setCourseType(Object courseType) {
            this.courseType = courseType;
        }

        public void setCancel_state(int cancel_state) {
            this.cancel_state = cancel_state;
        }

        public void setCoursestarttime(String coursestarttime) {
            this.coursestarttime = coursestarttime;
        }

        public void setCourseendtime(String courseendtime) {
            this.courseendtime = courseendtime;
        }

        public void setCourseid(long courseid) {
            this.courseid = courseid;
        }

        public void setCancel_time(Object cancel_time) {
            this.cancel_time = cancel_time;
        }

        public void setCancel_user(Object cancel_user) {
            this.cancel_user = cancel_user;
        }

        public void setEnd_at(Object end_at) {
            this.end_at = end_at;
        }

        public void setCancel_type(Object cancel_type) {
            this.cancel_type = cancel_type;
        }

        public void setTeacher_time(Object teacher_time) {
            this.teacher_time = teacher_time;
        }
    }
}
