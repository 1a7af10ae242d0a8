/*
 * Connects an InformationUpdatingActivity to the views of its inflated layout and later lets go of
 * them. The constructor looks up each required id under the given root view, casts it to the
 * field's widget type and writes it into the activity. Four of those ids (resubmit button, common
 * image, info-edit text, back) also get a debouncing click listener that forwards to the
 * activity's single onViewClicked. Those four views are held in this object, so unbind can still
 * remove their listeners after it has cleared the activity fields. unbind may be called only once.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;

/**
 * Holds the activity only between construction and unbind; after unbind it keeps no view or
 * activity reference.
 */
public class InformationUpdatingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to reject a
   * second call.
   */
  private InformationUpdatingActivity target;

  /**
   * Raw View handles for the four click-bound views. unbind nulls the activity's fields before
   * detaching listeners, so it reads the views from here rather than from the activity; backView
   * has no activity field at all.
   */
  private View teacherStartResubmitView;

  private View commonImageView;

  private View mInfoEditView;

  private View backView;

  /**
   * Must run on the UI thread with view as the inflated root. Every id is required: a missing id
   * or a view of the wrong class makes the lookup throw, and the quoted strings name the field or
   * method in that error. So a layout change that drops or retypes a view fails here rather than
   * later with a null field.
   */
  @UiThread
  public InformationUpdatingActivity_ViewBinding(InformationUpdatingActivity target, View view) {
    this.target = target;

    // One-step lookup plus cast, used for ids that only fill a field and get no listener.
    target.teacherStartImg = Utils.findRequiredViewAsType(view, R.id.teacher_start_img, "field 'teacherStartImg'", ImageView.class);
    target.teacherStart = Utils.findRequiredViewAsType(view, R.id.teacher_start, "field 'teacherStart'", TextView.class);
    target.teacherStartCause = Utils.findRequiredViewAsType(view, R.id.teacher_start_cause, "field 'teacherStartCause'", TextView.class);
    // Click-bound ids take two steps: the untyped View is kept for the listener and for unbind,
    // then castView produces the Button for the field, so both refer to the same view.
    View resubmit = Utils.findRequiredView(view, R.id.teacher_start_resubmit, "field 'teacherStartResubmit' and method 'onViewClicked'");
    target.teacherStartResubmit = Utils.castView(resubmit, R.id.teacher_start_resubmit, "field 'teacherStartResubmit'", Button.class);
    teacherStartResubmitView = resubmit;
    // The debouncing listener drops clicks that arrive before the main thread has run the
    // re-enable step posted by the previous click, so a quick double tap on resubmit reaches
    // onViewClicked once.
    resubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.teacherStartRelative = Utils.findRequiredViewAsType(view, R.id.teacher_start_relative, "field 'teacherStartRelative'", RelativeLayout.class);
    View image = Utils.findRequiredView(view, R.id.common_image, "field 'commonImage' and method 'onViewClicked'");
    // The field is a CustomShapeImageView; the layout must declare that class at common_image or
    // castView throws.
    target.commonImage = Utils.castView(image, R.id.common_image, "field 'commonImage'", CustomShapeImageView.class);
    commonImageView = image;
    image.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTeacherName = Utils.findRequiredViewAsType(view, R.id.common_teacher_name, "field 'commonTeacherName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", RelativeLayout.class);
    target.teacherCurrentStatus = Utils.findRequiredViewAsType(view, R.id.teacher_current_status, "field 'teacherCurrentStatus'", TextView.class);
    target.teacherTeacherStatus = Utils.findRequiredViewAsType(view, R.id.teacher_teacher_status, "field 'teacherTeacherStatus'", TextView.class);
    // The RelativeLayouts ending in Click, here and below, are bound as fields only; no listener
    // is attached to any of them in this class, so a click on one of them does not reach
    // onViewClicked through this binding.
    target.teacherLadderConditionClick = Utils.findRequiredViewAsType(view, R.id.teacher_ladder_condition_click, "field 'teacherLadderConditionClick'", RelativeLayout.class);
    target.teacherGraduateInstitutions = Utils.findRequiredViewAsType(view, R.id.teacher_graduate_institutions, "field 'teacherGraduateInstitutions'", TextView.class);
    target.teacherUniversity = Utils.findRequiredViewAsType(view, R.id.teacher_university, "field 'teacherUniversity'", TextView.class);
    target.teacherLadderSchoolClick = Utils.findRequiredViewAsType(view, R.id.teacher_ladder_school_click, "field 'teacherLadderSchoolClick'", RelativeLayout.class);
    target.teacherStudyWithTeacher = Utils.findRequiredViewAsType(view, R.id.teacher_study_with_teacher, "field 'teacherStudyWithTeacher'", TextView.class);
    target.teacherStudyWithTeacherName = Utils.findRequiredViewAsType(view, R.id.teacher_study_with_teacher_name, "field 'teacherStudyWithTeacherName'", TextView.class);
    target.teacherLadderStudyTeacherClick = Utils.findRequiredViewAsType(view, R.id.teacher_ladder_study_teacher_click, "field 'teacherLadderStudyTeacherClick'", RelativeLayout.class);
    target.teacherAcademicCertificate = Utils.findRequiredViewAsType(view, R.id.teacher_academic_certificate, "field 'teacherAcademicCertificate'", TextView.class);
    target.teacherLadderEducationClick = Utils.findRequiredViewAsType(view, R.id.teacher_ladder_education_click, "field 'teacherLadderEducationClick'", RelativeLayout.class);
    // The education, certification and honor RecyclerViews are only located here; no adapter or
    // layout manager is set in this class.
    target.teacherLadderEducationList = Utils.findRequiredViewAsType(view, R.id.teacher_ladder_education_list, "field 'teacherLadderEducationList'", RecyclerView.class);
    target.teacherTeacherCertification = Utils.findRequiredViewAsType(view, R.id.teacher_teacher_certification, "field 'teacherTeacherCertification'", TextView.class);
    target.teacherLadderTeacherCertificationClick = Utils.findRequiredViewAsType(view, R.id.teacher_ladder_teacher_certification_click, "field 'teacherLadderTeacherCertificationClick'", RelativeLayout.class);
    target.teacherLadderTeacherCertificationList = Utils.findRequiredViewAsType(view, R.id.teacher_ladder_teacher_certification_list, "field 'teacherLadderTeacherCertificationList'", RecyclerView.class);
    target.teacherHonorCertificates = Utils.findRequiredViewAsType(view, R.id.teacher_honor_certificates, "field 'teacherHonorCertificates'", TextView.class);
    target.teacherLadderHonorCertificatesClick = Utils.findRequiredViewAsType(view, R.id.teacher_ladder_honor_certificates_click, "field 'teacherLadderHonorCertificatesClick'", RelativeLayout.class);
    target.teacherLadderHonorCertificatesList = Utils.findRequiredViewAsType(view, R.id.teacher_ladder_honor_certificates_list, "field 'teacherLadderHonorCertificatesList'", RecyclerView.class);
    target.teacherPriceOfCourseIpt = Utils.findRequiredViewAsType(view, R.id.teacher_price_of_course_ipt, "field 'teacherPriceOfCourseIpt'", TextView.class);
    target.teacherStartRe = Utils.findRequiredViewAsType(view, R.id.teacher_start_re, "field 'teacherStartRe'", RelativeLayout.class);
    target.teacherDiscreteChoices = Utils.findRequiredViewAsType(view, R.id.teacher_discrete_choices, "field 'teacherDiscreteChoices'", TextView.class);
    target.teacherDiscreteChoicesInput = Utils.findRequiredViewAsType(view, R.id.teacher_discrete_choices_input, "field 'teacherDiscreteChoicesInput'", TextView.class);
    target.teacherDiscreteChoicesClick = Utils.findRequiredViewAsType(view, R.id.teacher_discrete_choices_click, "field 'teacherDiscreteChoicesClick'", RelativeLayout.class);
    target.teacherMainSubject = Utils.findRequiredViewAsType(view, R.id.teacher_main_subject, "field 'teacherMainSubject'", TextView.class);
    target.teacherMainSubjectInput = Utils.findRequiredViewAsType(view, R.id.teacher_main_subject_input, "field 'teacherMainSubjectInput'", TextView.class);
    target.teacherMainSubjectClick = Utils.findRequiredViewAsType(view, R.id.teacher_main_subject_click, "field 'teacherMainSubjectClick'", RelativeLayout.class);
    target.teacherDeputySubjects = Utils.findRequiredViewAsType(view, R.id.teacher_deputy_subjects, "field 'teacherDeputySubjects'", TextView.class);
    target.teacherDeputySubjectsInput = Utils.findRequiredViewAsType(view, R.id.teacher_deputy_subjects_input, "field 'teacherDeputySubjectsInput'", TextView.class);
    target.teacherDeputySubjectsClick = Utils.findRequiredViewAsType(view, R.id.teacher_deputy_subjects_click, "field 'teacherDeputySubjectsClick'", RelativeLayout.class);
    target.teacherSchoolAge = Utils.findRequiredViewAsType(view, R.id.teacher_school_age, "field 'teacherSchoolAge'", TextView.class);
    target.teacherSchoolAgeInput = Utils.findRequiredViewAsType(view, R.id.teacher_school_age_input, "field 'teacherSchoolAgeInput'", TextView.class);
    target.teacherSchoolAgeClick = Utils.findRequiredViewAsType(view, R.id.teacher_school_age_click, "field 'teacherSchoolAgeClick'", RelativeLayout.class);
    target.teacherPriceOfCourse = Utils.findRequiredViewAsType(view, R.id.teacher_price_of_course, "field 'teacherPriceOfCourse'", TextView.class);
    target.teacherPriceOfCourseClick = Utils.findRequiredViewAsType(view, R.id.teacher_price_of_course_click, "field 'teacherPriceOfCourseClick'", RelativeLayout.class);
    target.teacherIndividualResume = Utils.findRequiredViewAsType(view, R.id.teacher_individual_resume, "field 'teacherIndividualResume'", TextView.class);
    // Bound as TextView, so the layout may use an EditText or any other TextView subclass at this
    // id.
    target.teacherIndividualResumeEdt = Utils.findRequiredViewAsType(view, R.id.teacher_individual_resume_edt, "field 'teacherIndividualResumeEdt'", TextView.class);
    target.teacherIndividualResumeClick = Utils.findRequiredViewAsType(view, R.id.teacher_individual_resume_click, "field 'teacherIndividualResumeClick'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
    // mInfoEdit is both a field and a click target, bound the same two-step way as the resubmit
    // button.
    View infoEdit = Utils.findRequiredView(view, R.id.m_info_edit, "field 'mInfoEdit' and method 'onViewClicked'");
    target.mInfoEdit = Utils.castView(infoEdit, R.id.m_info_edit, "field 'mInfoEdit'", TextView.class);
    mInfoEditView = infoEdit;
    infoEdit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mInfoRefresh is bound without a listener, unlike mInfoEdit just above.
    target.mInfoRefresh = Utils.findRequiredViewAsType(view, R.id.m_info_refresh, "field 'mInfoRefresh'", TextView.class);
    // back is click-only: the activity has no field for it, so the View is stored only in
    // backView.
    backView = Utils.findRequiredView(view, R.id.back, "method 'onViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target reference first, then the activity fields, then the listeners, and cannot be
   * undone. Afterwards the activity's view fields are null, so any code that still touches them
   * throws NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    InformationUpdatingActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is reset, including the click-bound ones, so the
    // activity stops holding the view tree.
    target.teacherStartImg = null;
    target.teacherStart = null;
    target.teacherStartCause = null;
    target.teacherStartResubmit = null;
    target.teacherStartRelative = null;
    target.commonImage = null;
    target.commonTeacherName = null;
    target.content = null;
    target.teacherCurrentStatus = null;
    target.teacherTeacherStatus = null;
    target.teacherLadderConditionClick = null;
    target.teacherGraduateInstitutions = null;
    target.teacherUniversity = null;
    target.teacherLadderSchoolClick = null;
    target.teacherStudyWithTeacher = null;
    target.teacherStudyWithTeacherName = null;
    target.teacherLadderStudyTeacherClick = null;
    target.teacherAcademicCertificate = null;
    target.teacherLadderEducationClick = null;
    target.teacherLadderEducationList = null;
    target.teacherTeacherCertification = null;
    target.teacherLadderTeacherCertificationClick = null;
    target.teacherLadderTeacherCertificationList = null;
    target.teacherHonorCertificates = null;
    target.teacherLadderHonorCertificatesClick = null;
    target.teacherLadderHonorCertificatesList = null;
    target.teacherPriceOfCourseIpt = null;
    target.teacherStartRe = null;
    target.teacherDiscreteChoices = null;
    target.teacherDiscreteChoicesInput = null;
    target.teacherDiscreteChoicesClick = null;
    target.teacherMainSubject = null;
    target.teacherMainSubjectInput = null;
    target.teacherMainSubjectClick = null;
    target.teacherDeputySubjects = null;
    target.teacherDeputySubjectsInput = null;
    target.teacherDeputySubjectsClick = null;
    target.teacherSchoolAge = null;
    target.teacherSchoolAgeInput = null;
    target.teacherSchoolAgeClick = null;
    target.teacherPriceOfCourse = null;
    target.teacherPriceOfCourseClick = null;
    target.teacherIndividualResume = null;
    target.teacherIndividualResumeEdt = null;
    target.teacherIndividualResumeClick = null;
    target.mTitle = null;
    target.mInfoEdit = null;
    target.mInfoRefresh = null;

    // All four handles are non-null here, because the constructor either assigned every one or
    // threw before an instance existed. Each listener is removed before its handle is dropped, so
    // the views no longer point back at the activity through it.
    teacherStartResubmitView.setOnClickListener(null);
    teacherStartResubmitView = null;
    commonImageView.setOnClickListener(null);
    commonImageView = null;
    mInfoEditView.setOnClickListener(null);
    mInfoEditView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
