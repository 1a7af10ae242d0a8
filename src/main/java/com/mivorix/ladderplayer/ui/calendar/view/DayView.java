package com.mivorix.ladderplayer.ui.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivorix.ladderplayer.ui.calendar.interf.IDayRenderer;
import com.mivorix.ladderplayer.ui.calendar.model.Day;

/**
 * Base of the day cells: holds the inflated cell layout and the day it shows. Subclasses style
 * the cell in refreshContent() and make fresh cells in copy().
 */
public abstract class DayView extends RelativeLayout implements IDayRenderer {
    protected Context context;
    protected Day day;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    @Override
    public void setDay(Day day) {
        this.day = day;
    }

    @Override
    public void refreshContent() {
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
