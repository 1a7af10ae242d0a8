package com.mivorix.ladderplayer.ui.calendar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Calendar helpers and the marked dates (keyed by CalendarDate.toString()) the day cells show.
 */
public class Utils {
    private static final HashMap<String, String> markData = new HashMap<>();

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(Map<String, String> data) {
        markData.putAll(data);
    }

    public static void cleanMarkData(Map<String, String> data) {
        for (String key : data.keySet()) {
            markData.remove(key);
        }
    }

    /** Column (0..6) of the month's first day, weeks starting on Sunday or Monday. */
    public static int getFirstDayColumn(int year, int month, boolean startsMonday) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int column = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        return startsMonday ? (column + 6) % 7 : column;
    }
}
