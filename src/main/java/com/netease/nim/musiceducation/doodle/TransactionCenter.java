/*
 * A process-wide hub between whiteboards and the RTS data tunnel. It keeps one TransactionObserver
 * and one OnlineStatusObserver per session id. send joins a batch into a single packet for
 * RTSManager2. Incoming packets go through receive, which splits them back into Transactions and
 * hands them to the session's observer under the paint account. Nothing is delivered until
 * setDoodleViewInited(true) has been called.
 */
package com.netease.nim.musiceducation.doodle;

import com.netease.nim.musiceducation.app.AppCache;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.rts.RTSManager2;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Carries transactions over a session's RTS data tunnel. A packet is "paintAccount|t;t;..."
 * (Transaction.toString() per t); an empty paintAccount means the sender's own strokes.
 */
public class TransactionCenter {
    private static final TransactionCenter instance = new TransactionCenter();
    private final Map<String, TransactionObserver> observers = new HashMap<>();
    private final Map<String, OnlineStatusObserver> onlineStatusObservers = new HashMap<>();
    private boolean doodleViewInited;

    public static TransactionCenter getInstance() {
        return instance;
    }

    public void setDoodleViewInited(boolean inited) {
        doodleViewInited = inited;
    }

    void registerObserver(String sessionId, TransactionObserver observer) {
        // A second registration for the same session replaces the first.
        observers.put(sessionId, observer);
    }

    void unregisterObserver(String sessionId, TransactionObserver observer) {
        // The two-argument remove drops the entry only while it still maps to this observer, so
        // ending an old whiteboard cannot unregister a newer one on the same session.
        observers.remove(sessionId, observer);
    }

    public void registerOnlineStatusObserver(String sessionId, OnlineStatusObserver observer) {
        onlineStatusObservers.put(sessionId, observer);
    }

    public void onNetWorkChange(String sessionId, boolean netWorkEnabled) {
        OnlineStatusObserver observer = onlineStatusObservers.get(sessionId);
        if (observer != null)
            observer.onNetWorkChange(netWorkEnabled);
    }

    public void sendToRemote(String sessionId, String toAccount, List<Transaction> transactions) {
        send(sessionId, toAccount, "", transactions);
    }

    void send(String sessionId, String toAccount, String paintAccount, List<Transaction> transactions) {
        // Every transaction ends with ';'. Two of the sender's own strokes give "|1,...;2,...;",
        // and an empty list still sends "paintAccount|".
        StringBuilder sb = new StringBuilder(paintAccount).append('|');
        for (Transaction t : transactions)
            sb.append(t).append(';');
        // The length is taken from the UTF-8 bytes, not the string, so non-ASCII accounts or file
        // names are counted correctly.
        byte[] data = sb.toString().getBytes(StandardCharsets.UTF_8);
        RTSManager2.getInstance().sendData(new RTSTunData(sessionId, toAccount, data, data.length));
    }

    public void onReceive(String sessionId, String account, String data) {
        receive(sessionId, account, data);
    }

    /**
     * The teacher's form: a student asking for a sync after (re)joining is also sent the
     * teacher's current mode as the AV chat control command.
     */
    public void onReceive(String sessionId, String account, String data, byte mode, long chatId) {
        // Each step-8 transaction in the packet sends one control command with this mode and
        // chatId. The callback does nothing with success or failure.
        for (Transaction t : receive(sessionId, account, data)) {
            if (t.getStep() == 8)
                AVChatManager.getInstance().sendControlCommand(chatId, mode, new AVChatCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        }
    }

    /** Hands a packet to the session's whiteboard; data sent by this account itself is dropped. */
    private List<Transaction> receive(String sessionId, String account, String data) {
        List<Transaction> list = new ArrayList<>();
        TransactionObserver observer = observers.get(sessionId);
        int bar = data.indexOf('|');
        // In these cases an empty list comes back and the teacher form sends nothing: the view is
        // not ready, no observer is registered, the packet has no '|', or the packet came from the
        // account AppCache reports for this device.
        if (!doodleViewInited || observer == null || bar < 0 || account.equals(AppCache.getAccount()))
            return list;
        // A bar at index 0 means the sender drew the strokes, so the sending account is credited.
        // For example, "|1,..." from s1 is s1's, while "t1|1,..." relayed by s1 is t1's.
        String paintAccount = bar == 0 ? account : data.substring(0, bar);
        // A malformed piece makes Transaction.parse throw, which aborts the whole packet before
        // the observer sees any of it.
        for (String s : data.substring(bar + 1).split(";")) {
            if (!s.isEmpty())
                list.add(Transaction.parse(s, paintAccount));
        }
        if (!list.isEmpty())
            observer.onTransaction(paintAccount, list);
        return list;
    }
}
