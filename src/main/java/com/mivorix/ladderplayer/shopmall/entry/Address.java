/*
 * Holds one address entry: id, owner id, contact name, phone, address text, state and timestamps,
 * plus a chooice flag that AddressAdapter reads for selection. It implements Serializable, so an
 * instance can be put into an Intent or Bundle as an extra.
 */
package com.mivorix.ladderplayer.shopmall.entry;

import java.io.Serializable;

public class Address implements Serializable{

    private int id;
    private int userid;
    private String name;
    /**
     * AddressAdapter masks this value by character index, so it needs at least seven characters
     * when shown there.
     */
    private String phone;
    private String address;
    private int state;
    private String created_at;
    private String updated_at;
    /**
     * AddressAdapter shows the recommend tag only when this equals 1; the default 0 hides it.
     */
    private int is_recommend;

    /**
     * Defaults to false; AddressAdapter reads it to set the check icon's selected state.
     */
    private boolean chooice;

    public String getAddress() {
        return address;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getState() {
        return state;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUserid() {
        return userid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public boolean isChooice() {
        return chooice;
    }

    public void setChooice(boolean chooice) {
        this.chooice = chooice;
    }
}
