package com.netease.nim.musiceducation.app;

import android.content.Context;

import com.mivorix.ladderplayer.receiver.DemoCache;

/**
 * The own IM account and the application context, shared with DemoCache.
 */
public class AppCache {

    public static String getAccount() {
        return DemoCache.getAccount();
    }

    public static void setAccount(String account) {
        DemoCache.setAccount(account);
    }

    public static Context getContext() {
        return DemoCache.getContext();
    }

    public static void setContext(Context context) {
        DemoCache.init(context);
    }

    /** Forgets the account on logout. */
    public static void clear() {
        DemoCache.setAccount(null);
    }
}
