/*
 * Pages a list of ready-made views in a ViewPager, adding each view to the container when it is
 * shown and removing it when it is destroyed. removeItem edits the same list and notifies.
 * itemPositionMode decides whether existing pages are rebuilt after such a change.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BaseViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    /**
     * 当前展示的View
     */
    private View currentView;
    /**
     * 为1时getItemPosition返回POSITION_NONE
     */
    private int itemPositionMode;

    public BaseViewPagerAdapter(List<View> views, int itemPositionMode) {
        super();
        this.views = views;
        this.itemPositionMode = itemPositionMode;
    }

    public void removeItem(int position) {
        views.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged; the base PagerAdapter returns POSITION_UNCHANGED, so other modes
        // keep old pages in place.
        if (itemPositionMode == 1) {
            //防止图片不更新
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The view itself is added, not a copy, so each view can be shown at only one position.
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the page that the ViewPager reports as primary.
        currentView = (View) object;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
