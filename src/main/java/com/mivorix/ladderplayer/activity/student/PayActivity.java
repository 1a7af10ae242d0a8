/*
 * Runs the checkout screen for a course. `initView` reads the launch extras to choose between
 * paying an existing order and buying a course, fills the price views, and starts a wallet fetch
 * that decides whether balance payment may be chosen. Tapping pay either creates an order first
 * (`createCourseOrder`), whose reply feeds `queryWxOrderInfo`, or calls `queryWxOrderInfo`
 * directly when `orderNo` is already known. That reply either launches WeChat payment with its
 * signing fields or, when it is a JSON array, posts an `OrderEvent` "finish", which `onOrderEvent`
 * turns into the success screen. `payType`, `orderNo` and `isMasterCourse` are shared between the
 * click handler and the network callbacks.
 */
package com.mivorix.ladderplayer.activity.student;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CommonCourseData;
import com.mivorix.ladderplayer.Entity.MasterCourseOrder;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.Entity.PayDetails;
import com.mivorix.ladderplayer.Entity.Time;
import com.mivorix.ladderplayer.Entity.ValueParmas;
import com.mivorix.ladderplayer.Entity.WalletData;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.PayDetailsAdapter;
import com.mivorix.ladderplayer.ui.view.DividerDecoration;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.mivorix.ladderplayer.util.WxRelevantUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付信息
 */
