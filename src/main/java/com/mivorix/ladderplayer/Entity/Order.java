/*
 * Carries one page of order records together with the paging counters that describe it: total
 * count, page size, current page number and last page number. The nested record type holds one
 * order's identifiers, amounts, status text, business and category display values and timestamps,
 * all as plain stored values. Both the page and its records implement Serializable, so a whole
 * page, list included, can pass through Java object serialization.
 */
package com.mivorix.ladderplayer.Entity;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable{

    /**
     * No method derives one counter from another; each is stored as given, so they agree with each
     * other and with data only if the caller sets them consistently.
     */
    private int total;
    private int per_page;
    private int current_page;
    private int last_page;
    /**
     * The setter stores the given list reference, so records added to that list later also appear
     * through getData; null until set.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must stay Serializable: an Order's data list holds these records, and serializing an Order
     * throws NotSerializableException if an element type cannot be serialized.
     */
    public static class DataBean implements Serializable{

        private int id;
        private int userid;
        /**
         * Money-like values such as coin, pay_coin and coupon_coin are strings, so any total needs
         * each one parsed, and an empty or non-numeric value must be handled by the caller.
         */
        private String coin;
        private String order_no;
        private String title;
        private String qualification;
        /**
         * Status and deal type are free text, not enums, so any check against them is a string
         * comparison.
         */
        private String state;
        private String business_name;
        private String business_image;
        private String deal_type;
        /**
         * Timestamps are kept as unparsed strings; this class never converts them, so their format
         * is whatever was stored.
         */
        private String created_at;
        private String updated_at;
        private String pay_at;
        private String pay_coin;
        private String coupon_coin;
        private String category_image;
        private String c_name;
        private String payFrom;
        /**
         * Integer flag that reads 0 when unset; this class attaches no meaning to its values.
         */
        private int dataFlag;

        public int getId() {
            return id;
        }

        public int getUserid() {
            return userid;
        }

        public String getCoin() {
            return coin;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getTitle() {
            return title;
        }

        public String getQualification() {
            return qualification;
        }


        public String getState() {
            return state;
        }


        public String getBusiness_name() {
            return business_name;
        }

        public String getBusiness_image() {
            return business_image;
        }

        public String getDeal_type() {
            return deal_type;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getPay_at() {
            return pay_at;
        }

        public String getPay_coin() {
            return pay_coin;
        }

        public String getCoupon_coin() {
            return coupon_coin;
        }

        public String getCategory_image() {
            return category_image;
        }

        public String getC_name() {
            return c_name;
        }

        public String getPayFrom() {
            return payFrom;
        }

        public int getDataFlag() {
            return dataFlag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        public void setBusiness_image(String business_image) {
            this.business_image = business_image;
        }

        public void setDeal_type(String deal_type) {
            this.deal_type = deal_type;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setPay_at(String pay_at) {
            this.pay_at = pay_at;
        }

        public void setPay_coin(String pay_coin) {
            this.pay_coin = pay_coin;
        }

        public void setCoupon_coin(String coupon_coin) {
            this.coupon_coin = coupon_coin;
        }

        public void setCategory_image(String category_image) {
            this.category_image = category_image;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }

        public void setPayFrom(String payFrom) {
            this.payFrom = payFrom;
        }

        public void setDataFlag(int dataFlag) {
            this.dataFlag = dataFlag;
        }
    }
}
