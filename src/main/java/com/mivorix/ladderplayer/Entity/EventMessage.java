/*
 * Carries a message with an int tag, a Bundle payload, an int count and a boolean flag.
 * EventMessageAction names the tag values 1 to 4.
 */
package com.mivorix.ladderplayer.Entity;

import android.os.Bundle;

public class EventMessage {

    public static class EventMessageAction{
       public static final int TAG_GO_MAIN = 1;
        public static final int TAG_GO_COURSE = 2;
        public static final int TAG_GO_STUDENT = 3;
        public static final int TAG_GO_MY = 4;


    }

    private boolean isChick;

    /**
     * Starts at -1, outside the 1 to 4 range of the EventMessageAction constants, so an unset tag
     * matches none of them.
     */
    private int tag = -1;

    private Bundle mBundle;

    private int nub;

    public int getNub() {
        return nub;
    }

    public void setNub(int nub) {
        this.nub = nub;
    }

    public Bundle getmBundle() {
        return mBundle;
    }

    public void setmBundle(Bundle mBundle) {
        this.mBundle = mBundle;
    }

    public boolean isChick() {
        return isChick;
    }

    public void setChick(boolean chick) {
        isChick = chick;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Uses the same field as getmBundle and setmBundle, so either pair reads or replaces one
     * shared Bundle.
     */
    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }
}
