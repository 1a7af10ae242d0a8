/*
 * Connects a StudentMessageActivity to the views of its layout. The constructor looks up each
 * required view under source, checks its type and stores it in the activity's fields. It also
 * gives five clickable views listeners that all call the activity's onViewClicked. Those five
 * views are kept in this object's own fields so that unbind can detach their listeners later.
 * unbind may be called only once, and it clears every field and listener the constructor set.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.ui.view.CircleImageView;
import com.mivorix.ladderplayer.ui.view.GradationScrollView;
import com.netease.nim.musiceducation.R;

public class StudentMessageActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets this to null, and a null value is how a second unbind
     * is detected.
     */
    private StudentMessageActivity target;
    /**
     * Kept only so unbind can remove the back button's listener. The other view fields below do
     * the same job for their own buttons.
     */
    private View viewBack;
    private View viewBottomCheck;
    private View viewBottom1;
    private View viewBottomAnnualFees;
    private View viewBottom;

    @UiThread
    public StudentMessageActivity_ViewBinding(final StudentMessageActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, with the description text in its message, if the layout
        // has no view with this id. A removed or renamed id therefore fails at bind time instead
        // of leaving a null field to fail later.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mImgBack' and method 'onViewClicked'");
        target.mImgBack = Utils.castView(view, R.id.iv_back, "field 'mImgBack'", ImageView.class);
        viewBack = view;
        // Each listener captures the final target parameter, so the view keeps the activity
        // reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view along, so one onViewClicked handler receives clicks from
                // all five buttons and can tell them apart by the view.
                target.onViewClicked(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // This id comes from a library's R class rather than the app's, so the layout must use
        // that id name for the lookup to succeed.
        target.mTop = Utils.findRequiredViewAsType(source, androidx.legacy.v4.R.id.top, "field 'mTop'", RelativeLayout.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_student_info, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mImgBg = Utils.findRequiredViewAsType(source, R.id.iv_img_bg, "field 'mImgBg'", ImageView.class);
        target.mStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'mStudentName'", TextView.class);
        target.mStudentSex = Utils.findRequiredViewAsType(source, R.id.tv_student_sex, "field 'mStudentSex'", TextView.class);
        target.mTotalCourse = Utils.findRequiredViewAsType(source, R.id.tv_total_course, "field 'mTotalCourse'", TextView.class);
        target.mTotalCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_total_course_num, "field 'mTotalCourseNum'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleList, "field 'mRecyclerView'", RecyclerView.class);
        target.mUserImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'mUserImg'", CircleImageView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.scrollView, "field 'mScrollView'", GradationScrollView.class);
        target.mNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mNodata'", TextView.class);
        // Bound as a plain View, so no type check is made.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        // These four buttons have no activity field. They are looked up only to attach the click
        // forwarding.
        view = Utils.findRequiredView(source, R.id.bottom_check, "method 'onViewClicked'");
        viewBottomCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom1, "method 'onViewClicked'");
        viewBottom1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_annual_fees, "method 'onViewClicked'");
        viewBottomAnnualFees = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom, "method 'onViewClicked'");
        viewBottom = view;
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
        // Copies the target into a local variable before nulling the field. The clearing below can
        // then still run, while any repeated call throws.
        StudentMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity no longer references the views after unbinding.
        target.mImgBack = null;
        target.mTitle = null;
        target.mTop = null;
        target.mRelativeLayout = null;
        target.mImgBg = null;
        target.mStudentName = null;
        target.mStudentSex = null;
        target.mTotalCourse = null;
        target.mTotalCourseNum = null;
        target.mPrice = null;
        target.mRecyclerView = null;
        target.mUserImg = null;
        target.mScrollView = null;
        target.mNodata = null;
        target.mView = null;

        // Removing the listeners drops the views' references to the activity. The constructor set
        // every one of these view fields, so none is null on the first unbind.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBottomCheck.setOnClickListener(null);
        viewBottomCheck = null;
        viewBottom1.setOnClickListener(null);
        viewBottom1 = null;
        viewBottomAnnualFees.setOnClickListener(null);
        viewBottomAnnualFees = null;
        viewBottom.setOnClickListener(null);
        viewBottom = null;
    }
}
