/*
 * Fills order rows with the business image, title, creation time and coin amount, and maps the
 * order's state string to a status label, a text colour and the visibility of an action layout.
 * Only state "-2" (pending payment) shows the action layout, while "2" (paid) and "0" (cancelled)
 * hide it. The cancel and pay views are registered as child clicks, so the owner handles them
 * through the base adapter's child-click listener with the row position.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.Order;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderAdapter extends
        BaseQuickAdapter<Order.DataBean, BaseViewHolder> {

    public OrderAdapter(@Nullable List<Order.DataBean> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final Order.DataBean item) {

        ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item.getBusiness_image(), (ImageView) helper.getView(R.id.img_teacher));
        helper.setText(R.id.teacher_name, item.getTitle());

        String state = item.getState();
        TextView listenNum = helper.getView(R.id.listen_num);
        LinearLayout layout = helper.getView(R.id.layout);
        // A state value outside these three matches no branch, so the label, colour and layout
        // stay as the recycled holder last had them.
        if (state.equals("-2")) {
            listenNum.setText("待支付");
            listenNum.setTextColor(0xFFF65F46);
            layout.setVisibility(View.VISIBLE);
        } else if (state.equals("2")) {
            listenNum.setText("已支付");
            listenNum.setTextColor(0xFF999999);
            layout.setVisibility(View.GONE);

        } else if (state.equals("0")) {
            listenNum.setText("已取消");
            listenNum.setTextColor(0xFF999999);
            layout.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_order_time, item.getCreated_at());
        // Concatenating with an empty string turns the coin value into a String before it is set
        // as text.
        helper.setText(R.id.tv_order_coin, item.getCoin() + "");

        helper.addOnClickListener(R.id.mCancelOrder);
        helper.addOnClickListener(R.id.mStartPay);


    }

}
