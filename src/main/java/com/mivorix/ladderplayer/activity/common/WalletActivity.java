/*
 * Runs the wallet screen. Each time the activity resumes, it fetches wallet figures from the
 * server and fills the balance views. The click handler routes to the recharge, bill, trade note,
 * explanation and withdraw screens. Withdrawing depends on the wxBound flag, which initView sets
 * from whether the stored user info has an openid. When the flag is false, a popup offers Wx login
 * instead. The login result arrives through onOrderEvent, which fetches the Wx profile and posts
 * it with the stored phone to the bind endpoint; a successful bind sets wxBound and opens
 * WithDrawActivity.
 */
package com.mivorix.ladderplayer.activity.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.Entity.WalletData;
import com.mivorix.ladderplayer.Entity.WxInfo;
import com.mivorix.ladderplayer.Entity.WxLoginEvent;
import com.mivorix.ladderplayer.ui.dialog.WalletExplainDailog;
import com.mivorix.ladderplayer.ui.view.NumberRunningTextView;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.mivorix.ladderplayer.util.WxRelevantUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.txt_back)
    ImageView mTxtBack;
    @BindView(R.id.total_balance)
    NumberRunningTextView mTotalBalance;
    @BindView(R.id.total_cash)
    NumberRunningTextView mTotalCash;
    @BindView(R.id.waiting_arrive)
    NumberRunningTextView mWaitingArrive;
    @BindView(R.id.total_give)
    NumberRunningTextView mTotalGive;
    @BindView(R.id.with_draw_ing)
    NumberRunningTextView mWithDrawIng;
    @BindView(R.id.total_reward)
    TextView mTotalReward;
    @BindView(R.id.total_income)
    TextView mTotalIncome;
    @BindView(R.id.linear_preview)
    LinearLayout mLinearPreview;
    @BindView(R.id.linear_teacher)
    LinearLayout mLinearTeacher;
    @BindView(R.id.total_preview)
    TextView mTotalPreview;
    @BindView(R.id.account_cash)
    LinearLayout mAccountCash;
    @BindView(R.id.stotal_balance)
    NumberRunningTextView mSTotalBalance;
    @BindView(R.id.sacash)
    LinearLayout mSACash;

    /**
     * 总余额
     */
    private String totalAmount;

    /**
     * 当前登录人手机号
     */
    private String phone;

    /**
     * 可提现金额
     */
    private double balance;

    /**
     * 是否绑定微信
     */
    private boolean wxBound;

    /**
     * Holds the popup most recently built by showPopup; it stays null until the first one is
     * shown, which is why dismissPopup checks it before use.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        // Sets up the immersive bar: a status bar placeholder view, the navigation bar colour and
        // full-screen mode.
        ImmersionBar.with(WalletActivity.this)
                .statusBarView(R.id.status_bar_view)
                .navigationBarColor(com.netease.nim.uikit.R.color.colorPrimary)
                .fullScreen(true)
                .addTag("PicAndColor")
                .init();

        RegisterData userInfo = SPUtils.getInstance().getUserInfo();
        // TextUtils.isEmpty treats null as empty too, so a missing openid and an empty one both
        // leave the account unbound.
        if (TextUtils.isEmpty(userInfo.getOpenid())) {
            wxBound = false;
        } else {
            wxBound = true;
        }

        phone = userInfo.getPhone();
        // Only the exact identity string "student" switches the layout: it hides the account-cash,
        // preview and teacher sections and shows the student balance block. Any other identity
        // keeps the default layout.
        String identity = UserMsgDao.getInstance(activity).queryPhone(phone);
        if (identity.equals("student")) {
            mAccountCash.setVisibility(View.GONE);
            mSACash.setVisibility(View.VISIBLE);
            mLinearPreview.setVisibility(View.GONE);
            mLinearTeacher.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread with the token and openid from a finished Wx login, so the profile
     * request below can start straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(WxLoginEvent event) {
        fetchWxUserInfo(event.getAccessToken(), event.getOpenid());
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the figures when the user comes back from another
        // screen, such as recharge or withdraw.
        loadWalletData();
    }

    private void loadWalletData() {
        HttpRequest.getInstance()
                .get(Constant.GET_WALLET_DATA, new HashMap<>(), new JsonCallback<WalletData>(WalletActivity.this, false) {
                    @Override
                    public void onResponse(WalletData walletData, int id) {
                        super.onResponse(walletData, id);
                        // Formats to exactly two decimals. For example, balance "10.5" plus reward
                        // coin "2" shows "12.50", and 3 plus 0 shows "3.00".
                        DecimalFormat df = new DecimalFormat("0.00");
                        // Keeps only the cash part; the reward coin is left out. This is the
                        // amount later handed to the withdraw screen. Parsing throws
                        // NumberFormatException if the server sends a non-numeric string.
                        balance = Double.parseDouble(walletData.getBalance());
                        double rewardCoin = Double.parseDouble(walletData.getReward_coin());
                        totalAmount = df.format(balance + rewardCoin);
                        mTotalBalance.setContent(df.format(balance + rewardCoin));
                        mSTotalBalance.setContent(df.format(balance + rewardCoin));
                        // Unlike the total, these four figures are passed to the views as the raw
                        // server strings, without two-decimal formatting.
                        mWaitingArrive.setContent(walletData.getWaitingAccount());
                        mWithDrawIng.setContent(walletData.getWithdrawalAcount());
                        mTotalCash.setContent(walletData.getBalance());
                        mTotalGive.setContent(walletData.getReward_coin());
                        // The last three figures are parsed, formatted to two decimals and
                        // prefixed with ¥. For example, "7" is shown as "¥7.00".
                        mTotalReward.setText("¥" + df.format(Double.parseDouble((walletData.getCumulativeReward()))));
                        mTotalIncome.setText("¥" + df.format(Double.parseDouble(walletData.getAccumulatedIncome())));
                        mTotalPreview.setText("¥" + df.format(Double.parseDouble(walletData.getPcoin())));
                    }
                });
    }

    /**
     * 关闭popup
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 显示popup
     */
    public void showPopup() {
        View mView = View.inflate(WalletActivity.this, R.layout.popup_wallet_task, null);
        TextView mCheckTask = (TextView) mView.findViewById(R.id.check_task);
        // The popup is full width and as tall as its content. The transparent background, together
        // with outside-touchable and focusable, lets a tap outside or the back key close it.
        popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the whole activity window to half alpha while the popup shows. The dismiss listener
        // restores it to 1, so every way of closing the popup brightens the window again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The check_task button starts Wx login and closes the popup. The login result comes back
        // later through onOrderEvent, not here.
        mCheckTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WxRelevantUtils.getInstance().loginByWx(WalletActivity.this);
                dismissPopup();
            }
        });
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * One handler serves all six ids, switching on the clicked view's id.
     */
    @OnClick({R.id.txt_back, R.id.wallet_recharge, R.id.wallet_withdraw, R.id.wallet_bill, R.id.wallet_trade_note, R.id.wallet_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.wallet_recharge:
                launchActivity(WalletActivity.this, RechargeActivity.class);
                break;
            case R.id.wallet_withdraw:
                // When bound, the cash balance goes out as "" + double. For example, 12.5 becomes
                // "12.5" and 3.0 becomes "3.0", not the formatted "3.00". Before the first load
                // finishes, it is "0.0".
                if (wxBound) {
                    Bundle bundle = new Bundle();
                    bundle.putString("balance", "" + balance);
                    launchActivityWithExtras(WalletActivity.this, WithDrawActivity.class, bundle);
                } else {
                    // When not bound, a tap only offers login; the withdraw screen opens from
                    // bindWx after a successful bind.
                    showPopup();
                }
                break;
            case R.id.wallet_bill:
                launchActivity(WalletActivity.this, BillActivity.class);
                break;
            case R.id.wallet_trade_note:
                launchActivity(WalletActivity.this, TradeNoteActivity.class);
                break;
            case R.id.wallet_explain:
                // Shows the explanation dialog anchored to the explain view itself.
                new WalletExplainDailog(this, getWindow()).show(findView(R.id.wallet_explain));
                break;
        }
    }

    private void fetchWxUserInfo(String access_token, String openid) {
        // The query string is built by concatenating the token and openid onto
        // Constant.WX_API_URL.
        String url = Constant.WX_API_URL + "sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        HttpRequest.getInstance().getNoToken(url, false, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The profile JSON is round-tripped through WxInfo before being sent on as the
                // userinfo string.
                WxInfo wxInfo = JsonUtils.fromJson(response, WxInfo.class);
                String userInfo = JsonUtils.toJson(wxInfo);
                bindWx(phone, userInfo);
            }

            // Failures are ignored: no message is shown and wxBound stays false, so the next
            // withdraw tap shows the popup again.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * 绑定微信号
     *
     * @param phone    手机号
     * @param userInfo 用户信息
     */
    private void bindWx(String phone, String userInfo) {
        // Form fields: the phone read in initView and the profile JSON string.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("userinfo", userInfo);
        // A bind counts as successful only when the returned RegisterData has a non-empty openid.
        // It then goes straight to withdrawing, passing the cash-only balance as the click path
        // does.
        HttpRequest.getInstance().post(Constant.WX_BANDING, map, false, new JsonCallback<RegisterData>(WalletActivity.this, true) {
            @Override
            public void onResponse(RegisterData registerData, int id) {
                super.onResponse(registerData, id);
                if (!TextUtils.isEmpty(registerData.getOpenid())) {
                    ToastUtils.showShort(WalletActivity.this, "绑定成功");
                    // Once set, later withdraw taps on this screen skip the popup and open the
                    // withdraw screen directly.
                    wxBound = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("balance", "" + balance);
                    launchActivityWithExtras(WalletActivity.this, WithDrawActivity.class, bundle);
                }
            }
        });
    }
}
