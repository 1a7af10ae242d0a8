/*
 * Wires the activity's annotated views and click handler from a root view. The constructor finds
 * each required view by id, assigns it to the activity's fields and routes clicks on the search
 * field, clear icon and back button through DebouncingOnClickListener to onViewClicked. unbind
 * undoes all of this and throws if called a second time.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.ui.dropmenu.DropMenu;

public class SearchTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private SearchTeacherActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View viewBack;

  private View viewTxtSearch;

  private View viewImgClear;

  @UiThread
  public SearchTeacherActivity_ViewBinding(final SearchTeacherActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Fails with a message naming this field and method if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'mTxtSearch' and method 'onViewClicked'");
    target.mTxtSearch = Utils.castView(view, R.id.txt_search, "field 'mTxtSearch'", EditText.class);
    viewTxtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mDropMenu = Utils.findRequiredViewAsType(source, R.id.dropMenu, "field 'mDropMenu'", DropMenu.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'mImgClear' and method 'onViewClicked'");
    target.mImgClear = Utils.castView(view, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    viewImgClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back view has no field, only the shared click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    SearchTeacherActivity target = this.target;
    // A second unbind fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTxtSearch = null;
    target.mDropMenu = null;
    target.mImgClear = null;

    viewTxtSearch.setOnClickListener(null);
    viewTxtSearch = null;
    viewImgClear.setOnClickListener(null);
    viewImgClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
