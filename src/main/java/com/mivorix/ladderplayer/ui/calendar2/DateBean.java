/*
 * Holds one grid entry of the calendar: a month header, a day cell or a blank padding cell, told
 * apart by itemType and by whether day and date are set. itemState decides how a day cell is drawn
 * and whether it can be tapped.
 */
package com.mivorix.ladderplayer.ui.calendar2;

import java.util.Date;

public class DateBean {
    String day;
    String dayDesc;
    Date date;
    /**
     * Defaults to the day type, which blank padding cells rely on since they never set it.
     */
    int itemType = 1;
    String monthStr;
    String monthStrDesc;
    /**
     * New entries start as ITEM_STATE_NORMAL; the state numbers are only compared for equality, so
     * their order has no meaning.
     */
    public int itemState = ITEM_STATE_NORMAL;
    public static int ITEM_STATE_NORMAL = 4;
    public static int ITEM_STATE_BEGIN_DATE = 1;
    public static int ITEM_STATE_SELECTED = 3;
    public static int ITEM_STATE_END_DATE = 2;
    //不可选择
    public static int ITEM_STATE_UNABLE = 5;

    public static int getItem_type_day() {
        return item_type_day;
    }


    public static int getItem_type_month() {
        return item_type_month;
    }

    /**
     * The type values are mutable statics that CalendarList and its adapter compare against;
     * MyItemD tests the literal 2 instead of reading item_type_month.
     */
    public static void setItem_type_day(int item_type_day) {
        DateBean.item_type_day = item_type_day;
    }

    public static void setItem_type_month(int item_type_month) {
        DateBean.item_type_month = item_type_month;
    }

    public static int item_type_day = 1;
    public static int item_type_month = 2;

    public Date getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getDayDesc() {
        return dayDesc;
    }

    public int getItemState() {
        return itemState;
    }

    public int getItemType() {
        return itemType;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public String getMonthStrDesc() {
        return monthStrDesc;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDayDesc(String dayDesc) {
        this.dayDesc = dayDesc;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public void setMonthStrDesc(String monthStrDesc) {
        this.monthStrDesc = monthStrDesc;
    }


}
