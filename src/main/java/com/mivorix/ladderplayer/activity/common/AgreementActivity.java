/*
 * Fetches the protocol text by POST when the view is built and renders it as HTML, then waits for
 * one of two buttons. The reply must be a JSON object whose "data" string holds the HTML. A failed
 * request only shows a toast, so the buttons still work over a blank page.
 */
package com.mivorix.ladderplayer.activity.common;

import android.webkit.WebView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ActivityUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user protocol shown after the guide pages of a first start (GuideActivity, source 1001).
 * Agreeing stores agreeProtocol and opens the login screen; refusing closes the app.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
        final WebView webView = findViewById(R.id.agreement_text);
        OkHttpUtils.post().url(Constant.USER_PROTOCOL).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("协议加载失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // With a null base URL, relative links in the HTML have nothing to resolve
                    // against. A reply that is not JSON, or has no "data", is only logged and
                    // leaves the page blank.
                    webView.loadDataWithBaseURL(null, new JSONObject(response).getString("data"), "text/html", "utf-8", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListeners() {
        findViewById(R.id.agreement_agree).setOnClickListener(v -> {
            // The flag is written before leaving, so SplashActivity stops adding source 1001 on
            // later starts.
            SPUtils.getInstance().put("agreeProtocol", true);
            launchActivity(this, LoginRegisterActivity.class);
            finish();
        });
        // Refusing stores nothing, so the next start shows the protocol again.
        findViewById(R.id.agreement_refuse).setOnClickListener(v -> ActivityUtil.getInstance().finishAllActivity());
    }

    @Override
    public void initData2() {
    }

    @Override
    public void loadData() {
    }
}
