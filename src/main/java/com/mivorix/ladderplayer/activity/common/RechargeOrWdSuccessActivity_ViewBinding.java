/*
 * Connects RechargeOrWdSuccessActivity's annotated fields and click handler to the views in its
 * layout, and undoes that in unbind. The constructor looks up each required view by id in the
 * source view and assigns it to the activity's field. Clicks on the back icon and the close button
 * are routed to onViewClicked. Those two clickable views are kept in fields so that unbind can
 * detach their listeners.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class RechargeOrWdSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; afterwards null marks the binding as cleared.
     */
    private RechargeOrWdSuccessActivity target;

    private View txtBackView;
    private View closeView;

    @UiThread
    public RechargeOrWdSuccessActivity_ViewBinding(final RechargeOrWdSuccessActivity reactivity, View source) {
        this.target = reactivity;

        View view;
        // The back icon is both a field and a click target. It is looked up once, cast to
        // ImageView for the field, and the same view is reused for the listener.
        view = Utils.findRequiredView(source, R.id.txt_back, "field 'mTxtBack' and method 'onViewClicked'");
        reactivity.mTxtBack = Utils.castView(view, R.id.txt_back, "field 'mTxtBack'", ImageView.class);
        txtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                reactivity.onViewClicked(p0);
            }
        });
        reactivity.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        reactivity.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
        reactivity.mOperation = Utils.findRequiredViewAsType(source, R.id.operation, "field 'mOperation'", TextView.class);
        reactivity.mRechargeOrWd = Utils.findRequiredViewAsType(source, R.id.recharge_withdraw, "field 'mRechargeOrWd'", TextView.class);
        reactivity.mSource = Utils.findRequiredViewAsType(source, R.id.source, "field 'mSource'", TextView.class);
        reactivity.mMoneySource = Utils.findRequiredViewAsType(source, R.id.money_source, "field 'mMoneySource'", TextView.class);

        // The close button has no field, only a click handler, so it is stored here just so its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                reactivity.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeOrWdSuccessActivity target = this.target;
        // A second call to unbind throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtBack = null;
        target.mTitle = null;
        target.mTotalMoney = null;
        target.mOperation = null;
        target.mRechargeOrWd = null;
        target.mSource = null;
        target.mMoneySource = null;

        txtBackView.setOnClickListener(null);
        txtBackView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
