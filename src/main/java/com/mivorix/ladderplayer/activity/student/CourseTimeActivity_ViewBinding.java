/*
 * Butter Knife binding for CourseTimeActivity. The constructor fills the activity's view fields
 * from the inflated layout and routes clicks on back, previous week and next week to
 * onViewClicked; unbind undoes both. The constructor must run before any bound field is used, and
 * unbind may run only once.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CourseTimeActivity_ViewBinding implements Unbinder {
    private CourseTimeActivity target;

    /**
     * Kept so unbind can detach the listeners it set.
     */
    private View viewBack;
    private View viewLeft;
    private View viewRight;

    @UiThread
    public CourseTimeActivity_ViewBinding(final CourseTimeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is of another type, naming
        // the field in the message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'mGridLayout'", GridLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
        target.mNoCourse = Utils.findRequiredViewAsType(source, R.id.no_course, "field 'mNoCourse'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClicked'");
        viewBack = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // the re-enable step posted by the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_time_prev_week, "method 'onViewClicked'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_time_next_week, "method 'onViewClicked'");
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseTimeActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer references the views after unbinding.
        target.mTitle = null;
        target.mRecyclerView = null;
        target.mGridLayout = null;
        target.mScrollView = null;
        target.mLinearLayout = null;
        target.mNoCourse = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
    }
}
