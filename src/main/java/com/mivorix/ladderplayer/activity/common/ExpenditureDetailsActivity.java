/*
 * Shows the details of one account transaction: it reads a transaction id from the launching
 * intent, fetches that record over HTTP and fills a fixed layout from the parsed
 * ExpenditureDetails. initView prepares an empty course list and its adapter before starting the
 * request, and the response callback later writes rows into that same list and refreshes the
 * adapter. The callback first fills the fields common to every record, then branches on getLiqType
 * to set the type label, the payment and course sections, and their visibility. The scheduling
 * branch hands its data to showPlanTimes, which builds one row of plain views per planned weekly
 * slot.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.ExpenditureDetails;
import com.mivorix.ladderplayer.adapter.ExpenditureDetailsAdapter;
import com.mivorix.ladderplayer.ui.view.DividerDecoration;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * Description: 支出详情
 */

public class ExpenditureDetailsActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.expenditure_money)
    TextView mExpenditureMoney;
    @BindView(R.id.expenditure_type)
    TextView mExpenditureType;
    @BindView(R.id.trade_status)
    TextView mTradeStatus;
    @BindView(R.id.trade_time)
    TextView mTradeTime;
    @BindView(R.id.order_Id)
    TextView mOrderId;
    @BindView(R.id.withdraw_money)
    TextView mWithdrawMoney;
    @BindView(R.id.giving_balance)
    TextView mGivingBalance;
    @BindView(R.id.learning_type)
    TextView mLearningType;
    @BindView(R.id.remarks)
    TextView mRemarks;
    @BindView(R.id.after_cash)
    TextView mAfterCash;
    @BindView(R.id.after_award)
    TextView mAfterAward;
    @BindView(R.id.course_note)
    LinearLayout mCourseNote;
    @BindView(R.id.relative_order)
    RelativeLayout mRelativeOrder;
    @BindView(R.id.relative_marks)
    RelativeLayout mRelativeMarks;
    @BindView(R.id.recharge_money)
    TextView mRechargeMoney;
    @BindView(R.id.giving_money)
    TextView mGivingMoney;
    @BindView(R.id.pay_type)
    TextView mPayType;
    @BindView(R.id.order_code)
    TextView mOrderCode;
    @BindView(R.id.order_time)
    TextView mOrderTime;
    @BindView(R.id.pay_time)
    TextView mPayTime;
    @BindView(R.id.info_type)
    TextView mInfoType;
    @BindView(R.id.recharge_info)
    LinearLayout mRechargeInfo;
    @BindView(R.id.linear_course)
    LinearLayout mLinearCourse;
    /**
     * Course rows shown by the recycler. The list is created empty in initView and handed to the
     * adapter there, and it is filled only inside the response callback for liq types 3, 6 and 8.
     */
    private List<ExpenditureDetails.CourseBean> courseList;
    /**
     * Kept as a field so the response callback can set its course type and call
     * notifyDataSetChanged after it changes courseList.
     */
    private ExpenditureDetailsAdapter adapter;
    @BindView(R.id.linear_plan)
    LinearLayout mLinearPlan;
    @BindView(R.id.txt_plan)
    TextView mTxtPlan;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.lines)
    View mLines;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expenditure_details;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

        mTitle.setText("交易详情");
        // Extras can be null when the activity is started without any. In that case no request is
        // made and the layout keeps its default texts.
        Bundle bundle = getIntent().getExtras();
        courseList = new ArrayList<>();

        // The list and adapter are wired before loadDetails runs, so the callback finds a non-null
        // adapter and courseList when it adds rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration((new DividerDecoration(this, 0)));
        adapter = new ExpenditureDetailsAdapter(courseList);
        mRecyclerView.setAdapter(adapter);
        if (bundle != null) {
            // The id is read under the key "id" and sent unchanged as the request's id parameter.
            // A missing key returns null, and that null is put into the map.
            loadDetails(bundle.getString("id"));
        }
        SPUtils.getInstance().getString("userPhone");
    }


    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }


    /**
     * Handler for the back icon. The binding class attaches it through a debouncing click
     * listener, and it only closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Issues a GET with a single id parameter and renders the result in onResponse, which is the
     * only override. It runs once the body has been parsed into ExpenditureDetails.
     */
    private void loadDetails(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpRequest.getInstance().get(Constant.GET_TRADE_NOTE_DETAILS, map, new JsonCallback<ExpenditureDetails>(ExpenditureDetailsActivity.this, false) {
            @Override
            public void onResponse(ExpenditureDetails response, int id) {
                super.onResponse(response, id);

                mType.setText(response.getInfo());
                DecimalFormat df = new DecimalFormat("0.00");
                // Both coin strings must parse as numbers, because Double.parseDouble throws on
                // null or non-numeric text. The headline amount is their sum at two decimals: for
                // example, cash "12.5" plus reward "3" gives "15.50".
                Double cashCoin = Double.parseDouble(response.getCash_coin());
                Double rewardCoin = Double.parseDouble(response.getReward_coin());
                mExpenditureMoney.setText("" + df.format(cashCoin + rewardCoin));
                // Only states 0 to 3 have labels. Any other value leaves the status view with its
                // layout text.
                switch (response.getState()) {
                    case 0:
                        mTradeStatus.setText("交易失败");
                        break;
                    case 1:
                        mTradeStatus.setText("审核中");
                        break;
                    case 2:
                        mTradeStatus.setText("冻结中");
                        break;
                    case 3:
                        mTradeStatus.setText("交易成功");
                        break;
                }
                mTradeTime.setText(response.getUpdated_at());
                mOrderId.setText(response.getOrder_no());
                // These amounts are shown as the raw server strings after a ¥ sign and are not
                // reformatted, so their decimals follow the response.
                mWithdrawMoney.setText("¥" + response.getCash_coin());
                mAfterCash.setText("¥" + response.getCash_coin_after());
                // An empty or null post-transaction reward falls back to a fixed zero amount. The
                // cash amount above has no such fallback.
                if (TextUtils.isEmpty(response.getReward_coin_after())) {
                    mAfterAward.setText("¥0.00");
                } else {
                    mAfterAward.setText("¥" + response.getReward_coin_after());
                }
                mGivingBalance.setText("¥" + response.getReward_coin());
                mRemarks.setText(response.getRemarks());

                // Each branch sets the type label and shows or hides the order, course-note,
                // recharge and course sections. Types outside 1 to 8 leave those sections as the
                // layout defines them.
                switch (response.getLiqType()) {
                    case 1://提现
                        mExpenditureType.setText("提现");
                        mRelativeOrder.setVisibility(View.GONE);
                        mCourseNote.setVisibility(View.GONE);
                        break;
                    case 2://充值
                        mExpenditureType.setText("充值");
                        mInfoType.setText("支付信息");
                        mRechargeMoney.setText("¥" + response.getCash_coin());
                        mGivingMoney.setText("¥" + response.getReward_coin());
                        // getOther must be non-null here. An empty pay source gets the same label
                        // as "WxPay". A non-empty value other than the three known codes leaves
                        // the pay-type view unchanged.
                        String payFrom = response.getOther().getPayFrom();
                        if (!TextUtils.isEmpty(payFrom)) {
                            if (payFrom.equals("WxPay")) {
                                mPayType.setText("微信支付");
                            } else if (payFrom.equals("YE")) {
                                mPayType.setText("余额支付");
                            } else if (payFrom.equals("AliPay")) {
                                mPayType.setText("支付宝支付");
                            }
                        } else {
                            mPayType.setText("微信支付");
                        }
                        mOrderCode.setText(response.getOrder_no());
                        mOrderTime.setText(response.getUpdated_at());
                        mPayTime.setText(response.getUpdated_at());

                        mRechargeInfo.setVisibility(View.VISIBLE);
                        // Recharges show the payment block but hide the course section.
                        mLinearCourse.setVisibility(View.GONE);
                        mCourseNote.setVisibility(View.VISIBLE);
                        break;
                    case 3://约课扣款
                        mExpenditureType.setText("约课扣款");
                        mLearningType.setText("课程明细");
                        mDesc.setText("现金金额");
                        mRechargeMoney.setText("¥" + response.getCash_coin());
                        mGivingMoney.setText("¥" + response.getReward_coin());
                        // Server-supplied course rows are appended to the shared list. getCourse
                        // must not return null, since addAll throws on a null collection.
                        courseList.addAll(response.getCourse());
                        adapter.setCourseType(3);
                        adapter.notifyDataSetChanged();
                        String payFroms = response.getOther().getPayFrom();
                        if (!TextUtils.isEmpty(payFroms)) {
                            // Unlike the recharge branch, this one also accepts the numeric codes
                            // "1" and "2" as aliases for "WxPay" and "YE".
                            if (payFroms.equals("WxPay") || payFroms.equals("1")) {
                                mPayType.setText("微信支付");
                            } else if (payFroms.equals("YE") || payFroms.equals("2")) {
                                mPayType.setText("余额支付");
                            } else if (payFroms.equals("AliPay")) {
                                mPayType.setText("支付宝支付");
                            }
                        } else {
                            mPayType.setText("微信支付");
                        }
                        mOrderCode.setText(response.getOrder_no());
                        mOrderTime.setText(response.getUpdated_at());
                        mPayTime.setText(response.getUpdated_at());

                        mRechargeInfo.setVisibility(View.VISIBLE);
                        mCourseNote.setVisibility(View.VISIBLE);
                        mInfoType.setText("订单信息");
                        break;
                    case 4://奖励
                        mExpenditureType.setText("奖励");
                        mRelativeOrder.setVisibility(View.GONE);
                        mCourseNote.setVisibility(View.GONE);
                        break;
                    case 5://其他
                        mExpenditureType.setText("其他");
                        mCourseNote.setVisibility(View.GONE);
                        break;
                    case 6://课程退款
                        mExpenditureType.setText("课程退款");
                        mLearningType.setText("取消的课程");

                        // A refund carries one course inside getOther rather than a course list. A
                        // single CourseBean is therefore built from those fields and shown under
                        // adapter type 6.
                        ExpenditureDetails.CourseBean bean = new ExpenditureDetails.CourseBean();
                        bean.setCourse_minute(response.getOther().getCourse_minute());
                        bean.setCoin(response.getOther().getCoin());
                        bean.setCoursestarttime(response.getOther().getCoursestarttime());
                        bean.setTeacher_name(response.getOther().getTeacher_name());
                        courseList.add(bean);
                        adapter.setCourseType(6);
                        adapter.notifyDataSetChanged();

                        mCourseNote.setVisibility(View.VISIBLE);
                        mLinearCourse.setVisibility(View.VISIBLE);
                        break;
                    case 7://排课扣款
                        mExpenditureType.setText("排课扣款");
                        mLearningType.setText("课程安排");

                        String start_date = response.getOther().getStart_date();
                        String end_date = response.getOther().getEnd_date();

                        // Only the part before the first space of each date-time is kept. A value
                        // without a space makes indexOf return -1, and substring then throws.
                        String startDay = start_date.substring(0, start_date.indexOf(" "));
                        String endDay = end_date.substring(0, end_date.indexOf(" "));

                        mLinearPlan.setVisibility(View.VISIBLE);
                        mTxtPlan.setText(startDay + " 到 " + endDay + "   " + response.getOther().getCourse_num() + "节课");
                        // Slot rows are appended into mCourseNote. The divider and recycler are
                        // hidden because this type puts no rows in courseList.
                        showPlanTimes(response.getOther());

                        mLines.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);

                        mCourseNote.setVisibility(View.VISIBLE);
                        mLinearCourse.setVisibility(View.VISIBLE);
                        break;
                    case 8://课时费入账
                        mExpenditureType.setText("课时费入账");
                        mLearningType.setText("入账的课程");

                        // Same single-row construction as the refund case, shown under adapter
                        // type 8, plus the student's name that a teacher's row shows.
                        ExpenditureDetails.CourseBean beans = new ExpenditureDetails.CourseBean();
                        beans.setCourse_minute(response.getOther().getCourse_minute());
                        beans.setCoin(response.getOther().getCoin());
                        beans.setCoursestarttime(response.getOther().getCoursestarttime());
                        beans.setTeacher_name(response.getOther().getTeacher_name());
                        // getStudent must be non-null, since its username is read directly.
                        beans.setStudent_name(response.getOther().getStudent().getUsername());
                        courseList.add(beans);
                        adapter.setCourseType(8);
                        adapter.notifyDataSetChanged();

                        mCourseNote.setVisibility(View.VISIBLE);
                        mLinearCourse.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });
    }

    /**
     * Adds one horizontal row per plan_time entry to mCourseNote, after whatever views it already
     * holds, so a second call would append a second set. A null otherBean adds nothing, but when
     * it is non-null its plan_time list must also be non-null.
     */
    private void showPlanTimes(ExpenditureDetails.OtherBean otherBean) {
        if (otherBean != null) {
            List<ExpenditureDetails.OtherBean.PlanTimeBean> plan_time = otherBean.getPlan_time();
            for (int i = 0; i < plan_time.size(); i++) {
                LinearLayout timeLinear = new LinearLayout(this);
                timeLinear.setOrientation(LinearLayout.HORIZONTAL);

                TextView mWeek = new TextView(this);
                // Padding values are given in dp and converted to pixels. Text size 13 uses
                // setTextSize's default sp unit.
                mWeek.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5));
                mWeek.setTextColor(this.getColor(R.color.txt_gray2));
                mWeek.setTextSize(13);
                // Weekday "0" is labelled directly, and every other value is mapped by
                // StringUtils.getWeekDay. getWeek_day must be non-null.
                if (plan_time.get(i).getWeek_day().equals("0")) {
                    mWeek.setText("周日");
                } else {
                    mWeek.setText(StringUtils.getWeekDay(plan_time.get(i).getWeek_day()));
                }

                TextView mRange = new TextView(this);
                mRange.setTextColor(this.getColor(R.color.txt_gray2));
                mRange.setPadding(SizeUtils.dp2px(30), SizeUtils.dp2px(5), SizeUtils.dp2px(30), SizeUtils.dp2px(5));
                String first_endtime = plan_time.get(i).getFirst_endtime();
                String[] endDateAndTime = first_endtime.split(" ");
                // The range joins the first five characters of start_time with the first five
                // characters of the time part that follows the first space in first_endtime. For
                // example, start "08:30:00" and end "<day> 09:15:00" give "08:30-09:15". An end
                // value without a space makes the index 1 lookup throw
                // ArrayIndexOutOfBoundsException.
                mRange.setText(plan_time.get(i).getStart_time().substring(0, 5) + "-" + endDateAndTime[1].substring(0, 5));
                mRange.setTextSize(13);

                TextView mMin = new TextView(this);
                mMin.setPadding(0, SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5));
                mMin.setTextColor(this.getColor(R.color.txt_gray2));
                mMin.setText(plan_time.get(i).getCourse_minute() + "分钟");
                mMin.setTextSize(13);

                timeLinear.addView(mWeek);
                timeLinear.addView(mRange);
                timeLinear.addView(mMin);

                mCourseNote.addView(timeLinear);
            }
        }

    }


}
