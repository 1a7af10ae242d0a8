// Stand-in for NCalendar 5.x (com.necer, not served by any registry): only the members this app calls.
// A month grid (Sunday first) that pages month by month and reports page changes and date clicks.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

public class BaseCalendar extends LinearLayout {
    private static final String WEEK = "日一二三四五六";
    private final TextView[] cells = new TextView[42];
    private final InnerPainter painter;
    private LocalDate pageMonth = new LocalDate().withDayOfMonth(1);
    private LocalDate checked;
    private LocalDate startDate = new LocalDate(1901, 2, 1);
    private LocalDate endDate = new LocalDate(2099, 12, 31);
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_CHECKED;
    private boolean defaultCheckedFirstDate;
    private OnCalendarChangedListener listener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        painter = new InnerPainter(this);
        // This view draws its own weekday header row here; in the library that row is a separate
        // WeekBar view.
        LinearLayout header = row();
        for (int i = 0; i < 7; i++) {
            header.addView(cell(String.valueOf(WEEK.charAt(i))), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout week = row();
            for (int c = 0; c < 7; c++) {
                final TextView cell = cell("");
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalDate date = (LocalDate) v.getTag();
                        if (date != null && inInterval(date)) {
                            checked = date;
                            changed(DateChangeBehavior.CLICK);
                        }
                    }
                });
                cells[r * 7 + c] = cell;
                week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        checked = new LocalDate();
        notifyCalendar();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }

    private boolean inInterval(LocalDate date) {
        return !date.isBefore(startDate) && !date.isAfter(endDate);
    }

    private boolean onPage(LocalDate date) {
        return date != null && date.getYear() == pageMonth.getYear() && date.getMonthOfYear() == pageMonth.getMonthOfYear();
    }

    /** Redraws the shown month. */
    public void notifyCalendar() {
        // The grid always starts on Sunday, whereas the library can also start weeks on Monday.
        // getDayOfWeek gives 7 for Sunday, so lead counts the blank cells before day 1; for
        // example, a month starting on Wednesday (3) leaves three.
        int lead = pageMonth.getDayOfWeek() % 7;
        int days = pageMonth.dayOfMonth().getMaximumValue();
        for (int i = 0; i < cells.length; i++) {
            int day = i - lead + 1;
            TextView cell = cells[i];
            if (day < 1 || day > days) {
                cell.setTag(null);
                cell.setText("");
                cell.setBackground(null);
                continue;
            }
            LocalDate date = pageMonth.withDayOfMonth(day);
            cell.setTag(date);
            painter.paint(cell, date, date.equals(checked), inInterval(date));
        }
    }

    private void changed(DateChangeBehavior behavior) {
        notifyCalendar();
        if (listener != null) {
            listener.onCalendarChange(this, pageMonth.getYear(), pageMonth.getMonthOfYear(), onPage(checked) ? checked : null, behavior);
        }
    }

    /**
     * Pages change only through toLastPager, toNextPager, toToday and jumpDate here; the library
     * also pages when the grid is swiped.
     */
    private void toPage(LocalDate month) {
        LocalDate first = month.withDayOfMonth(1);
        if (first.isAfter(endDate) || first.dayOfMonth().withMaximumValue().isBefore(startDate)) return;
        pageMonth = first;
        if (defaultCheckedFirstDate || checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            checked = first.isBefore(startDate) ? startDate : first;
        }
        changed(DateChangeBehavior.PAGE);
    }

    public void toLastPager() {
        toPage(pageMonth.minusMonths(1));
    }

    public void toNextPager() {
        toPage(pageMonth.plusMonths(1));
    }

    public void toToday() {
        jumpDate(new LocalDate().toString());
    }

    /** formatDate: "yyyy-MM-dd". */
    public void jumpDate(String formatDate) {
        LocalDate date = new LocalDate(formatDate);
        if (!inInterval(date)) return;
        pageMonth = date.withDayOfMonth(1);
        checked = date;
        changed(DateChangeBehavior.API);
    }

    /** Dates outside startFormatDate..endFormatDate ("yyyy-MM-dd") cannot be checked. */
    public void setDateInterval(String startFormatDate, String endFormatDate) {
        startDate = new LocalDate(startFormatDate);
        endDate = new LocalDate(endFormatDate);
        if (checked != null && !inInterval(checked)) checked = null;
        notifyCalendar();
    }

    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
        checked = checkModel == CheckModel.SINGLE_DEFAULT_CHECKED ? new LocalDate() : null;
        notifyCalendar();
    }

    /** When paging, check the first date of the new month. */
    public void setDefaultCheckedFirstDate(boolean defaultCheckedFirstDate) {
        this.defaultCheckedFirstDate = defaultCheckedFirstDate;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    public InnerPainter getCalendarPainter() {
        return painter;
    }
}
