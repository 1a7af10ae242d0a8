/*
 * Carries one entry of image, title and URL text together with three is_on flags, a general one
 * and one each for students and teachers. Every field is a String and starts null, since no
 * constructor sets them.
 */
package com.mivorix.ladderplayer.Entity;

public class Help {


    private String act_image;
    private String student_is_on;
    private String teacher_is_on;
    /**
     * Kept as a String like the other two flags, so it holds whatever text was set, not only a
     * two-state value.
     */
    private String is_on;
    private String act_title;
    private String act_url;

    public String getAct_image() {
        return act_image;
    }

    public String getAct_title() {
        return act_title;
    }

    public String getAct_url() {
        return act_url;
    }

    public String getIs_on() {
        return is_on;
    }

    public String getStudent_is_on() {
        return student_is_on;
    }

    public String getTeacher_is_on() {
        return teacher_is_on;
    }

    public void setAct_image(String act_image) {
        this.act_image = act_image;
    }

    public void setAct_title(String act_title) {
        this.act_title = act_title;
    }

    public void setAct_url(String act_url) {
        this.act_url = act_url;
    }

    public void setIs_on(String is_on) {
        this.is_on = is_on;
    }

    public void setStudent_is_on(String student_is_on) {
        this.student_is_on = student_is_on;
    }

    public void setTeacher_is_on(String teacher_is_on) {
        this.teacher_is_on = teacher_is_on;
    }
}
