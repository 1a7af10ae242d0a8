/*
 * A mutable record of one wallet trade entry with fifteen fields. Most values are Strings kept as
 * given. liqType and userid are ints, so if never set they read as 0, while every String field
 * reads as null. There is no validation and no derived value, and each field is reached only
 * through its own getter and setter pair.
 */
package com.mivorix.ladderplayer.Entity;

public class WalletTradeNote {

    /**
     * Kept as text, so any date parsing or ordering of entries is up to the caller.
     */
    private String updated_at;
    private String cash_coin;
    private String cash_coin_after;
    private String reward_coin_after;
    private String info;
    private String reward_coin;
    private String remarks;
    private String id;
    private String order_no;
    /**
     * liqType is an int here but a String in WithDrawNote.DetailBean.DataBean, so moving a value
     * between the two needs a conversion.
     */
    private int liqType;
    private String state;
    /**
     * A primitive int, so an entry whose user was never set cannot be told apart from user 0.
     */
    private int userid;
    private String coin;
    private String class_id;
    /**
     * Like the other amount fields, this is a String, so it must be parsed before it is compared
     * or added.
     */
    private String userFcoin;

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCash_coin() {
        return cash_coin;
    }

    public void setCash_coin(String cash_coin) {
        this.cash_coin = cash_coin;
    }

    public String getCash_coin_after() {
        return cash_coin_after;
    }

    public void setCash_coin_after(String cash_coin_after) {
        this.cash_coin_after = cash_coin_after;
    }

    public String getReward_coin_after() {
        return reward_coin_after;
    }

    public void setReward_coin_after(String reward_coin_after) {
        this.reward_coin_after = reward_coin_after;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getReward_coin() {
        return reward_coin;
    }

    public void setReward_coin(String reward_coin) {
        this.reward_coin = reward_coin;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getLiqType() {
        return liqType;
    }

    public void setLiqType(int liqType) {
        this.liqType = liqType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getUserFcoin() {
        return userFcoin;
    }

    public void setUserFcoin(String userFcoin) {
        this.userFcoin = userFcoin;
    }

}
