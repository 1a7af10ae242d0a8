/*
 * Connects StudentMyFragment to its inflated layout. The constructor looks up each view by id,
 * stores the nine display views in the fragment's fields, and attaches a DebouncingOnClickListener
 * to eighteen clickable views, each forwarding to onViewClicked, which branches on the view id.
 * The clickable views are kept in this object's own fields so that unbind can detach their
 * listeners. unbind clears the fragment's view fields and the listeners, then marks the binding as
 * cleared by nulling its fragment reference, so a second call throws. After unbind the fragment
 * sees null views, which is why its network callbacks check for null.
 */
package com.mivorix.ladderplayer.fragment.student;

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

public class StudentMyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats null as the already-cleared marker.
     */
    private StudentMyFragment fragment;
    /**
     * Clickable views are held here so unbind can remove their listeners; apart from linearLayout
     * they are not exposed to the fragment.
     */
    private View linearLayoutView;
    private View tabCertificationView;
    private View walletView;
    private View personalityLabelView;
    private View classNotesView;
    private View invitationView;
    private View masterOrderView;
    private View settingsView;
    private View userInfoView;
    private View userInfoEntryView;
    private View orderView;
    private View signTaskView;
    private View courseTimeView;
    private View myGradesView;
    private View vipGradesView;
    private View shopMallView;
    private View shopMallEntryView;
    private View arrangementPlanView;

    /**
     * Must run on the UI thread with source being the fragment's root view; every listed id must
     * exist there, or the lookup throws with the quoted description in its message.
     */
    @UiThread
    public StudentMyFragment_ViewBinding(final StudentMyFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredViewAsType both requires the id and casts the view to the given class; the
        // quoted text is only used in the error message.
        fragment.mImgTeacher = Utils.findRequiredViewAsType(source, R.id.img_teacher, "field 'mImgTeacher'", CustomShapeImageView.class);
        fragment.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
        fragment.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
        // linearLayout is both a field and a click target, so it is fetched once as a plain View,
        // cast for the field, and kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.linearLayout, "field 'mLinearLayout' and method 'onViewClicked'");
        fragment.mLinearLayout = Utils.castView(view, R.id.linearLayout, "field 'mLinearLayout'", RelativeLayout.class);
        this.linearLayoutView = view;
        // DebouncingOnClickListener ignores further clicks until shortly after one is handled, so
        // a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // The remaining display views have no click handler and are only assigned.
        fragment.myNotwork = Utils.findRequiredViewAsType(source, R.id.my_notwork, "field 'myNotwork'", TextView.class);
        fragment.tabItemRed = Utils.findRequiredViewAsType(source, R.id.tab_item_red, "field 'tabItemRed'", TextView.class);
        fragment.myAge = Utils.findRequiredViewAsType(source, R.id.my_age, "field 'myAge'", ImageView.class);
        fragment.myCourseNub = Utils.findRequiredViewAsType(source, R.id.my_course_nub, "field 'myCourseNub'", TextView.class);
        fragment.myCourseMoney = Utils.findRequiredViewAsType(source, R.id.my_course_money, "field 'myCourseMoney'", TextView.class);
        // Views bound only for clicks get no fragment field; this one is the certification tab,
        // whose onViewClicked case reads the review state.
        this.tabCertificationView = Utils.findRequiredView(source, R.id.tab_certification, "method 'onViewClicked'");
        this.tabCertificationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // Each remaining clickable view follows the same lookup-then-listener order; the
        // description names the target method for the error message.
        this.walletView = Utils.findRequiredView(source, R.id.wallet, "method 'onViewClicked'");
        this.walletView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        this.personalityLabelView = Utils.findRequiredView(source, R.id.personality_label, "method 'onViewClicked'");
        this.personalityLabelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        this.classNotesView = Utils.findRequiredView(source, R.id.class_notes, "method 'onViewClicked'");
        this.classNotesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        this.invitationView = Utils.findRequiredView(source, R.id.invitation, "method 'onViewClicked'");
        this.invitationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        this.masterOrderView = Utils.findRequiredView(source, R.id.master_order, "method 'onViewClicked'");
        this.masterOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        this.settingsView = Utils.findRequiredView(source, R.id.settings, "method 'onViewClicked'");
        this.settingsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // user_info and user_info_entry reach the same onViewClicked logic, which starts
        // UserInfoActivity for result code 1.
        this.userInfoView = Utils.findRequiredView(source, R.id.user_info, "method 'onViewClicked'");
        this.userInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        this.userInfoEntryView = Utils.findRequiredView(source, R.id.user_info_entry, "method 'onViewClicked'");
        this.userInfoEntryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        this.orderView = Utils.findRequiredView(source, R.id.order, "method 'onViewClicked'");
        this.orderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        this.signTaskView = Utils.findRequiredView(source, R.id.sign_task, "method 'onViewClicked'");
        this.signTaskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        this.courseTimeView = Utils.findRequiredView(source, R.id.course_time, "method 'onViewClicked'");
        this.courseTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        this.myGradesView = Utils.findRequiredView(source, R.id.my_grades, "method 'onViewClicked'");
        this.myGradesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        this.vipGradesView = Utils.findRequiredView(source, R.id.vip_grades, "method 'onViewClicked'");
        this.vipGradesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // shop_mall and shop_mall_entry both end in ShopMallActivity.
        this.shopMallView = Utils.findRequiredView(source, R.id.shop_mall, "method 'onViewClicked'");
        this.shopMallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        this.shopMallEntryView = Utils.findRequiredView(source, R.id.shop_mall_entry, "method 'onViewClicked'");
        this.shopMallEntryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // This is the last of the eighteen listeners, matching the ids listed in the fragment's
        // @OnClick.
        this.arrangementPlanView = Utils.findRequiredView(source, R.id.arrangement_plan, "method 'onViewClicked'");
        this.arrangementPlanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the reference to a local lets the field be nulled while the old fragment is
        // still cleaned up.
        StudentMyFragment source = this.fragment;
        // A second call finds null here and throws, so each binding must be unbound exactly once.
        if (source == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            // With the view fields nulled, late callbacks such as the course statistics response
            // take their null checks and skip the update.
            source.mImgTeacher = null;
            source.mTxtName = null;
            source.mPhone = null;
            source.mLinearLayout = null;
            source.myNotwork = null;
            source.tabItemRed = null;
            source.myAge = null;
            source.myCourseNub = null;
            source.myCourseMoney = null;
            // Each clickable view drops its listener, which breaks the view-to-fragment reference
            // held by the anonymous listener, and then the stored view is released.
            this.linearLayoutView.setOnClickListener((View.OnClickListener) null);
            this.linearLayoutView = null;
            this.tabCertificationView.setOnClickListener((View.OnClickListener) null);
            this.tabCertificationView = null;
            this.walletView.setOnClickListener((View.OnClickListener) null);
            this.walletView = null;
            this.personalityLabelView.setOnClickListener((View.OnClickListener) null);
            this.personalityLabelView = null;
            this.classNotesView.setOnClickListener((View.OnClickListener) null);
            this.classNotesView = null;
            this.invitationView.setOnClickListener((View.OnClickListener) null);
            this.invitationView = null;
            this.masterOrderView.setOnClickListener((View.OnClickListener) null);
            this.masterOrderView = null;
            this.settingsView.setOnClickListener((View.OnClickListener) null);
            this.settingsView = null;
            this.userInfoView.setOnClickListener((View.OnClickListener) null);
            this.userInfoView = null;
            this.userInfoEntryView.setOnClickListener((View.OnClickListener) null);
            this.userInfoEntryView = null;
            this.orderView.setOnClickListener((View.OnClickListener) null);
            this.orderView = null;
            this.signTaskView.setOnClickListener((View.OnClickListener) null);
            this.signTaskView = null;
            this.courseTimeView.setOnClickListener((View.OnClickListener) null);
            this.courseTimeView = null;
            this.myGradesView.setOnClickListener((View.OnClickListener) null);
            this.myGradesView = null;
            this.vipGradesView.setOnClickListener((View.OnClickListener) null);
            this.vipGradesView = null;
            this.shopMallView.setOnClickListener((View.OnClickListener) null);
            this.shopMallView = null;
            this.shopMallEntryView.setOnClickListener((View.OnClickListener) null);
            this.shopMallEntryView = null;
            this.arrangementPlanView.setOnClickListener((View.OnClickListener) null);
            this.arrangementPlanView = null;
        }
    }
}
