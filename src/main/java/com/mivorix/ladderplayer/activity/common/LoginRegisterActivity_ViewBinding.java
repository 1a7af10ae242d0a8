/*
 * Binds LoginRegisterActivity's login_wx view to its onViewClicked handler through a debouncing
 * click listener. unbind removes that listener and drops both references.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  private LoginRegisterActivity target;

  private View loginWxView;

  @UiThread
  public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no login_wx view, so the layout must define it.
    view = Utils.findRequiredView(source, R.id.login_wx, "method 'onViewClicked'");
    loginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginWxView.setOnClickListener(null);
    loginWxView = null;
  }
}
