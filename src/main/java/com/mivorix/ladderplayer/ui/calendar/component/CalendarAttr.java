package com.mivorix.ladderplayer.ui.calendar.component;

/**
 * Calendar settings: the first day of the week and the page kind.
 */
public class CalendarAttr {

    public enum WeekArrayType {
        Sunday, Monday
    }

    public enum CalendarType {
        WEEK, MONTH
    }
}
