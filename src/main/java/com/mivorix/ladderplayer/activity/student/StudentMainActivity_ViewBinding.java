/*
 * Binds the pager and bottom bar of StudentMainActivity by view id, and clears both fields in
 * unbind.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class StudentMainActivity_ViewBinding implements Unbinder {
  private StudentMainActivity target;

  @UiThread
  public StudentMainActivity_ViewBinding(StudentMainActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ViewPager.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.mNavigationView, "field 'mNavigationView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentMainActivity target = this.target;
    // Because target is set to null here, a second unbind call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mNavigationView = null;
  }
}
