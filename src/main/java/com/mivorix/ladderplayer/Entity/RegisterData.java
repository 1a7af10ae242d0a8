/*
 * Profile record for a registered user, covering identity, contact, location, referral and token
 * strings, an int sex code, an update time and a nested InfoBean. Each field is a plain value
 * behind its own getter and setter, and the class implements Serializable so a whole profile can
 * be serialized.
 */
package com.mivorix.ladderplayer.Entity;

import java.io.Serializable;

public class RegisterData implements Serializable {

    private String id;
    private String phone;
    private String username;
    private String image;
    /**
     * sex is an int that defaults to 0; its codes are not defined in this class.
     */
    private int sex;
    private String birthday;
    /**
     * Location is split into province, city, area and a free-text address, each an independent
     * string with no check that they agree.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    private String referral_code;
    private String imToken;
    private String openid;
    private String updateTime;
    /**
     * info is serialized with the rest, so writing a RegisterData whose info is not null succeeds
     * only if InfoBean is Serializable; otherwise Java throws NotSerializableException.
     */
    private InfoBean info;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }

    public String getImage() {
        return image;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public String getImToken() {
        return imToken;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }
}
