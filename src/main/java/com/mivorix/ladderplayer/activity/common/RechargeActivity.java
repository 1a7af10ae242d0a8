/*
 * Lets the user pick or type a recharge amount, shows the bonus that amount earns, and starts a
 * WeChat payment for it. initView sets up a three-column grid of tiers and requests both the
 * explanatory text and the recharge rules. The rules response is split into rechargeList, the
 * fixed-bonus tiers shown in the grid, and rewardList, the percentage rules used at and above the
 * top tier. The text watcher, tier clicks and the clear button keep the amount field, the selected
 * tier and the bonus label in step. Confirm sends the amount to the server and passes the reply to
 * WxRelevantUtils, and an OrderEvent with content "finish" opens the success screen and closes
 * this one.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.Entity.RechargeData;
import com.mivorix.ladderplayer.adapter.RechargeAdapter;
import com.mivorix.ladderplayer.ui.view.SectionDecoration;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.mivorix.ladderplayer.util.WxRelevantUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity {


    @BindView(R.id.txt_back)
    ImageView mTxtBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rechagre_recycler)
    RecyclerView mRechagreRecycler;
    @BindView(R.id.edt_money)
    EditText mEdtMoney;
    @BindView(R.id.img_clear)
    ImageView mImgClear;
    @BindView(R.id.giving_money)
    TextView mGivingMoney;
    @BindView(R.id.img_wx)
    ImageView mImgWx;
    @BindView(R.id.linear)
    LinearLayout mLinear;

    /**
     * Holds tiers whose ratio_state is not 1 and backs the grid adapter, so it is filled in place
     * rather than replaced.
     */
    private List<RechargeData> rechargeList;//充值数据
    /**
     * Holds rules with ratio_state 1, consulted only when the amount reaches the top tier's
     * max_coin.
     */
    private List<RechargeData> rewardList;//充值赠送数据
    private RechargeAdapter adapter;

    @Override
    public void initView() {
        mTitle.setText(R.string.recharge_title);
        //设置edittext 提示文字 的大小
        SpannableString ss = new SpannableString("请输入充值金额");
        // true makes the size density-independent, so the hint is 14dp; the span applies to the
        // hint only, not to typed text.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEdtMoney.setHint(ss);
        //设置grildrecyclerview adapter
        mRechagreRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        //设置间隔相等的 item
        mRechagreRecycler.addItemDecoration(new SectionDecoration(3, SizeUtils.dp2px(10), false));

        rechargeList = new ArrayList<>();
        rewardList = new ArrayList<>();
        // The adapter holds the same list object, so later additions appear after
        // notifyDataSetChanged.
        adapter = new RechargeAdapter(rechargeList);
        mRechagreRecycler.setAdapter(adapter);
        //获取充值句子
        loadRechargeDesc();
        //加载充值规则
        loadRechargeRule();
    }

    @Override
    public void initData2() {

    }

    //加载充值规则
    private void loadRechargeRule() {
        HashMap<String, String> params = new HashMap<>();
        HttpRequest.getInstance().get(Constant.RECHARGE_RULE, params, new JsonCallback<List<RechargeData>>(this, false) {
            @Override
            public void onResponse(List<RechargeData> response, int statusCode) {
                super.onResponse(response, statusCode);
                // A null or empty response leaves the grid empty and the amount field blank.
                if (response != null && response.size() > 0) {
                    for (int i = 0; i < response.size(); i++) {
                        if (response.get(i).getRatio_state() == 1) {
                            rewardList.add(response.get(i));
                        } else {
                            rechargeList.add(response.get(i));
                        }
                    }
                    //设置默认选中第一个数量
                    rechargeList.get(0).setSelect(true);
                    adapter.notifyDataSetChanged();
                    mEdtMoney.setText(rechargeList.get(0).getMin_coin());
                    showGivingMoney(rechargeList.get(0).getReward());
                }
            }
        });

    }

    //充值必读
    private void loadRechargeDesc() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "recharge_desc");
        HttpRequest.getInstance().post(Constant.GET_COMMON_FIELD, params, new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String response, int statusCode) {
                super.onResponse(response, statusCode);
                try {
                    // The response is read as a JSON array; a parse failure or an element without
                    // value_comment stops the loop and is only printed, keeping lines already
                    // added.
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = (JSONObject) array.get(i);
                        String comment = obj.getString("value_comment");
                        //设置textview样式
                        TextView textView = new TextView(RechargeActivity.this);
                        // Sets 12 sp, the default unit of setTextSize, in opaque grey; each line
                        // is appended to mLinear in array order.
                        textView.setTextSize(12);

                        textView.setTextColor(0xff999999);
                        textView.setText(comment);
                        mLinear.addView(textView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //把当前点击的 item set select =true 其他的都设置为false
                for (int i = 0; i < rechargeList.size(); i++) {
                    if (i == position) {
                        rechargeList.get(i).setSelect(true);
                    } else {
                        rechargeList.get(i).setSelect(false);
                    }
                }
                // The listener's adapter parameter shadows the field, so the field is reached
                // through RechargeActivity.this.
                RechargeActivity.this.adapter.notifyDataSetChanged();
                // setText runs the TextWatcher synchronously; the showGivingMoney call after it
                // then sets the label to this tier's reward unless that reward is empty or zero.
                mEdtMoney.setText(rechargeList.get(position).getMin_coin());
                showGivingMoney(rechargeList.get(position).getReward());

            }
        });
        //editttext监听 自动填写 赠送金额
        mEdtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String amountText = s.toString();
                // An empty or unparsable amount, or an empty tier list, returns early and leaves
                // the bonus label as it was.
                if (!TextUtils.isEmpty(amountText)) {
                    double money;
                    try {
                        money = Double.parseDouble(amountText);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (rechargeList.isEmpty()) {
                        return;
                    }
                    // The top of the ladder is the max_coin of the last tier in rechargeList.
                    double maxLadder = Double.parseDouble(rechargeList.get(rechargeList.size() - 1).getMax_coin());
                    double giving = 0;
                    // Amounts at or above the top use the percentage rule whose range contains
                    // them: with a rule from 100 to 500 at ratio 5, typing 200 gives 200 * 5 / 100
                    // = 10.
                    if (money >= maxLadder) {//充值金额达到最高等级的最大 值 的时候 按照 赠送比例计算
                        for (int i = 0; i < rewardList.size(); i++) {
                            RechargeData rechargeData = rewardList.get(i);
                            double min_coin = Double.parseDouble(rechargeData.getMin_coin());
                            double max_coin = Double.parseDouble(rechargeData.getMax_coin());
                            // If ranges overlap, the last matching rule wins because the loop does
                            // not stop at the first match.
                            if (min_coin <= money && money <= max_coin) {
                                double ratio = Double.parseDouble(rechargeData.getRatio());
                                giving = money * ratio / 100;
                            }
                        }
                    } else {//充值金额未达到新等级最大值的时候 就去判断金额是否在等级 区间 就直接赋值等级的赠送金额reward
                        // Below the top, the matching tier's fixed reward is used: with tiers 10
                        // to 49 (reward 2) and 50 to 99 (reward 8), typing 60 gives 8.
                        for (int i = 0; i < rechargeList.size(); i++) {
                            RechargeData rechargeData = rechargeList.get(i);
                            double min_coin = Double.parseDouble(rechargeData.getMin_coin());
                            double max_coin = Double.parseDouble(rechargeData.getMax_coin());
                            if (min_coin <= money && money <= max_coin) {
                                giving = Double.parseDouble(rechargeData.getReward());
                            }
                        }

                    }
                    // A zero result, including when no range matches, clears the label; a positive
                    // one is formatted, so 10.0 becomes "赠送金额￥：10.00".
                    if (giving > 0) {
                        showGivingMoney(giving + "");
                    } else {
                        mGivingMoney.setText("");
                    }

                }
            }
        });
    }

    //充值
    private void requestRecharge(String coin) {
        HashMap<String, String> params = new HashMap<>();
        params.put("coin", coin);
        HttpRequest.getInstance().get(Constant.RECHARGE_MONEY, params, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int statusCode) {
                super.onResponse(response, statusCode);
                try {
                    // The five signing fields are read from the reply and handed to startWxPay; if
                    // any is missing, JSONException is printed and no payment starts.
                    JSONObject object = new JSONObject(response);
                    String sign = object.getString("sign");
                    String partnerid = object.getString("partnerid");
                    String prepayid = object.getString("prepayid");
                    String noncestr = object.getString("noncestr");
                    String timestamp = object.getString("timestamp");
                    WxRelevantUtils.getInstance().startWxPay(RechargeActivity.this, partnerid, prepayid, noncestr, timestamp, sign);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Only the content "finish" is acted on; any other content is ignored. Runs on the main
        // thread because it reads the amount field and launches an activity.
        String content = event.getContent();
        if (content.equals("finish")) {
            //开启充值成功界面
            Bundle bundle = new Bundle();
            // The amount passed on is whatever the field holds when the event arrives.
            bundle.putString("coin", mEdtMoney.getText().toString());
            bundle.putString("source", "recharge");
            launchActivityWithExtras(this, RechargeOrWdSuccessActivity.class, bundle);
            finish();
        }
    }

    @OnClick({R.id.txt_back, R.id.img_clear, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.img_clear:

                // Clearing deselects every tier and empties both the amount and the bonus label.
                for (int i = 0; i < rechargeList.size(); i++) {
                    rechargeList.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
                //清空 赠送金额
                mEdtMoney.setText("");
                mGivingMoney.setText("");
                break;
            case R.id.confirm:
                //确认充值
                //判断充值金额是否大于 0
                String amountText = mEdtMoney.getText().toString();
                // Empty or non-numeric input does nothing, zero or a negative amount shows a
                // toast, and only a positive amount is sent, as the typed text such as "50.5".
                if (TextUtils.isEmpty(amountText)) {
                    break;
                }
                double amount;
                try {
                    amount = Double.parseDouble(amountText);
                } catch (NumberFormatException e) {
                    break;
                }
                if (amount <= 0) {
                    com.mivorix.ladderplayer.util.ToastUtils.showShort(this, "充值金额必须大于0");
                } else {
                    if (!TextUtils.isEmpty(amountText)) {
                        requestRecharge(amountText);
                    }
                }
                break;
            default:

                break;
        }
    }

    //显示赠送金额
    private void showGivingMoney(String
                                         money) {
        // Formats with two decimals; an empty or zero value returns without touching the label, so
        // the previous text stays, while "8" shows "赠送金额￥：8.00".
        DecimalFormat df = new DecimalFormat("0.00");
        if (TextUtils.isEmpty(money)) {
            return;
        }
        double giving = Double.parseDouble(money);
        if (giving != 0) {
            mGivingMoney.setText("赠送金额￥：" + df.format(giving));
        }

    }
}
