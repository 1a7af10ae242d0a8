/*
 * Holds one summary made of an image, two money amounts as doubles, completeCourse and completeNum
 * as strings, and a list of CourseBean entries. Each CourseBean describes one course row through
 * its ids, time strings and int state codes. Nothing is computed here: every getter returns its
 * field as set, and the course list is returned as the stored reference.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class StudentCourse {

    private String image;
    /**
     * Unlike the String money fields in StudentAllTeacher and StudentMessage, these are doubles.
     * An unset amount reads 0.0, and no "null" text clean-up applies.
     */
    private double smallMoney;
    private double bigMoney;
    /**
     * completeCourse and completeNum are Strings, so any numeric use needs parsing by the caller.
     */
    private String completeCourse;
    private String completeNum;
    /**
     * Null until setCourse runs; getCourse returns that same list.
     */
    private List<CourseBean> course;

    public double getBigMoney() {  return bigMoney;  }

    public String getCompleteCourse() {   return completeCourse; }

    public String getCompleteNum() {   return completeNum;  }

    public List<CourseBean> getCourse() {  return course;   }

    public String getImage() {   return image;  }

    public double getSmallMoney() {   return smallMoney;    }

    public void setBigMoney(double bigMoney) {  this.bigMoney = bigMoney;   }

    public void setCompleteCourse(String completeCourse) {  this.completeCourse = completeCourse;    }

    public void setCompleteNum(String completeNum) {   this.completeNum = completeNum;     }

    public void setCourse(List<CourseBean> course) {  this.course = course;   }

    public void setImage(String image) {   this.image = image;    }

    public void setSmallMoney(double smallMoney) {  this.smallMoney = smallMoney;    }

    /**
     * A static nested class, so it can be created without an outer StudentCourse. Unlike Member in
     * SelectMCourseDetails, it is not Serializable.
     */
    public static class CourseBean {

        private String created_at;
        private int state;
        /**
         * The int id and the String courseid are separate fields; neither is derived from the
         * other.
         */
        private int id;
        private int teacher_id;
        private int c_id;
        private String c_name;
        private String updated_at;
        private String coursestarttime;
        private String courseendtime;
        private String order_no;
        private String coin;
        /**
         * course_hour_num is held as a String while course_minute is an int, so combining them
         * into one duration needs the hour text parsed first.
         */
        private String course_hour_num;
        private int course_minute;
        private int course_from;
        private int userid;
        /**
         * teacher_id, c_id, userid and storeid are ints that read 0 when never set.
         */
        private int storeid;
        /**
         * courseState, cancel_state and state are three independent int codes; setting one leaves
         * the others unchanged.
         */
        private int courseState;
        private int cancel_state;
        private String courseid;

        public int getC_id() {    return c_id;
        }

        public String getC_name() {   return c_name;  }

        public int getCancel_state() {    return cancel_state;   }

        public String getCoin() {   return coin;   }

        public int getCourseState() {   return courseState;  }

        public int getCourse_from() {   return course_from;  }

        public String getCourse_hour_num() {   return course_hour_num;   }

        public int getCourse_minute() {  return course_minute;  }

        public String getCourseendtime() {  return courseendtime;  }

        public String getCourseid() {   return courseid;  }

        public String getCoursestarttime() {  return coursestarttime;  }

        public String getCreated_at() {   return created_at;  }

        public int getId() {    return id;   }

        public String getOrder_no() {   return order_no;  }

        public int getState() {   return state;  }

        public int getStoreid() {   return storeid;  }

        public int getTeacher_id() {  return teacher_id; }

        public String getUpdated_at() {   return updated_at;   }

        public int getUserid() {   return userid;   }

        public void setC_id(int c_id) {   this.c_id = c_id;     }

        public void setC_name(String c_name) {    this.c_name = c_name;    }

        public void setCancel_state(int cancel_state) {  this.cancel_state = cancel_state;   }

        public void setCoin(String coin) {   this.coin = coin;  }

        public void setCourseState(int courseState) {  this.courseState = courseState;  }

        public void setCourse_from(int course_from) {  this.course_from = course_from;   }

        public void setCourse_hour_num(String course_hour_num) {   this.course_hour_num = course_hour_num;  }

        public void setCourse_minute(int course_minute) {   this.course_minute = course_minute;    }

        public void setCourseendtime(String courseendtime) {  this.courseendtime = courseendtime;    }

        public void setCourseid(String courseid) {  this.courseid = courseid;   }

        public void setCoursestarttime(String coursestarttime) {  this.coursestarttime = coursestarttime;   }

        public void setCreated_at(String created_at) {    this.created_at = created_at; }

        public void setId(int id) {   this.id = id;   }

        public void setOrder_no(String order_no) {   this.order_no = order_no;   }

        public void setState(int state) {    this.state = state;    }

        public void setStoreid(int storeid) {  this.storeid = storeid;   }

        public void setTeacher_id(int teacher_id) { this.teacher_id = teacher_id;    }

        public void setUpdated_at(String updated_at) {  this.updated_at = updated_at;   }

        public void setUserid(int userid) {   this.userid = userid;   }
    }
}
