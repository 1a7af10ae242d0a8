/*
 * Calendar day cell that, each time refreshContent runs, takes the date and state of its bound day
 * and sets the day number, a small marker dot, the text colour and a selected background. Dates
 * whose toString() is a key in Utils.loadMarkData() get a state-specific marker unless they equal
 * today; unmarked dates never show the dot.
 */
package com.mivorix.ladderplayer.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorix.ladderplayer.ui.calendar.Utils;
import com.mivorix.ladderplayer.ui.calendar.component.State;
import com.mivorix.ladderplayer.ui.calendar.interf.IDayRenderer;
import com.mivorix.ladderplayer.ui.calendar.model.CalendarDate;
import com.mivorix.ladderplayer.ui.calendar.view.DayView;
import com.netease.nim.musiceducation.R;

@SuppressLint("ViewConstructor")
public class TimetableDayView extends DayView {
	/**
	 * Each rendered date is compared with this by equals to choose the blue text colour.
	 */
	private final CalendarDate today = new CalendarDate();
	private TextView dateTv;
	private View dot;
	private ImageView selectedBackground;

	public TimetableDayView(Context context)
	{
		super(context, R.layout.custom_day_item);
		dateTv = (TextView)findViewById(R.id.dateTv);
		dot = findViewById(R.id.dot);
		selectedBackground =(ImageView)findViewById(R.id.selected_bg);
	}

	/**
	 * A src of 1 hides the dot; any other value becomes its background resource. The date text is
	 * always made visible.
	 */
	private void isMenuChecked(int src, int color, int visibility) {
		if (src == 1) {
			dot.setVisibility(View.GONE);
		} else {
			dot.setVisibility(View.VISIBLE);
			dot.setBackgroundResource(src);
		}
		dateTv.setTextColor(color);
		dateTv.setVisibility(View.VISIBLE);
		selectedBackground.setVisibility(visibility);
	}

	private void renderToday(CalendarDate date, State state) {
		// A null date leaves the cell as it was.
		if (date != null) {
			dateTv.setText("" + date.getDay());
			// Outside the current month the text is dimmed; SELECT gives white text over the
			// selected background; a date equal to today gets blue text and no dot; otherwise
			// black. For example, a marked SELECT date gets the selected-alarm drawable, white
			// text and a visible background.
			if (Utils.loadMarkData().containsKey(date.toString())) {
				if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
					isMenuChecked(R.drawable.round_past_day_of_alarm_png_24x24, context.getColor(R.color.white_disable_50), View.GONE);
				}else {
					if (state == State.SELECT) {
						isMenuChecked(R.drawable.round_select_day_of_alarm_png_24x24, context.getColor(R.color.white), View.VISIBLE);
					} else {
						if (date.equals(today)) {
							isMenuChecked(1, context.getColor(R.color.blue), View.GONE);
						} else {
							isMenuChecked(R.drawable.round_dot_source_png_4x4, context.getColor(R.color.black),View.GONE);
						}
					}
				}
			} else {
				if (state == State.SELECT) {
					isMenuChecked(1, context.getColor(R.color.white), View.VISIBLE);
				} else {
					if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
						isMenuChecked(1, context.getColor(R.color.white_disable_50), View.GONE);
					} else {
						if (date.equals(today)) {
							isMenuChecked(1, context.getColor(R.color.blue), View.GONE);
						} else {
							isMenuChecked(1, context.getColor(R.color.black), View.GONE);
						}
					}
				}
			}
		}
	}

	@Override
	public IDayRenderer copy() {
		return new TimetableDayView(context);
	}

	@Override
	public void refreshContent(){
		CalendarDate date = day.getDate();
		// The cell's own views are set before the base refresh runs.
		renderToday(date, day.getState());
		super.refreshContent();
	}
}
