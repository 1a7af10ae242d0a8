/*
 * Connects the settings screen's views to a SetActivity. The constructor fills six text-view
 * fields from `source` by id and attaches a click listener to seven more views. Each listener
 * forwards to the activity's onViewClicked, whose switch tells the seven ids apart. Those seven
 * views are held here so unbind can detach them. unbind clears the six fields and seven listeners,
 * and throws IllegalStateException if the binding was already cleared.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

/**
 * DESC : 设置界面
 */

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs, which is what the check in unbind tests.
   */
  private SetActivity target;

  /**
   * Each of these seven fields holds a view that has a listener but no activity field. unbind
   * needs them to remove the listener.
   */
  private View viewChangePassword;

  private View viewDeviceProbing;

  private View viewLogout;

  private View viewAboutUs;

  private View viewActionItem;

  private View viewUpgrade;

  private View viewClearCache;

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a TextView raises an exception naming the quoted field.
    // The activity code can therefore use these fields without null checks once binding succeeds.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.checkVersion = Utils.findRequiredViewAsType(source, R.id.checkVersion, "field 'checkVersion'", TextView.class);
    target.versionUpdatingTextTv = Utils.findRequiredViewAsType(source, R.id.versionUpdatingTextTv, "field 'versionUpdatingTextTv'", TextView.class);
    target.tabItemRed = Utils.findRequiredViewAsType(source, R.id.tabItemRed, "field 'tabItemRed'", TextView.class);
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.cacheSize, "field 'mCacheSize'", TextView.class);
    target.myCheckoutEquipmentText = Utils.findRequiredViewAsType(source, R.id.myCheckoutEquipmentText, "field 'myCheckoutEquipmentText'", TextView.class);
    // The string is used only in the error message if the changePassword view is absent.
    view = Utils.findRequiredView(source, R.id.changePassword, "method 'onViewClicked'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deviceProbing, "method 'onViewClicked'");
    viewDeviceProbing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The logout view's clicks reach onViewClicked, which opens the confirmation dialog there
    // rather than logging out directly.
    view = Utils.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUs, "method 'onViewClicked'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionItem, "method 'onViewClicked'");
    viewActionItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade, "method 'onViewClicked'");
    viewUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The clearCache view has no debounce of its own beyond this listener, so the activity's reuse
    // of a single LoadingDialog is what handles a second tap.
    view = Utils.findRequiredView(source, R.id.clearCache, "method 'onViewClicked'");
    viewClearCache = view;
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
    // The activity is read into a local before the field is cleared, so a second call throws
    // instead of nulling fields twice.
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.checkVersion = null;
    target.versionUpdatingTextTv = null;
    target.tabItemRed = null;
    target.mCacheSize = null;
    target.myCheckoutEquipmentText = null;

    // Removing the listeners drops the references they hold to the activity through the captured
    // `target`.
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewDeviceProbing.setOnClickListener(null);
    viewDeviceProbing = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewActionItem.setOnClickListener(null);
    viewActionItem = null;
    viewUpgrade.setOnClickListener(null);
    viewUpgrade = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
  }
}
