/*
 * Shows one filter group's conditions as selectable chips and keeps their chosen flags in the
 * shared condition list. Binding styles each chip, sets its text and sets its selected state from
 * isChooice. A click handler then rewrites every flag in the list and refreshes the adapter. After
 * a click, at most one condition in the group is chosen: a course-type condition can only be
 * switched on by clicking it, while any other type toggles on and off.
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

import com.mivorix.ladderplayer.Entity.SelectionCourseFilter;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.SizeUtils;

import java.util.List;

public class FilterConditionChildAdapter extends RecyclerView.Adapter<FilterConditionChildAdapter.ChlidViewHolder> {
    private Context context;
    private List<SelectionCourseFilter.FilterCondition> conditions;

    public FilterConditionChildAdapter(Context context, List<SelectionCourseFilter.FilterCondition> conditions) {
        this.context = context;
        this.conditions = conditions;
    }

    @Override
    public int getItemCount() {
        return conditions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChlidViewHolder holder, int i) {
        // Width and height are set on every bind, so each chip fills its grid cell at a height of
        // 25dp.
        ViewGroup.LayoutParams params = holder.mMusicType.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = SizeUtils.dp2px(25);
        holder.mMusicType.setLayoutParams(params);
        holder.mMusicType.setBackgroundResource(R.drawable.checklist_type_text_bg_selector);
        // The selector background and the colour state list follow setSelected, so a chip's look
        // reflects its chosen flag.
        holder.mMusicType.setTextColor(context.getResources().getColorStateList(R.color.checklist_type_text_selector));

        holder.mMusicType.setText(conditions.get(i).getValue());
        holder.mMusicType.setSelected(conditions.get(i).isChooice());
        // The listener captures i from this bind. notifyDataSetChanged rebinds every chip, so each
        // one gets a listener for its current position.
        holder.mMusicType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int index = 0; index < conditions.size(); index++) {
                    if (index == i) {
                        // For example, clicking index 2 when it has type "course" sets index 2 to
                        // true and every other flag to false. Clicking a chosen condition of
                        // another type sets its flag to false, leaving the whole group unchosen.
                        if (conditions.get(index).getType().equals("course")) {
                            conditions.get(index).setChooice(true);
                        } else {
                            if (conditions.get(index).isChooice()) {
                                conditions.get(index).setChooice(false);
                            } else {
                                conditions.get(index).setChooice(true);
                            }
                        }

                    } else {
                        conditions.get(index).setChooice(false);
                    }
                    // Called inside the loop, so it runs once for each condition on every click.
                    notifyDataSetChanged();
                }

            }
        });
    }

    @NonNull
    @Override
    public ChlidViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.child_condition_item_layout, viewGroup, false);
        return new ChlidViewHolder(view);
    }

    /**
     * The mMusicType field is filled by ButterKnife.bind through
     * FilterConditionChildAdapter$ChlidViewHolder_ViewBinding.
     */
    public class ChlidViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.music_type)
        TextView mMusicType;

        public ChlidViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
