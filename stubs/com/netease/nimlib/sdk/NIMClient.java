// Stand-in for the NetEase IM SDK's NIMClient (not served by any registry): only the members this app calls.
// It posts no status-bar notifications, so the notification settings are accepted and unused.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static volatile LoginInfo loginInfo;

    static {
        start(null);
    }

    /** The SDK starts anew in each process: its observers and account are those this start registers. */
    private static synchronized void start(LoginInfo info) {
        loginInfo = info;
        SERVICES.put(AuthService.class, new AuthService(i -> loginInfo = i));
        SERVICES.put(AuthServiceObserver.class, new AuthServiceObserver());
        SERVICES.put(MsgService.class, new MsgService());
        SERVICES.put(MsgServiceObserve.class, new MsgServiceObserve());
    }

    /** A non-null info is kept as the logged-in account (auto-login). */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        start(info);
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(SERVICES.get(clazz));
    }

    public static String getCurrentAccount() {
        LoginInfo info = loginInfo;
        return info == null ? null : info.getAccount();
    }

    public static void toggleNotification(boolean on) {
    }

    public static void updateStrings(NimStrings strings) {
    }
}
