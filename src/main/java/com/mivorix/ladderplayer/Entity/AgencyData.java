/*
 * Holds a list of DataBean records, each carrying four strings: id, title, logo and course. The
 * outer class only wraps that list, filled through setData, and getData returns the stored list
 * object itself rather than a copy.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class AgencyData {

    /**
     * Stays null until setData is called, so callers reading getData must allow for a null list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built without an AgencyData instance; all four fields,
     * id included, are kept as strings.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String logo;
        private String course;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getCourse() {
            return course;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setCourse(String course) {
            this.course = course;
        }
    }
}
