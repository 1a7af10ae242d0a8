/*
 * Binds the fragment's RecyclerView and title TextView from the inflated view by id, failing when
 * a view is missing or has the wrong type. unbind clears both fields and drops the fragment
 * reference.
 */
package com.mivorix.ladderplayer.fragment.teacher;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class TeacherHomeFragment_ViewBinding implements Unbinder {
    private TeacherHomeFragment target;

    @UiThread
    public TeacherHomeFragment_ViewBinding(TeacherHomeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_common_home, "field 'mRecyclerView'", RecyclerView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_xjy_guide_title, "field 'mTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        TeacherHomeFragment target = this.target;
        // The reference is cleared before the fields are, so a second unbind call finds null and
        // does nothing.
        this.target = null;
        if (target != null) {
            target.mRecyclerView = null;
            target.mTextView = null;
        }
    }
}
