package com.netease.nim.musiceducation.app;

import android.content.Context;

import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.receiver.DemoCache;
import com.mivorix.ladderplayer.util.SPUtils;

/**
 * The own IM account and the application context, shared with DemoCache.
 */
public class AppCache {

    /** The IM account is the logged-in user's referral code when no login stored it here. */
    public static String getAccount() {
        RegisterData user = DemoCache.getAccount() == null ? SPUtils.getInstance().getUserInfo() : null;
        return user != null ? user.getReferral_code() : DemoCache.getAccount();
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
