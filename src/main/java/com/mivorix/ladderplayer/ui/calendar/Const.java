package com.mivorix.ladderplayer.ui.calendar;

/**
 * 6 rows × 7 columns gives 42 cells: a 31-day month after 6 leading days needs 37, more than 5
 * rows' 35.
 */
public class Const {

    /**
     * 日历中，星期的列数.
     * The total number of columns,In fact is the number of weeks
     */
    public static final int TOTAL_COL = 7;
    /**
     * The total number of rows
     * <p/>
     * 日历中的行数，最多6行.
     */
    public static final int TOTAL_ROW = 6;

    /**
     * The index of the current page
     * 当前页的position
     */
    public static final int CURRENT_PAGER_INDEX = 1000;
}
