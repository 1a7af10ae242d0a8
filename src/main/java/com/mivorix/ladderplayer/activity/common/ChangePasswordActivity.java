/*
 * Lets the user change their password. Watchers on the three password boxes call
 * updateButtonState, which caches the trimmed texts in fields and enables the change button only
 * when all three are filled. A click on that button checks the cached values, and if they pass,
 * changePassword posts them to the server and closes the screen once a response arrives. The
 * forgot-password link switches to ForgetPasswordActivity instead.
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

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.change_old_password)
    EditText changeOldPassword;
    @BindView(R.id.change_new_pass)
    EditText changeNewPass;
    @BindView(R.id.change_pass_bt)
    Button changePassBt;
    @BindView(R.id.change_forget_password)
    TextView changeForgetPassword;
    @BindView(R.id.change_confirm_pass)
    EditText changeConfirmPass;
    @BindView(R.id.old_password_text)
    TextView oldPasswordText;
    @BindView(R.id.change_new_passtext)
    TextView changeNewPasstext;
    @BindView(R.id.change_confirm_pass_text)
    TextView changeConfirmPassText;
    /**
     * Trimmed copies of the three boxes, refreshed by updateButtonState on each text change and
     * read by the click handler; they stay null until a watcher first fires.
     */
    private String oldPass;
    private String newPass;
    private String confirmPass;

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // The title is set here, while initView is left empty.
        headline.setTitle("修改密码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is in place while the base class's creation code
        // runs.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the click handler through the generated
        // ChangePasswordActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {
        // The three watchers are alike: each acts only after its text has changed and re-evaluates
        // the button from all three boxes, not just its own.
        changeNewPass.addTextChangedListener(new
                                                     TextWatcher() {
                                                         @Override
                                                         public void beforeTextChanged(CharSequence
                                                                                               s, int start,
                                                                                       int count,
                                                                                       int after) {


                                                         }

                                                         @Override
                                                         public void onTextChanged(CharSequence
                                                                                           s, int start,
                                                                                   int before,
                                                                                   int count) {


                                                         }

                                                         @Override
                                                         public void afterTextChanged(Editable s) {
                                                             updateButtonState();
                                                         }
                                                     });
        changeOldPassword.addTextChangedListener(new
                                                         TextWatcher() {
                                                             @Override
                                                             public void beforeTextChanged
                                                                     (CharSequence s, int start,
                                                                      int count, int after) {

                                                             }

                                                             @Override
                                                             public void onTextChanged
                                                                     (CharSequence s, int start,
                                                                      int before, int count) {

                                                             }

                                                             @Override
                                                             public void afterTextChanged
                                                                     (Editable s) {
                                                                 updateButtonState();
                                                             }
                                                         });
        changeConfirmPass.addTextChangedListener(new
                                                         TextWatcher() {
                                                             @Override
                                                             public void beforeTextChanged
                                                                     (CharSequence s,
                                                                      int start, int count,
                                                                      int after) {

                                                             }

                                                             @Override
                                                             public void onTextChanged
                                                                     (CharSequence s, int start,
                                                                      int before,
                                                                      int count) {

                                                             }

                                                             @Override
                                                             public void afterTextChanged
                                                                     (Editable s) {
                                                                 updateButtonState();
                                                             }
                                                         });

    }

    // 界面状态变化
    private void updateButtonState() {
        // Trimming means a box holding only spaces counts as empty, and the passwords are sent
        // without leading or trailing spaces.
        oldPass = changeOldPassword.getText().toString().trim();
        newPass = changeNewPass.getText().toString().trim();
        confirmPass = changeConfirmPass.getText().toString().trim();
        //根据用户输入，按钮状态改变
        if (!StringUtils.isEmpty(oldPass) && !StringUtils.isEmpty(newPass) && !
                StringUtils.isEmpty(confirmPass)) {
            changePassBt.setClickable(true);
            changePassBt.setEnabled(true);
            changePassBt.setBackgroundResource(R.drawable.red_burron_bg);
        } else {
            changePassBt.setClickable(false);
            changePassBt.setEnabled(false);
            changePassBt.setBackgroundResource(R.drawable.gray_burron_bg);
        }
    }

    @OnClick({R.id.change_forget_password, R.id.change_pass_bt})
    public void onViewClicked(View view) {
        // One handler serves both bound views; the view id picks the branch.
        switch (view.getId()) {
            case R.id.change_forget_password:
                /*
                 * 忘记密码
                 */
                launchActivity(this, ForgetPasswordActivity.class);
                // The current screen closes after starting the forgot-password flow, so back does
                // not return here.
                finishCurrent();
                break;
            case R.id.change_pass_bt:
                /*
                 * 修改密码
                 */
                if (!newPass.equals(confirmPass)) {
                    showToast("新密码和确认密码不一致，请重新输入");
                    return;
                }
                if (oldPass.equals(newPass)) {
                    showToast("新密码和当前密码一致，请重新输入");
                    return;
                }
                changePassword(oldPass, newPass, confirmPass);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    private void changePassword(String password, String newPass, String confirmPass) {
        HashMap<String, String> params = new HashMap<>();
        // The old, new and confirm values go out under the keys password, newpassword and
        // repassword, so the server receives the confirmation as well.
        params.put("password", password);
        params.put("repassword", confirmPass);
        params.put("newpassword", newPass);
        // Once onResponse runs, a success toast is shown and the screen closes.
        HttpRequest.getInstance().post(Constant.MODIFY_PASSWORD, params, "修改密码", new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                showToast("修改密码成功");
                finishCurrent();
            }
        });
    }
}
