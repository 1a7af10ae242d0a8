// Stand-in for NCalendar 5.x (com.necer, not served by any registry): only the members this app calls.
package com.necer.painter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Draws the day cells: today in red, the checked date on a filled circle, a dot under dates of the point list. */
public class InnerPainter {
    private final BaseCalendar calendar;
    private final Set<LocalDate> pointSet = new HashSet<>();

    public InnerPainter(BaseCalendar calendar) {
        this.calendar = calendar;
    }

    /** Dates as "yyyy-MM-dd". */
    public void setPointList(List<String> list) {
        pointSet.clear();
        if (list != null) {
            for (String date : list) {
                pointSet.add(new LocalDate(date));
            }
        }
        calendar.notifyCalendar();
    }

    public void paint(TextView cell, LocalDate date, boolean checked, boolean enabled) {
        cell.setText(date.getDayOfMonth() + (pointSet.contains(date) ? "\n•" : "\n "));
        int color = !enabled ? 0xFFCCCCCC : date.equals(new LocalDate()) ? 0xFFF65F46 : 0xFF333333;
        if (checked) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFF65F46);
            cell.setBackground(circle);
            color = Color.WHITE;
        } else {
            cell.setBackground(null);
        }
        cell.setTextColor(color);
    }
}
