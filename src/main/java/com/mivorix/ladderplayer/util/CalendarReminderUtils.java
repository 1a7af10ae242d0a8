/*
 * Adds timed events with an alert reminder to the device calendar provider. addCalendarEvent picks
 * a calendar id (the first existing calendar, otherwise a new local one it creates) and inserts
 * the event row. It then reads the new event id from the returned URI and inserts a reminder tied
 * to that event. A failure at any step yields false.
 */
package com.mivorix.ladderplayer.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Writes course reminders into the system calendar through CalendarContract.
 */
public class CalendarReminderUtils {
    /**
     * This is the account name and owner of the local calendar created here. It also goes into the
     * sync-adapter query parameters, which must match the inserted row's account.
     */
    private static final String ACCOUNT_NAME = "ladderplayer";

    /**
     * Adds an event with a reminder remindMinutes before it begins, in the first calendar found
     * or, when there is none, in a local calendar of the app.
     *
     * @param calendarName display name of the local calendar if one has to be created
     * @return false when no calendar could be found or created
     */
    public static boolean addCalendarEvent(Context context, String calendarName, String title, String description,
                                           long begin, long end, int remindMinutes) {
        long calendarId = findCalendar(context);
        if (calendarId < 0) {
            calendarId = createCalendar(context, calendarName);
        }
        if (calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        // DTSTART and DTEND are UTC milliseconds since the epoch, as CalendarContract expects.
        event.put(CalendarContract.Events.DTSTART, begin);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        // The provider returns the new row's URI ending in its id, which is what links the
        // reminder to this event.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // MINUTES counts back from the event's start. For a 10:00 start and a remindMinutes of 15,
        // the alert comes at 9:45.
        reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    private static long findCalendar(Context context) {
        // No selection is given, so any calendar row qualifies. A null cursor is not closed by
        // try-with-resources and yields -1.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    private static long createCalendar(Context context, String name) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, name);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        // CalendarContract lets only sync adapters create calendar rows, so this URI marks the
        // caller as one for the local account.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = context.getContentResolver().insert(uri, values);
        // -1 signals failure, the same value findCalendar returns when it finds no row, and
        // addCalendarEvent tests for it with calendarId < 0.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
