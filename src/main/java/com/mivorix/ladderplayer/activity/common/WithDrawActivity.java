/*
 * Runs the withdrawal screen. It reads the cash balance passed as an extra and shows it. At start
 * it loads two server settings: the minimum and maximum amounts, and a list of description lines
 * added under the form. A text watcher on the amount field keeps input to two decimals and one
 * point, and allows a leading zero only before a point. Once both limits have loaded, the watcher
 * also toggles the buttons' clickable state and a tip by range. Submitting posts the amount; a
 * non-empty response opens the success screen and closes this one.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.txt_back)
    ImageView mTxtBack;
    @BindView(R.id.edt_money)
    EditText mEdtMoney;
    @BindView(R.id.can_use_money)
    TextView mCanUseMoney;
    @BindView(R.id.with_daw)
    TextView mWithDaw;
    @BindView(R.id.all_wd)
    TextView mAllWd;
    @BindView(R.id.tips_2)
    TextView mTips;
    @BindView(R.id.linear)
    LinearLayout mLinearLayout;

    /**
     * Raw balance string from the extra. The all-amount button copies it into the field unchanged.
     */
    private String balance;
    /**
     * Both limits stay null until loadCashLimit's response arrives; the amount watcher parses them
     * on every non-empty edit once both are set.
     */
    private String minLimit;
    private String maxLimit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        mTitle.setText("提现");
        // Expects a "balance" extra: the cash balance as a raw double string such as "12.5".
        balance = getIntent().getExtras().getString("balance");
        mCanUseMoney.setText("可提现金额：" + balance + "元");
        if (mEdtMoney != null) {
            // The watcher is attached before the limits are requested, so until both arrive only
            // the format rules apply and no range check runs.
            limitDecimalPlaces(mEdtMoney, 2); // 设置小数点位数为2
        }
        // Both requests are independent, and nothing depends on which response comes back first.
        loadCashLimit();
        loadCaseDesc();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData2() {

    }

    /**
     * 加载提现金额限制
     */
    private void loadCashLimit() {
        Map<String, String> map = new HashMap<>();
        // The response is a JSON array of objects with vkey and value fields. Only the keys
        // "cash_limit_low" and "cash_limit_hight" are used, matched exactly, and other entries are
        // ignored. If a key repeats, the last one wins.
        map.put("key", "cash_limit");
        HttpRequest.getInstance().post(Constant.GET_COMMON_FIELD, map, new JsonCallback<String>(WithDrawActivity.this, false) {
            @Override
            public void onResponse(String s, int id) {
                super.onResponse(s, id);
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        // A missing vkey or value throws JSONException, which ends the loop. Any
                        // limit found before that point stays set.
                        if (object.getString("vkey").equals("cash_limit_low")) {
                            minLimit = object.getString("value");
                        } else if (object.getString("vkey").equals("cash_limit_hight")) {
                            maxLimit = object.getString("value");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载提现金额描述
     */
    private void loadCaseDesc() {
        Map<String, String> map = new HashMap<>();
        // Each element's value_comment becomes one 12sp gray TextView, appended to the layout in
        // array order.
        map.put("key", "case_desc");
        HttpRequest.getInstance().post(Constant.GET_COMMON_FIELD, map, new JsonCallback<String>(WithDrawActivity.this, false) {
            @Override
            public void onResponse(String s, int id) {
                super.onResponse(s, id);
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        String value_comment = object.getString("value_comment");
                        TextView textView = new TextView(WithDrawActivity.this);
                        textView.setTextSize(12);
                        // An opaque gray colour (alpha ff, RGB 999999).
                        textView.setTextColor(0xff999999);
                        textView.setText(value_comment);
                        mLinearLayout.addView(textView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.txt_back, R.id.with_daw, R.id.all_wd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.with_daw:
                String content = mEdtMoney.getText().toString();
                // Only emptiness is checked here. The range is enforced by the watcher, which
                // makes this button unclickable when the amount is out of range.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(WithDrawActivity.this, "请输入需要提现的金额");
                } else {
                    startWithdraw(content);
                }
                break;
            case R.id.all_wd:
                // Setting the text runs the watcher, so the balance, for example "12.5", goes
                // through the same format and range checks as typed input.
                mEdtMoney.setText(balance);
                break;
        }
    }

    /**
     * 发起提现
     *
     * @param coin 提现金额
     */
    private void startWithdraw(final String coin) {
        HashMap<String, String> map = new HashMap<>();
        // The amount is sent exactly as typed, for example "12.5" or "12.".
        map.put("coin", coin);
        HttpRequest.getInstance().post(Constant.START_TIXIAN, map, new JsonCallback<String>(WithDrawActivity.this, true) {

            @Override
            public void onResponse(String s, int id) {
                super.onResponse(s, id);
                // Success is judged only by a non-empty response body. The success screen gets the
                // amount and the source "withDraw".
                if (!TextUtils.isEmpty(s)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("coin", coin);
                    bundle.putString("source", "withDraw");
                    launchActivityWithExtras(WithDrawActivity.this, RechargeOrWdSuccessActivity.class, bundle);
                    // Finishing here means going back from the success screen does not return to
                    // this form.
                    finish();
                }
            }
        });
    }

    /**
     * All the work happens in onTextChanged. Every setText inside it runs the watcher again on the
     * new text before the current call continues.
     */
    public void limitDecimalPlaces(final EditText etInput, final int limitCount) {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Cuts extra decimals. With limitCount 2, "12.345" has length 6 and its point
                    // at index 2; 6-1-2 = 3 > 2, so it becomes subSequence(0, 5), giving "12.34",
                    // with the cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > limitCount) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 1 + limitCount);
                        etInput.setText(s);
                        etInput.setSelection(s.length());
                    }
                }
                // 不能输入两个小数点
                if (etInput.getText().toString().indexOf(".") >= 0) {
                    // A second point drops the last character, so "1.2." becomes "1.2". The return
                    // skips the remaining checks for this pass.
                    if (etInput.getText().toString().indexOf(".", etInput.getText().toString().indexOf(".") + 1) > 0) {
                        etInput.setText(etInput.getText().toString().substring(0, etInput.getText().toString().length() - 1));
                        etInput.setSelection(etInput.getText().toString().length());
                        return;
                    }
                }
                // 如果第一个字符是.则前面补零
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etInput.setText(s);
                    etInput.setSelection(2);
                }
                // 以0开头时后面只能跟小数点
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // A leading zero followed by anything other than a point is cut back to "0",
                    // so "05" becomes "0" while "0.5" is kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etInput.setText(s.subSequence(0, 1));
                        etInput.setSelection(1);
                        return;
                    }
                }
                // An empty field leaves the previous button state untouched. parseDouble accepts a
                // trailing point, so "12." is read as 12.0.
                if (!TextUtils.isEmpty(s.toString()) && minLimit != null && maxLimit != null){
                    Double amount = Double.parseDouble(s.toString());
                    Double maxAmount = Double.parseDouble(maxLimit);
                    Double minAmount = Double.parseDouble(minLimit);
                    // For example, with min "1" and max "5000", "0.5" disables both buttons and
                    // shows the minimum, "6000" shows the maximum, and "20" enables both buttons
                    // and hides the tip.
                    if (amount < minAmount) {
                        mWithDaw.setClickable(false);
                        mAllWd.setClickable(false);
                        mTips.setText("提现金额最小为：" + minLimit);
                        mTips.setVisibility(View.VISIBLE);
                    } else if (amount > maxAmount) {
                        mWithDaw.setClickable(false);
                        mAllWd.setClickable(false);
                        mTips.setText("提现金额最大限制为：" + maxLimit);
                        mTips.setVisibility(View.VISIBLE);
                    } else {
                        mWithDaw.setClickable(true);
                        mAllWd.setClickable(true);
                        mTips.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initListeners() {

    }

}
