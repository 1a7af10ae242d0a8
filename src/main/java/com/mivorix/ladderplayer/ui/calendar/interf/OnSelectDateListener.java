package com.mivorix.ladderplayer.ui.calendar.interf;

import com.mivorix.ladderplayer.ui.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    /** A day of the month before (-1) or after (1) was tapped. */
    void onSelectOtherMonth(int offset);
}
