/*
 * Connects the change-password screen's views to fields of a ChangePasswordActivity and routes
 * clicks on two of them to its onViewClicked. The constructor looks up each required view by id in
 * the source. For the change button and the forgot-password link it also keeps the view and sets a
 * debounced click listener. unbind may run once: it nulls every field and removes both listeners.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Both stored views exist only so unbind can detach their listeners.
   */
  private View viewChangeForgetPassword;

  private View viewChangePassBt;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.changeOldPassword = Utils.findRequiredViewAsType(source, R.id.change_old_password, "field 'changeOldPassword'", EditText.class);
    target.changeNewPass = Utils.findRequiredViewAsType(source, R.id.change_new_pass, "field 'changeNewPass'", EditText.class);
    // Fetched untyped first because the view serves both a field and the click method; castView
    // then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.change_pass_bt, "field 'changePassBt' and method 'onViewClicked'");
    target.changePassBt = Utils.castView(view, R.id.change_pass_bt, "field 'changePassBt'", Button.class);
    viewChangePassBt = view;
    // The debouncing listener drops further clicks until the main thread resets it, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.changeConfirmPass = Utils.findRequiredViewAsType(source, R.id.change_confirm_pass, "field 'changeConfirmPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_forget_password, "field 'changeForgetPassword' and method 'onViewClicked'");
    target.changeForgetPassword = Utils.castView(view, R.id.change_forget_password, "field 'changeForgetPassword'", TextView.class);
    viewChangeForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.oldPasswordText = Utils.findRequiredViewAsType(source, R.id.old_password_text, "field 'oldPasswordText'", TextView.class);
    target.changeNewPasstext = Utils.findRequiredViewAsType(source, R.id.change_new_passtext, "field 'changeNewPasstext'", TextView.class);
    target.changeConfirmPassText = Utils.findRequiredViewAsType(source, R.id.change_confirm_pass_text, "field 'changeConfirmPassText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeOldPassword = null;
    target.changeNewPass = null;
    target.changePassBt = null;
    target.changeConfirmPass = null;
    target.changeForgetPassword = null;
    target.oldPasswordText = null;
    target.changeNewPasstext = null;
    target.changeConfirmPassText = null;

    // Detaching the listeners drops their references back to the activity.
    viewChangePassBt.setOnClickListener(null);
    viewChangePassBt = null;
    viewChangeForgetPassword.setOnClickListener(null);
    viewChangeForgetPassword = null;
  }
}
