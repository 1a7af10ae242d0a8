/*
 * Holds the reply to a cancel-course request: an errcode and errmsg pair alongside a nested
 * DataBean carrying time, title, msg and a list of strings. Both classes are plain holders with
 * getters, setters and a toString for logging. No field is validated or given a default, so any
 * value never set reads back as null or 0.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.ArrayList;

public class CancelCourseResult {

    /**
     * Stays null until setData is called; toString then prints data=null rather than failing.
     */
    private DataBean data;
    private int errcode;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    @Override
    public String toString() {
        return "CancelCourseResult{" +
                "data=" + data +
                ", errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    public static class DataBean {

        private String time;
        private String title;
        private String msg;
        /**
         * The getter and setter pass this list by reference, so a change made through either one
         * is seen by the holder; it is not copied.
         */
        private ArrayList<String> casuse;

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }

        public ArrayList<String> getCasuse() {
            return casuse;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCasuse(ArrayList<String> casuse) {
            this.casuse = casuse;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "time='" + time + '\'' +
                    ", title='" + title + '\'' +
                    ", msg='" + msg + '\'' +
                    ", casuse=" + casuse +
                    '}';
        }
    }
}
