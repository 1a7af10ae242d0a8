/*
 * Full record of a student's scheduled plan: identifiers and plan number, course name, coin and
 * payment amounts, a state code, a date range, a student and a teacher, and a list of plan time
 * slots. The class implements Serializable and so does UserBean, so the record can be serialized
 * together with both people. Serializing the slots depends on
 * ExpenditureDetails.OtherBean.PlanTimeBean, which PlanTimeBean extends unchanged.
 */
package com.mivorix.ladderplayer.Entity;

import java.io.Serializable;
import java.util.List;

public class StudentSchedulePlan implements Serializable {

    /**
     * id, c_id, course_num, student_hour and student_id are ints that default to 0 when unset,
     * while the money fields below are strings.
     */
    private int id;
    private String plan_no;
    private int c_id;
    private String c_name;
    /**
     * coin and coupon_coin are strings, so taking "5" off "20" means parsing both first to get 15.
     */
    private String coin;
    private String coupon_coin;
    private int course_num;
    /**
     * state is a String code, so compare it with equals rather than ==.
     */
    private String state;
    /**
     * The start and end dates, created_at and pay_time are kept as text and are not parsed here.
     */
    private String start_date;
    private String end_date;
    private String created_at;
    private String pay_time;
    private String pay_type;
    /**
     * Payment is split into pay_cash_coin and pay_reward_coin, with pay_unit_price next to
     * unit_price; this class stores them side by side without checking that they agree.
     */
    private String pay_cash_coin;
    private String pay_reward_coin;
    private String pay_unit_price;
    private String unit_price;
    private int student_hour;
    private int student_id;
    /**
     * student_name sits beside student.username, and nothing here keeps the two in step.
     */
    private String student_name;
    /**
     * student and teacher share the UserBean type, which holds only an image and a username; both
     * are null until set.
     */
    private UserBean student;
    private UserBean teacher;
    /**
     * plan_time is null until setPlan_time runs, and an empty list is possible too, so check both
     * cases before iterating.
     */
    private List<PlanTimeBean> plan_time;

    public int getId() {
        return id;
    }

    public String getPlan_no() {
        return plan_no;
    }

    public int getC_id() {
        return c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public String getCoin() {
        return coin;
    }

    public String getCoupon_coin() {
        return coupon_coin;
    }

    public int getCourse_num() {
        return course_num;
    }

    public String getState() {
        return state;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_cash_coin() {
        return pay_cash_coin;
    }

    public String getPay_reward_coin() {
        return pay_reward_coin;
    }

    public String getPay_unit_price() {
        return pay_unit_price;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public int getStudent_hour() {
        return student_hour;
    }

    public int getStudent_id() {
        return student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public UserBean getStudent() {
        return student;
    }

    public UserBean getTeacher() {
        return teacher;
    }

    public List<PlanTimeBean> getPlan_time() {
        return plan_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlan_no(String plan_no) {
        this.plan_no = plan_no;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCoupon_coin(String coupon_coin) {
        this.coupon_coin = coupon_coin;
    }

    public void setCourse_num(int course_num) {
        this.course_num = course_num;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPay_cash_coin(String pay_cash_coin) {
        this.pay_cash_coin = pay_cash_coin;
    }

    public void setPay_reward_coin(String pay_reward_coin) {
        this.pay_reward_coin = pay_reward_coin;
    }

    public void setPay_unit_price(String pay_unit_price) {
        this.pay_unit_price = pay_unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public void setStudent_hour(int student_hour) {
        this.student_hour = student_hour;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setStudent(UserBean student) {
        this.student = student;
    }

    public void setTeacher(UserBean teacher) {
        this.teacher = teacher;
    }

    public void setPlan_time(List<PlanTimeBean> plan_time) {
        this.plan_time = plan_time;
    }

    /**
     * Empty subclass of ExpenditureDetails.OtherBean.PlanTimeBean, giving the same members under
     * this nested name.
     */
    public static class PlanTimeBean extends ExpenditureDetails.OtherBean.PlanTimeBean {
    }

    /**
     * Implements Serializable so the student and teacher objects can be written out together with
     * the plan that holds them.
     */
    public static class UserBean implements Serializable {

        private String image;
        private String username;

        public String getImage() {
            return image;
        }

        public String getUsername() {
            return username;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
