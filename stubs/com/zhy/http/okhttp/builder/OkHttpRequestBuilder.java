// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp, not served by any registry): only the members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /** The request id handed to the callbacks: the app never sets one. */
    public int getId() {
        return 0;
    }

    /** The request body, or null for GET; callback receives upload progress. */
    protected abstract RequestBody body(Callback<?> callback);

    protected String requestUrl() {
        return url;
    }

    public Request request(Callback<?> callback) {
        Request.Builder b = new Request.Builder().url(requestUrl());
        RequestBody body = body(callback);
        return (body == null ? b.get() : b.post(body)).build();
    }
}
