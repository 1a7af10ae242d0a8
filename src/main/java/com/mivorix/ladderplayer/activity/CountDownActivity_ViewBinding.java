/*
 * Connects CountDownActivity's view fields to its layout and routes clicks back to the activity.
 * The constructor finds each id under source, casts the view to the field's type and assigns it.
 * Three views also get debouncing click listeners that forward to the activity's two onViewClicked
 * methods. unbind reverses all of this once: it nulls every field, removes the listeners, and
 * throws if it is called again.
 */
package com.mivorix.ladderplayer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class CountDownActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CountDownActivity target;

    /**
     * These views are kept only so unbind can remove their listeners. btn_pre_class_annex has no
     * field on the activity, so viewAnnex is its only reference here.
     */
    private View viewTxtBack;

    private View viewReCheck;

    private View viewAnnex;

    @UiThread
    public CountDownActivity_ViewBinding(final CountDownActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the layout lacks the id, and the message names the field and
        // method that depend on it.
        view = Utils.findRequiredView(source, R.id.tv_txt_back, "field 'mTxtBack' and method 'onViewClicked'");
        target.mTxtBack = Utils.castView(view, R.id.tv_txt_back, "field 'mTxtBack'", ImageView.class);
        viewTxtBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Back and annex clicks go to the View overload, which switches on the id.
                // Re-check clicks go to the no-argument overload instead.
                target.onViewClicked(clickedView);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mNetIcon = Utils.findRequiredViewAsType(source, R.id.net_icon, "field 'mNetIcon'", ImageView.class);
        target.mNetResult = Utils.findRequiredViewAsType(source, R.id.net_result, "field 'mNetResult'", TextView.class);
        target.mNetTips = Utils.findRequiredViewAsType(source, R.id.net_tips, "field 'mNetTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.re_check, "field 'mReCheck' and method 'onViewClicked'");
        target.mReCheck = Utils.castView(view, R.id.re_check, "field 'mReCheck'", TextView.class);
        viewReCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
        target.time3 = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3'", TextView.class);
        target.time4 = Utils.findRequiredViewAsType(source, R.id.time4, "field 'time4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pre_class_annex, "method 'onViewClicked'");
        viewAnnex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CountDownActivity target = this.target;
        // Guards against a second unbind; this and every later unbind call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtBack = null;
        target.mTitle = null;
        target.mTime = null;
        target.mNetIcon = null;
        target.mNetResult = null;
        target.mNetTips = null;
        target.mReCheck = null;
        target.time2 = null;
        target.time3 = null;
        target.time4 = null;

        // Listeners are removed through the kept views because the activity's fields were nulled
        // just above.
        viewTxtBack.setOnClickListener(null);
        viewTxtBack = null;
        viewReCheck.setOnClickListener(null);
        viewReCheck = null;
        viewAnnex.setOnClickListener(null);
        viewAnnex = null;
    }
}
