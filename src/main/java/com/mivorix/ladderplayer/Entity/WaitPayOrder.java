/*
 * Represents an order with header fields (coin, category name, username, image, teacher id, order
 * number, course type and creation time) and a list of CourseBean entries. Both the outer class
 * and CourseBean implement Serializable, so an instance, including its course list, can pass
 * through Java object serialization. All values are set and read through plain accessors, and
 * money stays as text throughout.
 */
package com.mivorix.ladderplayer.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this class also serializes course, so the list implementation and every CourseBean
 * in it must be serializable, or writeObject throws NotSerializableException.
 */
public class WaitPayOrder implements Serializable{

    private String coin;
    private String category_name;
    private String username;
    private String image;
    /**
     * teacher_id is the only int field here, so it reads 0 when unset.
     */
    private int teacher_id;
    /**
     * order_no and courseType exist both here and on each CourseBean; nothing in this class keeps
     * those copies equal.
     */
    private String order_no;
    private String courseType;
    private String created_at;
    /**
     * Stays null until setCourse runs; getCourse returns the stored list itself, not a copy.
     */
    private List<CourseBean> course;

    public String getCategory_name() {
        return category_name;
    }

    public String getCoin() {
        return coin;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getImage() {
        return image;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public String getUsername() {
        return username;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "WaitPayOrder{" +
                "coin='" + coin + '\'' +
                ", category_name='" + category_name + '\'' +
                ", username='" + username + '\'' +
                ", image='" + image + '\'' +
                ", teacher_id=" + teacher_id +
                ", order_no='" + order_no + '\'' +
                ", courseType='" + courseType + '\'' +
                ", course=" + course +
                '}';
    }

    /**
     * Static and Serializable, unlike the CourseBean classes in TeacherTimes and UserCourseTime;
     * without Serializable here, serializing a WaitPayOrder would fail whenever course holds
     * entries.
     */
    public static class CourseBean implements Serializable{

        /**
         * Money is text, so totalling an order means parsing each entry first; for example, "30"
         * and "20.5" give 50.5 only after conversion to numbers.
         */
        private String money;
        private String courseid;
        private String courseendtime;
        private String id;
        private String coursestarttime;
        private String order_no;
        private String courseType;

        public String getCourseType() {
            return courseType;
        }

        public String getCourseendtime() {
            return courseendtime;
        }

        public String getCourseid() {
            return courseid;
        }

        public String getCoursestarttime() {
            return coursestarttime;
        }

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }


        /**
         * Prints all seven fields inside quotes, so a missing id appears as id='null'.
         */
        @Override
        public String toString() {
            return "CourseBean{" +
                    "money='" + money + '\'' +
                    ", courseid='" + courseid + '\'' +
                    ", courseendtime='" + courseendtime + '\'' +
                    ", id='" + id + '\'' +
                    ", coursestarttime='" + coursestarttime + '\'' +
                    ", order_no='" + order_no + '\'' +
                    ", courseType='" + courseType + '\'' +
                    '}';
        }
    }
}
