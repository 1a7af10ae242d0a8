/*
 * Static holder for the application context and the logged-in account, shared by classes that have
 * no Context of their own; setAccount also passes the account on to NimUIKit.
 */
package com.mivorix.ladderplayer.receiver;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Demo缓存类
 */
public class DemoCache {
    private static Context appContext;

    private static String account;

    public static String getAccount() {
        return account;
    }

    public static Context getContext() {
        return appContext;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
        NimUIKit.setAccount(account); // 设置当前的用户
    }

    public static void init(Context applicationContext) {
        // Stores the application context rather than the caller's, so keeping it in a static field
        // does not hold on to an activity.
        appContext = applicationContext.getApplicationContext();
    }
}
