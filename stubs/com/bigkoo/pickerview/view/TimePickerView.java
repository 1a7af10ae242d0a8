// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview, not served by any registry): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/** Wheels for year, month, day, hour, minute and second (those switched on by type), kept inside the date range. */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar selected = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : calendar(1900, 0, 1);
        end = options.endDate != null ? options.endDate : calendar(2100, 11, 31);
        if (options.date != null) selected.setTimeInMillis(options.date.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            final int index = i;
            // Wheels are platform NumberPickers here; the library draws its own WheelView.
            NumberPicker wheel = addWheel();
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (index == 0 ? String.valueOf(value) : String.format("%02d", value)) + LABELS[index];
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (index == 2) {
                        selected.set(Calendar.DAY_OF_MONTH, newVal);
                    } else {
                        int day = selected.get(Calendar.DAY_OF_MONTH);
                        selected.set(Calendar.DAY_OF_MONTH, 1);
                        selected.set(FIELDS[index], index == 1 ? newVal - 1 : newVal);
                        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    refresh();
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
                    }
                }
            });
            pickers[i] = wheel;
        }
        refresh();
    }

    private static Calendar calendar(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d, 0, 0, 0);
        return c;
    }

    private void refresh() {
        if (selected.before(start)) selected.setTimeInMillis(start.getTimeInMillis());
        if (selected.after(end)) selected.setTimeInMillis(end.getTimeInMillis());
        // Only the year wheel follows the range; the month and day wheels stay full, and an
        // out-of-range pick is clamped by the lines above, whereas the library narrows them in the
        // first and last years.
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end.get(Calendar.YEAR), 12, selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            pickers[i].setMinValue(min[i]);
            pickers[i].setMaxValue(max[i]);
            pickers[i].setWrapSelectorWheel(false);
            pickers[i].setValue(i == 1 ? selected.get(Calendar.MONTH) + 1 : selected.get(FIELDS[i]));
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // The view argument is null here; the library passes the view given to show(View).
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), null);
        }
    }
}
