/*
 * Binds a city row holder's one text view: the constructor finds mTxtProvice in the row by id and
 * stores it, and unbind sets it back to null.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class CityAdapter$ProvinceViewHolder_ViewBinding implements Unbinder {
    private CityAdapter.ProvinceViewHolder target;

    @UiThread
    public CityAdapter$ProvinceViewHolder_ViewBinding(CityAdapter.ProvinceViewHolder target, View source) {
        this.target = target;

        target.mTxtProvice = Utils.findRequiredViewAsType(source, R.id.mTxtProvice, "field 'mTxtProvice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityAdapter.ProvinceViewHolder target = this.target;
        // The first unbind clears target, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtProvice = null;
    }
}
