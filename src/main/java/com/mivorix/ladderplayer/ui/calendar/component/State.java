package com.mivorix.ladderplayer.ui.calendar.component;

/**
 * How a day cell shows: a day of the page's month, the selected one, or a day of the month
 * before or after.
 */
public enum State {
    CURRENT_MONTH, SELECT, PAST_MONTH, NEXT_MONTH
}
