/*
 * Carries a teacher's full profile as a Serializable value: descriptive, pricing and category
 * strings, image references, four string lists, a nested BakBean with a second, independent set of
 * profile fields, and a list of ProfessorBean entries. Java serialization writes the whole object
 * graph, so every non-null field object must itself be serializable; both nested classes implement
 * Serializable for that reason. Access is through plain get/set pairs with no validation, and
 * toString dumps every outer field for logging.
 */
package com.mivorix.ladderplayer.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a member changes it, and instances serialized before the change then fail
 * to deserialize.
 */
public class CompleteTeacherInformation implements Serializable {
    /**
     * The string fields from big_money through truename start as empty strings, so their getters
     * return "" rather than null unless null is set explicitly; relationID and username have no
     * initializer and start as null.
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
     * state defaults to 0; the class gives no meaning to its values and accepts any int.
     */
    private int state = 0;
    private String remarks = "";
    private String image = "";
    private String infoImage = "";
    private String truename="";
    private String relationID;
    /**
     * These four lists start as null, not empty, so callers check before iterating. They are held
     * by reference, and serialization only succeeds if the list implementation stored here is
     * serializable, as ArrayList is.
     */
    private List<String> certificate;
    private List<String> qualification;
    private List<String> citation;
    /**
     * relation here is a list of strings, while BakBean.relation is a single String, so a value
     * cannot move between the two without conversion.
     */
    private List<String> relation;
    /**
     * bakState defaults to 0 and bak to null; nothing here ties bakState to whether bak is
     * present, so any combination of the two is accepted.
     */
    private int bakState;
    private BakBean bak;
    /**
     * userid is an int here but a String in ProfessorBean. Matching a professor entry to this
     * teacher therefore needs a conversion, for example comparing String.valueOf(42) with "42".
     */
    private int userid;
    private String username;
    /**
     * professor stays null until set; it holds the same ProfessorBean type that BakBean uses, so
     * entries can be moved between the two levels directly.
     */
    private List<ProfessorBean> professor;


    public String getAge() {
        return age;
    }

    /**
     * Returns the nested BakBean, which may be null; its fields are separate from this object's,
     * and nothing here keeps the two in step.
     */
    public BakBean getBak() {
        return bak;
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
     * Returns the stored list itself, so edits through the result change this object; the other
     * list getters behave the same way.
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

    public List<ProfessorBean> getProfessor() {
        return professor;
    }

    public List<String> getQualification() {
        return qualification;
    }

    public List<String> getRelation() {
        return relation;
    }

    public String getRelationID() {
        return relationID;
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

    /**
     * Setters store what they receive without trimming or checking. For example, setAge(null)
     * replaces the "" default, and getAge then returns null.
     */
    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Stores the reference as given. Later changes made to that BakBean through other references
     * are visible here and are written out when this object is serialized.
     */
    public void setBak(BakBean bak) {
        this.bak = bak;
    }

    public void setBakState(int bakState) {
        this.bakState = bakState;
    }

    public void setBig_money(String big_money) {
        this.big_money = big_money;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * Keeps the caller's list rather than a copy, so the caller and this object share one list
     * from then on.
     */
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

    public void setProfessor(List<ProfessorBean> professor) {
        this.professor = professor;
    }

    public void setQualification(List<String> qualification) {
        this.qualification = qualification;
    }

    public void setRelation(List<String> relation) {
        this.relation = relation;
    }

    public void setRelationID(String relationID) {
        this.relationID = relationID;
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

    /**
     * Holds a second profile inside the outer one: most of the outer fields plus an int id. It
     * lacks category_id, category_name, shool_name, infoImage, relationID, bakState, bak and
     * username. None of its fields has an initializer, so every string and list here starts as
     * null and every int as 0, unlike the "" defaults outside. It implements Serializable because
     * the outer class keeps one in a field; otherwise serializing an outer instance with a
     * non-null bak would throw NotSerializableException.
     */
    public static class BakBean implements Serializable {
        private int id;
        private String big_money;
        private String sub_category;
        private String from;
        private String condition;
        private int state;
        private String remarks;
        private String image;
        private String truename;
        private String age;
        private String small_money;
        private String content;
        private List<String> certificate;
        private List<String> qualification;
        private List<String> citation;
        private String first_category;
        private String first_category_name;
        private String relation;
        /**
         * Uses the same ProfessorBean type as the outer class, so elements can be shared or copied
         * between the two lists without conversion.
         */
        private List<ProfessorBean> professor;
        private int userid;

        public String getAge() {
            return age;
        }

        public String getBig_money() {
            return big_money;
        }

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

        /**
         * id exists only on BakBean; the outer class has no matching field, so it cannot be
         * carried up to the outer level.
         */
        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public List<ProfessorBean> getProfessor() {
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

        public void setAge(String age) {
            this.age = age;
        }

        public void setBig_money(String big_money) {
            this.big_money = big_money;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setProfessor(List<ProfessorBean> professor) {
            this.professor = professor;
        }

        public void setQualification(List<String> qualification) {
            this.qualification = qualification;
        }

        /**
         * Takes a single String, not a list as the outer setRelation does.
         */
        public void setRelation(String relation) {
            this.relation = relation;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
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
    }
    /**
     * Every field here is a String, including id, professor_id, userid, state and both timestamps.
     * Numeric comparison or date handling therefore needs explicit parsing by the caller, and all
     * fields start as null. It is Serializable because both profile levels hold lists of it, and
     * those lists are serialized with them.
     */
    public static class ProfessorBean  implements Serializable {
        private String id;
        private String professor_id;
        private String userid;
        private String state;
        private String username;
        /**
         * created_at and updated_at are kept as raw strings; no format is enforced or parsed here.
         */
        private String created_at;
        private String name;
        private String updated_at;

        public String getCreated_at() {
            return created_at;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProfessor_id() {
            return professor_id;
        }

        public String getState() {
            return state;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProfessor_id(String professor_id) {
            this.professor_id = professor_id;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Wraps every value in single quotes, so a null field prints as name='null' and looks the
         * same as the literal string "null".
         */
        @Override
        public String toString() {
            return "ProfessorBean{" +
                    "id='" + id + '\'' +
                    ", professor_id='" + professor_id + '\'' +
                    ", userid='" + userid + '\'' +
                    ", state='" + state + '\'' +
                    ", username='" + username + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", name='" + name + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    '}';
        }
    }

    /**
     * Strings print quoted, and ints and lists unquoted. Standard list implementations print
     * elements through their own toString, so professor shows each ProfessorBean's format. bak has
     * no override and prints as Object's class-name-and-hash form.
     */
    @Override
    public String toString() {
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
                ", relationID='" + relationID + '\'' +
                ", certificate=" + certificate +
                ", qualification=" + qualification +
                ", citation=" + citation +
                ", relation=" + relation +
                ", bakState=" + bakState +
                ", bak=" + bak +
                ", userid=" + userid +
                ", username='" + username + '\'' +
                ", professor=" + professor +
                '}';
    }
}
