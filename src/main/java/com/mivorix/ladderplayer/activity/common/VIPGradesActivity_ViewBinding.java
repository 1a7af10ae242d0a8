/*
 * Binds the sixteen view fields of VIPGradesActivity to the inflated layout. It routes four
 * clickable views, the back image, both tab radio buttons and the more-ranking text, to the
 * activity's onViewClicked(View), which switches on the view id. Those four views are stored in
 * the activity and also kept here, so unbind can detach their listeners. Construction must run on
 * the UI thread with a layout that contains every id, and unbind clears everything once and throws
 * on a second call.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class VIPGradesActivity_ViewBinding implements Unbinder
{
    /**
     * Null only after unbind, which relies on that to reject a repeated call.
     */
    private VIPGradesActivity target;

    /**
     * Views with listeners, kept only for unbind.
     */
    private View backView;
    private View boardView;
    private View dayTaskView;
    private View moreRankingView;

    @UiThread
    public VIPGradesActivity_ViewBinding(final VIPGradesActivity target, View source)
    {
        this.target = target;

        View view;
        // Each clickable view is found once as a View, cast for the activity field and given the
        // listener. A wrong type fails here, with the quoted field name in the exception message.
        view = Utils.findRequiredView(source, R.id.grades_back, "field 'gradesBack' and method 'onViewClicked'");
        target.gradesBack = Utils.castView(view, R.id.grades_back, "field 'gradesBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.gradesTitle = Utils.findRequiredViewAsType(source, R.id.grades_title, "field 'gradesTitle'", TextView.class);
        target.gradesHand = Utils.findRequiredViewAsType(source, R.id.grades_hand, "field 'gradesHand'", CustomShapeImageView.class);
        target.gradesName = Utils.findRequiredViewAsType(source, R.id.grades_name, "field 'gradesName'", TextView.class);
        target.gradesRanking = Utils.findRequiredViewAsType(source, R.id.grades_ranking, "field 'gradesRanking'", TextView.class);
        target.gradesExperience = Utils.findRequiredViewAsType(source, R.id.grades_experience, "field 'gradesExperience'", TextView.class);
        target.gradeOrdinaryImage = Utils.findRequiredViewAsType(source, R.id.grade_ordinary_image, "field 'gradeOrdinaryImage'", ImageView.class);
        target.gradeOrdinaryText = Utils.findRequiredViewAsType(source, R.id.grade_ordinary_text, "field 'gradeOrdinaryText'", TextView.class);
        // The tab buttons use plain click listeners, so a tab's request runs on every click,
        // including a click on the tab that is already checked.
        view = Utils.findRequiredView(source, R.id.grade_board, "field 'gradeBoard' and method 'onViewClicked'");
        target.gradeBoard = Utils.castView(view, R.id.grade_board, "field 'gradeBoard'", RadioButton.class);
        boardView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.grade_radio_day_task, "field 'gradeRadioDayTask' and method 'onViewClicked'");
        target.gradeRadioDayTask = Utils.castView(view, R.id.grade_radio_day_task, "field 'gradeRadioDayTask'", RadioButton.class);
        dayTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // The group itself gets no listener; only the clicks on the two buttons above switch tabs.
        target.gradeRadioGroup = Utils.findRequiredViewAsType(source, R.id.grade_radio_group, "field 'gradeRadioGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.grade_more_ranking, "field 'gradeMoreRanking' and method 'onViewClicked'");
        target.gradeMoreRanking = Utils.castView(view, R.id.grade_more_ranking, "field 'gradeMoreRanking'", TextView.class);
        moreRankingView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are found and cast in a single call.
        target.gradeRecycle = Utils.findRequiredViewAsType(source, R.id.grade_recycle, "field 'gradeRecycle'", RecycleViewData.class);
        target.gradeOrdinaryRelative = Utils.findRequiredViewAsType(source, R.id.grade_ordinary_relative, "field 'gradeOrdinaryRelative'", RelativeLayout.class);
        target.includeLinear = Utils.findRequiredViewAsType(source, R.id.include_linear, "field 'includeLinear'", LinearLayout.class);
        target.gradeSR = Utils.findRequiredViewAsType(source, R.id.grade_sr, "field 'gradeSR'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Copying the target to a local before nulling the field lets the rest of the method clear
        // the activity while the field already marks the binding as cleared.
        VIPGradesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All sixteen fields are nulled. Activity callbacks that still run after this, such as a
        // late network reply, see null views.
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
        target.includeLinear = null;
        target.gradeSR = null;

        // Each listener captures target, so removing it stops the retained views from holding the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        boardView.setOnClickListener(null);
        boardView = null;
        dayTaskView.setOnClickListener(null);
        dayTaskView = null;
        moreRankingView.setOnClickListener(null);
        moreRankingView = null;
    }
}
