/*
 * Carries a teacher profile being edited: money, category, school, text and image fields as
 * Strings, two int state codes, a user id, and lists for certificates, qualifications, citations
 * and taught courses. Course entries reuse CompleteTeacherInformation.ProfessorBean. It implements
 * Serializable so a whole instance can be written by Java serialization. There is no logic beyond
 * getters, setters and toString.
 */
package com.mivorix.ladderplayer.Entity;

import java.io.Serializable;
import java.util.List;

public class EditTeacherInformation implements Serializable {

    /**
     * Most String fields start as the empty string rather than null. A getter on an unset field
     * therefore returns text that can be concatenated or compared without a null check. relation
     * and username below have no initializer.
     */
    private String big_money = "";
    private String category_id = "";
    private String small_money = "";
    private String category_name = "";
    private String sub_category = "";
    private String first_category = "";
    private String first_category_name = "";
    private String age = "";
    private String content = "";
    private String shool_name = "";
    private String from = "";
    private String condition = "";
    /**
     * state starts at 0 explicitly, the same value bakState gets by default. The two are separate
     * ints, and no code here copies one into the other.
     */
    private int state = 0;
    private String remarks = "";
    private String image = "";
    private String infoImage = "";
    private String truename = "";
    /**
     * relation and username have no initializer, unlike the Strings above, so they read as null
     * until set.
     */
    private String relation;
    /**
     * userid is an int defaulting to 0, so here an unset id cannot be told apart from a real id of
     * 0.
     */
    private int userid;
    private String username;
    /**
     * The list fields below have no initializer and stay null until a setter runs, so callers must
     * null-check before iterating.
     */
    private List<String> certificate; //证书
    private List<String> qualification; //资格证书
    private List<String> citation;
    /**
     * Because the class is Serializable, writing an instance with ObjectOutputStream also writes
     * this list and its elements. They must then be serializable at runtime, or the write throws
     * NotSerializableException.
     */
    private List<CompleteTeacherInformation.ProfessorBean> professor; //教授课程
    private int bakState;

    public String getAge() {
        return age;
    }

    public int getBakState() {
        return bakState;
    }

    public String getBig_money() {
        return big_money;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object.
     */
    public List<String> getCertificate() {
        return certificate;
    }

    public List<String> getCitation() {
        return citation;
    }

    public String getCondition() {
        return condition;
    }

    public String getContent() {
        return content;
    }

    public String getFirst_category() {
        return first_category;
    }

    public String getFirst_category_name() {
        return first_category_name;
    }

    public String getFrom() {
        return from;
    }

    public String getImage() {
        return image;
    }

    public String getInfoImage() {
        return infoImage;
    }

    public List<CompleteTeacherInformation.ProfessorBean> getProfessor() {
        return professor;
    }

    public List<String> getQualification() {
        return qualification;
    }

    public String getRelation() {
        return relation;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getShool_name() {
        return shool_name;
    }

    public String getSmall_money() {
        return small_money;
    }

    public int getState() {
        return state;
    }

    public String getSub_category() {
        return sub_category;
    }

    public String getTruename() {
        return truename;
    }

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBakState(int bakState) {
        this.bakState = bakState;
    }

    public void setBig_money(String big_money) {
        this.big_money = big_money;
    }

    /**
     * category_id, first_category and sub_category are independent Strings, and nothing here keeps
     * them consistent with the matching name fields.
     */
    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCertificate(List<String> certificate) {
        this.certificate = certificate;
    }

    public void setCitation(List<String> citation) {
        this.citation = citation;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFirst_category(String first_category) {
        this.first_category = first_category;
    }

    public void setFirst_category_name(String first_category_name) {
        this.first_category_name = first_category_name;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInfoImage(String infoImage) {
        this.infoImage = infoImage;
    }

    /**
     * Keeps the caller's list reference as is, so later edits to that list also change this
     * object's professor entries.
     */
    public void setProfessor(List<CompleteTeacherInformation.ProfessorBean> professor) {
        this.professor = professor;
    }

    public void setQualification(List<String> qualification) {
        this.qualification = qualification;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setShool_name(String shool_name) {
        this.shool_name = shool_name;
    }

    public void setSmall_money(String small_money) {
        this.small_money = small_money;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Only String fields are quoted. The lists print through their own toString, so a null
        // list appears as the text null.
        return "CompleteTeacherInformation{" +
                "big_money='" + big_money + '\'' +
                ", category_id='" + category_id + '\'' +
                ", small_money='" + small_money + '\'' +
                ", category_name='" + category_name + '\'' +
                ", sub_category='" + sub_category + '\'' +
                ", first_category='" + first_category + '\'' +
                ", first_category_name='" + first_category_name + '\'' +
                ", age='" + age + '\'' +
                ", content='" + content + '\'' +
                ", shool_name='" + shool_name + '\'' +
                ", from='" + from + '\'' +
                ", condition='" + condition + '\'' +
                ", state=" + state +
                ", remarks='" + remarks + '\'' +
                ", image='" + image + '\'' +
                ", infoImage='" + infoImage + '\'' +
                ", truename='" + truename + '\'' +
                ", relation=" + relation +
                ", certificate=" + certificate +
                ", qualification=" + qualification +
                ", citation=" + citation +
                ", userid=" + userid +
                ", username='" + username + '\'' +
                ", professor=" + professor +
                '}';
    }
}
