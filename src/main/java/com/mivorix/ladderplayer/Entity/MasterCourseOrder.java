/*
 * Models a list of order entries in which each DataBean inherits every member of Order.DataBean
 * and adds a body. The body holds an order number, a title, overall course start and end times,
 * and a list of CourseBean lines, each with its own category, coin amount and start and end times.
 * BodyBean and CourseBean implement Serializable, so a body can be serialized together with its
 * course list; whether the DataBean around it can be serialized depends on Order.DataBean.
 */
package com.mivorix.ladderplayer.Entity;

import java.io.Serializable;
import java.util.List;

public class MasterCourseOrder {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends Order.DataBean {

        /**
         * Null until setBody runs, so check getBody before reading its fields.
         */
        private BodyBean body;

        public BodyBean getBody() {
            return body;
        }

        public void setBody(BodyBean body) {
            this.body = body;
        }

        public static class BodyBean implements Serializable {

            private String order_no;
            private String title;
            /**
             * Times are kept as strings and nothing here parses them, so sorting them depends on
             * their text format.
             */
            private String coursestarttime;
            private String courseendtime;
            /**
             * Each CourseBean repeats coursestarttime and courseendtime, so a line can carry times
             * that differ from the body's; nothing here keeps the two in step.
             */
            private List<CourseBean> course;

            public String getOrder_no() {
                return order_no;
            }

            public String getTitle() {
                return title;
            }

            public String getCoursestarttime() {
                return coursestarttime;
            }

            public String getCourseendtime() {
                return courseendtime;
            }

            public List<CourseBean> getCourse() {
                return course;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setCoursestarttime(String coursestarttime) {
                this.coursestarttime = coursestarttime;
            }

            public void setCourseendtime(String courseendtime) {
                this.courseendtime = courseendtime;
            }

            public void setCourse(List<CourseBean> course) {
                this.course = course;
            }

            public static class CourseBean implements Serializable {

                private String category_name;
                /**
                 * coin is a String, so convert it before adding course lines together; "3" + "4"
                 * concatenates to "34".
                 */
                private String coin;
                private String coursestarttime;
                private String courseendtime;

                public String getCategory_name() {
                    return category_name;
                }

                public String getCoin() {
                    return coin;
                }

                public String getCoursestarttime() {
                    return coursestarttime;
                }

                public String getCourseendtime() {
                    return courseendtime;
                }

                public void setCategory_name(String category_name) {
                    this.category_name = category_name;
                }

                public void setCoin(String coin) {
                    this.coin = coin;
                }

                public void setCoursestarttime(String coursestarttime) {
                    this.coursestarttime = coursestarttime;
                }

                public void setCourseendtime(String courseendtime) {
                    this.courseendtime = courseendtime;
                }
            }
        }
    }
}
