/*
 * Builds a two-level filter list. Each SelectionCourseFilter becomes a row that holds its type
 * label and a nested four-column grid of its conditions. On bind, the nested RecyclerView's layout
 * manager and spacing decoration are set up once per holder. It then gets a new
 * FilterConditionChildAdapter over that filter's condition list, so selections made in the grid
 * are written straight into the SelectionCourseFilter objects held by this adapter's list.
 */
package com.mivorix.ladderplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.Entity.SelectionCourseFilter;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.SectionDecoration;
import com.mivorix.ladderplayer.util.SizeUtils;

import java.util.List;

public class FilterConditionAdapter extends RecyclerView.Adapter<FilterConditionAdapter.ParendViewHolder> {
    private Context context;
    private List<SelectionCourseFilter> filterList;

    public FilterConditionAdapter(Context context, List<SelectionCourseFilter> filterList) {
        this.context = context;
        this.filterList = filterList;
    }

    @Override
    public void onBindViewHolder(@NonNull ParendViewHolder holder, int i) {
        holder.typeText.setText(filterList.get(i).getType());
        List<SelectionCourseFilter.FilterCondition> conditions = filterList.get(i).getConditionList();
        // The presence of a layout manager marks a holder whose nested list is already set up.
        // Without this check, each rebind of a recycled holder would add another SectionDecoration
        // and the spacing would keep growing.
        if (holder.conditionRecycler.getLayoutManager() == null) {
            holder.conditionRecycler.setPadding(0, 0, 0, 0);
            holder.conditionRecycler.setLayoutManager(new GridLayoutManager(context, 4));
            holder.conditionRecycler.addItemDecoration(new SectionDecoration(4, SizeUtils.dp2px(10), false));
        }
        // A new child adapter on every bind makes the grid show this position's conditions rather
        // than those of the row the holder showed before.
        FilterConditionChildAdapter filterConditionChildAdapter = new FilterConditionChildAdapter(context, conditions);
        holder.conditionRecycler.setAdapter(filterConditionChildAdapter);
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    @NonNull
    @Override
    public ParendViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_condition_item_layout, viewGroup, false);
        return new ParendViewHolder(view);
    }

    /**
     * Holds the type label and the nested condition grid for one filter row.
     */
    public class ParendViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        RecyclerView conditionRecycler;

        public ParendViewHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tv_final);
            conditionRecycler = itemView.findViewById(R.id.child_recycler);
        }
    }
}
