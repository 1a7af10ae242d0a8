/*
 * Fills two text views from the installed package: the label from the application info, and the
 * version name from APPUtil with a "v" prefix. The other hooks are left empty.
 */
package com.mivorix.ladderplayer.activity.common;

import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.APPUtil;

/**
 * About screen opened from the settings: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        TextView name = findViewById(R.id.about_us_name);
        TextView version = findViewById(R.id.about_us_version);
        // loadLabel goes through the PackageManager, so a label given as a string resource is
        // resolved to its text.
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        version.setText("v" + APPUtil.getVersionName(this));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData2() {
    }

    @Override
    public void loadData() {
    }
}
