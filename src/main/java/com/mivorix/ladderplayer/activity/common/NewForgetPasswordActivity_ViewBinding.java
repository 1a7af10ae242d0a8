/*
 * Wires NewForgetPasswordActivity to its layout. The constructor finds each view by id, casts it
 * and assigns it to the target field. The submit button also gets a debouncing listener that
 * forwards to onViewClicked. unbind nulls the fields, detaches that listener, and throws if called
 * twice.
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

public class NewForgetPasswordActivity_ViewBinding implements Unbinder {
  private NewForgetPasswordActivity target;

  /**
   * Kept only so unbind can remove the button's click listener.
   */
  private View updateAcknowledgeBtnView;

  @UiThread
  public NewForgetPasswordActivity_ViewBinding(NewForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.newPasswordText = Utils.findRequiredViewAsType(source, R.id.new_password_text, "field 'newPasswordText'", TextView.class);
    target.inputNewPassword = Utils.findRequiredViewAsType(source, R.id.input_new_password, "field 'inputNewPassword'", EditText.class);
    target.confirmPasswordText = Utils.findRequiredViewAsType(source, R.id.confirm_password_text, "field 'confirmPasswordText'", TextView.class);
    target.inputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'inputConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_acknowledge_btn, "field 'updateAcknowledgeBtn' and method 'onViewClicked'");
    target.updateAcknowledgeBtn = Utils.castView(view, R.id.update_acknowledge_btn, "field 'updateAcknowledgeBtn'", Button.class);
    updateAcknowledgeBtnView = view;
    // Repeated taps within the debounce window are ignored, so rapid taps do not each reach
    // onViewClicked.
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
    NewForgetPasswordActivity target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPasswordText = null;
    target.inputNewPassword = null;
    target.confirmPasswordText = null;
    target.inputConfirmPassword = null;
    target.updateAcknowledgeBtn = null;

    updateAcknowledgeBtnView.setOnClickListener(null);
    updateAcknowledgeBtnView = null;
  }
}