public class PayActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.img_music)
    ImageView mImgMusic;
    @BindView(R.id.rela_balance)
    RelativeLayout mRelativeBalance;
    @BindView(R.id.rela_wx)
    RelativeLayout mRelativeWx;

    private String teacherId;
    @BindView(R.id.common_image)
    ImageView mCommonImage;
    @BindView(R.id.common_teacher_name)
    TextView mCommonTeacherName;
    @BindView(R.id.common_teacher_auth)
    TextView mCommonTeacherAuth;
    @BindView(R.id.common_teacher_qualify)
    TextView mCommonTeacherQualify;
    @BindView(R.id.common_teacher_content)
    TextView mCommonTeacherContent;
    @BindView(R.id.price_recy)
    RecyclerView mPriceRecy;
    @BindView(R.id.total_price)
    TextView mTotalPrice;
    @BindView(R.id.search_t_content)
    LinearLayout mSearchTContent;
    @BindView(R.id.class_type)
    TextView mClassType;
    @BindView(R.id.class_time)
    TextView mClassTime;
    @BindView(R.id.class_teacher)
    TextView mClassTeacher;
    @BindView(R.id.teacheing_type)
    TextView mTeacheingType;
    @BindView(R.id.class_price)
    TextView mClassPrice;
    @BindView(R.id.t_price)
    TextView mTPrice;
    @BindView(R.id.search_c_content)
    LinearLayout mSearchCContent;
    @BindView(R.id.m_course_type)
    TextView mMCourseType;
    @BindView(R.id.m_course_time)
    TextView mMCourseTime;
    @BindView(R.id.m_course_price)
    TextView mMCoursePrice;
    @BindView(R.id.m_course_total_price)
    TextView mMCourseTotalPrice;
    @BindView(R.id.master_course_content)
    LinearLayout mMasterCourseContent;
    @BindView(R.id.img_balance_pay)
    ImageView mImgBalancePay;
    @BindView(R.id.txt_balance)
    TextView mTxtBalance;
    @BindView(R.id.img_balance)
    ImageView mImgBalance;
    @BindView(R.id.img_wx)
    ImageView mImgWx;
    @BindView(R.id.img_wx_pay)
    ImageView mImgWxPay;
    @BindView(R.id.m_t_price)
    TextView mMasterTp;
    private PayDetailsAdapter adapter;
    /**
     * Backing list handed to the adapter in `initView`.
     */
    private List<PayDetails> payDetails;
    /**
     * Serialised with `JsonUtils` as the "course" parameter when `courseType` is "1";
     * `otherParams` is used for any other non-empty `courseType`.
     */
    private List<ValueParmas> oneToOneParams = new ArrayList<>();
    private List<ValueParmas> otherParams = new ArrayList<>();
    private String courseType;
    private String payType = "1"; // 1--微信支付，2--余额支付，3--大师课订单微信支付，4--大师课订单余额支付
    /**
     * Empty until an order exists; once set, tapping pay skips order creation and requests payment
     * for this number.
     */
    private String orderNo;
    private String courseId;
    private List<String> itemList = new ArrayList<>();
    private List<Time> times;
    /**
     * Kept as a string and parsed only when compared with the wallet balance; the comparison is
     * skipped while it is empty.
     */
    private String totalPrice;
    /**
     * Picks which pair of `payType` codes is used (3/4 versus 1/2) and which source tag is passed
     * to the success screen.
     */
    private boolean isMasterCourse = false;
    /**
     * Collects the start time, end time and title that `onOrderEvent` hands to
     * `StudentPaySuccessActivity`.
     */
    private CommonCourseData courseData;
    /**
     * Balance plus reward coin, formatted to two decimals by `loadWalletData`.
     */
    private String balance;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        mTitle.setText("支付信息");

        // The launching intent is expected to carry extras; `source` alone decides which branch
        // below fills the screen.
        Bundle extras = getIntent().getExtras();
        String source = extras.getString("source");

        payDetails = new ArrayList<>();
        times = new ArrayList<>();
        mPriceRecy.setLayoutManager(new LinearLayoutManager(this));
        mPriceRecy.addItemDecoration(new DividerDecoration(this, LinearLayout.VERTICAL));
        adapter = new PayDetailsAdapter(R.layout.item_pay_details, payDetails);
        mPriceRecy.setAdapter(adapter);

        courseData = new CommonCourseData();

        if (TextUtils.isEmpty(source)) {//未指定来源时，根据已有订单支付
            MasterCourseOrder.DataBean order = (MasterCourseOrder.DataBean) extras.getSerializable("order");
            isMasterCourse = true;
            payType = "3";
            mMasterCourseContent.setVisibility(View.VISIBLE);
            // The order number serves as both `courseId` and `orderNo`, so a later pay tap goes
            // straight to `queryWxOrderInfo` without creating a new order.
            courseId = order.getOrder_no();
            orderNo = order.getOrder_no();
            mMCourseType.setText(order.getTitle());

            MasterCourseOrder.DataBean.BodyBean body = order.getBody();
            String coursestarttime = body.getCoursestarttime();//课程开始时间
            String courseendtime = body.getCourseendtime();//课程结束时间

            courseData.setCoursestarttime(coursestarttime);
            courseData.setCourseendtime(courseendtime);
            courseData.setClassify_name(body.getTitle());

            // The positions assume a "date HH:mm:ss" layout: characters 0–9 are the date and 11–15
            // the hour and minute, so a string shorter than 16 characters throws
            // `StringIndexOutOfBoundsException`.
            String date = coursestarttime.substring(0, 10);
            String start = coursestarttime.substring(11, 16);
            String end = courseendtime.substring(11, 16);
            mMCourseTime.setText(date + " " + start + "--" + end);
            mMCoursePrice.setText("¥" + order.getCoin());
            totalPrice = order.getCoin();
            mMasterTp.setText("¥" + order.getCoin());
            // Only the balance fields of the first page are used; the reply decides whether
            // balance payment stays selectable.
            loadWalletData(1);
        } else {
            // Any non-empty source other than "mc" fills neither price section and starts no
            // wallet fetch.
            if (source.equals("mc")) {
                isMasterCourse = true;
                payType = "3";
                mMasterCourseContent.setVisibility(View.VISIBLE);
                courseId = extras.getString("id");
                mMCourseType.setText(extras.getString("title"));
                String time = extras.getString("time");
                mMCourseTime.setText(time);
                mMCoursePrice.setText("¥" + extras.getString("price"));
                mMasterTp.setText("¥" + extras.getString("price"));
                totalPrice = extras.getString("price");

                // The time extra must read "date start--end": for "D 10:00--11:00" the split gives
                // "D", "10:00" and "11:00", stored as "D 10:00:00" and "D 11:00:00"; without a
                // space, index 1 throws.
                String[] dateAndRange = time.split(" ");

                String[] startAndEnd = dateAndRange[1].split("--");
                courseData.setCoursestarttime(dateAndRange[0] + " " + startAndEnd[0] + ":00");
                courseData.setCourseendtime(dateAndRange[0] + " " + startAndEnd[1] + ":00");
                courseData.setClassify_name(extras.getString("title"));
                loadWalletData(1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        if (event.getContent().equals("finish")) {
            Bundle bundle = new Bundle();
            if (isMasterCourse)
                bundle.putString("source", "master");
            else
                bundle.putString("source", "private");
            bundle.putSerializable("data", courseData);
            launchActivityWithExtras(PayActivity.this, StudentPaySuccessActivity.class, bundle);
            finish();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_pay, R.id.rela_wx, R.id.rela_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_pay:
                // Without an order number, one must be created first; its reply then continues to
                // payment with the `payType` current at that moment.
                if (TextUtils.isEmpty(orderNo)) {
                    if (isMasterCourse) {//点击支付，创建大师课程订单
                        // Master course: the id is sent as "course", an empty `courseType` is left
                        // out of the request, and type "2" means no `teacher_id` is added.
                        createCourseOrder(courseId, "1", "", "2");
                    } else {
                        if (!TextUtils.isEmpty(courseType)) {//点击支付，创建课程订单
                            if (courseType.equals("1")) {
                                // Type "1" makes `createCourseOrder` add `teacher_id`.
                                createCourseOrder(JsonUtils.toJson(oneToOneParams), "1", courseType, "1");
                            } else {
                                createCourseOrder(JsonUtils.toJson(otherParams), "1", courseType, "1");
                            }
                        } else
                            Log.e("tag", "课程类型为空");
                    }
                } else {//根据订单号
                    // Uses the current `payType`, so the balance or WeChat choice must be made
                    // before tapping pay.
                    queryWxOrderInfo(orderNo, payType);
                }
                break;
            case R.id.rela_balance:
                // `loadWalletData` turns clickability off when the balance is too low, and this
                // guard then keeps the balance codes (2 or 4) from being chosen.
                if (mRelativeBalance.isClickable()) {
                    if (isMasterCourse)
                        payType = "4";
                    else
                        payType = "2";
                    mImgBalance.setSelected(true);
                    mImgWxPay.setSelected(false);
                }
                break;
            case R.id.rela_wx:
                // WeChat payment is always selectable, whatever the wallet reply.
                if (isMasterCourse)
                    payType = "3";
                else
                    payType = "1";
                mImgBalance.setSelected(false);
                mImgWxPay.setSelected(true);
                break;
        }
    }

    @Override
    public void initData2() {
    }

    /**
     * Sums balance and reward coin and compares the sum with `totalPrice`: for balance "12.5",
     * reward "0.3" and price "20" the text shows 12.80, and the balance option is struck through,
     * greyed and disabled.
     */
    private void loadWalletData(int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        HttpRequest.getInstance().post(Constant.GET_WALLET_DATA, map, new JsonCallback<WalletData>(this, false) {
            @Override
            public void onResponse(WalletData response, int id) {
                super.onResponse(response, id);

                if (response == null) return;
                DecimalFormat df = new DecimalFormat("0.00");
                // Both fields must hold numbers; a missing or non-numeric value makes
                // `parseDouble` throw inside the callback.
                double balance = Double.parseDouble(response.getBalance());
                double rewardCoin = Double.parseDouble(response.getReward_coin());

                PayActivity.this.balance = df.format(balance + rewardCoin);
                mTxtBalance.setText("余额支付（¥" + PayActivity.this.balance + "元）");

                Log.e("tag", "mBalance==" + PayActivity.this.balance + "mTotalMoney==" + totalPrice);

                // The comparison uses the two-decimal string, so the balance is judged after
                // rounding.
                if (!TextUtils.isEmpty(totalPrice)
                        && Double.parseDouble(PayActivity.this.balance) < Double.parseDouble(totalPrice)) {
                    mTxtBalance.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
                    mImgBalance.setVisibility(View.GONE);
                    // Balance payment may have been chosen before this response arrived, so
                    // payType returns to WeChat payment (1 or 3) along with the selection image.
                    payType = isMasterCourse ? "3" : "1";
                    mImgBalance.setSelected(false);
                    mImgWxPay.setSelected(true);
                    mRelativeBalance.setEnabled(false);//余额不足时，此次支付不可选择余额支付方式，但不影响其他支付方式
                    mRelativeBalance.setClickable(false);
                    mRelativeBalance.setAlpha(0.5f);//半透明
                } else {
                    // WeChat is only marked selected here; `payType` keeps whatever value it
                    // already had.
                    mImgWxPay.setSelected(true);
                }
            }
        });
    }

    /**
     * 创建订单
     */
    private void createCourseOrder(String course, String orderSrc, String courseType, String type) {
        // `orderSrc` and `type` are sent as given; `courseType` is added only when non-empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("course", course);
        map.put("orderSrc", orderSrc);
        if (!TextUtils.isEmpty(courseType))
            map.put("courseType", courseType);
        map.put("type", type);
        if (type.equals("1"))
            map.put("teacher_id", teacherId);

        HttpRequest.getInstance().post(Constant.CREATE_COURSE_ORDER, map, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("order_no")) {
                        // Storing the number means a retry tap pays this order instead of creating
                        // another one.
                        orderNo = jsonObject.getString("order_no");
                        // Passes the field `payType`, so a method changed while the request was
                        // running is the one used.
                        queryWxOrderInfo(orderNo, payType);
                        EventBus.getDefault().post(new OrderEvent("success"));
                    } else {
                        ToastUtils.showShort(PayActivity.this, "请求出错啦，请重新尝试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求微信下单返回数据
     *
     * @param orderNo 订单编号
     * @param payType 类型
     */
    private void queryWxOrderInfo(String orderNo, String payType) {
        // Sends the order number and pay code; the reply's shape chooses between finishing and
        // launching WeChat.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_no", orderNo);
        map.put("type", payType);
        HttpRequest.getInstance().post(Constant.GET_WX_ORDER_INFO, map, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // A reply starting with "[" is taken as a finished payment; the posted "finish"
                // event makes `onOrderEvent` open the success screen and close this one.
                if (!TextUtils.isEmpty(response) && response.startsWith("[")) {
                    EventBus.getDefault().post(new OrderEvent("finish"));
                } else {
                    try {
                        // Otherwise the reply must be an object with all five signing fields; a
                        // missing one raises `JSONException`, which is only printed, so no payment
                        // starts.
                        JSONObject jsonObject = new JSONObject(response);
                        //微信支付请求校验的签名
                        String sign = jsonObject.getString("sign");
                        //商户号
                        String partnerId = jsonObject.getString("partnerid");
                        //预支付订单号
                        String prepayId = jsonObject.getString("prepayid");
                        //随机字符串
                        String nonceStr = jsonObject.getString("noncestr");
                        //时间戳
                        String timestamp = jsonObject.getString("timestamp");

                        // Hands the five fields, in this argument order, to the WeChat payment
                        // helper.
                        WxRelevantUtils.getInstance().startWxPay(PayActivity.this, partnerId, prepayId, nonceStr, timestamp, sign);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
}
