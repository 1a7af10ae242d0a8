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
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected int id;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        headers.put(key, val);
        return (T) this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public int getId() {
        return id;
    }

    /** The request body, or null for GET; callback receives upload progress. */
    protected abstract RequestBody body(Callback<?> callback);

    protected String requestUrl() {
        return url;
    }

    public Request request(Callback<?> callback) {
        Request.Builder b = new Request.Builder().url(requestUrl()).tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            b.addHeader(h.getKey(), h.getValue());
        }
        RequestBody body = body(callback);
        return (body == null ? b.get() : b.post(body)).build();
    }
}
