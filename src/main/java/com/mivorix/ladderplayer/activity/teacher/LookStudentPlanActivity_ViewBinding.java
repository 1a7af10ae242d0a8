/*
 * Binds LookStudentPlanActivity's six view fields from the given root and routes clicks on the
 * right and back views to its onViewClicked through debouncing listeners. unbind clears the
 * fields, removes both listeners and throws if called a second time.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookStudentPlanActivity_ViewBinding implements Unbinder {
  private LookStudentPlanActivity target;

  /**
   * Kept so unbind can remove the listener after the mRight field has been nulled.
   */
  private View rightView;

  private View backView;

  @UiThread
  public LookStudentPlanActivity_ViewBinding(LookStudentPlanActivity target, View view) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
    // right is a field and a click target, so the untyped View is found once and then cast for
    // mRight.
    View right = Utils.findRequiredView(view, R.id.right, "field 'mRight' and method 'onViewClicked'");
    target.mRight = Utils.castView(right, R.id.right, "field 'mRight'", TextView.class);
    rightView = right;
    right.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommonRecycler = Utils.findRequiredViewAsType(view, R.id.common_recycler, "field 'mCommonRecycler'", RecyclerView.class);
    target.mTxtTips = Utils.findRequiredViewAsType(view, R.id.txt_tips, "field 'mTxtTips'", TextView.class);
    target.mLinearNoOrder = Utils.findRequiredViewAsType(view, R.id.linear_no_order, "field 'mLinearNoOrder'", LinearLayout.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(view, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    // back has no activity field; only its listener is bound, and the view is kept in backView.
    backView = Utils.findRequiredView(view, R.id.back, "method 'onViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookStudentPlanActivity target = this.target;
    // target is nulled right after this check, which is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRight = null;
    target.mCommonRecycler = null;
    target.mTxtTips = null;
    target.mLinearNoOrder = null;
    target.mRefreshlayout = null;

    // Both listeners are removed so the views stop referring to the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
