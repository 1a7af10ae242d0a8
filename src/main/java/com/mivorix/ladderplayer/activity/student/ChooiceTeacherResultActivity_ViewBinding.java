/*
 * ButterKnife binding for ChooiceTeacherResultActivity: the constructor assigns the title,
 * RecyclerView, refresh layout and empty-state layout to the activity's fields, and routes clicks
 * from back and close to onViewClicked. unbind nulls those fields and removes both listeners, and
 * throws if the binding was already released.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooiceTeacherResultActivity_ViewBinding implements Unbinder {
  private ChooiceTeacherResultActivity target;

  /**
   * Back and close have no activity field and are held here only so unbind can detach their
   * listeners.
   */
  private View viewBack;

  private View viewClose;

  @UiThread
  public ChooiceTeacherResultActivity_ViewBinding(final ChooiceTeacherResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or the view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCommonRecycler = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mCommonRecycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mLinearNoOrder = Utils.findRequiredViewAsType(source, R.id.linear_no_order, "field 'mLinearNoOrder'", LinearLayout.class);
    // Both listeners use DebouncingOnClickListener, so a quick second tap is dropped before it
    // reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    viewClose = view;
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
    ChooiceTeacherResultActivity target = this.target;
    // A null target means unbind already ran, and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCommonRecycler = null;
    target.mRefreshlayout = null;
    target.mLinearNoOrder = null;

    // Removing the listeners drops their reference to the activity captured in the constructor.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
