/*
 * Binds EnrollNoteActivity's seven view fields from its layout and makes the back view finish the
 * screen, using ButterKnife's Utils helpers. unbind clears those fields and the back listener, and
 * it may be called only once.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EnrollNoteActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeat call is detected.
     */
    private EnrollNoteActivity target;

    /**
     * The back view has no activity field, so this is the only handle unbind has for removing its
     * listener.
     */
    private View backView;

    /**
     * Main thread only. A layout lacking any of these ids, or holding a different view class at
     * one of them, throws an IllegalStateException naming the field.
     */
    @UiThread
    public EnrollNoteActivity_ViewBinding(EnrollNoteActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mCommonRecycler = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mCommonRecycler'", RecyclerView.class);
        target.mImgTips = Utils.findRequiredViewAsType(source, R.id.img_tips, "field 'mImgTips'", ImageView.class);
        target.mTxtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'mTxtTips'", TextView.class);
        target.mLinearNoOrder = Utils.findRequiredViewAsType(source, R.id.linear_no_order, "field 'mLinearNoOrder'", LinearLayout.class);
        target.mLinearAttention = Utils.findRequiredViewAsType(source, R.id.linear_attention, "field 'mLinearAttention'", LinearLayout.class);
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onViewClicked, matching the activity's @OnClick method,
                // which takes no View parameter.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EnrollNoteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mCommonRecycler = null;
        target.mImgTips = null;
        target.mTxtTips = null;
        target.mLinearNoOrder = null;
        target.mLinearAttention = null;
        target.mRefreshlayout = null;
        // Detaching the listener releases the constructor's target, which the anonymous listener
        // had captured.
        backView.setOnClickListener(null);
        backView = null;
    }
}
