// Stand-in for the NetEase IM UI kit's NimUserInfoProvider (not served by any registry): only the members this app calls.
// Profiles are the IM server's, here the backend replacement (setting "ladderplayer.server", route im/user): each
// account is asked for once, off the main thread, and kept.
package com.netease.nim.uikit.api.wrapper;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

public class NimUserInfoProvider implements UserInfoProvider {
    private final Map<String, UserInfo> known = new ConcurrentHashMap<>();

    public NimUserInfoProvider(Context context) {
    }

    @Override
    public UserInfo getUserInfo(String account) {
        if (account == null) {
            return null;
        }
        UserInfo info = known.get(account);
        if (info == null) {
            FutureTask<UserInfo> ask = new FutureTask<>(() -> ask(account));
            new Thread(ask, "nim-uinfo").start();
            try {
                info = ask.get();
            } catch (Exception e) {
                return null;
            }
            if (info != null) {
                known.put(account, info);
            }
        }
        return info;
    }

    private static UserInfo ask(String account) throws Exception {
        JSONObject answer = AuthService.askImServer("im/user?accid=" + URLEncoder.encode(account, "UTF-8"));
        if (answer.getInt("errcode") != 0) return null;
        String name = answer.getJSONObject("data").getString("name");
        return () -> name;
    }
}
