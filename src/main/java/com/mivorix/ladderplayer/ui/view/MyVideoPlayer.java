/*
 * Extends the JzvdStd video player with its own layout, a start/pause button (ll_start with icon
 * iv_start) and a tap area. setUp records the source, routes plain http URLs through the
 * application's caching proxy and starts playback at once, and startVideo takes its own
 * preparation path when screen is 1. The click handlers pause, resume or start according to state,
 * and each path ends with resetPlayView so the icon follows state. On completion the same source
 * is set up again, which starts it again.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.mivorix.ladderplayer.MyApplication;
import com.mivorix.ladderplayer.R;

public class MyVideoPlayer extends JzvdStd {
    private ImageView iv_start;
    private RelativeLayout mRelativeLayout;
    public LinearLayout ll_start;
    private JZDataSource mJZDataSource;
    private Context mContext;

    public MyVideoPlayer(Context context) {
        this(context, null);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * True for state 1, 4 or -1; the click handlers and resetPlayView treat exactly these as
     * playing.
     */
    private boolean isPlay() {
        return state == 1 || state == 4 || state == -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_game_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.rl_view);
        ll_start = (LinearLayout) findViewById(R.id.ll_start);
        iv_start = (ImageView) findViewById(R.id.iv_start);

        resetPlayView();

        mRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPlayView();
                // When playing, a tap on this area acts as a press on the inherited fullscreen
                // button.
                if (isPlay()) {
                    fullscreenButton.performClick();
                }
            }
        });

        ll_start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag","我点击了啊");
                if (isPlay()) {
                    Jzvd.goOnPlayOnPause();
                } else {
                    // Not playing: state 5 resumes, and any other state starts the video anew.
                    if (state == 5) {
                        Jzvd.goOnPlayOnResume();
                    } else {
                        startVideo();
                    }
                }
                resetPlayView();
            }
        });
    }

    @Override
    public void onAutoCompletion() {
        if (screen == 1) {
            onStateAutoComplete();
            // mJZDataSource holds the URL as it was passed to setUp, before proxying, so setUp
            // proxies it again; setUp then calls startVideo.
            setUp((String) mJZDataSource.getCurrentUrl(), mJZDataSource.title, 1);
        } else {
            super.onAutoCompletion();
            setUp((String) mJZDataSource.getCurrentUrl(), mJZDataSource.title, 0);
        }
        thumbImageView.setVisibility(GONE);
    };

    public void resetPlayView() {
        if (isPlay()) {
            iv_start.setBackgroundResource(R.drawable.cell_pau);
        } else {
            iv_start.setBackgroundResource(R.drawable.cell_play_bg);
        }
    }

    @Override
    public void setUp(String url, String title, int screen) {
        mJZDataSource = new JZDataSource(url, title);
        // Only URLs beginning with "http:" go through the proxy; https and local paths are passed
        // on unchanged. A null url throws here.
        if (url.startsWith("http:")) {
            //初始化播放缓冲功能
            super.setUp(MyApplication.getProxy(mContext).getProxyUrl(url), title, screen);
        } else {
            super.setUp(url, title, screen);
        }
         startVideo();
    }

    @Override
    public void startVideo() {
        // With screen 1 the inherited startVideo is not called; instead the saved surface is
        // cleared, a texture view added, transient audio focus requested, the screen kept on and
        // the state set to preparing, and the start button stays visible. Other screens use the
        // inherited start and hide the button.
        if (screen == 1) {
            JZMediaInterface.SAVED_SURFACE = null;
            addTextureView();
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            onStatePreparing();
            ll_start.setVisibility(View.VISIBLE);
        } else {
            super.startVideo();
            ll_start.setVisibility(View.GONE);
        }
        resetPlayView();
    }

}
