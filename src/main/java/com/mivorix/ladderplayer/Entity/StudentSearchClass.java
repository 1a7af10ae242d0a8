/*
 * Nests DataBean inside CourseBean inside StudentSearchClass, and neither outer class has fields,
 * so all data sits in DataBean. A DataBean describes one course result with a username and image,
 * a category image and classify name, two money strings, start and end times, a libtype string and
 * a list of qualification strings. Every field is a plain value behind its own getter and setter.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class StudentSearchClass {

    /**
     * CourseBean has no fields of its own, so the data is reached through the nested type, written
     * StudentSearchClass.CourseBean.DataBean.
     */
    public static class CourseBean {

        public static class DataBean {

            private String username;
            private String image;
            private String category_image;
            private String classify_name;
            /**
             * big_money and small_money are strings, so "50" and "30" must be parsed before
             * comparing or adding; compared as text, "100" would sort below "30".
             */
            private String big_money;
            private String small_money;
            private String coursestarttime;
            private String courseendtime;
            /**
             * libtype is a String whose values are not defined in this class.
             */
            private String libtype;
            /**
             * qualification is a list of plain strings that stays null until setQualification
             * runs, so callers should handle both null and an empty list.
             */
            private List<String> qualification;

            public String getUsername() {
                return username;
            }

            public String getImage() {
                return image;
            }

            public String getCategory_image() {
                return category_image;
            }

            public String getClassify_name() {
                return classify_name;
            }

            public String getBig_money() {
                return big_money;
            }

            public String getSmall_money() {
                return small_money;
            }

            public String getCoursestarttime() {
                return coursestarttime;
            }

            public String getCourseendtime() {
                return courseendtime;
            }

            public String getLibtype() {
                return libtype;
            }

            public List<String> getQualification() {
                return qualification;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setCategory_image(String category_image) {
                this.category_image = category_image;
            }

            public void setClassify_name(String classify_name) {
                this.classify_name = classify_name;
            }

            public void setBig_money(String big_money) {
                this.big_money = big_money;
            }

            public void setSmall_money(String small_money) {
                this.small_money = small_money;
            }

            public void setCoursestarttime(String coursestarttime) {
                this.coursestarttime = coursestarttime;
            }

            public void setCourseendtime(String courseendtime) {
                this.courseendtime = courseendtime;
            }

            public void setLibtype(String libtype) {
                this.libtype = libtype;
            }

            public void setQualification(List<String> qualification) {
                this.qualification = qualification;
            }
        }
    }
}
