/*
 * Binds TestViewActivity's annotated fields to their views by id from the given source view, and
 * routes clicks on the course row, the price row and the release button to onViewClicked. The
 * constructor does all lookups and listener wiring; unbind nulls every bound field, removes the
 * three click listeners and clears the target, so a second unbind throws.
 */
package com.mivorix.ladderplayer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class TestViewActivity_ViewBinding implements Unbinder {
  private TestViewActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View courseClickView;
  private View priceClickView;
  private View releaseClickView;

  @UiThread
  public TestViewActivity_ViewBinding(TestViewActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout, and the description string
    // names the field in that error.
    target.releaseCourseOrdWithCourse = Utils.findRequiredViewAsType(source, R.id.release_course_ord_with_course, "field 'releaseCourseOrdWithCourse'", TextView.class);
    target.releaseCourseViolin = Utils.findRequiredViewAsType(source, R.id.release_course_violin, "field 'releaseCourseViolin'", TextView.class);
    // Found once as a plain View because it is needed both as the typed field and as the click
    // listener's host.
    View views = Utils.findRequiredView(source, R.id.release_course_course, "field 'releaseCourseCourse' and method 'onViewClicked'");
    target.releaseCourseCourse = Utils.castView(views, R.id.release_course_course, "field 'releaseCourseCourse'", RelativeLayout.class);
    courseClickView = views;
    // ButterKnife's debouncing listener keeps rapid repeated taps from all reaching onViewClicked.
    views.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.releaseCoursePriceOfCourse = Utils.findRequiredViewAsType(source, R.id.release_course_price_of_course, "field 'releaseCoursePriceOfCourse'", TextView.class);
    target.releaseCourseRMB = Utils.findRequiredViewAsType(source, R.id.release_course_RMB, "field 'releaseCourseRMB'", TextView.class);
    views = Utils.findRequiredView(source, R.id.release_course_price, "field 'releaseCoursePrice' and method 'onViewClicked'");
    target.releaseCoursePrice = Utils.castView(views, R.id.release_course_price, "field 'releaseCoursePrice'", RelativeLayout.class);
    priceClickView = views;
    views.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.courseViewPager = Utils.findRequiredViewAsType(source, R.id.course_view_Pager, "field 'courseViewPager'", ViewPager.class);
    target.courseLiner = Utils.findRequiredViewAsType(source, R.id.course_liner, "field 'courseLiner'", LinearLayout.class);
    views = Utils.findRequiredView(source, R.id.release_course, "field 'releaseCourse' and method 'onViewClicked'");
    target.releaseCourse = Utils.castView(views, R.id.release_course, "field 'releaseCourse'", Button.class);
    releaseClickView = views;
    views.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.courseCheckList = Utils.findRequiredViewAsType(source, R.id.course_check_list, "field 'courseCheckList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestViewActivity target = this.target;
    // The target reference doubles as the bound flag: unbind works once and then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.releaseCourseOrdWithCourse = null;
    target.releaseCourseViolin = null;
    target.releaseCourseCourse = null;
    target.releaseCoursePriceOfCourse = null;
    target.releaseCourseRMB = null;
    target.releaseCoursePrice = null;
    target.courseViewPager = null;
    target.courseLiner = null;
    target.releaseCourse = null;
    target.courseCheckList = null;

    // The click listeners capture the target, so they are detached along with the field
    // references.
    courseClickView.setOnClickListener(null);
    courseClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    releaseClickView.setOnClickListener(null);
    releaseClickView = null;
  }
}
