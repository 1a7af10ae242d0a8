/*
 * Holds one record of text fields, an int state and three string lists, and implements
 * Serializable so the whole object can be written with Java serialization. Most getters return the
 * stored value unchanged. getBig_money and getSmall_money instead turn a missing value into an
 * empty string and write that replacement back into the field. first_category_name is the one
 * field that starts as an empty string rather than null.
 */
package com.mivorix.ladderplayer.Entity;

import java.io.Serializable;
import java.util.List;

public class InfoBean implements Serializable {



    private String category_name;
    private String shool_name;
    private String image;
    /**
     * Primitive int, so it reads 0 when unset, while the String fields read null.
     */
    private int state;
    private String from;
    private String big_money;
    private String remarks;
    private String username;
    private String small_money;
    private String condition;
    private String category_id;
    private String infoImage;
    private String userid;
    private String sub_category;
    private String first_category;
    private String age;
    private String content;
    private String category_image;
    private String truename;

    /**
     * Declared as List; serializing this object succeeds only if the list objects actually stored
     * here are serializable themselves, as ArrayList is.
     */
    private List<String> certificate;
    private List<String> citation;
    private List<String> qualification;
    /**
     * Starts as "", so getFirst_category_name returns an empty string rather than null until a
     * setter stores something else; setting null is still allowed.
     */
    private String first_category_name = "";

    public String getAge() {
        return age;
    }

    /**
     * Treats both a real null and the literal text "null" as missing: either one is replaced by ""
     * and written back to big_money, so this getter changes the object. Example: after
     * setBig_money("null"), the first call stores and returns "", and toString afterwards prints
     * big_money=''. Any other text, such as "0" or " null", is returned as is.
     */
    public String getBig_money() {
        if (big_money == null || big_money.equals("null")){
            big_money = "";
        }
        return big_money;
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

    public List<String> getCertificate() {
        return certificate;
    }

    public List<String> getCitation() {
        return citation;
    }

    public String getCondition() {
        return condition;
    }

    public String getContent() {
        return content;
    }

    public String getFirst_category() {
        return first_category;
    }

    public String getFirst_category_name() {
        return first_category_name;
    }

    public String getFrom() {
        return from;
    }

    public String getImage() {
        return image;
    }

    public String getInfoImage() {
        return infoImage;
    }

    public List<String> getQualification() {
        return qualification;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getShool_name() {
        return shool_name;
    }

    /**
     * Same rule as getBig_money: null or "null" becomes "" and is stored, and any other text
     * passes through unchanged.
     */
    public String getSmall_money() {
        if (small_money == null || small_money.equals("null")){
            small_money = "";
        }
        return small_money;
    }

    public int getState() {
        return state;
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

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Stores the value as given; the null check runs only in the getter, so toString before any
     * getter call still shows the raw value.
     */
    public void setBig_money(String big_money) {
        this.big_money = big_money;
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

    public void setCertificate(List<String> certificate) {
        this.certificate = certificate;
    }

    public void setCitation(List<String> citation) {
        this.citation = citation;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFirst_category(String first_category) {
        this.first_category = first_category;
    }

    public void setFirst_category_name(String first_category_name) {
        this.first_category_name = first_category_name;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInfoImage(String infoImage) {
        this.infoImage = infoImage;
    }

    public void setQualification(List<String> qualification) {
        this.qualification = qualification;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setShool_name(String shool_name) {
        this.shool_name = shool_name;
    }

    public void setSmall_money(String small_money) {
        this.small_money = small_money;
    }

    public void setState(int state) {
        this.state = state;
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

    /**
     * Reads the fields directly, so big_money and small_money appear as stored, for example 'null'
     * for a missing value when neither getter has run yet.
     */
    @Override
    public String toString() {
        return "InfoBean{" +
                "category_name='" + category_name + '\'' +
                ", shool_name='" + shool_name + '\'' +
                ", image='" + image + '\'' +
                ", state=" + state +
                ", from='" + from + '\'' +
                ", big_money='" + big_money + '\'' +
                ", remarks='" + remarks + '\'' +
                ", username='" + username + '\'' +
                ", small_money='" + small_money + '\'' +
                ", condition='" + condition + '\'' +
                ", category_id='" + category_id + '\'' +
                ", certificate=" + certificate +
                ", citation=" + citation +
                ", qualification=" + qualification +
                ", infoImage='" + infoImage + '\'' +
                ", userid='" + userid + '\'' +
                ", sub_category='" + sub_category + '\'' +
                ", first_category='" + first_category + '\'' +
                ", first_category_name='" + first_category_name + '\'' +
                ", age='" + age + '\'' +
                ", content='" + content + '\'' +
                ", category_image='" + category_image + '\'' +
                ", truename='" + truename + '\'' +
                '}';
    }
}
