/*
 * Represents one schedule entry shown in a list: course id and type, start and end times, room_id,
 * state, the student and teacher names, codes and images, plus text fields such as info and
 * noDataDesc. It implements MultiItemEntity, so the multi-type adapter picks a row layout from
 * itemType, which lets this one class stand for different kinds of rows. Data moves only through
 * getters and setters, and toString writes out every field for logging.
 */
package com.mivorix.ladderplayer.Entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * <p>课表</p>
 */

public class ClassSchedule implements MultiItemEntity {

    private String classify_name;
    private String title;
    private String state;

    /**
     * The image field is declared just below these accessors; field order does not matter in Java,
     * so this works the same as if it were declared first.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String image;
    private String courseType;

    /**
     * room_id, like the ids and times around it, is a String, so its format is whatever the caller
     * stored; nothing here parses or checks it.
     */
    private String room_id;
    private String courseendtime;

    private String courseid;
    private String coursestarttime;


    private String info;

    /**
     * Accessor names follow each field's spelling exactly: getStudentCode for this field, but
     * getStundentName and getStundentImage for the two below.
     */
    private String studentCode;
    private String teacherCode;
    private String stundentName;
    private String teacherId;
    private String teacherName;
    private String stundentImage;
    private String teacherImage;
    private String system_before_time;
    private String time;
    /**
     * Stays null unless setNoDataDesc is called; nothing here fills it from the other fields or
     * links it to itemType.
     */
    private String noDataDesc;
    private String orderId;
    /**
     * course_minute is an int that reads 0 when never set, yet toString prints it inside quotes
     * like the String fields.
     */
    private int course_minute;

    public String getNoDataDesc() {
        return noDataDesc;
    }

    public void setNoDataDesc(String noDataDesc) {
        this.noDataDesc = noDataDesc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Starts at 0, so each entry reports view type 0 to the adapter until setItemType chooses
     * another layout.
     */
    private int itemType = 0;

    /**
     * courseFrom is an int that defaults to 0 and, like itemType, is never derived from other
     * fields.
     */
    private int courseFrom;
    public int getCourseFrom() {
        return courseFrom;
    }

    public void setCourseFrom(int courseFrom) {
        this.courseFrom = courseFrom;
    }

    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getCourse_minute() {
        return course_minute;
    }

    public void setCourse_minute(int course_minute) {
        this.course_minute = course_minute;
    }

    /**
     * Required by MultiItemEntity; returns whatever setItemType last stored, or 0 if it was never
     * called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getCourseendtime() {
        return courseendtime;
    }

    public void setCourseendtime(String courseendtime) {
        this.courseendtime = courseendtime;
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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public String getTeacherCode() {
        return teacherCode;
    }

    public void setTeacherCode(String teacherCode) {
        this.teacherCode = teacherCode;
    }

    public String getStundentName() {
        return stundentName;
    }

    public void setStundentName(String stundentName) {
        this.stundentName = stundentName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getStundentImage() {
        return stundentImage;
    }

    public void setStundentImage(String stundentImage) {
        this.stundentImage = stundentImage;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }

    public String getSystem_before_time() {
        return system_before_time;
    }

    public void setSystem_before_time(String system_before_time) {
        this.system_before_time = system_before_time;
    }

    /**
     * Lists every field, itemType, orderId and courseFrom included, and prints an unset String as
     * null inside quotes, as in title='null', so it never throws on unset fields.
     */
    @Override
    public String toString() {
        return "ClassSchedule{" +
                "classify_name='" + classify_name + '\'' +
                ", title='" + title + '\'' +
                ", state='" + state + '\'' +
                ", image='" + image + '\'' +
                ", courseType='" + courseType + '\'' +
                ", courseid='" + courseid + '\'' +
                ", room_id='" + room_id + '\'' +
                ", courseendtime='" + courseendtime + '\'' +
                ", coursestarttime='" + coursestarttime + '\'' +
                ", info='" + info + '\'' +
                ", studentCode='" + studentCode + '\'' +
                ", teacherCode='" + teacherCode + '\'' +
                ", stundentName='" + stundentName + '\'' +
                ", teacherId='" + teacherId + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", stundentImage='" + stundentImage + '\'' +
                ", teacherImage='" + teacherImage + '\'' +
                ", system_before_time='" + system_before_time + '\'' +
                ", time='" + time + '\'' +
                ", noDataDesc='" + noDataDesc + '\'' +
                ", course_minute='" + course_minute + '\'' +
                ", itemType=" + itemType +
                ", orderId='" + orderId + '\'' +
                ", courseFrom=" + courseFrom +
                '}';
    }
}
