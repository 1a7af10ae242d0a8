/*
 * Shows one row per day with only the date and weekday. It uses the same row layout as the
 * day-and-slot picker but hides the nested time list. Rows have no click handling, and the courses
 * list is only read, never changed.
 */
package com.mivorix.ladderplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.StudentChooiceCourse;

import java.util.List;

public class StudentChooiceCourseTimeAdapter extends RecyclerView.Adapter<StudentChooiceCourseTimeAdapter.DateViewHolder> {
    private List<StudentChooiceCourse> courses;
    private Context context;

    public StudentChooiceCourseTimeAdapter(Context context, List<StudentChooiceCourse> courses) {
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
        // The nested list is set to GONE on every bind, so no recycled row ever shows it.
        holder.mRecyclerView.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is the same item layout StudentChooiceCourseAdapter uses, and the holder requires
        // all three ids in it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_student, parent, false);
        DateViewHolder holder = new DateViewHolder(view);
        return holder;
    }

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
