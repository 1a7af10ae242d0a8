/*
 * Shows selectable time strings with at most one highlighted row, tracked by selectedPosition,
 * where -1 means no row is selected.
 */
package com.mivorix.ladderplayer.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseTimeChooiceAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    private int selectedPosition = -1;

    public CourseTimeChooiceAdapter(@Nullable List<String> data) {
        super(R.layout.item_course_time_chooice, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so the old selection loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {

        TextView time = (TextView) holder.getView(R.id.time);
        // The selected row gets white text on the chip background, and every other row loses the
        // background and uses gray text.
        if(selectedPosition == holder.getLayoutPosition()){
            time.setTextColor(Color.WHITE);
            time.setBackground(mContext.getDrawable(R.drawable.bg_time_chip));
        }else {
            time.setBackground(null);
            time.setTextColor(0xFF999999);
        }
        time.setText(item);
    }
}
