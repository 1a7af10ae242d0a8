/*
 * Models one page of the user's exchange records: the paging numbers current_page, last_page,
 * per_page and total, plus a data list of DataBean rows. Each DataBean carries one order's goods,
 * points, quantity, state code, logistics and contact fields, and ExchangeNoteAdapter binds those
 * rows to the history list. Only DataBean implements Serializable, so a single row can go into a
 * Bundle but the page wrapper cannot.
 */
package com.mivorix.ladderplayer.shopmall.entry;

import java.io.Serializable;
import java.util.List;

public class ExchangeNote {

    /**
     * These four paging ints default to 0 when never set.
     */
    private int current_page;
    private int last_page;
    private int per_page;
    private int total;
    /**
     * Stays null until setData is called, so callers of getData should expect null as well as an
     * empty list.
     */
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * ExchangeNoteAdapter reads created_at, state, goods_logo, goods_title, count_points and
     * goods_num from each instance; the other fields are carried but not shown there.
     */
    public static class DataBean implements Serializable{

        private int id;
        private int userid;
        private int goods_id;
        /**
         * Points are held as strings, like count_points below, while goods_num is an int; the
         * adapter only concatenates count_points into text and does no arithmetic on it.
         */
        private String goods_points;
        /**
         * Shown by the adapter as x followed by the number, so 3 becomes x3.
         */
        private int goods_num;
        private String count_points;
        /**
         * Codes read by ExchangeNoteAdapter are 0 cancelled, 2 awaiting shipment, 3 shipped and 4
         * done. An unset field reads 0, which the adapter shows as 已取消.
         */
        private int state;
        private String order_no;
        private int address_id;
        /**
         * Passed straight to the adapter's time TextView, so the shown format is whatever string
         * is stored here.
         */
        private String created_at;
        private String updated_at;
        private String logistics_title;
        private String logistics_no;
        /**
         * Passed to ImageLoaderUtil.loadNormalImageNoPe as the source of the row's goods picture.
         */
        private String goods_logo;
        private String goods_title;
        private int is_recommend;
        /**
         * name, phone and address are stored as plain strings on the record itself, beside the
         * separate address_id.
         */
        private String name;
        private String phone;
        private String address;

        public int getId() {
            return id;
        }

        public int getUserid() {
            return userid;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_points() {
            return goods_points;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getCount_points() {
            return count_points;
        }

        public int getState() {
            return state;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getAddress_id() {
            return address_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getLogistics_title() {
            return logistics_title;
        }

        public String getLogistics_no() {
            return logistics_no;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_points(String goods_points) {
            this.goods_points = goods_points;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public void setCount_points(String count_points) {
            this.count_points = count_points;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setLogistics_title(String logistics_title) {
            this.logistics_title = logistics_title;
        }

        public void setLogistics_no(String logistics_no) {
            this.logistics_no = logistics_no;
        }

        public void setGoods_logo(String goods_logo) {
            this.goods_logo = goods_logo;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
