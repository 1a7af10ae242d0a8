/*
 * Lists days, each showing its date, its weekday and a nested list of time slots drawn by
 * StudentChooiceTimeAdapter. A tap on a slot flips the selected flag on the Time object inside the
 * constructor's courses list and refreshes only that slot. Selections therefore live in the shared
 * model and survive rebinding and scrolling.
 */
package com.mivorix.ladderplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.StudentChooiceCourse;
import com.mivorix.ladderplayer.ui.view.OnItemClickListener;

import java.util.List;

public class StudentChooiceCourseAdapter extends RecyclerView.Adapter<StudentChooiceCourseAdapter.DateViewHolder> {
    private List<StudentChooiceCourse> courses;
    private Context context;

    public StudentChooiceCourseAdapter(Context context, List<StudentChooiceCourse> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getItemCount() {
        // courses must not be null. An empty list shows no rows.
        return courses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        holder.mItemRcTimeText.setText(courses.get(position).getDate());
        holder.mItemRcWeekText.setText(courses.get(position).getWeek());
        // Every bind creates a new layout manager and slot adapter, replacing whatever a recycled
        // row held.
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        StudentChooiceTimeAdapter timeAdapter = new StudentChooiceTimeAdapter(context, courses.get(position).getTimes());
        holder.mRecyclerView.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int time_position) {
                if (courses.get(position).getTimes().get(time_position).isSelected()) {
                    courses.get(position).getTimes().get(time_position).setSelected(false);
                } else {
                    courses.get(position).getTimes().get(time_position).setSelected(true);
                }
                timeAdapter.notifyItemChanged(time_position);
            }
        });
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_student, parent, false);
        DateViewHolder holder = new DateViewHolder(view);
        return holder;
    }

    /**
     * The three fields are filled by ButterKnife.bind in the constructor and must not be read
     * before it runs.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_rc_time_text)
        TextView mItemRcTimeText;
        @BindView(R.id.item_rc_week_text)
        TextView mItemRcWeekText;
        @BindView(R.id.time_recyclerView)
        RecyclerView mRecyclerView;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
