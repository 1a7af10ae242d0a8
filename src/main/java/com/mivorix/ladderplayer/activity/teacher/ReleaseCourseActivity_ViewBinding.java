/*
 * Connects a ReleaseCourseActivity to its layout. The constructor looks up six views into the
 * activity's fields and attaches click handlers to four views, and each handler forwards to the
 * activity's onViewClicked. unbind later clears both the fields and the handlers. It runs with the
 * inflated layout as source, before the activity uses these fields, and unbind is allowed only
 * once.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.DRecycleView;

public class ReleaseCourseActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled in; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private ReleaseCourseActivity target;

    /**
     * The four clicked views are kept so unbind can detach their listeners; releaseCourseView is
     * the same view that is stored into target.releaseCourse.
     */
    private View releaseCourseView;
    private View firstClickTarget;
    private View secondClickTarget;
    private View thirdClickTarget;

    @UiThread
    public ReleaseCourseActivity_ViewBinding(final ReleaseCourseActivity target, View source) {
        this.target = target;

        target.releaseCoursePriceOfCourse = Utils.findRequiredViewAsType(source, R.id.release_course_price_of_course, "field 'releaseCoursePriceOfCourse'", TextView.class);
        target.releaseCourseRMB = Utils.findRequiredViewAsType(source, R.id.release_course_r_m_b, "field 'releaseCourseRMB'", TextView.class);
        target.courseCheckList = Utils.findRequiredViewAsType(source, R.id.course_check_list, "field 'courseCheckList'", RecyclerView.class);
        // Looked up once as a plain View because it is both the releaseCourse field and a click
        // source; if the id is missing, the lookup throws with the quoted description.
        View view = Utils.findRequiredView(source, R.id.release_course, "field 'releaseCourse' and method 'onViewClicked'");
        target.releaseCourse = Utils.castView(view, R.id.release_course, "field 'releaseCourse'", Button.class);
        releaseCourseView = view;
        // The debouncing listener drops a rapid repeat tap before it reaches onViewClicked, so one
        // press does not fire twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ctRecyclerView = Utils.findRequiredViewAsType(source, R.id.ct_recyclerView, "field 'ctRecyclerView'", DRecycleView.class);
        target.recyclerViewWeek = Utils.findRequiredViewAsType(source, R.id.recyclerView_week, "field 'recyclerViewWeek'", DRecycleView.class);
        // This view and the two week buttons below are only click sources; no activity field holds
        // them, so these private fields are their only reference here.
        view = Utils.findRequiredView(source, R.id.release_course_price_edit, "method 'onViewClicked'");
        firstClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cte_preWeek, "method 'onViewClicked'");
        secondClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cte_nextWeek, "method 'onViewClicked'");
        thirdClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseCourseActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching fields that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.releaseCoursePriceOfCourse = null;
        target.releaseCourseRMB = null;
        target.courseCheckList = null;
        target.releaseCourse = null;
        target.ctRecyclerView = null;
        target.recyclerViewWeek = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds an
        // anonymous listener that captures the activity.
        releaseCourseView.setOnClickListener(null);
        releaseCourseView = null;
        firstClickTarget.setOnClickListener(null);
        firstClickTarget = null;
        secondClickTarget.setOnClickListener(null);
        secondClickTarget = null;
        thirdClickTarget.setOnClickListener(null);
        thirdClickTarget = null;
    }
}
