/*
 * Connects StudentPayActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields, then routes clicks on back_button and ok_pay to
 * onViewClicked through debouncing listeners. unbind undoes this by nulling the fields and
 * detaching both listeners, and it can run only once.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class StudentPayActivity_ViewBinding implements Unbinder {
  private StudentPayActivity target;

  /**
   * Kept so that unbind can detach the back_button listener.
   */
  private View view2131297477;

  /**
   * Kept so that unbind can detach the ok_pay listener.
   */
  private View view2131297248;

  @UiThread
  public StudentPayActivity_ViewBinding(final StudentPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCommonImage = Utils.findRequiredViewAsType(source, R.id.common_image, "field 'mCommonImage'", ImageView.class);
    target.mCommonTeacherName = Utils.findRequiredViewAsType(source, R.id.common_teacher_name, "field 'mCommonTeacherName'", TextView.class);
    target.mCommonTeacherAuth = Utils.findRequiredViewAsType(source, R.id.common_teacher_auth, "field 'mCommonTeacherAuth'", TextView.class);
    target.mCommonTeacherQualify = Utils.findRequiredViewAsType(source, R.id.common_teacher_qualify, "field 'mCommonTeacherQualify'", TextView.class);
    target.mCommonTeacherContent = Utils.findRequiredViewAsType(source, R.id.common_teacher_content, "field 'mCommonTeacherContent'", TextView.class);
    target.mClassPrice = Utils.findRequiredViewAsType(source, R.id.class_price, "field 'mClassPrice'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mPriceRecy = Utils.findRequiredViewAsType(source, R.id.price_recy, "field 'mPriceRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
    view2131297477 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ok_pay shares the same handler; onViewClicked tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.ok_pay, "method 'onViewClicked'");
    view2131297248 = view;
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
    StudentPayActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCommonImage = null;
    target.mCommonTeacherName = null;
    target.mCommonTeacherAuth = null;
    target.mCommonTeacherQualify = null;
    target.mCommonTeacherContent = null;
    target.mClassPrice = null;
    target.mTotalPrice = null;
    target.mPriceRecy = null;

    // Detaching the listeners drops their references to the activity.
    view2131297477.setOnClickListener(null);
    view2131297477 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
  }
}
