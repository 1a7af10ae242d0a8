/*
 * Feeds MonthPager an effectively endless run of month pages while building only three Calendar
 * views, which instantiateItem rebinds to whichever position the pager asks for. The adapter owns
 * the selected date that every page reads in update(). selectDate and the mark-data methods first
 * change shared state and then redraw all three pages through refresh(). Mark data lives in the
 * static map of Utils, so it is shared with every other adapter and page.
 */
package com.mivorix.ladderplayer.ui.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.mivorix.ladderplayer.ui.calendar.Utils;
import com.mivorix.ladderplayer.ui.calendar.interf.IDayRenderer;
import com.mivorix.ladderplayer.ui.calendar.interf.OnSelectDateListener;
import com.mivorix.ladderplayer.ui.calendar.model.CalendarDate;
import com.mivorix.ladderplayer.ui.calendar.view.Calendar;
import com.mivorix.ladderplayer.ui.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pages of MonthPager: three month pages reused round-robin (position % 3) for the months around
 * the current one. Keeps the selected date (today at first) and hands mark data to the cells.
 */
public class CalendarViewAdapter extends PagerAdapter {
    /**
     * The index is position % 3, so any three consecutive positions use three different pages.
     */
    private final ArrayList<Calendar> pagers = new ArrayList<>();
    private final OnSelectDateListener onSelectDateListener;
    private CalendarDate selectedDate = new CalendarDate();

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayRenderer) {
        this.onSelectDateListener = onSelectDateListener;
        CalendarDate thisMonth = new CalendarDate().firstOfMonth(0);
        for (int i = 0; i < 3; i++) {
            Calendar calendar = new Calendar(context, this, weekArrayType, dayRenderer);
            // Page i starts on the month i - (CURRENT_DAY_INDEX % 3) away from this month, because
            // % binds before the minus; instantiateItem replaces these months once the pages are
            // placed.
            calendar.showDate(thisMonth.firstOfMonth(i - MonthPager.CURRENT_DAY_INDEX % 3));
            pagers.add(calendar);
        }
    }

    public ArrayList<Calendar> getPagers() {
        return pagers;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    /** Selects date, redraws the pages and tells the listener (offset != 0: another month's day). */
    public void selectDate(CalendarDate date, int offset) {
        selectedDate = date;
        // Redrawing comes before the listener calls, so the pages already show the new selection
        // when the listener runs.
        refresh();
        if (onSelectDateListener != null) {
            onSelectDateListener.onSelectDate(date);
            if (offset != 0) {
                onSelectDateListener.onSelectOtherMonth(offset);
            }
        }
    }

    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
        refresh();
    }

    public void cleanMarkData(HashMap<String, String> markData) {
        Utils.cleanMarkData(markData);
        refresh();
    }

    private void refresh() {
        for (Calendar calendar : pagers) {
            calendar.update();
        }
    }

    /** The pages always show whole months: the type never changes, so the listener is never told. */
    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
    }

    @Override
    public int getCount() {
        // The count is practically unbounded, so the pager can scroll far in both directions from
        // CURRENT_DAY_INDEX.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Calendar calendar = pagers.get(position % 3);
        // The month offset is position - CURRENT_DAY_INDEX. For example, position
        // CURRENT_DAY_INDEX - 1 shows last month on page slot position % 3.
        calendar.showDate(new CalendarDate().firstOfMonth(position - MonthPager.CURRENT_DAY_INDEX));
        // The tag records which position this shared page now shows; destroyItem compares against
        // it.
        calendar.setTag(position);
        // A reused page can still be attached under the position it showed before, and addView
        // throws for a view that already has a parent.
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Calendar calendar = (Calendar) object;
        // The page may already show another position (pages are shared); it stays then.
        if (Integer.valueOf(position).equals(calendar.getTag())) {
            container.removeView(calendar);
        }
    }

    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }
}
