/*
 * Connects LoginFragment to its layout. The constructor finds each annotated view in source by id,
 * casts it into the matching field and sends clicks on six views to onViewClicked. The views that
 * carry listeners are also kept here, so unbind can detach the listeners and clear the fragment's
 * fields. After that the fragment's view fields are null.
 */
package com.mivorix.ladderplayer.fragment;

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

/**
 * One instance serves one fragment; target is null once unbind has run.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View viewLoginGetVc;

  private View viewLoginType;

  private View viewAgreement;

  private View viewLoginButtom;

  private View viewRegister;

  private View viewForgetPassword;

  /**
   * Must run on the UI thread. The description passed with each lookup names the field or method
   * in the error raised when the layout lacks that id.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mLoginEdtPhone = Utils.findRequiredViewAsType(source, R.id.login_edtPhone, "field 'mLoginEdtPhone'", EditText.class);
    target.mLoginEdtVc = Utils.findRequiredViewAsType(source, R.id.login_edtVc, "field 'mLoginEdtVc'", EditText.class);
    target.mLoginEdtPwd = Utils.findRequiredViewAsType(source, R.id.login_edtPwd, "field 'mLoginEdtPwd'", EditText.class);
    target.mLinearPwd = Utils.findRequiredViewAsType(source, R.id.linear_pwd, "field 'mLinearPwd'", LinearLayout.class);
    // login_getVc is both a field and a click source, so it is found once, cast, and then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.login_getVc, "field 'mLoginGetVc' and method 'onViewClicked'");
    target.mLoginGetVc = Utils.castView(view, R.id.login_getVc, "field 'mLoginGetVc'", TextView.class);
    viewLoginGetVc = view;
    // The debouncing listener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinearVerify = Utils.findRequiredViewAsType(source, R.id.linear_verify, "field 'mLinearVerify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_type, "field 'mLoginType' and method 'onViewClicked'");
    target.mLoginType = Utils.castView(view, R.id.login_type, "field 'mLoginType'", TextView.class);
    viewLoginType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'mAgreement' and method 'onViewClicked'");
    target.mAgreement = Utils.castView(view, R.id.agreement, "field 'mAgreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // login_buttom, register and forgetPassword have no field; they are only click sources, kept
    // here so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.login_buttom, "method 'onViewClicked'");
    viewLoginButtom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPassword, "method 'onViewClicked'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginEdtPhone = null;
    target.mLoginEdtVc = null;
    target.mLoginEdtPwd = null;
    target.mLinearPwd = null;
    target.mLoginGetVc = null;
    target.mLinearVerify = null;
    target.mLoginType = null;
    target.mTabLayout = null;
    target.mAgreement = null;

    // Removing the listeners drops their hold on target, so the views no longer reach the
    // fragment.
    viewLoginGetVc.setOnClickListener(null);
    viewLoginGetVc = null;
    viewLoginType.setOnClickListener(null);
    viewLoginType = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewLoginButtom.setOnClickListener(null);
    viewLoginButtom = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
  }
}
