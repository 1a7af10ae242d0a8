/*
 * Connects AddStudentMessageActivity's annotated fields to the views with matching ids under the
 * given root, and routes clicks on the avatar and the confirm button to the same
 * onViewClicked(View). The activity tells the two apart by the view's id. The two clickable views
 * are also stored here so that unbind can remove their listeners; the confirm button has no field
 * on the activity. unbind clears every bound field and both listeners. It may run only once.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;

public class AddStudentMessageActivity_ViewBinding implements Unbinder {
  private AddStudentMessageActivity target;

  private View userImageView;

  private View okView;

  @UiThread
  public AddStudentMessageActivity_ViewBinding(final AddStudentMessageActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is both a bound field and a click source. So it is looked up once as a plain
    // View, stored, and then cast to CustomShapeImageView.
    view = Utils.findRequiredView(source, R.id.student_msg_user_image, "field 'studentMsgUserImage' and method 'onViewClicked'");
    target.studentMsgUserImage = Utils.castView(view, R.id.student_msg_user_image, "field 'studentMsgUserImage'", CustomShapeImageView.class);
    userImageView = view;
    // The debouncing listener turns rapid repeated taps into one call and passes the tapped view
    // on so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup throws if its id is missing from source or the view is not of the expected type,
    // so a layout without one of these views fails at binding time rather than later.
    target.studentMsgName = Utils.findRequiredViewAsType(source, R.id.student_msg_name, "field 'studentMsgName'", TextView.class);
    target.studentMsgAge = Utils.findRequiredViewAsType(source, R.id.student_msg_age, "field 'studentMsgAge'", TextView.class);
    target.studentMsgVcurrentStatusText = Utils.findRequiredViewAsType(source, R.id.student_msg_vcurrent_status_text, "field 'studentMsgVcurrentStatusText'", TextView.class);
    target.studentMsgTncText = Utils.findRequiredViewAsType(source, R.id.student_msg_tnc_text, "field 'studentMsgTncText'", TextView.class);
    target.studentMsgTotalTimeText = Utils.findRequiredViewAsType(source, R.id.student_msg_total_time_text, "field 'studentMsgTotalTimeText'", TextView.class);
    target.studentMsgInputTutorial = Utils.findRequiredViewAsType(source, R.id.student_msg_input_tutorial, "field 'studentMsgInputTutorial'", EditText.class);
    // The small-class price view is bound as a plain TextView; it is only written by the
    // activity's text watcher.
    target.studentMsgInputVorLesung = Utils.findRequiredViewAsType(source, R.id.student_msg_input_vor_lesung, "field 'studentMsgInputVorLesung'", TextView.class);
    target.mBigCourse = Utils.findRequiredViewAsType(source, R.id.m_big_course, "field 'mBigCourse'", TextView.class);
    target.mSmallCourse = Utils.findRequiredViewAsType(source, R.id.m_small_course, "field 'mSmallCourse'", TextView.class);
    // The confirm button is bound only for its click, so it is kept in okView instead of a field
    // on the activity.
    view = Utils.findRequiredView(source, R.id.m_ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddStudentMessageActivity target = this.target;
    // A second unbind throws. target is nulled first so that any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentMsgUserImage = null;
    target.studentMsgName = null;
    target.studentMsgAge = null;
    target.studentMsgVcurrentStatusText = null;
    target.studentMsgTncText = null;
    target.studentMsgTotalTimeText = null;
    target.studentMsgInputTutorial = null;
    target.studentMsgInputVorLesung = null;
    target.mBigCourse = null;
    target.mSmallCourse = null;

    // Both listeners are removed so that the views no longer hold a reference to the activity
    // through the click callbacks.
    userImageView.setOnClickListener(null);
    userImageView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
