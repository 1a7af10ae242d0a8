/*
 * Holds seven query values as plain strings: keywords, small_money, big_money, state, c_id,
 * start_time and end_time. A caller either fills it through the setters after the no-argument
 * constructor or passes all seven values at once. Nothing here parses or checks them, so numbers
 * and times stay in whatever text form the caller supplies.
 */
package com.mivorix.ladderplayer.Entity;

public class SelectMCParams {

    /**
     * Every field is a String and stays null until it is set by a setter or by the seven-argument
     * constructor.
     */
    private String keywords;
    private String small_money;
    private String big_money;
    private String state;
    private String c_id;
    private String start_time;
    private String end_time;

    public SelectMCParams() { }

    public String getBig_money() {
        return big_money;
    }

    public String getC_id() {
        return c_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getSmall_money() {
        return small_money;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getState() {
        return state;
    }

    public void setBig_money(String big_money) {
        this.big_money = big_money;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setSmall_money(String small_money) {
        this.small_money = small_money;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and looks the
        // same as a field holding the text "null".
        return "SelectMCParams{" +
                "keywords='" + keywords + '\'' +
                ", small_money='" + small_money + '\'' +
                ", big_money='" + big_money + '\'' +
                ", state='" + state + '\'' +
                ", c_id='" + c_id + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                '}';
    }

    /**
     * The arguments run keywords, small_money, big_money, state, c_id, start_time, end_time, which
     * is the field order, not the order of the getters. All seven are Strings, so swapping two
     * neighbours still compiles and silently stores them in the wrong fields.
     */
    public SelectMCParams(String keywords, String small_money, String big_money, String state, String c_id, String start_time, String end_time) {
        this.keywords = keywords;
        this.small_money = small_money;
        this.big_money = big_money;
        this.state = state;
        this.c_id = c_id;
        this.start_time = start_time;
        this.end_time = end_time;
    }
}
