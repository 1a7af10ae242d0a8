/*
 * Wraps a list of DataBean entries, each naming a record with its award_points and a created_at
 * time, all kept as strings.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class IntegralDetail {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * award_points is a String, so totals need parsing first: "10" + "5" concatenates to
         * "105", but adding the two after Integer.parseInt gives 15.
         */
        private String award_points;
        private String created_at;

        public String getName() {
            return name;
        }

        public String getAward_points() {
            return award_points;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAward_points(String award_points) {
            this.award_points = award_points;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
