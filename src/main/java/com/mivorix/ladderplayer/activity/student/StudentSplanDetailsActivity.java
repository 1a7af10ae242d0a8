/*
 * Shows one student's course schedule plan and drives its preview, submission and payment.
 * initView reads the plan and flags from the intent extras. With source 1001 it posts the passed
 * plan data for a preview and shows a submit button. Otherwise it renders the passed
 * StudentSchedulePlan, choosing labels by its state, and in both cases it then asks for the wallet
 * balance. The lesson time list is shared by reference with the adapter. Submitting checks for
 * time conflicts before creating or modifying the plan; paying either finishes on success, shows
 * conflicts, or starts WeChat Pay, whose completion comes back later as an OrderEvent.
 */
package com.mivorix.ladderplayer.activity.student;

import android.graphics.Color;
import android.graphics.Typeface;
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
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.Entity.StudentSchedulePlan;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.teacher.ArrangeSuccessActivity;
import com.mivorix.ladderplayer.activity.teacher.ArrangementCourseActivity;
import com.mivorix.ladderplayer.adapter.StudentPlanCourseAdapter;
import com.mivorix.ladderplayer.ui.dialog.CourseTimeCheckPopup;
import com.mivorix.ladderplayer.ui.dialog.CourseTimeConflictDialog;
import com.mivorix.ladderplayer.ui.dialog.PayDialog;
import com.mivorix.ladderplayer.ui.view.CircleImageView;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.mivorix.ladderplayer.util.WxRelevantUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.musiceducation.AuthPreferences;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentSplanDetailsActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right)
    TextView mRight;
    @BindView(R.id.iv_student)
    CircleImageView mStudentImg;
    @BindView(R.id.tv_student)
    TextView mStudentName;
    @BindView(R.id.iv_teacher)
    CircleImageView mTeacherImg;
    @BindView(R.id.tv_teacher)
    TextView mTeacherName;
    @BindView(R.id.tv_course_type)
    TextView mCourseType;
    @BindView(R.id.tv_time)
    TextView mStartTime;
    @BindView(R.id.tv_week)
    TextView mTotalWeeks;
    @BindView(R.id.tv_timeConfigure)
    TextView mCourseNum;
    @BindView(R.id.rl_future)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_totlePrice)
    TextView mOrderMoney;
    @BindView(R.id.tv_makeCode)
    TextView mOrderCode;
    @BindView(R.id.tv_makeTime)
    TextView mOrderTime;
    @BindView(R.id.tv_payTime)
    TextView mPayTime;
    @BindView(R.id.tv_rewardPay)
    TextView mRewardPay;
    @BindView(R.id.tv_cashPay)
    TextView mCashPay;
    @BindView(R.id.tv_commonClass)
    TextView mOriginPrice;
    @BindView(R.id.tv_discountPrice)
    TextView mDiscountPrice;
    @BindView(R.id.tv_paymentMethod)
    TextView mPayType;
    @BindView(R.id.tv_payStatus)
    TextView mStatus;
    @BindView(R.id.tv_goPay)
    TextView mGoPay;
    @BindView(R.id.liner_payMoney)
    LinearLayout mLinerPayMoney;
    @BindView(R.id.cv_payInfo)
    CardView mPayInfo;
    @BindView(R.id.cv_orderInfo)
    CardView mOrderInfo;
    @BindView(R.id.liner_payStatus)
    LinearLayout mLinerPayStatus;
    @BindView(R.id.relative_right)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.liner_original)
    LinearLayout mOriginLinear;
    @BindView(R.id.tv_pay)
    TextView mPay;

    /**
     * The same list instance is handed to the adapter at the end of initView, so filling it and
     * then calling notifyDataSetChanged is how lesson times reach the RecyclerView.
     */
    private List<StudentSchedulePlan.PlanTimeBean> planTimes;
    /**
     * Comes from the "plan" extra, and in the 1001 source path it is replaced by the preview
     * response; the modify button forwards whatever plan is held at click time.
     */
    private StudentSchedulePlan plan;
    private StudentPlanCourseAdapter adapter;
    /**
     * Request body shared by the preview, the time-conflict check and the final submit; it is only
     * set when source is 1001.
     */
    private HashMap<String, String> planData;
    private int userType;
    /**
     * planNo and planId must both be non-empty for the pay dialog to call submitPayment. payType
     * is set by the dialog callback before that call. walletBalance stays null until the wallet
     * request returns. coinAmount is the amount shown in the pay dialog.
     */
    private String planNo, planId, payType, walletBalance,coinAmount;
    private PayDialog payDialog;
    /**
     * Chooses between the modify endpoint and the add endpoint in submitPlan.
     */
    private boolean isModify;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_splan_details;
    }

    @Override
    public void initView() {
        mTitle.setText("排课详情");
        planTimes = new ArrayList<>();
        userType = AuthPreferences.getKeyUserType();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plan = (StudentSchedulePlan) bundle.getSerializable("plan");
            planNo = bundle.getString("planNo");
            planId = bundle.getString("planId");
            coinAmount = bundle.getString("coin");
            int source = bundle.getInt("source");
            // Source 1001 skips local rendering: the view is filled asynchronously by
            // loadPreviewPlan, and the payment status row is hidden in favour of the submit
            // button.
            if (source == 1001) {
                mLinerPayStatus.setVisibility(View.GONE);
                mGoPay.setVisibility(View.VISIBLE);
                // Unchecked cast; the extra must have been put as a HashMap<String, String>, or
                // later use of planData as request params fails.
                planData = (HashMap<String, String>) bundle.getSerializable("data");
                isModify = bundle.getBoolean("modify");
                loadPreviewPlan(planData);
                mGoPay.setVisibility(View.VISIBLE);
            } else {
                // The state is compared as a string: "0" shows cancelled, "1" awaiting payment,
                // "2" paid. Any other value leaves the status text and the state-specific views
                // untouched. The plan extra must be present here, or getState throws.
                String state = plan.getState();
                if (state.equals("0")) {
                    mStatus.setText("已取消");
                    mLinerPayMoney.setVisibility(View.VISIBLE);
                } else if (state.equals("1")) {
                    mStatus.setText("待支付");
                    if (source == 1002) {
                        // For an unpaid plan opened from source 1002, the title bar's right text
                        // is restyled into a small 54x20 dp gold "modify" button; clicking it
                        // opens the arrangement screen in modify mode.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRight.getLayoutParams();
                        layoutParams.width = SizeUtils.dp2px(54);
                        layoutParams.height = SizeUtils.dp2px(20);
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        mRight.setLayoutParams(layoutParams);
                        mRight.setTextSize(10);
                        mRight.setBackgroundResource(R.mipmap.bj_gold_renzheng);
                        mRight.setText("修改");
                        mRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        mRight.setTextColor(Color.WHITE);
                        mRight.setVisibility(View.VISIBLE);
                    } else {
                        // Unpaid plans from any other source show the pay bar instead of the
                        // modify button.
                        mRelativeLayout.setVisibility(View.VISIBLE);
                    }
                } else if (state.equals("2")){
                    mStatus.setText("已支付");
                    // Only paid plans show the payment breakdown, split into cash and reward coin
                    // amounts.
                    mPayInfo.setVisibility(View.VISIBLE);
                    mCashPay.setText("¥" + plan.getPay_cash_coin());
                    mRewardPay.setText("¥" + plan.getPay_reward_coin());
                }
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(this, plan.getStudent().getImage(), mStudentImg);
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(this, plan.getTeacher().getImage(), mTeacherImg);
                mStudentName.setText(plan.getStudent().getUsername());
                mTeacherName.setText(plan.getTeacher().getUsername());
                mCourseType.setText(plan.getC_name() + "课程安排");
                String startDate = plan.getStart_date();
                String endDate = plan.getEnd_date();
                // Both dates must be at least ten characters in the form YYYY-MM-DD..., or
                // substring throws. For example, "YYYY-MM-DD hh:mm" becomes "YYYY年MM-DD", then
                // "YYYY年MM月DD", then gains "日".
                String sTime = startDate.substring(0, 10);
                String eTime = endDate.substring(0, 10);
                String format = sTime.replaceFirst("-", "年").replace("-", "月") + "日";
                String formatEnd = eTime.replaceFirst("-", "年").replace("-", "月") + "日";
                mStartTime.setText(format + " - " + formatEnd);
                mTotalWeeks.setText(plan.getCourse_num() + "节课");
                // Filled before the adapter is created below, so no change notification is needed
                // on this path.
                planTimes.addAll(plan.getPlan_time());
                // A positive coupon amount takes precedence over the plain coin amount. coinAmount
                // is overwritten with the shown figure so the pay dialog charges what is
                // displayed; for example, coupon "0" with coin "300" shows and charges ¥300.
                if (Double.parseDouble(plan.getCoupon_coin()) > 0) {
                    mOrderMoney.setText("¥" + plan.getCoupon_coin());
                    coinAmount = plan.getCoupon_coin();
                } else {
                    mOrderMoney.setText("¥" + plan.getCoin());
                    coinAmount = plan.getCoin();
                }
                mCourseNum.setText(plan.getStudent_hour() + "课时");
                // With user type 0 the original price row is hidden, and the discounted unit price
                // falls back to the plain unit price when it is not positive. Other types show the
                // original price and, when there is no positive discounted price, the text for "no
                // discount".
                if (userType == 0) {
                    mOriginLinear.setVisibility(View.GONE);
                    if (Double.parseDouble(plan.getPay_unit_price()) > 0) {
                        mDiscountPrice.setText(plan.getPay_unit_price() + "元/50分钟");
                    } else {
                        mDiscountPrice.setText(plan.getUnit_price() + "元/50分钟");
                    }
                } else {
                    mOriginPrice.setText(plan.getUnit_price() + "元/50分钟");
                    if (Double.parseDouble(plan.getPay_unit_price()) > 0) {
                        mDiscountPrice.setText(plan.getPay_unit_price() + "元/50分钟");
                    } else {
                        mDiscountPrice.setText("暂无优惠");
                    }
                }
                Double unitPrice = Double.valueOf(plan.getUnit_price());
                Double unitPriceCents = unitPrice * 100;
                mOrderCode.setText(plan.getPlan_no());
                mOrderTime.setText(plan.getCreated_at());
                mPayTime.setText(plan.getPay_time());
                // Maps the stored channel code to a label. An empty value is labelled WeChat Pay,
                // and an unrecognised non-empty code leaves the text as it was.
                String pay_type = plan.getPay_type();
                if (!TextUtils.isEmpty(pay_type)) {
                    if (pay_type.equals("WxPay")) {
                        mPayType.setText("微信支付");
                    } else if (pay_type.equals("YE")) {
                        mPayType.setText("余额支付");
                    }else if (pay_type.equals("AliPay")) {
                        mPayType.setText("支付宝支付");
                    }
                } else {
                    mPayType.setText("微信支付");
                }
            }
            // Runs on both paths so the pay dialog can show the combined balance; if no extras
            // were passed, nothing is loaded and the list stays empty.
            loadWalletData();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudentPlanCourseAdapter(planTimes);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {

    }

    /**
     * Fetches the wallet and stores balance plus reward coin as a two-decimal string. For example,
     * balance "12.5" and reward_coin "3" give 15.5, formatted as "15.50".
     */
    private void loadWalletData() {
        HashMap<String, String> params = new HashMap<>();
        HttpRequest.getInstance().get(Constant.GET_WALLET_DATA, params, new JsonCallback<String>(this, false) {

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    DecimalFormat df = new DecimalFormat("0.00");
                    String balance = jsonObject.getString("balance");
                    String reward_coin = jsonObject.getString("reward_coin");
                    double balanceValue = Double.parseDouble(balance);
                    double rewardValue = Double.parseDouble(reward_coin);
                    double totalValue = balanceValue + rewardValue;
                    walletBalance = df.format(totalValue);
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
    public void initData2() {

    }

    @OnClick({R.id.iv_back, R.id.tv_pay, R.id.tv_goPay, R.id.right})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id: one case closes the screen, one opens the pay dialog,
        // one runs the conflict check and then submits the plan, and one opens the arrangement
        // screen for modification.
        switch (view.getId()) {
            case R.id.clickable_view:
                finish();
                break;
            case R.id.pay:
                // A new dialog is built on each click, using the current coinAmount and
                // walletBalance; if the wallet request has not returned yet, the balance passed is
                // null.
                payDialog = new PayDialog(this,coinAmount, walletBalance);
                payDialog.setOnClickPayListener(new PayDialog.OnClickPayListener() {
                    @Override
                    public void onPay(String channel) {
                        // Any channel other than "YE" is sent as "WxPay".
                        if (channel.equals("YE")) {
                            payType = "YE";
                        } else {
                            payType = "WxPay";
                        }
                        if (!TextUtils.isEmpty(planNo) && !TextUtils.isEmpty(planId)) {
                            submitPayment();
                        } else {
                            new CourseTimeCheckPopup(StudentSplanDetailsActivity.this);
                        }
                    }
                });
                payDialog.show();
                break;
            case R.id.go_pay:
                // The popup is shown before the conflict-check request and dismissed after it;
                // with the flag true, a conflict-free result submits planData rather than paying.
                CourseTimeCheckPopup popup = new CourseTimeCheckPopup(this);
                checkTimeAndPay(popup,"","",true);
                break;
            case R.id.right:
                // The modify flag makes the arrangement screen treat the forwarded plan as an
                // edit.
                Bundle bundle = new Bundle();
                bundle.putSerializable("plan", plan);
                bundle.putBoolean("modify", true);
                launchActivityWithExtras(this, ArrangementCourseActivity.class, bundle);
                break;
        }
    }

    /**
     * Posts planData to the preview endpoint and fills the view from the returned plan. This runs
     * after initView has created the adapter, so the list update needs the notify call at the end.
     */
    private void loadPreviewPlan(HashMap<String, String> planData) {
        HttpRequest.getInstance().post(Constant.PREVIEW_COURSE_PLAN, planData, new JsonCallback<StudentSchedulePlan>(this, true) {
            @Override
            public void onResponse(StudentSchedulePlan response, int id) {
                super.onResponse(response, id);
                // Replaces any plan from the extras, so a later modify click forwards the
                // previewed plan.
                plan = response;
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(StudentSplanDetailsActivity.this, plan.getStudent().getImage(), mStudentImg);
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(StudentSplanDetailsActivity.this, plan.getTeacher().getImage(), mTeacherImg);
                mStudentName.setText(plan.getStudent().getUsername());
                mTeacherName.setText(plan.getTeacher().getUsername());
                mCourseType.setText(plan.getC_name() + "课程安排");
                String sDate = plan.getStart_date();
                String eDate = plan.getEnd_date();
                // Same date conversion as in initView, but the range is joined with "至" instead of
                // " - ".
                String startDateText = sDate.substring(0, 10).replaceFirst("-", "年").replace("-", "月") + "日";
                String endDateText = eDate.substring(0, 10).replaceFirst("-", "年").replace("-", "月") + "日";
                mStartTime.setText(startDateText + " 至 " + endDateText);
                mTotalWeeks.setText(plan.getCourse_num() + "节课");
                // Appends without clearing, so a second response would duplicate the lesson rows.
                planTimes.addAll(plan.getPlan_time());
                // Unlike initView, coinAmount is not updated here; the pay dialog keeps the value
                // from the "coin" extra.
                if (Double.parseDouble(plan.getCoupon_coin()) > 0) {
                    mOrderMoney.setText("¥" + plan.getCoupon_coin());
                } else {
                    mOrderMoney.setText("¥" + plan.getCoin());
                }
                mCourseNum.setText(plan.getStudent_hour() + "课时");
                mOriginPrice.setText(plan.getUnit_price() + "元/50分钟");
                // A positive discounted price is shown with two decimals, so "80" becomes "80.00".
                if (Double.parseDouble(plan.getPay_unit_price()) > 0) {
                    DecimalFormat df = new DecimalFormat("0.00");
                    String unit_price = df.format(Double.parseDouble(plan.getPay_unit_price()));
                    mDiscountPrice.setText(unit_price + "元/50分钟");
                } else {
                    mDiscountPrice.setText("暂无优惠");
                }
                Double unitPrice = Double.valueOf(plan.getUnit_price());
                Double unitPriceCents = unitPrice * 100;
                mOrderCode.setText(plan.getPlan_no());
                mOrderTime.setText(plan.getCreated_at());
                mPayTime.setText(plan.getPay_time());
                // A preview has no payment yet, so the payment card is hidden and only the order
                // card is shown.
                mPayInfo.setVisibility(View.GONE);
                mOrderInfo.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posts planData to the time-check endpoint. An empty JSON array "[]" means no conflicts and
     * leads either to submitPlan or to submitPayment, depending on submitPlanDirectly. Any other
     * body must be an object with "student" and "teacher" string arrays, which are shown in the
     * conflict dialog.
     */
    private void checkTimeAndPay(CourseTimeCheckPopup popup,String merchantId,String orderId,boolean submitPlanDirectly) {
        HttpRequest.getInstance().post(Constant.ARRANGEMENT_PLAN_TIME_CHECK, planData, new JsonCallback<String>(this, false) {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                popup.show(mPay);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                popup.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // An exact string match, so "[]" with whitespace or any other empty form goes to
                // the conflict branch and is parsed as an object.
                if (response.equals("[]")) {
                    if (submitPlanDirectly) {
                        submitPlan(planData);
                    } else {
                        submitPayment();
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray student = jsonObject.getJSONArray("student");
                        JSONArray teacher = jsonObject.getJSONArray("teacher");
                        Gson gson = new Gson();
                        List<String> studentDate = gson.fromJson(student.toString(), new TypeToken<List<String>>() {
                        }.getType());
                        List<String> teacherDat = gson.fromJson(teacher.toString(), new TypeToken<List<String>>() {
                        }.getType());
                        CourseTimeConflictDialog dialog = new CourseTimeConflictDialog(StudentSplanDetailsActivity.this, studentDate, teacherDat);
                        dialog.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Submits the plan to the modify or add endpoint; any non-empty response is treated as
     * success, shows a toast, opens the success screen and closes this one. An empty response does
     * nothing.
     */
    private void submitPlan(HashMap<String, String> planData) {
        String requestUrl = isModify ? Constant.MODIFY_STUDENT_PLANS : Constant.ADD_COURSE_PLAN;
        HttpRequest.getInstance().post(requestUrl, planData, new JsonCallback<String>(this, true) {

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response)) {
                    ToastUtils.showShort(StudentSplanDetailsActivity.this, "安排成功");
                    launchActivity(StudentSplanDetailsActivity.this, ArrangeSuccessActivity.class);
                    finish();
                }
            }
        });
    }

    /**
     * Pays for the plan identified by planNo and planId using payType. A "[]" response means paid.
     * A body with "student" lists time conflicts, and any other object is read as WeChat Pay
     * parameters that are handed to WxRelevantUtils.
     */
    private void submitPayment() {
        HashMap<String, String> params = new HashMap<>();
        params.put("plan_no", planNo);
        params.put("plan_id", planId);
        params.put("pay_type", payType);
        HttpRequest.getInstance().post(Constant.ARRANGEMENT_PLAN_PAY, params, "", new JsonCallback<String>(this, true) {

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Balance payments finish here directly; for WeChat Pay, the same success
                // navigation is triggered later by onOrderEvent.
                if (response.equals("[]")) {
                    ToastUtils.showShort(StudentSplanDetailsActivity.this, "支付成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("id", planId);
                    bundle.putString("source", "plan");
                    launchActivityWithExtras(StudentSplanDetailsActivity.this, StudentPaySuccessActivity.class,  bundle);
                    finish();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only the presence of "student" is checked; "teacher" is then required
                        // too, or getJSONArray throws and the JSONException is only printed.
                        if (jsonObject.has("student")) {
                            JSONArray student = jsonObject.getJSONArray("student");
                            JSONArray teacher = jsonObject.getJSONArray("teacher");
                            Gson gson = new Gson();
                            List<String> studentDate = gson.fromJson(student.toString(), new TypeToken<List<String>>() {
                            }.getType());
                            List<String> teacherDat = gson.fromJson(teacher.toString(), new TypeToken<List<String>>() {
                            }.getType());
                            CourseTimeConflictDialog dialog = new CourseTimeConflictDialog(StudentSplanDetailsActivity.this, studentDate, teacherDat);
                            dialog.show();
                        } else {
                            // Each field is read with getString, so a missing key ends in the
                            // catch below and no payment is started.
                            String sign = jsonObject.getString("sign");//签名
                            String appid = jsonObject.getString("partnerid");
                            String prepayid = jsonObject.getString("prepayid");
                            String noncestr = jsonObject.getString("noncestr");
                            String timestamp = jsonObject.getString("timestamp");
                            WxRelevantUtils.getInstance().startWxPay(StudentSplanDetailsActivity.this, appid, prepayid, noncestr, timestamp, sign);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the activity can navigate directly. A "finish" content
     * repeats the success navigation of a "[]" payment response, carrying planId with source
     * "plan"; other content is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        if (orderEvent.getContent().equals("finish")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", planId);
            bundle.putString("source", "plan");
            launchActivityWithExtras(this, StudentPaySuccessActivity.class, bundle);
            finish();
        }
    }

}
