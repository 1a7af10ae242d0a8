/*
 * Connects a cancel-reason row holder to its views: the constructor finds the reason text and the
 * check image in the row by id and stores them in the holder's fields, and unbind clears them.
 * ButterKnife.bind in the holder's constructor creates this object.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class CancelCourseReasonAdapter$CancelCourseReasonViewHolder_ViewBinding implements Unbinder {
    private CancelCourseReasonAdapter.CancelCourseReasonViewHolder target;

    @UiThread
    public CancelCourseReasonAdapter$CancelCourseReasonViewHolder_ViewBinding(CancelCourseReasonAdapter.CancelCourseReasonViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type, naming the quoted field in the message.
        target.mTxtReason = Utils.findRequiredViewAsType(source, R.id.mTxtReason, "field 'mTxtReason'", TextView.class);
        target.mRebookCheck = Utils.findRequiredViewAsType(source, R.id.mRebookCheck, "field 'mRebookCheck'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelCourseReasonAdapter.CancelCourseReasonViewHolder target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtReason = null;
        target.mRebookCheck = null;
    }
}
