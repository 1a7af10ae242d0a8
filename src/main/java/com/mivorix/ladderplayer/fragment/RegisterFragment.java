/*
 * Signs up a new user by phone. It requests an SMS code from Constant.GET_CODE, then posts phone,
 * code, password and an optional invite code to Constant.REGISTER, and the returned RegisterData
 * supplies the NIM account and token for an immediate NIM login. On NIM success the user info is
 * stored and UserInfoActivity opens with the response and flag 1001. The ImageView's selected
 * state serves as the agreement checkbox and must be set before register is called. The resend
 * countdown lives in static fields of this class, separate from LoginFragment's, and onDestroy
 * resets it.
 */
package com.mivorix.ladderplayer.fragment;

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
import com.mivorix.ladderplayer.activity.common.UserInfoActivity;
import com.mivorix.ladderplayer.activity.common.UserProtocolActivity;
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

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.register_edtUsername)
    EditText mEdtUsername;
    @BindView(R.id.register_edtCode)
    EditText mEdtCode;
    @BindView(R.id.register_edtPwd)
    EditText mEdtPwd;
    @BindView(R.id.register_edtInviCode)
    EditText mEdtInviCode;
    @BindView(R.id.register_code)
    TextView mCode;
    @BindView(R.id.register_agrerement)
    TextView mAgrerement;
    @BindView(R.id.register_agreement)
    ImageView mRegisterAgreement;
    private LoadingDialog loadingDialog;

    /**
     * Shared by every instance of this class; it starts at 60 and returns to 60 when a countdown
     * ends or in onDestroy.
     */
    public static int countdown = 60;
    private static Handler countdownHandler = new Handler();
    private static Runnable countdownRunnable;
    /**
     * Cleared only after the server has answered a send, so a failed request leaves the button
     * free to retry.
     */
    private boolean canGetCode = true;//验证码

    /**
     * Posts the first tick at once and the rest 1000 ms apart; 60 shows first, and the run that
     * takes the count to 0 restores 获取验证码 and reopens canGetCode about 59 seconds after the start.
     */
    private void startCountdown() {
        countdownHandler.removeCallbacks(countdownRunnable); // a second send's answer replaces the running tick, not adds one
        canGetCode = false;
        countdownRunnable = new Runnable() {

            @Override
            public void run() {
                mCode.setText(countdown-- + "s");
                if (countdown == 0) {
                    // Nothing in this class makes the button unclickable, so canGetCode alone
                    // holds off resends.
                    mCode.setClickable(true);
                    mCode.setText("获取验证码");
                    countdown = 60;
                    canGetCode = true;
                } else {
                    countdownHandler.postDelayed(this, 1000);
                }
            }
        };
        countdownHandler.post(countdownRunnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_fragment;
    }

    @Override
    protected void initView() {
        // The agreement starts out accepted; the registration check reads only this selected
        // state.
        mRegisterAgreement.setSelected(true);
        // setFlags replaces the paint's whole flag set with just the underline flag.
        mAgrerement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//获取底线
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
     * Removes the pending tick so the static handler stops updating mCode, and restores the shared
     * counter and flag for the next instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        countdownHandler.removeCallbacks(countdownRunnable);
        mCode.setClickable(true);
        countdown = 60;
        canGetCode = true;
    }

    /**
     * The phone text is read for every click, since both the code request and registration need
     * it.
     */
    @OnClick({R.id.register_code, R.id.register_agreement, R.id.register_agrerement, R.id.register_buttom, R.id.headRegister_left})
    public void onViewClicked(View view) {
        String phone = mEdtUsername.getText().toString();
        switch (view.getId()) {
            case R.id.tv_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getActivity(), R.string.phone_hint);
                    return;
                }
                // With no connection the click does nothing, and no countdown starts because
                // startCountdown runs only from the send response.
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    if (canGetCode) {
                        sendVerifyCode(phone);
                    }
                }
                break;
            case R.id.tv_log_in:
                String code = mEdtCode.getText().toString();
                String pwd = mEdtPwd.getText().toString();
                String invitationcode = mEdtInviCode.getText().toString();
                // Phone, code and password are required; the invitation code may be empty, and is
                // then left out of the request.
                if (TextUtils.isEmpty(phone)||TextUtils.isEmpty(code)||TextUtils.isEmpty(pwd)){
                    ToastUtils.showShort(getActivity(),R.string.input_empty);
                    return;
                }
                // This runs after the field test, so empty fields are reported first even when the
                // agreement is unchecked.
                if (!mRegisterAgreement.isSelected()) {
                    ToastUtils.showShort(getActivity(), "请先阅读并同意用户协议");
                    return;
                }
                register(phone,code,pwd,invitationcode);
                break;
            case R.id.iv_register_agreement:
                // Toggles the selected state that the registration check reads.
                if (mRegisterAgreement.isSelected()) {
                    mRegisterAgreement.setSelected(false);
                } else {
                    mRegisterAgreement.setSelected(true);
                }
                break;
            case R.id.tv_agrerement:   //协议
                launchActivity(getActivity(), UserProtocolActivity.class);
                break;
            case R.id.iv_back:
                // Pops the back stack, returning to the fragment this one replaced.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    /**
     * name=register marks the purpose of this code request; the countdown starts only after a
     * non-empty answer.
     */
    private void sendVerifyCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("name", "register");
        HttpRequest.getInstance().post(Constant.GET_CODE, map, false, new JsonCallback<String>(getActivity(),false) {
            @Override
            public void onResponse(String response, int tag) {
                super.onResponse(response, tag);
                if (!TextUtils.isEmpty(response) ) {
                    startCountdown();
                    ToastUtils.showShort(getActivity(),"发送成功");
                }
            }

        });
    }

    /**
     * Example: with the invite field empty, the body is {phone, code, password}; a filled field
     * adds invited_code. The response's referral code becomes the NIM account and imToken its
     * token.
     */
    private void register(String phone, String code, String pwd, String invitedCode) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", pwd);
        if (!TextUtils.isEmpty(invitedCode)) {
            map.put("invited_code", invitedCode);
        }
        HttpRequest.getInstance().post(Constant.REGISTER, map, false, new JsonCallback<RegisterData>(getActivity(),true) {
            @Override
            public void onResponse(RegisterData response, int tag) {
                super.onResponse(response, tag);
                String imToken = response.getImToken();
                String referral_code = response.getReferral_code();
                //登录云信
                loginIm(referral_code,imToken,phone,response);
            }
        });
    }
    /**
     * Shows the loading dialog for the NIM login; each of the three callbacks dismisses it.
     */
    private void loginIm(String account, String token,String phone,RegisterData data) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // Stores the response first, then runs message setup and opens
                        // UserInfoActivity with the same extras LoginFragment uses for a profile
                        // that has no updateTime.
                        SPUtils.getInstance().setUserInfo(data);
                        initMsgFilters();

                        //填写完善用户信息
                        Bundle bundle =new Bundle();
                        bundle.putSerializable("info",data);
                        bundle.putInt("flag",1001);
                        launchActivityWithExtras(getActivity(), UserInfoActivity.class,bundle);

                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // Only failure code 302 shows a toast; every failure code is logged and
                        // the dialog closed, leaving the user on this screen.
                        if(code==302){
                            ToastUtils.showShort(getActivity(), "登录异常请重新登录");
                        }
                        LogUtil.tag("异常",code);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // An exception always shows the toast and logs the exception text before
                        // the dialog is closed.
                        ToastUtils.showShort(getActivity(), "登录异常请重新登录");
                        LogUtil.tag("异常",exception.toString());
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                };

        //发起登录
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }
}
