/*
 * Lists the courses of a pending-payment order in a RecyclerView, one row per
 * WaitPayOrder.CourseBean. onCreateViewHolder inflates the row layout, and the holder's
 * constructor hooks up its views through ButterKnife. onBindViewHolder then fills each row with
 * the course type label, date, time range and price taken from the bean. The adapter keeps a
 * reference to the caller's list, so a change in size takes effect only after a notify call.
 */
package com.mivorix.ladderplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mivorix.ladderplayer.Entity.WaitPayOrder;
import com.mivorix.ladderplayer.R;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.OrderDetailsViewHolder> {
    private Context context;
    private List<WaitPayOrder.CourseBean> courses;

    public OrderDetailsAdapter(Context context, List<WaitPayOrder.CourseBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailsViewHolder orderDetailsViewHolder, int i) {
        String startTime = courses.get(i).getCoursestarttime();
        String endTime = courses.get(i).getCourseendtime();
        // The date is the text after the first '-' up to index 10. For a "YYYY-MM-DD hh:mm:ss"
        // string that gives "MM-DD", and the clocks at 11–16 give "hh:mm". Shorter strings make
        // substring throw.
        String date = startTime.substring(startTime.indexOf("-") + 1, 10);
        String startClock = startTime.substring(11, 16);
        String endClock = endTime.substring(11, 16);

        // Only the exact string "1" picks the first label, and every other value picks the second.
        // A null course type throws here.
        if (courses.get(i).getCourseType().equals("1")) {
            orderDetailsViewHolder.mCourseType.setText("大课");
        } else {
            orderDetailsViewHolder.mCourseType.setText("小课");
        }
        orderDetailsViewHolder.mDate.setText(date);
        orderDetailsViewHolder.mTime.setText(startClock + "-" + endClock);
        // The amount is shown as returned, with no formatting or rounding, after a "¥" prefix.
        orderDetailsViewHolder.mMoney.setText("¥" + courses.get(i).getMoney());
    }

    @NonNull
    @Override
    public OrderDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_details, viewGroup, false);
        return new OrderDetailsViewHolder(view);
    }

    public class OrderDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView mCourseType;
        TextView mDate;
        TextView mTime;
        TextView mMoney;

        public OrderDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
