/*
 * Shows a checkout screen for course sessions and starts payment for them. initView takes one of
 * two paths: with a serialized pending order in the extras, it fills the teacher header, total and
 * line items straight from that order and keeps its order number. Otherwise it reads the course
 * type, teacher id, course ids and chosen session times, builds the small-course upload
 * parameters, and asks the server for course details; when they arrive, they fill the header and
 * the line list. A tap on the pay button either pays the kept order number or first creates an
 * order from the parameter list that matches the course type and then pays it. payOrder hands the
 * returned signing fields to WxRelevantUtils, and an OrderEvent of "finish" closes the screen.
 */
package com.mivorix.ladderplayer.activity.student;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.Entity.CourseDetails;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.Entity.PayDetails;
import com.mivorix.ladderplayer.Entity.Time;
import com.mivorix.ladderplayer.Entity.ValueParmas;
import com.mivorix.ladderplayer.Entity.WaitPayOrder;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.PayDetailsAdapter;
import com.mivorix.ladderplayer.ui.view.DividerDecoration;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.WxRelevantUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 */
public class StudentPayActivity extends BaseActivity {

    /**
     * Set by StudentPayActivity_ViewBinding from the layout ids and set back to null by its
     * unbind.
     */
    TextView mTitle;
    ImageView mCommonImage;
    TextView mCommonTeacherName;
    TextView mCommonTeacherAuth;
    TextView mCommonTeacherQualify;
    TextView mCommonTeacherContent;
    TextView mClassPrice;
    TextView mTotalPrice;
    RecyclerView mPriceRecy;

    /**
     * Backing list given to the adapter; rows are appended in place and shown with
     * notifyDataSetChanged, so this instance must not be replaced after initView.
     */
    private List<PayDetails> payDetails;
    private PayDetailsAdapter adapter;
    /**
     * Read from the extras only on the new-order path, so it stays null when the screen opens with
     * a pending order.
     */
    private String courseType; //1：大课，其他：小课
    /**
     * Comes either from the pending order or from the createOrder response; when it is non-empty,
     * the pay button pays it directly instead of creating another order.
     */
    private String orderNo;
    /**
     * Filled only inside the loadCourseDetail response, so it stays empty until that response
     * arrives.
     */
    private List<ValueParmas> courseParams = new ArrayList<>();  //大课上传参数
    /**
     * Filled in initView with one entry per chosen session time.
     */
    private List<ValueParmas> smallCourseParams = new ArrayList<>();  //小课上传参数
    /**
     * On the new-order path, initView replaces this with the list from the extras; the
     * small-course branch of loadCourseDetail reads it for dates, times and price lookup.
     */
    private List<Time> courseTimes;

