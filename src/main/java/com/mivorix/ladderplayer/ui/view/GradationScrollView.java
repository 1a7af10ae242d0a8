/*
 * ScrollView that passes each scroll change, with new and old positions, to an optional listener.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView reporting each scroll change, so a title bar can fade in with the offset.
 */
public class GradationScrollView extends ScrollView {
    private OnObservableScrollViewListener listener;

    public GradationScrollView(Context context) {
        super(context);
    }

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradationScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Superclass handling runs first; the listener then receives the new x/y and the previous
        // x/y in pixels, for example to fade a title bar as t grows.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Invoked for every scroll change, including programmatic scrolls, so listener work
            // should stay light.
            listener.onObservableScrollViewListener(l, t, oldl, oldt);
        }
    }

    public interface OnObservableScrollViewListener {
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);
    }
}
