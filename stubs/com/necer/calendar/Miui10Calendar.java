// Stand-in for NCalendar 5.x (com.necer, not served by any registry): only the members this app calls.
// The real one folds between a month and a week view; here it is the month grid only.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class Miui10Calendar extends BaseCalendar {
    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
