/*
 * Holds a day with a 1-based month and normalises every new value through a lenient
 * java.util.Calendar, so out-of-range months and days roll into neighbouring months and years.
 * Equality and hashCode compare only year, month and day.
 */
package com.mivorix.ladderplayer.ui.calendar.model;

import java.util.Calendar;

/**
 * A calendar day (month 1..12). toString() "year-month-day" without padding is the key of mark
 * data.
 */
public class CalendarDate {
    public int year;
    public int month;
    public int day;

    /** Today. */
    public CalendarDate() {
        this(Calendar.getInstance());
    }

    public CalendarDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar is lenient by default, so month 14 becomes month 2 of the next year and day 0
        // becomes the last day of the month before.
        c.set(year, month - 1, day);
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH) + 1;
        this.day = c.get(Calendar.DAY_OF_MONTH);
    }

    private CalendarDate(Calendar c) {
        this(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** The first day of the month offset months from this one. */
    public CalendarDate firstOfMonth(int offset) {
        return new CalendarDate(year, month + offset, 1);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean equals(CalendarDate other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CalendarDate && equals((CalendarDate) other);
    }

    @Override
    public int hashCode() {
        // Packs the fields as decimal digits. For example, year 5, month 3, day 7 gives 50307.
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
