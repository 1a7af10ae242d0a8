/*
 * Wraps one page of SelectMCourseDetails records together with the paging numbers current_page,
 * last_page, per_page and total. It is Serializable, so the data list and the records in it are
 * written along with it.
 */
package com.mivorix.ladderplayer.Entity;

import java.io.Serializable;
import java.util.List;

public class SelectMasterCourse implements Serializable {

    /**
     * All four paging values are ints that read 0 when never set. This class does not relate them
     * to each other or to the size of data.
     */
    private int current_page;
    private int last_page;
    private int per_page;
    private int total;
    /**
     * Null until setData runs. getData returns the stored reference, not a copy.
     */
    private List<SelectMCourseDetails> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<SelectMCourseDetails> getData() {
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

    public void setData(List<SelectMCourseDetails> data) {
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
}
