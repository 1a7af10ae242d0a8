// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp, not served by any registry): only the members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    public GetBuilder params(Map<String, String> params) {
        this.params.clear();
        if (params != null) this.params.putAll(params);
        return this;
    }

    @Override
    protected RequestBody body(Callback<?> callback) {
        return null;
    }

    @Override
    protected String requestUrl() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            u.addQueryParameter(p.getKey(), p.getValue());
        }
        return u.build().toString();
    }
}
