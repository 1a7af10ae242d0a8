/*
 * Shows a CalendarList in a full-width dialog anchored to the bottom of the screen, optionally
 * preselecting a range from the given marks. When the calendar reports a finished range, the
 * dialog passes both yyyy-MM-dd strings to the registered OnSureChooiceListener and dismisses
 * itself. Tapping the top bar dismisses it without reporting.
 */
package com.mivorix.ladderplayer.ui.calendar2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.netease.nim.musiceducation.R;

import java.util.ArrayList;
import java.util.List;

public class ChooiceDateDialog extends Dialog {
    CalendarList mCalendarList;
    private List<String> mMarks = new ArrayList<>();
    private RelativeLayout mClose;
    private OnSureChooiceListener mOnSureChooiceListener;

    /**
     * marks must not be null because onCreate calls size() on it; the list itself is kept, not
     * copied.
     */
    public ChooiceDateDialog(Context context, List<String> marks) {
        super(context);
        this.mMarks = marks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_dialog_date_chooice);

        /**
         * 设置窗口属性：大小、位置、动画
         */
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.dialog_style);  //设置窗口弹出动画
        dialogWindow.setGravity(Gravity.BOTTOM);//显示的位置
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent); //设置dialog背景透明

        mCalendarList = (CalendarList) findViewById(R.id.calendar);
        mClose = (RelativeLayout) findViewById(R.id.rl_top);
        // Marks are applied once, when the dialog is created, and an empty list leaves the
        // calendar with no preselection.
        if (mMarks.size() > 0) {
            mCalendarList.addMarks(mMarks);
        }
        mCalendarList.setOnDateSelected(new CalendarList.OnDateSelected() {
            @Override
            public void selected(String startDate, String endDate) {
                // The listener is read when the range arrives, so setOnSureChooiceListener takes
                // effect whether it is called before or after the dialog is shown.
                if (mOnSureChooiceListener != null) {
                    mOnSureChooiceListener.onSureChooice(startDate, endDate);
                }
                dismiss();
            }

        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public void setOnSureChooiceListener(OnSureChooiceListener listener) {
        this.mOnSureChooiceListener = listener;
    }

    public interface OnSureChooiceListener {
        void onSureChooice(String startDate, String endDate);
    }
}
