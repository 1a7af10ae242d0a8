// Stand-in for the NetEase IM SDK's AVChatNetDetector (not served by any registry): only the members this app calls.
// It measures the connect time to the backend (setting "ladderplayer.server") and reports it on the main thread.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public class AVChatNetDetector {
    public static void startNetDetect(AVChatNetDetectCallback callback) {
        new Thread(() -> {
            String ip = null;
            int code = 200;
            int rtt = 0;
            String detail = "";
            try (Socket socket = new Socket()) {
                URL url = new URL(System.getProperty("ladderplayer.server", "http://localhost:8080/"));
                InetSocketAddress address = new InetSocketAddress(url.getHost(), url.getPort() < 0 ? url.getDefaultPort() : url.getPort());
                ip = address.getAddress() == null ? url.getHost() : address.getAddress().getHostAddress();
                long start = System.nanoTime();
                socket.connect(address, 5000);
                rtt = (int) ((System.nanoTime() - start) / 1000000);
            } catch (Exception e) {
                code = -1;
                detail = e.toString();
            }
            final String fIp = ip;
            final int fCode = code;
            final int fRtt = rtt;
            final String fDetail = detail;
            new Handler(Looper.getMainLooper()).post(() -> callback.onDetectResult(fIp, fCode, 0, fRtt, 0, 0, 0, fDetail));
        }, "nim-netdetect").start();
    }
}
