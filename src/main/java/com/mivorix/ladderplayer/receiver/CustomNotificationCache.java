/*
 * Holds one process-wide list of custom notifications, newest first, and skips nulls and
 * notifications already present.
 */
package com.mivorix.ladderplayer.receiver;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.LinkedList;
import java.util.List;

/**
 * 自定义通知缓存
 */
public class CustomNotificationCache {
    private List<CustomNotification> notifications = new LinkedList<>();

    public static CustomNotificationCache getInstance() {
        return CustomNotificationCache.InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public final static CustomNotificationCache instance = new CustomNotificationCache();
    }

    public void addNotification(CustomNotification notification) {
        if (notification == null) {
            return;
        }
        if (notifications.contains(notification)) {
            return;
        }
        // Inserting at index 0 keeps the newest first; contains uses equals, so what counts as a
        // duplicate depends on CustomNotification.
        notifications.add(0, notification);
    }
}
