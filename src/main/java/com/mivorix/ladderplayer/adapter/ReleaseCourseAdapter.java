/*
 * Shows course time slots as selectable cells and mirrors their selection into a time header
 * (checkAdapter) and a day row (weekAdapter). convert draws each cell from getStart and
 * isSelecter. setItemSelected flips one flag and then calls updateLinkedSelection, which rescans
 * all cells. The rescan decides whether every cell of that time, and every cell of that day, is
 * now covered, and ticks or unticks the companions to match. The companions are optional and are
 * supplied through setCheckAdapter and setWeekAdapter.
 */
package com.mivorix.ladderplayer.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.CourseDate;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class ReleaseCourseAdapter extends BaseQuickAdapter<CourseDate, BaseViewHolder> {

    private ReleaseCourseCheckAdapter checkAdapter;
    private ReleaseCourseWeekAdapter weekAdapter;
    private List<CourseDate> dateList;

    /**
     * Only selected items appear in the map, keyed by position and always mapped to true; no
     * selection gives an empty map.
     */
    public HashMap<Integer, Boolean> getSelectedPositions() {
        HashMap<Integer, Boolean> selectedPositions = new HashMap<>();
        for (int i = 0; i < getData().size(); i++) {
            CourseDate date = getData().get(i);
            if (date.isSelecter()) {
                selectedPositions.put(i, date.isSelecter());
            }
        }
        return selectedPositions;
    }

    public ReleaseCourseAdapter(@Nullable List<CourseDate> data) {
        super(R.layout.item_release_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDate item) {
        TextView view = helper.getView(R.id.tv_school_check);
        // The default colors are kept in the view's own tag, under the R.id.tv_school_check key,
        // so each recycled view restores the colors it was inflated with.
        if (view.getTag(R.id.tv_school_check) == null) {
            view.setTag(R.id.tv_school_check, view.getTextColors());
        }
        ColorStateList defaultColors = (ColorStateList) view.getTag(R.id.tv_school_check);
        // Every branch sets the text color, so a recycled view never keeps another item's color.
        // getStart 2 and 1 force the unselected state.
        if (item.getStart() == 2) {
            view.setTextColor(defaultColors);
            view.setBackgroundResource(R.drawable.rele_course_seclect);
            view.setSelected(false);
        } else if (item.getStart() == 1) {
            view.setTextColor(Color.parseColor("#959595"));
            view.setBackgroundResource(R.drawable.rele_course_nocheck);
            view.setSelected(false);
        } else {
            view.setTextColor(defaultColors);
            view.setSelected(item.isSelecter());
            view.setBackgroundResource(R.drawable.rele_course_check);
        }
    }

    /**
     * getStart 1 items cannot change and give false. Otherwise the flag is stored, the cell is
     * redrawn and linked state is updated, and the method returns true.
     */
    public boolean setItemSelected(int posion, boolean selected) {
        CourseDate date = getData().get(posion);
        if (date.getStart() == 1)
            return false;
        date.setSelecter(selected);
        notifyItemChanged(posion);
        updateLinkedSelection(date, posion);
        return true;
    }

    /**
     * 更新关联选择
     *
     * @param date
     * @param position
     */
    public void updateLinkedSelection(CourseDate date, int position) {
        boolean isSelected = date.isSelecter();
        if (isSelected) { // 当前选中
            // selectedType stays -1 until some same-type item is covered, meaning selected or with
            // getStart 1 or 2. isAllSelected latches to false at the first uncovered one, because
            // both type checks require it true.
            int selectedType = -1;
            boolean isAllSelected = true;
            boolean isSameTimeOtherDateDaySelected = true;
            CourseDate otherDate = null;
            for (int i = 0; i < getData().size(); i++) {
                // Besides the coverage test, this records as otherDate a same-type item with a
                // different getTime on the same day as date.
                if (getData().get(i).getType() == date.getType() && isAllSelected) { // 相同时间的其他天是否选中最后也要选中
                    if (!getData().get(i).getTime().equals(date.getTime())) {
                        if (TimeUtils.isSameDay(getData().get(i).getDate(), date.getDate())) {// 是同一天
                            otherDate = getData().get(i);
                        }
                    }
                    if (getData().get(i).isSelecter() || getData().get(i).getStart() == 1 || getData().get(i).getStart() == 2) {
                        selectedType = getData().get(i).getType();
                        isAllSelected = true;
                    } else {
                        isAllSelected = false;
                    }
                }

                // otherDate has date's type, so this repeats the coverage test for the same items.
                if (otherDate != null) {
                    if (getData().get(i).getType() == otherDate.getType() && isAllSelected) {
                        if (getData().get(i).isSelecter() || getData().get(i).getStart() == 1 || getData().get(i).getStart() == 2) {
                            selectedType = getData().get(i).getType();
                            isAllSelected = true;
                        } else {
                            isAllSelected = false;
                        }
                    }
                }

                // Tracks whether every item on date's day is covered. For example, day items
                // selected, getStart 2 and unselected end the scan with false.
                if (TimeUtils.isSameDay(getData().get(i).getDate(), date.getDate()) && isSameTimeOtherDateDaySelected) { // 相同时间其他节课高亮和日期
                    if (getData().get(i).isSelecter() || getData().get(i).getStart() == 1 || getData().get(i).getStart() == 2) {
                        isSameTimeOtherDateDaySelected = true;
                    } else {
                        isSameTimeOtherDateDaySelected = false;
                    }
                }

            }
            // Ticks the header items of selectedType only when no same-type cell was left
            // uncovered.
            if (checkAdapter != null) {
                for (int i = 0; i < checkAdapter.getData().size(); i++) {
                    if (checkAdapter.getData().get(i).getType() == selectedType && isAllSelected) {
                        checkAdapter.getData().get(i).setSelecter(true);
                        checkAdapter.notifyItemChanged(i);
                    }
                }
            }
            if (weekAdapter != null) {
                for (int i = 0; i < weekAdapter.getData().size(); i++) {
                    // Each week item on the same day, by TimeUtils.isSameDay, gets its checkWeek
                    // set when the whole day is covered.
                    if (TimeUtils.isSameDay(weekAdapter.getData().get(i).getDate(), date.getDate()) && isSameTimeOtherDateDaySelected) {
                        weekAdapter.getData().get(i).setCheckWeek(true);
                        weekAdapter.notifyItemChanged(i);
                    }
                }
            }
        } else {
            // 如果取消选择，需要把顶部checkView也取消选择
            if (checkAdapter != null && weekAdapter != null) {
                // Unticks the matching header items; this path runs only when both companions are
                // set.
                for (int i = 0; i < checkAdapter.getData().size(); i++) {
                    if (checkAdapter.getData().get(i).getType() == date.getType() && checkAdapter.getData().get(i).isSelecter()) {
                        checkAdapter.getData().get(i).setSelecter(false);
                        checkAdapter.notifyItemChanged(i);
                    }
                }

                for (int i = 0; i < weekAdapter.getData().size(); i++) {
                    // The day key is the text of date.getData() before the first space, compared
                    // by equals with the week item's getData.
                    if (weekAdapter != null && weekAdapter.getData().get(i).getData().equals(date.getData().split(" ")[0])) { //同一天
                        weekAdapter.getData().get(i).setCheckWeek(false);
                        weekAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
        notifyItemChanged(position);
    }

    public void setCheckAdapter(ReleaseCourseCheckAdapter checkAdapter) {
        this.checkAdapter = checkAdapter;
    }

    public void setWeekAdapter(ReleaseCourseWeekAdapter weekAdapter) {
        this.weekAdapter = weekAdapter;
    }

    public void setDateList(List<CourseDate> dateList) {
        this.dateList = dateList;
    }
}
