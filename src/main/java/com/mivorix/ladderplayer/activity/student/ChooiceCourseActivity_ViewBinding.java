/*
 * Binds ChooiceCourseActivity's eleven view fields to its layout with ButterKnife. It routes taps
 * on four views (the subscribe text, the back text, v_subscribe and v_back) to onViewClicked(View)
 * through debouncing listeners. The subscribe text is both a field and a click target, so it is
 * looked up once and then cast. unbind clears every field and listener and may run only once; a
 * second call throws.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.SyncHorizontalScrollView;

public class ChooiceCourseActivity_ViewBinding implements Unbinder {
  private ChooiceCourseActivity target;

  /**
   * The four click views are kept so unbind can remove their listeners.
   */
  private View viewTxtSubscribe;

  private View viewTxtBack;

  private View viewVSubscribe;

  private View viewVBack;

  @UiThread
  public ChooiceCourseActivity_ViewBinding(final ChooiceCourseActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails at lookup with an exception naming the field,
    // so no bound field is left null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'mGridLayout'", GridLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
    // One lookup serves both the mSubscribe field and the click binding; castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.txt_subscribe, "field 'mSubscribe' and method 'onViewClicked'");
    target.mSubscribe = Utils.castView(view, R.id.txt_subscribe, "field 'mSubscribe'", TextView.class);
    viewTxtSubscribe = view;
    // The tapped view is passed on, so onViewClicked can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNoCourse = Utils.findRequiredViewAsType(source, R.id.no_course, "field 'mNoCourse'", RelativeLayout.class);
    target.mLinearCourse = Utils.findRequiredViewAsType(source, R.id.linear_course, "field 'mLinearCourse'", LinearLayout.class);
    target.mTxtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'mTxtTips'", TextView.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'mHorizontalScrollView'", SyncHorizontalScrollView.class);
    target.mTimeScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_time, "field 'mTimeScrollView'", SyncHorizontalScrollView.class);
    target.mGridLayoutTime = Utils.findRequiredViewAsType(source, R.id.gridLayout_time, "field 'mGridLayoutTime'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClicked'");
    viewTxtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_subscribe, "method 'onViewClicked'");
    viewVSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_back, "method 'onViewClicked'");
    viewVBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooiceCourseActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw rather than null the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mGridLayout = null;
    target.mScrollView = null;
    target.mLinearLayout = null;
    target.mSubscribe = null;
    target.mNoCourse = null;
    target.mLinearCourse = null;
    target.mTxtTips = null;
    target.mHorizontalScrollView = null;
    target.mTimeScrollView = null;
    target.mGridLayoutTime = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    viewTxtSubscribe.setOnClickListener(null);
    viewTxtSubscribe = null;
    viewTxtBack.setOnClickListener(null);
    viewTxtBack = null;
    viewVSubscribe.setOnClickListener(null);
    viewVSubscribe = null;
    viewVBack.setOnClickListener(null);
    viewVBack = null;
  }
}
