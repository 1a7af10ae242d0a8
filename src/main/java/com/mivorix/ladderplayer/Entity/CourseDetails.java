/*
 * Models a course-details result in three parts: a coin string, one InfoBean in info, and a list
 * of DataBean rows. Each row has classification ids and names, three money strings, a day, a state
 * and start and end times. The outer class only holds these parts; it does not compute totals or
 * relate coin to the row prices. toString nests the output of info, the list and each DataBean for
 * logging.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class CourseDetails {
    /**
     * coin is a String, so comparing it with any row price needs parsing first, for example
     * Double.parseDouble on both.
     */
    private String coin;
    private InfoBean info;
    /**
     * data starts as null rather than as an empty list, so callers check before iterating; the
     * getter returns the stored list itself.
     */
    private List<DataBean> data;

    public String getCoin() {
        return coin;
    }

    public List<DataBean> getData() {
        return data;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Includes info through its own toString and data through the list's element-by-element
     * output.
     */
    @Override
    public String toString() {
        return "CourseDetails{" +
                "coin='" + coin + '\'' +
                ", info=" + info +
                ", data=" + data +
                '}';
    }

    /**
     * DataBean keeps every value as a String, including id, userid, the money amounts and the
     * times. Numeric or date work therefore needs explicit parsing by the caller, and all fields
     * start as null.
     */
    public static class DataBean {
        private String courseendtime;
        private String classify_id;
        /**
         * small_money here, money and big_money below are separate string amounts; nothing checks
         * that they are numeric or related to one another.
         */
        private String small_money;
        private String id;
        private String category_image;
        private String classify_name;
        /**
         * libtype and state are free strings; the class does not restrict them to any set of
         * values.
         */
        private String libtype;
        private String day;
        private String money;
        private String created_at;
        private String state;
        private String coursestarttime;
        private String big_money;
        private String userid;

        public String getBig_money() {
            return big_money;
        }

        public String getCategory_image() {
            return category_image;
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

        public String getId() {
            return id;
        }

        public String getLibtype() {
            return libtype;
        }

        public String getMoney() {
            return money;
        }

        public String getSmall_money() {
            return small_money;
        }

        public String getState() {
            return state;
        }

        public String getUserid() {
            return userid;
        }

        public void setBig_money(String big_money) {
            this.big_money = big_money;
        }

        public void setCategory_image(String category_image) {
            this.category_image = category_image;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setLibtype(String libtype) {
            this.libtype = libtype;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setSmall_money(String small_money) {
            this.small_money = small_money;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Prints fields in declaration order, except category_image, which is left out; a new
         * field appears in log output only if it is added here by hand.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "courseendtime='" + courseendtime + '\'' +
                    ", classify_id='" + classify_id + '\'' +
                    ", small_money='" + small_money + '\'' +
                    ", id='" + id + '\'' +
                    ", classify_name='" + classify_name + '\'' +
                    ", libtype='" + libtype + '\'' +
                    ", day='" + day + '\'' +
                    ", money='" + money + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", state='" + state + '\'' +
                    ", coursestarttime='" + coursestarttime + '\'' +
                    ", big_money='" + big_money + '\'' +
                    ", userid='" + userid + '\'' +
                    '}';
        }
    }
}
