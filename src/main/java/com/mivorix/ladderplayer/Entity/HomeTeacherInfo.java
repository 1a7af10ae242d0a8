/*
 * Plain holder for a teacher entry: an int id, a username, an image and a category_name.
 */
package com.mivorix.ladderplayer.Entity;

public class HomeTeacherInfo {

    /**
     * This id is an int, unlike the String ids in AgencyData and ProfessorInfo, so comparing ids
     * across these types needs a conversion.
     */
    private int id;
    private String username;
    private String image;
    private String category_name;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getImage() {
        return image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
