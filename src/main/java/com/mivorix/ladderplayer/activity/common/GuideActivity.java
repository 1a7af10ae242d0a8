/*
 * Shows the launch screen in one of three modes, chosen in initView. A return from the background
 * (extra "backFront") shows the stored re-entry ad with a five-second skip countdown, then just
 * finishes. A normal launch shows the stored start-up ad with the same countdown if this version's
 * guide was already seen, otherwise a five-page guide banner. When the countdown or the last guide
 * page ends, loginOrEnter either logs into the NIM IM service and routes by user type and profile
 * state, or opens LoginRegisterActivity. The countdown state is static and shared by every
 * instance.
 */
package com.mivorix.ladderplayer.activity.common;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.GuideBanner;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.receiver.DemoCache;
import com.mivorix.ladderplayer.util.APPUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nim.musiceducation.app.AppCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.m_banner)
    XBanner mBanner;
    @BindView(R.id.m_img)
    ImageView mImg;
    @BindView(R.id.m_relative_adver)
    RelativeLayout mRelativeAdver;
    @BindView(R.id.m_txt)
    TextView mTxt;
    private List<GuideBanner> banners;
    /**
     * True once the guide was finished for the current version; read from SPUtils under
     * versionKey.
     */
    private boolean isGuideShown;
    /**
     * "v" plus the app's version name, e.g. "v2.1.0", so each new version shows the guide once
     * again.
     */
    private String versionKey;
    private String token, imToken;
    private Bundle extras;
    /**
     * Static and public, so the value outlives an instance; initView sets it to 5 before each
     * countdown and onDestroy puts it back to 5.
     */
    public static int countdownSeconds = 5;
    /**
     * Static, so all instances share one handler and one runnable slot; removeCallbacks reaches
     * only the most recently created runnable.
     */
    private static Handler handler = new Handler();
    private static Runnable countdownRunnable;
    private Intent intent;
    private String referralCode;
    private RegisterData userInfo;
    /**
     * The two JSON strings come from SPUtils keys "MultiStartUp" and "MultiReInto", and the image
     * fields hold file paths decoded in initView. bannerUrl and bannerType are filled when the ad
     * is tapped.
     */
    private String startUpJson = "", reIntoJson = "", startUpImage, reIntoImage, bannerUrl;
    /**
     * Defaults to 1, the type for which an ad tap does nothing; it keeps its last value if the
     * stored JSON can't be parsed.
     */
    private int bannerType = 1;
    private String phone, userType;
    private boolean fromBackFront;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    private void startCountdown() {
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Starting at 5 the label reads 跳过5s, 4s, 3s, 2s, 1s one second apart. The tick
                // that shows 1s drops the count to 0 and acts at once, about four seconds after
                // the first tick.
                mTxt.setText("跳过" + (countdownSeconds--) + "s");

                if (countdownSeconds == 0) {
                    // A return from the background only closes this screen; a fresh launch moves
                    // on to login or the login screen.
                    if (fromBackFront) {
                        finish();
                    } else {
                        loginOrEnter(token, imToken);
                    }
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.post(countdownRunnable);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        intent = getIntent();
        fromBackFront = intent.getBooleanExtra("backFront", false);

        startUpJson = SPUtils.getInstance().getString("MultiStartUp");
        reIntoJson = SPUtils.getInstance().getString("MultiReInto");

        if (fromBackFront) {
            reIntoImage = SPUtils.getInstance().getString("acy_re_into");
            // decodeFile returns null for a missing or unreadable file, and the ImageView then
            // shows nothing.
            mImg.setImageBitmap(BitmapFactory.decodeFile(reIntoImage));
            countdownSeconds = 5;
            startCountdown();
            mRelativeAdver.setVisibility(View.VISIBLE);
        } else {
            versionKey = "v" + APPUtil.getVersionName(this);
            extras = intent.getExtras();
            banners = new ArrayList<>();
            // Only a true here skips the guide; initListeners sets the key to true when the last
            // page is tapped.
            isGuideShown = SPUtils.getInstance().getBoolean(versionKey);
            if (isGuideShown) {
                startUpImage = SPUtils.getInstance().getString("acy_start_up");
                countdownSeconds = 5;
                startCountdown();
                mImg.setImageBitmap(BitmapFactory.decodeFile(startUpImage));
                mRelativeAdver.setVisibility(View.VISIBLE);
            } else {
                mBanner.setVisibility(View.VISIBLE);
                banners.add(new GuideBanner(R.mipmap.guide_1));
                banners.add(new GuideBanner(R.mipmap.guide_2));
                banners.add(new GuideBanner(R.mipmap.guide_3));
                banners.add(new GuideBanner(R.mipmap.guide_4));
                banners.add(new GuideBanner(R.mipmap.guide_5));
                mBanner.setBannerData(banners);
                // Each page model holds a drawable id, which Glide loads into the banner's
                // ImageView for that position.
                mBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        GuideBanner guideBanner = (GuideBanner) model;
                        Glide.with(GuideActivity.this).load(guideBanner.getResId()).into((ImageView) view);
                    }
                });
            }
            userInfo = SPUtils.getInstance().getUserInfo();
            if (userInfo != null) {
                referralCode = userInfo.getReferral_code();
            }
            phone = SPUtils.getInstance().getString("userPhone");
            // Looked up by the stored phone; later compared with "student" and "teacher" to choose
            // the main screen.
            userType = UserMsgDao.getInstance(activity).queryPhone(phone);

            // Both tokens come from the launching intent; loginOrEnter treats either one missing
            // as not logged in.
            token = intent.getStringExtra("token");
            imToken = intent.getStringExtra("imToken");
        }

    }

    @Override
    public void initData2() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the shared runnable and resetting the shared count keeps a finished instance
        // from ticking on or leaving a partial count for the next one.
        handler.removeCallbacks(countdownRunnable);
        countdownSeconds = 5;
    }

    @Override
    public void initListeners() {
        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // With five pages the last index is 4; taps on earlier pages do nothing.
                if (position == banners.size() - 1) {
                    int from = intent.getIntExtra("source", 0);
                    if (!isGuideShown) {
                        SPUtils.getInstance().put(versionKey, true);//第一次展示引导页面
                    }
                    // Source 1001 opens AgreementActivity instead of logging in; any other source,
                    // including the default 0, goes to loginOrEnter.
                    if (from == 1001) {
                        launchActivity(GuideActivity.this, AgreementActivity.class);
                        finish();
                    } else {
                        loginOrEnter(token, imToken);
                    }
                }
            }
        });
    }

    /**
     * 跳转逻辑
     */
    private void loginOrEnter(String token, String imToken) {
        // Needs both tokens. imToken becomes the IM login token, and referralCode, read from the
        // stored user info in initView, becomes the account.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(imToken)) {
            loginIm(imToken, referralCode, userType);
        } else {
            launchActivity(activity, LoginRegisterActivity.class);
            finish();
        }
    }

    @OnClick({R.id.m_relative_adver, R.id.m_txt, R.id.m_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_img:
                // Picks the ad data that matches the image on screen.
                String json = fromBackFront ? reIntoJson : startUpJson;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    bannerUrl = jsonObject.getString("banner_url");
                    // If the JSON is empty or lacks either key, the exception is caught and
                    // bannerUrl and bannerType keep their earlier values, so with the default type
                    // 1 the tap is ignored.
                    bannerType = jsonObject.getInt("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (bannerType != 1) {
                    Bundle b = new Bundle();
                    b.putString("url", bannerUrl);
                    b.putInt("source", 1003);
                    // Source 1003 goes to CommonWebActivity with the ad's URL. The countdown is
                    // stopped before finishing so it can't also navigate.
                    launchActivityWithExtras(this, CommonWebActivity.class, b);
                    handler.removeCallbacks(countdownRunnable);
                    finish();
                }
                break;
            case R.id.m_relative_adver:
                break;
            case R.id.m_txt:
                Log.e("tag", "dianjile a ");
                handler.removeCallbacks(countdownRunnable);
                if (fromBackFront) {
                    finish();
                } else {
                    // With tokens, skip goes straight to the main screen by userType, without the
                    // IM login or the setMsgFilters call that jumpToMainByType makes. Without
                    // tokens the login screen opens and this screen is not finished.
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(imToken)) {
                        if (userType.equals("student")) {//学生
                            AuthPreferences.saveUserType(0);
                            launchActivity(activity, StudentMainActivity.class);
                        } else if (userType.equals("teacher")) {//老师
                            launchActivity(activity, TeacherMainActivity.class);
                            AuthPreferences.saveUserType(1);
                        } else {
                            launchActivity(activity, LoginRegisterActivity.class);
                            AuthPreferences.saveUserType(0);
                        }
                        finish();
                    } else {
                        launchActivity(activity, LoginRegisterActivity.class);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户详情
     */
    private void fetchUserInfo() {
        // The response overwrites the stored user info. It runs alongside the IM login with no
        // ordering between them, so loginIm's success handler reads the userInfo loaded in
        // initView.
        HttpRequest.getInstance().post(Constant.GET_MEMBER_INFO, new HashMap<String, String>(), new JsonCallback<RegisterData>(this, false) {
            @Override
            public void onResponse(RegisterData data, int id) {
                super.onResponse(data, id);
                SPUtils.getInstance().setUserInfo(data);
            }
        });
    }

    /**
     * 登录
     */
    private void loginIm(final String token, final String account, String userType) {
        fetchUserInfo();

        // LoginInfo takes the account first and the token second: the referral code is the account
        // and the IM token is the token.
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // On success the account is set in NimUIKit and both caches, and saved in
                        // AuthPreferences together with the token.
                        NimUIKit.setAccount(account);
                        AppCache.setAccount(account);
                        DemoCache.setAccount(account);

                        AuthPreferences.saveUserAccount(account);
                        AuthPreferences.saveUserToken(token);
                        // An empty update time on the stored user info opens UserInfoActivity with
                        // that info and flag 1001; otherwise the user type picks the main screen.
                        if (TextUtils.isEmpty(userInfo.getUpdateTime())) {
                            Bundle b = new Bundle();
                            b.putSerializable("info", userInfo);
                            b.putInt("flag", 1001);
                            launchActivityWithExtras(GuideActivity.this, UserInfoActivity.class, b);
                            finish();
                        } else {
                            jumpToMainByType(userType);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil.tag("异常", code);
                        // Failure and exception both show a toast and close this screen without
                        // opening another.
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

    private void jumpToMainByType(String userType) {
        // Message filters are set before any main screen opens.
        setMsgFilters();
        // "student" saves type 0 and "teacher" saves type 1; any other value opens the login
        // screen and saves 0.
        if (userType.equals("student")) {//学生
            AuthPreferences.saveUserType(0);
            launchActivity(activity, StudentMainActivity.class);
        } else if (userType.equals("teacher")) {//老师
            launchActivity(activity, TeacherMainActivity.class);
            AuthPreferences.saveUserType(1);
        } else {
            launchActivity(activity, LoginRegisterActivity.class);
            AuthPreferences.saveUserType(0);
        }
        finish();
    }
}
