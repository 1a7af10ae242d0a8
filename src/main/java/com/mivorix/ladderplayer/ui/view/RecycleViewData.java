/*
 * Stacks a RecyclerView and a "no data" text in one FrameLayout, with one of the two visible at a
 * time. The caller chooses which through setNoDataVisibility, since nothing here watches the
 * adapter. setAdapter installs the layout manager, which smoothMoveToPosition later uses to
 * scroll.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.util.SizeUtils;

/**
 * A RecyclerView with a "no data" text in its place when the list is empty.
 */
public class RecycleViewData extends FrameLayout {
    private final RecyclerView recyclerView;
    private final TextView noData;

    public RecycleViewData(Context context) {
        this(context, null);
    }

    public RecycleViewData(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // With WRAP_CONTENT height, the list sizes itself to its items inside the frame.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        noData = new TextView(context);
        noData.setText("暂无数据");
        noData.setTextColor(Color.GRAY);
        noData.setGravity(Gravity.CENTER);
        // 40 dp above and below gives the empty text a visible block in which to center.
        int pad = SizeUtils.dp2px(40);
        noData.setPadding(0, pad, 0, pad);
        // Hidden until the caller reports an empty list.
        noData.setVisibility(GONE);
        addView(noData, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        // The layout manager set here is the one smoothMoveToPosition later relies on.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /** true shows the no-data text instead of the list. */
    public void setNoDataVisibility(boolean visible) {
        noData.setVisibility(visible ? VISIBLE : GONE);
        // The two views swap visibility, so the list is GONE and takes no space while the text
        // shows.
        recyclerView.setVisibility(visible ? GONE : VISIBLE);
    }

    public void setOnNoDataClick(OnClickListener listener) {
        // Handles a tap on the empty-state text.
        noData.setOnClickListener(listener);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Scrolls until the item at position is at the top of the list. */
    public void smoothMoveToPosition(int position) {
        // Before setAdapter there is no layout manager, and the call does nothing.
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the target's top, or its left edge in a horizontal list,
                // with the list start. Without it, the scroller moves only as far as needed to
                // make the item visible.
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        recyclerView.getLayoutManager().startSmoothScroll(scroller);
    }
}
