/*
 * Holds one task entry with text fields sign, state, image, name and tab, and int fields
 * completeNum, num and id. The three-argument constructor sets only sign, state and image, leaving
 * the others at their defaults until setters run. toString prints all eight fields.
 */
package com.mivorix.ladderplayer.Entity;

public class SignTaskEntity {

    public SignTaskEntity() { }

    private String sign;
    private String state;
    private String image;
    /**
     * completeNum and num are independent ints; neither setter adjusts the other.
     */
    private int completeNum;
    public int getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    private String name;
    private int num;
    private int id;
    /**
     * name and tab are only ever filled through their setters; neither constructor sets them.
     */
    private String tab;

    public String getSign() {
        return sign;
    }

    public String getState() {
        return state;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getId() {
        return id;
    }

    public String getTab() {
        return tab;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    @Override
    public String toString() {
        return "SignTaskEntity{" +
                "sign='" + sign + '\'' +
                ", state='" + state + '\'' +
                ", image='" + image + '\'' +
                ", completeNum=" + completeNum +
                ", name='" + name + '\'' +
                ", num=" + num +
                ", id=" + id +
                ", tab='" + tab + '\'' +
                '}';
    }

    /**
     * Only sign, state and image are set here. For example, a freshly built instance prints
     * completeNum=0, num=0, id=0, name='null' and tab='null' from toString.
     */
    public SignTaskEntity(String sign, String state, String image) {
        this.sign = sign;
        this.state = state;
        this.image = image;
    }
}
