package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreRankingActivity_ViewBinding implements Unbinder {
  private MoreRankingActivity target;

  private View clickView;

  @UiThread
  public MoreRankingActivity_ViewBinding(MoreRankingActivity target, View view) {
    this.target = target;

    target.rankText = Utils.b(view, 2131297649, "field 'rankText'", TextView.class);
    target.rankRecycle = Utils.b(view, 2131297647, "field 'rankRecycle'", RecycleViewData.class);
    View selectView = Utils.a(view, 2131297648, "field 'rankSelect' and method 'onViewClicked'");
    target.rankSelect = Utils.a(selectView, 2131297648, "field 'rankSelect'", ImageView.class);
    clickView = selectView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rankSR = Utils.b(view, 2131297646, "field 'rankSR'", SmartRefreshLayout.class);
  }

  }
