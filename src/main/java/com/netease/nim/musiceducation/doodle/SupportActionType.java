/*
 * A single shared registry that maps stroke type numbers to Action subclasses in a SparseArray.
 * Registering a type again replaces the earlier class.
 */
package com.netease.nim.musiceducation.doodle;

import android.util.SparseArray;

import com.netease.nim.musiceducation.doodle.action.Action;

/**
 * The action classes registered for each stroke type.
 */
public class SupportActionType {
    private static final SupportActionType instance = new SupportActionType();
    private final SparseArray<Class<? extends Action>> actionTypes = new SparseArray<>();

    public static SupportActionType getInstance() {
        return instance;
    }

    public void addSupportActionType(int type, Class<? extends Action> clazz) {
        actionTypes.put(type, clazz);
    }
}
