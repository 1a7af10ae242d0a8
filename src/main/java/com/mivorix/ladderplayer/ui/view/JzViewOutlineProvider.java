package com.mivorix.ladderplayer.ui.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded-rectangle outline of the view's size, for clipping a video player's corners.
 */
public class JzViewOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public JzViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
