package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MonthEntryAcitivty_ViewBinding implements Unbinder {
  private MonthEntryAcitivty target;

  private View clickView;

  @UiThread
  public MonthEntryAcitivty_ViewBinding(MonthEntryAcitivty target, View view) {
    this.target = target;

    target.mTitle = Utils.b(view, R.id.title, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.b(view, 2131298331, "field 'mWebView'", WebView.class);
    target.mRight = Utils.b(view, androidx.legacy.v4.R.id.right, "field 'mRight'", TextView.class);
    clickView = Utils.a(view, 2131298238, "method 'onViewClicked'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  }
