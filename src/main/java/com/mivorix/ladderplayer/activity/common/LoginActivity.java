/*
 * Drives the login screen: a tab picks password or verification-code mode, the login button posts
 * the phone and secret to the backend, and a successful reply supplies the account and token used
 * to sign in to the NIM messaging service before the user is routed by stored role. Code mode uses
 * a static one-second countdown that blocks repeated code requests until it ends. The third-party
 * sign-in path starts from a click and returns through an EventBus event. It then fetches the user
 * profile with the delivered access token and posts it to the backend, sending accounts with no
 * phone to a binding screen. A reLogin intent extra opens a dialog for accounts signed in
 * elsewhere.
 */
package com.mivorix.ladderplayer.activity.common;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.Entity.WxInfo;
import com.mivorix.ladderplayer.Entity.WxLoginEvent;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.dialog.LoadingDialog;
import com.mivorix.ladderplayer.util.ActivityLauncher;
import com.mivorix.ladderplayer.util.ActivityUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.EncryptUtils;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.mivorix.ladderplayer.util.WxRelevantUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nim.musiceducation.app.AppCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_edt_phone)
    EditText mLoginEdtPhone;
    @BindView(R.id.login_edt_vc)
    EditText mLoginEdtVc;
    @BindView(R.id.login_edt_pwd)
    EditText mLoginEdtPwd;
    @BindView(R.id.linear_pwd)
    LinearLayout mLinearPwd;
    @BindView(R.id.login_get_vc)
    TextView mLoginGetVc;
    @BindView(R.id.linear_verify)
    LinearLayout mLinearVerify;
    @BindView(R.id.login_type)
    TextView mLoginType;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * Static, so the remaining seconds outlive the activity instance; each tick of the runnable
     * lowers it by one and onDestroy resets it to 60.
     */
    public static int countdownSeconds = 60;
    private static Handler handler = new Handler();
    private LoadingDialog loadingDialog;
    private ConfirmationDialog confirmDialog;
    /**
     * Blocks the code button while a countdown runs; startCountdown clears it, and it is set again
     * when the count reaches zero or the screen is destroyed.
     */
    private boolean canRequestCode = true;
    /**
     * True for the password tab (position 0) and false for the code tab (position 1); it decides
     * which input is checked and which request key carries the secret.
     */
    private boolean passwordLogin = true;
    private static Runnable countdownRunnable;


    /**
     * Posts a runnable that shows the count and reposts itself every second. Trace from 60: the
     * first run shows "60s" and leaves 59. The run that shows "1s" drops the count to 0, restores
     * the label at once, resets to 60 and reopens requests. So "1s" is replaced in the same run,
     * and the label comes back about 59 seconds after the click.
     */
    private void startCountdown() {
        canRequestCode = false;
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Post-decrement: the text shows the value before it is lowered.
                mLoginGetVc.setText(countdownSeconds-- + "s");
                if (countdownSeconds == 0) {
                    mLoginGetVc.setClickable(true);
                    mLoginGetVc.setText("验证码");
                    countdownSeconds = 60;
                    canRequestCode = true;
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.post(countdownRunnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_activity_login;
    }

    @Override
    public void initData2() {
        // Only positions 0 and 1 exist, added in initView; each selection swaps which input row is
        // visible and sets the mode flag to match.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    passwordLogin = false;
                    mLinearPwd.setVisibility(View.GONE);
                    mLinearVerify.setVisibility(View.VISIBLE);
                } else if (tab.getPosition() == 0) {
                    passwordLogin = true;
                    mLinearPwd.setVisibility(View.VISIBLE);
                    mLinearVerify.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds the dialog once and reuses it, and the isShowing check keeps a second call from
     * showing it twice. Cancel logs out of NIM, clears AppCache and closes every activity. Sure
     * logs out and removes the stored rm_token but keeps this screen open for a new login.
     */
    public void showReloginDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmationDialog(LoginActivity.this);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setContentVisibity("您的帐号在其它设备登录，请重新登录");
            confirmDialog.setSure("确定");
            confirmDialog.setCancel("退出");
            confirmDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                    NIMSDK.getAuthService().logout();
                    AppCache.clear();
                    ActivityUtil.getInstance().finishAllActivity();
                    finishCurrent();
                }

                @Override
                public void onSure() {
                    NIMSDK.getAuthService().logout();
                    SPUtils.getInstance().remove("rm_token");
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setDialogTitle("提示");
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void initView() {
        List<String> list = new ArrayList<>();
        list.add("密码登录");
        list.add("验证码登录");
        // Tab order fixes the positions read by the listener in initData2: index 0 is password
        // login and index 1 is code login.
        for (int i = 0; i < list.size(); i++) {
            //循环新建Tab标签
            TabLayout.Tab tab = mTabLayout.newTab().setText(list.get(i));
            mTabLayout.addTab(tab);
        }
        loadingDialog = new LoadingDialog(LoginActivity.this);
        String reLogin = getIntent().getStringExtra("reLogin");
        // Only the exact extra value "reLogin" opens the dialog; a missing extra counts as empty
        // and is ignored.
        if (!TextUtils.isEmpty(reLogin) && reLogin.equals("reLogin")) {
            showReloginDialog();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {
        // Prefills the phone field from the value saved under userPhone and leaves it blank when
        // nothing is stored.
        String userPhone = SPUtils.getInstance().getString("userPhone");
        if (!StringUtils.isEmpty(userPhone)) {
            mLoginEdtPhone.setText(userPhone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending tick and restores the static count and the guard, so the next instance
        // starts a full 60-second countdown instead of inheriting a partial one.
        handler.removeCallbacks(countdownRunnable);
        mLoginGetVc.setClickable(true);
        countdownSeconds = 60;
        canRequestCode = true;
    }

    //监听返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes all tracked activities first, and the super call still runs for the normal
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtil.getInstance().finishAllActivity();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Receives the third-party sign-in result on the main thread. An access token equal to
     * "finish" is a close signal, not a token. Any other value is used with the openid to fetch
     * the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(WxLoginEvent event) {
        if (event.getAccessToken().equals("finish")) {
            finish();
        } else {
            fetchWxUserInfo(event.getAccessToken(), event.getOpenid());
        }
    }

    @OnClick({R.id.login_get_vc, R.id.btn_login, R.id.tv_register, R.id.tv_forget, R.id.login_type, R.id.wx_login})
    public void onViewClicked(View view) {
        String phone = mLoginEdtPhone.getText().toString();
        switch (view.getId()) {
            case R.id.login_get_vc://获取验证码
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(LoginActivity.this, R.string.enter_account);
                    return;
                }
                // The code is requested only when no countdown is running. The countdown starts
                // before the request, so a quick second click is ignored.
                if (canRequestCode) {
                    startCountdown();
                    requestVerifyCode(phone);
                }
                break;
            case R.id.btn_login://登录
                String verifyCode = mLoginEdtVc.getText().toString();
                String pwd = mLoginEdtPwd.getText().toString();
                // The mode flag picks which field must be filled. Both paths pass their secret as
                // the second argument, and loginWithCredentials maps it to the matching request
                // key.
                if (passwordLogin) {
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                        ToastUtils.showShort(LoginActivity.this, R.string.enter_pwd);
                        return;
                    }
                    loginWithCredentials(phone, pwd);
                } else {
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode)) {
                        ToastUtils.showShort(LoginActivity.this, R.string.enter_verification_code);
                        return;
                    }
                    loginWithCredentials(phone, verifyCode);
                }
                break;
            case R.id.tv_register://注册
                ActivityLauncher.activityLauncher(LoginActivity.this, RegisterActivity.class);
                break;
            case R.id.tv_forget://忘记密码

                break;
            case R.id.wx_login://微信登录
                WxRelevantUtils.getInstance().loginByWx(LoginActivity.this);
                break;
        }
    }

    /**
     * Sends the phone plus either password or code, chosen by the current mode, to the login
     * endpoint. On success the response's IM token and referral code become the NIM password and
     * account, so loginNim runs only after the backend accepts the credentials.
     */
    private void loginWithCredentials(String phone, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        if (passwordLogin) {
            params.put("password", password);
        } else {
            params.put("code", password);
        }
        HttpRequest.getInstance().post(Constant.LOGIN, params, false, new JsonCallback<RegisterData>(LoginActivity.this, true) {
            @Override
            public void onResponse(RegisterData response, int id) {
                super.onResponse(response, id);
                String token = response.getImToken();
                String accid = response.getReferral_code();//登录成功之后返回云信ID
                loginNim(accid, token, phone, response);
            }
        });
    }

    /**
     * 请求获取验证码
     */
    private void requestVerifyCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("name", "login");
        HttpRequest.getInstance().post(Constant.GET_CODE, params, false, new JsonCallback<String>(LoginActivity.this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // A non-empty reply is the only case that shows the sent toast.
                if (!TextUtils.isEmpty(response)) {
                    ToastUtils.showShort(LoginActivity.this, "发送成功");
                }
            }
        });
    }


    /**
     * Shows the loading dialog and signs in to NIM. On success onLoginSuccess takes over and
     * dismisses the dialog. On failure or exception the dialog is dismissed here and the same
     * toast is shown.
     */
    private void loginNim(String accid, String token, String phone, RegisterData response) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(LoginActivity.this);
        }
        loadingDialog.show();
        final String account = accid;
        final String pwd = token;
        // 登录
        LoginInfo loginInfo = new LoginInfo(account, pwd);
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                onLoginSuccess(phone, response);
            }

            @Override
            public void onFailed(int code) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                showToast("登录失败，请重新登录");
            }

            @Override
            public void onException(Throwable exception) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                showToast("登录失败，请重新登录");
            }
        };
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    /**
     * Stores the user info, then looks up the saved role by phone. With no role it opens identity
     * selection, generates a token with type 1 and keeps this screen open. For teacher it opens
     * the teacher home, saves user type 1 and uses token type 2. Any other role opens the student
     * home, saves user type 0 and uses token type 1. Only the two role branches finish this
     * activity.
     */
    private void onLoginSuccess(String phone, RegisterData response) {
        setMsgFilters();
        //将用户信息存储
        SPUtils.getInstance().setUserInfo(response);
        String role = UserMsgDao.getInstance(this).queryPhone(response.getPhone());
        if (TextUtils.isEmpty(role)) {
            launchActivity(LoginActivity.this, ChooiceIdentityActivity.class);
            EncryptUtils.JWTGenerate(SPUtils.getInstance().getString("userId"), phone, response.getReferral_code(), 1);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else {
            if (role.equals("teacher")) {
                launchActivity(LoginActivity.this, TeacherMainActivity.class);
                AuthPreferences.saveUserType(1);
                EncryptUtils.JWTGenerate(SPUtils.getInstance().getString("userId"), phone, response.getReferral_code(), 2);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            } else {
                launchActivity(LoginActivity.this, StudentMainActivity.class);
                AuthPreferences.saveUserType(0);
                EncryptUtils.JWTGenerate(SPUtils.getInstance().getString("userId"), phone, response.getReferral_code(), 1);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            finishCurrent();
        }
    }

    /**
     * 获取微信用户信息
     */
    private void fetchWxUserInfo(String accessToken, String openId) {
        String fetchUserInfoRequest = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        HttpRequest.getInstance().getNoToken(fetchUserInfoRequest, false, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                WxInfo wxInfo = JsonUtils.fromJson(response, WxInfo.class);
                postWxLogin(wxInfo);
            }
        });
    }

    /**
     * Posts the profile as JSON under userinfo. A reply containing "redirect" means the account
     * has no bound phone. In that case the profile goes to the binding screen as the wxInfo extra
     * and this activity finishes.
     */
    private void postWxLogin(WxInfo wxInfo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userinfo", JsonUtils.toJson(wxInfo));
        HttpRequest.getInstance().post(Constant.WX_LOGIN, params, false, new JsonCallback<String>(LoginActivity.this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Intent intent = new Intent();
                if (response.contains("redirect")) {
                    ToastUtils.showShort(LoginActivity.this, "请先绑定手机号");
                    intent.setClass(LoginActivity.this, BandingPhoneActivity.class);
                    intent.putExtra("wxInfo", wxInfo);
                    startActivity(intent);
                    finish();
                } else {
                    RegisterData data = JsonUtils.fromJson(response, RegisterData.class);
                }
            }
        });
    }
}
