/*
 * Sets up NetEase IM SDK hooks for the app: a message filter, a receiver that keeps status-bar
 * notification texts in the current language, and an observer that shows a toast for each
 * all-members broadcast. The class is a lazily created singleton. init(true) registers the
 * receiver and the observer, and init(false) removes them; the message filter is registered on
 * each init call whatever the flag. Every part reads the context from DemoCache, so DemoCache.init
 * must run before init.
 */
package com.mivorix.ladderplayer.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.receiver.DemoCache;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

import java.util.Map;

/**
 * 网易云信sdk 初始化管理
 */

public class NIMInitManager {

    /**
     * The holder class is first loaded on the first getInstance call, and class initialization
     * runs once, so concurrent first calls still get one instance.
     */
    private static class InstanceHolder {
        // 静态内部类
        static NIMInitManager instance = new NIMInitManager();
    }

    // 私有构造方法
    private NIMInitManager() {
    }

    // 获取单例
    public static NIMInitManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 消息过滤器
     */
    private void registerMessageFilter() {
        // Returning true drops the message; that happens only when the message-ignore preference
        // is on and the message is a team update that includes the icon field. For example, an
        // update that changes both the name and the icon is dropped, while one that changes only
        // the name is kept.
        NIMClient.getService(MsgService.class).registerIMMessageFilter((IMMessage im) -> {
            if (UserPreferences.getMsgIgnore() && im.getAttachment() != null) {
                if (im.getAttachment() instanceof UpdateTeamAttachment) {//群资料变更通知消息
                    UpdateTeamAttachment attachment = (UpdateTeamAttachment) im.getAttachment();//获取通知内容
                    for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
                        if (field.getKey() == TeamFieldEnum.ICON) {
                            return true;//丢弃修改群头像的通知
                        }
                    }
                } else if (im.getAttachment() instanceof AVChatAttachment) {
                    return false;
                }
            }
            return false;
        });
    }

    /**
     * Thin wrapper; the register flag passes straight through.
     */
    private void observeBroadcast(boolean register) {
        observeBroadcastMessages(register);
    }

    private void observeBroadcastMessages(boolean register) {
        // 注册（注销）广播监听
        Observer<BroadcastMessage> broadcastObserver = (BroadcastMessage broadcastMessage) ->
                ToastUtils.showShort(DemoCache.getContext(), "收到全员广播 ：" + broadcastMessage.getContent());
        // true adds the observer and false removes it; each call builds a new lambda that shows
        // the broadcast's content as a toast.
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastObserver, register);
    }

    /**
     * Reacts only to locale changes, by rebuilding the SDK notification texts in the new language.
     */
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                updateStatusBarStrings();
            }
        }
    };

    /**
     * Registering refreshes the texts first so they match the current locale even before any
     * change broadcast arrives. Android throws when it is asked to unregister a receiver that was
     * never registered, so init(false) must come after init(true).
     */
    private void registerLocaleReceiver(boolean register) {
        if (register) {
            updateStatusBarStrings();
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            DemoCache.getContext().registerReceiver(localeReceiver, filter);
        } else {
            DemoCache.getContext().unregisterReceiver(localeReceiver);
        }
    }

    /**
     * Each text is read from the app resources through the context, so the values come from the
     * current locale; updateStrings hands the whole set to the SDK at once.
     */
    private void updateStatusBarStrings() {
        Context context = DemoCache.getContext();
        NimStrings statusBarNotificationStrings = new NimStrings();
        statusBarNotificationStrings.status_bar_multi_messages_incoming = context.getString(R.string.nim_status_bar_multi_messages_incoming);
        statusBarNotificationStrings.status_bar_image_message = context.getString(R.string.nim_status_bar_image_message);
        statusBarNotificationStrings.status_bar_audio_message = context.getString(R.string.nim_status_bar_audio_message);
        statusBarNotificationStrings.status_bar_custom_message = context.getString(R.string.nim_status_bar_custom_message);
        statusBarNotificationStrings.status_bar_file_message = context.getString(R.string.nim_status_bar_file_message);
        statusBarNotificationStrings.status_bar_location_message = context.getString(R.string.nim_status_bar_location_message);
        statusBarNotificationStrings.status_bar_notification_message = context.getString(R.string.nim_status_bar_notification_message);
        statusBarNotificationStrings.status_bar_ticker_text = context.getString(R.string.nim_status_bar_ticker_text);
        statusBarNotificationStrings.status_bar_unsupported_message = context.getString(R.string.nim_status_bar_unsupported_message);
        statusBarNotificationStrings.status_bar_video_message = context.getString(R.string.nim_status_bar_video_message);
        statusBarNotificationStrings.status_bar_hidden_message_content = context.getString(R.string.nim_status_bar_hidden_msg_content);
        NIMClient.updateStrings(statusBarNotificationStrings);
    }

    /**
     * 初始化
     */
    public void init(boolean register) {
        // Order matters for the receiver path: the strings are pushed to the SDK before the
        // receiver starts listening for later changes.
        registerMessageFilter();
        registerLocaleReceiver(register);
        observeBroadcast(register);
    }

}
