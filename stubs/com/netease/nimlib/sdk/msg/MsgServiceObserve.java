// Stand-in for the NetEase IM SDK's MsgServiceObserve (not served by any registry): only the members this app calls.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {
    private final List<Observer<CustomNotification>> customObservers = new ArrayList<>();
    private final List<Observer<BroadcastMessage>> broadcastObservers = new ArrayList<>();
    private final List<Observer<RevokeMsgNotification>> revokeObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentContactObservers = new ArrayList<>();

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        toggle(customObservers, observer, register);
    }

    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        toggle(broadcastObservers, observer, register);
    }

    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        // Observers registered here are stored but never called in this stub, because no method
        // here delivers a RevokeMsgNotification; the SDK calls them when a message is revoked.
        toggle(revokeObservers, observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        toggle(recentContactObservers, observer, register);
    }

    /** The logged-in account's conversations after a change (a message, a read, a login). */
    public void deliverRecentContact(List<RecentContact> contacts) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<List<RecentContact>> observer : new ArrayList<>(recentContactObservers)) {
                observer.onEvent(contacts);
            }
        });
    }

    void deliverCustomNotification(CustomNotification notification) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<CustomNotification> observer : new ArrayList<>(customObservers)) {
                observer.onEvent(notification);
            }
        });
    }

    /** An all-member broadcast from the IM server (an operator's act; no IM server runs here). */
    public void deliverBroadcastMessage(BroadcastMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<BroadcastMessage> observer : new ArrayList<>(broadcastObservers)) {
                observer.onEvent(message);
            }
        });
    }

    private static <T> void toggle(List<Observer<T>> list, Observer<T> observer, boolean register) {
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }
}
