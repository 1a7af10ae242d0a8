/*
 * Wires MyGradesActivity to its layout. The constructor looks up each view in source by id, casts
 * it to the field's type and assigns it to the target. The four clickable views also get a
 * debouncing listener that forwards to onViewClicked, and those views are kept so unbind can
 * detach them. unbind nulls every field and listener, and a second call throws.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGradesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private MyGradesActivity target;

  /**
   * These view references exist only so unbind can remove their click listeners.
   */
  private View gradesBackView;
  private View gradeBoardView;
  private View gradeRadioDayTaskView;
  private View gradeMoreRankingView;

  @UiThread
  public MyGradesActivity_ViewBinding(MyGradesActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method; the library uses it in its error when the
    // id is missing from source.
    view = Utils.findRequiredView(source, R.id.grades_back, "field 'gradesBack' and method 'onViewClicked'");
    target.gradesBack = Utils.castView(view, R.id.grades_back, "field 'gradesBack'", ImageView.class);
    gradesBackView = view;
    // The debouncing listener drops clicks that arrive too close together before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers use the combined lookup-and-cast helper and are not kept
    // locally.
    target.gradesTitle = Utils.findRequiredViewAsType(source, R.id.grades_title, "field 'gradesTitle'", TextView.class);
    target.gradesHand = Utils.findRequiredViewAsType(source, R.id.grades_hand, "field 'gradesHand'", CustomShapeImageView.class);
    target.gradesName = Utils.findRequiredViewAsType(source, R.id.grades_name, "field 'gradesName'", TextView.class);
    target.gradesRanking = Utils.findRequiredViewAsType(source, R.id.grades_ranking, "field 'gradesRanking'", TextView.class);
    target.gradesExperience = Utils.findRequiredViewAsType(source, R.id.grades_experience, "field 'gradesExperience'", TextView.class);
    target.gradeOrdinaryImage = Utils.findRequiredViewAsType(source, R.id.grade_ordinary_image, "field 'gradeOrdinaryImage'", ImageView.class);
    target.gradeOrdinaryText = Utils.findRequiredViewAsType(source, R.id.grade_ordinary_text, "field 'gradeOrdinaryText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.grade_board, "field 'gradeBoard' and method 'onViewClicked'");
    target.gradeBoard = Utils.castView(view, R.id.grade_board, "field 'gradeBoard'", RadioButton.class);
    gradeBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_radio_dayTask, "field 'gradeRadioDayTask' and method 'onViewClicked'");
    target.gradeRadioDayTask = Utils.castView(view, R.id.grade_radio_dayTask, "field 'gradeRadioDayTask'", RadioButton.class);
    gradeRadioDayTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gradeRadioGroup = Utils.findRequiredViewAsType(source, R.id.grade_radioGroup, "field 'gradeRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.grade_more_ranking, "field 'gradeMoreRanking' and method 'onViewClicked'");
    target.gradeMoreRanking = Utils.castView(view, R.id.grade_more_ranking, "field 'gradeMoreRanking'", TextView.class);
    gradeMoreRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gradeRecycle = Utils.findRequiredViewAsType(source, R.id.grade_recycle, "field 'gradeRecycle'", RecycleViewData.class);
    target.gradeOrdinaryRelative = Utils.findRequiredViewAsType(source, R.id.grade_ordinary_relative, "field 'gradeOrdinaryRelative'", RelativeLayout.class);
    target.gradeSR = Utils.findRequiredViewAsType(source, R.id.grade_SR, "field 'gradeSR'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGradesActivity target = this.target;
    // Guards against a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradesBack = null;
    target.gradesTitle = null;
    target.gradesHand = null;
    target.gradesName = null;
    target.gradesRanking = null;
    target.gradesExperience = null;
    target.gradeOrdinaryImage = null;
    target.gradeOrdinaryText = null;
    target.gradeBoard = null;
    target.gradeRadioDayTask = null;
    target.gradeRadioGroup = null;
    target.gradeMoreRanking = null;
    target.gradeRecycle = null;
    target.gradeOrdinaryRelative = null;
    target.gradeSR = null;

    // Detaches each forwarding listener so the views no longer hold a reference back to the
    // activity.
    gradesBackView.setOnClickListener(null);
    gradesBackView = null;
    gradeBoardView.setOnClickListener(null);
    gradeBoardView = null;
    gradeRadioDayTaskView.setOnClickListener(null);
    gradeRadioDayTaskView = null;
    gradeMoreRankingView.setOnClickListener(null);
    gradeMoreRankingView = null;
  }
}
