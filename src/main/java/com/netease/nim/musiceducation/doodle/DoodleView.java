package com.netease.nim.musiceducation.doodle;

import android.content.Context;
import android.util.AttributeSet;

import com.mivorix.ladderplayer.ui.view.PaletteDoodleView;

/**
 * The whiteboard under its older name; Mode and FlipListener are PaletteDoodleView's.
 */
public class DoodleView extends PaletteDoodleView {
    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
