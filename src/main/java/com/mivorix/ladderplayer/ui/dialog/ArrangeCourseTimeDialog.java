/*
 * Lets the user move one entry of a course-time list to a weekday, hour and minute picked on three
 * LoopView wheels shown as a bottom sheet. The wheels are filled from the caller's lists and,
 * unless the entry's times still hold the '请选择' prompt, preset from the entry's current weekday
 * and start time. On confirm the pick becomes a start time on the next occurrence of that weekday,
 * counted from today, and the end time is recomputed from the duration. check then tests the entry
 * against every other entry that has a weekday. A clash restores the old times and keeps the
 * dialog open; otherwise the listener gets the pick and the dialog closes.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivorix.ladderplayer.Entity.PlanArrangeCourseTime;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ArrangeCourseTimeDialog extends Dialog {

    private Context mContext;
    private LoopView loopView;
    private LoopView hours;
    private LoopView minuts;
    private List<String> loopViewList;
    private List<String> hoursList;
    private List<String> minutsList;
    /**
     * The caller's list itself is kept, so start and end times written on confirm land in the
     * caller's entries.
     */
    private List<PlanArrangeCourseTime> mCourseTime;
    /**
     * Index in mCourseTime of the entry being edited; initView and every confirm read it, so it
     * must be a valid index.
     */
    private int clcikPosition;
    private String nameItem;
    private String hourItem;
    private String minuteItem;
    public OnCategoryIDClickListener onCategoryIDClickListener;
    /**
     * Set by check and read right after it on confirm; true lets the pick through.
     */
    private boolean canArragne=true;
    private TextView dialogCancel;
    private TextView dialogAffirm;
    private Window mWindow;
    /**
     * Today's date as yyyy-MM-dd, taken when the view is built; weekday offsets on confirm count
     * from it.
     */
    private String mCurrentDay;

    public ArrangeCourseTimeDialog(Context context, List<String> loopViewList, List<String> hoursList, List<String>
                                   minutsList, List<PlanArrangeCourseTime> mCourseTime, int position) {
        super(context);
        mContext = context;
        this.loopViewList = loopViewList;
        this.hoursList = hoursList;
        this.minutsList = minutsList;
        this.mCourseTime = mCourseTime;
        clcikPosition = position;
    }

    /**
     * Compares the entry at clcikPosition with each other entry that is non-null and has a
     * weekday, and stops at the first one StringUtils.belongDuration reports as crossing; the
     * edited entry itself and entries without a weekday are skipped.
     */
    private void check(List<PlanArrangeCourseTime> mCourseTime, int clcikPosition) {
        // With at most one entry there is nothing to clash with.
        if (mCourseTime.size()<=1){
            canArragne=true;
            return;
        }
        Log.e("tag", "???position==" + clcikPosition);
        for (int i = 0; i < mCourseTime.size(); i++) {
            PlanArrangeCourseTime otherTime =mCourseTime.get(i);
            if (clcikPosition!=i&&otherTime!=null&&!TextUtils.isEmpty(otherTime.getWeeks())) {
                PlanArrangeCourseTime timeBean =mCourseTime.get(clcikPosition);
                String clickStartTime=timeBean.getStartTime();
                String clickEndTime=timeBean.getEndTime();
                String startTime=otherTime.getStartTime();
                String endTime=otherTime.getEndTime();
                Log.e("tag", "clickStart==" + clickStartTime+"clickEnd==" + clickEndTime +
                        "startTime=="+startTime+"endTime=="+endTime);
                // An entry with no end time yet is checked as the single instant of its start.
                if (TextUtils.isEmpty(clickEndTime)){
                    clickEndTime=clickStartTime;
                }
               boolean isCross= StringUtils.belongDuration(startTime, endTime, clickStartTime,clickEndTime);
               if (isCross){
                   canArragne=false;
                   return;
               }else {
                   canArragne=true;
               }
            }
        }
    }


    /**
     * Runs from onCreate, so the views exist only after the dialog is created; the wheels use the
     * caller's lists as given, and selected indexes map straight back into them.
     */
    private void initView() {
        setContentView(R.layout.layout_loop_view_hours);
        loopView = findViewById(R.id.loopview);
        minuts = findViewById(R.id.loopviewminuts);
        hours = findViewById(R.id.loopviewhouers);
        dialogCancel = findViewById(R.id.textview_cancel);
        dialogAffirm = findViewById(R.id.textview_affirm);
        mWindow = getWindow();
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setWindowAnimations(R.style.pop_add_dialog_anim_style);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        //设置数据
        loopView.setItems(loopViewList);
        mCurrentDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        minuts.setItems(minutsList);
        hours.setItems(hoursList);
        PlanArrangeCourseTime model = mCourseTime.get(clcikPosition);
        // Presetting needs a start time of the form date, space, HH:mm; a start ending in 09:30
        // selects the hour item equal to 09 and the minute item equal to 30, when those strings
        // are in the lists.
        if (!model.getTimes().contains("请选择")) {
            String weeks = model.getWeeks();
            for (int i = 0; i < loopViewList.size(); i++) {
                if (weeks.equals(loopViewList.get(i))) {
                    loopView.setCurrentPosition(i);
                }
            }
            // This local String shadows the hours wheel, which is why the loop below goes through
            // this.hours.
            String hours = model.getStartTime().split(" ")[1];
            String[] split = hours.split(":");
            for (int i = 0; i < hoursList.size(); i++) {
                if (split[0].equals(hoursList.get(i))) {
                    this.hours.setCurrentPosition(i);
                }
            }
            for (int i = 0; i < minutsList.size(); i++) {
                if (split[1].equals(minutsList.get(i))) {
                    minuts.setCurrentPosition(i);
                }
            }
        } else {
            // Here hours is the wheel again, as the local String exists only in the branch above;
            // an entry without times starts on item 8 of the hour list.
            hours.setCurrentPosition(8);
        }
        // The weekday is read again on confirm, so this is only an initial value.
        nameItem = loopViewList.get(loopView.getSelectedItem());
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        dialogAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameItem = loopViewList.get(loopView.getSelectedItem());
                hourItem = hoursList.get(hours.getSelectedItem());
                minuteItem = minutsList.get(minuts.getSelectedItem());
                //获取所选择的星期几
                int currentWeekIndex = getWeekDayNum(nameItem);
                //获取本周星期几
                String week = TimeUtils.getWeekend(mCurrentDay);
                // Days ahead to the chosen weekday, both numbered 1 to 7 by getWeekDayNum: today
                // Friday (5) with Monday (1) picked gives 7 + 1 - 5 = 3; picking today's own
                // weekday gives 0, so today.
                int weekDayNum = getWeekDayNum(week);
                int day = 0;
                if (weekDayNum <= currentWeekIndex) {
                    day = currentWeekIndex - weekDayNum;
                } else {
                    day = 7 + currentWeekIndex - weekDayNum;
                }
                // TimeUtils.getDate is given today's date and that offset; its result is the date
                // part of the new start.
                String date = TimeUtils.getDate(mCurrentDay, day);
                String startTime = date + " " + hourItem + ":" + minuteItem;
                //备份原来时间
                String startTimeTemp=mCourseTime.get(clcikPosition).getStartTime();
                // The old start and end are kept so a clash can undo the changes written below.
                String endTimeTemp=mCourseTime.get(clcikPosition).getEndTime();
                //保留此次选择时间
                mCourseTime.get(clcikPosition).setStartTime(startTime);
                // The end is recomputed only once a duration has been picked; otherwise the old
                // end stays and check uses it.
                if (!mCourseTime.get(clcikPosition).getDurationDesc().contains("请选择")){
                    String endTime = StringUtils.timeAdd(startTime, mCourseTime.get(clcikPosition).getDuration());
                    mCourseTime.get(clcikPosition).setEndTime(endTime);
                }
                // Runs on the list already holding the new times, so the edited entry is compared
                // as it would be saved.
                check(mCourseTime,clcikPosition);
                // On conflict the dialog stays open and the previous start and end times are put back.
                if (canArragne){
                    // The listener receives the picked strings and the weekday number, not the
                    // built start time; the entry in the list already holds that.
                    if (onCategoryIDClickListener != null) {
                        onCategoryIDClickListener.setCategoryIDClick(date, nameItem, hourItem, minuteItem,currentWeekIndex);
                    }
                    dismiss();
                }else {
                    //恢复原来时间
                    mCourseTime.get(clcikPosition).setStartTime(startTimeTemp);
                    mCourseTime.get(clcikPosition).setEndTime(endTimeTemp);
                    ToastUtils.showShort(mContext,"该课程时间冲突，请修改课程开始时间");
                }

            }
        });
    }

    /**
     * Maps the weekday labels 周一 to 周日 to 1 to 7 in order.
     */
    public int getWeekDayNum(String weekend) {
        switch (weekend) {
            case "周一":
                return 1;
            case "周二":
                return 2;
            case "周三":
                return 3;
            case "周四":
                return 4;
            case "周五":
                return 5;
            case "周六":
                return 6;
            case "周日":
                return 7;
        }

        // Any other label gives 0.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void setOnCategoryIDClickListener(OnCategoryIDClickListener onCategoryIDClickListener) {
        this.onCategoryIDClickListener = onCategoryIDClickListener;
    }

    /**
     * Gets the confirmed pick: the date of the chosen weekday, its label, the hour and minute
     * items, and the weekday number from getWeekDayNum.
     */
    public interface OnCategoryIDClickListener {
        void setCategoryIDClick(String date, String week, String hours, String minute,int weekDay);
    }
}
