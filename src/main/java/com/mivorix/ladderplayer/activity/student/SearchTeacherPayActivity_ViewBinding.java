/*
 * Connects SearchTeacherPayActivity to its layout by looking up views in source by id and storing
 * them into the activity's fields. It also wires the back and pay buttons through
 * DebouncingOnClickListener. A back click calls both onViewClicked overloads in turn, while a pay
 * click calls only the View overload. unbind clears the fields and detaches both listeners, and it
 * can succeed only once.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchTeacherPayActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and also acts as the guard against a second
   * unbind.
   */
  private SearchTeacherPayActivity target;

  private View backView;

  private View payView;

  @UiThread
  public SearchTeacherPayActivity_ViewBinding(final SearchTeacherPayActivity target,
      View source) {
    this.target = target;

    View view;
    // txt_back must be an ImageView in the layout, or castView throws.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'mTxtBack', method 'onViewClicked', and method 'onViewClicked'");
    target.mTxtBack = Utils.castView(view, R.id.txt_back, "field 'mTxtBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The View overload finishes the activity for txt_back, then the empty no-argument
        // overload runs.
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mClassType = Utils.findRequiredViewAsType(source, R.id.txt_class_type, "field 'mClassType'", TextView.class);
    target.mClassTime = Utils.findRequiredViewAsType(source, R.id.txt_class_time, "field 'mClassTime'", TextView.class);
    target.mClassTeacher = Utils.findRequiredViewAsType(source, R.id.txt_class_teacher, "field 'mClassTeacher'", TextView.class);
    target.mTeacheingType = Utils.findRequiredViewAsType(source, R.id.txt_teaching_type, "field 'mTeacheingType'", TextView.class);
    target.mClassPrice = Utils.findRequiredViewAsType(source, R.id.txt_class_price, "field 'mClassPrice'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'mTotalPrice'", TextView.class);
    // The pay view gets only a click listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.txt_order_pay, "method 'onViewClicked'");
    payView = view;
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
    SearchTeacherPayActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtBack = null;
    target.mTitle = null;
    target.mClassType = null;
    target.mClassTime = null;
    target.mClassTeacher = null;
    target.mTeacheingType = null;
    target.mClassPrice = null;
    target.mTotalPrice = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which they
    // captured as target.
    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
