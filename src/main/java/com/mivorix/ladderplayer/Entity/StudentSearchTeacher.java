/*
 * Models one page of a search result. The paging counters sit on the outer class, and the rows are
 * a list of nested DataBean records. The four ints default to 0, and data stays null until setData
 * runs, so callers of getData must handle null as well as an empty list. Each DataBean carries
 * profile text, codes, money amounts held as strings, and several ids, all read and written
 * through plain accessors with no validation.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class StudentSearchTeacher {

    /**
     * Stays 0 until set, as do last_page, per_page and total, since int fields default to zero.
     */
    private int current_page;
    private int last_page;
    private int per_page;
    /**
     * Stored as given; no method here compares it with the size of data.
     */
    private int total;
    /**
     * setData stores the reference it receives and getData returns that same reference, so a
     * change made through either one is seen by both.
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
     * Prints the four paging ints and then data; for the usual list types each row prints through
     * DataBean.toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "StudentSearchTeacher{" +
                "current_page=" + current_page +
                ", per_page=" + per_page +
                ", last_page=" + last_page +
                ", total=" + total +
                ", data=" + data +
                '}';
    }

    /**
     * Static, so rows can be built without an outer StudentSearchTeacher instance.
     */
    public static class DataBean {

        private String address;
        /**
         * sex, state and identification are int codes that no method here interprets; each is 0
         * until set.
         */
        private int sex;
        private String password;
        private int student_id;
        private String image;
        private String referral_code;
        private String phone;
        private String rongyun_token;
        private int state;
        /**
         * big_money and small_money are strings, so a caller doing arithmetic on them must parse
         * them first.
         */
        private String big_money;
        private int identification;
        private String invited_code;
        private String username;
        private String small_money;
        /**
         * id is kept apart from student_id and teacher_id; nothing in this class links the three.
         */
        private int id;
        private int teacher_id;

        public String getAddress() {
            return address;
        }

        public String getBig_money() {
            return big_money;
        }

        public int getId() {
            return id;
        }

        public int getIdentification() {
            return identification;
        }

        /**
         * Returns rongyun_token under a different name; there is no setImToken, so the value is
         * written through setRongyun_token.
         */
        public String getImToken() {
            return rongyun_token;
        }

        public String getImage() {
            return image;
        }

        public String getInvited_code() {
            return invited_code;
        }

        public String getPassword() {
            return password;
        }

        public String getPhone() {
            return phone;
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

        public int getState() {
            return state;
        }

        public int getStudent_id() {
            return student_id;
        }

        public int getTeacher_id() {
            return teacher_id;
        }

        public String getUsername() {
            return username;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBig_money(String big_money) {
            this.big_money = big_money;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdentification(int identification) {
            this.identification = identification;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setInvited_code(String invited_code) {
            this.invited_code = invited_code;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setReferral_code(String referral_code) {
            this.referral_code = referral_code;
        }

        public void setRongyun_token(String rongyun_token) {
            this.rongyun_token = rongyun_token;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSmall_money(String small_money) {
            this.small_money = small_money;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public void setTeacher_id(int teacher_id) {
            this.teacher_id = teacher_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Prints all sixteen fields; big_money and small_money are printed without quotes though
         * they are strings, so a null amount and the text null look the same there.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "address='" + address + '\'' +
                    ", sex=" + sex +
                    ", password='" + password + '\'' +
                    ", student_id=" + student_id +
                    ", image='" + image + '\'' +
                    ", referral_code='" + referral_code + '\'' +
                    ", phone='" + phone + '\'' +
                    ", rongyun_token='" + rongyun_token + '\'' +
                    ", state=" + state +
                    ", big_money=" + big_money +
                    ", identification=" + identification +
                    ", invited_code='" + invited_code + '\'' +
                    ", username='" + username + '\'' +
                    ", small_money=" + small_money +
                    ", id=" + id +
                    ", teacher_id=" + teacher_id +
                    '}';
        }
    }
}
