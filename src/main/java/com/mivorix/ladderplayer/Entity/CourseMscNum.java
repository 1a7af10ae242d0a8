/*
 * Holds one keyed value record. It has a String id, an int key_id, a value with its value_comment,
 * a vkey string, and ints for orders, is_on and add_user. Create and update times are kept as
 * strings. It is a plain mutable bean with no logic; toString prints every field for logging.
 */
package com.mivorix.ladderplayer.Entity;

public class CourseMscNum {
    private String id;
    /**
     * key_id is an int while id is a String, so comparing the two needs a conversion, for example
     * String.valueOf(7) against "7".
     */
    private int key_id;
    private String value;
    private String value_comment;
    private String create_time;
    /**
     * orders, is_on and add_user are ints defaulting to 0, so an unset is_on reads the same as an
     * explicit 0. The class gives no meaning to these values and does not sort by orders.
     */
    private int orders;
    private int is_on;
    private int add_user;
    private String update_time;
    /**
     * vkey sits beside key_id as a separate field; setting one never updates the other.
     */
    private String vkey;

    public int getAdd_user() {
        return add_user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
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

    public String getValue() {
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

    public void setId(String id) {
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

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue_comment(String value_comment) {
        this.value_comment = value_comment;
    }

    public void setVkey(String vkey) {
        this.vkey = vkey;
    }

    /**
     * Ints print unquoted and strings in single quotes, with null strings shown as 'null'.
     */
    @Override
    public String toString() {
        return "CourseMscNum{" +
                "id='" + id + '\'' +
                ", key_id=" + key_id +
                ", value='" + value + '\'' +
                ", value_comment='" + value_comment + '\'' +
                ", create_time='" + create_time + '\'' +
                ", orders=" + orders +
                ", is_on=" + is_on +
                ", add_user=" + add_user +
                ", update_time='" + update_time + '\'' +
                ", vkey='" + vkey + '\'' +
                '}';
    }
}
