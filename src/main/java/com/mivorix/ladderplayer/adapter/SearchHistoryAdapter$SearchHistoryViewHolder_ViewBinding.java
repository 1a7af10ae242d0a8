/*
 * Attaches the txt_province TextView of a search-history row to the holder's mTxtProvice field,
 * and detaches it on unbind. The binding holds its target until unbind is called, and unbind may
 * run only once.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class SearchHistoryAdapter$SearchHistoryViewHolder_ViewBinding implements Unbinder {
    private SearchHistoryAdapter.SearchHistoryViewHolder target;

    @UiThread
    public SearchHistoryAdapter$SearchHistoryViewHolder_ViewBinding(SearchHistoryAdapter.SearchHistoryViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks txt_province or if that view is not a
        // TextView. The quoted field name appears in that error message.
        target.mTxtProvice = Utils.findRequiredViewAsType(source, R.id.txt_province, "field 'mTxtProvice'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchHistoryAdapter.SearchHistoryViewHolder target = this.target;
        // Clearing target marks the binding as spent, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtProvice = null;
    }
}
