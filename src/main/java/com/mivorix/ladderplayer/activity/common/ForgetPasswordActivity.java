/*
 * Runs the forgot-password first step for the phone stored in SPUtils under "userPhone". It shows
 * that number masked, requests a code for it, and checks the code the user types. A successful
 * send starts a one-second countdown on the get-code label, driven by handler. canRequestCode
 * blocks new sends until that countdown ends. Both text watchers feed updateNextButtonState, which
 * enables the next-step button; its click posts the code and, on response, hands it to
 * NewForgetPasswordActivity.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.change_pas_text)
    TextView changePasText;
    @BindView(R.id.change_pas_edit)
    TextView changePasEdit;
    @BindView(R.id.change_pas_VCode)
    TextView changePasVCode;
    @BindView(R.id.change_pas_verify_code)
    EditText changePasVerifyCode;
    @BindView(R.id.change_pas_get_vc)
    TextView changePasGetVc;
    @BindView(R.id.change_pas_next_step)
    Button changePassNextStep;
    private String verifyCode;
    private String phoneInput;
    /**
     * Held per instance of this screen. It is reset to 60 only when
     * a countdown reaches 0.
     */
    private int countdownSeconds = 60;
    /**
     * Runs the countdown ticks; onDestroy clears everything posted to it.
     */
    private Handler handler = new Handler();
    private Runnable countdownRunnable;
    /**
     * Set false only once a send succeeds and the countdown starts, so taps made before the
     * response arrives each still send a request.
     */
    private boolean canRequestCode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already set when the base class runs its
        // own onCreate.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes clicks to onViewClicked through
        // ForgetPasswordActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Dropping every pending tick stops the countdown from writing to views after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 发送验证码
     */
    private void requestVerifyCode() {
        // The phone comes from storage, not the masked text field, so the full number is sent
        // although the screen shows asterisks. "name" is always the fixed value "login".
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("phone", SPUtils.getInstance().getString("userPhone"));
        loginMap.put("name","login");
        HttpRequest.getInstance().post(Constant.GET_CODE, loginMap, false, new JsonCallback<String>(this,false) {
            @Override
            public void onResponse(String data, int id) {
                super.onResponse(data, id);
                // Only a non-empty response counts as sent; an empty one shows nothing and leaves
                // canRequestCode true, so the user can tap again.
                if (!TextUtils.isEmpty(data)){
                    ForgetPasswordActivity.this.showToast("发送成功");
                    startCountdown();
                }
            }
        });
    }

    @Override
    public void initView() {
        headline.setTitle(getString(R.string.forget_password_title));
    }

    @Override
    public void initListeners() {
        changePasEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        changePasVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

    }

    @Override
    public void initData2() {

    }

    @Override
    public void loadData() {
        String userPhone = SPUtils.getInstance().getString("userPhone");
        // Keeps the first 3 characters and those from index 7 on, masking indices 3 to 6:
        // 13812345678 becomes 138****5678. Assumes the stored number has at least 7 characters.
        String replacePhone = userPhone.substring(0, 3) + "****" + userPhone.substring(7, userPhone.length());
        changePasEdit.setText(replacePhone);
    }

    private void updateNextButtonState() {
        // Both values are re-read and trimmed on every edit, so spaces alone don't count as input.
        // The phone field holds the masked number set in loadData, so in practice the code field
        // decides the state.
        phoneInput = changePasEdit.getText().toString().trim();
        verifyCode = changePasVerifyCode.getText().toString().trim();
        if (!StringUtils.isEmpty(verifyCode) && !StringUtils.isEmpty(phoneInput)) {
            // Enabled state, clickability and background are switched together so the button's
            // look matches whether it reacts.
            changePassNextStep.setClickable(true);
            changePassNextStep.setEnabled(true);
            changePassNextStep.setBackgroundResource(R.drawable.bg_button_enabled);
        } else {
            changePassNextStep.setClickable(false);
            changePassNextStep.setEnabled(false);
            changePassNextStep.setBackgroundResource(R.drawable.bg_button_disabled);
        }

    }

    private void startCountdown() {
        handler.removeCallbacks(countdownRunnable); // a second send's answer replaces the running tick, not adds one
        canRequestCode = false;
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Post-decrement shows the value before counting down: 60s, then 59s, and so on.
                // The tick that shows 1s drops the count to 0 and replaces the text with the label
                // in the same run, about 59 seconds after the first tick.
                changePasGetVc.setText((countdownSeconds--) + "s");

                if (countdownSeconds == 0) {
                    changePasGetVc.setClickable(true);
                    changePasGetVc.setText("验证码");
                    countdownSeconds = 60; // 重置倒计时
                    canRequestCode = true;
                } else {
                    // Re-posting itself gives one tick per second; at 0 it stops re-posting, which
                    // ends the chain.
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.post(countdownRunnable);
    }

    @OnClick({R.id.change_pas_get_vc, R.id.change_pas_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_pas_get_vc:
                if (canRequestCode) {
                    requestVerifyCode();
                }
                break;
            case R.id.change_pas_next_step:
                // Read untrimmed here, while updateNextButtonState trims, so the value sent is
                // exactly what was typed.
                String input = changePasVerifyCode.getText().toString();
                if (StringUtils.isEmpty(input)) {
                    showToast("请输入验证码");
                }else {
                    checkVerifyCode(input);
                }
                break;
            default:
                break;
        }
    }
    private void checkVerifyCode(String code) {
        Map<String, String> accountMap = new HashMap<>();
        accountMap.put("code", code);
        // Any reply that reaches onResponse moves on; this method does not inspect data.
        HttpRequest.getInstance().post(Constant.TESTING_CODE, accountMap,  new JsonCallback<String>(this,false) {
            @Override
            public void onResponse(String data, int id) {
                super.onResponse(data, id);
                Bundle b = new Bundle();
                // The code sent for checking is passed to the next screen as the "code" extra.
                b.putString("code",code);
                launchActivityWithExtras(context, NewForgetPasswordActivity.class,b);
                finishCurrent();
            }
        });
    }
}
