/*
 * Status bar notification config extended with a private type field.
 */
package com.mivorix.ladderplayer;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 通知栏消息自定义
 *
 */

public class OwnerConfig extends StatusBarNotificationConfig {
    private int type;

}
