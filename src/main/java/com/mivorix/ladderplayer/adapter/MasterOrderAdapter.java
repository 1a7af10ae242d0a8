/*
 * Binds course-order rows. Each row shows the business image, the title, the creation time, the
 * price with a ¥ prefix, and a status label. The state string sets the label's text and color and
 * whether the action bar shows. The pay and cancel buttons are registered as child clicks for the
 * host to handle.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.MasterCourseOrder;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 说明：课程订单适配器
 */
public class MasterOrderAdapter extends BaseQuickAdapter<MasterCourseOrder.DataBean, BaseViewHolder> {

    public MasterOrderAdapter(@Nullable List<MasterCourseOrder.DataBean> data) {
        super(R.layout.item_masterorder, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MasterCourseOrder.DataBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.totteacher);
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item.getBusiness_image(), imageView);
        helper.setText(R.id.titcourea, item.getTitle());//标题
        //主状态
        String state = item.getState();
        TextView stateview = (TextView) helper.getView(R.id.state);
        LinearLayout handledate = (LinearLayout) helper.getView(R.id.handledate);//处理按钮显示隐藏
        // "-2" is unpaid and shows the action bar. "2" (paid) and "0" (cancelled) hide the bar and
        // use gray. Any other state leaves the label and bar untouched. The state must be non-null
        // for equals to run.
        if (state.equals("-2")) {
            //待支付
            stateview.setText("待支付");
            stateview.setTextColor(0xfff65f46);
            handledate.setVisibility(View.VISIBLE);
        } else if (state.equals("2")) {
            //已支付
            stateview.setText("已支付");
            stateview.setTextColor(0xff999999);
            handledate.setVisibility(View.GONE);
        } else if (state.equals("0")) {
            //已取消
            stateview.setText("已取消");
            stateview.setTextColor(0xff999999);
            handledate.setVisibility(View.GONE);
        }
        helper.setText(R.id.orderTime, item.getCreated_at());
        helper.setText(R.id.orderprices, "¥" + item.getCoin());
        // Both buttons are registered for every state, but they can only be tapped while
        // handledate is visible.
        helper.addOnClickListener(R.id.begon);//立即支付
        helper.addOnClickListener(R.id.cancel);//取消订单
    }
}
