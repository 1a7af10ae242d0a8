/*
 * Connects SearchTeacherDetailsActivity to its inflated layout. The constructor finds each
 * required view by id, stores it in the matching activity field, and attaches click listeners to
 * three views that all route to onViewClicked. unbind reverses this by nulling every field and
 * detaching the listeners. It must run at most once per binding, since a second call throws.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchTeacherDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private SearchTeacherDetailsActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View closePageView;

  private View courseTimeView;

  private View messageView;

  @UiThread
  public SearchTeacherDetailsActivity_ViewBinding(final SearchTeacherDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.common_teacher_name, "field 'mTeacherName'", TextView.class);
    target.mTeacherAuth = Utils.findRequiredViewAsType(source, R.id.teacher_auth, "field 'mTeacherAuth'", TextView.class);
    target.mTeacherQualify = Utils.findRequiredViewAsType(source, R.id.teacher_qualify, "field 'mTeacherQualify'", TextView.class);
    target.mTeacherContent = Utils.findRequiredViewAsType(source, R.id.teacher_content, "field 'mTeacherContent'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTime'", TextView.class);
    target.mTotalStudent = Utils.findRequiredViewAsType(source, R.id.total_student, "field 'mTotalStudent'", TextView.class);
    target.mCurrentState = Utils.findRequiredViewAsType(source, R.id.current_state, "field 'mCurrentState'", TextView.class);
    target.mGraduateSchool = Utils.findRequiredViewAsType(source, R.id.graduate_school, "field 'mGraduateSchool'", TextView.class);
    target.mMasterTeacher = Utils.findRequiredViewAsType(source, R.id.master_teacher, "field 'mMasterTeacher'", TextView.class);
    target.mImageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'mImageRecycler'", RecyclerView.class);
    target.mCommonImage = Utils.findRequiredViewAsType(source, R.id.common_image, "field 'mCommonImage'", ImageView.class);
    target.mImgMusic = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'mImgMusic'", ImageView.class);
    target.firstCourse = Utils.findRequiredViewAsType(source, R.id.first_course, "field 'firstCourse'", TextView.class);
    target.secondCourse = Utils.findRequiredViewAsType(source, R.id.second_course, "field 'secondCourse'", TextView.class);
    target.teachingAge = Utils.findRequiredViewAsType(source, R.id.teaching_age, "field 'teachingAge'", TextView.class);
    target.introudce = Utils.findRequiredViewAsType(source, R.id.introudce, "field 'introudce'", TextView.class);
    target.linearFc = Utils.findRequiredViewAsType(source, R.id.linear_fc, "field 'linearFc'", LinearLayout.class);
    target.linearTc = Utils.findRequiredViewAsType(source, R.id.linear_tc, "field 'linearTc'", LinearLayout.class);
    target.linearAge = Utils.findRequiredViewAsType(source, R.id.linear_age, "field 'linearAge'", LinearLayout.class);
    target.linearIntr = Utils.findRequiredViewAsType(source, R.id.linear_intr, "field 'linearIntr'", LinearLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    // Each clickable view gets a DebouncingOnClickListener, which drops taps arriving in quick
    // succession before forwarding to onViewClicked; all three share that one method, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClicked'");
    closePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_time_popup, "method 'onViewClicked'");
    courseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_message, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTeacherDetailsActivity target = this.target;
    // Checking and clearing target first makes a second unbind fail at once instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds these views after unbinding.
    target.mTitle = null;
    target.mTeacherName = null;
    target.mTeacherAuth = null;
    target.mTeacherQualify = null;
    target.mTeacherContent = null;
    target.mTotalTime = null;
    target.mTotalStudent = null;
    target.mCurrentState = null;
    target.mGraduateSchool = null;
    target.mMasterTeacher = null;
    target.mImageRecycler = null;
    target.mCommonImage = null;
    target.mImgMusic = null;
    target.firstCourse = null;
    target.secondCourse = null;
    target.teachingAge = null;
    target.introudce = null;
    target.linearFc = null;
    target.linearTc = null;
    target.linearAge = null;
    target.linearIntr = null;
    target.mPrice = null;

    // Listeners are removed so the views no longer reference the anonymous listeners, which
    // capture target.
    closePageView.setOnClickListener(null);
    closePageView = null;
    courseTimeView.setOnClickListener(null);
    courseTimeView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
