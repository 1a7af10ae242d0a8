/*
 * Shows a list of CoursesClassification entries in a RecyclerView and reports the id and category
 * name of the entry the user taps. The list is built once in the constructor with a
 * MusicChooiceAdapter over statusList. setClassification refills that same list and tells the
 * adapter to redraw. A tap also marks that row as the adapter's selected position.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.mivorix.ladderplayer.adapter.MusicChooiceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the teachers' current situations; tapping one marks it and submits its id and name.
 */
public class CurrentStatusView extends LinearLayout {
    /**
     * The same list instance is handed to the adapter in the constructor; it is refilled in place
     * and never replaced.
     */
    private final List<CoursesClassification> statusList = new ArrayList<>();
    private final MusicChooiceAdapter adapter;
    private OnSubmitListener onSubmitListener;

    public CurrentStatusView(Context context) {
        super(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The linear manager is vertical, so DividerDecoration resolves to row separators.
        list.addItemDecoration(new DividerDecoration(context, 0));
        adapter = new MusicChooiceAdapter(context, statusList);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The selection is marked before the listener runs, whether or not a listener is
                // set.
                adapter.setSelectedPosition(position);
                if (onSubmitListener != null) {
                    // The position indexes statusList directly, so it must match the adapter's
                    // current data.
                    onSubmitListener.onSubmit(statusList.get(position).getId(), statusList.get(position).getCategory_name());
                }
            }
        });
    }

    public void setClassification(List<CoursesClassification> classificationList) {
        statusList.clear();
        // A null list leaves the view empty rather than failing.
        if (classificationList != null) {
            statusList.addAll(classificationList);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {
        void onSubmit(String id, String name);
    }
}
