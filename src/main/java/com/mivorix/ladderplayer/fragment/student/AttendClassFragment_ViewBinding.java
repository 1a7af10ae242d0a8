/*
 * Looks up the fragment's views in the given root through ButterKnife utilities and writes them
 * into the target's fields; unbind clears them again. The three clickable views share one listener
 * that passes the clicked view to onViewClicked, so the fragment tells them apart by id. The
 * layout must contain every listed id, and unbind may run only once.
 */
package com.mivorix.ladderplayer.fragment.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.necer.calendar.Miui10Calendar;

/** Binds the student timetable's views; the left, right and today controls go to onViewClicked. */
public class AttendClassFragment_ViewBinding implements Unbinder {
    private AttendClassFragment target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after the target's fields
     * are nulled.
     */
    private View viewLeft;

    private View viewRight;

    private View viewToday;

    @UiThread
    public AttendClassFragment_ViewBinding(final AttendClassFragment target, View source) {
        this.target = target;

        View view;
        // One shared DebouncingOnClickListener. It ignores clicks that arrive before its
        // re-enable, posted to the main thread, has run, so a fast double tap forwards only once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        // findRequiredView throws when the id is missing, with the description text in its
        // message; castView throws when the view is of another type.
        view = Utils.findRequiredView(source, R.id.timetable_left, "field 'timetableLeft' and method 'onViewClicked'");
        target.timetableLeft = Utils.castView(view, R.id.timetable_left, "field 'timetableLeft'", ImageView.class);
        viewLeft = view;
        view.setOnClickListener(click);
        target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.timetable_today, "field 'timetableToday' and method 'onViewClicked'");
        target.timetableToday = Utils.castView(view, R.id.timetable_today, "field 'timetableToday'", TextView.class);
        viewToday = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.timetable_right, "field 'timetableRight' and method 'onViewClicked'");
        target.timetableRight = Utils.castView(view, R.id.timetable_right, "field 'timetableRight'", ImageView.class);
        viewRight = view;
        view.setOnClickListener(click);
        target.miui10Calendar = Utils.findRequiredViewAsType(source, R.id.miui10Calendar, "field 'miui10Calendar'", Miui10Calendar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rec_class, "field 'mRecyclerView'", RecyclerView.class);
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    }

    @Override
    public void unbind() {
        AttendClassFragment target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timetableLeft = null;
        target.txtMonth = null;
        target.timetableToday = null;
        target.timetableRight = null;
        target.miui10Calendar = null;
        target.mRecyclerView = null;
        target.mView = null;

        // Removing the listeners drops the views' path back to the fragment through the listener.
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewToday.setOnClickListener(null);
        viewToday = null;
    }
}
