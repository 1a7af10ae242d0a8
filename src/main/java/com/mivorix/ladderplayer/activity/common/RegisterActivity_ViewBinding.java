/*
 * Connects the register screen's views to a RegisterActivity. The constructor looks up each view
 * by id inside `source`, stores the typed view in the activity's fields, and sends clicks on six
 * views to the activity's single onViewClicked handler. Each clicked view is also kept in a
 * private field here, so that unbind can remove its listener later. unbind may run only once per
 * binding; it clears the activity's view fields and detaches every listener, and a second call
 * throws IllegalStateException.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

/**
 * DESC :注册界面
 */

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means the bindings are already cleared.
   */
  private RegisterActivity target;

  private View viewCode;

  private View viewAgreement;

  private View viewRegisterAgreement;

  private View viewTea;

  private View viewLogin;

  private View viewStu;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from `source` or the view has another type. The screen therefore cannot come up with a null
    // field.
    target.mEdtUsername = Utils.findRequiredViewAsType(source, R.id.edtUsername, "field 'mEdtUsername'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'mEdtCode'", EditText.class);
    // The view is looked up once and used twice: cast into the activity field, and wired for
    // clicks. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.code, "field 'mCode' and method 'onViewClicked'");
    target.mCode = Utils.castView(view, R.id.code, "field 'mCode'", TextView.class);
    viewCode = view;
    // Each anonymous listener captures `target`, which keeps the activity reachable until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'mEdtPwd'", EditText.class);
    target.mEdtInviCode = Utils.findRequiredViewAsType(source, R.id.edtInviCode, "field 'mEdtInviCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registerAgreement, "field 'mRegisterAgreement' and method 'onViewClicked'");
    target.mRegisterAgreement = Utils.castView(view, R.id.registerAgreement, "field 'mRegisterAgreement'", ImageView.class);
    viewRegisterAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'mAgrerement' and method 'onViewClicked'");
    target.mAgrerement = Utils.castView(view, R.id.agreement, "field 'mAgrerement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivTea, btnLogin and ivStu only get click wiring and no activity field. unbind therefore
    // detaches their listeners but has no activity field to null.
    view = Utils.findRequiredView(source, R.id.ivTea, "method 'onViewClicked'");
    viewTea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStu, "method 'onViewClicked'");
    viewStu = view;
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
    // The activity is read into a local first, so the field can be cleared at once and a repeated
    // call hits the null check.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtUsername = null;
    target.mEdtCode = null;
    target.mCode = null;
    target.mEdtPwd = null;
    target.mEdtInviCode = null;
    target.mRegisterAgreement = null;
    target.mAgrerement = null;

    // The listeners are removed in unbind because the views outlive this object and would
    // otherwise still hold the activity through the captured `target`.
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewRegisterAgreement.setOnClickListener(null);
    viewRegisterAgreement = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewTea.setOnClickListener(null);
    viewTea = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewStu.setOnClickListener(null);
    viewStu = null;
  }
}
