/*
 * Draws one day cell of the sign-in calendar. refreshContent passes the cell's date and state to
 * renderMarker, which shows the sign-in marker when that date is in Utils.loadMarkData().
 * Otherwise renderSelect colors the number by state, and the day number is written last. copy()
 * supplies new instances built from the same context and layout. The view lookups in the
 * constructor depend on the layout keeping the date_tv, itemMarkerIcon and itemSelectIv ids.
 */
package com.mivorix.ladderplayer.ui.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.calendar.component.State;
import com.mivorix.ladderplayer.ui.calendar.interf.IDayRenderer;
import com.mivorix.ladderplayer.ui.calendar.model.CalendarDate;
import com.mivorix.ladderplayer.ui.calendar.view.DayView;

/**
 * 自定义签到 日历 天的View
 * 注意：要实现自定义，布局文件中的TextView 与 ImageView 的id不能变
 *
 */
@SuppressLint("ViewConstructor")
public class CustomSignDayView extends DayView {

    private final CalendarDate today = new CalendarDate();
    private TextView dateTv;
    private ImageView marker;
    private View selectedBackground;

    /**
     * @param context        context
     * @param layoutResource layoutResource
     */
    public CustomSignDayView(Context context, int layoutResource) {
        super(context, layoutResource);

        // These ids must exist in layoutResource; findViewById returns null otherwise, and the
        // render methods would throw on first use.
        dateTv = (TextView) findViewById(R.id.date_tv);
        marker = (ImageView) findViewById(R.id.itemMarkerIcon);
        selectedBackground = findViewById(R.id.itemSelectIv);
    }

    /**
     * 渲染 是否签到
     */
    private void renderMarker(CalendarDate date, State state) {
        // The lookup uses date.toString() as the key, so the marked-date map must be keyed in the
        // same format; the data is fetched again for every cell render.
        if (Utils.loadMarkData().containsKey(date.toString())) { // 已经签到
            // Signed days from the previous or next month still show the marker, but with a gray
            // number, just as unsigned days of those months do.
            if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
                marker.setVisibility(View.VISIBLE);
                dateTv.setTextColor(Color.parseColor("#d5d5d5"));
            } else {
                marker.setVisibility(View.VISIBLE);
                dateTv.setTextColor(getContext().getColor(R.color.white));
            }

            selectedBackground.setVisibility(GONE);
        } else {
            renderSelect(state);  // 未签到
            marker.setVisibility(View.GONE);
        }

        // 日期
        dateTv.setText(date.day + "");
    }

    /**
     * 渲染 选中状态
     */
    private void renderSelect(State state) {
        // Every branch hides selectedBackground; only other-month days differ, taking gray #d5d5d5
        // instead of assent_color.
        if (state == State.SELECT) {
            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(getContext().getColor(R.color.assent_color));

        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {

            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(Color.parseColor("#d5d5d5"));

        } else {
            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(getContext().getColor(R.color.assent_color));
        }

    }

    /**
     * 渲染 今天 状态
     */
    private void renderToday(CalendarDate date) {
        if (date != null) {
            if (date.toString().equals(today.toString())) { // 如果是今天 需要特殊处理
                // 其他月份的日期颜色
                if (day.getState() == State.NEXT_MONTH || day.getState() == State.PAST_MONTH) {
                    dateTv.setTextColor(Color.parseColor("#d5d5d5"));
                } else {
                    dateTv.setTextColor(getContext().getColor(R.color.assent_color));
                }
                marker.setVisibility(View.GONE);
                selectedBackground.setVisibility(View.GONE);

            } else {      //渲染是否签到
                renderMarker(date, day.getState());
                marker.setVisibility(View.GONE);
            }
            dateTv.setText(date.day + "");

        }
    }

    @Override
    public IDayRenderer copy() {
        return new CustomSignDayView(context, layoutResource);
    }

    @Override
    public void refreshContent() {
        // Rendering runs before super.refreshContent, so the cell's views already reflect day's
        // current date and state when the base class finishes its refresh.
        renderMarker(day.getDate(), day.getState());
        super.refreshContent();
    }

}
