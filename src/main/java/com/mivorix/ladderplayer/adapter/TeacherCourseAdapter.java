/*
 * Shows a teacher's scheduled courses as list rows, with BaseQuickAdapter calling convert once per
 * AttendCourse.CourseBean. convert fills in the student avatar, a "name-category" title and a
 * "MM-DD hh:mm-hh:mm" time span. It then picks how the notes and join-class views behave from the
 * course state. State "2" allows joining, and state "3" hides notes and blocks joining. Any other
 * state allows joining only when the TimeUtils gap between start time and item time is under five
 * minutes. Taps go to the single CourseOnClick set through setOnCourseClickListener, each
 * reporting the holder's layout position at tap time.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.AttendCourse;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherCourseAdapter extends BaseQuickAdapter<AttendCourse.CourseBean, BaseViewHolder> {

    /**
     * Stays null until setOnCourseClickListener is called, so every handler checks it and drops
     * taps until then.
     */
    private CourseOnClick clickListener;

    public TeacherCourseAdapter(@Nullable List<AttendCourse.CourseBean> data) {
        super(R.layout.adapter_course, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, AttendCourse.CourseBean item) {
        // Rows missing the item, the student image or the state get their views cleared and
        // nothing else bound.
        if (item == null || item.getStundentImage() == null || item.getState() == null) {
            holder.setText(R.id.name, "");
            holder.setText(R.id.time, "");
            holder.setImageResource(R.id.type_img, 0);
            // Recycled views keep the listeners from their earlier rows, so they are removed here
            // to stop taps on a blank row from reaching the callback.
            holder.getView(R.id.chat).setOnClickListener(null);
            holder.getView(R.id.message).setOnClickListener(null);
            holder.getView(R.id.course_notes).setOnClickListener(null);
            holder.getView(R.id.join_class).setOnClickListener(null);
            return;
        }
        // A null info is replaced on the item itself with "", so later binds and the join label
        // never show "null".
        if (item.getInfo() == null) {
            item.setInfo("");
        }
        ImageLoaderUtil.getInstance().loadNormalImage(mContext, item.getStundentImage(),
                holder.getView(R.id.type_img));
        holder.setText(R.id.name, item.getStundentName() + "-" + item.getClassify_name());
        String startTime = item.getCoursestarttime();
        String endTime = item.getCourseendtime();
        // The same substring scheme as the order rows applies: after the first '-' up to index 10
        // for the date, and 11–16 for each clock. Both time strings must be at least 16
        // characters.
        String date = startTime.substring(startTime.indexOf("-") + 1, 10);
        String startClock = startTime.substring(11, 16);
        String endClock = endTime.substring(11, 16);
        holder.setText(R.id.time, date + " " + startClock + "-" + endClock);
        TextView mClassNotes = holder.getView(R.id.course_notes);
        TextView mJoinClass = holder.getView(R.id.join_class);

        // In state "2" the join view is selected and clickable, but its label comes from info
        // rather than a fixed text.
        if (item.getState().equals("2")) {
            mClassNotes.setVisibility(View.VISIBLE);
            mJoinClass.setSelected(true);
            mJoinClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // getLayoutPosition is read when the tap happens, not at bind time, so the
                        // reported index follows later inserts or removals.
                        clickListener.onEnterClassClick(holder.getLayoutPosition());
                    }
                }
            });
            mJoinClass.setText(item.getInfo());
        } else if (item.getState().equals("3")) {
            mClassNotes.setVisibility(View.GONE);
            mJoinClass.setSelected(false);
            mJoinClass.setOnClickListener(null);
            mJoinClass.setText(item.getInfo());
        } else {
            // The start time and the item's time are each parsed to milliseconds, and the
            // TimeUtils.compareTime result becomes times. Both values are written to the log
            // before the threshold check.
            long startMillis = TimeUtils.string2Millis(item.getCoursestarttime());
            long timeMillis = TimeUtils.string2Millis(item.getTime());
            long times = TimeUtils.compareTime(startMillis, timeMillis);
            LogUtil.tag("课程time", times + "");
            LogUtil.tag("课程time", "" + TimeUtils.formatTime(times));
            // 300000 ms = 5 minutes
            if (times < 300000L) {
                mJoinClass.setSelected(true);
                mJoinClass.setText("准备上课");
                mJoinClass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onEnterClassClick(holder.getLayoutPosition());
                        }
                    }
                });
            } else {
                mJoinClass.setSelected(false);
                mJoinClass.setOnClickListener(null);
                mJoinClass.setText(item.getInfo());
            }
            // In every state other than "2" and "3", the notes view stays visible whether or not
            // joining is allowed.
            mClassNotes.setVisibility(View.VISIBLE);
        }

        // The chat view reports onItemClick and the message view reports onActionClick, so callers
        // tell these two taps apart by callback, not by view.
        holder.getView(R.id.chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(holder.getLayoutPosition());
            }
        });
        holder.getView(R.id.message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onActionClick(holder.getLayoutPosition());
                }
            }
        });
        mClassNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onNoteClick(holder.getLayoutPosition());
                }
            }
        });
    }

    public void setOnCourseClickListener(CourseOnClick onItemClick) {
        this.clickListener = onItemClick;
    }

    /**
     * The four callbacks match the chat, message, course notes and join-class views, and each
     * receives the row's layout position.
     */
    public interface CourseOnClick {
        void onItemClick(int pos);

        void onActionClick(int pos);

        void onNoteClick(int pos);

        void onEnterClassClick(int pos);
    }
}
