/*
 * Forwards each scroll-position change of this ScrollView to one optional listener, passing the
 * view itself with the new and old x and y offsets; each setScrollViewListener call replaces the
 * listener, and null turns forwarding off.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ****************
 * 给scrollview添加滑动监听
 *
 **************** */

public class ObservaFrameLayout extends ScrollView {
    public ScrollViewListener scrollViewListener = null;

    public ObservaFrameLayout(Context context) {
        super(context);
    }

    public ObservaFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base class runs first so its own scroll handling is finished before the listener
        // sees the offsets.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onScrollChanged(ObservaFrameLayout v, int x, int y, int oldx, int oldy);
    }
}
