/*
 * Shows a bottom-sheet month calendar for picking one date from today up to the fixed end set in
 * initView. The time field starts as today in yyyy-MM-dd and follows each date the calendar
 * reports, while the header shows the visible year and month. The arrow images page through
 * months; confirm writes a non-empty time into the TextView given to the constructor, passes it to
 * the listener if one is set, and then dismisses, as cancel does.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.LocalDate;

public class CalendarDialog extends Dialog implements View.OnClickListener {
    private MonthCalendar dialogCalendar;
    private TextView dialogCancel;
    private TextView dialogAffirm;
    private ImageView dialogLeft;
    private ImageView dialogRight;
    private TextView txtMonth;
    /**
     * Selected date as yyyy-MM-dd; set to today in initView before the change listener is
     * registered, so it is not null when the listener compares it.
     */
    private String time;
    /**
     * TextView held by the caller; confirm overwrites its text with the picked date.
     */
    private TextView mcCourseDurationText;
    private boolean prohibitPatser;
    private BaseActivity baseActivity;

    public boolean isProhibitPatser() {
        return prohibitPatser;
    }

    public void setProhibitPatser(boolean prohibitPatser) {
        this.prohibitPatser = prohibitPatser;
    }

    public CalendarDialog(BaseActivity activity, TextView mcCourseDurationText) {
        super(activity);
        this.mcCourseDurationText = mcCourseDurationText;
        baseActivity = activity;
    }

    private void initListener() {
        dialogCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // Months under 10 get a leading zero to match the yyyy年MM月 header set in initView;
                // month 3 shows as 03.
                if (month < 10) {
                    txtMonth.setText(year + "年" + "0" + month + "月");
                } else {
                    txtMonth.setText(year + "年" + month + "月");
                }
                // A change may arrive without a date; time then keeps its last value.
                if (localDate != null) {
                    String mCalendarTime = TimeUtils.date2String(localDate.toDate(), "yyyy-MM-dd");
                    if (!StringUtils.isEmpty(mCalendarTime)) {
                        if (!time.equals(mCalendarTime)) {
                            time = mCalendarTime;
                        }
                    }
                }
            }
        });
    }

    private void initView() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        txtMonth.setText(sdf.format(new Date()));
        time = TimeUtils.getNowTimeString("yyyy-MM-dd");
        // The interval starts at today's date, so earlier days fall outside the selectable range.
        dialogCalendar.setDateInterval(TimeUtils.getNowTimeString("yyyy-MM-dd"), "2099-12-31");
        dialogCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
        dialogCalendar.setDefaultCheckedFirstDate(true);
        // Registered last, after time is set, since the listener dereferences time.
        initListener();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up after setContentView and before initView, which uses txtMonth
        // and dialogCalendar.
        setContentView(R.layout.layout_choose_time_from_calendar);
        Window mWindow = getWindow();
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setWindowAnimations(R.style.pop_add_dialog_anim_style);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogCancel = findViewById(R.id.textview_cancel);
        dialogAffirm = findViewById(R.id.textview_affirm);
        dialogLeft = findViewById(R.id.imageview_left);
        dialogRight = findViewById(R.id.imageview_right);
        txtMonth = findViewById(R.id.txtMonth);
        dialogCalendar = findViewById(R.id.calendarView);
        // All four views share the onClick switch below, which branches on the view id.
        dialogAffirm.setOnClickListener(this::onClick);
        dialogCancel.setOnClickListener(this::onClick);
        dialogRight.setOnClickListener(this::onClick);
        dialogLeft.setOnClickListener(this::onClick);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_left:
                dialogCalendar.toLastPager();
                break;
            case R.id.imageview_right:
                dialogCalendar.toNextPager();
                break;

            case R.id.textview_cancel:
                dismiss();
                break;

            case R.id.textview_affirm:
                // An empty time leaves the TextView and listener untouched, but the dialog still
                // closes.
                if (!StringUtils.isEmpty(time)) {
                    mcCourseDurationText.setText(time);
                    if (mOnSureChooiceListener != null) {
                        mOnSureChooiceListener.sureChooice(time);
                    }
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives the confirmed date as yyyy-MM-dd.
     */
    public interface OnSureChooiceListener {
        void sureChooice(String time);
    }

    private OnSureChooiceListener mOnSureChooiceListener;

    public void setOnSureChooiceListener(OnSureChooiceListener onSureChooiceListener) {
        this.mOnSureChooiceListener = onSureChooiceListener;
    }

}
