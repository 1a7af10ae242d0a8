/*
 * Combines two counts with two paged lists. memberList pages DataBean rows of created_at, phone
 * and username, and taskList pages DataBeanX rows that add an int award_points to the same three
 * fields. Each list object carries its own current_page, last_page, per_page and total, so the two
 * can sit on different pages at once. Nothing is derived here: memberCount is not computed from
 * memberList.total, nor ponintsCount from the award_points values.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class InvitationData {


    /**
     * Primitive ints, so both counts read 0 when unset rather than null.
     */
    private int memberCount;
    private int ponintsCount;
    /**
     * Null until setMemberList is called, so getMemberList returns null before that and callers
     * reading its data must check it first.
     */
    private MemberListBean memberList;
    private TaskListBean taskList;

    public int getMemberCount() {
        return memberCount;
    }

    public MemberListBean getMemberList() {
        return memberList;
    }

    public int getPonintsCount() {
        return ponintsCount;
    }

    public TaskListBean getTaskList() {
        return taskList;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberList(MemberListBean memberList) {
        this.memberList = memberList;
    }

    public void setPonintsCount(int ponintsCount) {
        this.ponintsCount = ponintsCount;
    }

    public void setTaskList(TaskListBean taskList) {
        this.taskList = taskList;
    }

    /**
     * Has the same four paging fields as TaskListBean but is a separate class, so an object of one
     * cannot be assigned where the other is expected.
     */
    public static class MemberListBean {

        private int current_page;
        private int last_page;
        private int per_page;
        private int total;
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

        /**
         * Each row's created_at stays a raw string; no date parsing happens in this class.
         */
        public static class DataBean {

            private String created_at;
            private String phone;
            private String username;

            public String getCreated_at() {
                return created_at;
            }

            public String getPhone() {
                return phone;
            }

            public String getUsername() {
                return username;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }

    /**
     * Pages DataBeanX rows rather than DataBean, so its element type carries award_points.
     */
    public static class TaskListBean {

        private int current_page;
        private int last_page;
        private int per_page;
        private int total;
        /**
         * Typed as List<DataBeanX>, so getData hands back rows with award_points available.
         */
        private List<DataBeanX> data;

        public int getCurrent_page() {
            return current_page;
        }

        public List<DataBeanX> getData() {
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

        public void setData(List<DataBeanX> data) {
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

        /**
         * Differs from MemberListBean.DataBean only by award_points, an int that reads 0 when
         * never set, so a zero can mean either no award or no value.
         */
        public static class DataBeanX {

            private int award_points;
            private String created_at;
            private String phone;
            private String username;

            public int getAward_points() {
                return award_points;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getPhone() {
                return phone;
            }

            public String getUsername() {
                return username;
            }

            /**
             * Stores the value as given; negative numbers are not rejected.
             */
            public void setAward_points(int award_points) {
                this.award_points = award_points;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
