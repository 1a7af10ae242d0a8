/*
 * Connects SignTaskActivity to its layout: each bound field is looked up by id and assigned, and
 * the five clickable views forward clicks to onViewClicked. The click-source views are kept in
 * fields so that unbind can remove their listeners. unbind nulls the activity fields and the kept
 * views, and it can run only once for each binding.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.calendar.view.MonthPager;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;

public class SignTaskActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that marks the binding as
   * cleared.
   */
  private SignTaskActivity target;

  /**
   * Views kept only so that unbind can detach the listeners attached in the constructor.
   */
  private View signBoardView;

  private View signRadioDayTaskView;

  private View signBtnView;

  private View preMonthView;

  private View nextMonthView;

  @UiThread
  public SignTaskActivity_ViewBinding(final SignTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup needs the view to be present under that id and of the given type. The quoted
    // field name is used in the error message when it is not.
    target.signHand = Utils.findRequiredViewAsType(source, R.id.sign_hand, "field 'signHand'", CustomShapeImageView.class);
    target.signName = Utils.findRequiredViewAsType(source, R.id.sign_name, "field 'signName'", TextView.class);
    target.signTxtMonth = Utils.findRequiredViewAsType(source, R.id.sign_txt_month, "field 'signTxtMonth'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MonthPager.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
    target.signCalendar = Utils.findRequiredViewAsType(source, R.id.sign_calendar, "field 'signCalendar'", LinearLayout.class);
    target.signRecycler = Utils.findRequiredViewAsType(source, R.id.sign_recycler, "field 'signRecycler'", RecyclerView.class);
    // The radio button is fetched as a plain View and then cast, because the same view is both a
    // field and a click source.
    view = Utils.findRequiredView(source, R.id.sign_board, "field 'signBoard' and method 'onViewClicked'");
    target.signBoard = Utils.castView(view, R.id.sign_board, "field 'signBoard'", RadioButton.class);
    signBoardView = view;
    // Repeated taps in quick succession are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_radio_day_task, "field 'signRadioDayTask' and method 'onViewClicked'");
    target.signRadioDayTask = Utils.castView(view, R.id.sign_radio_day_task, "field 'signRadioDayTask'", RadioButton.class);
    signRadioDayTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio group is only bound; its click handling comes from its buttons above.
    target.signRadioGroup = Utils.findRequiredViewAsType(source, R.id.sign_radio_group, "field 'signRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.sign_btn, "field 'signBtn'", Button.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The month arrows have no field and are bound only as click sources.
    view = Utils.findRequiredView(source, R.id.btn_pre_month, "method 'onViewClicked'");
    preMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_month, "method 'onViewClicked'");
    nextMonthView = view;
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
    SignTaskActivity target = this.target;
    // A second call fails, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so that the activity holds no views.
    target.signHand = null;
    target.signName = null;
    target.signTxtMonth = null;
    target.calendarView = null;
    target.content = null;
    target.signCalendar = null;
    target.signRecycler = null;
    target.signBoard = null;
    target.signRadioDayTask = null;
    target.signRadioGroup = null;
    target.signBtn = null;

    // Listeners are removed first, so the views no longer call back into the activity, and then
    // the references are dropped.
    signBoardView.setOnClickListener(null);
    signBoardView = null;
    signRadioDayTaskView.setOnClickListener(null);
    signRadioDayTaskView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    preMonthView.setOnClickListener(null);
    preMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
  }
}
