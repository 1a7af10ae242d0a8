package com.netease.nim.musiceducation.doodle;

import java.util.List;

/**
 * Receives the transactions of one paint account.
 */
public interface TransactionObserver {
    void onTransaction(String account, List<Transaction> transactions);
}
