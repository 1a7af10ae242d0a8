/*
 * Lets a student write a message of up to 500 characters to the teacher whose id comes in the
 * launching intent, and posts it. initListeners keeps a live character counter and trims text over
 * the limit. onViewClicked either closes the screen or checks that the text is not empty before
 * calling submitMessage. The activity finishes only when the server replies with the success text.
 */
package com.mivorix.ladderplayer.activity.student;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.ToastUtils;

import java.util.HashMap;

public class LeavingMessageActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.edt_message)
    EditText mEdtMessage;
    @BindView(R.id.message_length)
    TextView mMessageLength;

    /**
     * Read from the intent extras in initView and sent as teacher_id.
     */
    private String teacherId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leaving_message;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        mTitle.setText("留言");
        teacherId = getIntent().getExtras().getString("teacherId");
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {
        mEdtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String message = s.toString();
                // Setting the trimmed text fires afterTextChanged again; that call takes the else
                // branch with length 500 and writes 500/500 once more. For example, pasting 520
                // characters keeps the first 500.
                if (message.length() > 500) {
                    mEdtMessage.setText(message.substring(0, 500));
                    mMessageLength.setText("500/500");
                    showToast("课程介绍不能超过500字");
                } else {
                    mMessageLength.setText(message.length()+"/500");
                }
            }
        });
    }

    @OnClick({R.id.txt_back, R.id.btn_send_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.btn_send_message:
                String message = mEdtMessage.getText().toString();
                // isEmpty only rejects zero length, so a message of spaces alone is still sent.
                if(TextUtils.isEmpty(message)){
                    ToastUtils.showShort(LeavingMessageActivity.this,"请输入留言！");
                    break;
                }
                submitMessage(message);
                break;
        }
    }

    /**
     * 提交留言;
     */
    private void submitMessage(String message) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacher_id", teacherId);
        params.put("remark", message);
        HttpRequest.getInstance().post(Constant.STUDENT_LEAVING_MESSAGE, params, new JsonCallback<String>
                (this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Finishes only on that exact reply text; any other reply leaves the screen open,
                // and this override does nothing more.
                if(response.equals("留言成功")){
                    ToastUtils.showShort(LeavingMessageActivity.this,"留言成功");
                    LeavingMessageActivity.this.finish();
                }
            }
        });
    }
}
