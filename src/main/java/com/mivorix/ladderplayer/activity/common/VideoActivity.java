/*
 * Plays the video at the intent's "url" extra in a looping player that starts as soon as the view
 * is initialised, and the close button finishes the screen. It also sets the player library's
 * shared static orientation settings. While this screen is resumed, fullscreen is portrait. When
 * it pauses, all playing videos are released and fullscreen goes back to sensor landscape.
 */
package com.mivorix.ladderplayer.activity.common;

import android.content.pm.ActivityInfo;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.mivorix.ladderplayer.ui.view.MyVideoPlayer;
import com.gyf.immersionbar.ImmersionBar;
import com.mivorix.ladderplayer.R;

/**
 * 播放视频
 */
public class VideoActivity extends BaseActivity
{

    @BindView(R.id.video)
    MyVideoPlayer mJzvdStd;


    @Override
    public void initView()
    {
        ImmersionBar.with(this)
                .init();
        String url = getIntent().getStringExtra("url");
        // The empty string is the title argument. Looping makes the clip restart when it
        // completes.
        JZDataSource jzDataSource = new JZDataSource(url, "");
        jzDataSource.looping = true;
        mJzvdStd.setUp(jzDataSource, 0);
        mJzvdStd.startVideo();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Releasing here stops playback once the screen leaves the foreground, and onResume does
        // not restart it.
        Jzvd.releaseAllVideos();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @OnClick(R.id.video_close)
    public void onViewClicked()
    {
        finish();
    }


    @Override
    public void loadData()
    {

    }

    @Override
    public void initData2()
    {

    }

    @Override
    public void initListeners()
    {

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_video;
    }
}
