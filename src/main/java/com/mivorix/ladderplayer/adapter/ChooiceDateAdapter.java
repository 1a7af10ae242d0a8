/*
 * Shows a list of date strings as selectable rows in a RecyclerView. Each row splits its string at
 * the first comma into a week label and a date label, and row 0 always shows a fixed label. The
 * caller receives taps through the OnItemClickListener and marks the chosen row with
 * setSelectedPosition, which redraws every row. Both text views and the layout then turn selected
 * only for that row.
 */
package com.mivorix.ladderplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.OnItemClickListener;

import java.util.List;

public class ChooiceDateAdapter extends RecyclerView.Adapter<ChooiceDateAdapter.ChooiceDateViewHolder> {
    private Context context;
    private List<String> dates;
    /**
     * -1 matches no adapter position, so no row is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;           // 被选中postion

    public ChooiceDateAdapter(Context context, List<String> dates) {
        this.context = context;
        this.dates = dates;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @NonNull
    @Override
    public ChooiceDateViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_choooice_date, viewGroup, false);
        return new ChooiceDateViewHolder(view);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ChooiceDateViewHolder chooiceDateViewHolder, final int position) {

        // Row 0 ignores its string and hides the week label, so the first entry in dates is never
        // parsed.
        if (position == 0) {
            chooiceDateViewHolder.mTxtDate.setText("今天");
            chooiceDateViewHolder.mTxtDate.setSelected(true);
            chooiceDateViewHolder.mTxtWeek.setVisibility(View.GONE);
        } else {
            chooiceDateViewHolder.mTxtWeek.setVisibility(View.VISIBLE);
            // Each string from index 1 onward must hold a comma at index 5 or later. For
            // "xxxxxFri,12" the week is "Fri" (characters 5 up to the comma) and the date is "12"
            // (all after the comma). With no comma, indexOf gives -1 and substring throws.
            chooiceDateViewHolder.mTxtWeek.setText(dates.get(position).
                    substring(5, dates.get(position).indexOf(",")));
            chooiceDateViewHolder.mTxtDate.setText(dates.get(position).
                    substring(dates.get(position).indexOf(",") + 1, dates.get(position).length()));
        }

        // This block runs after the branch above, so its setSelected calls decide the final state,
        // including for row 0.
        if (selectedPosition == position) {
            chooiceDateViewHolder.mTxtDate.setSelected(true);
            chooiceDateViewHolder.mTxtWeek.setSelected(true);
            chooiceDateViewHolder.mLayout.setSelected(true);
        } else {
            chooiceDateViewHolder.mTxtDate.setSelected(false);
            chooiceDateViewHolder.mLayout.setSelected(false);
            chooiceDateViewHolder.mTxtWeek.setSelected(false);
        }
        // The listener captures the position as it was at bind time. Each setSelectedPosition call
        // rebinds every row, which keeps that value current.
        chooiceDateViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * notifyDataSetChanged rebinds every row, so the row selected before loses its highlight in
     * the same pass.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    /**
     * The fields stay package-visible so the binding class in this package can assign them during
     * ButterKnife.bind.
     */
    public class ChooiceDateViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtDate;
        TextView mTxtWeek;
        RelativeLayout mLayout;

        public ChooiceDateViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
