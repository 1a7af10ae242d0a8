/*
 * Base for screens that must keep the display awake while visible; subclasses share one Handler
 * bound to the main looper, created lazily on first request.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.Nullable;

public abstract class UIBaseActivity extends BaseActivity{

    /**
     * Static, so every subclass instance across the app reuses the same Handler once it exists.
     */
    private static Handler handler;

    protected final Handler getHandler() {
        if( null == handler ) {
            handler = new Handler( getMainLooper() );
        }
        return handler;
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
