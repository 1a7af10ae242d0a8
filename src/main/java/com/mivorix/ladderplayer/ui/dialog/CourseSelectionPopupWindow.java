/*
 * Shows a full-screen drop-down popup that lists filter groups through a FilterConditionAdapter
 * built from the passed list. The buttons read and change the choice flags in that list. The sure
 * button gathers every chosen condition across all groups and reduces them to one course id and
 * one other id for OnSureChooiceListener. The cancel button and the top view reset the choices
 * through clearChooice, and only cancel also calls OnClearChooiceListener. The dismiss listener
 * sets the host window's alpha back to 1.0.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.Entity.SelectionCourseFilter;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.adapter.FilterConditionAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseSelectionPopupWindow extends PopupWindow {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private TextView mCancel;
    private TextView mSure;
    /**
     * The host window; dismissal only writes alpha 1.0 into it, and show writes its attributes
     * back unchanged.
     */
    private final Window mWindow;
    private View mImageView;
    private FilterConditionAdapter mConditionAdapter;
    /**
     * The same list reference given to the constructor and the adapter; clearChooice edits its
     * conditions in place.
     */
    private List<SelectionCourseFilter> mCourseFilters;
    private OnClearChooiceListener mOnClearChooiceListener;
    private OnSureChooiceListener mOnSureChooiceListener;

    public CourseSelectionPopupWindow(Context context, final Window window, final List<SelectionCourseFilter> courseFilterList) {
        super(context);
        this.mContext = context;
        this.mWindow = window;
        this.mCourseFilters = courseFilterList;

        View conentView = View.inflate(mContext, R.layout.popupwindow_course_seletion, null);

        mRecyclerView = conentView.findViewById(R.id.rcv_list);
        mCancel = conentView.findViewById(R.id.cancel);
        mSure = conentView.findViewById(R.id.sure);
        mImageView = conentView.findViewById(R.id.view_top);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mConditionAdapter = new FilterConditionAdapter(mContext, mCourseFilters);
        mRecyclerView.setAdapter(mConditionAdapter);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(conentView);

        this.setBackgroundDrawable(new BitmapDrawable());
        // Outside touch and focus are both enabled, so the popup receives the touches and keys
        // that can dismiss it.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = mWindow.getAttributes();
                attributes.alpha = 1.0f;
                mWindow.setAttributes(attributes);
            }
        });

        this.setAnimationStyle(R.style.Animation_Design_BottomSheetDialog);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no clear listener set, cancel does nothing: choices are not reset and the
                // popup stays open.
                if (mOnClearChooiceListener != null){
                    clearChooice();
                    dismiss();
                    mOnClearChooiceListener.onClearChooice();
                }
            }
        });
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the top view resets choices and closes the popup without calling either
                // listener.
                clearChooice();
                dismiss();
            }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String courseId = "";
                String otherId = "";
                List<SelectionCourseFilter.FilterCondition> conditionList = new ArrayList<>();
                // Walks every group and every condition in order, so conditionList keeps list
                // order, which decides which id wins below.
                for (int i = 0; i < courseFilterList.size(); i++) {
                    List<SelectionCourseFilter.FilterCondition> filterList = courseFilterList.get(i).getConditionList();
                    for (int j = 0; j < filterList.size(); j++) {
                        if (filterList.get(j).isChooice()){
                            conditionList.add(filterList.get(j));
                        }
                    }
                }
                // A later match overwrites an earlier one, so if two "course" conditions are
                // chosen the last id wins. Any other type goes to otherId. A value stays "" when
                // nothing of that kind is chosen.
                for (SelectionCourseFilter.FilterCondition filterCondition:conditionList){
                    // Example: chosen conditions of type "course" with id "7" and another type
                    // with id "2" give courseId "7" and otherId "2". A null type throws here.
                    if (filterCondition.getType().equals("course")){
                        courseId = filterCondition.getId();
                    }else {
                        otherId = filterCondition.getId();
                    }
                }
                // Without a sure listener nothing is reported and the popup stays open.
                if (mOnSureChooiceListener != null){
                    mOnSureChooiceListener.onSureChooice(courseId,otherId);
                    dismiss();
                }
            }
        });
    }


    /**
     * 清除选择
     */
    private void clearChooice() {
        // Every chosen flag is cleared, then each condition whose value equals "1课时" is chosen
        // again, so a reset leaves only those selected. If none match, nothing stays chosen. A
        // null value throws.
        for (int i = 0; i < mCourseFilters.size(); i++) {
            List<SelectionCourseFilter.FilterCondition> filterList = mCourseFilters.get(i).getConditionList();
            for (int j = 0; j < filterList.size(); j++) {
                if (filterList.get(j).isChooice()){
                    filterList.get(j).setChooice(false);
                }
                if (filterList.get(j).getValue().equals("1课时")){
                    filterList.get(j).setChooice(true);
                }
            }
        }
        // One full refresh after all flags change, so the list redraws once per reset.
        mConditionAdapter.notifyDataSetChanged();
    }

    /**
     *清除选择以后的回调
     */
    public interface OnClearChooiceListener {
        void onClearChooice();
    }

    /**
     *确定后的回调
     */
    public interface OnSureChooiceListener{
        /**
         * The first argument receives the course-type id and the second the id of any other type;
         * each is "" when nothing of its kind was chosen.
         */
        void onSureChooice(String courseHOsur,String jishu);
    }

    public void setOnClearChooiceListener(CourseSelectionPopupWindow.OnClearChooiceListener onClearChooiceListener) {
        this.mOnClearChooiceListener = onClearChooiceListener;
    }

    public void setOnSureChooiceListener(CourseSelectionPopupWindow.OnSureChooiceListener onSureChooiceListener) {
        this.mOnSureChooiceListener = onSureChooiceListener;
    }


    public void show(View parent) {
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        mWindow.setAttributes(attributes);
        // Anchors the popup below parent, shifted 128 pixels to the right; the host window's alpha
        // is not changed here.
        showAsDropDown(parent, 128, 0);
    }
}
