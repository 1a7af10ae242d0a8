// Stand-in for the NetEase IM SDK's NIMClient (not served by any registry): only the members this app calls.
// It posts no status-bar notifications, so the notification settings are accepted and unused.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static volatile LoginInfo loginInfo;
    private static UserInfoProvider userInfoProvider;

    static {
        start(null);
    }

    /** The SDK starts anew in each process: its observers and account are those this start registers. */
    private static synchronized void start(LoginInfo info) {
        loginInfo = info;
        SERVICES.put(AuthService.class, new AuthService(i -> {
            loginInfo = i;
            if (i != null) { // the account's conversations, synced at login, reach the recent-contact observers
                getService(MsgServiceObserve.class).deliverRecentContact(getService(MsgService.class).queryRecentContacts());
            }
        }));
        SERVICES.put(AuthServiceObserver.class, new AuthServiceObserver());
        SERVICES.put(MsgService.class, new MsgService());
        SERVICES.put(MsgServiceObserve.class, new MsgServiceObserve());
    }

    /** A non-null info is kept as the logged-in account (auto-login). */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        start(info);
        userInfoProvider = options == null ? null : options.userInfoProvider;
    }

    /** The user-info provider of the options the app started the SDK with. */
    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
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
