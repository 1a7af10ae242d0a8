/*
 * Opens a WebView on the URL from the "url" extra. The plain WebViewClient keeps link navigation
 * inside this view instead of handing it to another app.
 */
package com.mivorix.ladderplayer.activity.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivorix.ladderplayer.R;

/**
 * Preview of the master-class poster chosen in MasterPosterActivity: shows the page at "url".
 */
public class TestActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
        WebView webView = findViewById(R.id.test_web);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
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
