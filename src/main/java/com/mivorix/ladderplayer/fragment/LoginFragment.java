/*
 * Lets a user sign in by phone with either a password or an SMS code, chosen by two tabs, and then
 * chains two logins. An HTTP post to Constant.LOGIN returns RegisterData, whose referral code and
 * IM token sign in to the NIM AuthService. Only when that succeeds does onLoginSuccess store the
 * user, generate a JWT and open the next screen. The tab listener keeps isPasswordLogin and the
 * visible input row in step, and login2 reads that flag to choose the request key. The code button
 * runs a one-second countdown held in static fields, so onDestroy resets them; loginIm shows the
 * loading dialog and every NIM outcome dismisses it.
 */
package com.mivorix.ladderplayer.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.ChooiceIdentityActivity;
import com.mivorix.ladderplayer.activity.common.UserInfoActivity;
import com.mivorix.ladderplayer.activity.common.UserProtocolActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.ui.dialog.LoadingDialog;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.EncryptUtils;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are bound by LoginFragment_ViewBinding, and every bound click is routed to onViewClicked.
 */
public class LoginFragment extends BaseFragment {
    @BindView(R.id.login_edtPhone)
    EditText mLoginEdtPhone;
    @BindView(R.id.login_edtVc)
    EditText mLoginEdtVc;
    @BindView(R.id.login_edtPwd)
    EditText mLoginEdtPwd;
    @BindView(R.id.linear_pwd)
    LinearLayout mLinearPwd;
    @BindView(R.id.login_getVc)
    TextView mLoginGetVc;
    @BindView(R.id.linear_verify)
    LinearLayout mLinearVerify;
    @BindView(R.id.login_type)
    TextView mLoginType;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.agreement)
    TextView mAgreement;
    /**
     * Seconds left on the code button. It is static and public, so every LoginFragment instance
     * shares it and it outlives any one of them, which is why onDestroy puts it back to 60.
     */
    public static int countdown = 60;
    /**
     * new Handler() binds to the looper of the thread that first loads this class; the ticks
     * change a view, so that thread has to be the main one.
     */
    private static Handler countdownHandler = new Handler();
    private static Runnable countdownRunnable;
    private LoadingDialog loadingDialog;
    /**
     * False from the first tick until the countdown reaches zero; onViewClicked checks it before
     * requesting another code.
     */
    private boolean canGetCode = true;

    /**
     * This must match the tab shown: tab 0 is password and tab 1 is code, and the listener in
     * initView updates this flag and the visible row together.
     */
    private boolean isPasswordLogin = true; // 默认为密码登录

    /**
     * Posts the first tick at once and each later one 1000 ms after the previous. Trace: 60 shows
     * "60s" and drops to 59, and the tick that shows "1s" drops the count to 0, so the same run
     * replaces the text with 验证码, restores 60 and reopens canGetCode, about 59 seconds after the
     * start. The runnable is stored so that onDestroy can remove it.
     */
    private void startCountdown() {
        canGetCode = false;
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                mLoginGetVc.setText(countdown-- + "s");
                if (countdown == 0) {
                    // The button is never made unclickable in this class, so during the countdown
                    // only canGetCode holds off new requests.
                    mLoginGetVc.setClickable(true);
                    mLoginGetVc.setText("验证码");
                    countdown = 60;
                    canGetCode = true;
                } else {
                    // Reposting this same runnable keeps the one stored reference valid for
                    // removeCallbacks.
                    countdownHandler.postDelayed(this, 1000);
                }
            }
        };
        countdownHandler.post(countdownRunnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment;
    }

    @Override
    protected void initView() {
        // Tab order fixes the positions the listener tests: 0 for password, 1 for code.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("密码登录");
        tabTitles.add("验证码登录");

        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(tabTitles.get(i));
            mTabLayout.addTab(tab);
        }
        // Created here so that loginIm normally reuses it; loginIm still creates one if it is
        // null.
        loadingDialog = new LoadingDialog(getActivity());
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    isPasswordLogin = false;
                    mLinearPwd.setVisibility(View.GONE);
                    mLinearVerify.setVisibility(View.VISIBLE);
                } else if (tab.getPosition() == 0) {
                    isPasswordLogin = true;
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
        // The grey span covers indices 0 to 5, the text before 《, and the second color runs from 《
        // at index 5 to the end at 16. Both bounds come from indexOf, so rewording the text moves
        // them.
        String agreementText = "登录即同意《服务协议与隐私政策》";
        SpannableStringBuilder ssb = new SpannableStringBuilder(agreementText);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#F5C287"));
        ssb.setSpan(blackSpan, 0, agreementText.indexOf("《"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(blueSpan, agreementText.indexOf("《"), agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreement.setText(ssb);
    }

    @Override
    public void onFirstHide() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    /**
     * Removes the pending tick, since the static handler would otherwise keep changing this
     * fragment's button, and restores the shared counter and flag so the next instance starts at
     * 60. mLoginGetVc may already be null once the bindings are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        countdownHandler.removeCallbacks(countdownRunnable);
        if (mLoginGetVc != null) {
            mLoginGetVc.setClickable(true);
        }
        countdown = 60;
        canGetCode = true;
    }

    /**
     * The phone text is read first because the code request and both login modes need it.
     */
    @OnClick({R.id.login_getVc, R.id.login_buttom, R.id.register,R.id.forgetPassword, R.id.login_type,R.id.agreement})
    public void onViewClicked(View view) {
        String phone = mLoginEdtPhone.getText().toString();
        switch (view.getId()) {
            case R.id.login_getVc:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getActivity(), R.string.phone_hint);
                    return;
                }
                // The countdown starts before the request is sent, so the button stays locked for
                // the full countdown whatever the server answers.
                if (canGetCode) {
                    startCountdown();
                    sendVerifyCode(phone);
                }
                break;
            case R.id.login_buttom:
                String verifyCode = mLoginEdtVc.getText().toString();
                String password = mLoginEdtPwd.getText().toString();
                // Both modes pass the second field to login2, which decides from isPasswordLogin
                // whether it goes out as password or code.
                if (isPasswordLogin) {
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                        login2(phone,password);
                    } else {
                        ToastUtils.showShort(getActivity(), R.string.phone_password);
                        return;
                    }
                } else {
                    //验证码登录
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode)) {
                        login2(phone,verifyCode);
                    } else {
                        ToastUtils.showShort(getActivity(), R.string.phone_verification);
                        return;
                    }
                }
                break;
            case R.id.register:
                // replace plus addToBackStack lets a back-stack pop bring this fragment back.
                RegisterFragment registerFragment = new RegisterFragment();
                getFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.content, registerFragment)
                        .commit();
                break;
            case R.id.agreement:
                launchActivity(getActivity(), UserProtocolActivity.class);
                break;
        }
    }
    /**
     * Asks Constant.GET_CODE for an SMS code with name set to login, where RegisterFragment sends
     * register. "Sent" is shown only for a non-empty response.
     */
    private void sendVerifyCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("name", "login");
        HttpRequest.getInstance().post(Constant.GET_CODE, map, false, new JsonCallback<String>(getActivity(),false) {
            @Override
            public void onResponse(String response, int tag) {
                super.onResponse(response, tag);
                if (!TextUtils.isEmpty(response) ) {
                    ToastUtils.showShort(getActivity(),"发送成功");
                }
            }

        });
    }

    /**
     * code holds either the password or the SMS code; in code mode, for example, the body is
     * {phone, code}. The response's referral code becomes the NIM account and imToken its token.
     */
    private void login2(String phone, String code) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("phone", phone);
        if (isPasswordLogin) {
            param.put("password", code);
        } else {
            param.put("code", code);
        }
        HttpRequest.getInstance().post(Constant.LOGIN, param, false, new JsonCallback<RegisterData>(getActivity(),true) {
            @Override
            public void onResponse(RegisterData response, int tag) {
                super.onResponse(response, tag);
                String imToken = response.getImToken();
                String referral_code = response.getReferral_code();
                //登录网易yun信
                loginIm(referral_code, imToken,phone,response);
            }
        });
    }
    /**
     * Shows the loading dialog for the whole NIM login; the failure paths dismiss it here and the
     * success path dismisses it in onLoginSuccess.
     */
    private void loginIm(String account, String token,String phone, RegisterData data) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        onLoginSuccess(phone, data);
                    }

                    @Override
                    public void onFailed(int code) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showShort(getActivity(), "登录失败，请重新登录");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showShort(getActivity(), "登录失败，请重新登录");
                    }
                };

        //发起登录
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /**
     * Runs only after both the server and the NIM login succeeded. The response is stored first,
     * and JWTGenerate later reads userId back from SPUtils. isTeacher starts at 1 and becomes 2
     * only when the stored identity equals teacher exactly: teacher gives isTeacher 2 and user
     * type 1, while any other non-empty identity gives 1 and 0.
     */
    private void onLoginSuccess(String phone, RegisterData data) {
        //初始化消息相关
        initMsgFilters();
        SPUtils.getInstance().setUserInfo(data);
        SPUtils.getInstance().put("state", data.getInfo().getState());
        // Identity is looked up in the local UserMsgDao by the phone in the response, not by the
        // typed text.
        String identity = UserMsgDao.getInstance(getActivity()).queryPhone(data.getPhone());
        int isTeacher =1;
        // An empty updateTime sends the user to UserInfoActivity with the response and flag 1001,
        // the same extras RegisterFragment passes after sign-up.
        if (TextUtils.isEmpty(data.getUpdateTime())) {
            //无数据去填写用户信息
            Bundle bundle =new Bundle();
            bundle.putSerializable("info",data);
            bundle.putInt("flag", 1001);
            launchActivityWithExtras(getActivity(), UserInfoActivity.class, bundle);
        }else {
            if (TextUtils.isEmpty(identity)){
                //未填写选择身份信息，去选择身份
                launchActivity(getActivity(), ChooiceIdentityActivity.class);
                EncryptUtils.JWTGenerate(SPUtils.getInstance().getString("userId"), phone, data.getReferral_code(), isTeacher);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }else {
                if (identity.equals("teacher")) {
                    launchActivity(getActivity(), TeacherMainActivity.class);
                    //保持一次登录信息
                    AuthPreferences.saveUserType(1);
                    isTeacher = 2;
                }else {
                    launchActivity(getActivity(), StudentMainActivity.class);
                    AuthPreferences.saveUserType(0);
                }
            }
        }
        // Every branch reaches this point, so the dialog is always dismissed and the hosting
        // activity finished once the next screen has been launched.
        EncryptUtils.JWTGenerate(SPUtils.getInstance().getString("userId"), phone, data.getReferral_code(), isTeacher);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        finishActivity();
    }
}
