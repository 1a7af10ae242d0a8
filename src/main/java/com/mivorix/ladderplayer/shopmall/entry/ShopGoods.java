/*
 * Holds one shop goods response as plain mutable fields: the member's points, a list of key/value
 * settings, and a nested holder whose own data list carries the goods. Nothing here validates or
 * computes. Every getter returns the stored reference as is, so a list passed to a setter is
 * shared rather than copied. An unset field reads as null for objects and as 0 or false for
 * primitives.
 */
package com.mivorix.ladderplayer.shopmall.entry;

import java.util.List;

public class ShopGoods {

    private MemberBean member;
    /**
     * Settings arrive as a list of entries rather than a map, so finding one by vkey means
     * scanning the list.
     */
    private List<SettingBean> setting;
    private DataBean data;

    public MemberBean getMember() {
        return member;
    }

    public List<SettingBean> getSetting() {
        return setting;
    }

    public DataBean getData() {
        return data;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public void setSetting(List<SettingBean> setting) {
        this.setting = setting;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class MemberBean {

        /**
         * Member points are an int, while each Goods item keeps its points as a String, so
         * comparing the two needs a parse.
         */
        private int points;

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }

    public static class SettingBean {

        private String vkey;
        private String value;
        private String value_comment;
        /**
         * This is the only non-text setting field; it starts false and changes only through
         * setSelected.
         */
        private boolean selected;

        public String getVkey() {
            return vkey;
        }

        public String getValue() {
            return value;
        }

        public String getValue_comment() {
            return value_comment;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setVkey(String vkey) {
            this.vkey = vkey;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setValue_comment(String value_comment) {
            this.value_comment = value_comment;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class DataBean {

        /**
         * The goods sit one level down, so callers reach them as getData().getData().
         */
        private List<Goods> data;

        public List<Goods> getData() {
            return data;
        }

        public void setData(List<Goods> data) {
            this.data = data;
        }

        public static class Goods {

            private int id;
            private String title;
            private String logo;
            private String points;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getLogo() {
                return logo;
            }

            public String getPoints() {
                return points;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setPoints(String points) {
                this.points = points;
            }
        }
    }
}
