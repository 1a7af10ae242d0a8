/*
 * Holds one detail record made of strings and int codes, plus a list of nested Member entries and
 * a list of image strings. It is Serializable, so a whole record, with its Member list, can be
 * passed wherever Java serialization is required. Every getter returns its field as stored, and
 * the int fields read 0 when they were never set. Member mirrors the same pattern for each entry
 * of the member list.
 */
package com.mivorix.ladderplayer.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field. The String and int values can always be
 * written, but the lists assigned to member and images must be a serializable List implementation,
 * such as ArrayList, for writeObject to succeed.
 */
public class SelectMCourseDetails implements Serializable {

    private String id;
    private String title;
    private String class_desc;
    private String image;
    private String video;
    private String coursestarttime;
    private String courseendtime;
    /**
     * max_num and min_num are ints, so a value that was never set reads 0 and cannot be told apart
     * from an explicit zero.
     */
    private int max_num;
    private int min_num;
    /**
     * state, is_cancel and audit_state are separate int codes that this class stores without
     * interpreting; changing one never touches the others.
     */
    private int state;
    private String created_at;
    private String coin;
    private String remark;
    private String updated_at;
    private String report_num;
    private int is_cancel;
    private int audit_state;
    private String end_at;
    private String photo;
    private String c_name;
    /**
     * c_id is an int here, while SelectMCParams keeps c_id as a String, so copying a value between
     * the two needs a conversion.
     */
    private int c_id;
    private String username;
    private int userid;
    private String referral_code;
    private String condition;
    /**
     * Null until setMember runs. getMember hands back this same list reference, so edits made
     * through it change the record itself.
     */
    private List<Member> member;
    private List<String> images;

    public int getAudit_state() {
        return audit_state;
    }

    public int getC_id() {
        return c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public String getClass_desc() {
        return class_desc;
    }

    public String getCoin() {
        return coin;
    }

    public String getCondition() {
        return condition;
    }

    public String getCourseendtime() {
        return courseendtime;
    }

    public String getCoursestarttime() {
        return coursestarttime;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIs_cancel() {
        return is_cancel;
    }

    public int getMax_num() {
        return max_num;
    }

    public List<Member> getMember() {
        return member;
    }

    public int getMin_num() {
        return min_num;
    }

    public String getPhoto() {
        return photo;
    }

    public String getReferral_code() {
        return referral_code;
    }

    /**
     * The declared return type is Object even though the field and setRemark use String. The
     * runtime value is therefore always a String or null, but callers must cast before using
     * String methods.
     */
    public Object getRemark() {
        return remark;
    }

    /**
     * Like getRemark, this returns Object for a String field. A caller wanting report_num as a
     * number must cast it to String and then parse it.
     */
    public Object getReport_num() {
        return report_num;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getVideo() {
        return video;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setClass_desc(String class_desc) {
        this.class_desc = class_desc;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setCourseendtime(String courseendtime) {
        this.courseendtime = courseendtime;
    }

    public void setCoursestarttime(String coursestarttime) {
        this.coursestarttime = coursestarttime;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIs_cancel(int is_cancel) {
        this.is_cancel = is_cancel;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public void setMember(List<Member> member) {
        this.member = member;
    }

    public void setMin_num(int min_num) {
        this.min_num = min_num;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReport_num(String report_num) {
        this.report_num = report_num;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Serializable because serializing the outer record also writes each Member in its list. As a
     * static nested class, it holds no reference to an enclosing SelectMCourseDetails.
     */
    public static class Member implements Serializable{

        private String courseid;
        /**
         * state is an int code, while courseid is kept as a String.
         */
        private int state;
        private String username;
        private String created_at;
        private String img;

        public String getCourseid() {
            return courseid;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getImg() {
            return img;
        }

        public int getState() {
            return state;
        }

        public String getUsername() {
            return username;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUsername(String username) {
            this.username = username;
        }

    }
}
