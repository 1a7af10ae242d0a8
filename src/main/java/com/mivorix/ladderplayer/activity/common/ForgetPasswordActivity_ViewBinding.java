/*
 * Connects ForgetPasswordActivity's annotated fields to views in source by id, failing on a
 * missing or mistyped view. Clicks on the get-code label and the next-step button go to
 * onViewClicked through debouncing listeners. unbind reverses this: it nulls the activity's view
 * fields, detaches both listeners and drops the references. A second unbind throws because target
 * is already null.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View viewGetVc;

  private View viewNextStep;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class; the quoted text names the field in that error.
    target.changePasText = Utils.findRequiredViewAsType(source, R.id.change_pas_text, "field 'changePasText'", TextView.class);
    target.changePasEdit = Utils.findRequiredViewAsType(source, R.id.change_pas_edit, "field 'changePasEdit'", TextView.class);
    target.changePasVCode = Utils.findRequiredViewAsType(source, R.id.change_pas_VCode, "field 'changePasVCode'", TextView.class);
    target.changePasVerifyCode = Utils.findRequiredViewAsType(source, R.id.change_pas_verify_code, "field 'changePasVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_pas_get_vc, "field 'changePasGetVc' and method 'onViewClicked'");
    target.changePasGetVc = Utils.castView(view, R.id.change_pas_get_vc, "field 'changePasGetVc'", TextView.class);
    viewGetVc = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on a
    // later main-thread post, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pas_next_step, "field 'changePassNextStep' and method 'onViewClicked'");
    target.changePassNextStep = Utils.castView(view, R.id.change_pas_next_step, "field 'changePassNextStep'", Button.class);
    viewNextStep = view;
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
    ForgetPasswordActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePasText = null;
    target.changePasEdit = null;
    target.changePasVCode = null;
    target.changePasVerifyCode = null;
    target.changePasGetVc = null;
    target.changePassNextStep = null;

    viewGetVc.setOnClickListener(null);
    viewGetVc = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
