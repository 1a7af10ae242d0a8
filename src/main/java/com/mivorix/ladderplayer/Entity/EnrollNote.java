/*
 * Carries an image string, a referral code and a username through plain getters and setters. All
 * three start as null, since nothing here initializes them.
 */
package com.mivorix.ladderplayer.Entity;

public class EnrollNote {

    private String img;
    private String referral_code;
    private String username;

    public String getImg() {
        return img;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public String getUsername() {
        return username;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
