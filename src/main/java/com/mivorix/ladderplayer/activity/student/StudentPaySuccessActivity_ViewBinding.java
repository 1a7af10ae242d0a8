/*
 * Wires StudentPaySuccessActivity to its layout: the constructor assigns the three annotated view
 * fields and routes clicks on the close and attend views to onViewClicked. unbind releases all of
 * these, and it can run only once per binding.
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

public class StudentPaySuccessActivity_ViewBinding implements Unbinder {
  private StudentPaySuccessActivity target;

  private View closeView;

  private View attendView;

  @UiThread
  public StudentPaySuccessActivity_ViewBinding(final StudentPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImgPaySuccess = Utils.findRequiredViewAsType(source, R.id.img_pay_success, "field 'mImgPaySuccess'", ImageView.class);
    target.mTxtPaySucess = Utils.findRequiredViewAsType(source, R.id.txt_pay_sucess, "field 'mTxtPaySucess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap cannot trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attend, "method 'onViewClicked'");
    attendView = view;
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
    StudentPaySuccessActivity target = this.target;
    // A second call finds target already null and throws, which guards against unbinding twice.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImgPaySuccess = null;
    target.mTxtPaySucess = null;
    // Listeners are cleared because they capture target; leaving them would keep the finished
    // activity reachable from its views.
    closeView.setOnClickListener(null);
    closeView = null;
    attendView.setOnClickListener(null);
    attendView = null;
  }
}
