/*
 * Runs drag selection over a RecyclerView as an item touch listener. activeDragSelect snapshots
 * the callback's current selection and picks the state to apply. Once a drag is active, the
 * listener claims the touch stream. Each move calls selectTo, which applies that state across the
 * dragged range and restores cells that fall out of it from the snapshot. A posted Runnable
 * scrolls the list while the finger sits in an edge band. Lifting or cancelling the touch ends the
 * drag through inactiveSelect.
 */
package com.mivorix.ladderplayer.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.util.SizeUtils;

import java.util.HashMap;

/**
 * Drag-to-select over a grid: after activeDragSelect(position) (e.g. on a long press) the cells
 * from that one to the one under the finger take the opposite of the first cell's state; cells
 * left out of the range get their old state back. Near the top or bottom edge (the slide area,
 * in dp from the edge) the list scrolls along. Linked views stop scrolling while a drag runs.
 */
public class DragSelectTouchHelper implements RecyclerView.OnItemTouchListener {
    private final AdvanceCallback<?> callback;
    /**
     * Edge band bounds in pixels, each measured inward from the top and from the bottom edge.
     */
    private int slideStart, slideEnd;
    private boolean allowDragInSlideState;
    private RecyclerView recyclerView;
    private RecyclerView linkedList;
    private HorizontalScrollView linkedScroll;
    private boolean active;
    private boolean selectState;
    /**
     * start is the cell where the drag began; end is the cell last reached.
     */
    private int start, end;
    /**
     * Selection snapshot taken at drag start; it is used to restore cells that leave the range.
     */
    private HashMap<Integer, Boolean> original = new HashMap<>();
    /**
     * Finger y of the last move, which the auto-scroll runnable also reads between moves.
     */
    private float lastY;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (!active || recyclerView == null) {
                return;
            }
            int h = recyclerView.getHeight();
            int step = 0;
            // Runs again every 16 ms only while lastY stays within slideEnd of an edge; moving out
            // of the band makes step 0, and the loop ends.
            if (lastY < slideEnd) {
                step = -SizeUtils.dp2px(8);
            } else if (lastY > h - slideEnd) {
                step = SizeUtils.dp2px(8);
            }
            if (step != 0) {
                recyclerView.scrollBy(0, step);
                if (allowDragInSlideState) {
                    // The finger's x is not stored, so the horizontal centre of the list stands in
                    // for it when picking the cell under lastY.
                    selectTo(recyclerView.getWidth() / 2f, lastY);
                }
                recyclerView.postDelayed(this, 16);
            }
        }
    };

    public DragSelectTouchHelper(AdvanceCallback<?> callback) {
        this.callback = callback;
    }

    /** Distances in dp from each edge: the auto-scroll band runs from start to end. */
    public DragSelectTouchHelper setSlideArea(int start, int end) {
        // E.g. setSlideArea(0, 60) makes the band from 0 to 60 dp from each edge.
        slideStart = SizeUtils.dp2px(start);
        slideEnd = SizeUtils.dp2px(end);
        return this;
    }

    public DragSelectTouchHelper setAllowDragInSlideState(boolean allow) {
        allowDragInSlideState = allow;
        return this;
    }

    public void attachToRecyclerView(RecyclerView recyclerView, RecyclerView linkedList) {
        attachToRecyclerView(recyclerView, linkedList, null);
    }

    public void attachToRecyclerView(RecyclerView recyclerView, RecyclerView linkedList, HorizontalScrollView linkedScroll) {
        // Unhooks from any earlier list, so the helper listens to only one list at a time.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnItemTouchListener(this);
        }
        this.recyclerView = recyclerView;
        this.linkedList = linkedList;
        this.linkedScroll = linkedScroll;
        recyclerView.addOnItemTouchListener(this);
    }

    public void activeDragSelect(int position) {
        // Does nothing before a list is attached or while a drag is already running.
        if (recyclerView == null || active) {
            return;
        }
        active = true;
        HashMap<Integer, Boolean> selected = callback.currentSelectedId();
        // Copied, so changes the callback makes during the drag do not alter the states restored
        // later.
        original = selected == null ? new HashMap<Integer, Boolean>() : new HashMap<>(selected);
        // The drag applies the opposite of the first cell's state: starting on an unselected cell
        // selects, starting on a selected one deselects.
        selectState = !Boolean.TRUE.equals(original.get(position));
        start = end = position;
        callback.onSelectStart(position);
        callback.updateSelectState(position, selectState);
        // Stops the parent and any linked views from scrolling while the drag runs.
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        if (linkedList != null) {
            linkedList.stopScroll();
        }
        if (linkedScroll != null) {
            linkedScroll.requestDisallowInterceptTouchEvent(true);
        }
    }

    public void inactiveSelect() {
        if (!active) {
            return;
        }
        active = false;
        // Cancels pending auto-scroll, which also stops on its own once active is false.
        recyclerView.removeCallbacks(autoScroll);
        callback.onSelectEnd(end);
    }

    private void selectTo(float x, float y) {
        View child = recyclerView.findChildViewUnder(x, y);
        int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
        // Ignores moves over gaps and moves that stay on the same cell.
        if (position == RecyclerView.NO_POSITION || position == end) {
            return;
        }
        int oldLow = Math.min(start, end), oldHigh = Math.max(start, end);
        end = position;
        int low = Math.min(start, end), high = Math.max(start, end);
        // Walks the union of the old and new ranges, e.g. start 5, end 8, finger to 6: cells 5–6
        // get selectState, and 7–8 return to their snapshot state.
        for (int i = Math.min(low, oldLow); i <= Math.max(high, oldHigh); i++) {
            boolean inRange = i >= low && i <= high;
            callback.updateSelectState(i, inRange ? selectState : Boolean.TRUE.equals(original.get(i)));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (active) {
            onTouchEvent(rv, e);
        }
        // Returning true while active gives this listener the rest of the gesture instead of
        // letting the list scroll; the intercepted event itself is handled here first.
        return active;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (!active) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastY = e.getY();
                // In the band means between slideEnd and slideStart from either edge.
                boolean inSlide = lastY < slideEnd && lastY >= slideStart
                        || lastY > rv.getHeight() - slideEnd && lastY <= rv.getHeight() - slideStart;
                // When allowDragInSlideState is false, moves inside the band only scroll and do
                // not change the selection.
                if (!inSlide || allowDragInSlideState) {
                    selectTo(e.getX(), e.getY());
                }
                // Removes any pending auto-scroll before posting, so at most one auto-scroll loop
                // runs.
                rv.removeCallbacks(autoScroll);
                if (inSlide) {
                    rv.post(autoScroll);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inactiveSelect();
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract static class AdvanceCallback<T> {
        /** Positions now selected (value true). */
        public abstract HashMap<Integer, Boolean> currentSelectedId();

        /** Sets one position's state; false when that cell cannot change. */
        public abstract boolean updateSelectState(int position, boolean isSelected);

        public void onSelectStart(int start) {
        }

        public void onSelectEnd(int end) {
        }
    }
}
