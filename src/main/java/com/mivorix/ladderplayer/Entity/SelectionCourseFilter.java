/*
 * Groups filter options under one type string. Each FilterCondition carries its own type, value
 * and id, plus a chosen flag that callers switch with setChooice. The outer class stores the
 * condition list as given and returns the same reference. So toggling a condition taken from
 * getConditionList changes the state this filter holds.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class SelectionCourseFilter {

    private String type;
    /**
     * Stored without copying; a null list passed to the constructor stays null and is returned as
     * null.
     */
    private List<FilterCondition> mConditionList;

    public SelectionCourseFilter(String type, List<FilterCondition> mConditionList) {
        this.type = type;
        this.mConditionList = mConditionList;
    }

    public List<FilterCondition> getConditionList() {
        return mConditionList;
    }

    public String getType() {
        return type;
    }

    public void setConditionList(List<FilterCondition> mConditionList) {
        this.mConditionList = mConditionList;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A static nested class, so a condition can be created without an outer SelectionCourseFilter.
     */
    public static class FilterCondition {
        private String type;
        private String value;
        private String id;
        /**
         * Because the boolean field is named isChooice, its accessors are isChooice() and
         * setChooice(), and bean-style tools see the property as chooice.
         */
        private boolean isChooice;

        /**
         * There is no no-argument constructor, so all four values, including the initial chosen
         * flag, must be given when a condition is built.
         */
        public FilterCondition(String type, String value, String id, boolean isChooice) {
            this.type = type;
            this.value = value;
            this.id = id;
            this.isChooice = isChooice;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public boolean isChooice() {
            return isChooice;
        }

        public void setChooice(boolean chooice) {
            isChooice = chooice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
