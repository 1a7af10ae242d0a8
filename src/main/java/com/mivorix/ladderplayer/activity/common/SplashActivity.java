package com.mivorix.ladderplayer.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivorix.ladderplayer.util.ActivityUtil;
import com.mivorix.ladderplayer.util.SPUtils;

/**
 * Launcher and notification entrance. Hands the stored login (token, IM token) to GuideActivity,
 * and source 1001 while the user protocol has not been agreed to. It stays in ActivityUtil's list after it finishes
 * (until the app closes all its screens), so screens that check it (NotificationActivity) know the app was started.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
        Intent intent = new Intent(this, GuideActivity.class);
        intent.putExtra("token", SPUtils.getInstance().getString("token"));
        intent.putExtra("imToken", SPUtils.getInstance().getString("rm_token"));
        if (!SPUtils.getInstance().getBoolean("agreeProtocol", false)) {
            intent.putExtra("source", 1001);
        }
        startActivity(intent);
        finish();
    }
}