    @Override
    public void initData2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_pay;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        mTitle.setText("支付");
        // The adapter must be created before the branch below, because both paths append rows and
        // notify it.
        payDetails = new ArrayList<>();
        courseTimes = new ArrayList<>();
        mPriceRecy.setLayoutManager(new LinearLayoutManager(this));
        mPriceRecy.addItemDecoration(new DividerDecoration(this, 1));
        adapter = new PayDetailsAdapter(R.layout.item_pay_details_student, payDetails);
        mPriceRecy.setAdapter(adapter);
        //待支付订单进入此页面
        Bundle bundle = this.getIntent().getExtras();
        // A non-null order means the screen was opened from the pending-order list, which puts the
        // WaitPayOrder under "order".
        WaitPayOrder order = (WaitPayOrder) bundle.getSerializable("order");
        if (order == null) {
            courseType = bundle.getString("courseType");
            String teacherId = bundle.getString("teacherId");
            final ArrayList<String> courseId = bundle.getStringArrayList("courseId");
            // Replaces the empty list created above with the sessions chosen by the caller.
            courseTimes = (List<Time>) bundle.getSerializable("smallCourseTime");
            // The id list is sent in its ArrayList toString form, so ids "12" and "15" become
            // "[12, 15]".
            loadCourseDetail(courseType, courseId.toString(), teacherId);
            //小课参数
            for (int i = 0; i < courseTimes.size(); i++) {
                ValueParmas params = new ValueParmas();
                params.setCourseendtime(courseTimes.get(i).getCourseEndTime()); //上课结束时间
                params.setCoursestarttime(courseTimes.get(i).getCourseStartTime());  //上课开始时间
                params.setCourseid(courseTimes.get(i).getCourseid());  //课程id
                smallCourseParams.add(params);
            }
        } else {
            // The badges get fixed labels on this path without checking certificates, unlike the
            // detail path, which hides them when the lists are empty.
            ImageLoaderUtil.getInstance().loadCircleImage(this, order.getImage(), mCommonImage);
            mCommonTeacherAuth.setText("已认证");
            mCommonTeacherQualify.setText("教师证");
            mCommonTeacherName.setText(order.getUsername());
            mCommonTeacherContent.setText(order.getCategory_name());
            mTotalPrice.setText("¥" + order.getCoin());
            orderNo = order.getOrder_no();
            // One row per course in the order, priced with that course's money.
            for (int i = 0; i < order.getCourse().size(); i++) {
                WaitPayOrder.CourseBean bean = order.getCourse().get(i);
                PayDetails details = new PayDetails();
                // Type "1" maps to 大课 and any other value to 小课, the same convention as
                // courseType.
                if (bean.getCourseType().equals("1")) {
                    details.setType("大课");
                } else {
                    details.setType("小课");
                }
                String startTime = bean.getCoursestarttime();
                String endTime = bean.getCourseendtime();
                // Expects a yyyy-MM-dd HH:mm layout: the date keeps the characters after the first
                // hyphen up to index 10 (MM-dd), and indices 11 to 16 give HH:mm.
                String data = startTime.substring(startTime.indexOf("-") + 1, 10);
                String startHourMinute = startTime.substring(11, 16);
                String endHourMinute = endTime.substring(11, 16);
                details.setData(data);
                // Shown as "HH:mm-HH:mm", built from the start and end strings.
                details.setTime(startHourMinute + "-" + endHourMinute);
                details.setPrice("¥" + bean.getMoney());
                payDetails.add(details);
            }
            // The list is refreshed once, after all rows are added.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initListeners() {

    }


