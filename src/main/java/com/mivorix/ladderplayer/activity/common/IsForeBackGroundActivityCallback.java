/*
 * Tracks whether the app is in the foreground by counting activities that have started but not
 * stopped across the whole Application. registerCallback stores the listener and then registers
 * the lifecycle callbacks. A count change from 0 to 1 reports foreground, and a change from 1 to 0
 * reports background.
 */
package com.mivorix.ladderplayer.activity.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class IsForeBackGroundActivityCallback {
    private OnAppStatusListener listener;

    public interface OnAppStatusListener {
        void onAppForeground();

        void onAppBackground();
    }

    /**
     * Calling this again registers the same callbacks object a second time, so each start and stop
     * would be counted twice.
     */
    public void registerCallback(Application app, OnAppStatusListener listener) {
        this.listener = listener;
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        /**
         * 当前在屏幕中可见activity的数量
         */
        private int count = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // When activity A opens B, B starts (count 2) before A stops (count 1), so switching
            // screens reports neither foreground nor background.
            ++count;
            if (count == 1 && listener != null) {
                listener.onAppForeground(); // 应用从后台回到前台
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The count reaches 0 only when the last started activity stops, such as when the app
            // is sent to the background.
            --count;
            if (count == 0 && listener != null) {
                listener.onAppBackground(); // 应用从前台到后台
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
}
