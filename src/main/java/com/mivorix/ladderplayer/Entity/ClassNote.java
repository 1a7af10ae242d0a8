/*
 * Describes one course entry with its coin amount, handling fee, start and end times, image, title
 * and an activity description and URL. It implements the adapter library's MultiItemEntity, so a
 * multi-type list can pick a row layout from getItemType. It is also Serializable, and since every
 * field is a String, double, boolean or int, Java serialization can write it without extra work.
 * Values move only through the plain getters and setters.
 */
package com.mivorix.ladderplayer.Entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ClassNote implements MultiItemEntity, Serializable {

    private String actDesc;
    private String actUrl;
    private String c_name;
    /**
     * coin and handling_fee are doubles that default to 0.0 when never set, so here an unset
     * amount cannot be told apart from a real zero.
     */
    private double coin;
    private String commenId;
    private String courseendtime;
    private String courseid;
    private String coursestarttime;
    private String duration;
    private double handling_fee;
    private String image;
    /**
     * Defaults to false and is read through isOpenActivity, the boolean getter form, not
     * getOpenActivity.
     */
    private boolean openActivity;
    private String title;
    private String updated_at;
    private String username;

    /**
     * Starts at 0, so each instance reports view type 0 to the multi-type adapter until
     * setItemType picks another value.
     */
    private int itemType = 0;

    public String getActDesc() {
        return actDesc;
    }

    public String getActUrl() {
        return actUrl;
    }

    public String getC_name() {
        return c_name;
    }

    public double getCoin() {
        return coin;
    }

    public String getCommenId() {
        return commenId;
    }

    public String getCourseendtime() {
        return courseendtime;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getCoursestarttime() {
        return coursestarttime;
    }

    public String getDuration() {
        return duration;
    }

    public double getHandling_fee() {
        return handling_fee;
    }

    public String getImage() {
        return image;
    }

    /**
     * Required by MultiItemEntity; it returns the stored itemType as is and never derives it from
     * the other fields.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUsername() {
        return username;
    }

    public boolean isOpenActivity() {
        return openActivity;
    }

    public void setActDesc(String actDesc) {
        this.actDesc = actDesc;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public void setCommenId(String commenId) {
        this.commenId = commenId;
    }

    public void setCourseendtime(String courseendtime) {
        this.courseendtime = courseendtime;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public void setCoursestarttime(String coursestarttime) {
        this.coursestarttime = coursestarttime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHandling_fee(double handling_fee) {
        this.handling_fee = handling_fee;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setOpenActivity(boolean openActivity) {
        this.openActivity = openActivity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
