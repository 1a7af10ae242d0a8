/*
 * Holds the data for previewing an order before it is placed: a total amount as text, a count, the
 * list of course sessions to be booked and one information record with profile, category and
 * pricing fields. Each nested type is a flat set of stored values with a getter and setter per
 * field. Nothing computes or checks a total, so coin and count agree with the course list only as
 * far as whoever filled them made them agree.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class PreviewOrderData {

    /**
     * Amount as a string; the class never sums the course entries' own coin values into it.
     */
    private String coin;
    /**
     * Plain int that reads 0 when unset; it is not derived from the size of the course list.
     */
    private int count;
    /**
     * The setter and getter pass the same list reference through without copying; null until set.
     */
    private List<CourseBean> course;
    /**
     * A single nested record rather than a list; null until set, so callers reading its fields
     * need a null check.
     */
    private InfoBean info;

    public String getCoin() {
        return coin;
    }

    public int getCount() {
        return count;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * One course session in the preview; every field is a String, including the minutes and the
     * session number, so numeric use needs parsing and an empty string must be handled.
     */
    public static class CourseBean {

        private String c_name;
        private String coin;
        /**
         * Minutes arrive as text here, unlike the int course_minute in OrderCourse.OrderNoBean, so
         * the two are not interchangeable without conversion.
         */
        private String course_minute;
        /**
         * start_time and starttime are distinct fields with their own accessors, as are time and
         * date; setting one never updates another.
         */
        private String start_time;
        private String week;
        private String time;
        private String date;
        private String course_num;
        /**
         * starttime and endtime are unparsed strings, and the preview never checks that endtime
         * falls after starttime.
         */
        private String starttime;
        private String endtime;

        public String getC_name() {
            return c_name;
        }

        public String getCoin() {
            return coin;
        }

        public String getCourse_minute() {
            return course_minute;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getWeek() {
            return week;
        }

        public String getTime() {
            return time;
        }

        public String getDate() {
            return date;
        }

        public String getCourse_num() {
            return course_num;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCourse_minute(String course_minute) {
            this.course_minute = course_minute;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setCourse_num(String course_num) {
            this.course_num = course_num;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }

    /**
     * Information record shown with the preview; its int fields read 0 when unset, its String
     * fields read null, and it has three List<String> fields.
     */
    public static class InfoBean {

        private String truename;
        private int userid;
        private String content;
        /**
         * qualification, citation and certificate are lists of strings, each stored by reference
         * and null until set, so editing a list after setting it changes what its getter returns.
         */
        private List<String> qualification;
        private String image;
        private String from;
        /**
         * Integer state code that reads 0 when unset; no meaning is attached to its values in this
         * class.
         */
        private int state;
        private String sh_time;
        private int age;
        /**
         * category_id is text while first_category is an int, so comparing one against the other
         * requires conversion.
         */
        private String category_id;
        private String sub_category;
        private int first_category;
        /**
         * The money values reward_coin, coin, big_money and small_money are all strings; nothing
         * relates big_money to small_money or checks their order.
         */
        private String reward_coin;
        private String condition;
        private String remarks;
        private String coin;
        private String big_money;
        private String small_money;
        /**
         * Timestamps kept as unparsed strings, in whatever format they were stored.
         */
        private String created_at;
        private String updated_at;
        private String category_name;
        private String category_image;
        private String shool_name;
        private String first_category_name;
        private List<String> citation;
        private List<String> certificate;

        public String getTruename() {
            return truename;
        }

        public int getUserid() {
            return userid;
        }

        public String getContent() {
            return content;
        }

        public List<String> getQualification() {
            return qualification;
        }

        public String getImage() {
            return image;
        }

        public String getFrom() {
            return from;
        }

        public int getState() {
            return state;
        }

        public String getSh_time() {
            return sh_time;
        }

        public int getAge() {
            return age;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getSub_category() {
            return sub_category;
        }

        public int getFirst_category() {
            return first_category;
        }

        public String getReward_coin() {
            return reward_coin;
        }

        public String getCondition() {
            return condition;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getCoin() {
            return coin;
        }

        public String getBig_money() {
            return big_money;
        }

        public String getSmall_money() {
            return small_money;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getCategory_image() {
            return category_image;
        }

        public String getShool_name() {
            return shool_name;
        }

        public String getFirst_category_name() {
            return first_category_name;
        }

        public List<String> getCitation() {
            return citation;
        }

        public List<String> getCertificate() {
            return certificate;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setQualification(List<String> qualification) {
            this.qualification = qualification;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSh_time(String sh_time) {
            this.sh_time = sh_time;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setSub_category(String sub_category) {
            this.sub_category = sub_category;
        }

        public void setFirst_category(int first_category) {
            this.first_category = first_category;
        }

        public void setReward_coin(String reward_coin) {
            this.reward_coin = reward_coin;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setBig_money(String big_money) {
            this.big_money = big_money;
        }

        public void setSmall_money(String small_money) {
            this.small_money = small_money;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setCategory_image(String category_image) {
            this.category_image = category_image;
        }

        public void setShool_name(String shool_name) {
            this.shool_name = shool_name;
        }

        public void setFirst_category_name(String first_category_name) {
            this.first_category_name = first_category_name;
        }

        public void setCitation(List<String> citation) {
            this.citation = citation;
        }

        public void setCertificate(List<String> certificate) {
            this.certificate = certificate;
        }
    }
}
