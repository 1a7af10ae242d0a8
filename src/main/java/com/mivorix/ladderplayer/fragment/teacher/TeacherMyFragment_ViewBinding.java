/*
 * Connects TeacherMyFragment to its layout. The constructor looks up each view by id in the root
 * view, stores the typed ones in the fragment's package-visible fields, and gives every clickable
 * id a debouncing listener that forwards to onViewClicked, which then dispatches on the view id.
 * Each clickable view is also kept in a private field so that unbind can detach its listener.
 * unbind nulls the fragment's fields, which the fragment's network callbacks check before touching
 * views, and it does nothing on any call after the first.
 */
package com.mivorix.ladderplayer.fragment.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;

/**
 * The fields it writes on the fragment must stay non-private, and they must match the ids and
 * types listed in the constructor.
 */
public class TeacherMyFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind, which marks the binding as released.
     */
    private TeacherMyFragment target;

    @UiThread
    public TeacherMyFragment_ViewBinding(final TeacherMyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted text is used in that error message.
        target.myUserImage = Utils.findRequiredViewAsType(source, R.id.my_userImage, "field 'myUserImage'",
                                     CustomShapeImageView.class);
        target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
        View view;
        // Views that need both a field and a listener are looked up once with findRequiredView and
        // then cast, so one View serves both purposes.
        view = Utils.findRequiredView(source, R.id.my_addStudent, "field 'myAddStudent' and method 'onViewClicked'");
        target.myAddStudent = Utils.castView(view, R.id.my_addStudent, "field 'myAddStudent'",
                                      TextView.class);
        // The reference is kept only so that unbind can remove the listener and drop the view.
        addStudentView = view;
        // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap does not
        // start the same screen twice; each listener passes the clicked view on so that
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_setting, "field 'mySetting' and method 'onViewClicked'");
        target.mySetting = Utils.castView(view, R.id.my_setting, "field 'mySetting'", TextView.class);
        mySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_switch_to, "field 'mySwitchTo' and method 'onViewClicked'");
        target.mySwitchTo = Utils.castView(view, R.id.my_switch_to, "field 'mySwitchTo'", TextView.class);
        mySwitchToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'mPhone'", TextView.class);
        target.tabItemRed = Utils.findRequiredViewAsType(source, R.id.tab_item_red, "field 'tabItemRed'",
                                    TextView.class);
        target.myAge = Utils.findRequiredViewAsType(source, R.id.my_age, "field 'myAge'", ImageView.class);
        target.myNotwork = Utils.findRequiredViewAsType(source, R.id.my_notwork, "field 'myNotwork'", TextView.class);
        target.myCourseNub = Utils.findRequiredViewAsType(source, R.id.my_courseNub, "field 'myCourseNub'",
                                     TextView.class);
        target.myCourseMoney = Utils.findRequiredViewAsType(source, R.id.my_courseMoney, "field 'myCourseMoney'",
                                       TextView.class);
        view = Utils.findRequiredView(source, R.id.mRelativeLayout, "field 'mRelativeLayout' and method 'onViewClicked'");
        target.mRelativeLayout = Utils.castView(view, R.id.mRelativeLayout, "field 'mRelativeLayout'",
                                         RelativeLayout.class);
        relativeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, each id only receives a listener and has no field on the fragment.
        view = Utils.findRequiredView(source, R.id.my_allArrangementPlan, "method 'onViewClicked'");
        allArrangementPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_wallet, "method 'onViewClicked'");
        walletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_teacherInfo, "method 'onViewClicked'");
        teacherInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_courseSchedule, "method 'onViewClicked'");
        courseScheduleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_masterCourse, "method 'onViewClicked'");
        masterCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_gradesInfo, "method 'onViewClicked'");
        gradesInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_ReleaseCourse, "method 'onViewClicked'");
        releaseCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_invitation, "method 'onViewClicked'");
        invitationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_personality_label, "method 'onViewClicked'");
        personalityLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // my_userInfo is stored under userImageView and released in unbind together with the
        // others.
        view = Utils.findRequiredView(source, R.id.my_userInfo, "method 'onViewClicked'");
        userImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_nameLayout, "method 'onViewClicked'");
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopMall, "method 'onViewClicked'");
        shopMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.do_something, "method 'onViewClicked'");
        doSomethingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.signTask, "method 'onViewClicked'");
        signTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is used so that the field can be cleared first; a second call then finds
        // null and returns without touching anything.
        TeacherMyFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        // Clearing these fields is what lets the null checks in loadCenterStats and loadMemberInfo
        // skip replies that arrive after the view is gone.
        target.myUserImage = null;
        target.myName = null;
        target.myAddStudent = null;
        target.mySetting = null;
        target.mySwitchTo = null;
        target.mPhone = null;
        target.tabItemRed = null;
        target.myAge = null;
        target.myNotwork = null;
        target.myCourseNub = null;
        target.myCourseMoney = null;
        target.mRelativeLayout = null;

        // Detach every click listener registered in the constructor
        View[] clickViews = {addStudentView, mySettingView, mySwitchToView, relativeLayoutView,
                             allArrangementPlanView, walletView, teacherInfoView,
                             courseScheduleView, masterCourseView, gradesInfoView,
                             releaseCourseView, invitationView, personalityLabelView,
                             userImageView, nameView, shopMallView, doSomethingView,
                             signTaskView};
        // Each entry in the array was set by a required lookup in the constructor, so none is null
        // on the first unbind.
        for (View clickView : clickViews) {
            clickView.setOnClickListener(null);
        }
        // Dropping the references keeps this binding from holding the destroyed view hierarchy.
        addStudentView = null;
        mySettingView = null;
        mySwitchToView = null;
        relativeLayoutView = null;
        allArrangementPlanView = null;
        walletView = null;
        teacherInfoView = null;
        courseScheduleView = null;
        masterCourseView = null;
        gradesInfoView = null;
        releaseCourseView = null;
        invitationView = null;
        personalityLabelView = null;
        userImageView = null;
        nameView = null;
        shopMallView = null;
        doSomethingView = null;
        signTaskView = null;
    }

    /**
     * Each of these views is assigned once in the constructor and nulled in unbind after its
     * listener is removed.
     */
    private View allArrangementPlanView;
    private View masterCourseView;
    private View addStudentView;
    private View releaseCourseView;
    private View nameView;
    private View courseScheduleView;
    private View gradesInfoView;
    private View personalityLabelView;
    private View shopMallView;
    private View walletView;
    private View relativeLayoutView;
    private View invitationView;
    private View doSomethingView;
    private View userImageView;
    private View teacherInfoView;
    private View signTaskView;
    private View mySwitchToView;
    private View mySettingView;
}
