/*
 * Looks up the text and check-mark views of a ProvinceViewHolder by id inside its item view and
 * assigns them to the holder's fields. unbind clears those fields and the stored target, so it can
 * succeed only once per binding.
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

public class MusicChooiceAdapter$ProvinceViewHolder_ViewBinding implements Unbinder {
  private MusicChooiceAdapter.ProvinceViewHolder target;

  @UiThread
  public MusicChooiceAdapter$ProvinceViewHolder_ViewBinding(MusicChooiceAdapter.ProvinceViewHolder target,
      View source) {
    this.target = target;

    // Throws with a message naming the field if the id is missing or the view has another type.
    target.mTxtProvice = Utils.findRequiredViewAsType(source, R.id.txt_provice, "field 'mTxtProvice'", TextView.class);
    target.mImgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'mImgSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicChooiceAdapter.ProvinceViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtProvice = null;
    target.mImgSelected = null;
  }
}
