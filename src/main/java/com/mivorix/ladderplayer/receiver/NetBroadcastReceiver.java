package com.mivorix.ladderplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mivorix.ladderplayer.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * On CONNECTIVITY_ACTION, posts whether the device is connected (a Boolean) on the default
 * EventBus; BaseActivity shows or hides its network bar from it.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetChangeListener {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            EventBus.getDefault().post(NetworkUtil.isNetworkConnected(context));
        }
    }
}
