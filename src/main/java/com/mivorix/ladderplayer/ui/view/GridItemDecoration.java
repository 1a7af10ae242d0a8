/*
 * Item decoration that adds a fixed right and bottom gap to every item and paints both gaps in one
 * colour. getItemOffsets reserves the space and onDraw fills it behind the items.
 */
package com.mivorix.ladderplayer.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid gaps of horizontalSpace right of and verticalSpace below each cell, filled with color.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final Paint paint = new Paint();

    public GridItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the same right and bottom offsets, including items on the last column or
        // row.
        outRect.set(0, 0, horizontalSpace, verticalSpace);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Right strip that extends verticalSpace below the child, covering the corner, e.g. 10
            // and 6 with a child right edge of 100 fills x 100–110 down to bottom + 6.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontalSpace, child.getBottom() + verticalSpace, paint);
            // Strip below the child, limited to the child's width because the corner is already
            // painted.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + verticalSpace, paint);
        }
    }
}
