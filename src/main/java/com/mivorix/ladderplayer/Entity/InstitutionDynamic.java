/*
 * Holds one page of DataBean items together with the paging numbers that came with it:
 * current_page, last_page, per_page and total. Each item carries store fields, counters,
 * timestamps and a list of ContentBean parts, each a type string with a body string. None of the
 * paging numbers is computed or checked here; they are kept exactly as set, so callers decide
 * whether more pages remain, for example by comparing current_page with last_page.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class InstitutionDynamic {


    /**
     * Primitive ints, so all four paging numbers read 0 when unset, which makes current_page equal
     * last_page on an empty object.
     */
    private int current_page;
    private int last_page;
    private int per_page;
    private int total;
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
     * None of these classes declares toString, so printing them gives Object's default form.
     */
    public static class DataBean {

        /**
         * A String, while storeid and userid are ints, so comparing ids across these fields needs
         * a conversion.
         */
        private String id;
        private String store_name;
        private String title;
        private String logo;
        private int read_num;
        private String remark;
        /**
         * is_recommend and state are plain ints; this class gives no meaning to particular values.
         */
        private int is_recommend;
        private int state;

        private int storeid;
        /**
         * Timestamps stay as raw strings and are never parsed here.
         */
        private String created_at;
        private String updated_at;
        /**
         * Ordered parts of the item's content, kept in the order the setter received.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getId() {
            return id;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public String getLogo() {
            return logo;
        }

        public int getRead_num() {
            return read_num;
        }

        public String getRemark() {
            return remark;
        }

        public int getState() {
            return state;
        }

        public String getStore_name() {
            return store_name;
        }

        public int getStoreid() {
            return storeid;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getUserid() {
            return userid;
        }

        /**
         * Declared after its getter, which is legal Java; it is an ordinary instance field like
         * the others.
         */
        private int userid;

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setStoreid(int storeid) {
            this.storeid = storeid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        /**
         * One part of an item's content: type tags the part and body holds its text, both kept as
         * given, with no check that they match.
         */
        public static class ContentBean {

            private String type;
            private String body;

            public String getBody() {
                return body;
            }

            public String getType() {
                return type;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
