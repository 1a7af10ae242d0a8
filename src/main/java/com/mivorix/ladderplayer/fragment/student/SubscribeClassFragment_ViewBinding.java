/*
 * Binds SubscribeClassFragment's title bar and grid to their views by id. unbind nulls both fields
 * and its own fragment reference, so calling it a second time throws IllegalStateException.
 */
package com.mivorix.ladderplayer.fragment.student;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class SubscribeClassFragment_ViewBinding implements Unbinder {
    private SubscribeClassFragment fragment;
    @UiThread
    public SubscribeClassFragment_ViewBinding(SubscribeClassFragment fragment, View source) {
        this.fragment = fragment;
        // Both ids must exist in source or the lookup throws; there are no click handlers to wire.
        fragment.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
        fragment.mTimeRecycler = Utils.findRequiredViewAsType(source, R.id.time_recycler, "field 'mTimeRecycler'", RecyclerView.class);
    }
    @Override
    public void unbind() {
        SubscribeClassFragment source = this.fragment;
        if (source == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            source.mTitle = null;
            source.mTimeRecycler = null;
        }
    }
}
