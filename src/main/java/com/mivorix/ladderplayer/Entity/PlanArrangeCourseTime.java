/*
 * Describes one course time slot picked while arranging a plan, carrying text for the start time,
 * weekdays, duration and end time plus state for showing the slot in a list. Slots sort by index
 * first and then by end time. The end-time comparison parses both strings as minute-precision
 * date-times and treats the two as equal when either is empty or cannot be parsed.
 */
package com.mivorix.ladderplayer.Entity;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 添加课程后封装传递的参数
 */

public class PlanArrangeCourseTime implements Comparable<PlanArrangeCourseTime>{

    private String times;
    private String startTime;
    private String weeks;
    private String duration;//课程时长
    private String durationDesc;//传递给item显示时间的字段
    private String endTime;//课程结束时间

    private int startTimeWeek;//每周时间选择时展示的星期描述
    private int index;//每周时间选取时对时间列表排序
    private boolean showDelete;//每周时间选取时是否展示删除按钮


    @Override
    public String toString() {
        return "PlanArrangeCourseTime{" +
                "times='" + times + '\'' +
                ", startTime='" + startTime + '\'' +
                ", weeks='" + weeks + '\'' +
                ", duration='" + duration + '\'' +
                ", durationDesc='" + durationDesc + '\'' +
                ", endTime='" + endTime + '\'' +
                ", startTimeWeek=" + startTimeWeek +
                ", index=" + index +
                ", showDelete=" + showDelete +
                '}';
    }

    /**
     * Leaves every String null, the ints 0 and showDelete false.
     */
    public PlanArrangeCourseTime() {

    }

    /**
     * Fills only times, durationDesc and showDelete; endTime and index keep their defaults until
     * set, so such slots sort at index 0 and tie on end time.
     */
    public PlanArrangeCourseTime(String times, String durationDesc, boolean showDelete) {
        super();
        this.times = times;
        this.durationDesc = durationDesc;
        this.showDelete= showDelete;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDurationDesc() {
        return durationDesc;
    }

    public void setDurationDesc(String durationDesc) {
        this.durationDesc = durationDesc;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStartTimeWeek() {
        return startTimeWeek;
    }

    public void setStartTimeWeek(int startTimeWeek) {
        this.startTimeWeek = startTimeWeek;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    /**
     * 比较两个时间之间的大小
     */
    private int timeDifference(String time1, String time2) {
        // An absent end time on either side makes the two slots compare as equal instead of
        // throwing.
        if (TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2)) {
            return 0;
        } else {
            String format = "yyyy-MM-dd HH:mm:ss";
            // A new formatter is built on every call, so no formatter instance is shared between
            // comparisons.
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            Date dateOne, dateTwo;
            long timeOne, timeTwo;
            try {
                // Inputs are expected without seconds: appending ":00" lets a value in "yyyy-MM-dd
                // HH:mm" form match the pattern, so a value ending in 09:30 is parsed as ending in
                // 09:30:00.
                dateOne = dateFormat.parse(time1 + ":00");
                dateTwo = dateFormat.parse(time2 + ":00");
                timeOne = dateOne.getTime();
                timeTwo = dateTwo.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
            // The result is positive when time1 is later, negative when earlier, and 0 when equal.
            return Long.compare(timeOne, timeTwo);
        }
    }

    @Override
    public int compareTo(PlanArrangeCourseTime o) {
        //首先按index排列，然后按结束时间排列
        int result = this.getIndex() - o.getIndex();
        if (result == 0) {
            // Reached only when the indexes match: of two slots with index 1, the one ending at
            // 10:00 sorts before the one ending at 11:30.
            return this.timeDifference(this.getEndTime(),o.getEndTime());
        } else {
            return result;
        }
    }
}
