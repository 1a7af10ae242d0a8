/*
 * Holds one page of course records: current_page, last_page, per_page and total describe the
 * paging, while data carries the rows of that page as nested DataBean objects. The paging numbers
 * are stored as given and are never checked against each other or against the size of data. Only
 * DataBean implements Serializable, so a single row can be serialized on its own while the page
 * wrapper cannot.
 */
package com.mivorix.ladderplayer.Entity;

import java.io.Serializable;
import java.util.List;

public class ClassRecords {

    /**
     * All four paging ints default to 0 when never set, so an object that was never filled reads
     * as page 0 of 0, and getData returns null rather than an empty list.
     */
    private int current_page;
    private int last_page;
    private int per_page;
    private int total;
    /**
     * Null until setData runs, so iterating getData before then throws NullPointerException; the
     * list is held by reference, not copied.
     */
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One row of the page. Being Serializable with only String and long fields, a row can be
     * written through Java serialization without its page. As a static nested class it holds no
     * reference to a ClassRecords instance.
     */
    public static class DataBean implements Serializable{
        private String classify_name;
        /**
         * coin is a String here, unlike the double coin fields in ClassNote and CommentDetails, so
         * any arithmetic on it needs parsing first, and an unset value is null rather than 0.
         */
        private String coin;
        private String commentId;
        /**
         * courseType and courseid are Strings in this row, while CommentDetails keeps them as int
         * and long, so values moved between the two classes need conversion.
         */
        private String courseType;
        private String courseendtime;
        private String courseid;
        private String coursestarttime;
        private String stundentCode;
        private String stundentImage;
        private String stundentName;
        private String teacherCode;
        private String teacherImage;
        private String teacherName;
        private String time;
        /**
         * The only numeric field in the row: a long, so an order number beyond the int range still
         * fits, and it reads 0 when never set.
         */
        private long order_no;

        public long getOrder_no() {
            return order_no;
        }

        public void setOrder_no(long order_no) {
            this.order_no = order_no;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public String getCoin() {
            return coin;
        }

        public String getCommentId() {
            return commentId;
        }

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

        public String getStundentCode() {
            return stundentCode;
        }

        public String getStundentImage() {
            return stundentImage;
        }

        public String getStundentName() {
            return stundentName;
        }

        public String getTeacherCode() {
            return teacherCode;
        }

        public String getTeacherImage() {
            return teacherImage;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTime() {
            return time;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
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

        public void setStundentCode(String stundentCode) {
            this.stundentCode = stundentCode;
        }

        public void setStundentImage(String stundentImage) {
            this.stundentImage = stundentImage;
        }

        public void setStundentName(String stundentName) {
            this.stundentName = stundentName;
        }

        public void setTeacherCode(String teacherCode) {
            this.teacherCode = teacherCode;
        }

        public void setTeacherImage(String teacherImage) {
            this.teacherImage = teacherImage;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
