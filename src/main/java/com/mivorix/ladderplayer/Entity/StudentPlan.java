/*
 * Describes a plan with a name, start and end dates and a list of PlanTimeBean groups, each
 * holding its own list of ListBean time entries.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class StudentPlan {

    private String c_name;
    private String start_date;
    private String end_date;
    /**
     * Two-level nesting: plan_time holds groups and each group's list holds entries, so reaching
     * every time entry means walking both lists.
     */
    private List<PlanTimeBean> plan_time;

    public String getC_name() {
        return c_name;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public List<PlanTimeBean> getPlan_time() {
        return plan_time;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setPlan_time(List<PlanTimeBean> plan_time) {
        this.plan_time = plan_time;
    }

    public static class PlanTimeBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Empty subclass of Times, so each entry has exactly the members of Times under this
         * nested name.
         */
        public static class ListBean extends Times {
        }
    }
}
