/*
 * The outer class has no members of its own; its nested DataBean holds two int counts and an
 * InfoBean.
 */
package com.mivorix.ladderplayer.Entity;

public class MemberInfoDetails {

    public static class DataBean {

        private int courseNum;
        private int friendNum;
        private InfoBean info;

        public int getCourseNum() {
            return courseNum;
        }

        public int getFriendNum() {
            return friendNum;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setCourseNum(int courseNum) {
            this.courseNum = courseNum;
        }

        public void setFriendNum(int friendNum) {
            this.friendNum = friendNum;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Empty subclass of the package-level InfoBean, giving it all of that class's members
         * under a name nested in DataBean.
         */
        public static class InfoBean extends com.mivorix.ladderplayer.Entity.InfoBean {
        }
    }
}
