/*
 * Builds a scrollable date-range picker that covers the current month and the following twelve
 * months, laid out as a seven-column grid with a full-width header row for each month. At
 * construction, days() fills dateBeans with header, blank padding and day entries, and the adapter
 * receives the same DateBean objects, so a state change made through either list shows after
 * notifyDataSetChanged. Taps go from the adapter's click listener to onClick. onClick cycles
 * through picking a start, picking an end, then starting over, and uses setState and clearState to
 * paint or reset the days in between. addMarks preselects a range from outside, and OnDateSelected
 * reports a finished range as two yyyy-MM-dd strings.
 */
package com.mivorix.ladderplayer.ui.calendar2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.util.TimeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.netease.nim.musiceducation.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarList extends FrameLayout {
    /**
     * Every constructor writes this field, and it holds the context of the most recently created
     * CalendarList. The static adapter reads it to load drawables, and onClick reads it to show
     * toasts.
     */
    public static Context mContext;
    CalendarAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Formats the yyyy-MM-dd strings passed to OnDateSelected and the dates compared against the
     * strings given to addMarks.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * startDate and endDate are the same objects stored in adapter.data, so indexOf in setState
     * and clearState finds their positions.
     */
    private DateBean startDate;
    private DateBean endDate;
    /**
     * days() fills this list, and adapter.data receives the same instances in the same order. That
     * is why addMarks can walk this list while setState walks adapter.data.
     */
    List<DateBean> dateBeans = new ArrayList<>();
    OnDateSelected onDateSelected;

    public CalendarList(@NonNull Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public CalendarList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public CalendarList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated without attaching and then added, so its root becomes a child of
        // this FrameLayout and findViewById below searches inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.calendar_list_layout, this, false);
        addView(rootView);
        recyclerView = findViewById(R.id.recview);
        adapter = new CalendarAdapter();
        // Seven columns, one per weekday starting with Sunday, which matches the blank padding
        // added in days().
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Month headers take all seven spans so each month starts on a fresh row; days and
                // blank padding take one cell each.
                if (DateBean.item_type_month == adapter.data.get(position).getItemType()) {
                    return 7;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The range is computed from the current date inside days().
        List<DateBean> list = days("", "");
        adapter.data.addAll(list);
        MyItemD myItemD = new MyItemD();
        recyclerView.addItemDecoration(myItemD);
        // The position comes from getLayoutPosition at tap time and indexes adapter.data directly.
        adapter.setOnRecyclerviewItemClick((view, position) -> {
            //点击了position 的item
            onClick(adapter.data.get(position));
        });
    }

    /**
     * Produces a flat item list: for each month a header, blank entries that push day 1 under its
     * weekday column, every day of the month, then blank entries that fill out the last week. It
     * starts at the 1st of the current month and adds a month while that month's 1st is on or
     * before the date one year ahead. That gives thirteen months, each rendered in full. Any
     * exception from parsing stops the loop and returns the entries added so far.
     */
    private List<DateBean> days(String start, String end) {
        try {
            Calendar now;
            // 取现在时间
            now = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM");
            //当前时间
            Date date = new Date();
            now.setTime(date);
            now.add(Calendar.YEAR, +1);
            long yearAheadMillis = now.getTimeInMillis();
            // Formatting and then reparsing drops the time of day, so lastDay is midnight one year
            // from today.
            Date lastDay = simpleDateFormat.parse(simpleDateFormat.format(new Date(yearAheadMillis)));
            String format = simpleDateFormat.format(date);
            String tomorrow = TimeUtils.getDate(format, 1);
            // todayMidnight is today at midnight. now moves to the 1st of the current month, the
            // first header.
            Date todayMidnight = simpleDateFormat.parse(format);
            now.setTime(todayMidnight);
            // Only the day field is reset and the time stays at midnight from todayMidnight, so
            // the Calendar values derived from now compare exactly against other midnight values.
            now.set(Calendar.DATE, 1);
            // t walks the days of each month and is reset from now at the start of every month, so
            // the time of day from getInstance is never used.
            Calendar t = Calendar.getInstance();

            // currentMonth is today's "yyyy-MM" and todayDay is today's day of month.
            String currentMonth = format.substring(0, format.lastIndexOf("-"));
            String todayDay = format.substring(format.lastIndexOf("-") + 1, format.length());
            String tomorrowMonth = tomorrow.substring(0, tomorrow.lastIndexOf("-"));
            String tomorrowDay = tomorrow.substring(tomorrow.lastIndexOf("-") + 1, tomorrow.length());
            Integer todayDayOfMonth = 0;
            Integer tomorrowDayOfMonth = 0;
            // A leading zero is stripped before parsing, so "07" becomes "7"; two-digit days such
            // as "10" go through the else branch unchanged.
            if (todayDay.startsWith("0")) {
                todayDayOfMonth = Integer.parseInt(todayDay.replace("0", ""));
            } else {
                todayDayOfMonth = Integer.parseInt(todayDay);
            }

            if (tomorrowDay.startsWith("0")) {
                tomorrowDayOfMonth = Integer.parseInt(tomorrowDay.replace("0", ""));
            } else {
                tomorrowDayOfMonth = Integer.parseInt(tomorrowDay);
            }
            //首先判断是否满足条件
            while (now.getTimeInMillis() <= lastDay.getTime()) {
                //当前时间小于结束时间
                DateBean monthDateBean = new DateBean();
                // A header carries its month's first day as date, the yyyy-MM key in monthStr and
                // the title yyyy年MM月 in monthStrDesc. It has no day, so onClick and setState skip
                // it.
                monthDateBean.setDate(now.getTime());
                monthDateBean.setMonthStr(simpleDateFormat2.format(monthDateBean.getDate()));
                monthDateBean.setMonthStrDesc(new SimpleDateFormat("yyyy年MM月").format(monthDateBean.getDate()));
                monthDateBean.setItemType(DateBean.item_type_month);
                dateBeans.add(monthDateBean);
                // Setting t to the 1st, adding a month and stepping back one day yields the
                // month's last day. For a 30-day month, t goes from the 1st to the next month's
                // 1st and then back to the 30th. t is then returned to the 1st for the day loop.
                t.setTime(now.getTime());
                t.set(Calendar.DATE, 1);
                Date dTemp = now.getTime();
                t.add(Calendar.MONTH, 1);
                t.add(Calendar.DATE, -1);
                Date monthLastDay = t.getTime();
                t.set(Calendar.DATE, 1);
                while (t.getTimeInMillis() <= monthLastDay.getTime()) {
                    // Leading blanks equal the weekday's offset from Sunday: a month starting on
                    // Wednesday gets three blank cells for Sunday to Tuesday, and one starting on
                    // Sunday matches no case and gets none.
                    if (t.get(Calendar.DATE) == 1) {
                        int week = t.get(Calendar.DAY_OF_WEEK);
                        switch (week) {
                            case Calendar.MONDAY:
                                //当前是周一
                                addDatePlaceholder(dateBeans, 1, monthDateBean.getMonthStr());
                                break;
                            case Calendar.TUESDAY:
                                addDatePlaceholder(dateBeans, 2, monthDateBean.getMonthStr());
                                break;
                            case Calendar.WEDNESDAY:
                                addDatePlaceholder(dateBeans, 3, monthDateBean.getMonthStr());
                                break;
                            case Calendar.THURSDAY:
                                addDatePlaceholder(dateBeans, 4, monthDateBean.getMonthStr());
                                break;
                            case Calendar.FRIDAY:
                                addDatePlaceholder(dateBeans, 5, monthDateBean.getMonthStr());
                                break;
                            case Calendar.SATURDAY:
                                addDatePlaceholder(dateBeans, 6, monthDateBean.getMonthStr());
                                break;
                        }
                    }
                    DateBean dateBean = new DateBean();
                    dateBean.setDate(t.getTime());
                    // Only real days get a day value, and a non-empty day is what onClick and
                    // setState check to tell a selectable cell from a blank one.
                    dateBean.setDay(t.get(Calendar.DATE) + "");
                    // Comparing yyyy-MM-dd strings labels only today's cell as 今天; every other
                    // cell shows its day number.
                    if (simpleDateFormat.format(todayMidnight).equals(simpleDateFormat.format(t.getTime()))) {
                        Log.e("tag", "???没执行啊");
                        dateBean.setDayDesc("今天");
                    } else {
                        dateBean.setDayDesc(t.get(Calendar.DATE) + "");
                    }
                    dateBean.setMonthStr(monthDateBean.getMonthStr());
                    // Days of the current month before today are disabled; with today the 15th,
                    // days 1 to 14 become ITEM_STATE_UNABLE, and later months are never disabled
                    // here.
                    if (monthDateBean.getMonthStr().equals(currentMonth) && t.get(Calendar.DATE) < todayDayOfMonth) {
                        dateBean.setItemState(DateBean.ITEM_STATE_UNABLE);
                    }
                    dateBeans.add(dateBean);
                    // Exact equality works because t and monthLastDay are both at midnight of the
                    // same day. Trailing blanks fill the row out to Saturday: a month ending on
                    // Sunday gets six, one ending on Friday gets one, and one ending on Saturday
                    // gets none.
                    if (t.getTimeInMillis() == monthLastDay.getTime()) {
                        int week = t.get(Calendar.DAY_OF_WEEK);
                        switch (week) {
                            case Calendar.SUNDAY:
                                addDatePlaceholder(dateBeans, 6, monthDateBean.getMonthStr());
                                break;
                            case Calendar.MONDAY:
                                addDatePlaceholder(dateBeans, 5, monthDateBean.getMonthStr());
                                break;
                            case Calendar.TUESDAY:
                                addDatePlaceholder(dateBeans, 4, monthDateBean.getMonthStr());
                                break;
                            case Calendar.WEDNESDAY:
                                addDatePlaceholder(dateBeans, 3, monthDateBean.getMonthStr());
                                break;
                            case Calendar.THURSDAY:
                                addDatePlaceholder(dateBeans, 2, monthDateBean.getMonthStr());
                                break;
                            case Calendar.FRIDAY:
                                addDatePlaceholder(dateBeans, 1, monthDateBean.getMonthStr());
                                break;
                        }
                    }
                    // t advances only after the checks, so the last-day test runs on the final day
                    // itself, and the loop ends once t passes monthLastDay.
                    t.add(Calendar.DATE, 1);
                }
                // now stays on a 1st, so the outer test compares each month's first day with
                // lastDay.
                now.add(Calendar.MONTH, +1);
            }
        } catch (Exception e) {

        }
        // The shared dateBeans field itself is returned, not a copy.
        return dateBeans;
    }

    /**
     * Appends startWeek blank entries tagged with the month key. They keep the default day item
     * type and have no day or date, so they render as empty cells, ignore taps and are skipped by
     * addMarks.
     */
    private void addDatePlaceholder(List<DateBean> dates, int startWeek, String monthStr) {
        for (int i = 0; i < startWeek; i++) {
            DateBean dateBean = new DateBean();
            dateBean.setMonthStr(monthStr);
            dates.add(dateBean);
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK numbering given as text, where "1" is Sunday, to a Chinese weekday
     * character; any other input is returned unchanged.
     */
    private String getWeekStr(String week) {
        if ("1".equals(week)) {
            week = "天";
        } else if ("2".equals(week)) {
            week = "一";
        } else if ("3".equals(week)) {
            week = "二";
        } else if ("4".equals(week)) {
            week = "三";
        } else if ("5".equals(week)) {
            week = "四";
        } else if ("6".equals(week)) {
            week = "五";
        } else if ("7".equals(week)) {
            week = "六";
        }
        return week;
    }

    /**
     * Renders adapter.data, whose items are either month headers or day cells, blank padding
     * included. View types are the DateBean itemType values, and one click callback reports the
     * tapped position for both types.
     */
    public static class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<DateBean> data = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // Returns item_type_day or item_type_month, which onCreateViewHolder uses to pick a
            // layout.
            return data.get(position).getItemType();
        }

        public class DayViewHolder extends RecyclerView.ViewHolder {

            public DayViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_day = itemView.findViewById(R.id.tv_day);
                tv_check_in_check_out = itemView.findViewById(R.id.tv_check_in_check_out);
            }

            public TextView tv_day;
            public TextView tv_check_in_check_out;
        }

        public class MonthViewHolder extends RecyclerView.ViewHolder {

            public MonthViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_month = itemView.findViewById(R.id.tv_month);
            }

            public TextView tv_month;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == DateBean.item_type_day) {
                View dayView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_day_item_layout, parent, false);
                DayViewHolder dayViewHolder = new DayViewHolder(dayView);
                // The listener reads getLayoutPosition when tapped, so a listener set once at
                // creation still reports the right position after the holder is recycled.
                dayViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRecyclerviewItemClick != null) {
                            onRecyclerviewItemClick.onItemClick(v, dayViewHolder.getLayoutPosition());
                        }
                    }
                });
                return dayViewHolder;
            } else if (viewType == DateBean.item_type_month) {
                View monthView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_day_item_layout_month, parent, false);
                MonthViewHolder monthViewHolder = new MonthViewHolder(monthView);
                monthViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRecyclerviewItemClick != null) {
                            onRecyclerviewItemClick.onItemClick(v, monthViewHolder.getLayoutPosition());
                        }
                    }
                });
                return monthViewHolder;
            }
            return null;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MonthViewHolder) {
                MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
                monthViewHolder.tv_month.setText(data.get(position).getMonthStrDesc());
            } else {
                DayViewHolder dayViewHolder = (DayViewHolder) holder;
                dayViewHolder.tv_day.setText(data.get(position).getDayDesc());
                dayViewHolder.tv_check_in_check_out.setVisibility(View.GONE);

                DateBean dateBean = data.get(position);
                // Holders are reused, so clickability and background are set on every bind;
                // without that, a disabled or highlighted look would carry over to a recycled
                // cell.
                dayViewHolder.itemView.setClickable(true);
                // Start and end cells get the filled shape, white text and a 开始 or 结束 label under
                // the number; every other state leaves that label hidden by the line above.
                if (dateBean.getItemState() == DateBean.ITEM_STATE_BEGIN_DATE || dateBean.getItemState() == DateBean.ITEM_STATE_END_DATE) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.calendar_bg_day_color_shape);
                    dayViewHolder.itemView.setBackground(drawable);
                    dayViewHolder.tv_day.setTextColor(Color.WHITE);
                    dayViewHolder.tv_check_in_check_out.setVisibility(View.VISIBLE);
                    if (dateBean.getItemState() == DateBean.ITEM_STATE_END_DATE) {
                        //结束日期
                        dayViewHolder.tv_check_in_check_out.setText("结束");
                    } else {
                        //开始日期
                        dayViewHolder.tv_check_in_check_out.setText("开始");
                    }
                } else if (dateBean.getItemState() == DateBean.ITEM_STATE_SELECTED) {
                    dayViewHolder.itemView.setBackgroundColor(Color.parseColor("#FEEEEB"));
                    dayViewHolder.tv_day.setTextColor(Color.parseColor("#666666"));
                } else if (dateBean.getItemState() == DateBean.ITEM_STATE_UNABLE) {
                    // Disabled days get grey text and are made non-clickable; the next bind of
                    // this holder restores clickability at the top.
                    dayViewHolder.itemView.setBackgroundColor(Color.WHITE);
                    dayViewHolder.itemView.setClickable(false);
                    dayViewHolder.tv_day.setTextColor(Color.parseColor("#cccccc"));
                } else {
                    // Blank padding cells also land here, since their state stays
                    // ITEM_STATE_NORMAL, so they show as white cells with no text.
                    dayViewHolder.itemView.setBackgroundResource(R.color.white);
                    dayViewHolder.tv_day.setTextColor(Color.parseColor("#666666"));
                }
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        private OnRecyclerviewItemClick onRecyclerviewItemClick;

        public OnRecyclerviewItemClick getOnRecyclerviewItemClick() {
            return onRecyclerviewItemClick;
        }

        public void setOnRecyclerviewItemClick(OnRecyclerviewItemClick onRecyclerviewItemClick) {
            this.onRecyclerviewItemClick = onRecyclerviewItemClick;
        }

        public interface OnRecyclerviewItemClick {
            void onItemClick(View view, int position);
        }
    }

    /**
     * Marks every real day strictly between startDate and endDate as ITEM_STATE_SELECTED; headers
     * and blank cells keep their state. If the end's index is not past the start's, the loop runs
     * zero times.
     */
    private void setState() {
        if (endDate != null && startDate != null) {
            int startIndex = adapter.data.indexOf(startDate);
            int endIndex = adapter.data.indexOf(endDate);
            for (int j = startIndex + 1; j < endIndex; j++) {
                DateBean nowDateBean = adapter.data.get(j);
                if (!TextUtils.isEmpty(nowDateBean.getDay())) {
                    nowDateBean.setItemState(DateBean.ITEM_STATE_SELECTED);
                }
            }
        }
    }

    /**
     * Resets every entry strictly between the endpoints to ITEM_STATE_NORMAL, headers and blanks
     * included, which changes nothing visible for them. It finds the range through both endpoints,
     * so it must run before either is reassigned.
     */
    private void clearState() {
        if (endDate != null && startDate != null) {
            int startIndex = adapter.data.indexOf(startDate);
            int endIndex = adapter.data.indexOf(endDate);
            for (int j = startIndex + 1; j < endIndex; j++) {
                DateBean nowDateBean = adapter.data.get(j);
                nowDateBean.setItemState(DateBean.ITEM_STATE_NORMAL);
            }
        }
    }

    /**
     * Headers and blank cells return before any redraw. Otherwise the first tap sets the start,
     * and a later tap before the start moves it. A tap on or after the start sets the end and
     * reports the range, and a tap with both set clears the range and starts again from the tapped
     * day.
     */
    private void onClick(DateBean dateBean) {
        if(dateBean.getItemType() == DateBean.item_type_month){
            return;
        }
        if (TextUtils.isEmpty(dateBean.getDay())) {
            return;
        }
        if (startDate == null) {
            //刚开始的状态
            startDate = dateBean;
            startDate.setItemState(DateBean.ITEM_STATE_BEGIN_DATE);
            ToastUtils.showShort(mContext, "请选择结束日期");
        } else if (endDate == null) {
            //已经有开始日期了
            if (startDate == dateBean) {
                //如果跟前面的日期一样的话，就跳过
            } else {
                // With the start on the 20th, tapping the 12th moves the start to the 12th and
                // nothing is reported yet.
                if (dateBean.getDate().getTime() < startDate.getDate().getTime()) {
                    //比开始日期要小的话
                    //清除前面保存的
                    startDate.setItemState(DateBean.ITEM_STATE_NORMAL);
                    //再保存新选的
                    startDate = dateBean;
                    startDate.setItemState(DateBean.ITEM_STATE_BEGIN_DATE);
                } else {
                    //比开始日期大或者等于的话
                    endDate = dateBean;
                    endDate.setItemState(DateBean.ITEM_STATE_END_DATE);
                    setState();
                    // The callback fires only when an end is chosen, with both dates as yyyy-MM-dd
                    // strings.
                    if (onDateSelected != null) {
                        onDateSelected.selected(simpleDateFormat.format(startDate.getDate()), simpleDateFormat.format(endDate.getDate()));
                    }
                }
            }
        } else if (startDate != null && endDate != null) {
            //两个日期都有了，清除选中的记录
            clearState();
            // By this point clearState has already used the old start and end to reset the days
            // between them, which is why it runs first.
            startDate.setItemState(DateBean.ITEM_STATE_NORMAL);
            //一开始就是1 的，此时又被点击。
            startDate = dateBean;
            startDate.setItemState(DateBean.ITEM_STATE_BEGIN_DATE);

            endDate.setItemState(DateBean.ITEM_STATE_NORMAL);
            // Clearing endDate returns the cycle to the middle step, so the next tap chooses an
            // end for the new start.
            endDate = null;
        }
        // One full redraw covers all state changes above, since several entries can change in a
        // single tap.
        adapter.notifyDataSetChanged();
    }

    /**
     * Entries whose date formats to the first string become the start, and those matching the last
     * string become the end; then the days between are marked. Blank cells are skipped because
     * their date is null. Headers carry their month's 1st as date, so a mark on a 1st matches the
     * header and then the day cell, and the later day cell is the one kept. With a single string
     * the first branch always wins, endDate stays unset and setState changes nothing.
     */
    public void addMarks(List<String> marks) {
        for (int i = 0; i < dateBeans.size(); i++) {
            DateBean dateBean = dateBeans.get(i);
            if (dateBean.getDate() == null) {
                continue;
            }
            for (int i1 = 0; i1 < marks.size(); i1++) {
                if (simpleDateFormat.format(dateBeans.get(i).date).equals(marks.get(0))) {
                    //开始日期
                    dateBeans.get(i).setItemState(DateBean.ITEM_STATE_BEGIN_DATE);
                    startDate = dateBeans.get(i);
                } else if (simpleDateFormat.format(dateBeans.get(i).date).equals(marks.get(marks.size() - 1))) {
                    dateBeans.get(i).setItemState(DateBean.ITEM_STATE_END_DATE);
                    endDate = dateBeans.get(i);
                }
            }
        }
        setState();
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        this.onDateSelected = onDateSelected;
    }

    /**
     * When the range comes from tapping, the start is never after the end.
     */
    public interface OnDateSelected {
        void selected(String startDate, String endDate);
    }
}
