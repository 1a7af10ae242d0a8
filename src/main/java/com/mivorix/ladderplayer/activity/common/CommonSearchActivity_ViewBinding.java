/*
 * Connects CommonSearchActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the target. The back, delete-all and search-button views each get a debouncing listener that
 * forwards to onViewClicked. unbind detaches those listeners and clears every reference, and it
 * can be run only once.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class CommonSearchActivity_ViewBinding implements Unbinder {
  private CommonSearchActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewTxtBack;

  private View viewDeleteAll;

  private View viewButton;

  @UiThread
  public CommonSearchActivity_ViewBinding(final CommonSearchActivity target, View source) {
    this.target = target;

    View view;
    // A view is looked up once and used both as a field and as a click source, so the same View
    // object is stored and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'mTxtBack' and method 'onViewClicked'");
    target.mTxtBack = Utils.castView(view, R.id.txt_back, "field 'mTxtBack'", ImageView.class);
    viewTxtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTxtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'mTxtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_all, "field 'mDeleteAll' and method 'onViewClicked'");
    target.mDeleteAll = Utils.castView(view, R.id.delete_all, "field 'mDeleteAll'", ImageView.class);
    viewDeleteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search button only gets a click listener; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSearchActivity target = this.target;
    // A second unbind fails at once instead of clearing things that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtBack = null;
    target.mTitle = null;
    target.mTxtSearch = null;
    target.mRecyclerView = null;
    target.mRelativeLayout = null;
    target.mDeleteAll = null;

    // Listeners are removed so the views no longer point back to the activity through
    // onViewClicked.
    viewTxtBack.setOnClickListener(null);
    viewTxtBack = null;
    viewDeleteAll.setOnClickListener(null);
    viewDeleteAll = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
