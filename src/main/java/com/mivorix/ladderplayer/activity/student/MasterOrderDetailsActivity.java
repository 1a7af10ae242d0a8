/*
 * Shows one master-class order passed in as the serialized "order" extra, with teacher image and
 * name, status, amounts, payment method, times and the booked course sessions. Everything is
 * filled once in initView from that object, with no request made to load it. The actions either
 * cancel the order, after a confirmation dialog and a call to the cancel endpoint, or pass the
 * same order on to PayActivity. A successful cancel returns RESULT_OK and closes this screen.
 */
package com.mivorix.ladderplayer.activity.student;

import android.content.Intent;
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

import com.mivorix.ladderplayer.Entity.CommonCourseData;
import com.mivorix.ladderplayer.Entity.MasterCourseOrder;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.CourseDetailsAdapter;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.view.CircleImageView;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.teacher_img)
    CircleImageView mTeacherImg;
    @BindView(R.id.teacher_name)
    TextView mTeacherName;
    @BindView(R.id.order_status)
    TextView mOrderStatus;
    @BindView(R.id.cancel_order)
    TextView mCancelOrder;
    @BindView(R.id.start_pay)
    TextView mStartPay;
    @BindView(R.id.order_total_money)
    TextView mOrderTotalMoney;
    @BindView(R.id.order_pay_money)
    TextView mOrderPayMoney;
    @BindView(R.id.order_pay_id)
    TextView mPayId;

    @BindView(R.id.order_pay_type)
    TextView mPayType;
    @BindView(R.id.order_id)
    TextView mOrderId;
    @BindView(R.id.order_time)
    TextView mOrderTime;
    @BindView(R.id.tv_pay_time)
    TextView mPayTime;
    @BindView(R.id.relative_pay_id)
    RelativeLayout mRelativePayId;
    @BindView(R.id.relative_pay_time)
    RelativeLayout mRelativePayTime;
    @BindView(R.id.relative_pay_type)
    RelativeLayout mRelativePayType;
    @BindView(R.id.pay_coin)
    RelativeLayout mPayCoin;
    @BindView(R.id.linear_orp)
    LinearLayout mLinearOrp;
    private CourseDetailsAdapter adapter;
    private List<CommonCourseData> courseList;


    /**
     * Copied from the order extra in initView and used by the cancel and pay actions; they stay
     * null when the activity starts without extras.
     */
    private String orderNo;
    private String dealType;
    private MasterCourseOrder.DataBean order;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_order_details;
    }

    @Override
    public void initView() {
        mTitle.setText("订单详情");
        courseList = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseDetailsAdapter(courseList);
        mRecyclerView.setAdapter(adapter);

        // Without extras the screen keeps its layout defaults and an empty course list.
        if (extras != null) {
            order = (MasterCourseOrder.DataBean) extras.getSerializable("order");
            orderNo = order.getOrder_no();
            dealType = order.getDeal_type();
            ImageLoaderUtil.getInstance().loadNormalImage
                    (this, order.getBusiness_image(), R.mipmap.img_placeholder, mTeacherImg);
             mTeacherName.setText(order.getTitle());
            // State codes match the list screen. "2" means completed with the payment rows shown,
            // "-2" awaiting payment with the action bar visible, and "0" cancelled. Any other code
            // leaves status text and rows as the layout defines them.
            String state = order.getState();
            if (state.equals("2")) {
                mOrderStatus.setText("已完成");
                mLinearOrp.setVisibility(View.GONE);
                mRelativePayId.setVisibility(View.VISIBLE);
                mRelativePayTime.setVisibility(View.VISIBLE);
                mRelativePayType.setVisibility(View.VISIBLE);
                mPayCoin.setVisibility(View.VISIBLE);
            } else if (state.equals("-2")) {
                mOrderStatus.setText("待支付");
                mLinearOrp.setVisibility(View.VISIBLE);
            } else if (state.equals("0")) {
                mOrderStatus.setText("已取消");
                mLinearOrp.setVisibility(View.GONE);
            }
            // Amounts are shown as returned, only prefixed with the yuan sign.
            mOrderTotalMoney.setText("¥" + order.getCoin());
            mOrderPayMoney.setText("¥" + order.getPay_coin());
            // Checked in order, and the first match wins. "1" or "WxPay" shows WeChat Pay and "2"
            // or "YE" shows balance, and otherwise a value containing "A", such as "AliPay", shows
            // Alipay. Any other value leaves the text unset.
            if (order.getPayFrom().equals("1") || order.getPayFrom().equals("WxPay")) {
                mPayType.setText("微信支付");
            } else if (order.getPayFrom().equals("2") || order.getPayFrom().equals("YE")) {
                mPayType.setText("余额支付");
            } else if (order.getPayFrom().equals("2") || order.getPayFrom().contains("A")) {
                mPayType.setText("支付宝支付");
            }
            mOrderId.setText(order.getOrder_no());
            mOrderTime.setText(order.getCreated_at());
            // Pay time is filled from the creation time as well.
            mPayTime.setText(order.getCreated_at());
            MasterCourseOrder.DataBean.BodyBean body = order.getBody();
            mPayId.setText(body.getOrder_no());
            // Each course in the order body becomes one CommonCourseData row of item type 1. It
            // carries start and end time, price and category name.
            for (int i = 0; i < body.getCourse().size(); i++) {
                MasterCourseOrder.DataBean.BodyBean.CourseBean bodyBean = body.getCourse().get(i);
                CommonCourseData data = new CommonCourseData();
                data.setCoursestarttime(bodyBean.getCoursestarttime());
                data.setCourseendtime(bodyBean.getCourseendtime());
                data.setMoney(bodyBean.getCoin());
                data.setItemType(1);
                data.setClassify_name(bodyBean.getCategory_name());
                courseList.add(data);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initData2() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Closes this screen when an OrderEvent with content "finish" is posted; any other content is
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent  event){
        if (event.getContent().equals("finish")){
            finish();
        }
    }



    /**
     * Back closes the screen. The cancel case asks for confirmation before calling cancelOrder,
     * and the pay case passes the same order object to PayActivity.
     */
    @OnClick({R.id.back, R.id.cancel_order, R.id.start_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mCancelOrder:

                final ConfirmationDialog dialog = new ConfirmationDialog(this);
                dialog.setDialogTitle("果真不去赴约么？");
                dialog.setSure("朕意已决");
                dialog.setCancel("容朕想想");
                dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        cancelOrder(orderNo,dealType);
                    }
                });
                dialog.show();
                break;
            case R.id.mStartPay:
                Bundle bundle = new Bundle();
                bundle.putSerializable("order",order);
                launchActivityWithExtras(this, PayActivity.class, bundle);
                break;
        }
    }
    /**
     * Posts the stored order number to the cancel endpoint, with the dealType field sent as type.
     */
    private void cancelOrder(String orderno,String type) {
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("order_no", orderno);
        mMap.put("type", dealType);
        HttpRequest.getInstance().post(Constant.CANCEL_ORDER, mMap, new JsonCallback<String>(this,true) {
            @Override
            public void onResponse(String data, int ret) {
                super.onResponse(data, ret);
                if (!TextUtils.isEmpty(data)) {
                    // Success is a non-empty reply starting with "[". The status then reads closed
                    // and the actions are hidden. RESULT_OK lets MasterOrderActivity, when it
                    // opened this screen with request code 1001, set its row to state "0" before
                    // this screen finishes.
                    if (data.startsWith("[")) {
                        ToastUtils.showShort(MasterOrderDetailsActivity.this,"取消成功");
                        mOrderStatus.setText("已关闭");
                        mLinearOrp.setVisibility(View.GONE);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }
}
