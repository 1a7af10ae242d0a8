/*
 * Converts a drop-menu gravity string into an Android Gravity constant by comparing it with the
 * SimpleDropMenuGravity values.
 */
package com.mivorix.ladderplayer.ui.dropmenu;

import android.view.Gravity;

public class GravityType {
    public static int getGravity(String type) {
        if (SimpleDropMenuGravity.center.getGravity().equals(type)) {
            return Gravity.CENTER;
        } else if (SimpleDropMenuGravity.left.getGravity().equals(type)) {
            return Gravity.LEFT;
        } else if (SimpleDropMenuGravity.right.getGravity().equals(type)) {
            return Gravity.RIGHT;
        } else {
            // An unmatched string or a null type falls through to LEFT, the same result as an
            // explicit "left".
            return Gravity.LEFT;
        }
    }
}
