/*
 * Describes one course record: a numeric id, order_no, courseid, start and end times, money and
 * minute as text, courseType, classify_name and teacherName. It implements MultiItemEntity, so a
 * multi-type list adapter can pick the row layout from itemType. It is also Serializable, which
 * works because every field is an int or a String. The class only stores and returns values, and
 * toString lists them all for logging.
 */
package com.mivorix.ladderplayer.Entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CommonCourseData implements MultiItemEntity, Serializable {

    private int id;
    private String order_no;
    private String courseid;
    private String coursestarttime;
    private String courseendtime;
    /**
     * money and minute are Strings, so any arithmetic on them needs parsing first, and an unset
     * value is null rather than 0.
     */
    private String money;
    private String minute;
    /**
     * An int here, whereas ClassSchedule and ClassRecords.DataBean keep courseType as a String.
     */
    private int courseType;
    private String classify_name;

    private String teacherName;
    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }



    /**
     * Starts at 0, so each instance reports view type 0 until setItemType picks another;
     * getItemType returns it unchanged.
     */
    private int itemType = 0;
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCoursestarttime() {
        return coursestarttime;
    }

    public void setCoursestarttime(String coursestarttime) {
        this.coursestarttime = coursestarttime;
    }

    public String getCourseendtime() {
        return courseendtime;
    }

    public void setCourseendtime(String courseendtime) {
        this.courseendtime = courseendtime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    /**
     * Includes itemType and teacherName along with the data fields; an unset String prints as
     * 'null' in quotes.
     */
    @Override
    public String toString() {
        return "CommonCourseData{" +
                "id=" + id +
                ", order_no='" + order_no + '\'' +
                ", courseid='" + courseid + '\'' +
                ", coursestarttime='" + coursestarttime + '\'' +
                ", courseendtime='" + courseendtime + '\'' +
                ", money='" + money + '\'' +
                ", minute='" + minute + '\'' +
                ", courseType=" + courseType +
                ", classify_name='" + classify_name + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
