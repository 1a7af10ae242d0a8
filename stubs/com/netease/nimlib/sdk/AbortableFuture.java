// Stand-in for the NetEase IM SDK's AbortableFuture (not served by any registry): only the members this app calls.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
