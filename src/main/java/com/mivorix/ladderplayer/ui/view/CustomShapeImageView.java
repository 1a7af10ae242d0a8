/*
 * Subclass that only forwards each of its three constructors to CircleImageView, adding no
 * behaviour of its own.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Avatar image: shown clipped to a circle.
 */
public class CustomShapeImageView extends CircleImageView {

    public CustomShapeImageView(Context context) {
        super(context);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
