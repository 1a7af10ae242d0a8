/*
 * Hosts the login fragment and runs a WeChat sign-in that ends in a login to the NIM
 * instant-messaging service. A click on login_wx starts WeChat authorization. The WxLoginEvent
 * that comes back over EventBus carries an access token and openid, which are used to fetch the
 * WeChat profile. That profile is posted to the app server, which answers in one of three ways:
 * the user must bind a phone (the binding screen returns through onActivityResult), the login
 * stops, or the user data comes back. With user data, loginNim signs in to NIM using the returned
 * referral code and IM token. handleLoginData then stores the user and opens profile completion,
 * identity choice, or the teacher or student home, and finishes this screen. A "reLogin" intent
 * extra opens a dialog saying the account was signed in on another device.
 */
package com.mivorix.ladderplayer.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.Entity.WxInfo;
import com.mivorix.ladderplayer.Entity.WxLoginEvent;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.fragment.LoginFragment;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.dialog.LoadingDialog;
import com.mivorix.ladderplayer.util.ActivityUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.EncryptUtils;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.mivorix.ladderplayer.util.WxRelevantUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nim.musiceducation.app.AppCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.mivorix.ladderplayer.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginRegisterActivity extends BaseActivity {

    /**
     * Created in initView and recreated by loginNim if missing. It is shown only while the NIM
     * login runs and is dismissed on success, failure and exception.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built on the first call to showReLoginDialog and reused after that, so its click listener is
     * attached only once.
     */
    private ConfirmationDialog confirmationDialog;

    /**
     * Both buttons log out of NIM and remove "rm_token". Cancel also removes "token", clears
     * AppCache and finishes every activity, which leaves the app. Sure keeps "token" and returns
     * to the login fragment so the user can sign in again.
     */
    public void showReLoginDialog() {
        if (null == confirmationDialog) {
            confirmationDialog = new ConfirmationDialog(this);
            confirmationDialog.setCanceledOnTouchOutside(false);
            confirmationDialog.setContentVisibity("您的帐号在其它设备登录，请重新登录");
            confirmationDialog.setSure("确定");
            confirmationDialog.setCancel("退出");
            confirmationDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                @Override
                public void onCancel() {
                    confirmationDialog.dismiss();
                    NIMSDK.getAuthService().logout();//先登出云信
                    SPUtils.getInstance().remove("rm_token");
                    SPUtils.getInstance().remove("token");
                    AppCache.clear();
                    ActivityUtil.getInstance().finishAllActivity();
                    finishCurrent();
                }

                @Override
                public void onSure() {
                    NIMSDK.getAuthService().logout();//先登出云信
                    SPUtils.getInstance().remove("rm_token");
                    confirmationDialog.dismiss();
                }
            });
            confirmationDialog.setDialogTitle("提示");
        }
        // Guards against stacking a second show when this is called while the dialog is already
        // visible.
        if (!confirmationDialog.isShowing()) {
            confirmationDialog.show();
        }
    }

    /**
     * The layout must contain R.id.content, the fragment container, and R.id.login_wx, the view
     * the generated binding requires.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    public void initView() {
        // The fragment is added without addToBackStack, so it is not a back-stack entry. When the
        // stack is empty, the back key closes all activities instead of removing the fragment.
        LoginFragment loginFragment = new LoginFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, loginFragment).commit();

        // The dialog opens only when the extra equals exactly "reLogin". A null or different value
        // skips it, and isEmpty keeps a null extra from reaching equals.
        String reLogin = getIntent().getStringExtra("reLogin");
        if (!TextUtils.isEmpty(reLogin) && reLogin.equals("reLogin")) {
            showReLoginDialog();
        }
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * 监听返回键，有回退栈则弹出，否则关闭所有界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and its default handling, including finishing, never runs. Other
        // keys go to the default handling. Back pops the fragment stack first and closes all
        // activities only when the stack is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                ActivityUtil.getInstance().finishAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * None of these base-class hooks has work to do here. Login is driven entirely by the login_wx
     * click and by bus events.
     */
    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }

    @Override
    public void loadData() {

    }


    /**
     * Delivered on the main thread. The access-token value "finish" acts as a close signal rather
     * than a token; any other value is passed, with the openid, to getWxUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(WxLoginEvent event) {
        if (event.getAccessToken().equals("finish")) {
            finish();
        }else {
            getWxUserInfo(event.getAccessToken(), event.getOpenid());
        }
    }

    /**
     * Closes the screen when a plain String event equal to "finish" is posted. Every other string
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginEvent(String result) {
        if (result.equals("finish")) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child that returns RESULT_OK is treated as a
        // finished phone binding. The returned intent must carry the WxInfo under "wxInfo".
        if (resultCode == RESULT_OK) {
            loginWithWxInfo((WxInfo) data.getSerializableExtra("wxInfo"));
        }
    }

    /**
     * Bound to the login_wx view by LoginRegisterActivity_ViewBinding.
     */
    @OnClick(R.id.login_wx)
    public void onViewClicked() {
        WxRelevantUtils.getInstance().loginByWx(this);
    }

    private void getWxUserInfo(String accessToken, String openid) {
        // The token and openid go in as query parameters of a GET to WeChat's sns/userinfo. The
        // JSON reply is parsed straight into WxInfo.
        String userInfoUrl = Constant.WX_API_URL + "sns/userinfo?access_token=" + accessToken + "&openid=" + openid;
        // A failed user-info request shows a message. No loading dialog is open yet.
        HttpRequest.getInstance().getNoToken(userInfoUrl, false, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("登录失败，请重新登录");
            }

            @Override
            public void onResponse(String response, int id) {
                WxInfo wxInfo = JsonUtils.fromJson(response,WxInfo.class);
                loginWithWxInfo(wxInfo);
            }
        });
    }

    private void loginWithWxInfo(WxInfo wxInfo) {
        // The whole profile is serialized to JSON and sent as the single "userinfo" form field.
        HashMap<String, String> params = new HashMap<>();
        params.put("userinfo", JsonUtils.toJson(wxInfo));
        HttpRequest.getInstance().post(Constant.WX_LOGIN, params,false, new JsonCallback<String>(this,false) {
            @Override
            public void onResponse(String obj, int id) {
                super.onResponse(obj, id);
                Intent intent = new Intent();
                // The reply is classified by substring, not by parsed fields: any reply containing
                // "redirect" leads to phone binding.
                if(obj.contains("redirect"))// 需要先绑定手机号
                {
                    ToastUtils.showShort(LoginRegisterActivity.this,"请先绑定手机号");
                    intent.setClass(LoginRegisterActivity.this,BandingPhoneActivity.class);
                    // The WeChat profile is handed on and back: once bound, onActivityResult
                    // finishes the login.
                    intent.putExtra("wxInfo",wxInfo);
                    startActivityForResult(intent, 1);
                }else {
                    // A reply saying the WeChat account is bound to another account ends the flow
                    // here, with nothing else done in this method.
                    if(obj.contains("绑定其他账户")) {
                        return;
                    }
                    // The referral code becomes the NIM account, imToken becomes the NIM token,
                    // and the phone is passed through as loginNim's account argument.
                    RegisterData userLoginResponse = JsonUtils.fromJson(obj, RegisterData.class);
                    String referral_code = userLoginResponse.getReferral_code();
                    String imToken = userLoginResponse.getImToken();
                    String phone = userLoginResponse.getPhone();
                    loginNim(referral_code, imToken,phone,userLoginResponse);
                }
            }
        });
    }

    /**
     * The parameter named account receives the phone, and NIM itself is logged in with
     * referralCode as its account. On success the phone and data go to handleLoginData, which
     * dismisses the dialog. Failure and exception dismiss the dialog themselves and show the same
     * toast.
     */
    private void loginNim(String referralCode, String token, String account,RegisterData userRegisterData) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        LoginInfo info = new LoginInfo(referralCode, token);
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                handleLoginData(account, userRegisterData);
            }

            @Override
            public void onFailed(int i) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                showToast("登录失败，请重新登录");
            }

            @Override
            public void onException(Throwable throwable) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                showToast("登录失败，请重新登录");
            }
        };

        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    private void handleLoginData(String phone, RegisterData userRegisterData) {
        // Stays 1 unless the stored role is "teacher", which sets it to 2. Its final value is
        // passed to JWTGenerate below.
        int userType = 1;
        setMsgFilters();
        // Stored before routing. JWTGenerate later reads "userId" back from SPUtils.
        SPUtils.getInstance().setUserInfo(userRegisterData);
        SPUtils.getInstance().put("state", userRegisterData.getInfo().getState());
        // The role comes from the local database, keyed by the phone in the server data.
        String role = UserMsgDao.getInstance(this).queryPhone(userRegisterData.getPhone());//获取角色信息，如果为null,就到选角色的界面
        // An empty updateTime sends the user to UserInfoActivity with the full RegisterData, and
        // that check takes precedence over the role lookup.
        if (TextUtils.isEmpty(userRegisterData.getUpdateTime())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("info",userRegisterData);
            bundle.putInt("flag",1003);
            launchActivityWithExtras(this, UserInfoActivity.class,bundle);
        } else {
            // With no stored role the user goes to the identity chooser. JWTGenerate runs here
            // with type 1 and runs again at the end with userType still 1, so this path calls it
            // twice with the same arguments.
            if (TextUtils.isEmpty(role)) {
                launchActivity(this, ChooiceIdentityActivity.class);
                EncryptUtils.JWTGenerate(SPUtils.getInstance().getString("userId"), phone, userRegisterData.getReferral_code(),1);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            } else {
                // For "teacher", the teacher home opens, the saved user type is 1 and the JWT type
                // is 2. For any other non-empty role, the student home opens, the saved type is 0
                // and the JWT type stays 1.
                if (role.equals("teacher")) {//老师
                    launchActivity(this, TeacherMainActivity.class);
                    AuthPreferences.saveUserType(1);
                    userType = 2;
                } else {//学生
                    launchActivity(this, StudentMainActivity.class);
                    AuthPreferences.saveUserType(0);
                }
            }
        }
        // Every branch reaches this point: the next screen is already launched, then the token is
        // generated, the dialog closed and this activity finished.
        EncryptUtils.JWTGenerate(SPUtils.getInstance().getString("userId"), phone, userRegisterData.getReferral_code(),userType);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        finishCurrent();
    }
}
