/*
 * Binds a registration form's views and click handlers to its fragment, then releases them. The
 * constructor looks up each required view by id, stores the editable fields and labels in the
 * fragment, and routes five clickable views to the fragment's single onViewClicked method through
 * debouncing listeners. The binding keeps its own references to those clickable views so that
 * unbind can detach their listeners. unbind may run only once after construction; a second call
 * throws.
 */
package com.mivorix.ladderplayer.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks the binding as cleared.
     */
    private RegisterFragment fragment;
    private View codeView;
    private View registerAgreementView;
    private View agreementView;

    /**
     * The login link and back button get listeners but no fragment field, so only these references
     * let unbind reach them.
     */
    private View secondaryClickView;
    private View tertiaryClickView;

    @UiThread
    public RegisterFragment_ViewBinding(RegisterFragment registerFragment, View view) {
        this.fragment = registerFragment;
        registerFragment.mEdtUsername = Utils.findRequiredViewAsType(view, R.id.et_username, "field 'mEdtUsername'", EditText.class);
        registerFragment.mEdtCode = Utils.findRequiredViewAsType(view, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        // Looked up as a plain View first so the same object can be cast into the fragment field
        // and also kept here for listener removal; the description string names the field and
        // method in the error Utils raises when the id is missing.
        View code = Utils.findRequiredView(view, R.id.tv_code, "field 'mCode' and method 'onViewClicked'");
        registerFragment.mCode = Utils.castView(code, R.id.tv_code, "field 'mCode'", TextView.class);
        this.codeView = code;
        // The debouncing listener filters rapid repeat clicks before calling doClick.
        this.codeView.setOnClickListener(new DebouncingOnClickListener() {

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                // Every listener calls the same method with the clicked view, so the fragment must
                // tell the five sources apart by view id.
                registerFragment.onViewClicked(view);
            }
        });
        registerFragment.mEdtPwd = Utils.findRequiredViewAsType(view, R.id.et_pwd, "field 'mEdtPwd'", EditText.class);
        registerFragment.mEdtInviCode = Utils.findRequiredViewAsType(view, R.id.edt_inv, "field 'mEdtInviCode'", EditText.class);

        // Same pattern as the code label: an ImageView field that is also a click source.
        View mRegisterAgreement = Utils.findRequiredView(view, R.id.iv_register_agreement, "field 'mRegisterAgreement' and method 'onViewClicked'");
        registerFragment.mRegisterAgreement = Utils.castView(mRegisterAgreement, R.id.iv_register_agreement, "field 'mRegisterAgreement'", ImageView.class);
        this.registerAgreementView = mRegisterAgreement;
        this.registerAgreementView.setOnClickListener(new DebouncingOnClickListener() {

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                registerFragment.onViewClicked(view);
            }
        });
        
        View mAgrerement = Utils.findRequiredView(view, R.id.tv_agrerement, "field 'mAgrerement' and method 'onViewClicked'");
        registerFragment.mAgrerement = Utils.castView(mAgrerement, R.id.tv_agrerement, "field 'mAgrerement'", TextView.class);
        this.agreementView = mAgrerement;
        this.agreementView.setOnClickListener(new DebouncingOnClickListener() {

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                registerFragment.onViewClicked(view);
            }
        });

        // Only the listener is wired here; the fragment never receives this view.
        this.secondaryClickView = Utils.findRequiredView(view, R.id.tv_log_in, "method 'onViewClicked'");
        this.secondaryClickView.setOnClickListener(new DebouncingOnClickListener() {

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                registerFragment.onViewClicked(view);
            }
        });

        this.tertiaryClickView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.tertiaryClickView.setOnClickListener(new DebouncingOnClickListener() {

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                registerFragment.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterFragment target = this.fragment;
        // Guards against a second unbind, whose field clearing and listener removal would
        // otherwise run on nulls.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later call hits the guard above.
        this.fragment = null;
        target.mEdtUsername = null;
        target.mEdtCode = null;
        target.mCode = null;
        target.mEdtPwd = null;
        target.mEdtInviCode = null;
        target.mRegisterAgreement = null;
        target.mAgrerement = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable after the fields are nulled.
        this.codeView.setOnClickListener(null);
        this.codeView = null;
        this.registerAgreementView.setOnClickListener(null);
        this.registerAgreementView = null;
        this.agreementView.setOnClickListener(null);
        this.agreementView = null;
        this.secondaryClickView.setOnClickListener(null);
        this.secondaryClickView = null;
        this.tertiaryClickView.setOnClickListener(null);
        this.tertiaryClickView = null;
    }
}
