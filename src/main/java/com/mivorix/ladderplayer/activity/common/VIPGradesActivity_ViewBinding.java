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

import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds sixteen views of VIPGradesActivity and sends four of them to onViewClicked(View), which
 * switches on the view id.
 */
public class VIPGradesActivity_ViewBinding implements Unbinder
{
    private VIPGradesActivity target;

    /**
     * Kept for unbind(). Each is the same view object that is stored in its target field.
     */
    private View backView;
    private View boardView;
    private View dayTaskView;
    private View moreRankingView;

    /**
     * Must run on the UI thread, with source already holding every id listed below.
     */
    @UiThread
    public VIPGradesActivity_ViewBinding(final VIPGradesActivity target, View source)
    {
        this.target = target;

        View view;
        // The one local view is reused. Each clickable view is stored both in the target field and
        // in a View field here.
        view = Utils.findRequiredView(source, 2131296935, "field 'gradesBack' and method 'onViewClicked'");
        target.gradesBack = Utils.castView(view, 2131296935, "field 'gradesBack'", ImageView.class);
        backView = view;
        // The listener passes the view so onViewClicked can switch on getId(). The ids used here
        // must match the cases there.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.gradesTitle = Utils.findRequiredViewAsType(source, 2131296940, "field 'gradesTitle'", TextView.class);
        target.gradesHand = Utils.findRequiredViewAsType(source, 2131296937, "field 'gradesHand'", CustomShapeImageView.class);
        target.gradesName = Utils.findRequiredViewAsType(source, 2131296938, "field 'gradesName'", TextView.class);
        target.gradesRanking = Utils.findRequiredViewAsType(source, 2131296939, "field 'gradesRanking'", TextView.class);
        target.gradesExperience = Utils.findRequiredViewAsType(source, 2131296936, "field 'gradesExperience'", TextView.class);
        target.gradeOrdinaryImage = Utils.findRequiredViewAsType(source, 2131296929, "field 'gradeOrdinaryImage'", ImageView.class);
        target.gradeOrdinaryText = Utils.findRequiredViewAsType(source, 2131296931, "field 'gradeOrdinaryText'", TextView.class);
        view = Utils.findRequiredView(source, 2131296926, "field 'gradeBoard' and method 'onViewClicked'");
        target.gradeBoard = Utils.castView(view, 2131296926, "field 'gradeBoard'", RadioButton.class);
        boardView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296932, "field 'gradeRadioDayTask' and method 'onViewClicked'");
        target.gradeRadioDayTask = Utils.castView(view, 2131296932, "field 'gradeRadioDayTask'", RadioButton.class);
        dayTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // gradeRadioGroup is bound but has no listener; clicks come only from its two buttons.
        target.gradeRadioGroup = Utils.findRequiredViewAsType(source, 2131296933, "field 'gradeRadioGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, 2131296928, "field 'gradeMoreRanking' and method 'onViewClicked'");
        target.gradeMoreRanking = Utils.castView(view, 2131296928, "field 'gradeMoreRanking'", TextView.class);
        moreRankingView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.gradeRecycle = Utils.findRequiredViewAsType(source, 2131296934, "field 'gradeRecycle'", RecycleViewData.class);
        target.gradeOrdinaryRelative = Utils.findRequiredViewAsType(source, 2131296930, "field 'gradeOrdinaryRelative'", RelativeLayout.class);
        target.includeLinear = Utils.findRequiredViewAsType(source, 2131297039, "field 'includeLinear'", LinearLayout.class);
        target.gradeSR = Utils.findRequiredViewAsType(source, 2131296924, "field 'gradeSR'", SmartRefreshLayout.class);
    }

    /**
     * Throws if called twice, since target is cleared first.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        VIPGradesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields stops it from reaching views of a torn-down layout.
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

        // The listeners hold target. Removing them stops the views from keeping the activity
        // alive.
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
