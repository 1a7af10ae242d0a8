/*
 * Holds one item of help content, with a title, description, image URL and web URL supplied
 * together through the constructor; the setters let each one be replaced later.
 */
package com.mivorix.ladderplayer.Entity;

public class Assistance {

    private String title;

    private String desc;
    private String imgUrl;
    private String webUrl;

    /**
     * Declaring this constructor means Java provides no no-argument one, so every instance starts
     * with all four fields passed in, though any of them may be null.
     */
    public Assistance(String title, String desc, String imgUrl, String webUrl) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.webUrl = webUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public String toString() {
        return "Assistance{" +
                "imgUrl='" + imgUrl + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", webUrl='" + webUrl + '\'' +
                '}';
    }
}
