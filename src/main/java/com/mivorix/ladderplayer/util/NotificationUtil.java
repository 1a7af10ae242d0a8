/*
 * Posts a system notification titled from the constructor, with the message of the given
 * CustomNotifications as its text; tapping it launches the app's launcher activity carrying the
 * session id as an extra. On Android O and later it first registers a default-importance channel,
 * since notifications there need one. The id passed to sendNotification both keys the notification
 * and serves as the PendingIntent request code.
 */
package com.mivorix.ladderplayer.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.mivorix.ladderplayer.Entity.CustomNotifications;

/**
 * Posts a custom notification of the IM server as a system notification that opens the app.
 */
public class NotificationUtil {
    private static final String CHANNEL_ID = "ladderplayer_notice";

    private final String sessionId;
    private final String title;
    private final Context context;

    public NotificationUtil(String sessionId, String title, Context context) {
        this.sessionId = sessionId;
        this.title = title;
        this.context = context;
    }

    public void sendNotification(int id, CustomNotifications notifications) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering a channel id that already exists does not create a duplicate, so
            // repeating this on every send is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent an empty Intent is used, so the extra can still be attached.
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("sessionId", sessionId);
        // Using the id as request code gives each notification its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes the extras for a repeated id, and a mutability flag such
        // as FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(notifications.getMsg())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        manager.notify(id, builder.build());
    }
}
