/*
 * Binds SelectStudentChatActivity's title, recycler and refresh layout by id, and routes clicks on
 * the submit view to the activity's no-argument onViewClicked(). A missing id makes the
 * constructor throw; unbind() nulls the three fields, detaches the listener and throws if it has
 * already run.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectStudentChatActivity_ViewBinding implements Unbinder {
  private SelectStudentChatActivity target;

  /**
   * Kept only so unbind() can clear the submit listener, since the activity has no field for that
   * view.
   */
  private View submitView;

  @UiThread
  public SelectStudentChatActivity_ViewBinding(final SelectStudentChatActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCommonRecycler = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mCommonRecycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view is dropped; this binding has a single
        // clickable view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStudentChatActivity target = this.target;
    // Guards against a second unbind(), because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCommonRecycler = null;
    target.mRefreshlayout = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
