/*
 * Binds ArrangementPlanActivity's view fields to its layout with ButterKnife. The constructor
 * looks up six required views by id, casts them to the field types and stores them on the
 * activity. It also routes taps on the back text to onViewClicked through a debouncing listener,
 * and unbind undoes all of this and may run only once.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArrangementPlanActivity_ViewBinding implements Unbinder {
  private ArrangementPlanActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View viewTxtBack;

  @UiThread
  public ArrangementPlanActivity_ViewBinding(final ArrangementPlanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from source or
    // the view is of another type, so none of these fields is left null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_course_periods, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClicked'");
    viewTxtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ArrangementPlanActivity target = this.target;
    // The target is cleared before anything else, so a second unbind throws instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLinear = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNoData = null;

    viewTxtBack.setOnClickListener(null);
    viewTxtBack = null;
  }
}
