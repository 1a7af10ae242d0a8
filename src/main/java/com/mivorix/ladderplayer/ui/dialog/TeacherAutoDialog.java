/*
 * Shows a bottom-anchored wheel picker and reports the chosen row through
 * OnCategoryIDClickListener, with behaviour set by type. Type 0 builds the rows from
 * CoursesClassification names and maps the chosen name back to its id. Type 3 edits the duration
 * of one PlanArrangeCourseTime slot, recomputes its end time, and uses check to reject overlaps
 * with the other slots. Any other type returns the chosen text as is. The constructors only store
 * data; onCreate calls initView, which fills the wheel, sets the default row and wires the
 * buttons.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.mivorix.ladderplayer.Entity.PlanArrangeCourseTime;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class TeacherAutoDialog extends Dialog {
    private Context mContext;
    private int type = 0;
    private List<String> loopViewList;
    private List<CoursesClassification> list;
    private List<PlanArrangeCourseTime> mCourseTime;
    private TextView dialogCancel;
    private TextView dialogAffirm;
    private LoopView loopView;
    private Window mWindow;
    public OnCategoryIDClickListener onCategoryIDClickListener;
    private String categoryID = "";
    private String nameItem;
    private int clcikPosition;
    /**
     * Result of the last check call; true means the edited slot overlaps none of the other slots
     * it was compared with.
     */
    private boolean canArragne = true;

    public interface OnCategoryIDClickListener {
        void setCategoryIDClick(String categoryID, String name);
    }

    /**
     * Plain string rows; type 2 falls into the confirm handler's last branch, which passes back
     * the chosen text with an empty id.
     */
    public TeacherAutoDialog(Context context, List<String> list) {
        super(context);
        this.loopViewList = list;
        this.type = 2;
    }

    /**
     * Rows are built in initView from the category names, since loopViewList stays null with this
     * constructor.
     */
    public TeacherAutoDialog(Context context, List<CoursesClassification> list, int type) {
        super(context);
        this.list = list;
        this.type = type;
    }



    //编辑时间
    public TeacherAutoDialog(Context context, List<String> list, List<PlanArrangeCourseTime> mCourseTime, int position) {
        // Type 3: list holds duration labels, mCourseTime the slots being arranged and position
        // the slot to edit; mContext is kept for the conflict toast.
        super(context);
        this.mContext = context;
        this.loopViewList = list;
        this.type = 3;
        this.mCourseTime = mCourseTime;
        this.clcikPosition = position;
    }

    /**
     * Compares the slot at position with every other slot whose weeks text is set, stopping at the
     * first time overlap found by StringUtils.belongDuration and setting canArragne to false. With
     * zero or one slot the result is true. If every other slot is skipped, canArragne keeps the
     * value it had before the call.
     */
    private void check(List<PlanArrangeCourseTime> mCourseTime, int position) {
        if (mCourseTime.size() <= 1) {
            canArragne = true;
            return;
        }
        for (int i = 0; i < mCourseTime.size(); i++) {
            PlanArrangeCourseTime courseTime = mCourseTime.get(i);
            if (position == i) {
                continue;
            }
            if (courseTime == null || TextUtils.isEmpty(courseTime.getWeeks())) {
                continue;
            }
            PlanArrangeCourseTime editedTime = mCourseTime.get(position);
            String editedStartTime = editedTime.getStartTime();
            String editedEndTime = editedTime.getEndTime();
            //开始时间
            String courseStartTime = courseTime.getStartTime();
            //结束时间
            String courseEndTime = courseTime.getEndTime();
            // With no end time, the edited slot is tested as the single point editedStartTime.
            if (TextUtils.isEmpty(editedEndTime)) {
                editedEndTime = editedStartTime;
            }
            if (StringUtils.belongDuration(courseStartTime, courseEndTime, editedStartTime, editedEndTime)) {
                //时间冲突添加，不显示冲突详情
                canArragne = false;
                return;
            }
            canArragne = true;
        }
    }

    public void setOnCategoryIDClickListener(OnCategoryIDClickListener onCategoryIDClickListener) {
        this.onCategoryIDClickListener = onCategoryIDClickListener;
    }

    private void initView() {
        setContentView(R.layout.dialog_teacher_auto);
        loopView = findViewById(R.id.loopView);
        dialogCancel = findViewById(R.id.dialog_cancel);
        dialogAffirm = findViewById(R.id.dialog_acc);
        mWindow = getWindow();
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // For type 0 the rows come from the category names in list order, so a row index matches
        // the list index.
        if (loopViewList == null) {
            loopViewList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                loopViewList.add(list.get(i).getCategory_name());
            }
        }
        loopView.setItems(loopViewList);
        //设置默认值
        if (type == 3) {
            String duration = mCourseTime.get(clcikPosition).getDurationDesc();
            if (!duration.contains("请选择")) {
                for (int i = 0; i < loopViewList.size(); i++) {
                    if (duration.equals(loopViewList.get(i))) {
                        loopView.setCurrentPosition(i);
                    }
                }
            }
        }
        // Seeds nameItem with the starting row. The item listener below stores nothing, so the
        // confirm handler reads the selection again at press time.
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
                nameItem = loopViewList.get(loopView.getSelectedItem());
                // Type 0 finds the category whose name equals the chosen row and reports its id
                // and name; with duplicate names the listener fires once per match.
                if (type == 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCategory_name().equals(nameItem)) {
                            CoursesClassification classification = list.get(i);
                            categoryID = classification.getId();
                            if (onCategoryIDClickListener != null) {
                                onCategoryIDClickListener.setCategoryIDClick(categoryID, classification.getCategory_name());
                            }
                        }
                    }
                    dismiss();
                } else if (type == 3) {
                    //将原始数据保存
                    String duration = mCourseTime.get(clcikPosition).getDuration();
                    String oldEndTime = mCourseTime.get(clcikPosition).getEndTime();
                    //获取老师选择的新时长
                    String newDuration = nameItem.substring(nameItem.indexOf("（") + 1, nameItem.length() - 1);
                    newDuration = newDuration.replace("分钟", "");
                    // The duration is stored before timeAdd because the new end time is computed
                    // from getDuration on the same slot.
                    mCourseTime.get(clcikPosition).setDuration(newDuration);
                    String startTime = mCourseTime.get(clcikPosition).getStartTime();
                    // An end time is only derived once a real start time exists; otherwise the old
                    // end time is used in the overlap test.
                    if (!TextUtils.isEmpty(startTime) && !startTime.contains("请选择")) {
                        String endTime = StringUtils.timeAdd(startTime, mCourseTime.get(clcikPosition).getDuration());
                        mCourseTime.get(clcikPosition).setEndTime(endTime);
                    }
                    // Runs the overlap test on the updated slot. On conflict the saved duration
                    // and end time are written back and the dialog stays open.
                    check(mCourseTime, clcikPosition);
                    if (canArragne) {
                        //没有冲突的情况直接修改
                        mCourseTime.get(clcikPosition).setDuration(newDuration);
                        if (onCategoryIDClickListener != null) {
                            onCategoryIDClickListener.setCategoryIDClick("", nameItem);
                        }
                        dismiss();
                    } else {
                        //有冲突，恢复原始数据
                        mCourseTime.get(clcikPosition).setDuration(duration);
                        mCourseTime.get(clcikPosition).setEndTime(oldEndTime);
                        ToastUtils.showShort(mContext, "该课程时间冲突，请修改课程开始时间");
                    }
                } else {
                    if (onCategoryIDClickListener != null) {
                        onCategoryIDClickListener.setCategoryIDClick("", nameItem);
                    }
                    dismiss();
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
