/*
 * Models one record of coin values before and after, order and state codes, and two kinds of
 * attached detail: a list of CourseBean lines and one OtherBean that holds a plan with its student
 * and weekly times. Coin values and most dates are Strings, so the caller must parse them before
 * any arithmetic or date comparison. The nested classes are static, so each can be created and
 * bound on its own without an enclosing instance. Only PlanTimeBean implements Serializable.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class ExpenditureDetails {

    /**
     * Coin values are Strings, so comparing them directly compares text, and "9" sorts after "10".
     * Parse them to numbers before any arithmetic.
     */
    private String cash_coin;
    private String cash_coin_after;
    private String fcoin_after;
    /**
     * id is a long while userid and storeid are ints, so only this field holds ids wider than 32
     * bits.
     */
    private long id;
    private String info;
    /**
     * liqType and state are int codes whose values nothing in this class interprets, so callers
     * decide their meaning.
     */
    private int liqType;
    private String order_no;
    /**
     * other is a single object while course is a list. Either may be null, since nothing here
     * requires a record to carry both.
     */
    private OtherBean other;
    private String remarks;
    private String reward_coin;
    private String reward_coin_after;
    private int state;
    private int storeid;
    /**
     * updated_at is the only date on the outer record and is a String. Ordering records by time
     * needs parsing or a fixed-width format.
     */
    private String updated_at;
    private int userid;
    private List<CourseBean> course;

    public String getCash_coin() {
        return cash_coin;
    }

    public String getCash_coin_after() {
        return cash_coin_after;
    }

    /**
     * Returns the live list, which is null when no course lines have been set.
     */
    public List<CourseBean> getCourse() {
        return course;
    }

    public String getFcoin_after() {
        return fcoin_after;
    }

    public long getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getLiqType() {
        return liqType;
    }

    public String getOrder_no() {
        return order_no;
    }

    public OtherBean getOther() {
        return other;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getReward_coin() {
        return reward_coin;
    }

    public String getReward_coin_after() {
        return reward_coin_after;
    }

    public int getState() {
        return state;
    }

    public int getStoreid() {
        return storeid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUserid() {
        return userid;
    }

    public void setCash_coin(String cash_coin) {
        this.cash_coin = cash_coin;
    }

    public void setCash_coin_after(String cash_coin_after) {
        this.cash_coin_after = cash_coin_after;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    public void setFcoin_after(String fcoin_after) {
        this.fcoin_after = fcoin_after;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLiqType(int liqType) {
        this.liqType = liqType;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReward_coin(String reward_coin) {
        this.reward_coin = reward_coin;
    }

    public void setReward_coin_after(String reward_coin_after) {
        this.reward_coin_after = reward_coin_after;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreid(int storeid) {
        this.storeid = storeid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * All five fields are Strings, including course_minute, which PlanTimeBean stores as an int.
     */
    public static class CourseBean {

        private String coin;
        private String course_minute;
        private String coursestarttime;
        private String student_name;
        private String teacher_name;

        public String getCoin() {
            return coin;
        }

        public String getCourse_minute() {
            return course_minute;
        }

        public String getCoursestarttime() {
            return coursestarttime;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCourse_minute(String course_minute) {
            this.course_minute = course_minute;
        }

        public void setCoursestarttime(String coursestarttime) {
            this.coursestarttime = coursestarttime;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }
    }

    /**
     * Holds one plan's details. Counts, dates and times are Strings, loop_weeks and id are ints,
     * the student is a nested object and the weekly schedule is a list of PlanTimeBean.
     */
    public static class OtherBean {

        private String coin;
        private String course_minute;
        private String course_num;
        private String coursestarttime;
        private String end_date;
        private int id;
        /**
         * loop_weeks is an int while course_num is a String, so combining them, for example
         * multiplying, needs course_num parsed first.
         */
        private int loop_weeks;
        /**
         * payFrom is read and written under two names. getPayFrom/setPayFrom and
         * getPay_type/setPay_type all use this one field, so a value set through either pair is
         * seen by both.
         */
        private String payFrom;
        private String plan_no;
        private String start_date;
        private Student student;
        private String teacher_name;
        /**
         * Null until set. Each PlanTimeBean carries its own plan_id, and nothing here checks that
         * it matches this object's id.
         */
        private List<PlanTimeBean> plan_time;

        public String getCoin() {
            return coin;
        }

        public String getCourse_minute() {
            return course_minute;
        }

        public String getCourse_num() {
            return course_num;
        }

        public String getCoursestarttime() {
            return coursestarttime;
        }

        public String getEnd_date() {
            return end_date;
        }

        public int getId() {
            return id;
        }

        public int getLoop_weeks() {
            return loop_weeks;
        }

        public String getPayFrom() {
            return payFrom;
        }

        /**
         * Returns payFrom, since there is no separate pay_type field.
         */
        public String getPay_type() {
            return payFrom;
        }

        public String getPlan_no() {
            return plan_no;
        }

        /**
         * Returns the stored list itself, so sorting or editing it changes this plan's schedule.
         */
        public List<PlanTimeBean> getPlan_time() {
            return plan_time;
        }

        public String getStart_date() {
            return start_date;
        }

        public Student getStudent() {
            return student;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCourse_minute(String course_minute) {
            this.course_minute = course_minute;
        }

        public void setCourse_num(String course_num) {
            this.course_num = course_num;
        }

        public void setCoursestarttime(String coursestarttime) {
            this.coursestarttime = coursestarttime;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLoop_weeks(int loop_weeks) {
            this.loop_weeks = loop_weeks;
        }

        public void setPayFrom(String payFrom) {
            this.payFrom = payFrom;
        }

        public void setPay_type(String payFrom) {
            this.payFrom = payFrom;
        }

        public void setPlan_no(String plan_no) {
            this.plan_no = plan_no;
        }

        public void setPlan_time(List<PlanTimeBean> plan_time) {
            this.plan_time = plan_time;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setStudent(Student student) {
            this.student = student;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        /**
         * Static and Serializable, so a list of these can go through Java serialization on its own
         * without capturing an outer instance. The enclosing OtherBean and the sibling Student do
         * not implement Serializable.
         */
        public static class PlanTimeBean implements java.io.Serializable {

            private String course_hour_num;
            /**
             * course_minute is an int here but a String in OtherBean and CourseBean, so code
             * copying minutes between these classes must convert.
             */
            private int course_minute;
            /**
             * first_starttime and first_endtime are Strings. Comparing them as text orders them
             * correctly only when both use the same fixed-width format, as in 09:00 before 10:30.
             */
            private String first_endtime;
            private String first_starttime;
            private int id;
            private int plan_id;
            private String start_time;
            /**
             * week_day is a String, unlike the int weekdayIndex that CourseTimeInfo sorts on, so
             * converting between the two needs parsing.
             */
            private String week_day;

            public String getCourse_hour_num() {
                return course_hour_num;
            }

            public int getCourse_minute() {
                return course_minute;
            }

            public String getFirst_endtime() {
                return first_endtime;
            }

            public String getFirst_starttime() {
                return first_starttime;
            }

            public int getId() {
                return id;
            }

            public int getPlan_id() {
                return plan_id;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getWeek_day() {
                return week_day;
            }

            public void setCourse_hour_num(String course_hour_num) {
                this.course_hour_num = course_hour_num;
            }

            public void setCourse_minute(int course_minute) {
                this.course_minute = course_minute;
            }

            public void setFirst_endtime(String first_endtime) {
                this.first_endtime = first_endtime;
            }

            public void setFirst_starttime(String first_starttime) {
                this.first_starttime = first_starttime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPlan_id(int plan_id) {
                this.plan_id = plan_id;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setWeek_day(String week_day) {
                this.week_day = week_day;
            }
        }

        /**
         * Holds basic student identity for the plan: an int id, plus image, phone, referral code
         * and username Strings that stay null until set.
         */
        public static class Student {

            private int id;
            private String image;
            private String phone;
            private String referral_code;
            private String username;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getPhone() {
                return phone;
            }

            public String getReferral_code() {
                return referral_code;
            }

            public String getUsername() {
                return username;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setReferral_code(String referral_code) {
                this.referral_code = referral_code;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
