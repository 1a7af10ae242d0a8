package com.mivorix.ladderplayer.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtils {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * "1".."6" to "周一".."周六"; "0" and "7" give "周日".
     */
    public static String getWeekDay(String weekDay) {
        return WEEK_DAYS[Integer.parseInt(weekDay.trim()) % 7];
    }

    /**
     * Whether the range start2..end2 meets start1..end1. Times are "HH:mm" or "yyyy-MM-dd HH:mm";
     * an empty end counts as its start, and a single point (start2 == end2) inside the first range
     * also counts.
     */
    public static boolean belongDuration(String start1, String end1, String start2, String end2) {
        long firstStart = toMillis(start1);
        long firstEnd = isEmpty(end1) ? firstStart : toMillis(end1);
        long secondStart = toMillis(start2);
        long secondEnd = isEmpty(end2) ? secondStart : toMillis(end2);
        return (firstStart <= secondStart && secondStart < firstEnd)
                || (secondStart < firstEnd && firstStart < secondEnd);
    }

    /**
     * Adds minutes to a time in "HH:mm" or "yyyy-MM-dd HH:mm" form, keeping that form.
     */
    public static String timeAdd(String time, String minutes) {
        SimpleDateFormat format = formatOf(time);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(time));
        } catch (ParseException e) {
            return time;
        }
        calendar.add(Calendar.MINUTE, Integer.parseInt(minutes.trim()));
        return format.format(calendar.getTime());
    }

    private static SimpleDateFormat formatOf(String time) {
        return new SimpleDateFormat(time.trim().contains(" ") ? "yyyy-MM-dd HH:mm" : "HH:mm");
    }

    private static long toMillis(String time) {
        try {
            Date date = formatOf(time).parse(time.trim());
            return date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
