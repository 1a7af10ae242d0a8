// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp, not served by any registry): only the members this app calls.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFileBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        mOkHttpClient = client == null ? new OkHttpClient() : client;
    }

    /** Only the first client given (or the default one) is kept. */
    public static synchronized OkHttpUtils initClient(OkHttpClient client) {
        if (mInstance == null) {
            mInstance = new OkHttpUtils(client);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
