/*
 * Binds a ChooiceDateAdapter row holder to its views: the constructor looks up the date, week and
 * layout views in the row view and stores them in the holder's fields. unbind() then clears those
 * fields and drops the holder. unbind() must follow construction and may run only once per
 * binding.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class ChooiceDateAdapter$ChooiceDateViewHolder_ViewBinding implements Unbinder {
  private ChooiceDateAdapter.ChooiceDateViewHolder target;

  @UiThread
  public ChooiceDateAdapter$ChooiceDateViewHolder_ViewBinding(
      ChooiceDateAdapter.ChooiceDateViewHolder target, View source) {
    this.target = target;

    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mTxtDate'", TextView.class);
    target.mTxtWeek = Utils.findRequiredViewAsType(source, R.id.txt_week, "field 'mTxtWeek'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.chooice_date_layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooiceDateAdapter.ChooiceDateViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so a repeated unbind surfaces as an
    // error rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDate = null;
    target.mTxtWeek = null;
    target.mLayout = null;
  }
}
