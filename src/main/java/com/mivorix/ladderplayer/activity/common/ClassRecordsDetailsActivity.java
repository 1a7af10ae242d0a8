/*
 * Screen that only supplies its layout to BaseActivity; every other hook it overrides is empty, so
 * it shows the layout as is and loads nothing.
 */
package com.mivorix.ladderplayer.activity.common;

import com.mivorix.ladderplayer.R;

/**
 * 功能：课程记录详情界面
 */
public class ClassRecordsDetailsActivity extends BaseActivity {


    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class_records_details;
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {

    }
}
