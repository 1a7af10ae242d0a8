/*
 * Connects SearchClassActivity to its layout by looking up views in source by id and storing them
 * into the activity's fields. Clicks on the big-class, small-class and back views are all routed
 * to target.onViewClicked through DebouncingOnClickListener, which drops repeated clicks that
 * arrive in quick succession. The clickable views are kept so unbind can detach their listeners.
 * unbind clears everything and can succeed only once.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchClassActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and also acts as the guard against a second
   * unbind.
   */
  private SearchClassActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View bigClassView;

  private View smallClassView;

  private View backView;

  @UiThread
  public SearchClassActivity_ViewBinding(final SearchClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name only appears in that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Looked up and cast in two steps because the same view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.txtbtn_big_class, "field 'mBigClass' and method 'onViewClicked'");
    target.mBigClass = Utils.castView(view, R.id.txtbtn_big_class, "field 'mBigClass'", TextView.class);
    bigClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtbtn_small_class, "field 'mTSmallClass' and method 'onViewClicked'");
    target.mTSmallClass = Utils.castView(view, R.id.txtbtn_small_class, "field 'mTSmallClass'", TextView.class);
    smallClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTimeRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_choice_time, "field 'mTimeRecycler'", RecyclerView.class);
    target.mClassRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_class_information, "field 'mClassRecycler'", RecyclerView.class);
    // The back view gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the field can be nulled first while the activity's fields are
    // still cleared through the copy.
    SearchClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBigClass = null;
    target.mTSmallClass = null;
    target.mTimeRecycler = null;
    target.mClassRecycler = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, whose reference
    // they captured.
    bigClassView.setOnClickListener(null);
    bigClassView = null;
    smallClassView.setOnClickListener(null);
    smallClassView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
