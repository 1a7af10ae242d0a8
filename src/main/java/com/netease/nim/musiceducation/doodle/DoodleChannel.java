package com.netease.nim.musiceducation.doodle;

import com.netease.nim.musiceducation.doodle.action.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One pen: its settings, the stroke being drawn, the finished strokes per page and the
 * transactions of the stroke being drawn.
 */
public class DoodleChannel {
    public Action action;
    public int paintColor;
    public int paintSize;
    public int type;
    private final Map<Integer, List<Action>> pageActions = new HashMap<>();
    private final List<Transaction> transactions = new ArrayList<>();

    public void setColor(int color) {
        paintColor = color;
    }

    public void setSize(int size) {
        paintSize = size;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Turns the pen into the eraser of the given type and size. */
    public void setEraseType(int type, int size) {
        this.type = type;
        paintSize = size;
    }

    public void addAction(Action action, int page) {
        List<Action> actions = pageActions.get(page);
        if (actions == null) {
            actions = new ArrayList<>();
            pageActions.put(page, actions);
        }
        actions.add(action);
    }

    public List<Action> getActionsByPage(int page) {
        List<Action> actions = pageActions.get(page);
        return actions == null ? new ArrayList<Action>() : actions;
    }

    public boolean hasActionsByPage(int page) {
        return !getActionsByPage(page).isEmpty();
    }

    public void clearActionsByPage(int page) {
        pageActions.remove(page);
    }

    public void clearAll() {
        pageActions.clear();
        transactions.clear();
    }

    public void addTransaction(Transaction transaction) {
        transactions.add(transaction);
    }

    /** A copy, so clearTransactionAll does not empty what was handed out. */
    public List<Transaction> getTransactions() {
        return new ArrayList<>(transactions);
    }

    public void clearTransactionAll() {
        transactions.clear();
    }
}
