/*
 * Five string fields (name, phone, time, type and integer), each with its own getter and setter.
 */
package com.mivorix.ladderplayer.Entity;

public class RecommendData {

    private String name;
    private String phone;
    private String time;
    private String type;
    /**
     * integer holds a String and is returned as stored, so parse it before any numeric use.
     */
    private String integer;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getInteger() {
        return integer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInteger(String integer) {
        this.integer = integer;
    }
}