    /**
     * Delivered on the main thread; only the "finish" content closes this screen, and other
     * contents such as "success" are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        if (orderEvent.getContent().equals("finish")) {
            finish();
        }
    }

    /**
     * Called for back_button and ok_pay through StudentPayActivity_ViewBinding, and it branches on
     * the clicked view's id.
     */
    public  void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.ok_pay:
                // When an order number is kept, from a pending order or one created earlier on
                // this screen, the pay tap pays it again instead of creating a second order.
                if (!TextUtils.isEmpty(orderNo)) {
                    payOrder(orderNo);
                } else {
                    // courseType is only read on this new-order path, where initView set it from
                    // the extras.
                    if (courseType.equals("1")) {
                        // Serializes every ValueParmas as one element of a JSON array for the
                        // course parameter.
                        String json = new Gson().toJson(courseParams);
                        createOrder(json, "1", courseType);
                    } else {
                        String json = new Gson().toJson(smallCourseParams);
                        // Both course types send "1" as orderSrc; only the parameter list and the
                        // courseType differ.
                        createOrder(json, "1", courseType);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the serialized sessions. On a response that holds order_no, it keeps the number,
     * starts payment, and posts OrderEvent "success", which makes WaitPayOrderActivity clear and
     * reload its list.
     */
    private void createOrder(String course, String orderSrc, String courseType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("course", course);
        params.put("orderSrc", orderSrc);
        params.put("courseType", courseType);
        HttpRequest.getInstance().post("https://api.service.example/api/v1/Order/createOrder", params, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONObject object = new JSONObject(response);
                    // A response without order_no is ignored, so orderNo stays empty and the next
                    // tap tries to create an order again.
                    if (object.has("order_no")) {
                        // Stored before paying, so a later tap pays this order instead of creating
                        // another.
                        orderNo = object.getString("order_no");
                        payOrder(orderNo);
                        EventBus.getDefault().post(new OrderEvent("success"));
                    }
                } catch (JSONException e) {
                    // On unparsable JSON the stack trace is printed, and no payment or event
                    // follows.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the teacher and session details for the chosen courses, then fills the header and
     * line items; for big courses it also builds courseParams from the returned sessions.
     */
    private void loadCourseDetail(String courseType, String course, String teacherId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseType", courseType);
        params.put("course", course);
        params.put("teacher_id", teacherId);
        HttpRequest.getInstance().post("https://api.service.example/api/v1/course/getCourseDetail", params, new JsonCallback<CourseDetails>(this, false) {
            @Override
            public void onResponse(CourseDetails courseDetails, int id) {
                super.onResponse(courseDetails, id);
                ImageLoaderUtil.getInstance().loadCircleImage(StudentPayActivity.this, courseDetails.getInfo().getInfoImage(), mCommonImage);
                mCommonTeacherName.setText(courseDetails.getInfo().getUsername());
                // A null or empty certificate list hides the badge; otherwise the badge shows a
                // fixed label, and the qualification badge below follows the same rule.
                if (courseDetails.getInfo().getCertificate() == null || courseDetails.getInfo().getCertificate().size() == 0) {
                    mCommonTeacherAuth.setVisibility(View.GONE);
                } else {
                    mCommonTeacherAuth.setText("已认证");
                }
                if (courseDetails.getInfo().getQualification() == null || courseDetails.getInfo().getQualification().size() == 0) {
                    mCommonTeacherQualify.setVisibility(View.GONE);
                } else {
                    mCommonTeacherQualify.setText("教师证");
                }
                // The category name is shown under the teacher and is also used as the type text
                // of every row.
                final String good_at = courseDetails.getInfo().getCategory_name();
                mCommonTeacherContent.setText(good_at);
                mTotalPrice.setText("¥" + courseDetails.getCoin());
                // Shows both unit prices as big/small, so big_money 50 and small_money 30 display
                // as "¥50/30".
                mClassPrice.setText("¥" + courseDetails.getInfo().getBig_money() + "/" + courseDetails.getInfo().getSmall_money());
                if (courseType.equals("1")) {
                    //大课
                    for (int i = 0; i < courseDetails.getData().size(); i++) {
                        CourseDetails.DataBean bean = courseDetails.getData().get(i);
                        PayDetails details = new PayDetails();
                        String startTime = bean.getCoursestarttime();
                        String endTime = bean.getCourseendtime();
                        // Uses the same MM-dd and HH:mm slicing as the pending-order path.
                        String data = startTime.substring(startTime.indexOf("-") + 1, 10);
                        String startHourMinute = startTime.substring(11, 16);
                        String endHourMinute = endTime.substring(11, 16);
                        details.setType(good_at);
                        details.setData(data);
                        details.setTime(startHourMinute + "-" + endHourMinute);
                        details.setPrice("¥" + bean.getBig_money());
                        payDetails.add(details);
                        //大课参数
                        ValueParmas params = new ValueParmas();
                        params.setCourseid(bean.getId());  //课程id
                        params.setCourseendtime(bean.getCourseendtime()); //上课结束时间
                        params.setCoursestarttime(bean.getCoursestarttime());  //上课开始时间
                        courseParams.add(params);
                    }
                } else {
                    //小课
                    for (int i = 0; i < courseTimes.size(); i++) {
                        PayDetails details = new PayDetails();
                        details.setType(good_at);
                        details.setData(courseTimes.get(i).getDate());
                        details.setTime(courseTimes.get(i).getTime() + "-" + courseTimes.get(i).getEndTime());
                        //价格从小课列表获取
                        for (int j = 0; j < courseDetails.getData().size(); j++) {
                            if (String.valueOf(courseDetails.getData().get(j).getId()).equals(String.valueOf(courseTimes.get(i).getCourseid()))) {
                                details.setPrice("¥" + courseDetails.getData().get(j).getSmall_money());
                                break;
                            }
                        }
                        payDetails.add(details);
                    }
                }
                // Runs after either branch, so the rows appear all at once.
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Asks the server to prepare payment for one order number, then hands the five returned fields
     * to WxRelevantUtils.startWxPay.
     */
    private void payOrder(String orderNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        HttpRequest.getInstance().post("https://api.service.example/api/v1/Order/pay", params, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws JSONException when any of the five keys is absent, and then
                    // payment is not started.
                    String sign = object.getString("sign");
                    String partnerid = object.getString("partnerid");
                    String prepayid = object.getString("prepayid");
                    String noncestr = object.getString("noncestr");
                    String timestamp = object.getString("timestamp");
                    WxRelevantUtils.getInstance().startWxPay(StudentPayActivity.this, partnerid, prepayid, noncestr, timestamp, sign);
                } catch (JSONException e) {
                    // A parse failure is only printed, and the user stays on this screen.
                    e.printStackTrace();
                }
            }
        });
    }
}
