/*
 * Describes one ranking list: a title, logo, sort value, key_name and name for the list, plus its
 * DataBean rows. getData and getRankData return the same field, and setData and setRankData both
 * write it, so the two name pairs are interchangeable and a change made through one is seen
 * through the other.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class HomeRankData {


    private String title;
    private String logo;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int sort;
    private List<DataBean> data;
    private String key_name;

    public List<DataBean> getData() {
        return data;
    }

    public String getKey_name() {
        return key_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Declared after the getters but an ordinary instance field like the rest.
     */
    private String name;

    public int getSort() {
        return sort;
    }

    /**
     * Same list as getData.
     */
    public List<DataBean> getRankData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRankData(List<DataBean> data) {
        this.data = data;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves out key_name and name, so two objects that differ only in those print the same text.
     */
    @Override
    public String toString() {
        return "HomeRankData{" +
                "title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", sort=" + sort +
                ", data=" + data +
                '}';
    }

    /**
     * One row of a ranking. Every value, num and money included, is a String, so sorting or
     * summing rows needs parsing first; plain string order differs from numeric order, for example
     * "9" sorts after "10".
     */
    public static class DataBean {

        private String username;
        private String image;
        private String level_exp;
        private String vip_level_const;
        private String imToken;
        private String num;
        private String money;

        public String getImToken() {
            return imToken;
        }

        public String getImage() {
            return image;
        }

        public String getLevel_exp() {
            return level_exp;
        }

        public String getMoney() {
            return money;
        }

        public String getNum() {
            return num;
        }

        public String getUsername() {
            return username;
        }

        public String getVip_level_const() {
            return vip_level_const;
        }

        public void setImToken(String imToken) {
            this.imToken = imToken;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLevel_exp(String level_exp) {
            this.level_exp = level_exp;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVip_level_const(String vip_level_const) {
            this.vip_level_const = vip_level_const;
        }

        /**
         * Prints every field of the row, imToken included.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "username='" + username + '\'' +
                    ", image='" + image + '\'' +
                    ", level_exp='" + level_exp + '\'' +
                    ", vip_level_const='" + vip_level_const + '\'' +
                    ", imToken='" + imToken + '\'' +
                    ", num='" + num + '\'' +
                    ", money='" + money + '\'' +
                    '}';
        }
    }
}
