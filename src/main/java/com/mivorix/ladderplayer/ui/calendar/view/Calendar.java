/*
 * Draws one month as a grid of day cells copied from the given renderer, and keeps a parallel
 * array of the date each cell shows. showDate sets the month, and update restyles every cell
 * against the adapter's selected date. A tap on a cell hands its date and month offset to
 * CalendarViewAdapter.selectDate, which redraws all pages. Measuring and layout split the width
 * and height evenly between the columns and rows.
 */
package com.mivorix.ladderplayer.ui.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivorix.ladderplayer.ui.calendar.Const;
import com.mivorix.ladderplayer.ui.calendar.Utils;
import com.mivorix.ladderplayer.ui.calendar.component.CalendarAttr;
import com.mivorix.ladderplayer.ui.calendar.component.CalendarViewAdapter;
import com.mivorix.ladderplayer.ui.calendar.component.State;
import com.mivorix.ladderplayer.ui.calendar.interf.IDayRenderer;
import com.mivorix.ladderplayer.ui.calendar.model.CalendarDate;
import com.mivorix.ladderplayer.ui.calendar.model.Day;

/**
 * One month page: a grid of 6 weeks of day cells, with the days of the neighbouring months that
 * fill the first and last weeks. Tapping a cell selects its date.
 */
@SuppressLint("ViewConstructor")
public class Calendar extends ViewGroup {
    private final CalendarViewAdapter adapter;
    private final boolean startsMonday;
    private final DayView[] cells = new DayView[Const.TOTAL_ROW * Const.TOTAL_COL];
    /**
     * update() fills this array. Until it runs, the entries are null; the adapter calls showDate
     * right after building each page.
     */
    private final CalendarDate[] dates = new CalendarDate[cells.length];
    private CalendarDate seedDate = new CalendarDate().firstOfMonth(0);

    public Calendar(Context context, CalendarViewAdapter adapter, CalendarAttr.WeekArrayType weekArrayType, IDayRenderer renderer) {
        super(context);
        this.adapter = adapter;
        this.startsMonday = weekArrayType == CalendarAttr.WeekArrayType.Monday;
        for (int i = 0; i < cells.length; i++) {
            final int index = i;
            cells[i] = (DayView) renderer.copy();
            cells[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalendarDate date = dates[index];
                    // Counts the months between the tapped date and the page's month. For example,
                    // with the page in December and a tap on January of the next year: 1*12 + 1 -
                    // 12 = 1.
                    int offset = (date.year - seedDate.year) * 12 + date.month - seedDate.month;
                    Calendar.this.adapter.selectDate(date, offset);
                }
            });
            addView(cells[i]);
        }
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the month of seed. */
    public void showDate(CalendarDate seed) {
        seedDate = seed.firstOfMonth(0);
        update();
    }

    /** Restyles every cell from the selected date and the mark data. */
    public void update() {
        CalendarDate first = seedDate.firstOfMonth(0);
        int lead = Utils.getFirstDayColumn(first.year, first.month, startsMonday);
        CalendarDate selected = adapter.getSelectedDate();
        for (int i = 0; i < cells.length; i++) {
            // Cell i shows day 1 + i - lead, which the lenient CalendarDate turns into days of the
            // surrounding months. For example, lead 3 makes cell 0 day -2, the third-last day of
            // the month before.
            CalendarDate date = new CalendarDate(first.year, first.month, 1 + i - lead);
            State state;
            if (date.month != first.month || date.year != first.year) {
                // Cells before the first day belong to the month before; every other out-of-month
                // cell belongs to the month after.
                state = i < lead ? State.PAST_MONTH : State.NEXT_MONTH;
            } else {
                state = date.equals(selected) ? State.SELECT : State.CURRENT_MONTH;
            }
            dates[i] = date;
            cells[i].setDay(new Day(date, state));
            cells[i].refreshContent();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division can leave up to TOTAL_COL - 1 pixels unused at the right edge.
        int cellWidth = width / Const.TOTAL_COL;
        // With no height limit the cells are square, each as tall as it is wide.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? cellWidth * Const.TOTAL_ROW : MeasureSpec.getSize(heightMeasureSpec);
        int cellHeight = height / Const.TOTAL_ROW;
        for (DayView cell : cells) {
            cell.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out size rather than the measured cell size, so the cells fill whatever
        // size the parent finally gave.
        int cellWidth = getWidth() / Const.TOTAL_COL, cellHeight = getHeight() / Const.TOTAL_ROW;
        for (int i = 0; i < cells.length; i++) {
            int left = i % Const.TOTAL_COL * cellWidth, top = i / Const.TOTAL_COL * cellHeight;
            cells[i].layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
