/*
 * Shows a list of strings, such as search history entries, as item_province rows. One row may be
 * highlighted through selectedPosition, and a tap on a row reports its index to the
 * OnItemClickListener. The adapter reads its items list directly, so the caller must notify it
 * after changing that list.
 */
package com.mivorix.ladderplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.OnItemClickListener;

import java.util.List;

/**
 * 搜索历史 地区 适配器
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {
    private OnItemClickListener onItemClickListener;
    private List<String> items;
    /**
     * -1 matches no position, so no row is highlighted until this value changes.
     */
    private int selectedPosition = -1;
    private Context context;

    @Override
    public int getItemCount() {
        // items must be non-null; a null list throws NullPointerException here.
        return items.size();
    }

    public SearchHistoryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public SearchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed so the row gets its layout params, and attachToRoot is false so
        // RecyclerView itself adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_province, viewGroup, false);
        return new SearchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchHistoryViewHolder viewHolder, final int position) {
        viewHolder.mTxtProvice.setText(items.get(position));

        // Both branches set the state, so a recycled row does not keep an earlier highlight.
        if (position == selectedPosition) viewHolder.mTxtProvice.setSelected(true);
        else viewHolder.mTxtProvice.setSelected(false);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when the row was bound, and does nothing when no
                // listener is set.
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            }
        });
    }

    public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_province)
        TextView mTxtProvice;

        public SearchHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills mTxtProvice from itemView through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
