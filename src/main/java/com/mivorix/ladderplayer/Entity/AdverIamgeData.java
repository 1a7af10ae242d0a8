/*
 * Describes one banner advert: its text, image and link fields, a display window given by
 * start_time and end_time, and integer flags and ordering. It is a flat holder in which each
 * getter returns the stored field and each setter overwrites it, with no parsing, validation or
 * derived values.
 */
package com.mivorix.ladderplayer.Entity;

public class AdverIamgeData {

    private int add_user;
    private String banner_body;
    private String banner_description;
    private int banner_id;
    private String banner_link;
    private String banner_thumb;
    private String banner_title;
    private String banner_type;
    private String banner_url;
    /**
     * The three time fields are plain strings; nothing here parses them or checks that start_time
     * comes before end_time, so any scheduling check has to parse them where they are used.
     */
    private String create_time;
    private String end_time;
    /**
     * Stored as an int rather than a boolean; this class does not define which values mean on, so
     * any test of it belongs to the caller.
     */
    private int is_on;
    /**
     * Only stored; no comparator here uses it, so sorting banners by it is up to the code that
     * holds the list.
     */
    private int orders;
    private String share_img_url;
    private String start_time;
    /**
     * An int type kept separate from the String banner_type; nothing keeps the two in agreement.
     */
    private int type;

    public int getAdd_user() {
        return add_user;
    }

    public String getBanner_body() {
        return banner_body;
    }

    public String getBanner_description() {
        return banner_description;
    }

    public int getBanner_id() {
        return banner_id;
    }

    public String getBanner_link() {
        return banner_link;
    }

    public String getBanner_thumb() {
        return banner_thumb;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getIs_on() {
        return is_on;
    }

    public int getOrders() {
        return orders;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getType() {
        return type;
    }

    public void setAdd_user(int add_user) {
        this.add_user = add_user;
    }

    public void setBanner_body(String banner_body) {
        this.banner_body = banner_body;
    }

    public void setBanner_description(String banner_description) {
        this.banner_description = banner_description;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public void setBanner_link(String banner_link) {
        this.banner_link = banner_link;
    }

    public void setBanner_thumb(String banner_thumb) {
        this.banner_thumb = banner_thumb;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIs_on(int is_on) {
        this.is_on = is_on;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
