// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp, not served by any registry): only the members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.CountingRequestBody;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder params(Map<String, String> params) {
        this.params.clear();
        if (params != null) this.params.putAll(params);
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    protected RequestBody body(Callback<?> callback) {
        // Without files no progress is reported; the library also wraps plain form bodies and
        // calls inProgress.
        if (files.isEmpty()) {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                // Null keys or values are dropped; the library hands every entry to OkHttp, which
                // throws on null.
                if (p.getKey() != null && p.getValue() != null) b.add(p.getKey(), p.getValue());
            }
            return b.build();
        }
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (p.getKey() != null && p.getValue() != null) b.addFormDataPart(p.getKey(), p.getValue());
        }
        for (Object[] f : files) {
            String type = URLConnection.getFileNameMap().getContentTypeFor((String) f[1]);
            MediaType mt = MediaType.parse(type == null ? "application/octet-stream" : type);
            b.addFormDataPart((String) f[0], (String) f[1], RequestBody.create(mt, (File) f[2]));
        }
        return new CountingRequestBody(b.build(), callback, getId());
    }
}
