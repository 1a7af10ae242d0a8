/*
 * Holds a course schedule as plain data: a DateBean with day labels and a list of time strings,
 * and a list of CourseBean entries that each carry their own TimeBean slots. No constructors are
 * declared, so every level starts with null fields and is filled through its setters. Getters
 * return the stored references, so a caller that edits a returned list edits the list held here.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class GetCourse {

    /**
     * Null until setDate is called; toString then prints the text "null" for it.
     */
    private DateBean date;
    private List<CourseBean> course;

    public List<CourseBean> getCourse() {
        return course;
    }

    public DateBean getDate() {
        return date;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    public void setDate(DateBean date) {
        this.date = date;
    }

    /**
     * Builds the text by concatenation, so the course list prints through List.toString, which
     * calls CourseBean.toString and then TimeBean.toString for each slot; DateBean declares no
     * toString, so the date part shows Object's default class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "GetCourse{" +
                "date=" + date +
                ", course=" + course +
                '}';
    }

    /**
     * Day header for the schedule; today and week are kept as raw strings and never parsed here.
     */
    public static class DateBean {

        private String today;
        private String week;
        /**
         * Time labels in the order the setter received them.
         */
        private List<String> time;

        public List<String> getTime() {
            return time;
        }

        public String getToday() {
            return today;
        }

        public String getWeek() {
            return week;
        }

        public void setTime(List<String> time) {
            this.time = time;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }

    public static class CourseBean {

        private String free_date;
        /**
         * A primitive long, so an unset id reads as 0 rather than null.
         */
        private long id;
        private List<TimeBean> time;

        public String getFree_date() {
            return free_date;
        }

        public long getId() {
            return id;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public void setFree_date(String free_date) {
            this.free_date = free_date;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTime(List<TimeBean> time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "CourseBean{" +
                    "free_date='" + free_date + '\'' +
                    ", id=" + id +
                    ", time=" + time +
                    '}';
        }

        /**
         * One time slot. Every field is a String, prices included, so one_price or harf_price must
         * be parsed before any arithmetic, and a null or non-numeric value fails that parse.
         */
        public static class TimeBean {

            private String id;
            private String time_id;
            private String one_price;
            private String harf_price;
            private String is_use;
            private String created_at;
            private String start_time;
            private String dateTime;

            public String getCreated_at() {
                return created_at;
            }

            public String getDateTime() {
                return dateTime;
            }

            public String getHarf_price() {
                return harf_price;
            }

            public String getId() {
                return id;
            }

            public String getIs_use() {
                return is_use;
            }

            public String getOne_price() {
                return one_price;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getTime_id() {
                return time_id;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public void setHarf_price(String harf_price) {
                this.harf_price = harf_price;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_use(String is_use) {
                this.is_use = is_use;
            }

            public void setOne_price(String one_price) {
                this.one_price = one_price;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setTime_id(String time_id) {
                this.time_id = time_id;
            }

            /**
             * Prints start_time right after time_id and ahead of the prices, so the printed order
             * differs from the field order; unset fields print as 'null' inside the quotes.
             */
            @Override
            public String toString() {
                return "TimeBean{" +
                        "id='" + id + '\'' +
                        ", time_id='" + time_id + '\'' +
                        ", start_time='" + start_time + '\'' +
                        ", one_price='" + one_price + '\'' +
                        ", harf_price='" + harf_price + '\'' +
                        ", is_use='" + is_use + '\'' +
                        ", created_at='" + created_at + '\'' +
                        ", dateTime='" + dateTime + '\'' +
                        '}';
            }
        }
    }
}
