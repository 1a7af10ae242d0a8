// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp, not served by any registry): only the members this app calls.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Wraps an upload body and reports the part written through Callback.inProgress on the main thread. */
public class CountingRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final Callback<?> callback;
    private final int id;

    public CountingRequestBody(RequestBody delegate, Callback<?> callback, int id) {
        this.delegate = delegate;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // Exceptions pass through here; the library catches them and reports -1 instead.
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // An unknown or zero length gives -1 here; the library divides regardless.
                final float progress = total > 0 ? written * 1.0f / total : -1f;
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.inProgress(progress, total, id);
                    }
                });
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }
}
