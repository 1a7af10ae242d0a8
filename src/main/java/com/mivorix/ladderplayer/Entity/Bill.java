/*
 * Holds one page of billing records: the usual page counters and a list of nested DataBean
 * entries, each describing one transaction with its business, title, coin amount and timestamps.
 * All members only store and return values, with no toString override, no validation and no
 * derived total.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class Bill {

    private int current_page;
    private int last_page;
    private int per_page;
    private int total;
    /**
     * Null until setData; the setter keeps the caller's list itself, so appending the next page to
     * that list changes what getData returns.
     */
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<DataBean> getData() {
        return data;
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

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

    public static class DataBean {

        private String business_image;
        private String business_name;
        private String created_at;
        /**
         * The kind of deal as a raw int; this class assigns no meaning to its values, so any
         * mapping to a label or sign belongs to the caller.
         */
        private int deal_type;
        private int id;
        /**
         * pay_at, created_at and updated_at are three separate strings; none is parsed or ordered
         * here.
         */
        private String pay_at;
        /**
         * The amount is text, so summing a page needs parsing: "10" and "5.5" give 15.5 only after
         * conversion to a number.
         */
        private String pay_coin;
        private String title;
        private String updated_at;

        public String getBusiness_image() {
            return business_image;
        }

        public String getBusiness_name() {
            return business_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getDeal_type() {
            return deal_type;
        }

        public int getId() {
            return id;
        }

        public String getPay_at() {
            return pay_at;
        }

        public String getPay_coin() {
            return pay_coin;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setBusiness_image(String business_image) {
            this.business_image = business_image;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDeal_type(int deal_type) {
            this.deal_type = deal_type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPay_at(String pay_at) {
            this.pay_at = pay_at;
        }

        public void setPay_coin(String pay_coin) {
            this.pay_coin = pay_coin;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
