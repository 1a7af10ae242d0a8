/*
 * Binds the teacher-profile completion screen's views into CompleteTeacherInformationActivity and
 * attaches twelve debounced click listeners, all of them forwarding to the activity's one
 * onViewClicked(View) method through ButterKnife's Utils helpers. Every lookup runs against the
 * root view passed to the constructor. A missing id, or a view of the wrong class, throws an
 * IllegalStateException whose message carries the field or method description, so layout ids and
 * field types must stay in step. The twelve clicked views are also stored here because unbind
 * needs them to remove their listeners. After unbind, every field the constructor set on the
 * activity is null, and a second unbind throws.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.DRecycleView;

public class CompleteTeacherInformationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind relies on the null value to reject a repeat
     * call.
     */
    private CompleteTeacherInformationActivity target;

    /**
     * There is one entry per clickable view, and each exists only so that unbind can call
     * setOnClickListener(null) on it. A new clickable view needs a field here, an assignment in
     * the constructor and a clearing line in unbind; without the last step its listener stays
     * attached.
     */
    private View priceClickView;
    private View ladderConditionClickView;
    private View ladderSchoolClickView;
    private View ladderStudyTeacherClickView;
    private View releaseCourseClickView;
    private View ladderUserTxClickView;
    private View discreteChoicesClickView;
    private View mainSubjectClickView;
    private View deputySubjectsClickView;
    private View schoolAgeClickView;
    private View realNameInputClickView;
    private View tipsClickView;

    /**
     * Runs on the main thread, and lookups proceed top to bottom. The first failure aborts the
     * constructor, so no binding object exists for a half-filled activity, and unbind can assume
     * every stored view is non-null.
     */
    @UiThread
    public CompleteTeacherInformationActivity_ViewBinding(CompleteTeacherInformationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType combines lookup and cast. If CTI_Price_Of_Course is absent, the
        // error names field 'CTIPriceOfCourse'; if it is present but not a TextView, the cast
        // error names the same field.
        target.CTIPriceOfCourse = Utils.findRequiredViewAsType(source, R.id.CTI_Price_Of_Course, "field 'CTIPriceOfCourse'", TextView.class);
        target.CTIRMB = Utils.findRequiredViewAsType(source, R.id.CTI_RMB, "field 'CTIRMB'", TextView.class);
        View view;
        // Clickable rows take two steps: findRequiredView, whose description names both the field
        // and onViewClicked, then castView to RelativeLayout. For example, a layout without
        // CTI_Price_Click reports "field 'CTIPriceClick' and method 'onViewClicked'".
        view = Utils.findRequiredView(source, R.id.CTI_Price_Click, "field 'CTIPriceClick' and method 'onViewClicked'");
        target.CTIPriceClick = Utils.castView(view, R.id.CTI_Price_Click, "field 'CTIPriceClick'", RelativeLayout.class);
        // Kept as a plain View, since unbind only needs setOnClickListener, which every View has.
        priceClickView = view;
        // The debouncing listener ignores repeat taps that land before the previous tap has been
        // handled, so a quick double tap on the price row reaches onViewClicked once. The listener
        // captures the constructor's target parameter, not this.target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.CTICurrentStatus = Utils.findRequiredViewAsType(source, R.id.CTI_Current_Status, "field 'CTICurrentStatus'", TextView.class);
        target.CTITeacherStatus = Utils.findRequiredViewAsType(source, R.id.CTI_Teacher_Status, "field 'CTITeacherStatus'", TextView.class);
        // This row follows the same two-step pattern as the price row. The activity can tell it
        // apart from the other rows only by the view id it receives in onViewClicked.
        view = Utils.findRequiredView(source, R.id.CTI_Ladder_Condition_Click, "field 'CTILadderConditionClick' and method 'onViewClicked'");
        target.CTILadderConditionClick = Utils.castView(view, R.id.CTI_Ladder_Condition_Click, "field 'CTILadderConditionClick'", RelativeLayout.class);
        ladderConditionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.CTIGraduateInstitutions = Utils.findRequiredViewAsType(source, R.id.CTI_Graduate_Institutions, "field 'CTIGraduateInstitutions'", TextView.class);
        target.CTIUniversity = Utils.findRequiredViewAsType(source, R.id.CTI_University, "field 'CTIUniversity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.CTI_Ladder_School_Click, "field 'CTILadderSchoolClick' and method 'onViewClicked'");
        target.CTILadderSchoolClick = Utils.castView(view, R.id.CTI_Ladder_School_Click, "field 'CTILadderSchoolClick'", RelativeLayout.class);
        ladderSchoolClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.CTIStudyWithTeacher = Utils.findRequiredViewAsType(source, R.id.CTI_Study_With_Teacher, "field 'CTIStudyWithTeacher'", TextView.class);
        target.CTIStudyWithTeacherName = Utils.findRequiredViewAsType(source, R.id.CTI_Study_With_Teacher_name, "field 'CTIStudyWithTeacherName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.CTI_Ladder_Study_Teacher_Click, "field 'CTILadderStudyTeacherClick' and method 'onViewClicked'");
        target.CTILadderStudyTeacherClick = Utils.castView(view, R.id.CTI_Ladder_Study_Teacher_Click, "field 'CTILadderStudyTeacherClick'", RelativeLayout.class);
        ladderStudyTeacherClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.CTIAcademicCertificate = Utils.findRequiredViewAsType(source, R.id.CTI_Academic_Certificate, "field 'CTIAcademicCertificate'", TextView.class);
        // CTILadderEducationClick, CTILadderTeacherCertificationClick and
        // CTILadderHonorCertificatesClick are bound as fields only. This binding sets no listener
        // on them, so taps on them never reach onViewClicked through it.
        target.CTILadderEducationClick = Utils.findRequiredViewAsType(source, R.id.CTI_Ladder_Education_Click, "field 'CTILadderEducationClick'", RelativeLayout.class);
        // The three DRecycleView lists are checked against that declared class, so the layout must
        // use DRecycleView or a subclass at these ids; a plain RecyclerView fails the cast.
        target.CTILadderEducationList = Utils.findRequiredViewAsType(source, R.id.CTI_Ladder_Education_List, "field 'CTILadderEducationList'", DRecycleView.class);
        target.CTITeacherCertification = Utils.findRequiredViewAsType(source, R.id.CTI_Teacher_Certification, "field 'CTITeacherCertification'", TextView.class);
        target.CTILadderTeacherCertificationClick = Utils.findRequiredViewAsType(source, R.id.CTI_Ladder_Teacher_Certification_Click, "field 'CTILadderTeacherCertificationClick'", RelativeLayout.class);
        target.CTILadderTeacherCertificationList = Utils.findRequiredViewAsType(source, R.id.CTI_Ladder_Teacher_Certification_List, "field 'CTILadderTeacherCertificationList'", DRecycleView.class);
        target.CTIHonorCertificates = Utils.findRequiredViewAsType(source, R.id.CTI_Honor_Certificates, "field 'CTIHonorCertificates'", TextView.class);
        target.CTILadderHonorCertificatesClick = Utils.findRequiredViewAsType(source, R.id.CTI_Ladder_Honor_Certificates_Click, "field 'CTILadderHonorCertificatesClick'", RelativeLayout.class);
        target.CTILadderHonorCertificatesList = Utils.findRequiredViewAsType(source, R.id.CTI_Ladder_Honor_Certificates_List, "field 'CTILadderHonorCertificatesList'", DRecycleView.class);
        // releaseCourse is cast to Button, unlike the RelativeLayout rows, so changing that
        // element's type in the layout also means changing the field type.
        view = Utils.findRequiredView(source, R.id.release_course, "field 'releaseCourse' and method 'onViewClicked'");
        target.releaseCourse = Utils.castView(view, R.id.release_course, "field 'releaseCourse'", Button.class);
        releaseCourseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.CTIMainUserTx = Utils.findRequiredViewAsType(source, R.id.CTI_Main_User_Tx, "field 'CTIMainUserTx'", TextView.class);
        target.CTIMainHeadPortrait = Utils.findRequiredViewAsType(source, R.id.CTI_Main_Head_portrait, "field 'CTIMainHeadPortrait'", ImageView.class);
        // The CTI_Ladder_User_Tx row is the clickable container. The TextView and ImageView bound
        // just above it get no listener of their own.
        view = Utils.findRequiredView(source, R.id.CTI_Ladder_User_Tx, "field 'CTILadderUserTx' and method 'onViewClicked'");
        target.CTILadderUserTx = Utils.castView(view, R.id.CTI_Ladder_User_Tx, "field 'CTILadderUserTx'", RelativeLayout.class);
        ladderUserTxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Discrete choices, main subject, deputy subjects and school age each follow the same
        // triple: a label TextView, an input view bound as TextView rather than EditText, and a
        // RelativeLayout row. Only the row receives a listener.
        target.CTIDiscreteChoices = Utils.findRequiredViewAsType(source, R.id.CTI_Discrete_Choices, "field 'CTIDiscreteChoices'", TextView.class);
        target.CTIDiscreteChoicesInput = Utils.findRequiredViewAsType(source, R.id.CTI_Discrete_Choices_Input, "field 'CTIDiscreteChoicesInput'", TextView.class);
        view = Utils.findRequiredView(source, R.id.CTI_Discrete_Choices_Click, "field 'CTIDiscreteChoicesClick' and method 'onViewClicked'");
        target.CTIDiscreteChoicesClick = Utils.castView(view, R.id.CTI_Discrete_Choices_Click, "field 'CTIDiscreteChoicesClick'", RelativeLayout.class);
        discreteChoicesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.CTIMainSubject = Utils.findRequiredViewAsType(source, R.id.CTI_Main_Subject, "field 'CTIMainSubject'", TextView.class);
        target.CTIMainSubjectInput = Utils.findRequiredViewAsType(source, R.id.CTI_Main_Subject_Input, "field 'CTIMainSubjectInput'", TextView.class);
        view = Utils.findRequiredView(source, R.id.CTI_Main_Subject_Click, "field 'CTIMainSubjectClick' and method 'onViewClicked'");
        target.CTIMainSubjectClick = Utils.castView(view, R.id.CTI_Main_Subject_Click, "field 'CTIMainSubjectClick'", RelativeLayout.class);
        mainSubjectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.CTIDeputySubjects = Utils.findRequiredViewAsType(source, R.id.CTI_Deputy_Subjects, "field 'CTIDeputySubjects'", TextView.class);
        target.CTIDeputySubjectsInput = Utils.findRequiredViewAsType(source, R.id.CTI_Deputy_Subjects_Input, "field 'CTIDeputySubjectsInput'", TextView.class);
        view = Utils.findRequiredView(source, R.id.CTI_Deputy_Subjects_Click, "field 'CTIDeputySubjectsClick' and method 'onViewClicked'");
        target.CTIDeputySubjectsClick = Utils.castView(view, R.id.CTI_Deputy_Subjects_Click, "field 'CTIDeputySubjectsClick'", RelativeLayout.class);
        deputySubjectsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.CTISchoolAge = Utils.findRequiredViewAsType(source, R.id.CTI_School_Age, "field 'CTISchoolAge'", TextView.class);
        target.CTISchoolAgeInput = Utils.findRequiredViewAsType(source, R.id.CTI_School_Age_Input, "field 'CTISchoolAgeInput'", TextView.class);
        view = Utils.findRequiredView(source, R.id.CTI_School_Age_Click, "field 'CTISchoolAgeClick' and method 'onViewClicked'");
        target.CTISchoolAgeClick = Utils.castView(view, R.id.CTI_School_Age_Click, "field 'CTISchoolAgeClick'", RelativeLayout.class);
        schoolAgeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The resume section breaks that pattern: its text is bound as an EditText, and its
        // RelativeLayout row gets no listener here.
        target.CTIIndividualResume = Utils.findRequiredViewAsType(source, R.id.CTI_Individual_Resume, "field 'CTIIndividualResume'", TextView.class);
        target.CTIIndividualResumeEdt = Utils.findRequiredViewAsType(source, R.id.CTI_Individual_Resume_EdT, "field 'CTIIndividualResumeEdt'", EditText.class);
        target.CTIIndividualResumeClick = Utils.findRequiredViewAsType(source, R.id.CTI_Individual_Resume_Click, "field 'CTIIndividualResumeClick'", RelativeLayout.class);
        // CTIRealNameInput is a TextView that is itself the click target, rather than sitting
        // inside a clickable row.
        view = Utils.findRequiredView(source, R.id.CTI_Real_Name_input, "field 'CTIRealNameInput' and method 'onViewClicked'");
        target.CTIRealNameInput = Utils.castView(view, R.id.CTI_Real_Name_input, "field 'CTIRealNameInput'", TextView.class);
        realNameInputClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mTips is both a field and a click target, bound from the tips id.
        view = Utils.findRequiredView(source, R.id.tips, "field 'mTips' and method 'onViewClicked'");
        target.mTips = Utils.castView(view, R.id.tips, "field 'mTips'", TextView.class);
        tipsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining tip and counter TextViews are plain fields with no listener. Note that
        // mSchoolTips is filled from the num_tips id.
        target.mTxtNums = Utils.findRequiredViewAsType(source, R.id.txtNums, "field 'mTxtNums'", TextView.class);
        target.mNameTips = Utils.findRequiredViewAsType(source, R.id.name_tips, "field 'mNameTips'", TextView.class);
        target.mCategoryTips = Utils.findRequiredViewAsType(source, R.id.category_tips, "field 'mCategoryTips'", TextView.class);
        target.mMainTips = Utils.findRequiredViewAsType(source, R.id.main_tips, "field 'mMainTips'", TextView.class);
        target.mSchoolTips = Utils.findRequiredViewAsType(source, R.id.num_tips, "field 'mSchoolTips'", TextView.class);
    }

    /**
     * Nulls the activity's view fields first, then detaches and drops each stored click view.
     * After this, the activity object still exists, but its bound fields are null and must not be
     * used.
     */
    @Override
    public void unbind() {
        // The local copy lets the fields be nulled after this.target has already been reset.
        CompleteTeacherInformationActivity target = this.target;
        // A second call throws IllegalStateException before anything is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.CTIPriceOfCourse = null;
        target.CTIRMB = null;
        target.CTIPriceClick = null;
        target.CTICurrentStatus = null;
        target.CTITeacherStatus = null;
        target.CTILadderConditionClick = null;
        target.CTIGraduateInstitutions = null;
        target.CTIUniversity = null;
        target.CTILadderSchoolClick = null;
        target.CTIStudyWithTeacher = null;
        target.CTIStudyWithTeacherName = null;
        target.CTILadderStudyTeacherClick = null;
        target.CTIAcademicCertificate = null;
        target.CTILadderEducationClick = null;
        target.CTILadderEducationList = null;
        target.CTITeacherCertification = null;
        target.CTILadderTeacherCertificationClick = null;
        target.CTILadderTeacherCertificationList = null;
        target.CTIHonorCertificates = null;
        target.CTILadderHonorCertificatesClick = null;
        target.CTILadderHonorCertificatesList = null;
        target.releaseCourse = null;
        target.CTIMainUserTx = null;
        target.CTIMainHeadPortrait = null;
        target.CTILadderUserTx = null;
        target.CTIDiscreteChoices = null;
        target.CTIDiscreteChoicesInput = null;
        target.CTIDiscreteChoicesClick = null;
        target.CTIMainSubject = null;
        target.CTIMainSubjectInput = null;
        target.CTIMainSubjectClick = null;
        target.CTIDeputySubjects = null;
        target.CTIDeputySubjectsInput = null;
        target.CTIDeputySubjectsClick = null;
        target.CTISchoolAge = null;
        target.CTISchoolAgeInput = null;
        target.CTISchoolAgeClick = null;
        target.CTIIndividualResume = null;
        target.CTIIndividualResumeEdt = null;
        target.CTIIndividualResumeClick = null;
        target.CTIRealNameInput = null;
        target.mTips = null;
        target.mTxtNums = null;
        target.mNameTips = null;
        target.mCategoryTips = null;
        target.mMainTips = null;
        target.mSchoolTips = null;
        // Setting each listener to null drops the anonymous listener, and with it the activity
        // reference that listener captured, from views that may outlive the screen.
        priceClickView.setOnClickListener(null);
        priceClickView = null;
        ladderConditionClickView.setOnClickListener(null);
        ladderConditionClickView = null;
        ladderSchoolClickView.setOnClickListener(null);
        ladderSchoolClickView = null;
        ladderStudyTeacherClickView.setOnClickListener(null);
        ladderStudyTeacherClickView = null;
        releaseCourseClickView.setOnClickListener(null);
        releaseCourseClickView = null;
        ladderUserTxClickView.setOnClickListener(null);
        ladderUserTxClickView = null;
        discreteChoicesClickView.setOnClickListener(null);
        discreteChoicesClickView = null;
        mainSubjectClickView.setOnClickListener(null);
        mainSubjectClickView = null;
        deputySubjectsClickView.setOnClickListener(null);
        deputySubjectsClickView = null;
        schoolAgeClickView.setOnClickListener(null);
        schoolAgeClickView = null;
        realNameInputClickView.setOnClickListener(null);
        realNameInputClickView = null;
        tipsClickView.setOnClickListener(null);
        tipsClickView = null;
    }
}
