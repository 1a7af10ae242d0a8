/*
 * Sets a new password for a reset code received through the "code" intent extra. Two TextWatchers
 * call updateButtonState after every edit. That method trims both inputs into fields and enables
 * the submit button only when neither is empty. On click the stored values are compared: a
 * mismatch shows a toast, otherwise code, password and repassword are posted to FORGET_PASSWORD.
 * On success a toast is shown and the screen closes.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.text.Editable;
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
import com.mivorix.ladderplayer.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NewForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.new_password_text)
    TextView newPasswordText;
    @BindView(R.id.input_new_password)
    EditText inputNewPassword;
    @BindView(R.id.confirm_password_text)
    TextView confirmPasswordText;
    @BindView(R.id.input_confirm_password)
    EditText inputConfirmPassword;
    @BindView(R.id.update_acknowledge_btn)
    Button updateAcknowledgeBtn;

    // 重置密码提交新密码
    private String newPassword;
    // 确认密码提交新密码
    private String confirmPassword;
    // 验证码
    private String resetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base onCreate runs.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        inputNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonState();
            }
        });
        inputConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonState();
            }
        });
    }

    @Override
    public void initView() {
        headline.setTitle(getString(R.string.word_reset_password));
        // 跳转页面获取验证码
        Bundle extras = getIntent().getExtras();
        // Read once here and sent unchanged with the reset request.
        resetCode = extras.getString("code");

    }

    @Override
    public void initData2() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_forget_password;
    }

    /**
     * 监听每一个输入框输入事件
     */
    private void updateButtonState() {
        // Trimming makes whitespace-only input count as empty, and the trimmed values are what get
        // compared and sent. For example, "abc " and "abc" match.
        confirmPassword = inputConfirmPassword.getText().toString().trim();
        newPassword = inputNewPassword.getText().toString().trim();
        // 判断是否为空
        if (!StringUtils.isEmpty(newPassword) && !StringUtils.isEmpty(confirmPassword)) {
            // Enabled state and background change together, so the button's look follows whether
            // it can be pressed.
            updateAcknowledgeBtn.setClickable(true);
            updateAcknowledgeBtn.setEnabled(true);
            updateAcknowledgeBtn.setBackgroundResource(R.drawable.btn_login_nor_bg);
        } else {
            updateAcknowledgeBtn.setClickable(false);
            updateAcknowledgeBtn.setEnabled(false);
            updateAcknowledgeBtn.setBackgroundResource(R.drawable.btn_login_pre_bg);
        }
    }

    @OnClick(R.id.update_acknowledge_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.update_acknowledge_btn) {
            // 新密码与确认密码是否一致
            if (!newPassword.equals(confirmPassword)) {
                showToast("新密码和确认密码不一致，请重新输入");
                return;
            }
            // 重置密码
            resetPassword();
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("code", resetCode);
        paramMap.put("password", newPassword);
        paramMap.put("repassword", confirmPassword);
        // False suppresses the loading dialog for this request.
        HttpRequest.getInstance().post(Constant.FORGET_PASSWORD, paramMap, new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String s, int id) {
                // The base response handling runs before the success toast and finishCurrent.
                super.onResponse(s, id);
                showToast("新密码设置成功");
                finishCurrent();
            }
        });
    }
}
