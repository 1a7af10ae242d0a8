// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp, not served by any registry): only the members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.CountingRequestBody;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {
    private File file;
    private final MediaType mediaType = MediaType.parse("application/octet-stream");

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    @Override
    protected RequestBody body(Callback<?> callback) {
        return new CountingRequestBody(RequestBody.create(mediaType, file), callback, getId());
    }
}
