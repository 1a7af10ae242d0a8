// Stand-in for the NetEase IM SDK's RecentContact (not served by any registry): one conversation of the
// logged-in account, as MsgService.queryRecentContacts lists it.
package com.netease.nimlib.sdk.msg.model;

public class RecentContact {
    private final String contactId;
    private final IMMessage lastMessage;
    private final int unreadCount;

    public RecentContact(String contactId, IMMessage lastMessage, int unreadCount) {
        this.contactId = contactId;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return contactId;
    }

    public String getContent() {
        return lastMessage.getContent();
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
