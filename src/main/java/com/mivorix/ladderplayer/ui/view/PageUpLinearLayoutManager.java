package com.mivorix.ladderplayer.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose list moves one page (item) per fling and settles on an item.
 */
public class PageUpLinearLayoutManager extends LinearLayoutManager {

    public PageUpLinearLayoutManager(Context context, int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        super(context, orientation, reverseLayout);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }
}
