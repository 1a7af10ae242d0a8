package com.mivorix.ladderplayer.ui.dropmenu;

/**
 * Gravity names of the drop menu's tab texts, turned into Gravity values by GravityType.
 */
public enum SimpleDropMenuGravity {
    left("left"), center("center"), right("right");

    private final String gravity;

    SimpleDropMenuGravity(String gravity) {
        this.gravity = gravity;
    }

    public String getGravity() {
        return gravity;
    }
}
