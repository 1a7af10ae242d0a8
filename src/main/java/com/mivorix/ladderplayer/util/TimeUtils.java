package com.mivorix.ladderplayer.util;

import com.mivorix.ladderplayer.Entity.CourseDate;
import com.mivorix.ladderplayer.ui.calendar.model.CalendarDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date and time helpers. Without a pattern, text is "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** null when the text is not "yyyy-MM-dd HH:mm:ss". */
    public static Date string2Date(String time) {
        return string2Date(time, DEFAULT_PATTERN);
    }

    private static Date string2Date(String time, String pattern) {
        try {
            return format(pattern).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** -1 when the text is not "yyyy-MM-dd HH:mm:ss". */
    public static long string2Millis(String time) {
        Date date = string2Date(time);
        return date == null ? -1 : date.getTime();
    }

    public static String date2String(Date date) {
        return date2String(date, DEFAULT_PATTERN);
    }

    public static String date2String(Date date, String pattern) {
        return format(pattern).format(date);
    }

    public static String millis2String(long millis) {
        return date2String(new Date(millis));
    }

    public static String getNowTimeString() {
        return getNowTimeString(DEFAULT_PATTERN);
    }

    public static String getNowTimeString(String pattern) {
        return date2String(new Date(), pattern);
    }

    public static Date getNowTimeDate() {
        return new Date();
    }

    /** a - b in milliseconds; negative when a lies before b. */
    public static long compareTime(long a, long b) {
        return a - b;
    }

    /** Calendar days from start to end. */
    public static int daysBetween(Date start, Date end) {
        return (int) Math.round((startOfDay(end).getTimeInMillis() - startOfDay(start).getTimeInMillis())
                / (double) DAY_MILLIS);
    }

    /** Same, for texts starting with a "yyyy-MM-dd" or "yyyy/MM/dd" date. */
    public static int daysBetween(String start, String end) {
        return daysBetween(dayOf(start), dayOf(end));
    }

    /** The "yyyy-MM-dd" date the given number of days after a "yyyy-MM-dd" date. */
    public static String getDate(String date, int days) {
        return date2String(getDateAfter(dayOf(date), days), "yyyy-MM-dd");
    }

    /** The "yyyy/MM/dd" date the given number of days after a "yyyy/MM/dd" date. */
    public static String getDate2(String date, int days) {
        return date2String(getDateAfter(dayOf(date), days), "yyyy/MM/dd");
    }

    public static Date getDateAfter(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Day label of a "yyyy-MM-dd" date for the date strip: "yyyy-周X,MM-dd" (the week name from
     * index 5 up to the comma, the date after it).
     */
    public static String getSpeacil(String date) {
        Date day = dayOf(date);
        return date2String(day, "yyyy-") + getWeekend(day, "周") + "," + date2String(day, "MM-dd");
    }

    /** "周一".."周日" of a text starting with a "yyyy-MM-dd" date. */
    public static String getWeekend(String date) {
        return getWeekend(dayOf(date), "周");
    }

    public static String getWeekend(String date, String pattern) {
        return getWeekend(string2Date(date, pattern), "周");
    }

    /** The weekday name after the given prefix, e.g. "周" gives "周三". */
    public static String getWeekend(Date date, String prefix) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return prefix + WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Seven day cells from the given day on. */
    public static List<CourseDate> getWeekDayList(Date start) {
        return getWeekDayList(start, 7);
    }

    /**
     * Day cells from the given day on: time "MM-dd", week "今天" or "周X", data "yyyy-MM-dd",
     * date the day at the start's time of day.
     */
    public static List<CourseDate> getWeekDayList(Date start, int days) {
        List<CourseDate> list = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            Date date = getDateAfter(start, i);
            CourseDate courseDate = new CourseDate();
            courseDate.setSelecter(false);
            courseDate.setTime(date2String(date, "MM-dd"));
            courseDate.setWeek(isSameDay(date) ? "今天" : getWeekend(date, "周"));
            courseDate.setData(date2String(date, "yyyy-MM-dd"));
            courseDate.setDate(date);
            list.add(courseDate);
        }
        return list;
    }

    public static boolean isSameDay(Date date) {
        return isSameDay(date, new Date());
    }

    public static boolean isSameDay(Date a, Date b) {
        return date2String(a, "yyyy-MM-dd").equals(date2String(b, "yyyy-MM-dd"));
    }

    /** Duration text, e.g. "1小时05分08秒" or "05分08秒". */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        String rest = String.format(Locale.CHINA, "%02d分%02d秒", seconds % 3600 / 60, seconds % 60);
        return hours > 0 ? hours + "小时" + rest : rest;
    }

    /** Player-style duration "mm:ss", or "HH:mm:ss" from one hour, joined by the separator. */
    public static String formatTime(long millis, String separator) {
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        String rest = String.format(Locale.CHINA, "%02d%s%02d", seconds % 3600 / 60, separator, seconds % 60);
        return hours > 0 ? String.format(Locale.CHINA, "%02d%s", hours, separator) + rest : rest;
    }

    /** Full years since a birth date; 0 when the text does not parse. */
    public static int getAgeFromBirthTime(String birthday, String pattern) {
        Date birth = string2Date(birthday, pattern);
        if (birth == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * A calendar day as text: type 0 "yyyy-M-d" (the sign-in calendar's mark key, as
     * CalendarDate.toString()), otherwise "yyyy-MM-dd", joined by the separator.
     */
    public static String getAppointTime(CalendarDate date, int type, String separator) {
        return appointTime(date.getYear(), date.getMonth(), date.getDay(), type, separator);
    }

    /** Same, for a "yyyy-MM-dd" date. */
    public static String getAppointTime(String date, int type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dayOf(date));
        return appointTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), type, "-");
    }

    private static String appointTime(int year, int month, int day, int type, String separator) {
        String pattern = type == 0 ? "%d%s%d%s%d" : "%d%s%02d%s%02d";
        return String.format(Locale.CHINA, pattern, year, separator, month, separator, day);
    }

    private static Date dayOf(String text) {
        return string2Date(text.trim().replace('/', '-'), "yyyy-MM-dd");
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
