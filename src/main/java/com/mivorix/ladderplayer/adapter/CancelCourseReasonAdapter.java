/*
 * Shows a list of cancellation reasons, with at most one checked. A tap reports the row's position
 * to the OnItemClickListener, but the adapter never changes the selection itself. The caller must
 * call setSelectedPosition, which rebinds every row so the check image moves. The reasons list is
 * read by reference.
 */
package com.mivorix.ladderplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.OnItemClickListener;

import java.util.List;

public class CancelCourseReasonAdapter extends RecyclerView.Adapter<CancelCourseReasonAdapter.CancelCourseReasonViewHolder> {
    private Context context;
    private List<String> reasons;
    //下标
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    /**
     * 构造方法
     *
     * @param context
     */
    public CancelCourseReasonAdapter(Context context, List<String> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CancelCourseReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cancel_class, parent, false);
        CancelCourseReasonViewHolder holder = new CancelCourseReasonViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CancelCourseReasonViewHolder holder, final int position) {
        // Reasons are read by position from the list given to the constructor.
        holder.mTxtReason.setText(reasons.get(position));
        // 判断是否选中
        if (selectedPosition == position) {
            // Both branches set the state explicitly, because recycled holders would otherwise
            // keep the previous row's state.
            holder.mRebookCheck.setSelected(true);
        } else {
            holder.mRebookCheck.setSelected(false);
        }

        // The position is captured at bind time; the full rebind in setSelectedPosition refreshes
        // it for every visible row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 接口回调方式
                if (onItemClickListener != null) {
                    // With no listener set, taps do nothing.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * The field starts at -1, which matches no row, so nothing is checked until a caller sets a
     * position here.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full notify rebinds every visible row, which clears the old check as well as setting
        // the new one.
        notifyDataSetChanged();
    }

    /**
     * 内部类-ViewHolder
     */
    public class CancelCourseReasonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTxtReason)
        TextView mTxtReason;
        @BindView(R.id.mRebookCheck)
        ImageView mRebookCheck;

        public CancelCourseReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills mTxtReason and mRebookCheck through the matching ViewBinding
            // class; both stay null before this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
