/*
 * Wires the views of SearchTeacherStartActivity's layout into that activity's fields, following
 * Butter Knife's binding pattern. The constructor looks up each view by resource id under the
 * given source view, casts it to the field's declared type and stores it straight into the target.
 * On five views it also installs a debouncing click listener that forwards to the target's
 * onViewClicked(View). unbind() may be called only once after construction: it nulls every field
 * it set, detaches the five listeners and drops its own target, so a second call throws instead of
 * silently doing nothing.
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
 * One instance serves one activity; it keeps the target and the clickable views only so that
 * unbind() can undo exactly what the constructor did.
 */
public class SearchTeacherStartActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); a null value is how unbind() tells that the
   * bindings were already released.
   */
  private SearchTeacherStartActivity target;

  /**
   * Held only to detach the click listener later; the activity's own field for this view is
   * cleared separately.
   */
  private View teacherStartResubmitView;

  private View commonImageView;

  /**
   * The submit view has no field on the activity, so this reference is the only handle unbind()
   * has to remove its listener.
   */
  private View submitView;

  private View infoEditView;

  private View infoRefreshView;

  /**
   * Must run on the main thread because it touches views; every lookup below throws if an id is
   * missing under source or the view has the wrong type, so a layout change that drops or retypes
   * one of these ids fails here at bind time.
   */
  @UiThread
  public SearchTeacherStartActivity_ViewBinding(final SearchTeacherStartActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, so the same found instance is both cast into the field and
    // given the listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast; the quoted text only feeds the
    // error message that names the field when the view is missing.
    target.teacherStartImg = Utils.findRequiredViewAsType(source, R.id.teacher_start_img, "field 'teacherStartImg'", ImageView.class);
    target.teacherStart = Utils.findRequiredViewAsType(source, R.id.teacher_start, "field 'teacherStart'", TextView.class);
    target.teacherStartCause = Utils.findRequiredViewAsType(source, R.id.teacher_start_cause, "field 'teacherStartCause'", TextView.class);
    // Clickable views are found untyped first because the same View is needed for the listener,
    // then cast in a second step; the description names both the field and the handler, so a
    // failure message points at either use.
    view = Utils.findRequiredView(source, R.id.teacher_start_resubmit, "field 'teacherStartResubmit' and method 'onViewClicked'");
    target.teacherStartResubmit = Utils.castView(view, R.id.teacher_start_resubmit, "field 'teacherStartResubmit'", Button.class);
    teacherStartResubmitView = view;
    // Each click goes to the same onViewClicked(View) and passes the clicked view, so the activity
    // must tell the buttons apart by the view's id; the debouncing base class ignores further
    // clicks until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.teacherStartRelative = Utils.findRequiredViewAsType(source, R.id.teacher_start_relative, "field 'teacherStartRelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.common_image, "field 'commonImage' and method 'onViewClicked'");
    // The field is typed as the app's CustomShapeImageView, so the layout must declare that class
    // for this id or the cast throws.
    target.commonImage = Utils.castView(view, R.id.common_image, "field 'commonImage'", CustomShapeImageView.class);
    commonImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commonTeacherName = Utils.findRequiredViewAsType(source, R.id.common_teacher_name, "field 'commonTeacherName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.teacherCurrentStatus = Utils.findRequiredViewAsType(source, R.id.teacher_current_status, "field 'teacherCurrentStatus'", TextView.class);
    target.teacherTeacherStatus = Utils.findRequiredViewAsType(source, R.id.teacher_teacher_status, "field 'teacherTeacherStatus'", TextView.class);
    target.teacherLadderConditionClick = Utils.findRequiredViewAsType(source, R.id.teacher_ladder_condition_click, "field 'teacherLadderConditionClick'", RelativeLayout.class);
    target.teacherGraduateInstitutions = Utils.findRequiredViewAsType(source, R.id.teacher_graduate_institutions, "field 'teacherGraduateInstitutions'", TextView.class);
    target.teacherUniversity = Utils.findRequiredViewAsType(source, R.id.teacher_university, "field 'teacherUniversity'", TextView.class);
    target.teacherLadderSchoolClick = Utils.findRequiredViewAsType(source, R.id.teacher_ladder_school_click, "field 'teacherLadderSchoolClick'", RelativeLayout.class);
    target.teacherStudyWithTeacher = Utils.findRequiredViewAsType(source, R.id.teacher_study_with_teacher, "field 'teacherStudyWithTeacher'", TextView.class);
    target.teacherStudyWithTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_study_with_teacher_name, "field 'teacherStudyWithTeacherName'", TextView.class);
    target.teacherLadderStudyTeacherClick = Utils.findRequiredViewAsType(source, R.id.teacher_ladder_study_teacher_click, "field 'teacherLadderStudyTeacherClick'", RelativeLayout.class);
    target.teacherAcademicCertificate = Utils.findRequiredViewAsType(source, R.id.teacher_academic_certificate, "field 'teacherAcademicCertificate'", TextView.class);
    target.teacherLadderEducationClick = Utils.findRequiredViewAsType(source, R.id.teacher_ladder_education_click, "field 'teacherLadderEducationClick'", RelativeLayout.class);
    // This and the two other RecyclerView fields are only assigned here; nothing in this binding
    // sets a layout manager or adapter on them.
    target.teacherLadderEducationList = Utils.findRequiredViewAsType(source, R.id.teacher_ladder_education_list, "field 'teacherLadderEducationList'", RecyclerView.class);
    target.teacherTeacherCertification = Utils.findRequiredViewAsType(source, R.id.teacher_teacher_certification, "field 'teacherTeacherCertification'", TextView.class);
    target.teacherLadderTeacherCertificationClick = Utils.findRequiredViewAsType(source, R.id.teacher_ladder_teacher_certification_click, "field 'teacherLadderTeacherCertificationClick'", RelativeLayout.class);
    target.teacherLadderTeacherCertificationList = Utils.findRequiredViewAsType(source, R.id.teacher_ladder_teacher_certification_list, "field 'teacherLadderTeacherCertificationList'", RecyclerView.class);
    target.teacherHonorCertificates = Utils.findRequiredViewAsType(source, R.id.teacher_honor_certificates, "field 'teacherHonorCertificates'", TextView.class);
    target.teacherLadderHonorCertificatesClick = Utils.findRequiredViewAsType(source, R.id.teacher_ladder_honor_certificates_click, "field 'teacherLadderHonorCertificatesClick'", RelativeLayout.class);
    target.teacherLadderHonorCertificatesList = Utils.findRequiredViewAsType(source, R.id.teacher_ladder_honor_certificates_list, "field 'teacherLadderHonorCertificatesList'", RecyclerView.class);
    target.teacherPriceOfCourseIpt = Utils.findRequiredViewAsType(source, R.id.teacher_price_of_course_ipt, "field 'teacherPriceOfCourseIpt'", TextView.class);
    target.teacherStartRe = Utils.findRequiredViewAsType(source, R.id.teacher_start_re, "field 'teacherStartRe'", RelativeLayout.class);
    target.teacherDiscreteChoices = Utils.findRequiredViewAsType(source, R.id.teacher_discrete_choices, "field 'teacherDiscreteChoices'", TextView.class);
    target.teacherDiscreteChoicesInput = Utils.findRequiredViewAsType(source, R.id.teacher_discrete_choices_input, "field 'teacherDiscreteChoicesInput'", TextView.class);
    target.teacherDiscreteChoicesClick = Utils.findRequiredViewAsType(source, R.id.teacher_discrete_choices_click, "field 'teacherDiscreteChoicesClick'", RelativeLayout.class);
    target.teacherMainSubject = Utils.findRequiredViewAsType(source, R.id.teacher_main_subject, "field 'teacherMainSubject'", TextView.class);
    target.teacherMainSubjectInput = Utils.findRequiredViewAsType(source, R.id.teacher_main_subject_input, "field 'teacherMainSubjectInput'", TextView.class);
    target.teacherMainSubjectClick = Utils.findRequiredViewAsType(source, R.id.teacher_main_subject_click, "field 'teacherMainSubjectClick'", RelativeLayout.class);
    target.teacherDeputySubjects = Utils.findRequiredViewAsType(source, R.id.teacher_deputy_subjects, "field 'teacherDeputySubjects'", TextView.class);
    target.teacherDeputySubjectsInput = Utils.findRequiredViewAsType(source, R.id.teacher_deputy_subjects_input, "field 'teacherDeputySubjectsInput'", TextView.class);
    target.teacherDeputySubjectsClick = Utils.findRequiredViewAsType(source, R.id.teacher_deputy_subjects_click, "field 'teacherDeputySubjectsClick'", RelativeLayout.class);
    target.teacherSchoolAge = Utils.findRequiredViewAsType(source, R.id.teacher_school_age, "field 'teacherSchoolAge'", TextView.class);
    target.teacherSchoolAgeInput = Utils.findRequiredViewAsType(source, R.id.teacher_school_age_input, "field 'teacherSchoolAgeInput'", TextView.class);
    target.teacherSchoolAgeClick = Utils.findRequiredViewAsType(source, R.id.teacher_school_age_click, "field 'teacherSchoolAgeClick'", RelativeLayout.class);
    target.teacherPriceOfCourse = Utils.findRequiredViewAsType(source, R.id.teacher_price_of_course, "field 'teacherPriceOfCourse'", TextView.class);
    target.teacherPriceOfCourseClick = Utils.findRequiredViewAsType(source, R.id.teacher_price_of_course_click, "field 'teacherPriceOfCourseClick'", RelativeLayout.class);
    target.teacherIndividualResume = Utils.findRequiredViewAsType(source, R.id.teacher_individual_resume, "field 'teacherIndividualResume'", TextView.class);
    target.teacherIndividualResumeEdt = Utils.findRequiredViewAsType(source, R.id.teacher_individual_resume_edt, "field 'teacherIndividualResumeEdt'", TextView.class);
    target.teacherIndividualResumeClick = Utils.findRequiredViewAsType(source, R.id.teacher_individual_resume_click, "field 'teacherIndividualResumeClick'", RelativeLayout.class);
    // Field names need not follow the ids: mTitle maps to R.id.title, so renaming either side
    // means keeping this lookup in step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_edit, "field 'mInfoEdit' and method 'onViewClicked'");
    target.mInfoEdit = Utils.castView(view, R.id.info_edit, "field 'mInfoEdit'", TextView.class);
    infoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_refresh, "field 'mInfoRefresh' and method 'onViewClicked'");
    target.mInfoRefresh = Utils.castView(view, R.id.info_refresh, "field 'mInfoRefresh'", TextView.class);
    infoRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit is bound for its click only; no activity field receives it, so the description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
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
    SearchTeacherStartActivity target = this.target;
    // A second unbind() finds target already null and throws, so callers must make a single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the nulling below, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Every field the constructor assigned is set back to null here; a field added to the
    // constructor must be added to this list too, or it keeps a reference to the old view.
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

    // Listeners are removed through the stored views rather than through the target's fields,
    // which are already null at this point; the submit view can only be reached this way.
    teacherStartResubmitView.setOnClickListener(null);
    teacherStartResubmitView = null;
    commonImageView.setOnClickListener(null);
    commonImageView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    infoEditView.setOnClickListener(null);
    infoEditView = null;
    infoRefreshView.setOnClickListener(null);
    infoRefreshView = null;
  }
}
