/*
 * Shows a web page in a WebView, either a banner page passed in as "banner" or a page picked by
 * the "source" and "id" or "url" extras. For banner pages a "recode" query parameter carrying the
 * user's referral code is added, and a share button is shown. The back key, the back button and a
 * rightward fling all share one flow. Each first steps back through the WebView's history. With no
 * history left, the flow opens the login screen when there is no user info, or closes the screen
 * when ActivityUtil counts more than two. Otherwise it reads the stored tokens, logs in to the NIM
 * service and routes to the main screen that matches the user type.
 */
package com.mivorix.ladderplayer.activity.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.HomeBanner;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.common.TeacherDetailsInterface;
import com.mivorix.ladderplayer.ui.view.SharePopupWindow;
import com.mivorix.ladderplayer.util.ActivityUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: web页通用功能
 */
public class CommonWebActivity extends BaseActivity implements
        GestureDetector.OnGestureListener{
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right)
    TextView mRight;
    @BindView(R.id.web_view)
    WebView mWebView;

    private SharePopupWindow sharePopup;
    private String referralCode;
    /**
     * The downloaded share image, which is recycled in onDestroy.
     */
    private Bitmap shareBitmap;
    private String recodeParam;
    /**
     * Source code taken from the extras; only used when no banner is passed.
     */
    private int source;
    private HomeBanner.BannerData banner;
    private String pageUrl;
    private String bannerTitle;
    private GestureDetector gestureDetector;
    /**
     * The next fields are filled just before loginWithTokens runs. referralCode is used as the NIM
     * account, and dbPhone, looked up in UserMsgDao by the stored phone, is passed on as the user
     * type.
     */
    private String userPhone;
    private String token;
    private String rmToken;
    private String dbPhone;
    private RegisterData userInfo;

    /**
     * 分发事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The normal dispatch still runs so the WebView gets every touch; its result is ignored,
        // and the gesture detector's result is returned instead.
        super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }


    @Override
    public void initView() {
        userInfo = SPUtils.getInstance().getUserInfo();
        // 分享按钮
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                mRight.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(50);
        layoutParams.height = SizeUtils.dp2px(28);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mRight.setLayoutParams(layoutParams);
        mRight.setBackgroundResource(R.drawable.bg_time_chip);
        mRight.setText("分享");
        mRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mRight.setTextColor(Color.WHITE);
        mRight.setVisibility(View.VISIBLE);
        // The extras are required; with no bundle the lookups below throw.
        Bundle bundle = getIntent().getExtras();
        banner = (HomeBanner.BannerData) bundle.getSerializable("banner");
        gestureDetector = new GestureDetector(this, this);
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(false);                //不支持缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);            // 是否允许执行Js，默认为false
        settings.setDefaultTextEncodingName("utf-8");    // 设置编码格式
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);         // 启用或禁用缩放的内置机制
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setSavePassword(false);
        mWebView.requestFocusFromTouch();
        if (banner == null) {
            String id = bundle.getString("id");
            source = bundle.getInt("source");
            // With no banner, the page is chosen by source: 1001 and 1002 build paths from the
            // "id" extra, and 1003 uses the "url" extra as it stands.
            if (source == 1001) {
                pageUrl = Constant.WEB_URL + "store/art_detail?id=" + id;
            } else if (source == 1002) {
                pageUrl = Constant.WEB_URL + "store/store_detail?storeid=" + id;
            } else if (source == 1003) {
                pageUrl = bundle.getString("url");
            }
            mRight.setVisibility(View.GONE);
        }else{
            recodeParam = userInfo != null ? userInfo.getReferral_code() : "";
            if (TextUtils.isEmpty(banner.getBanner_url())) {
                pageUrl = banner.getBanner_body() + "?recode=" + recodeParam;
            } else {
                // The parameter is joined with "&" if the URL already has a query and with "?" if
                // not. For example, "page?a=1" becomes "page?a=1&recode=R" and "page" becomes
                // "page?recode=R".
                pageUrl = banner.getBanner_url()
                        + (banner.getBanner_url().contains("?") ? "&" : "?") + "recode=" + recodeParam;
            }
            bannerTitle = banner.getBanner_title();
            // A non-empty banner title is shown now; MyWebChromClient then leaves the title alone
            // because bannerTitle is not null.
            if (!TextUtils.isEmpty(bannerTitle)) {
                mTitle.setText(bannerTitle);
            }
        }
        // Page scripts can reach TeacherDetailsInterface under the name "android", which needs
        // JavaScript turned on above.
        mWebView.addJavascriptInterface(new TeacherDetailsInterface(this),
                "android");
        mWebView.loadUrl(pageUrl);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromClient());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }

    private class MyWebChromClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's own title is used only for pages that have no banner, and a title
            // beginning with "http" (which covers "https") is not shown.
            if (bannerTitle == null) {
                if (!title.startsWith("https")) {
                    if (!title.startsWith("http")) {
                        mTitle.setText(title);
                    }
                }
            }
        }
    }

    /**
     * 滑动监听
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only a mostly horizontal fling longer than 100 px counts. For example, going from x=50
        // to x=200 with a 20 px vertical change gives 150 > 20 and 150 > 100. Because x2 - x1 is
        // positive, this runs the back flow, while leftward flings do nothing.
        float x1 = e1.getX();
        float y1 = e1.getY();
        float x2 = e2.getX();
        float y2 = e2.getY();
        float xDistance = Math.abs(x2 - x1);
        float yDistance = Math.abs(y2 - y1);
        if (xDistance > yDistance && xDistance > 100) {
            if (x2 - x1 > 0) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    if (userInfo == null) {
                        launchActivity(this, LoginRegisterActivity.class);
                        finish();
                    } else {
                        Log.e("tag", "????==" + ActivityUtil.getInstance().counts());
                        if (ActivityUtil.getInstance().counts() > 2) {
                            finish();
                        } else {
                            referralCode = userInfo.getReferral_code();
                            token = SPUtils.getInstance().getString("token");
                            rmToken = SPUtils.getInstance().getString("rm_token");
                            userPhone = SPUtils.getInstance().getString("userPhone");
                            dbPhone = UserMsgDao.getInstance(activity).queryPhone(userPhone);
                            loginWithTokens(token, rmToken);
                        }
                    }
                }
            }
        }
        // Always false, so a fling never marks the touch as consumed.
        return false;
    }

    /**
     * 监听键盘返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is always consumed here, even when the flow only steps back in web
            // history; other keys go to the default handling.
            case KeyEvent.KEYCODE_BACK:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    if (userInfo == null) {
                        launchActivity(this, LoginRegisterActivity.class);
                        finish();
                    } else {
                        Log.e("tag", "????==" + ActivityUtil.getInstance().counts());
                        if (ActivityUtil.getInstance().counts() > 2) {
                            finish();
                        } else {
                            referralCode = userInfo.getReferral_code();
                            token = SPUtils.getInstance().getString("token");
                            rmToken = SPUtils.getInstance().getString("rm_token");
                            userPhone = SPUtils.getInstance().getString("userPhone");
                            UserMsgDao userMsgDao = UserMsgDao.getInstance(activity);
                            dbPhone = userMsgDao.queryPhone(userPhone);
                            loginWithTokens(token, rmToken);
                        }
                    }
                }
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any OrderEvent whose content is "finish" closes this screen; the content must not be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  // 在主线程中接受处理
    public void onOrderEvent(OrderEvent event) {
        String content = event.getContent();
        if (content.equals("finish")) {
            finish();
        }
    }

    @OnClick({R.id.txt_back, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    if (userInfo == null) {
                        launchActivity(this, LoginRegisterActivity.class);
                        finish();
                    } else {
                        Log.e("tag", "????==" + ActivityUtil.getInstance().counts());
                        if (ActivityUtil.getInstance().counts() > 2) {
                            finish();
                        } else {
                            referralCode = userInfo.getReferral_code();
                            token = SPUtils.getInstance().getString("token");
                            rmToken = SPUtils.getInstance().getString("rm_token");
                            userPhone = SPUtils.getInstance().getString("userPhone");
                            UserMsgDao userMsgDao = UserMsgDao.getInstance(activity);
                            dbPhone = userMsgDao.queryPhone(userPhone);
                            loginWithTokens(token, rmToken);
                        }
                    }
                }
                break;
            case R.id.right:
                // The popup is built once and reused; the share button is only visible for banner
                // pages, so banner is set here.
                if (sharePopup == null) {
                    sharePopup = new SharePopupWindow(this);
                    sharePopup.setShareType(1);
                    sharePopup.setImgUrl(banner.getShare_img_url());
                    sharePopup.setTitle(banner.getBanner_title());
                    sharePopup.setContent(banner.getBanner_description());
                    sharePopup.setWebUrl(mWebView.getUrl());
                    sharePopup.setWebView(mWebView);
                    // The image is downloaded off the main thread, and the popup is shown on the
                    // UI thread only once the bitmap has been given to it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            URL url = null;
                            URLConnection conn = null;
                            InputStream is = null;
                            try {
                                url = new URL(banner.getShare_img_url());
                                conn = url.openConnection();
                                int contentLength = ((HttpURLConnection) conn).getContentLength();
                                conn.connect();
                                // 获取图片
                                is = conn.getInputStream();
                                // The buffer is sized to the reported length when the server sends
                                // one, and uses the default size otherwise.
                                BufferedInputStream bis = contentLength > 0
                                        ? new BufferedInputStream(is, contentLength)
                                        : new BufferedInputStream(is);
                                shareBitmap = BitmapFactory.decodeStream(bis);
                                sharePopup.setBitmap(shareBitmap);
                                runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                sharePopup.show();
                                            }
                                        }
                                );
                                bis.close();
                                is.close();
                            } catch (Exception e) {
                                Log.e("tag", "share image load failed", e);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clearing sharePopup on failure makes the next tap build
                                        // the popup and try the download again, instead of showing
                                        // it with no image.
                                        sharePopup = null;
                                        showToast("分享图片加载失败");
                                    }
                                });
                            } finally {
                                // The finally block closes the stream and disconnects whether the
                                // download worked or failed.
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                                if (conn instanceof HttpURLConnection) {
                                    ((HttpURLConnection) conn).disconnect();
                                }
                            }
                        }
                    }
                    ).start();
                } else {
                    sharePopup.show();
                }
                break;
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    private class MyWebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView, so navigation stays in the page history
            // that the back flow walks through.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    @Override
    public void loadData() {

    }

    /**
     * Requests the member info and stores the response through SPUtils. The login callback below
     * still uses the userInfo read in initView.
     */
    private void fetchMemberInfo() {
        Map<String, String> params = new HashMap<>();
        HttpRequest.getInstance().post(Constant.GET_MEMBER_INFO, params, new JsonCallback<RegisterData>(this, false) {
            @Override
            public void onResponse(RegisterData response, int id) {
                super.onResponse(response, id);
                SPUtils.getInstance().setUserInfo(response);

            }
        });
    }

    /**
     * 令牌齐全时登录云信,否则回到登录注册页
     */
    private void loginWithTokens(String token, String rmToken) {
        // Both stored tokens are needed; if either is empty the user is sent back to the login and
        // register screen.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(rmToken)) {
            launchActivity(activity, LoginRegisterActivity.class);
            finish();
        } else {
            loginIm(rmToken, referralCode, dbPhone);
        }
    }

    /**
     * 登录云信
     */
    private void loginIm(String token, String account, final String userType) {
        // The member-info request and the NIM login run at the same time, and neither waits for
        // the other.
        fetchMemberInfo();
        /**
         * 开始登录云信
         */
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        // A user whose info has no update time is sent to UserInfoActivity with
                        // flag 1001 and the current info, instead of to a main screen.
                        if (TextUtils.isEmpty(userInfo.getUpdateTime())){
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info",userInfo);
                            bundle.putInt("flag", 1001);
                            launchActivityWithExtras(CommonWebActivity.this, UserInfoActivity.class, bundle);
                            finish();
                        }else{
                            navigateByUserType(userType);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil.tag("异常", code);
                        showToast("登录失败，请重新尝试");
                        finishCurrent();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.tag("异常", exception.toString());
                        showToast("登录异常，请重新进入APP");
                        finishCurrent();
                    }
                };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /**
     * 根据用户类型,跳转不同的界面
     */
    private void navigateByUserType(String userType) {
        setMsgFilters();
        // "student" and "teacher" open their own main screens and save user type 0 or 1. Any other
        // value opens the login screen and saves 0. userType must not be null.
        if (userType.equals("student")){
            AuthPreferences.saveUserType(0);
            launchActivity(activity, StudentMainActivity.class);
        } else if(userType.equals("teacher")){
            launchActivity(activity, TeacherMainActivity.class);
            AuthPreferences.saveUserType(1);
        } else {
            launchActivity(activity,LoginRegisterActivity.class);
            AuthPreferences.saveUserType(0);
        }
        finish();
    }
}
