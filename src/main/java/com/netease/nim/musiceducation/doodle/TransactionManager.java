/*
 * Binds one whiteboard to a session and a fixed recipient. The stroke, flip and control methods
 * each wrap one Transaction and send it alone through sendToRemote. Those packets carry an empty
 * paint account, so the receiver credits the sender. sendSyncTransaction instead sends a filtered
 * batch under an explicit paint account. registerTransactionObserver and end must pair up with the
 * same observer for the center to drop it.
 */
package com.netease.nim.musiceducation.doodle;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sends one whiteboard's transactions on its session, to toAccount or, when null, to everyone.
 */
public class TransactionManager {
    private final String sessionId;
    private final String toAccount;
    private TransactionObserver observer;

    public TransactionManager(String sessionId, String toAccount, Context context) {
        this.sessionId = sessionId;
        this.toAccount = toAccount;
    }

    public void registerTransactionObserver(TransactionObserver observer) {
        this.observer = observer;
        TransactionCenter.getInstance().registerObserver(sessionId, observer);
    }

    public void sendStartTransaction(float x, float y, int rgb, int page, int type, String account) {
        send(new Transaction((byte) 1, x, y, rgb, page, type, account));
    }

    public void sendMoveTransaction(float x, float y, int rgb, int page, int type, String account) {
        send(new Transaction((byte) 2, x, y, rgb, page, type, account));
    }

    public void sendEndTransaction(float x, float y, int rgb, int page, int type, String account) {
        send(new Transaction((byte) 3, x, y, rgb, page, type, account));
    }

    public void sendFlipTransaction(String file, int currentPageNum, int pageCount, int totalTime) {
        send(new Transaction().makeFlipTransaction(file, currentPageNum, pageCount, totalTime));
    }

    /**
     * Sends the strokes of paintAccount in transactions (and the page flips) to toAccount, or
     * to everyone when null; the receiver draws them as paintAccount's.
     */
    public void sendSyncTransaction(String toAccount, String paintAccount, int syncType, List<Transaction> transactions) {
        List<Transaction> list = new ArrayList<>();
        for (Transaction t : transactions) {
            // Transactions with no account, such as flips and control steps, pass for every paint
            // account; the rest must match exactly. For example, t1's strokes, s1's strokes and a
            // flip, synced as t1, keep t1's strokes and the flip.
            if (t.getAccount() == null || t.getAccount().equals(paintAccount))
                list.add(t);
        }
        // An empty result sends nothing, so no packet goes out holding only a paint account.
        if (!list.isEmpty())
            TransactionCenter.getInstance().send(sessionId, toAccount, paintAccount, list);
    }

    public void sendSyncPrepareTransaction() {
        send(Transaction.control(10));
    }

    public void sendSyncPrepareAckTransaction() {
        send(Transaction.control(11));
    }

    public void sendClearSelfTransaction() {
        send(Transaction.control(6));
    }

    public void sendClearAckTransaction() {
        send(Transaction.control(7));
    }

    public void end() {
        // Only the observer registered here is removed, so a later whiteboard on the same session
        // stays registered.
        TransactionCenter.getInstance().unregisterObserver(sessionId, observer);
    }

    private void send(Transaction transaction) {
        TransactionCenter.getInstance().sendToRemote(sessionId, toAccount, Collections.singletonList(transaction));
    }
}
