/*
 * Lays out full-size pages side by side in a horizontal loop, so scrolling past the last item
 * shows the first again. One scroll offset in pixels is kept and folded into a single cycle. On
 * every layout and scroll, fill scraps all child views and then lays out the one or two pages that
 * overlap the viewport. Any views left over are recycled. Horizontal scrolling is offered only
 * while drag is enabled.
 */
package com.mivorix.ladderplayer.ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Horizontal row of pages that wraps around: after the last item comes the first again. Dragging
 * scrolls it only while drag is enabled.
 */
public class CustomLayoutManagerInfinite extends RecyclerView.LayoutManager {
    private boolean dragView = true;
    /**
     * Total horizontal scroll in pixels, normalised by fill to the range 0 up to width × count.
     */
    private int offset;

    public void setDragView(boolean dragView) {
        this.dragView = dragView;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        // While false, the RecyclerView does not scroll horizontally, so user drags do not move
        // the pages.
        return dragView;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        offset += dx;
        fill(recycler, state);
        // All of dx is always consumed, because the loop has no edge to stop at.
        return dx;
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int width = getWidth();
        if (count == 0 || width == 0) {
            return;
        }
        // floorMod also wraps negative offsets, e.g. width 1000, count 3, offset -300 gives 2700,
        // showing page 2 at -700 and page 0 at 300.
        offset = Math.floorMod(offset, width * count);
        int first = offset / width;
        // Starts at the page covering the left edge and stops once a page would begin at or beyond
        // the right edge, e.g. offset 2500 places page 2 at -500 and page 0 at 500.
        for (int left = first * width - offset; left < width; left += width, first++) {
            View child = recycler.getViewForPosition(first % count);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecorated(child, left, 0, left + width, getHeight());
        }
        List<RecyclerView.ViewHolder> scrap = recycler.getScrapList();
        // Walks backwards because each removal shrinks the scrap list.
        for (int i = scrap.size() - 1; i >= 0; i--) {
            removeAndRecycleView(scrap.get(i).itemView, recycler);
        }
    }
}
