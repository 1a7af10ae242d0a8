package com.netease.nim.musiceducation.doodle;

/**
 * Stroke types carried in a transaction. UnKnow is drawn as the eraser.
 */
public enum ActionTypeEnum {
    UnKnow(0),
    Path(1);

    private final int value;

    ActionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
