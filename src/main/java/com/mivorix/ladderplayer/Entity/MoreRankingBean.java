/*
 * Holds one ranking list: heading fields, an integer sort key and a list of nested entries, each
 * entry carrying a user's display fields and numeric level and points values. Instances order
 * themselves by the sort key through compareTo, so a list of them can be arranged with
 * Collections.sort or kept in a sorted collection. Every other member only stores or returns a
 * value, and no method validates or copies what it receives.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

/**
 * Natural ordering is ascending by sort alone; two lists with equal sort values compare as equal
 * even if their titles differ, so a TreeSet of them would keep only one of each sort value.
 */
public class MoreRankingBean implements Comparable<MoreRankingBean>{

    private String title;
    private String logo;
    /**
     * keyName and key_name are separate fields with separate accessors; setting one leaves the
     * other untouched, and toString prints both.
     */
    private String keyName;
    private String key_name;
    private String name;
    /**
     * Ordering key read by compareTo; it is 0 when never set, which places such lists before any
     * list with a positive key.
     */
    private int sort;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either side are seen by both; null until set.
     */
    private List<DataBean> data;

    @Override
    public String toString() {
        return "MoreRankingBean{" +
                "title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", keyName='" + keyName + '\'' +
                ", key_name='" + key_name + '\'' +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", data=" + data +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getKey_name() {
        return key_name;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int compareTo(MoreRankingBean o) {
        // The difference of the two keys decides the order: sort 2 against 5 gives -3, so this
        // list comes first, while 5 against 2 gives 3.
        int result = this.getSort() - o.getSort();
        // Equal keys give a difference of 0, and this branch returns that same difference, so ties
        // stay at 0 and no other field breaks them.
        if (result == 0) {
            return this.getSort() - o.getSort();
        } else {
            return result;
        }
    }


    /**
     * One entry in a ranking list; it has no ordering of its own, so entries keep whatever order
     * the list was built in.
     */
    public static class DataBean {

        /**
         * Amount kept as text rather than a number, so summing or comparing amounts requires
         * parsing it first.
         */
        private String money;
        private int num;
        private String level_name;
        private String level_image;
        private String username;
        private String image;
        private int level;
        private int level_exp;
        private int vip_level;
        private String vip_level_const;
        private String imToken;
        private String grade;
        /**
         * Integer fields such as num, level and points read 0 when never set, so 0 cannot be told
         * apart from an absent value.
         */
        private int points;

        public String getMoney() {
            return money;
        }

        public int getNum() {
            return num;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getLevel_image() {
            return level_image;
        }

        public String getUsername() {
            return username;
        }

        public String getImage() {
            return image;
        }

        public int getLevel() {
            return level;
        }

        public int getLevel_exp() {
            return level_exp;
        }

        public int getVip_level() {
            return vip_level;
        }

        public String getVip_level_const() {
            return vip_level_const;
        }

        public String getImToken() {
            return imToken;
        }

        public String getGrade() {
            return grade;
        }

        public int getPoints() {
            return points;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public void setLevel_image(String level_image) {
            this.level_image = level_image;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevel_exp(int level_exp) {
            this.level_exp = level_exp;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }

        public void setVip_level_const(String vip_level_const) {
            this.vip_level_const = vip_level_const;
        }

        public void setImToken(String imToken) {
            this.imToken = imToken;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "money='" + money + '\'' +
                    ", num=" + num +
                    ", level_name='" + level_name + '\'' +
                    ", level_image='" + level_image + '\'' +
                    ", username='" + username + '\'' +
                    ", image='" + image + '\'' +
                    ", level=" + level +
                    ", level_exp=" + level_exp +
                    ", vip_level=" + vip_level +
                    ", vip_level_const='" + vip_level_const + '\'' +
                    ", imToken='" + imToken + '\'' +
                    ", grade='" + grade + '\'' +
                    ", points=" + points +
                    '}';
        }
    }
}
