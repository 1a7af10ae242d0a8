/*
 * Wires an InformationUpdateEditActivity to its inflated layout. The constructor looks up each
 * required view under a root view and stores it into a matching field of the activity. For twelve
 * of those views it also attaches a debouncing click listener that forwards to the activity's
 * single onViewClicked(View) handler. Those twelve views are kept in private fields here as well,
 * because unbind needs them to detach the listeners after it has already nulled the activity's own
 * fields. The expected order is: construct once on the UI thread, then unbind once; a second
 * unbind throws.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class InformationUpdateEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is set in the constructor and nulled first thing in
   * unbind, so a null here means unbind has already run.
   */
  private InformationUpdateEditActivity target;

  /**
   * Each of the twelve View fields from here on holds one view that received a click listener.
   * They are kept only so unbind can remove that listener; nothing else in this class reads them.
   */
  private View priceClickView;

  private View ladderConditionClickView;

  private View ladderSchoolClickView;

  private View ladderStudyTeacherClickView;

  private View releaseCourseView;

  private View ladderUserTxView;

  private View discreteChoicesClickView;

  private View mainSubjectClickView;

  private View deputySubjectsClickView;

  private View schoolAgeClickView;

  private View realNameInputView;

  private View tipsView;

  /**
   * Must run on the main thread, with source being a root view that contains every id below. A
   * missing id, or a view of the wrong class, makes the Butter Knife helpers throw
   * IllegalStateException, whose message includes the quoted field description; the bindings after
   * the failing one are then never made.
   */
  @UiThread
  public InformationUpdateEditActivity_ViewBinding(final InformationUpdateEditActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is first fetched untyped so that
    // the same instance can be cast into the target field, saved for unbind, and given a listener.
    View view;
    target.CTIPriceOfCourse = Utils.findRequiredViewAsType(source, R.id.CTI_price_of_course, "field 'CTIPriceOfCourse'", TextView.class);
    target.CTIRMB = Utils.findRequiredViewAsType(source, R.id.CTI_RMB, "field 'CTIRMB'", TextView.class);
    // Lookup and cast are split here, unlike the plain fields, because the untyped view is still
    // needed after the cast. The cast fails if the layout declares this id with a class other than
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.CTI_price_click, "field 'CTIPriceClick' and method 'onViewClicked'");
    target.CTIPriceClick = Utils.castView(view, R.id.CTI_price_click, "field 'CTIPriceClick'", RelativeLayout.class);
    // Saved before the listener is set, so that unbind can later call setOnClickListener(null) on
    // exactly this instance.
    priceClickView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the activity stays reachable from this view
        // until unbind clears the listener. The clicked view is passed on so the one handler can
        // tell the twelve sources apart.
        target.onViewClicked(v);
      }
    });
    target.CTICurrentStatus = Utils.findRequiredViewAsType(source, R.id.CTI_current_status, "field 'CTICurrentStatus'", TextView.class);
    target.CTITeacherStatus = Utils.findRequiredViewAsType(source, R.id.CTI_teacher_status, "field 'CTITeacherStatus'", TextView.class);
    // Same four steps as the price row: lookup, cast into the field, save for unbind, then attach
    // a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.CTI_ladder_condition_click, "field 'CTILadderConditionClick' and method 'onViewClicked'");
    target.CTILadderConditionClick = Utils.castView(view, R.id.CTI_ladder_condition_click, "field 'CTILadderConditionClick'", RelativeLayout.class);
    ladderConditionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.CTIGraduateInstitutions = Utils.findRequiredViewAsType(source, R.id.CTI_graduate_institutions, "field 'CTIGraduateInstitutions'", TextView.class);
    target.CTIUniversity = Utils.findRequiredViewAsType(source, R.id.CTI_university, "field 'CTIUniversity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.CTI_ladder_school_click, "field 'CTILadderSchoolClick' and method 'onViewClicked'");
    target.CTILadderSchoolClick = Utils.castView(view, R.id.CTI_ladder_school_click, "field 'CTILadderSchoolClick'", RelativeLayout.class);
    ladderSchoolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.CTIStudyWithTeacher = Utils.findRequiredViewAsType(source, R.id.CTI_study_with_teacher, "field 'CTIStudyWithTeacher'", TextView.class);
    target.CTIStudyWithTeacherName = Utils.findRequiredViewAsType(source, R.id.CTI_study_with_teacher_name, "field 'CTIStudyWithTeacherName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.CTI_ladder_study_teacher_click, "field 'CTILadderStudyTeacherClick' and method 'onViewClicked'");
    target.CTILadderStudyTeacherClick = Utils.castView(view, R.id.CTI_ladder_study_teacher_click, "field 'CTILadderStudyTeacherClick'", RelativeLayout.class);
    ladderStudyTeacherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.CTIAcademicCertificate = Utils.findRequiredViewAsType(source, R.id.CTI_academic_certificate, "field 'CTIAcademicCertificate'", TextView.class);
    // Bound as a field only. No listener is attached, so taps on this RelativeLayout are not
    // forwarded by this class. The same holds for the teacher-certification, honor-certificate and
    // individual-resume click layouts bound below.
    target.CTILadderEducationClick = Utils.findRequiredViewAsType(source, R.id.CTI_ladder_education_click, "field 'CTILadderEducationClick'", RelativeLayout.class);
    // Only the RecyclerView itself is bound here. This class sets no adapter or layout manager on
    // it, and neither does it on the two certificate lists that follow.
    target.CTILadderEducationList = Utils.findRequiredViewAsType(source, R.id.CTI_ladder_education_list, "field 'CTILadderEducationList'", RecyclerView.class);
    target.CTITeacherCertification = Utils.findRequiredViewAsType(source, R.id.CTI_teacher_certification, "field 'CTITeacherCertification'", TextView.class);
    target.CTILadderTeacherCertificationClick = Utils.findRequiredViewAsType(source, R.id.CTI_ladder_teacher_certification_click, "field 'CTILadderTeacherCertificationClick'", RelativeLayout.class);
    target.CTILadderTeacherCertificationList = Utils.findRequiredViewAsType(source, R.id.CTI_ladder_teacher_certification_list, "field 'CTILadderTeacherCertificationList'", RecyclerView.class);
    target.CTIHonorCertificates = Utils.findRequiredViewAsType(source, R.id.CTI_honor_certificates, "field 'CTIHonorCertificates'", TextView.class);
    target.CTILadderHonorCertificatesClick = Utils.findRequiredViewAsType(source, R.id.CTI_ladder_honor_certificates_click, "field 'CTILadderHonorCertificatesClick'", RelativeLayout.class);
    target.CTILadderHonorCertificatesList = Utils.findRequiredViewAsType(source, R.id.CTI_ladder_honor_certificates_list, "field 'CTILadderHonorCertificatesList'", RecyclerView.class);
    // The only Button bound with a listener. Its clicks reach the same onViewClicked as the
    // RelativeLayout rows.
    view = Utils.findRequiredView(source, R.id.release_course, "field 'releaseCourse' and method 'onViewClicked'");
    target.releaseCourse = Utils.castView(view, R.id.release_course, "field 'releaseCourse'", Button.class);
    releaseCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.CTIMainUserTx = Utils.findRequiredViewAsType(source, R.id.CTI_main_user_tx, "field 'CTIMainUserTx'", TextView.class);
    target.CTIMainHeadPortrait = Utils.findRequiredViewAsType(source, R.id.CTI_main_head_portrait, "field 'CTIMainHeadPortrait'", ImageView.class);
    // Despite being a layout row next to the avatar image and text, this row, not the ImageView,
    // is the view that receives the click listener.
    view = Utils.findRequiredView(source, R.id.CTI_ladder_user_tx, "field 'CTILadderUserTx' and method 'onViewClicked'");
    target.CTILadderUserTx = Utils.castView(view, R.id.CTI_ladder_user_tx, "field 'CTILadderUserTx'", RelativeLayout.class);
    ladderUserTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.CTIDiscreteChoices = Utils.findRequiredViewAsType(source, R.id.CTI_discrete_choices, "field 'CTIDiscreteChoices'", TextView.class);
    target.CTIDiscreteChoicesInput = Utils.findRequiredViewAsType(source, R.id.CTI_discrete_choices_input, "field 'CTIDiscreteChoicesInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.CTI_discrete_choices_click, "field 'CTIDiscreteChoicesClick' and method 'onViewClicked'");
    target.CTIDiscreteChoicesClick = Utils.castView(view, R.id.CTI_discrete_choices_click, "field 'CTIDiscreteChoicesClick'", RelativeLayout.class);
    discreteChoicesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.CTIMainSubject = Utils.findRequiredViewAsType(source, R.id.CTI_main_subject, "field 'CTIMainSubject'", TextView.class);
    target.CTIMainSubjectInput = Utils.findRequiredViewAsType(source, R.id.CTI_main_subject_input, "field 'CTIMainSubjectInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.CTI_main_subject_click, "field 'CTIMainSubjectClick' and method 'onViewClicked'");
    target.CTIMainSubjectClick = Utils.castView(view, R.id.CTI_main_subject_click, "field 'CTIMainSubjectClick'", RelativeLayout.class);
    mainSubjectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.CTIDeputySubjects = Utils.findRequiredViewAsType(source, R.id.CTI_deputy_subjects, "field 'CTIDeputySubjects'", TextView.class);
    target.CTIDeputySubjectsInput = Utils.findRequiredViewAsType(source, R.id.CTI_deputy_subjects_input, "field 'CTIDeputySubjectsInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.CTI_deputy_subjects_click, "field 'CTIDeputySubjectsClick' and method 'onViewClicked'");
    target.CTIDeputySubjectsClick = Utils.castView(view, R.id.CTI_deputy_subjects_click, "field 'CTIDeputySubjectsClick'", RelativeLayout.class);
    deputySubjectsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.CTISchoolAge = Utils.findRequiredViewAsType(source, R.id.CTI_school_age, "field 'CTISchoolAge'", TextView.class);
    target.CTISchoolAgeInput = Utils.findRequiredViewAsType(source, R.id.CTI_school_age_input, "field 'CTISchoolAgeInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.CTI_school_age_click, "field 'CTISchoolAgeClick' and method 'onViewClicked'");
    target.CTISchoolAgeClick = Utils.castView(view, R.id.CTI_school_age_click, "field 'CTISchoolAgeClick'", RelativeLayout.class);
    schoolAgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.CTIIndividualResume = Utils.findRequiredViewAsType(source, R.id.CTI_individual_resume, "field 'CTIIndividualResume'", TextView.class);
    // The only EditText in the binding. It has no listener, so typing into it is not observed by
    // this class.
    target.CTIIndividualResumeEdt = Utils.findRequiredViewAsType(source, R.id.CTI_individual_resume_edt, "field 'CTIIndividualResumeEdt'", EditText.class);
    target.CTIIndividualResumeClick = Utils.findRequiredViewAsType(source, R.id.CTI_individual_resume_click, "field 'CTIIndividualResumeClick'", RelativeLayout.class);
    // A TextView rather than a layout row, yet it is wired to the same click handler as the rows.
    view = Utils.findRequiredView(source, R.id.CTI_real_name_input, "field 'CTIRealNameInput' and method 'onViewClicked'");
    target.CTIRealNameInput = Utils.castView(view, R.id.CTI_real_name_input, "field 'CTIRealNameInput'", TextView.class);
    realNameInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last click binding. Every view after this one is a plain field, so the listener section
    // of unbind covers exactly the twelve saved views.
    view = Utils.findRequiredView(source, R.id.m_tips, "field 'mTips' and method 'onViewClicked'");
    target.mTips = Utils.castView(view, R.id.m_tips, "field 'mTips'", TextView.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to the end, the views are plain typed lookups; a missing id or wrong class still
    // throws as described for the constructor.
    target.mNameTips = Utils.findRequiredViewAsType(source, R.id.m_name_tips, "field 'mNameTips'", TextView.class);
    target.mCategoryTips = Utils.findRequiredViewAsType(source, R.id.m_category_tips, "field 'mCategoryTips'", TextView.class);
    target.mMainTips = Utils.findRequiredViewAsType(source, R.id.m_main_tips, "field 'mMainTips'", TextView.class);
    target.mSchoolTips = Utils.findRequiredViewAsType(source, R.id.m_school_tips, "field 'mSchoolTips'", TextView.class);
    // Typed as RelativeLayout, so the view under this id must be a RelativeLayout or a subclass of
    // it.
    target.releaseCourseRecycle = Utils.findRequiredViewAsType(source, R.id.release_course_recycle, "field 'releaseCourseRecycle'", RelativeLayout.class);
    target.mTxtNums = Utils.findRequiredViewAsType(source, R.id.m_txt_nums, "field 'mTxtNums'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationUpdateEditActivity target = this.target;
    // A second call fails here with a clear message, instead of failing below when it calls
    // setOnClickListener on listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets, so the guard above trips on any later call even if the work below
    // throws.
    this.target = null;

    // Every field assigned in the constructor is reset here, the twelve clickable ones included.
    // This list has to change together with the constructor whenever a binding is added or
    // removed.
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
    target.mNameTips = null;
    target.mCategoryTips = null;
    target.mMainTips = null;
    target.mSchoolTips = null;
    target.releaseCourseRecycle = null;
    target.mTxtNums = null;

    // Listeners are detached only from the twelve saved views. A clickable view added to the
    // constructor without a saved field would keep its listener, and with it the activity.
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    ladderConditionClickView.setOnClickListener(null);
    ladderConditionClickView = null;
    ladderSchoolClickView.setOnClickListener(null);
    ladderSchoolClickView = null;
    ladderStudyTeacherClickView.setOnClickListener(null);
    ladderStudyTeacherClickView = null;
    releaseCourseView.setOnClickListener(null);
    releaseCourseView = null;
    ladderUserTxView.setOnClickListener(null);
    ladderUserTxView = null;
    discreteChoicesClickView.setOnClickListener(null);
    discreteChoicesClickView = null;
    mainSubjectClickView.setOnClickListener(null);
    mainSubjectClickView = null;
    deputySubjectsClickView.setOnClickListener(null);
    deputySubjectsClickView = null;
    schoolAgeClickView.setOnClickListener(null);
    schoolAgeClickView = null;
    realNameInputView.setOnClickListener(null);
    realNameInputView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
