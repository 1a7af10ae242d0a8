/*
 * Shows a payment screen for one course and drives the order and payment requests. initView reads
 * courseId, teacherId and courseType from the launching Intent, then loadCourseDetail fills the
 * labels and records the course in courseParams. The first pay press serializes courseParams,
 * creates an order, stores its number and requests payment parameters. Later presses skip creation
 * and reuse orderNo. An OrderEvent with content "finish" received on the main thread closes the
 * screen, and order creation posts a "refresh" event.
 */
package com.mivorix.ladderplayer.activity.student;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CourseDetails;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.Entity.ValueParmas;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.util.HttpRequest;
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

public class SearchTeacherPayActivity extends BaseActivity {
    ImageView mTxtBack;
    TextView mTitle;
    TextView mClassType;
    TextView mClassTime;
    TextView mClassTeacher;
    TextView mTeacheingType;
    TextView mClassPrice;
    TextView mTotalPrice;

    /**
     * Holds exactly the single id added in initView. Its toString gives the bracketed list form,
     * so "12" is sent as "[12]".
     */
    private List<String> courseIds = new ArrayList<>();
    /**
     * Empty until the course detail response arrives. Each response appends one entry, and the pay
     * button does nothing while the list is empty.
     */
    private List<ValueParmas> courseParams = new ArrayList<>();

    private static final String URL = "https://api.lessons.example";
    /**
     * Null until createOrder gets an order_no back. After that, pay presses go straight to
     * payOrder.
     */
    private String orderNo;
    /**
     * Taken from the first course in the detail response, and sent as courseType when the order is
     * created.
     */
    private String libType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields and click handlers through SearchTeacherPayActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leaving_message;
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initView() {
        mTitle.setText("支付");
        // 得到ID
        Bundle extras = getIntent().getExtras();
        // Bundle.getString returns null for an absent key, and that null is passed on unchanged
        // into the request parameters.
        String courseId = extras.getString("courseId");
        String teacherId = extras.getString("teacherId");
        String courseType = extras.getString("courseType");
        courseIds.add(courseId);
        loadCourseDetail(courseIds.toString(),teacherId,courseType);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event){
        // Only "finish" closes the screen. The "refresh" event that createOrder posts falls
        // through here.
        if (event.getContent().equals("finish")){
            this.finish();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                this.finish();
                break;
            case R.id.txt_order_pay:
                if (courseParams.isEmpty()) {
                    break;
                }
                // TextUtils.isEmpty treats both null and "" as no order yet, so creation is
                // retried until a response supplies order_no.
                if (TextUtils.isEmpty(orderNo)) {
                    Gson gson = new Gson();
                    // Gson turns the list into a JSON array string, one object per recorded
                    // course.
                    String courseInfo = gson.toJson(courseParams);
                    createOrder(courseInfo, "1", libType);
                } else {
                    payOrder(orderNo);
                }
                break;
        }
    }

    public void onViewClicked() {
    }

    private void createOrder(String course, String orderSrc, String courseType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("course", course);
        params.put("orderSrc", orderSrc);
        params.put("courseType", courseType);
        HttpRequest.getInstance().post(URL + "/api/v1/Order/createOrder", params,
                new JsonCallback<String>(this,true) {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Without order_no nothing changes, so orderNo stays empty and the
                            // next press creates an order again.
                            if (jsonObject.has("order_no")) {
                                // The refresh event is posted before orderNo is stored and payment
                                // starts.
                                EventBus.getDefault().post(new OrderEvent("refresh"));
                                orderNo = jsonObject.getString("order_no");
                                payOrder(orderNo);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void loadCourseDetail(String course, String teacher, String courseType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("course", course);
        params.put("teacher_id", teacher);
        params.put("courseType", courseType);
        HttpRequest.getInstance().post(URL + "/api/v1/course/getCourseDetail", params,
                new JsonCallback<CourseDetails>(this,false) {
                    @Override
                    public void onResponse(CourseDetails response, int id) {
                        super.onResponse(response, id);
                        // Only element 0 of data is read; any further entries are ignored.
                        mClassType.setText(response.getData().get(0).getClassify_name());
                        String coursestarttime = response.getData().get(0).getCoursestarttime();
                        String courseendtime = response.getData().get(0).getCourseendtime();
                        // With a start time in yyyy-MM-dd HH:mm:ss form, indexOf finds the first
                        // '-' so the substring ending at 10 gives MM-dd, and 11 to 16 gives HH:mm.
                        // The label becomes "MM-dd HH:mm-HH:mm" with only the start date shown.
                        String dates = coursestarttime.substring(coursestarttime.indexOf("-") + 1, 10);
                        String day = coursestarttime.substring(11, 16);
                        String court = courseendtime.substring(11, 16);
                        mClassTime.setText(dates + " " + day + "-" + court);
                        mClassTeacher.setText(response.getInfo().getUsername());
                        // The same coin value fills both the unit price and the total, since
                        // exactly one course is paid for.
                        mClassPrice.setText("¥" + response.getCoin());
                        mTotalPrice.setText("¥" + response.getCoin());
                        libType = response.getData().get(0).getLibtype();

                        // Records the course id plus its start and end times, which createOrder
                        // later serializes as the course parameter.
                        ValueParmas parmas = new ValueParmas();
                        parmas.setCourseid(response.getData().get(0).getId());
                        parmas.setCoursestarttime(response.getData().get(0).getCoursestarttime());
                        parmas.setCourseendtime(response.getData().get(0).getCourseendtime());
                        courseParams.add(parmas);
                    }
                });
    }

    private void payOrder(String orderNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        HttpRequest.getInstance().post(URL + "/api/v1/Order/pay", params,
                new JsonCallback<String>(this,true) {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws JSONException when any of the five keys is missing.
                            // The catch below then shows a failure toast instead of starting
                            // payment.
                            String sign = object.getString("sign");
                            String partnerid = object.getString("partnerid");
                            String prepayid = object.getString("prepayid");
                            String noncestr = object.getString("noncestr");
                            String timestamp = object.getString("timestamp");
                            // The five server-issued values go unchanged to
                            // WxRelevantUtils.startWxPay with this activity as context.
                            WxRelevantUtils.getInstance().startWxPay(SearchTeacherPayActivity.this, partnerid, prepayid, noncestr, timestamp, sign);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(SearchTeacherPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
