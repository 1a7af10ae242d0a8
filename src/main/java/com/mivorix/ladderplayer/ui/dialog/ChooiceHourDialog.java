/*
 * Shows a bottom sheet with two 24-hour TimePickers for a start and an end time of day, kept in
 * startTime and endTime as HH:mm strings. An empty start is replaced by the current time with an
 * end one hour later, and on API 23 and above the pickers are preset from these strings. Each
 * picker's change listener rewrites its string, and moving the start also moves the end picker.
 * Confirm passes both strings to onRightClick only when the start is earlier than the end; cancel
 * calls onLeftClick. The inner hour and minute NumberPickers are reached by platform ids to set
 * minute labels and divider styling.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.CommonUtils;
import com.mivorix.ladderplayer.util.ToastUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChooiceHourDialog extends Dialog {

    private TimePicker timePickerStart;
    private TimePicker timePickerEnd;
    //开始结束时间格式 ：09:10
    private String startTime;
    /**
     * Same HH:mm form as startTime; the end picker's listener keeps it in step with that picker.
     */
    private String endTime;

    public ChooiceHourDialog(Context context, String startTime, String endTime) {
        super(context);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    private TextView mCancel;
    private TextView mSure;

    /**
     * onRightClick gets the accepted start and end as HH:mm; onLeftClick is called when cancel is
     * tapped.
     */
    public interface OnSureChooiceListener {
        void onRightClick(String startTime, String endTime);

        void onLeftClick();
    }

    private OnSureChooiceListener mOnSureChooiceListener;

    public void setOnSureChooiceListener(OnSureChooiceListener onSureChooiceListener) {
        this.mOnSureChooiceListener = onSureChooiceListener;
    }

    /**
     * Uses reflection over NumberPicker's declared fields to set mSelectionDivider to a drawable
     * in color_bottom_dialog_line and mSelectionDividerHeight to 3; if the platform lacks those
     * names nothing changes. The loop stops at the height field, and invalidate runs after each
     * field visited before it.
     */
    private void setTimePickerDividerColor(NumberPicker mNumberPicker) {
        NumberPicker picker = mNumberPicker;
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(getContext().getColor(R.color.color_bottom_dialog_line));
                try {
                    pf.set(picker, colorDrawable);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            //这里是设置分隔线的高度的，高度越大 。之间的距离越大
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            picker.invalidate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chooicehourdialog);
        Window mWindow = getWindow();
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setWindowAnimations(R.style.pop_add_dialog_anim_style);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        timePickerStart = findViewById(R.id.time_picker_start);
        timePickerEnd = findViewById(R.id.time_picker_end);
        mCancel = findViewById(R.id.cancel);
        mSure = findViewById(R.id.sure);
        List<String> hours = new ArrayList<>();
        List<String> mintues = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
        // Two-digit minute labels 00 to 59, used below as the displayed values of both minute
        // pickers.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mintues.add("0" + i);
            } else {
                mintues.add("" + i);
            }

        }

        Calendar calendar = Calendar.getInstance();
        // Only an empty start triggers the defaults; at 14:20 this gives start 14:20 and end 15:20
        // via Calendar.HOUR plus one. A given start keeps the given end as it is.
        if (TextUtils.isEmpty(startTime)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            startTime = dateFormat.format(new Date());
            calendar.add(Calendar.HOUR, 1);
            endTime = dateFormat.format(calendar.getTime());
        }

        timePickerStart.setIs24HourView(true);
        timePickerEnd.setIs24HourView(true);

        // Blocking descendant focus keeps the pickers' child views, including their text fields,
        // from taking focus.
        timePickerStart.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        timePickerEnd.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        Resources systemResources = Resources.getSystem();
        //获取TimePicker选择器中小时、分钟、的id
        int hour = systemResources.getIdentifier("hour", "id", "android");
        int minute = systemResources.getIdentifier("minute", "id", "android");
        //拿到TimePicker中对应的NumberPicker
        NumberPicker mHourPs = timePickerStart.findViewById(hour);
        NumberPicker mMinutePs = timePickerStart.findViewById(minute);
        // Replacing the minute labels with the list above shows every minute with two digits.
        mMinutePs.setDisplayedValues(mintues.toArray(new String[0]));
        NumberPicker mHourPe = timePickerEnd.findViewById(hour);
        NumberPicker mMinutePe = timePickerEnd.findViewById(minute);
        mMinutePe.setDisplayedValues(mintues.toArray(new String[0]));
        //设置NumberPicker之间的线的颜色
        setTimePickerDividerColor(mHourPs);
        setTimePickerDividerColor(mMinutePs);
        setTimePickerDividerColor(mHourPe);
        setTimePickerDividerColor(mMinutePe);


        // Presetting parses the text around the first colon, so 09:10 sets hour 9 and minute 10;
        // below API 23 the pickers are not preset while the strings keep these values.
        if (!CommonUtils.isNull(startTime) && !CommonUtils.isNull(endTime)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePickerStart.setHour(Integer.parseInt(startTime.substring(0, startTime.indexOf(":"))));
                timePickerStart.setMinute(Integer.parseInt(startTime.substring(startTime.indexOf(":") + 1)));

                timePickerEnd.setHour(Integer.parseInt(endTime.substring(0, endTime.indexOf(":"))));
                timePickerEnd.setMinute(Integer.parseInt(endTime.substring(endTime.indexOf(":") + 1)));

            }
        }
        timePickerStart.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int h, int m) {
                // Zero-pads both parts so the string stays HH:mm; hour 7 and minute 5 give 07:05.
                String hours = "";
                String mintues = "";
                if (h < 10) {
                    hours = "0" + h;
                } else {
                    hours = "" + h;
                }
                if (m < 10) {
                    mintues = "0" + m;
                } else {
                    mintues = "" + m;
                }

                startTime = hours + ":" + mintues;

                // Moving the start moves the end to one hour later with the same minute; start
                // 09:10 sets end 10:10. A start in hour 23 sets the end to 23:59. Setting the end
                // fires its own listener, which updates endTime.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String hour = "";
                    if (h + 1 < 10) {
                        hour = "0" + (h + 1);
                    } else {
                        hour = "" + (h + 1);
                    }


                    timePickerEnd.setHour(Math.min(Integer.parseInt(hour), 23));
                    timePickerEnd.setMinute(h + 1 > 23 ? 59 : Integer.parseInt(mintues));
                }
            }
        });
        timePickerEnd.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int h, int m) {

                String hours = "";
                String mintues = "";
                if (h < 10) {
                    hours = "0" + h;
                } else {
                    hours = "" + h;
                }
                if (m < 10) {
                    mintues = "0" + m;
                } else {
                    mintues = "" + m;
                }
                // Padded the same way as the start, so both strings compare digit for digit on
                // confirm.
                endTime = hours + ":" + mintues;
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This listener replaces the one set just above, so cancel informs the listener through
        // onLeftClick before closing.
        mCancel.setOnClickListener(view -> {

            mOnSureChooiceListener.onLeftClick();
            this.dismiss();
        });
        mSure.setOnClickListener(view -> {

            // Dropping the colon turns HH:mm into a number that orders like the time: 09:10
            // becomes 910 and 10:05 becomes 1005, so 910 < 1005 passes.
            int startNumber = Integer.valueOf(startTime.replace(":", ""));
            int endNumber = Integer.valueOf(endTime.replace(":", ""));
            if (startNumber < endNumber) {
                mOnSureChooiceListener.onRightClick(startTime, endTime);
            } else {
                // An equal or earlier end shows a toast and returns before dismiss, leaving the
                // dialog open for another try.
                ToastUtils.showShort(getContext(), "课程开始时间不能大于等于课程结束时间");
                return;
            }
            this.dismiss();
        });
        // Closing by an outside tap calls neither onLeftClick nor onRightClick.
        setCanceledOnTouchOutside(true);
    }
}
