/*
 * Holds one price record: a numeric value with its text, a vkey and key_id, an is_on flag, an
 * orders field, the adding user and creation and update timestamps kept as strings. It has no
 * logic beyond paired getters and setters.
 */
package com.mivorix.ladderplayer.Entity;

/**
 * 课程 详细数据
 */

public class ClassPrice {

    private int add_user;
    private String create_time;
    private int id;
    /**
     * Stored as an int, not a boolean, and reads 0 when never set.
     */
    private int is_on;
    private int key_id;
    private int orders;
    private String update_time;
    /**
     * A double that defaults to 0.0 when never set and is returned exactly as stored, with no
     * rounding.
     */
    private double value;
    private String value_comment;//课程金币描述
    /**
     * vkey is a String while key_id is an int; the two are separate fields and neither is derived
     * from the other.
     */
    private String vkey;

    public int getAdd_user() {
        return add_user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getIs_on() {
        return is_on;
    }

    public int getKey_id() {
        return key_id;
    }

    public int getOrders() {
        return orders;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public double getValue() {
        return value;
    }

    public String getValue_comment() {
        return value_comment;
    }

    public String getVkey() {
        return vkey;
    }

    public void setAdd_user(int add_user) {
        this.add_user = add_user;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_on(int is_on) {
        this.is_on = is_on;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setValue_comment(String value_comment) {
        this.value_comment = value_comment;
    }

    public void setVkey(String vkey) {
        this.vkey = vkey;
    }
}
