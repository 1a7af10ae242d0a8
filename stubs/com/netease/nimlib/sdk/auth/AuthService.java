// Stand-in for the NetEase IM SDK's AuthService (not served by any registry): only the members this app calls.
// Login asks the backend (setting "ladderplayer.server") whether it issued this account/token pair.
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicReference;

/**
 * In this stub AuthService is a class: login checks the account and token against the backend's
 * im/login route over HTTP and reports the result on the main thread. The SDK's AuthService is an
 * interface.
 */
public class AuthService {
    private final Observer<LoginInfo> accountSink;

    /** accountSink receives the account that is logged in (null after logout). */
    public AuthService(Observer<LoginInfo> accountSink) {
        this.accountSink = accountSink;
    }

    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final AtomicReference<RequestCallback<LoginInfo>> holder = new AtomicReference<>();
        new Thread(() -> {
            int code;
            try {
                code = checkToken(info);
            } catch (Exception e) {
                deliver(() -> {
                    if (holder.get() != null) holder.get().onException(e);
                });
                return;
            }
            deliver(() -> {
                if (code == 0) {
                    accountSink.onEvent(info);
                    report(StatusCode.LOGINED);
                    if (holder.get() != null) holder.get().onSuccess(info);
                } else {
                    report(StatusCode.PWD_ERROR);
                    if (holder.get() != null) holder.get().onFailed(code);
                }
            });
        }, "nim-login").start();
        // The returned future can only take a callback, so a login here cannot be aborted.
        return holder::set;
    }

    public void logout() {
        accountSink.onEvent(null);
        deliver(() -> report(StatusCode.LOGOUT));
    }

    private static int checkToken(LoginInfo info) throws Exception {
        return askImServer("im/login?accid=" + URLEncoder.encode(String.valueOf(info.getAccount()), "UTF-8")
                + "&token=" + URLEncoder.encode(String.valueOf(info.getToken()), "UTF-8")).getInt("errcode");
    }

    /** The IM server's answer to a request, here the backend replacement's (setting "ladderplayer.server"). */
    public static JSONObject askImServer(String request) throws Exception {
        String base = System.getProperty("ladderplayer.server", "http://localhost:8080/");
        if (!base.endsWith("/")) base += "/";
        HttpURLConnection conn = (HttpURLConnection) new URL(base + request).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }

    private static void report(StatusCode code) {
        NIMClient.getService(AuthServiceObserver.class).report(code);
    }

    private static void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
