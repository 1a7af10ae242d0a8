/*
 * Binds the music_type TextView into a ChlidViewHolder in the form ButterKnife generates, and
 * clears the field again on unbind.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class FilterConditionChildAdapter$ChlidViewHolder_ViewBinding implements Unbinder {
    private FilterConditionChildAdapter.ChlidViewHolder target;

    @UiThread
    public FilterConditionChildAdapter$ChlidViewHolder_ViewBinding(FilterConditionChildAdapter.ChlidViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a TextView; the field
        // description string appears in that error message.
        target.mMusicType = Utils.findRequiredViewAsType(source, R.id.music_type, "field 'mMusicType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterConditionChildAdapter.ChlidViewHolder target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMusicType = null;
    }
}
