/*
 * A WebView that measures to the full height of its content, for use inside a scrolling parent.
 */
package com.mivorix.ladderplayer.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 自适应内容高度的WebView
 */
public class NoScrollWebView extends WebView {
    @SuppressLint("NewApi")
    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightSpec) {
        // The parent's height spec is replaced by an AT_MOST spec with a very large size; shifting
        // by two keeps the size within the bits of a MeasureSpec below its top two, which hold the
        // mode.
        int heightSpec2 = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec2);//重新测量
    }
}
