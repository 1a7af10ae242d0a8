/*
 * Holds one page of a paged list of student records: the page counters and a list of nested
 * DataBean entries, with the same paging fields as AccompanyData. Every member is a plain
 * accessor, so no value is validated or derived. There is no toString override, so printing an
 * instance yields only the default class name and hash code.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class AddStudent {

    /**
     * All four counters start at 0 and are set independently; nothing keeps current_page between 1
     * and last_page, or total consistent with per_page and last_page.
     */
    private int current_page;
    private int last_page;
    private int per_page;
    private int total;
    /**
     * Null until setData; the setter stores the caller's list reference, so the page shares that
     * list rather than owning a copy.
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
     * A slimmer record than AccompanyData.DataBean: it has no age, truename, userid or
     * qualification list, and sex is its only int field.
     */
    public static class DataBean {

        private String address;
        private String area;
        /**
         * Both money fields are strings, so a caller summing or comparing them must parse them
         * first and handle a null or non-numeric value.
         */
        private String big_money;
        private String birthday;
        private String category_id;
        private String category_name;
        private String city;
        private String condition;
        private String image;
        /**
         * Kept as a String here, unlike the int member_id in AccompanyData.DataBean, so an id read
         * from one type needs converting before it can match the other.
         */
        private String member_id;
        private String province;
        private String referral_code;
        private int sex;
        private String small_money;
        private String username;

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getBig_money() {
            return big_money;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getCity() {
            return city;
        }

        public String getCondition() {
            return condition;
        }

        public String getImage() {
            return image;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getProvince() {
            return province;
        }

        public String getReferral_code() {
            return referral_code;
        }

        public int getSex() {
            return sex;
        }

        public String getSmall_money() {
            return small_money;
        }

        public String getUsername() {
            return username;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBig_money(String big_money) {
            this.big_money = big_money;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setReferral_code(String referral_code) {
            this.referral_code = referral_code;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSmall_money(String small_money) {
            this.small_money = small_money;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
