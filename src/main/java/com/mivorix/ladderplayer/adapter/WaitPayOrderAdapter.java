/*
 * Lists orders awaiting payment. Each row shows the teacher picture, category and teacher name, a
 * fixed awaiting-payment status, the creation time and the total amount. The pay and cancel
 * buttons report the row position to optional listeners registered through the two setters; those
 * listeners are read at click time, so they can be set before or after binding.
 */
package com.mivorix.ladderplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.WaitPayOrder;
import com.mivorix.ladderplayer.ui.view.CircleImageView;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;

import java.util.List;

public class WaitPayOrderAdapter extends RecyclerView.Adapter<WaitPayOrderAdapter.WaitViewHolder> {


    /**
     * The caller's list is stored as given and must not be null, since getItemCount reads its
     * size; changes show only after the caller notifies the adapter.
     */
    private List<WaitPayOrder> orders;
    private Context context;
    private OnPaymentListener paymentListener;
    private OnCancelOrderListener cancelOrderListener;

    public WaitPayOrderAdapter(Context context, List<WaitPayOrder> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void setOnPaymentListener(OnPaymentListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    public void setOnCancelOrderListener(OnCancelOrderListener cancelOrderListener) {
        this.cancelOrderListener = cancelOrderListener;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WaitViewHolder holder, int position) {
        // Listeners receive the position captured at bind time, not the row's current position.
        // After inserting or removing orders, the affected rows must be rebound for clicks to map
        // to the right order.
        final int boundPosition = position;
        WaitPayOrder waitPayOrder = orders.get(boundPosition);
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(context, waitPayOrder.getImage(), holder.mImgTeacher);
        holder.mTeacherName.setText(waitPayOrder.getCategory_name() + "-" + waitPayOrder.getUsername());
        holder.mOrderStatus.setText("待付款");
        holder.mOrderTime.setText(waitPayOrder.getCreated_at());
        holder.mTotalMoney.setText("订单金总额：" + "¥" + waitPayOrder.getCoin());
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.mStartPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is registered yet, the click is ignored rather than failing.
                if (paymentListener != null) {
                    paymentListener.onPayment(boundPosition);
                }
            }
        });
        holder.mCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelOrderListener != null) {
                    cancelOrderListener.onCancelOrder(boundPosition);
                }
            }
        });
    }

    @NonNull
    @Override
    public WaitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.pay_recycle_wait_item, parent, false);
        return new WaitViewHolder(view);
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; the fields are package-visible
     * because the binding class writes them directly.
     */
    public class WaitViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_teacher)
        CircleImageView mImgTeacher;
        @BindView(R.id.teacher_name)
        TextView mTeacherName;
        @BindView(R.id.tv_order_status)
        TextView mOrderStatus;
        @BindView(R.id.order_desc_recycle_view)
        RecyclerView mRecyclerView;
        @BindView(R.id.tv_total_money)
        TextView mTotalMoney;
        @BindView(R.id.start_pay)
        TextView mStartPay;
        @BindView(R.id.order_time)
        TextView mOrderTime;
        @BindView(R.id.cancel_order)
        TextView mCancelOrder;

        public WaitViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields at once, so every field is set before onBindViewHolder
            // first uses the holder.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Called when a row's pay button is tapped, with that row's bound position.
     */
    public interface OnPaymentListener {
        void onPayment(int position);
    }

    /**
     * Called when a row's cancel button is tapped, with that row's bound position.
     */
    public interface OnCancelOrderListener {
        void onCancelOrder(int position);

    }
}
