/*
 * Binds the subject_choose_list RecyclerView of a SubjectChooseActivity to its subjectChooseList
 * field, and clears that field on unbind. The lookup throws IllegalStateException if the layout
 * lacks that id or the view is not a RecyclerView.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.musiceducation.R;

public class SubjectChooseActivity_ViewBinding implements Unbinder {
    private SubjectChooseActivity target;

    @UiThread
    public SubjectChooseActivity_ViewBinding(SubjectChooseActivity target, View source) {
        this.target = target;

        target.subjectChooseList = Utils.findRequiredViewAsType(source, R.id.subject_choose_list, "field 'subjectChooseList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectChooseActivity target = this.target;
        // A second unbind throws, because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subjectChooseList = null;
    }
}
