/*
 * Shows one course order passed in as a serialized Order.DataBean under the "order" extra, fills
 * the header, price and payment fields from it, then fetches the order's course list and the
 * wallet balance over HTTP. Two course lists share the same objects: allCourses holds every
 * course, and displayCourses is what the adapter renders, trimmed to five when there are more and
 * switched by the open_or_close control. Tapping pay opens PayDialog with the price and balance,
 * and the chosen type goes to submitPayment. A payment response beginning with "[" sends the user
 * to StudentPaySuccessActivity, and so does an OrderEvent "finish". Any other response is read as
 * WeChat prepay data.
 */
package com.mivorix.ladderplayer.activity.student;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CommonCourseData;
import com.mivorix.ladderplayer.Entity.Order;
import com.mivorix.ladderplayer.Entity.OrderCourse;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.CourseDetailsAdapter;
import com.mivorix.ladderplayer.ui.dialog.PayDialog;
import com.mivorix.ladderplayer.ui.view.CircleImageView;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.WxRelevantUtils;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;


    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.student_img)
    CircleImageView mStudentImg;
    @BindView(R.id.student_name)
    TextView mStudentName;
    @BindView(R.id.teacher_img)
    CircleImageView mTeacherImg;
    @BindView(R.id.teacher_name)
    TextView mTeacherName;
    @BindView(R.id.course_type)
    TextView mCourseType;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.open_or_close)
    TextView mOpenOrClose;

    @BindView(R.id.total_course_num)
    TextView mTotalCourseNum;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.order_id)
    TextView mOrderId;
    @BindView(R.id.order_time)
    TextView mOrderTime;
    @BindView(R.id.pay_type)
    TextView mPayType;
    @BindView(R.id.linear_pay_type)
    LinearLayout mLinearPayType;
    @BindView(R.id.pay_time)
    TextView mPayTime;
    @BindView(R.id.linear_pay_time)
    LinearLayout mLinearPayTime;
    @BindView(R.id.order_total_money)
    TextView mOrderTotalMoney;
    @BindView(R.id.liner_pay_money)
    LinearLayout mLinerPayMoney;
    @BindView(R.id.orderInfo)
    CardView mOrderInfo;
    @BindView(R.id.payInfo)
    CardView mPayInfo;
    @BindView(R.id.linear_orp)
    RelativeLayout mLinearOrp;

    /**
     * dealType starts as the order's deal_type, but each pay choice overwrites it before
     * submitPayment runs.
     */
    private String orderNo;
    private String dealType;

    private CourseDetailsAdapter adapter;

    /**
     * The adapter keeps this exact list, so it is only ever cleared and refilled in place, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<CommonCourseData> displayCourses;
    /**
     * Every course of the order, in response order; it is also serialized with Gson as the "data"
     * extra for the success screen.
     */
    private List<CommonCourseData> allCourses;

    /**
     * False means displayCourses holds only the first five entries of allCourses.
     */
    private boolean expanded = false;
    private Order.DataBean order;
    /**
     * Balance plus reward coins as a two-decimal string, for example 12.5 and 3 give "15.50";
     * stays null until the wallet request answers, and PayDialog receives whatever it holds when
     * pay is tapped.
     */
    private String walletBalance;

    private String price;
    private PayDialog payDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initView() {
        mTitle.setText("订单详情");
        displayCourses = new ArrayList<>();
        allCourses = new ArrayList<>();
        Bundle bundle = this.getIntent().getExtras();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseDetailsAdapter(displayCourses);
        mRecyclerView.setAdapter(adapter);

        // The student avatar and name come from locally stored user info, not from the order.
        RegisterData userInfo = SPUtils.getInstance().getUserInfo();
        ImageLoaderUtil.getInstance().loadNormalImage(this, userInfo.getImage(), R.mipmap.error_bg, mStudentImg);
        mStudentName.setText(userInfo.getUsername());
        // With no extras the screen keeps only the student header and makes no requests.
        if (bundle != null) {
            order = (Order.DataBean) bundle.getSerializable("order");
            orderNo = order.getOrder_no();
            dealType = order.getDeal_type();
            ImageLoaderUtil.getInstance().loadNormalImage(this, order.getBusiness_image(), R.mipmap.error_bg, mTeacherImg);
            mTeacherName.setText(order.getBusiness_name());
            String state = order.getState();
            mCourseType.setText(order.getC_name());
            price = order.getCoin();
            mPrice.setText(price);
            // State codes: "2" is paid (payment card shown, pay row mLinearOrp hidden), "-2" is
            // pending (pay row shown), "0" is cancelled (both hidden); any other value leaves the
            // status text and visibility as the layout sets them.
            if (state.equals("2")) {
                //"已支付"
                mStatus.setText("已支付");
                mLinearOrp.setVisibility(View.GONE);
                mPayInfo.setVisibility(View.VISIBLE);
                mPayTime.setText(order.getPay_at());
            } else if (state.equals("-2")) {
                mStatus.setText("待支付");
                mLinearOrp.setVisibility(View.VISIBLE);
                mPayInfo.setVisibility(View.GONE);
            } else if (state.equals("0")) {
                mStatus.setText("已取消");
                mLinearOrp.setVisibility(View.GONE);
                mPayInfo.setVisibility(View.GONE);
            }
            mOrderTotalMoney.setText("¥" + order.getCoin());
            //1：微信  2：余额or支付宝
            if (order.getPayFrom().equals("1") || order.getPayFrom().equals("WxPay")) {
                mPayType.setText("微信支付");
            } else if (order.getPayFrom().equals("2") || order.getPayFrom().equals("YE")) {
                mPayType.setText("余额支付");
            } else if (order.getPayFrom().equals("2") || order.getPayFrom().contains("A")) {
                mPayType.setText("支付宝支付");
            }
            mOrderId.setText(order.getOrder_no());
            mOrderTime.setText(order.getCreated_at());
            // The request is asynchronous; its callback fills both lists, sets the toggle
            // visibility and refreshes the adapter once the courses arrive.
            loadOrderDetails();
            if (displayCourses.size() > 5) {
                mOpenOrClose.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            loadWalletData();
        }
    }

    /**
     * Only the content "finish" is acted on, so the "refresh" event this screen posts itself is
     * ignored here. It builds the same success bundle as submitPayment, tells other subscribers to
     * reload, opens the success screen and closes this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        if (event.getContent().equals("finish")) {
            Bundle bundle = new Bundle();
            bundle.putString("source", "private");
            bundle.putString("type", "order");
            bundle.putString("data", new Gson().toJson(allCourses));
            EventBus.getDefault().post(new OrderEvent("refresh"));
            launchActivityWithExtras(this, StudentPaySuccessActivity.class, bundle);
            finish();
        }
    }

    /**
     * Left empty, because all loading starts from initView once the order extra is read.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }

    /**
     * GET with no parameters. A missing "balance" or "reward_coin" key throws JSONException, which
     * is logged and leaves walletBalance as it was.
     */
    private void loadWalletData() {
        HashMap<String, String> params = new HashMap<>();
        HttpRequest.getInstance().get(Constant.GET_WALLET_DATA, params, new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    DecimalFormat format = new DecimalFormat("0.00");
                    double moneyRemain = Double.parseDouble(jsonObject.getString("balance"));
                    double reward = Double.parseDouble(jsonObject.getString("reward_coin"));
                    double total = moneyRemain + reward;
                    walletBalance = format.format(total);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the courses by order_no. With more than five, each course is converted here with
     * the teacher name set and added to allCourses, and indices 0 to 4 also go to displayCourses;
     * for example, 8 courses give 8 stored, 5 shown and a visible toggle. Five or fewer go through
     * addCourse into both lists, and the toggle is hidden.
     */
    private void loadOrderDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", order.getOrder_no());
        HttpRequest.getInstance().get(Constant.SUBCEIBE_ORDER_DETAILS, params, new JsonCallback<OrderCourse>(this, true) {
            @Override
            public void onResponse(OrderCourse response, int id) {
                super.onResponse(response, id);
                if (response.getCourse().size() > 5) {
                    mOpenOrClose.setVisibility(View.VISIBLE);
                    for (int i = 0; i < response.getCourse().size(); i++) {
                        OrderCourse.OrderNoBean orderNoBean = response.getCourse().get(i);
                        CommonCourseData commonCourseData = new CommonCourseData();
                        commonCourseData.setTeacherName(order.getBusiness_name());
                        commonCourseData.setClassify_name(orderNoBean.getC_name());
                        commonCourseData.setCoursestarttime(orderNoBean.getCoursestarttime());
                        commonCourseData.setCourseendtime(orderNoBean.getCourseendtime());
                        commonCourseData.setMoney(orderNoBean.getCoin());
                        commonCourseData.setMinute(orderNoBean.getCourse_minute() + "");
                        commonCourseData.setItemType(0);
                        allCourses.add(commonCourseData);
                        if (i < 5) {
                            displayCourses.add(commonCourseData);
                        }
                    }
                } else {
                    mOpenOrClose.setVisibility(View.GONE);
                    for (int i = 0; i < response.getCourse().size(); i++) {
                        OrderCourse.OrderNoBean orderNoBean = response.getCourse().get(i);
                        addCourse(orderNoBean);
                    }
                }
                // The count is the full response size, not the number displayed.
                mTotalCourseNum.setText("共" + response.getCourse().size() + "节课");
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.back, R.id.open_or_close, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.open_or_close:
                // The collapse branch reads indices 0 to 4 of allCourses. This stays in range
                // because the toggle only becomes visible when there are more than five courses.
                if (expanded) {
                    expanded = false;
                    mOpenOrClose.setText("收起部分");
                    displayCourses.clear();
                    for (int i = 0; i < 5; i++) {
                        displayCourses.add(allCourses.get(i));
                    }
                } else {
                    expanded = true;
                    mOpenOrClose.setText("展开部分");
                    displayCourses.clear();
                    displayCourses.addAll(allCourses);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.pay:
                // A new dialog is built on each tap, using price and walletBalance as they are at
                // that moment.
                payDialog = new PayDialog(this, price, walletBalance);
                payDialog.setOnClickPayListener(new PayDialog.OnClickPayListener() {
                    @Override
                    public void onPay(String type) {
                        // "YE" maps to deal type "2" (balance) and any other choice maps to "1"
                        // (WeChat), the same codes initView reads from payFrom.
                        if (type.equals("YE")) {
                            //余额支付
                            dealType = "2";

                        } else {
                            //走微信支付
                            dealType = "1";
                        }
                        submitPayment(orderNo, dealType);
                    }
                });
                payDialog.show();
                break;
        }
    }

    /**
     * Posts order_no and type, then branches on the raw response text.
     */
    private void submitPayment(String orderNo, String dealType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        params.put("type", dealType);
        HttpRequest.getInstance().post(Constant.GET_WX_ORDER_INFO, params, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Anything not starting with "[" is parsed as a JSON object of prepay fields for
                // WxRelevantUtils.startWxPay, with partnerid filling its appid argument. An empty
                // response also enters this branch, and its parse failure is only logged.
                if (TextUtils.isEmpty(response) || !response.startsWith("[")) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        String sign = jsonObject.getString("sign");
                        String appid = jsonObject.getString("partnerid");
                        String prepayid = jsonObject.getString("prepayid");
                        String noncestr = jsonObject.getString("noncestr");
                        String timestamp = jsonObject.getString("timestamp");
                        WxRelevantUtils.getInstance().startWxPay(OrderDetailsActivity.this, appid, prepayid, noncestr, timestamp, sign);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A response starting with "[" counts as an immediate completed payment. It
                    // takes the same route as onOrderEvent, except that the success screen is
                    // launched before "refresh" is posted.
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "private");
                    bundle.putString("type", "order");
                    bundle.putString("data", new Gson().toJson(allCourses));
                    launchActivityWithExtras(OrderDetailsActivity.this, StudentPaySuccessActivity.class, bundle);
                    EventBus.getDefault().post(new OrderEvent("refresh"));
                    finish();
                }
            }
        });
    }

    /**
     * Converts one course to an item of type 0 and appends the same object to both lists, so the
     * two lists share instances.
     */
    private void addCourse(OrderCourse.OrderNoBean orderNoBean) {

        CommonCourseData commonCourseData = new CommonCourseData();
        commonCourseData.setClassify_name(orderNoBean.getC_name());
        commonCourseData.setCoursestarttime(orderNoBean.getCoursestarttime());
        commonCourseData.setCourseendtime(orderNoBean.getCourseendtime());
        commonCourseData.setMoney(orderNoBean.getCoin());
        commonCourseData.setMinute(orderNoBean.getCourse_minute() + "");
        commonCourseData.setItemType(0);
        displayCourses.add(commonCourseData);
        allCourses.add(commonCourseData);
    }

}
