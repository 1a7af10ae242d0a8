/*
 * Shows a web page whose address arrives in the "act_url" intent extra, in a WebView with
 * JavaScript and DOM storage enabled and a Java object exposed to page scripts under the name
 * "android". The back key and the on-screen back button both step back through the WebView
 * history, and close the screen only when there is no earlier page. An Assistance event builds a
 * share popup the first time, downloads its image on a background thread and shows it from the UI
 * thread; later events show the same popup again. Page titles are copied to the title bar while
 * customTitle is null.
 */
package com.mivorix.ladderplayer.activity.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.Assistance;
import com.mivorix.ladderplayer.common.MonthActivityInterface;
import com.mivorix.ladderplayer.ui.view.SharePopupWindow;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本月入口链接页
 */
public class MonthEntryAcitivty extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.right)
    TextView mRight;
    /**
     * When non-null, page titles reported by the WebView are not copied into mTitle.
     */
    private String customTitle;
    /**
     * Built on the first share event and kept for later ones; set back to null when the image
     * download fails, so the next event builds and downloads again.
     */
    private SharePopupWindow sharePopup;
    /**
     * Decoded share image handed to the popup; recycled in onDestroy.
     */
    private Bitmap shareBitmap;
    /**
     * Set in onDestroy and read by the download callback, so a download that finishes after the
     * screen is gone does not touch the popup.
     */
    private boolean destroyed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initView() {
        // Wide viewport plus overview mode make pages lay out at their own width and start zoomed
        // out to fit the screen; zoom is turned off entirely.
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);//支持JS
        settings.setDefaultTextEncodingName("utf-8");//设置编码
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); //设置缓存模式
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setDatabaseEnabled(true); //开启 database storage API 功能
        settings.setBlockNetworkImage(false);
        settings.setSavePassword(false);
        Bundle extras = getIntent().getExtras();
        // A missing or empty address skips loadUrl and leaves the WebView blank.
        String act_url = extras.getString("act_url");
        // setMixedContentMode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (!TextUtils.isEmpty(act_url)) {
            mWebView.loadUrl(act_url);
        }
        // Page scripts reach MonthActivityInterface as the global object named android.
        mWebView.addJavascriptInterface(new MonthActivityInterface(this), "android");
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromClient());
    }

    @Override
    public void initData2() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must be set before the pending download posts its UI callback, or that callback would
        // still show the popup.
        destroyed = true;
        if (shareBitmap != null) {
            // Recycling frees the pixel memory; the popup must not draw this bitmap afterwards.
            shareBitmap.recycle();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it walks back through page history first and finishes
        // the screen only on the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread, so the popup can be built and shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(final Assistance assistance) {
        if (assistance != null) {
            showSharePopup(assistance);
        }
    }

    /**
     * Same back behaviour as onKeyDown, for the title bar's back button.
     */
    @OnClick(R.id.txt_back)
    public void onViewClicked() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * The first call configures the popup from the event and shows it only after the image
     * arrives; a later call shows the existing popup, which keeps the content and image of the
     * first event.
     */
    private void showSharePopup(final Assistance assistance) {
        if (sharePopup == null) {
            sharePopup = new SharePopupWindow(this);
            sharePopup.setShareType(1);
            sharePopup.setImgUrl(assistance.getImgUrl());
            sharePopup.setTitle(assistance.getTitle());
            sharePopup.setContent(assistance.getDesc());
            sharePopup.setWebUrl(assistance.getWebUrl());
            sharePopup.setWebView(mWebView);
            // Download the share image in the background, then show the popup
            new Thread(new Runnable() {
                @Override
                public void run() {
                    URLConnection connection = null;
                    InputStream inputStream = null;
                    try {
                        URL url = new URL(assistance.getImgUrl());
                        connection = url.openConnection();
                        // Content length is -1 when the server does not report it.
                        int fileSize = ((HttpURLConnection) connection).getContentLength();
                        connection.connect();
                        inputStream = connection.getInputStream();
                        // A known size becomes the buffer size, so a 20480-byte image is buffered
                        // as a single 20480-byte block; an unknown size falls back to the default
                        // buffer.
                        BufferedInputStream bis = fileSize > 0
                                ? new BufferedInputStream(inputStream, fileSize)
                                : new BufferedInputStream(inputStream);
                        final Bitmap bitmap = BitmapFactory.decodeStream(bis);
                        // Popup and field updates must run on the UI thread, not this worker
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!destroyed) {
                                    shareBitmap = bitmap;
                                    sharePopup.setBitmap(shareBitmap);
                                    sharePopup.show();
                                }
                            }
                        });
                        bis.close();
                        inputStream.close();
                    } catch (Exception e) {
                        // Any failure (bad address, network or stream error) clears the popup on
                        // the UI thread so the next share event retries from scratch.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sharePopup = null;
                            }
                        });
                    } finally {
                        // Runs on success and failure alike, releasing the stream and the HTTP
                        // connection.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (connection instanceof HttpURLConnection) {
                            ((HttpURLConnection) connection).disconnect();
                        }
                    }
                }
            }).start();

        } else {
            sharePopup.show();
        }
    }

    /**
     * Every link the page opens is loaded in this same WebView instead of being handed to another
     * app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private class MyWebChromClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (customTitle == null) {
                // A title starting with "http" (which also covers "https") looks like a bare
                // address and is not shown.
                if (!title.startsWith("https") && !title.startsWith("http")) {
                    mTitle.setText(title);
                }
            }
        }
    }
}
