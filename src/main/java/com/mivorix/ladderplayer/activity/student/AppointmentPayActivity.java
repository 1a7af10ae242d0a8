/*
 * Shows the booking summary for a set of lessons and takes the student through payment. initView
 * reads the request map and teacher id from the intent extras, then starts two requests: the order
 * preview and the wallet balance. The preview response fills the teacher header, the course list
 * and the total price, and it stores the values that createOrder later sends. Pressing pay opens a
 * PayDialog. The chosen method becomes payType, an order is created only if orderNo is still
 * empty, and loadWxOrderInfo either finishes the flow or hands WeChat pay parameters to
 * WxRelevantUtils. An OrderEvent whose content is "finish" leads to the same success screen as a
 * direct success.
 */
package com.mivorix.ladderplayer.activity.student;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.Entity.PreviewOrderData;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.AppointmentPayAdapter;
import com.mivorix.ladderplayer.ui.dialog.PayDialog;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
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

/***
 * 约课确认支付
 */
public class AppointmentPayActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.common_image)
    ImageView mCommonImage;
    @BindView(R.id.common_teacher_name)
    TextView mCommonTeacherName;
    @BindView(R.id.common_teacher_auth)
    TextView mCommonTeacherAuth;
    @BindView(R.id.common_teacher_qualify)
    TextView mCommonTeacherQualify;
    @BindView(R.id.img_music)
    ImageView mImgMusic;
    @BindView(R.id.common_teacher_content)
    TextView mCommonTeacherContent;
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
    @BindView(R.id.pay)
    TextView mPay;

    /**
     * Sent as the "type" parameter of loadWxOrderInfo. It is "2" when the dialog returns "YE" and
     * "1" for any other method.
     */
    private String payType;
    /**
     * Empty until createOrder receives an order_no. After that, later pay taps reuse this number
     * instead of creating another order.
     */
    private String orderNo;
    /**
     * Request parameters taken from the "data" extra and posted unchanged to the preview endpoint.
     */
    private HashMap<String, String> preview;
    private String teacherId;
    /**
     * The same list instance that the adapter was built with, so it is always cleared and refilled
     * in place, never reassigned.
     */
    private List<PreviewOrderData.CourseBean> visibleCourses;
    /**
     * Every course from the preview, each with c_name set to the category name. It is serialized
     * into the "data" extra of the success screen.
     */
    private List<PreviewOrderData.CourseBean> allCourses;
    private String categoryId;
    private String categoryName;
    /**
     * Course list as JSON, taken before c_name is set on the items. It is sent as the "course"
     * field of createOrder.
     */
    private String courseJson;
    /**
     * True while the full list is shown, false while only the first five courses are shown.
     */
    private boolean extend = false;
    /**
     * Raw total string from the preview. It is passed to PayDialog and to createOrder without
     * formatting.
     */
    private String coin;
    /**
     * Wallet balance plus reward coin, formatted to two decimals. It is set only when the wallet
     * response parses.
     */
    private String walletBalance;
    private PayDialog payDialog;
    private AppointmentPayAdapter courseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_pay;
    }

    @Override
    public void initView() {
        mTitle.setText("约课支付");
        // The extras must carry a serializable HashMap under "data" and a "teacherId" string.
        Bundle bundle = getIntent().getExtras();
        preview = (HashMap<String, String>) bundle.getSerializable("data");
        teacherId = bundle.getString("teacherId");

        visibleCourses = new ArrayList<>();
        allCourses = new ArrayList<>();
        // The adapter is attached with empty lists before the requests start, so each response
        // only has to fill the lists and notify.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        courseAdapter = new AppointmentPayAdapter(visibleCourses);
        mRecyclerView.setAdapter(courseAdapter);

        loadPreviewData(preview);
        loadWalletData();
    }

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
     * Only the content "finish" is handled; any other content is ignored. It builds the same
     * extras as the direct-success branch of loadWxOrderInfo, posts "success" for other listeners,
     * opens the success screen and closes this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        if (orderEvent.getContent().equals("finish")) {
            Bundle bundle = new Bundle();
            bundle.putString("source", "private");
            bundle.putString("type", "subcribe");
            bundle.putString("data", new Gson().toJson(allCourses));
            EventBus.getDefault().post(new OrderEvent("success"));
            launchActivityWithExtras(this, StudentPaySuccessActivity.class, bundle);
            finish();
        }
    }

    @OnClick({R.id.back, R.id.pay, R.id.open_or_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay:
                // A new dialog is built on every tap, so it always shows the current coin and
                // walletBalance values.
                payDialog = new PayDialog(this, coin, walletBalance);
                payDialog.setOnClickPayListener(new PayDialog.OnClickPayListener() {
                    @Override
                    public void onPay(String method) {
                        if (method.equals("YE")) {
                            payType = "2";
                        } else {
                            payType = "1";
                        }
                        // When there is no order yet, createOrder runs first and then calls
                        // loadWxOrderInfo itself. When an order exists, payment goes straight to
                        // loadWxOrderInfo with the newly chosen type.
                        if (TextUtils.isEmpty(orderNo)) {
                            createOrder();
                        } else {
                            loadWxOrderInfo(orderNo, payType);
                        }
                    }
                });
                payDialog.show();
                break;
            case R.id.open_or_close:
                if (extend) {//折叠
                    extend = false;
                    mOpenOrClose.setText("展开部分");
                    visibleCourses.clear();
                    // Collapsing copies the first five entries of allCourses. For example, with 8
                    // courses, collapsed shows indexes 0–4 and expanded shows all 8. The toggle is
                    // made visible only when the preview returned more than five courses.
                    for (int i = 0; i < 5; i++) {
                        visibleCourses.add(allCourses.get(i));
                    }
                } else {//展开
                    extend = true;
                    mOpenOrClose.setText("收起部分");
                    visibleCourses.clear();
                    visibleCourses.addAll(allCourses);
                }
                // The lists were changed in place, so the adapter must be told to redraw.
                courseAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Posts the preview map and fills the header, the course list and the price from the response.
     * It also sets categoryId, categoryName, courseJson and coin, which createOrder needs.
     */
    private void loadPreviewData(HashMap<String, String> preview) {
        HttpRequest.getInstance().post(Constant.GET_PREVIEW_DATA, preview, new JsonCallback<PreviewOrderData>(this, true) {
            @Override
            public void onResponse(PreviewOrderData previewOrderData, int code) {
                super.onResponse(previewOrderData, code);
                PreviewOrderData.InfoBean info = previewOrderData.getInfo();
                ImageLoaderUtil.getInstance().loadCircleImage(AppointmentPayActivity.this, info.getImage(), mCommonImage);
                mCommonTeacherName.setText(info.getTruename());
                // The certification label is hidden when the certificate list is null or empty,
                // and otherwise reads "已认证".
                if (info.getCertificate() == null || info.getCertificate().size() == 0) {
                    mCommonTeacherAuth.setVisibility(View.GONE);
                } else {
                    mCommonTeacherAuth.setText("已认证");
                }
                List<String> qualification = info.getQualification();
                // The qualification label is shown only when at least one qualification is
                // present.
                if (qualification == null || info.getQualification().size() == 0) {
                    mCommonTeacherQualify.setVisibility(View.GONE);
                } else {
                    mCommonTeacherQualify.setText("教师证");
                    mCommonTeacherQualify.setVisibility(View.VISIBLE);
                }

                categoryId = info.getCategory_id();
                categoryName = info.getCategory_name();
                mCourseType.setText(categoryName + "课程信息");
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(AppointmentPayActivity.this, info.getCategory_image(), mImgMusic);
                String category_name = previewOrderData.getInfo().getCategory_name();
                mCommonTeacherContent.setText(category_name);
                mTotalCourseNum.setText("共" + previewOrderData.getCount() + "节课");
                // Serialized here, before the loop below sets c_name, so the course JSON sent when
                // creating the order carries the entries as received.
                courseJson = new Gson().toJson(previewOrderData.getCourse());
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                coin = previewOrderData.getCoin();
                // The coin string is parsed and shown with two decimals. For example, "120"
                // displays as "120.00" and "99.5" as "99.50".
                mPrice.setText(decimalFormat.format(Double.parseDouble(previewOrderData.getCoin())));
                // For example, 7 courses put all 7 in allCourses, the first 5 in visibleCourses,
                // and show the toggle. Six or fewer courses are shown in full with no toggle.
                if (previewOrderData.getCourse().size() > 5) {//大于5,折叠显示
                    allCourses.addAll(previewOrderData.getCourse());
                    mOpenOrClose.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 5; i++) {
                        visibleCourses.add(allCourses.get(i));
                    }
                } else {
                    allCourses.addAll(previewOrderData.getCourse());
                    visibleCourses.addAll(previewOrderData.getCourse());
                }
                // Stamps the category name on every course so the list serialized for the success
                // screen carries it.
                for (int i = 0; i < allCourses.size(); i++) {
                    allCourses.get(i).setC_name(categoryName);
                }
                courseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the server to pay order orderno with the given type. The reply is either a JSON array
     * or an object holding WeChat pay parameters.
     */
    private void loadWxOrderInfo(String orderno, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderno);
        params.put("type", type);
        HttpRequest.getInstance().post(Constant.GET_WX_ORDER_INFO, params, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String s, int code) {
                super.onResponse(s, code);
                // A reply that starts with "[" is treated as already paid, so WeChat is not
                // launched and the success screen opens directly.
                if (!TextUtils.isEmpty(s) && s.startsWith("[")) {//支付成功，无需调起微信
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "private");
                    bundle.putString("type", "subcribe");
                    bundle.putString("data", new Gson().toJson(allCourses));

                    EventBus.getDefault().post(new OrderEvent("success"));
                    launchActivityWithExtras(AppointmentPayActivity.this, StudentPaySuccessActivity.class,bundle);
                    finish();
                } else {
                    // Otherwise the reply must be an object with sign, partnerid, prepayid,
                    // noncestr and timestamp. If any key is missing, a JSONException is thrown,
                    // caught and printed, and no payment is started.
                    JSONObject params;
                    try {
                        params = new JSONObject(s);
                        String sign = params.getString("sign");
                        String partnerid = params.getString("partnerid");
                        String prepayid = params.getString("prepayid");
                        String noncestr = params.getString("noncestr");
                        String timestamp = params.getString("timestamp");
                        WxRelevantUtils.getInstance().startWxPay(AppointmentPayActivity.this, partnerid, prepayid,
                                noncestr, timestamp, sign);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends the teacher and the course data stored by loadPreviewData. Those fields are filled
     * only once the preview response has arrived.
     */
    private void createOrder() {
        HashMap<String, String> cOderParams = new HashMap<>();
        cOderParams.put("teacher_id", teacherId);
        cOderParams.put("course", courseJson);
        cOderParams.put("c_id", categoryId);
        cOderParams.put("c_name", categoryName);
        cOderParams.put("coin", coin);
        HttpRequest.getInstance().post(Constant.CREATE_ORDER_CODE, cOderParams, new JsonCallback<String>(AppointmentPayActivity.this, true) {
            @Override
            public void onResponse(String data, int code) {
                super.onResponse(data, code);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Stores the new order number and posts "refresh". loadWxOrderInfo is then
                    // called whether or not the key was present.
                    if (jsonObject.has("order_no")) {
                        orderNo = jsonObject.getString("order_no");
                        EventBus.getDefault().post(new OrderEvent("refresh"));
                    }
                    loadWxOrderInfo(orderNo, payType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * GET with no parameters, used only to fill walletBalance for the pay dialog.
     */
    private void loadWalletData() {
        HttpRequest.getInstance().get(Constant.GET_WALLET_DATA, new HashMap<String, String>(), new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String data, int code) {
                super.onResponse(data, code);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    DecimalFormat df = new DecimalFormat("0.00");
                    double balance = Double.parseDouble(jsonObject.getString("balance"));
                    double reward = Double.parseDouble(jsonObject.getString("reward_coin"));
                    // Balance and reward coin are summed before formatting. For example, "10.5"
                    // and "2" give "12.50".
                    walletBalance = df.format(balance + reward);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
