/*
 * Shows the service agreement: initView sets the title, configures the WebView, then fetches the
 * agreement HTML from the server and renders it in place. A failed request or an unparsable reply
 * leaves the page blank and shows a short toast. The back text closes the screen, and the other
 * lifecycle hooks do nothing here.
 */
package com.mivorix.ladderplayer.activity.common;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.util.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议
 */

public class UserProtocolActivity extends BaseActivity
{
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.web_view)
    WebView mWebView;


    @Override
    public void initView()
    {
        mTitle.setText("服务协议");

        // These settings must be applied before loadProtocol starts the request, because the reply
        // is rendered into this same WebView.
        WebSettings webSettings = mWebView.getSettings();
        //设置WebView是否支持二指缩放，默认为true
        webSettings.setSupportZoom(false);
        //设置是否支持viewport属性
        webSettings.setUseWideViewPort(true);
        //设置是否视图被放大到适应屏幕大小，或者简单使用内嵌的窄页面
        webSettings.setLoadWithOverviewMode(true);
        //设置是否允许执行JavaScript脚本，默认为false。
        webSettings.setJavaScriptEnabled(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置是否允许访问文件
        webSettings.setAllowFileAccess(true);
        //设置WebView是否使用其内置的变焦机制，该机制集合屏幕缩放控件使用，默认是false，不使用内置变焦机制。
        webSettings.setBuiltInZoomControls(false);
        //设置WebView是否允许webview使用JS打开新的windows,默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置WebView是否使用缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置是否开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //设置是否使用数据库存储API
        webSettings.setDatabaseEnabled(true);
        //设置是否阻止加载网络图片 协议http https
        webSettings.setBlockNetworkImage(false);
        //是否启用页面中的密码保存功能
        webSettings.setSavePassword(false);

        // Called last, after the settings above, so the HTML renders with JavaScript, DOM storage
        // and wide-viewport layout already enabled.
        loadProtocol();
    }

    /**
     * Posts to Constant.USER_PROTOCOL and shows the "data" field of the JSON reply as HTML. A
     * request error shows a short message, and the WebView stays blank.
     */
    private void loadProtocol()
    {
        OkHttpUtils.post()
                .url(Constant.USER_PROTOCOL)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        Toast.makeText(UserProtocolActivity.this, "协议加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        try
                        {
                            // A non-JSON body or a missing "data" key throws JSONException. It is
                            // logged and a short message is shown, and the page stays empty.
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.getString("data");
                            // With a null base URL the HTML has no page origin of its own, so
                            // relative links and images in the markup do not resolve against the
                            // server. The text is passed as UTF-8 to match the default encoding
                            // set above.
                            mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            Toast.makeText(UserProtocolActivity.this, "协议加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * No data hook is needed, because the request is started from initView.
     */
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
        return R.layout.activity_common_web;
    }

    /**
     * The generated binding attaches this to the back text. It takes no View because only one view
     * triggers it.
     */
    @OnClick(R.id.txt_back)
    public void onViewClicked()
    {
        finish();
    }
}
