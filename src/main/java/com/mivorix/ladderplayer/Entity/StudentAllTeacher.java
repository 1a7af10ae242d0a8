/*
 * Holds one record of category, money, profile and list values. The two money getters differ from
 * all the others: they turn a null field, or the literal text "null", into an empty string and
 * store that back. Reading them therefore changes the object, while every other getter returns its
 * field unchanged.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class StudentAllTeacher {

    private String category_image;
    private int friend_id;
    private String image;
    private String small_money;
    private String big_money;
    private String referral_code;
    private String category_name;
    private String birthday;
    /**
     * sex is an int and reads 0 when never set.
     */
    private int sex;
    private String username;
    /**
     * Both lists are null until their setters run, and their getters return the stored references.
     */
    private List<String> citation;
    private List<String> qualification;

    public String getBig_money() {
        // The equals check catches the four-character text "null" as well as a real null. For
        // example, a big_money of "null" returns "" and leaves the field as "", so later calls
        // skip the replacement.
        if(big_money == null || big_money.equals("null")){
            big_money = "";
        }
        return big_money;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCategory_image() {
        return category_image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public List<String> getCitation() {
        return citation;
    }

    public int getFriend_id() {
        return friend_id;
    }

    public String getImage() {
        return image;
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

    public String getSmall_money() {
        // Same clean-up as getBig_money: a value such as "0" passes through unchanged, and a later
        // setSmall_money(null) is cleaned again on the next read.
        if(small_money == null || small_money.equals("null")){
            small_money = "";
        }
        return small_money;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Stores the value as given, including null or "null"; the replacement with "" happens only
     * when the getter reads it.
     */
    public void setBig_money(String big_money) {
        this.big_money = big_money;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCitation(List<String> citation) {
        this.citation = citation;
    }

    public void setFriend_id(int friend_id) {
        this.friend_id = friend_id;
    }

    public void setImage(String image) {
        this.image = image;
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

    public void setSmall_money(String small_money) {
        this.small_money = small_money;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
