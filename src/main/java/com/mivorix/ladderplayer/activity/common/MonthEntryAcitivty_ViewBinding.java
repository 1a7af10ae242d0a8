/*
 * Binds MonthEntryAcitivty's three view fields to views found by id in the given root, and routes
 * clicks on the txt_back view to onViewClicked through a debouncing listener. unbind clears the
 * fields and the listener and may be called only once.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MonthEntryAcitivty_ViewBinding implements Unbinder {
  private MonthEntryAcitivty target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View clickView;

  @UiThread
  public MonthEntryAcitivty_ViewBinding(MonthEntryAcitivty target, View view) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type.
    target.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'mWebView'", WebView.class);
    // The right view is looked up with an id from androidx.legacy's R, not the app's R.
    target.mRight = Utils.findRequiredViewAsType(view, androidx.legacy.v4.R.id.right, "field 'mRight'", TextView.class);
    clickView = Utils.findRequiredView(view, R.id.txt_back, "method 'onViewClicked'");
    // The debouncing listener suppresses rapid repeat clicks before calling the activity.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthEntryAcitivty target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWebView = null;
    target.mRight = null;

    // Removing the listener drops the view's reference to the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
  }
