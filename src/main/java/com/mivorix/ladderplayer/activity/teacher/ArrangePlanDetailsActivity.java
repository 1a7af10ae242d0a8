/*
 * Declares a screen that only supplies the activity_arrange_plan_details layout to BaseActivity
 * and leaves every setup and data hook empty.
 */
package com.mivorix.ladderplayer.activity.teacher;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;

public class ArrangePlanDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_arrange_plan_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {

    }
}
