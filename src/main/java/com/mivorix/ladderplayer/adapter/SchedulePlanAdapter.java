/*
 * Renders one card per student schedule plan. Each card shows the date range, course count,
 * student and teacher, the amount and the payment state, with a nested list of the plan's times.
 * mode is fixed at construction and decides whether the state block is shown and whether an unpaid
 * plan offers paying or cancelling. Taps on the pay and cancel buttons and on any nested row go to
 * the single PayOrCancelListener with the card's current position.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.Entity.StudentSchedulePlan;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SchedulePlanAdapter extends BaseQuickAdapter<StudentSchedulePlan, BaseViewHolder> {

    /**
     * mode 1 shows rl_a_course_state and, for unpaid plans, the pay button; any other value hides
     * the block and offers cancel instead.
     */
    private int mode;
    private PayOrCancelListener listener;

    /**
     * Callbacks all receive the outer card's layout position, including onItemClick, which is
     * raised from the nested list.
     */
    public interface PayOrCancelListener {
        void onPay(int position);

        void onCancel(int position);

        void onItemClick(int position);
    }

    public void setListener(PayOrCancelListener listener) {
        this.listener = listener;
    }

    public SchedulePlanAdapter(@Nullable List<StudentSchedulePlan> data,int mode) {
        super(R.layout.item_schedule_plan, data);
        this.mode = mode;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final StudentSchedulePlan stuSchedulePlan) {
        TextView tvState = holder.getView(R.id.tv_plan_state);
        LinearLayout llPay = holder.getView(R.id.ll_bottom_pay);
        LinearLayout llAction = holder.getView(R.id.ll_bottom_action);
        RelativeLayout rlMode = holder.getView(R.id.rl_a_course_state);
        String startDate = stuSchedulePlan.getStart_date();
        String endDate = stuSchedulePlan.getEnd_date();
        // Keeps only the text before the first space of each date. "a b" becomes "a"; a value with
        // no space makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        startDate = startDate.substring(0, startDate.indexOf(" "));
        endDate = endDate.substring(0, endDate.indexOf(" "));
        holder.setText(R.id.tv_plan_date, startDate + " 至 " + endDate);
        holder.setText(R.id.tv_couser_count, "共" + stuSchedulePlan.getCourse_num() + "节课");
        // getStudent and getTeacher must be non-null, or these calls and the name lines below
        // throw NullPointerException.
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, stuSchedulePlan.getStudent().getImage(), (ImageView) holder.getView(R.id.iv_head));
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, stuSchedulePlan.getTeacher().getImage(), (ImageView) holder.getView(R.id.iv_teacher));
        holder.setText(R.id.tv_name, stuSchedulePlan.getStudent().getUsername());
        holder.setText(R.id.tv_level, "学生·" + stuSchedulePlan.getC_name());
        holder.setText(R.id.tv_teacher_name, stuSchedulePlan.getTeacher().getUsername());

        // Shows the coupon amount when it parses above zero, otherwise the plain coin. For
        // example, "0" or "-1" falls back to getCoin. Text that is not a number throws
        // NumberFormatException.
        if (Double.parseDouble(stuSchedulePlan.getCoupon_coin()) > 0) {
            holder.setText(R.id.tv_surplus_amount, stuSchedulePlan.getCoupon_coin());
        } else {
            holder.setText(R.id.tv_surplus_amount, stuSchedulePlan.getCoin());
        }
        // 0已取消 1待支付 2已支付
        TextView tvCancelPay = holder.getView(R.id.tv_cancel_pay);
        TextView tvPay = holder.getView(R.id.tv_pay);
        // Only the states "1", "2" and "0" are handled; any other value leaves these views as the
        // recycled holder last set them.
        String isPay = stuSchedulePlan.getState();
        if (isPay.equals("1")) {
            tvState.setText("待支付");
            // The unpaid branch shows llPay again, since the paid and cancelled branches hide it.
            llPay.setVisibility(View.VISIBLE);
            // An unpaid plan in mode 1 shows pay, in the highlighted state color; other modes show
            // cancel.
            if (mode == 1) {
                tvState.setTextColor(0xFFF65F46);
                llAction.setVisibility(View.VISIBLE);
                tvCancelPay.setVisibility(View.GONE);
                tvPay.setVisibility(View.VISIBLE);
            } else {
                llAction.setVisibility(View.VISIBLE);
                tvCancelPay.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
            }
        } else if (isPay.equals("2")) {
            // Paid and cancelled plans hide the pay area and both buttons, keeping only the grey
            // state label.
            tvState.setTextColor(0xff999999);
            tvState.setText("已支付");
            llPay.setVisibility(View.GONE);
            llAction.setVisibility(View.VISIBLE);
            tvCancelPay.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
        } else if (isPay.equals("0")) {
            tvState.setTextColor(0xff999999);
            llAction.setVisibility(View.VISIBLE);
            tvState.setText("已取消");
            llPay.setVisibility(View.GONE);
            tvCancelPay.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
        }

        if (mode == 1) {
            rlMode.setVisibility(View.VISIBLE);
        } else {
            rlMode.setVisibility(View.GONE);
        }
        // A new LinearLayoutManager and StudentPlanCourseAdapter are created on every bind, so the
        // nested list always reflects this plan's getPlan_time.
        RecyclerView recyclerView = holder.getView(R.id.rv_stu_plan_course);
        recyclerView.setNestedScrollingEnabled(true);
        List<StudentSchedulePlan.PlanTimeBean> planTimeBeans = stuSchedulePlan.getPlan_time();
        //创建默认的线性LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        StudentPlanCourseAdapter adapter = new StudentPlanCourseAdapter(planTimeBeans);
        recyclerView.setAdapter(adapter);

        // getLayoutPosition is read at click time, not at bind time, so the reported position
        // matches the card's current place in the list.
        holder.getView(R.id.tv_cancel_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancel(holder.getLayoutPosition());
            }
        });

        holder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPay(holder.getLayoutPosition());
            }
        });

        // The inner row's own position is ignored; the listener gets the enclosing card's
        // position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) listener.onItemClick(holder.getLayoutPosition());
            }
        });

    }
}
