/*
 * Binder for ProvinceAdapter's holder. The constructor assigns the province TextView found in the
 * item view and throws if it is missing or is not a TextView, and unbind sets it back to null. A
 * second unbind throws because target is cleared by the first.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.mivorix.ladderplayer.R;

public class ProvinceAdapter$ProvinceViewHolder_ViewBinding implements Unbinder {
  private ProvinceAdapter.ProvinceViewHolder target;

  @UiThread
  public ProvinceAdapter$ProvinceViewHolder_ViewBinding(ProvinceAdapter.ProvinceViewHolder target,
      View source) {
    this.target = target;

    target.mTxtProvice = Utils.findRequiredViewAsType(source, R.id.txt_provice, "field 'mTxtProvice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceAdapter.ProvinceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtProvice = null;
  }
}
