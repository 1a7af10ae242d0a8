/*
 * Connects a StudentChooiceTimeAdapter.TimeViewHolder to its one text view. The constructor finds
 * the view by id and stores it, and unbind clears the reference. unbind may run only once.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class StudentChooiceTimeAdapter$TimeViewHolder_ViewBinding implements Unbinder {
  private StudentChooiceTimeAdapter.TimeViewHolder target;

  @UiThread
  public StudentChooiceTimeAdapter$TimeViewHolder_ViewBinding(
      StudentChooiceTimeAdapter.TimeViewHolder target, View source) {
    this.target = target;

    // This throws if item_rc_text is missing or is not a TextView.
    target.mItemRcText = Utils.findRequiredViewAsType(source, R.id.item_rc_text, "field 'mItemRcText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentChooiceTimeAdapter.TimeViewHolder target = this.target;
    // A repeated unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRcText = null;
  }
}
