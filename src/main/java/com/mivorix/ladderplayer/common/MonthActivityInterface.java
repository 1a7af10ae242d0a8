/*
 * Bridges page script in a WebView to the app by turning a share call into an Assistance event on
 * the default EventBus.
 */
package com.mivorix.ladderplayer.common;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.mivorix.ladderplayer.Entity.Assistance;

import org.greenrobot.eventbus.EventBus;

public class MonthActivityInterface {

    private Context context;

    public MonthActivityInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void zhuli_share(final String imgurl, final String text, final String activityUrl, final String info) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new Assistance(imgurl,text,activityUrl,info));
            }
        });
    }

}
