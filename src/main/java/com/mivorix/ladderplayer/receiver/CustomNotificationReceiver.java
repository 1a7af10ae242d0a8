/*
 * Handles the app's custom-notification broadcast from the IM SDK. It checks that the action
 * carries this app's package name, reads the CustomNotification from the extras, and dispatches on
 * the integer id field in its JSON content. Id 0 parses the full content, may store a teacher
 * state and post an EventBus event, then shows a system notification. Id 1 sets a flag and posts a
 * string event, and id 2 caches the notification and shows a toast. A JSON parse error is logged,
 * and the closing debug log runs either way.
 */
package com.mivorix.ladderplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mivorix.ladderplayer.Entity.CustomNotifications;
import com.mivorix.ladderplayer.Entity.EventMessage;
import com.mivorix.ladderplayer.MyApplication;
import com.mivorix.ladderplayer.activity.common.SplashActivity;
import com.mivorix.ladderplayer.util.NotificationUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class CustomNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is built from the package name, so only broadcasts addressed to this app get
        // past this check.
        String action = context.getPackageName() + ".ACTION.RECEIVE_CUSTOM_NOTIFICATION";
        if (!action.equals(intent.getAction())) {
            return;
        }
        CustomNotification notification = (CustomNotification) intent.getSerializableExtra("com.netease.nim.EXTRA.BROADCAST_MSG");
        try {
            JSONObject json = JSON.parseObject(notification.getContent());
            // Dispatch goes ahead only when the content parses to an object and its raw text
            // contains id.
            if (null != json && notification.getContent().contains("id")) {
                int id = json.getIntValue("id");
                switch (id) {
                    case 0:
                        CustomNotifications customNotifications = JSON.parseObject(notification.getContent(), CustomNotifications.class);
                        NotificationUtil util = new NotificationUtil(notification.getSessionId(), customNotifications.getTitle(), MyApplication.getAppContext());
                        Random random = new Random();
                        // nextInt(1000) gives 0 to 999, so the id falls in 1 to 1000; a result of
                        // 0 becomes 1 and 999 becomes 1000. This lets separate notifications
                        // usually stand side by side, though two can share an id.
                        int notificationId = random.nextInt(1000) + 1;
                        // Only status 1 changes the stored state. Types 1, 2 and 3 are written
                        // under state, and only type 3 also goes into the bundle as teacherState.
                        // Any other type still posts the event, with an empty bundle.
                        if (customNotifications.getStatus() == 1){
                            Bundle bundle = new Bundle();
                            if (customNotifications.getType() == 3){
                                bundle.putInt("teacherState",3);
                                SPUtils.getInstance().put("state",3);
                            }
                            if (customNotifications.getType() == 1){
                                SPUtils.getInstance().put("state",1);
                            }
                            if (customNotifications.getType() == 2){
                                SPUtils.getInstance().put("state",2);
                            }
                            EventMessage eventMessage = new EventMessage();
                            // Subscribers pick this event out by tag 6.
                            eventMessage.setTag(6);
                            eventMessage.setChick(true);
                            eventMessage.setBundle(bundle);
                            EventBus.getDefault().post(eventMessage);
                        }
                        // The system notification is shown whatever the status is.
                        util.sendNotification(notificationId, customNotifications);
                        break;
                    case 1:
                        // The stored TZ flag and the posted string are what subscribers and later
                        // readers look for.
                        SPUtils.getInstance().put("TZ", true);
                        EventBus.getDefault().post("10129");
                        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
                        if (notification.getSessionType() == SessionTypeEnum.P2P) {
                            Log.e("tag", "??????SessionTypeEnum.P2P");
                            config.notificationEntrance = P2PMessageActivity.class; // 点击通知栏跳转到该Activity
                        } else {
                            config.notificationEntrance = SplashActivity.class; // 点击通知栏跳转到该Activity
                        }
                        break;
                    case 2:
                        // The cache keeps it newest first and ignores a notification it already
                        // holds.
                        CustomNotificationCache.getInstance().addNotification(notification);

                        // If content is absent, getString returns null and the toast shows the
                        // word null.
                        String content = json.getString("content");
                        String sample = String.format("自定义消息[%s]：%s", notification.getFromAccount(), content);
                        AbsNimLog.d("消息通知", content + " from :" + sample);
                        ToastHelper.showToast(context, sample);
                    // Case 2 falls through into default, which only breaks.
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            AbsNimLog.e("demo", e.getMessage());
        }
        // Runs after the try whether or not parsing succeeded.
        AbsNimLog.d("消息通知", " from :" + notification.getSessionId() + "/" + notification.getSessionType() + "---" + notification.getContent());
    }
}
