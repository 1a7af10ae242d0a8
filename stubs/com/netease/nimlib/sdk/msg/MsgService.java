// Stand-in for the NetEase IM SDK's MsgService (not served by any registry): the members this app and the UI kit
// stand-in call. Messages and custom notifications stay in this process (kept in memory).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    private final List<IMMessage> messages = new ArrayList<>();
    private IMMessageFilter filter;

    public void sendCustomNotification(CustomNotification notification) {
        notification.setFromAccount(NIMClient.getCurrentAccount());
        NIMClient.getService(MsgServiceObserve.class).deliverCustomNotification(notification);
    }

    public void registerIMMessageFilter(IMMessageFilter filter) {
        this.filter = filter;
    }

    /** Sends from the logged-in account; a message the filter ignores is dropped. */
    public synchronized void sendMessage(IMMessage message, boolean resend) {
        message.setFromAccount(NIMClient.getCurrentAccount());
        // In this stub the filter screens outgoing messages, unlike the SDK, where it screens
        // received ones. A resend of a message already in the list is dropped rather than
        // delivered again.
        if ((filter != null && filter.shouldIgnore(message)) || (resend && messages.contains(message))) {
            return;
        }
        messages.add(message);
        NIMClient.getService(MsgServiceObserve.class).deliverRecentContact(queryRecentContacts());
    }

    /** The P2P conversation of the logged-in account with account, oldest first. */
    public synchronized List<IMMessage> queryMessageList(String account) {
        String me = NIMClient.getCurrentAccount();
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage m : messages) {
            if (isBetween(m, me, account) || isBetween(m, account, me)) {
                list.add(m);
            }
        }
        return list;
    }

    /** The logged-in account's conversations, latest first. */
    public synchronized List<RecentContact> queryRecentContacts() {
        String me = NIMClient.getCurrentAccount();
        Map<String, IMMessage> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0 && me != null; i--) {
            IMMessage m = messages.get(i);
            String peer;
            if (me.equals(m.getFromAccount())) {
                peer = m.getSessionId();
            } else if (me.equals(m.getSessionId())) {
                peer = m.getFromAccount();
            } else {
                continue;
            }
            last.putIfAbsent(peer, m);
            unread.merge(peer, isUnread(m, me) ? 1 : 0, Integer::sum);
        }
        List<RecentContact> list = new ArrayList<>();
        for (Map.Entry<String, IMMessage> e : last.entrySet()) {
            list.add(new RecentContact(e.getKey(), e.getValue(), unread.get(e.getKey())));
        }
        return list;
    }

    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        String me = NIMClient.getCurrentAccount();
        for (IMMessage m : messages) {
            if (m.getSessionType() == sessionType && isBetween(m, account, me)) {
                m.setRead(true);
            }
        }
        NIMClient.getService(MsgServiceObserve.class).deliverRecentContact(queryRecentContacts());
    }

    public synchronized int getTotalUnreadCount() {
        String me = NIMClient.getCurrentAccount();
        int count = 0;
        for (IMMessage m : messages) {
            if (isUnread(m, me)) {
                count++;
            }
        }
        return count;
    }

    private static boolean isUnread(IMMessage m, String me) {
        return !m.isRead() && me != null && me.equals(m.getSessionId()) && !me.equals(m.getFromAccount());
    }

    private static boolean isBetween(IMMessage m, String from, String to) {
        return from != null && from.equals(m.getFromAccount()) && to != null && to.equals(m.getSessionId());
    }
}
