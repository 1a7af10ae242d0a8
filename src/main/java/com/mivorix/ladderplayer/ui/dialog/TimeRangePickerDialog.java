/*
 * Lets the user pick a start and end time of day on two 24-hour TimePickers whose minute wheels
 * step by five, and returns them as one HH:MM-HH:MM string through ConfirmAction. The minute value
 * each picker holds is a wheel index from 0 to 11, so every read multiplies by 5 and every write
 * divides by 5. The main constructor pre-fills start and end from the first two H:MM matches in
 * timeSlot. onCreate inflates the layout, looks up views, configures the wheels and their change
 * listeners, and wires the buttons in that order. Confirming is refused while the start is not
 * earlier than the end.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.CommonUtils;
import com.mivorix.ladderplayer.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

public class TimeRangePickerDialog extends Dialog {
    private Context context;
    private String startTime;
    private String endTime;
    private TimePicker timePickerStart;
    private TimePicker timePickerEnd;
    private View cancelBtn, submitBtn;
    private ConfirmAction confirmAction;

    public TimeRangePickerDialog(Context context, String timeSlot, ConfirmAction confirmAction) {
        super(context, R.style.BottomDialog_Animation);
        this.context = context;
        // For a timeSlot like 09:00-10:30 the two matches become startTime 09:00 and endTime
        // 10:30. With fewer than two matches both stay null and the pickers keep their own initial
        // values.
        List<String> regEx = CommonUtils.getRegEx(timeSlot, "\\d+:\\d+");
        if (!CommonUtils.isNull(regEx) && regEx.size() >= 2) {
            startTime = CommonUtils.getRegEx(timeSlot, "\\d+:\\d+").get(0);
            endTime = CommonUtils.getRegEx(timeSlot, "\\d+:\\d+").get(1);
        }
        this.confirmAction = confirmAction;
    }

    public TimeRangePickerDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_tiem_range_picker, null));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // initView must run before initData and setEvent, which use the picker and button fields
        // it fills.
        initView();
        initData();
        setEvent();
    }

    private void initData() {
        // Twelve labels, one per wheel index: index i shows i times 5 minutes.
        String[] displayArray = {"0", "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};
        timePickerStart.setIs24HourView(true);
        timePickerEnd.setIs24HourView(true);
        timePickerStart.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        timePickerEnd.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        Resources systemResources = Resources.getSystem();
        // Looks up the platform ids of the hour and minute NumberPickers inside the system
        // TimePicker layout so they can be restyled directly.
        int hourPickerResId = systemResources.getIdentifier("hour", "id", "android");
        int minutePickerResId = systemResources.getIdentifier("minute", "id", "android");
        // Hour
        NumberPicker hourPickerStart = timePickerStart.findViewById(hourPickerResId);
        // minute
        NumberPicker minutePickerStart = timePickerStart.findViewById(minutePickerResId);
        // Caps the minute wheel at index 11 to match the twelve labels, so it shows 0 to 55 in
        // steps of five.
        minutePickerStart.setMaxValue(11);
        minutePickerStart.setDisplayedValues(displayArray);

        NumberPicker hourPickerEnd = timePickerEnd.findViewById(hourPickerResId);
        NumberPicker minutePickerEnd = timePickerEnd.findViewById(minutePickerResId);
        minutePickerEnd.setMaxValue(11);
        minutePickerEnd.setDisplayedValues(displayArray);

        setTimePickerDividerColor(hourPickerStart);
        setTimePickerDividerColor(minutePickerStart);
        setTimePickerDividerColor(hourPickerEnd);
        setTimePickerDividerColor(minutePickerEnd);

        // Pre-filling needs setHour and setMinute, available from API 23; the unbraced outer if
        // governs the whole inner block. A stored 10:37 becomes hour 10 and index 37/5 = 7, shown
        // as 35.
        if (!CommonUtils.isNull(startTime) && !CommonUtils.isNull(endTime))
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                timePickerStart.setHour(Integer.parseInt(startTime.substring(0, startTime.indexOf(":"))));
                timePickerStart.setMinute(Integer.parseInt(startTime.substring(startTime.indexOf(":") + 1)) / 5);
                timePickerEnd.setHour(Integer.parseInt(endTime.substring(0, endTime.indexOf(":"))));
                timePickerEnd.setMinute(Integer.parseInt(endTime.substring(endTime.indexOf(":") + 1)) / 5);
            }

        timePickerStart.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Turns the wheel index into minutes and zero-pads both parts: hour 9 with index 6
                // gives 09:30.
                minute = minute * 5;
                String hour = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
                String min = minute < 10 ? "0" + minute : "" + minute;
                startTime = hour + ":" + min;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Moving the start sets the end one hour later at the same minute, e.g. 09:30
                    // to 10:30. A start in hour 23 sets the end to 23:55. The end picker's
                    // listener then updates endTime when its value changes.
                    hourOfDay += 1;
                    hour = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
                    timePickerEnd.setHour(Math.min(Integer.parseInt(hour), 23));
                    timePickerEnd.setMinute(hourOfDay > 23 ? 11 : Integer.parseInt(min) / 5);
                }
            }
        });
        timePickerEnd.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Same conversion as the start listener, storing the result as endTime.
                minute = minute * 5;
                String hour = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
                String min = minute < 10 ? "0" + minute : "" + minute;
                endTime = hour + ":" + min;
            }
        });
    }

    private void initView() {
        timePickerStart = findViewById(R.id.time_picker_start);
        timePickerEnd = findViewById(R.id.time_picker_end);
        cancelBtn = findViewById(R.id.dialog_cancel);
        submitBtn = findViewById(R.id.dialog_acc);
    }

    private void setEvent() {
        cancelBtn.setOnClickListener(v -> {
            // Cancel notifies onLeftClick before closing.
            confirmAction.onLeftClick();
            dismiss();
        });
        submitBtn.setOnClickListener(v -> {
            // A time is still null only when the constructor found no pair and that wheel never
            // moved. It is then read from the picker, with the minute index multiplied by 5.
            if (startTime == null)
                startTime = String.format(Locale.US, "%02d:%02d", timePickerStart.getCurrentHour(), timePickerStart.getCurrentMinute() * 5);
            if (endTime == null)
                endTime = String.format(Locale.US, "%02d:%02d", timePickerEnd.getCurrentHour(), timePickerEnd.getCurrentMinute() * 5);
            // Removing the colon gives comparable numbers: 09:30 becomes 930 and 10:00 becomes
            // 1000. An end equal to or before the start shows a toast and keeps the dialog open.
            if (Integer.valueOf(startTime.replace(":", "")) >= Integer.valueOf(endTime.replace(":", ""))) {
                ToastUtils.showShort(getContext(), "课程开始时间不能大于等于课程结束时间");
            } else {
                confirmAction.onRightClick(startTime + "-" + endTime);
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
    }

    /**
     * 反射
     *
     * @param timePicker 时间选择器
     */
    private void setTimePickerDividerColor(NumberPicker timePicker) {
        // Walks NumberPicker's declared fields by name. It replaces the selection divider drawable
        // with a ColorDrawable of color_BDD2EC and sets the divider height to 3 pixels, calling
        // setAccessible before each reflective write. The loop ends as soon as the height field
        // has been handled.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            /*处理背景*/
            if (pf.getName().equals("mSelectionDivider")) {
                //处理隐私权限
                pf.setAccessible(true);
                //此处定义背景
                ColorDrawable colorDrawable = new ColorDrawable(getContext().getColor(R.color.color_BDD2EC));
                try {
                    pf.set(timePicker, colorDrawable);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            /*处理线条高度*/
            if (pf.getName().equals("mSelectionDividerHeight")) {
                //处理隐私权限
                pf.setAccessible(true);
                try {
                    //此处定义高度 传入多少行就是多少PX(单位:px)
                    pf.set(timePicker, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            timePicker.invalidate();
        }
    }

    private void setPickerMargin(NumberPicker picker) {
        // Pulls the picker 16dp outward on each side with negative margins. On API 18 and later
        // the start and end margins are set as well. The cast requires the picker to sit in a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) picker.getLayoutParams();
        layoutParams.setMargins(-getDensityValue(16, context), 0, -getDensityValue(16, context), 0);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginStart(-getDensityValue(16, context));
            layoutParams.setMarginEnd(-getDensityValue(16, context));
        }
    }

    public static int getDensityValue(float dp, Context context) {
        // Converts dp to pixels, rounding up: 16dp at density 2.625 is 42.0, giving 42, and at
        // density 1.75 it gives 28.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dp * scale);
    }

    public interface ConfirmAction {
        void onLeftClick();

        void onRightClick(String time);
    }
}
