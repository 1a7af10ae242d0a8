/*
 * Models one page of a paged list of people: four counters describe the page, and the data list
 * holds its entries as nested DataBean records. Both classes only store and return what they are
 * given, and nothing checks that current_page stays within last_page or that the list size matches
 * per_page. DataBean keeps age, sex, first_category and member_id as ints and everything else as
 * Strings, including the two money amounts, so callers must parse those strings before doing
 * arithmetic with them.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class AccompanyData {

    /**
     * The four counters default to 0 until set, so a page that was never filled reads as page 0 of
     * 0.
     */
    private int current_page;
    private int last_page;
    private int per_page;
    private int total;
    /**
     * Null until setData is called, so callers iterating it need a null check; an empty page
     * differs from an unset one only in that this is an empty list rather than null.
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

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getData.
     */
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
     * Prints the counters and then the list; DataBean has no toString of its own, so each entry
     * appears in the default Object form of class name and hash code rather than as its fields.
     */
    @Override
    public String toString() {
        return "AccompanyData{" +
                "current_page=" + current_page +
                ", per_page=" + per_page +
                ", last_page=" + last_page +
                ", total=" + total +
                ", data=" + data +
                '}';
    }

    /**
     * One entry of the page; every field is independent, and no logic links category_id,
     * category_name and sub_category, or province, city and area.
     */
    public static class DataBean {

        private String address;
        private int age;
        private String area;
        /**
         * Held as text, so a value such as "120.50" stays a string here and must be parsed by any
         * caller that computes with it.
         */
        private String big_money;
        private String birthday;
        private String category_id;
        private String category_image;
        private String category_name;
        private String city;
        private String condition;
        private int first_category;
        private String image;
        /**
         * An int here, whereas the similar record in AddStudent keeps member_id as a String, so
         * values from the two types match only after conversion.
         */
        private int member_id;
        private String province;
        private String referral_code;
        /**
         * Stored as a raw int; this class gives no meaning to its values and does no range check.
         */
        private int sex;
        private String shool_name;
        private String small_money;
        private String sub_category;
        private String truename;
        private String userid;
        private String username;
        /**
         * Null until set; like data, the setter keeps the caller's list itself rather than a copy.
         */
        private List<String> qualification;

        public String getAddress() {
            return address;
        }

        public int getAge() {
            return age;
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

        public String getCategory_image() {
            return category_image;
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

        public int getFirst_category() {
            return first_category;
        }

        public String getImage() {
            return image;
        }

        public int getMember_id() {
            return member_id;
        }

        public String getProvince() {
            return province;
        }

        public List<String> getQualification() {
            return qualification;
        }

        public String getReferral_code() {
            return referral_code;
        }

        public int getSex() {
            return sex;
        }

        public String getShool_name() {
            return shool_name;
        }

        public String getSmall_money() {
            return small_money;
        }

        public String getSub_category() {
            return sub_category;
        }

        public String getTruename() {
            return truename;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAge(int age) {
            this.age = age;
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

        public void setCategory_image(String category_image) {
            this.category_image = category_image;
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

        public void setFirst_category(int first_category) {
            this.first_category = first_category;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setQualification(List<String> qualification) {
            this.qualification = qualification;
        }

        public void setReferral_code(String referral_code) {
            this.referral_code = referral_code;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setShool_name(String shool_name) {
            this.shool_name = shool_name;
        }

        public void setSmall_money(String small_money) {
            this.small_money = small_money;
        }

        public void setSub_category(String sub_category) {
            this.sub_category = sub_category;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
