/*
 * Carries one comment record: text content and an audio reference with its length, the course id,
 * type and times, the amounts coin and handling_fee, and the names, codes and images of both
 * student and teacher. It is a plain holder with paired accessors and a toString that covers every
 * field. Unlike several entities beside it, it implements neither MultiItemEntity nor
 * Serializable, so it cannot serve as a multi-type adapter row or be written through Java
 * serialization as it stands.
 */
package com.mivorix.ladderplayer.Entity;

/**
 * <p>教师点评内容 model</p>
 */

public class CommentDetails {

    private String audio;
    /**
     * A long that reads 0 when never set, so here a record without audio looks the same as one
     * whose audio has zero length.
     */
    private long audio_time;
    /**
     * student_time, teacher_time and commentTime are three separate Strings; none is computed from
     * another or from coursestarttime and courseendtime.
     */
    private String student_time;
    private String teacher_time;
    private String commentTime;
    private String content;

    /**
     * Both amounts are doubles that default to 0.0 and are returned exactly as stored; nothing in
     * this class combines or rounds them.
     */
    private double coin;
    private double handling_fee;

    /**
     * id, commentId and order_no are all Strings, so their format is whatever was stored;
     * ClassRecords.DataBean, by contrast, holds order_no as a long.
     */
    private String id;
    private String commentId;
    private String order_no;

    /**
     * courseType is an int here but a String in ClassSchedule and ClassRecords.DataBean, and
     * courseid is a long here but a String there, so values moved between these classes need
     * conversion.
     */
    private int courseType;
    private long courseid;

    private String stundentCode;
    private String teacherCode;
    private String stundentName;
    private String stundentImage;
    private String teacherName;
    private String teacherImage;
    private String coursestarttime;
    private String courseendtime;
    /**
     * Starts as an empty string, so getC_name returns "" rather than null until a setter changes
     * it; setC_name(null) still stores null.
     */
    private String c_name = "";
    /**
     * image and photo are separate fields, as are stundentImage and teacherImage; each getter
     * returns only its own field, and setting one leaves the others unchanged.
     */
    private String image;
    private String time;
    private String updated_at;
    private String title;
    private String photo;
    /**
     * teacher_name sits alongside teacherName as a separate field with its own accessors; setting
     * one leaves the other unchanged.
     */
    private String teacher_name;
    /**
     * Like c_name, this starts as an empty string instead of null, and it is a String here
     * although ClassSchedule holds course_minute as an int.
     */
    private String course_minute = "";

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getCourse_minute() {
        return course_minute;
    }

    public void setCourse_minute(String course_minute) {
        this.course_minute = course_minute;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public long getAudio_time() {
        return audio_time;
    }

    public void setAudio_time(long audio_time) {
        this.audio_time = audio_time;
    }

    public String getStudent_time() {
        return student_time;
    }

    public void setStudent_time(String student_time) {
        this.student_time = student_time;
    }

    public String getTeacher_time() {
        return teacher_time;
    }

    public void setTeacher_time(String teacher_time) {
        this.teacher_time = teacher_time;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getHandling_fee() {
        return handling_fee;
    }

    public void setHandling_fee(double handling_fee) {
        this.handling_fee = handling_fee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public long getCourseid() {
        return courseid;
    }

    public void setCourseid(long courseid) {
        this.courseid = courseid;
    }

    public String getStundentCode() {
        return stundentCode;
    }

    public void setStundentCode(String stundentCode) {
        this.stundentCode = stundentCode;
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

    public String getStundentImage() {
        return stundentImage;
    }

    public void setStundentImage(String stundentImage) {
        this.stundentImage = stundentImage;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints every field; c_name and course_minute appear as '' when left at their defaults, while
     * other unset Strings appear as 'null', which tells the two cases apart in logs.
     */
    @Override
    public String toString() {
        return "CommentDetails{" +
                "audio='" + audio + '\'' +
                ", audio_time=" + audio_time +
                ", student_time='" + student_time + '\'' +
                ", teacher_time='" + teacher_time + '\'' +
                ", commentTime='" + commentTime + '\'' +
                ", content='" + content + '\'' +
                ", coin=" + coin +
                ", handling_fee=" + handling_fee +
                ", id='" + id + '\'' +
                ", commentId='" + commentId + '\'' +
                ", order_no='" + order_no + '\'' +
                ", courseType=" + courseType +
                ", courseid=" + courseid +
                ", stundentCode='" + stundentCode + '\'' +
                ", teacherCode='" + teacherCode + '\'' +
                ", stundentName='" + stundentName + '\'' +
                ", stundentImage='" + stundentImage + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", teacherImage='" + teacherImage + '\'' +
                ", coursestarttime='" + coursestarttime + '\'' +
                ", courseendtime='" + courseendtime + '\'' +
                ", c_name='" + c_name + '\'' +
                ", image='" + image + '\'' +
                ", time='" + time + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", title='" + title + '\'' +
                ", photo='" + photo + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", course_minute='" + course_minute + '\'' +
                '}';
    }
}
