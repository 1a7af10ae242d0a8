/*
 * Wires the timetable fragment's views into its fields and sends clicks on the left arrow, right
 * arrow and today views to the fragment's single onViewClicked handler. The constructor does every
 * lookup at once, so a view that is missing or of the wrong type fails right away with a message
 * naming the field. unbind undoes this: it clears the fragment's view fields and removes the three
 * click listeners, and it can run only once per binding.
 */
package com.mivorix.ladderplayer.fragment.teacher;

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

public class TimetableFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; setting it to null marks this binding as
     * released.
     */
    private TimetableFragment target;

    /**
     * Left arrow view, kept so unbind can remove its click listener.
     */
    private View view2131298135;

    /**
     * Right arrow view, kept so unbind can remove its click listener.
     */
    private View view2131298137;

    /**
     * Today view, kept so unbind can remove its click listener.
     */
    private View view2131298138;

    @UiThread
    public TimetableFragment_ViewBinding(final TimetableFragment target, View source) {
        this.target = target;

        View view;
        target.mView = Utils.findRequiredView(source, R.id.status_bar, "field 'mView'");
        // The view is found and cast in two steps because the same view also gets a listener; the
        // message names both the field and the method, so a failure points at both.
        view = Utils.findRequiredView(source, R.id.timetable_left, "field 'timetableLeft' and method 'onViewClicked'");
        target.timetableLeft = Utils.castView(view, R.id.timetable_left, "field 'timetableLeft'", ImageView.class);
        view2131298135 = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so
        // one tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.timetable_right, "field 'timetableRight' and method 'onViewClicked'");
        target.timetableRight = Utils.castView(view, R.id.timetable_right, "field 'timetableRight'", ImageView.class);
        view2131298137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timetable_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.timetable_today, "field 'timetableToday' and method 'onViewClicked'");
        target.timetableToday = Utils.castView(view, R.id.timetable_today, "field 'timetableToday'", TextView.class);
        view2131298138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.miui10Calendar = Utils.findRequiredViewAsType(source, R.id.miui10Calendar, "field 'miui10Calendar'", Miui10Calendar.class);
    }

    @Override
    public void unbind() {
        TimetableFragment target = this.target;
        // A second unbind throws instead of silently doing nothing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mView = null;
        target.timetableLeft = null;
        target.txtMonth = null;
        target.timetableRight = null;
        target.mRecyclerView = null;
        target.timetableToday = null;
        target.miui10Calendar = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping the fragment reachable.
        view2131298135.setOnClickListener(null);
        view2131298135 = null;
        view2131298137.setOnClickListener(null);
        view2131298137 = null;
        view2131298138.setOnClickListener(null);
        view2131298138 = null;
    }

}
