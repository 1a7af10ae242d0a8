/*
 * Connects AddressActivity's annotated view fields and its onViewClicked handler to views in the
 * given layout. The constructor looks up each required view by id, stores it in the activity's
 * field, and attaches a debounced click listener to the right and back views that forwards to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may be called only once.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class AddressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null also marks the binding as already released.
     */
    private AddressActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these views.
     */
    private View viewRight;
    private View viewBack;

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // The right view serves both as a field and as a click source, so it is looked up once as
        // a View and then cast for the field.
        view = Utils.findRequiredView(source, R.id.right, "field 'mRight' and method 'onViewClicked'");
        target.mRight = Utils.castView(view, R.id.right, "field 'mRight'", TextView.class);
        viewRight = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot fire
        // onViewClicked twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMaterialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'mMaterialHeader'", ClassicsHeader.class);
        target.mCommonRecycler = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mCommonRecycler'", RecyclerView.class);
        target.mTxtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'mTxtTips'", TextView.class);
        target.mLinearNoOrder = Utils.findRequiredViewAsType(source, R.id.linear_no_order, "field 'mLinearNoOrder'", LinearLayout.class);
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
        // Back has no field; it is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddressActivity target = this.target;
        // A second unbind call fails here instead of touching already-null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRight = null;
        target.mMaterialHeader = null;
        target.mCommonRecycler = null;
        target.mTxtTips = null;
        target.mLinearNoOrder = null;
        target.mRefreshlayout = null;

        // Each listener captures target, so detaching them stops the views from holding the
        // activity after unbind.
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
