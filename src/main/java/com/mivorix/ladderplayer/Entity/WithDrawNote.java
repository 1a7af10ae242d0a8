/*
 * A withdrawal listing built as two parts. info holds a pair of coin figures, and detail holds
 * paging counters plus the page's entries as DataBean objects. Each level has its own toString,
 * and the outer one nests the inner results. For example, the outer text reads
 * WithDrawNote{info=InfoBean{coin=5, fcoin=2}, detail=DetailBean{total=..., data=[...]}}. Any part
 * that is unset prints as null, and that includes the data list.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class WithDrawNote {

    /**
     * Either part can be null until it is set, and toString then prints info=null or detail=null
     * instead of failing.
     */
    private InfoBean info;
    private DetailBean detail;

    @Override
    public String toString() {
        return "WithDrawNote{" +
                "info=" + info +
                ", detail=" + detail +
                '}';
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Holds two figures as raw Strings. Its toString prints them without quotes, unlike DataBean's
     * toString.
     */
    public static class InfoBean {

        private String coin;
        private String fcoin;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getFcoin() {
            return fcoin;
        }

        public void setFcoin(String fcoin) {
            this.fcoin = fcoin;
        }

        @Override
        public String toString() {
            return "InfoBean{" +
                    "coin=" + coin +
                    ", fcoin=" + fcoin +
                    '}';
        }
    }

    /**
     * The paging counters are ints, so any counter that was never set reads as 0. The data list is
     * stored as the reference it was given.
     */
    public static class DetailBean {

        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        /**
         * May be null. toString then prints data=null, and a caller iterating it must check for
         * null first.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Builds its text from the page's counters and the list, and the list's own toString calls
         * each DataBean's toString.
         */
        @Override
        public String toString() {
            return "DetailBean{" +
                    "total=" + total +
                    ", per_page=" + per_page +
                    ", current_page=" + current_page +
                    ", last_page=" + last_page +
                    ", data=" + data +
                    '}';
        }

        /**
         * One entry on the page. Every field is a String, including liqType, which WalletTradeNote
         * keeps as an int.
         */
        public static class DataBean {

            private String info;
            private String coin;
            private String liqType;
            private String state;
            private String created_at;
            private String id;
            private String updated_at;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public String getLiqType() {
                return liqType;
            }

            public void setLiqType(String liqType) {
                this.liqType = liqType;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            /**
             * Wraps each value in single quotes. id and updated_at are left out of this text, so
             * two entries can print the same.
             */
            @Override
            public String toString() {
                return "DataBean{" +
                        "info='" + info + '\'' +
                        ", coin='" + coin + '\'' +
                        ", liqType='" + liqType + '\'' +
                        ", state='" + state + '\'' +
                        ", created_at='" + created_at + '\'' +
                        '}';
            }
        }
    }
}
