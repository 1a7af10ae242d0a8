/*
 * Pairs one MemberBean describing a member's current standing with a list of LevelBean entries,
 * one per level. The two sides use different types for matching values: MemberBean.level is an int
 * while LevelBean.level is a String, and level_exp is a String in both, so relating a member to a
 * level entry needs a conversion first. No method here sorts the level list or picks the member's
 * entry from it.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class LevelGeneral {


    /**
     * Null until setMember is called.
     */
    private MemberBean member;
    /**
     * Kept in the order the setter received; no sorting by orders or level happens here.
     */
    private List<LevelBean> level;

    public List<LevelBean> getLevel() {
        return level;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setLevel(List<LevelBean> level) {
        this.level = level;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public static class MemberBean {

        private String image;
        /**
         * Primitive int, so an unset level reads 0 rather than null.
         */
        private int level;
        private String username;
        /**
         * Kept as text, so using progress as a number needs parsing, and a numeric comparison with
         * LevelBean.level_exp must parse both sides.
         */
        private String level_exp;
        /**
         * vip_level is an int while vip_level_const is a String; they are stored separately and
         * nothing keeps them in step.
         */
        private int vip_level;
        private String vip_level_const;
        /**
         * points and rank are ints that read 0 when unset, so a rank of 0 cannot be told apart
         * from a missing rank here.
         */
        private int points;
        private int rank;
        /**
         * level_name, level_image and level_grade are kept as given and not looked up from the
         * level list.
         */
        private String level_name;
        private String level_image;
        private String level_grade;

        public String getImage() {
            return image;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_exp() {
            return level_exp;
        }

        public String getLevel_grade() {
            return level_grade;
        }

        public String getLevel_image() {
            return level_image;
        }

        public String getLevel_name() {
            return level_name;
        }

        public int getPoints() {
            return points;
        }

        public int getRank() {
            return rank;
        }

        public String getUsername() {
            return username;
        }

        public int getVip_level() {
            return vip_level;
        }

        public String getVip_level_const() {
            return vip_level_const;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevel_exp(String level_exp) {
            this.level_exp = level_exp;
        }

        public void setLevel_grade(String level_grade) {
            this.level_grade = level_grade;
        }

        public void setLevel_image(String level_image) {
            this.level_image = level_image;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }

        public void setVip_level_const(String vip_level_const) {
            this.vip_level_const = vip_level_const;
        }
    }

    /**
     * One level entry. Reward amounts and vip_level_money are strings, so any arithmetic on them
     * needs parsing, while id, type, orders and is_on are ints that read 0 when unset.
     */
    public static class LevelBean {

        private int id;
        /**
         * award_exp and award_points sit beside vip_award_exp and vip_award_points; this class
         * never chooses between the two sets.
         */
        private String award_exp;
        private String award_points;
        private String vip_award_exp;
        private String vip_award_points;
        private String image;
        private String name;
        private String vip_level_money;
        private String level_exp;
        /**
         * A String here, unlike the int level in MemberBean, so an equality check between them
         * must convert one side, for example Integer.parseInt("3") == 3.
         */
        private String level;
        private String created_at;
        private String updated_at;
        private int type;
        /**
         * Plain int with no ordering imposed by this class; a caller sorting by it sees ties when
         * two entries share a value or are both unset at 0.
         */
        private int orders;
        /**
         * An int flag; only the stored number is kept, with no meaning enforced here.
         */
        private int is_on;

        public String getAward_exp() {
            return award_exp;
        }

        public String getAward_points() {
            return award_points;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getIs_on() {
            return is_on;
        }

        public String getLevel() {
            return level;
        }

        public String getLevel_exp() {
            return level_exp;
        }

        public String getName() {
            return name;
        }

        public int getOrders() {
            return orders;
        }

        public int getType() {
            return type;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getVip_award_exp() {
            return vip_award_exp;
        }

        public String getVip_award_points() {
            return vip_award_points;
        }

        public String getVip_level_money() {
            return vip_level_money;
        }

        public void setAward_exp(String award_exp) {
            this.award_exp = award_exp;
        }

        public void setAward_points(String award_points) {
            this.award_points = award_points;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_on(int is_on) {
            this.is_on = is_on;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setLevel_exp(String level_exp) {
            this.level_exp = level_exp;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setVip_award_exp(String vip_award_exp) {
            this.vip_award_exp = vip_award_exp;
        }

        public void setVip_award_points(String vip_award_points) {
            this.vip_award_points = vip_award_points;
        }

        public void setVip_level_money(String vip_level_money) {
            this.vip_level_money = vip_level_money;
        }
    }
}
