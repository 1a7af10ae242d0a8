package com.mivorix.ladderplayer.ui.calendar.model;

import com.mivorix.ladderplayer.ui.calendar.component.State;

/**
 * One cell of a month page: its date and how it shows.
 */
public class Day {
    private final CalendarDate date;
    private final State state;

    public Day(CalendarDate date, State state) {
        this.date = date;
        this.state = state;
    }

    public CalendarDate getDate() {
        return date;
    }

    public State getState() {
        return state;
    }
}
