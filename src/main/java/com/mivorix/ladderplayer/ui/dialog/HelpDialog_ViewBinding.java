/*
 * Binds HelpDialog's two image fields to their views by ID and routes clicks on both to
 * onViewClicked. The one-argument constructor binds against the activity's decor view, so it must
 * run after setContentView. unbind clears the fields and listeners and may be called only once.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class HelpDialog_ViewBinding implements Unbinder {
  private HelpDialog target;

  private View viewDialogImageHelp;

  private View viewDialogImageCha;

  @UiThread
  public HelpDialog_ViewBinding(HelpDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpDialog_ViewBinding(final HelpDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the ID, and names the field and the method in
    // its message.
    view = Utils.findRequiredView(source, R.id.dialog_image_help, "field 'dialogImageHelp' and method 'onViewClicked'");
    target.dialogImageHelp = Utils.castView(view, R.id.dialog_image_help, "field 'dialogImageHelp'", ImageView.class);
    viewDialogImageHelp = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_image_cha, "field 'dialogImageCha' and method 'onViewClicked'");
    target.dialogImageCha = Utils.castView(view, R.id.dialog_image_cha, "field 'dialogImageCha'", ImageView.class);
    viewDialogImageCha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpDialog target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogImageHelp = null;
    target.dialogImageCha = null;

    // Listeners are removed so the views stop calling into the activity.
    viewDialogImageHelp.setOnClickListener(null);
    viewDialogImageHelp = null;
    viewDialogImageCha.setOnClickListener(null);
    viewDialogImageCha = null;
  }
}
