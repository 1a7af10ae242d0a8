/*
 * Binder for ProtraitAdapter's view holder. The constructor looks up the three ImageViews in the
 * item view and assigns them to the holder's fields, and unbind clears them.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, and names the field
 * in its message.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.mivorix.ladderplayer.R;

public class ProtraitAdapter$ProtraitViewHolder_ViewBinding implements Unbinder {
  private ProtraitAdapter.ProtraitViewHolder target;

  @UiThread
  public ProtraitAdapter$ProtraitViewHolder_ViewBinding(ProtraitAdapter.ProtraitViewHolder target,
      View source) {
    this.target = target;

    target.mImgProtrait = Utils.findRequiredViewAsType(source, R.id.img_protrait, "field 'mImgProtrait'", ImageView.class);
    target.mImgChooice = Utils.findRequiredViewAsType(source, R.id.img_chooice, "field 'mImgChooice'", ImageView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view_2, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtraitAdapter.ProtraitViewHolder target = this.target;
    // unbind works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first drops this binder's reference to the holder.
    this.target = null;

    target.mImgProtrait = null;
    target.mImgChooice = null;
    target.mImageView = null;
  }
}
