/*
 * Holds one profile record as strings plus an int sex, with a token written through
 * setRongyun_token and read through getImToken. Every getter returns its field unchanged. The
 * class declares no constructor, so only the implicit no-argument one exists.
 */
package com.mivorix.ladderplayer.Entity;

public class StudentDetail {

    /**
     * courseNum and timeNum are Strings, so a caller counting with them must parse them first.
     */
    private String courseNum;
    private String timeNum;
    private String username;
    private int sex;
    private String birthday;
    private String password;
    private String phone;
    private String referral_code;
    private String image;
    /**
     * id is a String here, while several other records in this package keep their ids as ints.
     */
    private String id;
    private String rongyun_token;
    /**
     * The getter and setter names differ. The token is read as imToken but written as
     * rongyun_token, so code that pairs accessors by name, such as bean introspection, treats them
     * as two separate properties.
     */
    public String getImToken() {   return rongyun_token;   }

    public String getBirthday() {   return birthday;   }

    public String getCourseNum() {   return courseNum;  }

    public String getId() {   return id;  }

    public String getImage() {   return image; }

    public String getPassword() {   return password;   }

    public String getPhone() {   return phone;   }

    public String getReferral_code() {   return referral_code;  }

    public int getSex() { return sex;  }

    public String getTimeNum() {   return timeNum;   }

    public String getUsername() {   return username;   }

    public void setBirthday(String birthday) {  this.birthday = birthday;  }

    public void setCourseNum(String courseNum) {  this.courseNum = courseNum;   }

    public void setId(String id) {   this.id = id;   }

    public void setImage(String image) { this.image = image;   }

    public void setPassword(String password) {  this.password = password;  }

    public void setPhone(String phone) {    this.phone = phone;  }

    public void setReferral_code(String referral_code) {   this.referral_code = referral_code;  }

    public void setRongyun_token(String rongyun_token) {  this.rongyun_token = rongyun_token; }

    public void setSex(int sex) {   this.sex = sex;   }

    public void setTimeNum(String timeNum) {  this.timeNum = timeNum;  }

    public void setUsername(String username) {   this.username = username; }
}
