/*
 * Registers a new account by phone number. The user requests a verification code, fills in the
 * code, a password and an optional invite code, and submits. A code request that returns data
 * starts a countdown on the static handler, which blocks further requests until it ends; onDestroy
 * cancels it and resets that state. A successful registration response is then used to log in to
 * the NIM instant-messaging service. Only after that login succeeds is the user info stored and
 * the profile screen opened.
 */
package com.mivorix.ladderplayer.activity.common;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.dialog.LoadingDialog;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.NetworkUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    /**
     * The handler, the countdown value and the runnable are static, so they outlive a single
     * instance. onDestroy resets them so that a new screen starts again from 60.
     */
    private static Handler handler = new Handler();
    public static int countdown = 60; // 验证码倒计时（秒），累减
    private static Runnable countdownRunnable; // 需要执行的操作
    /**
     * False while a countdown runs, and checked before another code request is sent.
     */
    private boolean canSendCode=true;

    @BindView(R.id.edt_username)
    EditText mEdtUsername;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.edt_invite_code)
    EditText mEdtInviCode;
    @BindView(R.id.get_code)
    TextView mCode;
    @BindView(R.id.register_agreement)
    ImageView mRegisterAgreement;
    @BindView(R.id.agreement)
    TextView mAgrerement;

    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // The agreement checkbox starts checked, and each click toggles its selected state.
        // Registration is refused while it is unchecked.
        mRegisterAgreement.setSelected(true);
        mAgrerement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending tick so it cannot touch mCode after the screen is gone. It then
        // restores the countdown state that is shared through the static fields.
        handler.removeCallbacks(countdownRunnable);
        mCode.setClickable(true);
        countdown = 60;
        canSendCode=true;
    }

    @OnClick({R.id.back, R.id.get_code, R.id.agreement, R.id.btn_register, R.id.register_agreement, R.id.forget_pwd})
    public void onViewClicked(View view) {
        // The phone number is read on every click, since both the code request and registration
        // need it.
        String name = mEdtUsername.getText().toString();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_code:
                if (TextUtils.isEmpty(name)){
                    ToastUtils.showShort(RegisterActivity.this, R.string.null_username);
                    return;
                }

                // Without a network connection the click is ignored, and this method shows no
                // message.
                if (!NetworkUtil.isNetworkConnected(this)) {
                    return;
                }

                if (canSendCode){
                    sendCode(name);
                }

                break;
            case R.id.agreement:
                launchActivity(this, UserProtocolActivity.class);
                break;
            case R.id.btn_register:
                String code = mEdtCode.getText().toString();
                String pwd = mEdtPwd.getText().toString();
                String inviteCode = mEdtInviCode.getText().toString();

                // The invite code is optional. An empty name, code or password stops registration
                // with a toast, and the agreement check comes after that.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code)
                        || TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort(RegisterActivity.this, R.string.input_null);
                    return;
                }
                if (!mRegisterAgreement.isSelected()){
                    ToastUtils.showShort(RegisterActivity.this,"请先阅读并同意用户协议");
                    return;
                }

                register(name, code, pwd, inviteCode);
                break;
            case R.id.register_agreement:

                if (mRegisterAgreement.isSelected()) {
                    mRegisterAgreement.setSelected(false);
                } else {
                    mRegisterAgreement.setSelected(true);
                }
                break;
            case R.id.forget_pwd:
                break;
        }
    }

    /*----------------- 验证码60倒计时开始 -------------------*/
    private void startCountdown() {
        handler.removeCallbacks(countdownRunnable); // a second send's answer replaces the running tick, not adds one
        canSendCode=false;
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick shows the current value and then decrements it. The first tick shows
                // "60s" and leaves 59. The tick that shows "1s" brings the value to 0 and at once
                // replaces the text with the button label. So the visible count runs from 60s to
                // 2s, and sending reopens about 59 seconds after the start.
                mCode.setText(countdown-- + "s");
                if (countdown == 0) {
                    mCode.setClickable(true);
                    mCode.setText("获取验证码");
                    countdown = 60;
                    canSendCode=true;
                } else {
                    handler.postDelayed(this, 1000); // 循环执行
                }
            }
        };
        // The first tick runs on the handler's next turn, not after a one-second delay.
        handler.post(countdownRunnable);
    }

    /**
     * 发送验证码
     */
    private void sendCode(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", name);
        params.put("name", "register");
        // The "name" parameter is always the fixed value "register". The countdown starts only for
        // a non-empty response string, so an empty reply leaves sending enabled.
        HttpRequest.getInstance().post(Constant.GET_CODE, params, false, new JsonCallback<String>(this,false) {
            @Override
            public void onResponse(String data, int id) {
                super.onResponse(data, id);
                if (!TextUtils.isEmpty(data)) {
                    startCountdown();
                    ToastUtils.showShort(RegisterActivity.this, "发送成功");
                }
            }
        });
    }

    /**
     * 注册
     */
    private void register(String username, String code, String password, String referralCode) {
        final String name=username;
        Map<String, String> params = new HashMap<>();
        params.put("phone", username);
        params.put("code", code);
        params.put("password", password);
        // invited_code is left out of the request entirely when no invite code was typed.
        if (!TextUtils.isEmpty(referralCode)) {
            params.put("invited_code", referralCode);
        }
        HttpRequest.getInstance().post(Constant.REGISTER, params, false, new JsonCallback<RegisterData>(this, true) {
            @Override
            public void onResponse(RegisterData data, int id) {
                super.onResponse(data, id);
                // The account passed to the IM login is the referral code from the response. The
                // IM token goes into the token slot of LoginInfo.
                String imToken = data.getImToken();
                String phone = data.getReferral_code();
                loginIm(phone, imToken, name, data);
            }
        });
    }

    /**
     * Reuses one loading dialog across attempts and shows it for as long as the login takes. Each
     * callback path dismisses it.
     */
    private void loginIm(final String phone, String imToken, final String username, final RegisterData data) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(RegisterActivity.this);
        }
        loadingDialog.show();
        LoginInfo info = new LoginInfo(phone, imToken);
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The user info is stored only after the IM login succeeds. The profile screen
                // receives the data as "info" plus a "flag" of 1001.
                SPUtils.getInstance().setUserInfo(data);
                setMsgFilters();
                Bundle bundle = new Bundle();
                bundle.putSerializable("info",data);
                bundle.putInt("flag",1001);
                launchActivityWithExtras(RegisterActivity.this,UserInfoActivity.class, bundle);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailed(int code) {
                // Only code 302 shows a message. Every failure code is logged, and the dialog is
                // closed.
                if (code==302){
                    showToast("账号不存在或密码错误");
                }
                LogUtil.tag("异常", code);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onException(Throwable exception) {
                showToast("登录异常请重新登录");
                LogUtil.tag("异常", exception.toString());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }
}
