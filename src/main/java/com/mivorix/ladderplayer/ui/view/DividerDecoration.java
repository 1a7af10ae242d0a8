/*
 * Item decoration that reserves a gap of size pixels after each item and paints it in one colour.
 * mode picks the gap direction: a GridLayoutManager gets both gaps, and a LinearLayoutManager
 * follows its own orientation. Any other layout manager uses the orientation passed to the
 * constructor. getItemOffsets and onDraw both call mode, so the reserved space and the painted
 * strips always agree.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Coloured gaps between items: 0 lines between rows, 1 lines between columns, 2 both (grids).
 * A linear or grid layout manager decides the direction itself; the orientation covers the rest.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public DividerDecoration(Context context, int orientation) {
        // Defaults to a 1 px gap in light grey.
        this(context, orientation, 1, 0xFFEEEEEE);
    }

    public DividerDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private int mode(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            // Grid check comes first because GridLayoutManager is also a LinearLayoutManager.
            return 2;
        }
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL ? 0 : 1;
        }
        return orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int mode = mode(parent);
        // Mode 0 reserves only a bottom gap, mode 1 only a right gap, and mode 2 both.
        outRect.set(0, 0, mode == 0 ? 0 : size, mode == 1 ? 0 : size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int mode = mode(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mode != 1) {
                // Strip under the child; in grid mode it runs size further right to fill the
                // corner where the two gaps meet.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + (mode == 2 ? size : 0), child.getBottom() + size, paint);
            }
            if (mode != 0) {
                // Strip right of the child, spanning only the child's height.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
