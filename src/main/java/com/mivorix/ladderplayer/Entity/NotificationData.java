/*
 * Wraps a list of DataBean notification entries, each with an int id and status, four strings and
 * a showing flag.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class NotificationData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id and status default to 0 when never set, so a 0 can't tell an unset value from an
         * explicit one.
         */
        private int id;
        private String title;
        private String introduce;
        private String detail;
        /**
         * created_at is kept as plain text and is not parsed here.
         */
        private String created_at;
        private int status;
        /**
         * showing is a separate boolean from status: it defaults to false and changes only through
         * setShowing, so toggling it leaves status unchanged.
         */
        private boolean showing;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getDetail() {
            return detail;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getStatus() {
            return status;
        }

        public boolean isShowing() {
            return showing;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setShowing(boolean showing) {
            this.showing = showing;
        }
    }
}
