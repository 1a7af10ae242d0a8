/*
 * Holds one record that links friend, teacher and student ids with money values, a state code and
 * a full profile, as a Serializable bean. As in StudentAllTeacher, the two money getters replace a
 * null or literal "null" value with an empty string and store it back. toString reads the fields
 * directly, so it shows the money values as they stand at that moment, before or after that
 * replacement.
 */
package com.mivorix.ladderplayer.Entity;

import java.io.Serializable;

/**
 * Every field is a String or an int, so instances can be written by Java serialization without
 * further work.
 */
public class StudentMessage implements Serializable {

    /**
     * All three ids are held as Strings, unlike the int ids in StudentAllTeacher and
     * StudentCourse.
     */
    private String friend_id;
    private String teacher_id;
    private String student_id;
    private String big_money;
    private String small_money;
    /**
     * state and sex are ints that read 0 when never set.
     */
    private int state;
    private String created_at;
    private String username;
    private String password;
    private String image;
    private String phone;
    private String referral_code;
    private String invited_code;
    private String type;
    private String identification;
    private int sex;
    private String birthday;
    private String address;
    private String province;
    private String city;
    private String area;
    private String rongyun_token;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getBig_money() {
        // For example, a stored null returns "" and leaves the field as "", so a toString call
        // made afterward shows big_money= instead of big_money=null.
        if(big_money == null || big_money.equals("null")){
            big_money = "";
        }
        return big_money;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public String getIdentification() {
        return identification;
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

    public String getProvince() {
        return province;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public String getRongyun_token() {
        return rongyun_token;
    }

    public int getSex() {
        return sex;
    }

    public String getSmall_money() {
        // Same replacement as getBig_money: null or "null" becomes "" both in the return value and
        // in the field, and any other text is returned unchanged.
        if(small_money == null || small_money.equals("null")){
            small_money = "";
        }
        return small_money;
    }

    public int getState() {
        return state;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getType() {
        return type;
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

    /**
     * Stores the raw value, including null or "null"; the replacement happens only inside
     * getBig_money.
     */
    public void setBig_money(String big_money) {
        this.big_money = big_money;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public void setIdentification(String identification) {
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

    public void setProvince(String province) {
        this.province = province;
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

    /**
     * Stores the raw value; getSmall_money does the replacement on read.
     */
    public void setSmall_money(String small_money) {
        this.small_money = small_money;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // friend_id is printed under the label id. The three id fields, the two money fields and
        // identification are printed without quotes, unlike the other strings.
        return "StudentMessage{" +
                "id=" + friend_id +
                ", teacher_id=" + teacher_id +
                ", student_id=" + student_id +
                ", big_money=" + big_money +
                ", small_money=" + small_money +
                ", state=" + state +
                ", created_at='" + created_at + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", image='" + image + '\'' +
                ", phone='" + phone + '\'' +
                ", referral_code='" + referral_code + '\'' +
                ", invited_code='" + invited_code + '\'' +
                ", type='" + type + '\'' +
                ", identification=" + identification +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", rongyun_token='" + rongyun_token + '\'' +
                '}';
    }
}
