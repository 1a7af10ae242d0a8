// Stand-in for the NetEase IM SDK's RTSManager2 (not served by any registry): the members this app calls, plus
// sendData for the whiteboard. Sessions live in this process: data sent on a session reaches every observer
// registered for it here, marked with the sender's account.
package com.netease.nimlib.sdk.rts;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds session members, channel ids and observer lists in maps on one shared instance and posts
 * every callback to the main looper, so sessions never reach other devices as they do through the
 * SDK's servers. The extra and enableAudio arguments are ignored and no audio tunnel is opened. Of
 * the channel-state callbacks only onConnectResult and onUserJoin are ever called; onUserLeave,
 * onDisconnectServer and onError, through which the SDK reports peers leaving and link failures,
 * never fire here.
 */
public class RTSManager2 {
    private static final RTSManager2 INSTANCE = new RTSManager2();
    private final Map<String, Set<String>> members = new HashMap<>();
    private final Map<String, Long> channelIds = new HashMap<>();
    private final Map<String, List<RTSChannelStateObserver>> stateObservers = new HashMap<>();
    private final Map<String, List<Observer<RTSTunData>>> dataObservers = new HashMap<>();
    private long nextChannelId = 1;

    public static RTSManager2 getInstance() {
        return INSTANCE;
    }

    /** Fails with 408 when no account is logged in, 417 when the session exists. */
    public void createSession(String sessionId, String extra, RTSCallback<Void> callback) {
        String me = NIMClient.getCurrentAccount();
        post(() -> {
            if (me == null) {
                callback.onFailed(408);
            } else if (members.containsKey(sessionId)) {
                callback.onFailed(417);
            } else {
                members.put(sessionId, new LinkedHashSet<>());
                channelIds.put(sessionId, nextChannelId++);
                callback.onSuccess(null);
            }
        });
    }

    /** Fails with 408 when no account is logged in, 404 when the session does not exist. */
    public void joinSession(String sessionId, boolean enableAudio, RTSCallback<RTSData> callback) {
        String me = NIMClient.getCurrentAccount();
        post(() -> {
            Set<String> joined = members.get(sessionId);
            if (me == null || joined == null) {
                callback.onFailed(me == null ? 408 : 404);
                return;
            }
            joined.add(me);
            long channelId = channelIds.get(sessionId);
            callback.onSuccess(new RTSData());
            for (RTSChannelStateObserver o : observers(stateObservers, sessionId)) {
                o.onConnectResult(sessionId, RTSTunnelType.DATA, channelId, 200, me);
                for (String account : joined) {
                    if (!account.equals(me)) {
                        o.onUserJoin(sessionId, RTSTunnelType.DATA, account);
                    }
                }
            }
        });
    }

    public void leaveSession(String sessionId, RTSCallback<Void> callback) {
        String me = NIMClient.getCurrentAccount();
        post(() -> {
            Set<String> joined = members.get(sessionId);
            if (joined == null || !joined.remove(me)) {
                callback.onFailed(404);
                return;
            }
            if (joined.isEmpty()) {
                members.remove(sessionId);
                channelIds.remove(sessionId);
            }
            callback.onSuccess(null);
        });
    }

    public void observeChannelState(String sessionId, RTSChannelStateObserver observer, boolean register) {
        toggle(stateObservers, sessionId, observer, register);
    }

    public void observeReceiveData(String sessionId, Observer<RTSTunData> observer, boolean register) {
        toggle(dataObservers, sessionId, observer, register);
    }

    /** False unless the logged-in account has joined the session. */
    public boolean sendData(RTSTunData data) {
        String me = NIMClient.getCurrentAccount();
        Set<String> joined = members.get(data.getSessionId());
        if (me == null || joined == null || !joined.contains(me)) {
            return false;
        }
        byte[] bytes = Arrays.copyOf(data.getData(), data.getLength());
        RTSTunData received = new RTSTunData(data.getSessionId(), me, bytes, bytes.length);
        post(() -> {
            for (Observer<RTSTunData> o : observers(dataObservers, data.getSessionId())) {
                o.onEvent(received);
            }
        });
        return true;
    }

    private static <T> List<T> observers(Map<String, List<T>> map, String sessionId) {
        List<T> list = map.get(sessionId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static <T> void toggle(Map<String, List<T>> map, String sessionId, T observer, boolean register) {
        List<T> list = map.computeIfAbsent(sessionId, k -> new ArrayList<>());
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
