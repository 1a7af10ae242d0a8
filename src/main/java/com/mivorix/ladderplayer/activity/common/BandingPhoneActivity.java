/*
 * Two requests drive the screen. Get-code posts the phone with name "login" to GET_CODE. Submit
 * posts the phone, the code and the profile as JSON to WX_BANDING. Both methods check their fields
 * first and return with a toast when one is empty. A bind reply with a non-empty openid ends the
 * screen with RESULT_OK and the Intent it was started with, so the caller gets its own "wxInfo"
 * extra back.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.Entity.WxInfo;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.ToastUtils;

import java.util.HashMap;

/**
 * Binds the WeChat account handed in as "wxInfo" to a registered phone, proven by an SMS code.
 * Once bound, it hands the profile back to the login screen, which signs the user in.
 */
public class BandingPhoneActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText codeEdit;
    private WxInfo wxInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banding_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true during the base class's whole
        // creation step.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        phoneEdit = findViewById(R.id.banding_phone_phone);
        codeEdit = findViewById(R.id.banding_phone_code);
        // getSerializableExtra returns null when no "wxInfo" extra was put, and the cast lets that
        // null through.
        wxInfo = (WxInfo) getIntent().getSerializableExtra("wxInfo");
    }

    @Override
    public void initListeners() {
        // Both fields are read at click time, so whatever is typed when a button is pressed is
        // what gets sent.
        findViewById(R.id.banding_phone_get_code).setOnClickListener(v -> sendCode(phoneEdit.getText().toString()));
        findViewById(R.id.banding_phone_submit).setOnClickListener(v -> bind(phoneEdit.getText().toString(), codeEdit.getText().toString()));
    }

    private void sendCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, "请输入手机号");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("name", "login");
        // Only a non-empty reply string counts as a successful send; an empty reply shows nothing.
        HttpRequest.getInstance().post(Constant.GET_CODE, params, false, new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response)) {
                    ToastUtils.showShort(BandingPhoneActivity.this, "发送成功");
                }
            }
        });
    }

    private void bind(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(this, "请输入验证码");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("userinfo", JsonUtils.toJson(wxInfo));
        HttpRequest.getInstance().post(Constant.WX_BANDING, params, false, new JsonCallback<RegisterData>(this, true) {
            @Override
            public void onResponse(RegisterData registerData, int id) {
                super.onResponse(registerData, id);
                // TextUtils.isEmpty also covers null, so a reply without an openid leaves the
                // screen open with no message and the user can submit again.
                if (!TextUtils.isEmpty(registerData.getOpenid())) {
                    ToastUtils.showShort(BandingPhoneActivity.this, "绑定成功");
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });
    }

    @Override
    public void initData2() {
    }

    @Override
    public void loadData() {
        headline.setTitle("绑定手机号");
    }
}
