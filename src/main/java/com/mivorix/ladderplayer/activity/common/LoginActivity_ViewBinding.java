/*
 * Binds the login layout's views to LoginActivity's fields and sends clicks on six views to its
 * onViewClicked through debouncing listeners. The constructor finds each required view and keeps
 * the clickable ones in its own fields, so unbind can later clear those listeners and null every
 * bound field. Unbind works once and throws on a second call.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.google.android.material.tabs.TabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131297271;

  private View view2131296483;

  private View view2131298258;

  private View view2131298256;

  private View view2131297267;

  private View view2131298355;

  /**
   * Each findRequired call fails if the layout lacks the id. Clickable views are cast to their
   * field type where a field exists; the four with no field are kept here only so they can be
   * unbound.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginEdtPhone = Utils.findRequiredViewAsType(source, R.id.login_edt_phone, "field 'mLoginEdtPhone'", EditText.class);
    target.mLoginEdtVc = Utils.findRequiredViewAsType(source, R.id.login_edt_vc, "field 'mLoginEdtVc'", EditText.class);
    target.mLoginEdtPwd = Utils.findRequiredViewAsType(source, R.id.login_edt_pwd, "field 'mLoginEdtPwd'", EditText.class);
    target.mLinearPwd = Utils.findRequiredViewAsType(source, R.id.linear_pwd, "field 'mLinearPwd'", LinearLayout.class);
    // The description names both the field and the method the view feeds, and it goes into the
    // failure message if the view is missing.
    view = Utils.findRequiredView(source, R.id.login_get_vc, "field 'mLoginGetVc' and method 'onViewClicked'");
    target.mLoginGetVc = Utils.castView(view, R.id.login_get_vc, "field 'mLoginGetVc'", TextView.class);
    view2131297271 = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinearVerify = Utils.findRequiredViewAsType(source, R.id.linear_verify, "field 'mLinearVerify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_type, "field 'mLoginType' and method 'onViewClicked'");
    target.mLoginType = Utils.castView(view, R.id.login_type, "field 'mLoginType'", TextView.class);
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view2131298258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    view2131298256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onViewClicked'");
    view2131298355 = view;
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
    LoginActivity target = this.target;
    // target also serves as the bound flag: it is cleared here, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mLoginEdtPhone = null;
    target.mLoginEdtVc = null;
    target.mLoginEdtPwd = null;
    target.mLinearPwd = null;
    target.mLoginGetVc = null;
    target.mLinearVerify = null;
    target.mLoginType = null;
    target.mTabLayout = null;

    // Removing each listener releases the reference its anonymous class holds to the activity.
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131298258.setOnClickListener(null);
    view2131298258 = null;
    view2131298256.setOnClickListener(null);
    view2131298256 = null;
    view2131297267.setOnClickListener(null);
    view2131297267 = null;
    view2131298355.setOnClickListener(null);
    view2131298355 = null;
  }
}
