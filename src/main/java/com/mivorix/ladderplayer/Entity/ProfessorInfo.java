/*
 * Holds a professor entry as five strings: id, userid, name, image and category_name.
 */
package com.mivorix.ladderplayer.Entity;

public class ProfessorInfo {

    private String id;
    private String userid;
    private String name;
    private String image;
    private String category_name;

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * No-arg constructor that leaves every field null, to be filled through the setters.
     */
    public ProfessorInfo() {
    }

    /**
     * Sets four of the five fields; category_name stays null until setCategory_name is called.
     */
    public ProfessorInfo(String id, String userid, String name, String image) {
        this.id = id;
        this.userid = userid;
        this.name = name;
        this.image = image;
    }
}
