package com.mivorix.ladderplayer.ui.calendar.interf;

import com.mivorix.ladderplayer.ui.calendar.model.Day;

/**
 * Draws one day cell; copy() makes a fresh cell of the same kind for every position of a page.
 */
public interface IDayRenderer {
    void setDay(Day day);

    void refreshContent();

    IDayRenderer copy();
}
