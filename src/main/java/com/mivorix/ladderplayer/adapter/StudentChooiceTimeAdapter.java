/*
 * Shows time slots as selectable text cells. A slot with status 0 is drawn greyed, unselected and
 * unclickable. Any other slot uses the cell's original colours and background, reflects the Time's
 * selected flag, and reports taps with its index to an optional OnItemClickListener. The listener
 * changes the model, and this adapter only redraws from it.
 */
package com.mivorix.ladderplayer.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.Time;
import com.mivorix.ladderplayer.ui.view.OnItemClickListener;

import java.util.List;

public class StudentChooiceTimeAdapter extends RecyclerView.Adapter<StudentChooiceTimeAdapter.TimeViewHolder> {

    private List<Time> times;
    private Context context;
    /**
     * While this is null, taps on available slots are ignored.
     */
    private OnItemClickListener itemClickListener;

    public StudentChooiceTimeAdapter(Context context, List<Time> times) {
        this.context = context;
        this.times = times;
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public TimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_student_choice_time, parent, false);
        TimeViewHolder holder = new TimeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TimeViewHolder holder, final int position) {
        holder.mItemRcText.setText(times.get(position).getTime());
        // The click listener is also removed here, so a recycled cell that last showed an
        // available slot stops reacting.
        if (times.get(position).getStatus() == 0) {
            holder.mItemRcText.setTextColor(Color.parseColor("#959595"));
            holder.mItemRcText.setBackgroundResource(R.drawable.course_time_bg_other);
            holder.mItemRcText.setSelected(false);
            holder.itemView.setSelected(false);
            holder.itemView.setOnClickListener(null);
        } else {
            // Restores the colours and background saved in the holder constructor, undoing any
            // grey styling a reused cell carries from an unavailable slot.
            holder.mItemRcText.setTextColor(holder.defaultTextColors);
            holder.mItemRcText.setBackground(holder.defaultBackground);
            // Both the text and the whole cell get the selected flag, so selector drawables on
            // either view follow the model.
            holder.mItemRcText.setSelected(times.get(position).isSelected());
            holder.itemView.setSelected(times.get(position).isSelected());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // This reports the index captured at bind time, not the holder's current
                        // position.
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_rc_text)
        TextView mItemRcText;
        /**
         * These keep the text colours and background as inflated, saved before any bind changes
         * them.
         */
        ColorStateList defaultTextColors;
        Drawable defaultBackground;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultTextColors = mItemRcText.getTextColors();
            defaultBackground = mItemRcText.getBackground();
        }
    }
}
