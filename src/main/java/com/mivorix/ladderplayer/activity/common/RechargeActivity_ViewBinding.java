/*
 * Connects RechargeActivity to its layout. The constructor finds each of the eight bound views by
 * id and stores it in the activity's field. It attaches debouncing click listeners to the back,
 * clear and confirm views, all forwarding to onViewClicked, which switches on the view id. unbind
 * clears the fields and detaches the three listeners, and can succeed only once.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * The clicked views are kept here so unbind can remove their listeners.
     */
    private View txtBackView;
    private View clearView;
    private View confirmView;

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // Fetched untyped first because the same reference fills mTxtBack and takes the click
        // listener.
        view = Utils.findRequiredView(source, R.id.txt_back, "field 'mTxtBack' and method 'onViewClicked'");
        target.mTxtBack = Utils.castView(view, R.id.txt_back, "field 'mTxtBack'", ImageView.class);
        txtBackView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRechagreRecycler = Utils.findRequiredViewAsType(source, R.id.rechagre_recycler, "field 'mRechagreRecycler'", RecyclerView.class);
        // Required lookups throw if the id is absent or the view has another type, naming the
        // field in the error.
        target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'mEdtMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_clear, "field 'mImgClear' and method 'onViewClicked'");
        target.mImgClear = Utils.castView(view, R.id.img_clear, "field 'mImgClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mGivingMoney = Utils.findRequiredViewAsType(source, R.id.giving_money, "field 'mGivingMoney'", TextView.class);
        target.mImgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'mImgWx'", ImageView.class);
        target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
        // The confirm view has no field in the activity; only its listener is set, and the view is
        // kept in confirmView.
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // Calling unbind a second time throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtBack = null;
        target.mTitle = null;
        target.mRechagreRecycler = null;
        target.mEdtMoney = null;
        target.mImgClear = null;
        target.mGivingMoney = null;
        target.mImgWx = null;
        target.mLinear = null;

        // Removing the listeners drops the views' references to the activity through those
        // listeners.
        this.txtBackView.setOnClickListener(null);
        this.txtBackView = null;
        this.clearView.setOnClickListener(null);
        this.clearView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
