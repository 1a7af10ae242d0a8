/*
 * Holds one attachment record of a course as a plain mutable bean. It has identifiers and a
 * creation time as strings, an int file_type, an uploader name and image, a referral_code and a
 * list of image strings. It implements no interface, so unlike the Serializable entities it cannot
 * go through Java serialization as it stands. Getters and setters do no checking.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class CourseAnnex {
    private String id;
    private String course_id;
    private String user_id;
    private String created_at;
    /**
     * file_type defaults to 0 when never set; the class attaches no meaning to its values and
     * accepts any int.
     */
    private int file_type;
    private String username;
    private String image;
    private String referral_code;
    /**
     * img starts as null and is stored and returned by reference without copying, so edits through
     * either side are shared.
     */
    private List<String> img;

    public String getCourse_id() {
        return course_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getFile_type() {
        return file_type;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImg() {
        return img;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Prints file_type unquoted and the rest in single quotes; a null string shows as 'null', the
     * same as the literal text.
     */
    @Override
    public String toString() {
        return "CourseAnnex{" +
                "id='" + id + '\'' +
                ", course_id='" + course_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", created_at='" + created_at + '\'' +
                ", file_type=" + file_type +
                ", username='" + username + '\'' +
                ", image='" + image + '\'' +
                ", roomCode='" + referral_code + '\'' +
                ", img=" + img +
                '}';
    }
}
