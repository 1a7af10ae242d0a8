/*
 * Holds four string fields from a login result with plain getters and setters and no checks; every
 * field stays null until its setter runs.
 */
package com.mivorix.ladderplayer.Entity;

public class LoginResponse {

    private String username;
    private String id;
    private String referral_code;
    private String phone;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public String getUsername() {
        return username;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Prints all four fields, each in single quotes; a field never set prints as 'null'.
     */
    @Override
    public String toString() {
        return "LoginResponse{" +
                "username='" + username + '\'' +
                ", id='" + id + '\'' +
                ", referral_code='" + referral_code + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
