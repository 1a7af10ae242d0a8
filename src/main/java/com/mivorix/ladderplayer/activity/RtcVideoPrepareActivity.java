/*
 * An activity using the activity_video_prepare layout whose local container, remote list and
 * finish button are bound as fields by its view binding.
 */
package com.mivorix.ladderplayer.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;

public class RtcVideoPrepareActivity extends BaseActivity {

    @BindView(R.id.local_container)
    FrameLayout localContainer;
    @BindView(R.id.remotes)
    LinearLayout remotes;
    @BindView(R.id.finish)
    Button finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }

    /**
     * The layout behind this id must contain local_container, remotes and finish, because the
     * binding requires all three views.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_prepare;
    }

    @OnClick(R.id.finish)
    public void onViewClicked() {

    }

}
