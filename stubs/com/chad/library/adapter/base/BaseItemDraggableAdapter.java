// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base, not served by any registry): only the members this app calls.
package com.chad.library.adapter.base;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/** Rows can be dragged by their toggle view; ItemDragAndSwipeCallback moves the items in mData. */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private ItemTouchHelper mItemTouchHelper;
    private int mToggleViewId;
    private boolean mDragOnLongPress = true;
    private boolean itemDragEnabled;

    public BaseItemDraggableAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public void enableDragItem(@NonNull ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        itemDragEnabled = true;
        mItemTouchHelper = itemTouchHelper;
        mToggleViewId = toggleViewId;
        mDragOnLongPress = dragOnLongPress;
    }

    public boolean isItemDraggable() {
        return itemDragEnabled;
    }

    @Override
    public void onBindViewHolder(@NonNull final K holder, int position) {
        super.onBindViewHolder(holder, position);
        int viewType = holder.getItemViewType();
        if (mItemTouchHelper == null || !itemDragEnabled || viewType == FOOTER_VIEW) return;
        View toggle = mToggleViewId != 0 ? holder.getView(mToggleViewId) : holder.itemView;
        if (toggle == null) return;
        if (mDragOnLongPress) {
            toggle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mItemTouchHelper.startDrag(holder);
                    return true;
                }
            });
        } else {
            toggle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) mItemTouchHelper.startDrag(holder);
                    // Returning false lets the touch reach the toggle view; the library returns
                    // true for the press that starts a drag.
                    return false;
                }
            });
        }
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition() - getHeaderLayoutCount();
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = dataPosition(source);
        int to = dataPosition(target);
        if (from < 0 || to < 0 || from >= mData.size() || to >= mData.size()) return;
        if (from < to) {
            for (int i = from; i < to; i++) Collections.swap(mData, i, i + 1);
        } else {
            for (int i = from; i > to; i--) Collections.swap(mData, i, i - 1);
        }
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
    }
}
