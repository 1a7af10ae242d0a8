/*
 * Connects AddStudentActivity's annotated fields to the views with matching ids under the given
 * root, and routes search-button clicks to onViewClicked. unbind undoes this once: it clears the
 * fields and removes the button's listener.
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
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddStudentActivity_ViewBinding implements Unbinder {
  private AddStudentActivity target;

  private View searchBtnView;

  @UiThread
  public AddStudentActivity_ViewBinding(final AddStudentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source or the view is not of the expected type,
    // so a layout without one of these views fails at binding time.
    target.addStudentSearchEdit = Utils.findRequiredViewAsType(source, R.id.add_student_search_edit, "field 'addStudentSearchEdit'", EditText.class);
    target.addStudentText = Utils.findRequiredViewAsType(source, R.id.add_student_text, "field 'addStudentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_student_search_btn, "field 'addStudentSearchBtn' and method 'onViewClicked'");
    target.addStudentSearchBtn = Utils.castView(view, R.id.add_student_search_btn, "field 'addStudentSearchBtn'", TextView.class);
    // The button is kept here so that unbind can detach its click listener.
    searchBtnView = view;
    // The debouncing listener turns rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.addStudentSR = Utils.findRequiredViewAsType(source, R.id.add_student_s_r, "field 'addStudentSR'", SmartRefreshLayout.class);
    target.addStudentList = Utils.findRequiredViewAsType(source, R.id.add_student_list, "field 'addStudentList'", RecycleViewData.class);
  }

  @Override
  public void unbind() {
    AddStudentActivity target = this.target;
    // A second unbind throws. target is nulled first so that any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addStudentSearchEdit = null;
    target.addStudentText = null;
    target.addStudentSearchBtn = null;
    target.addStudentSR = null;
    target.addStudentList = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
