// Stand-in for the NetEase IM SDK's RTSCallback (not served by any registry): only the members this app implements.
package com.netease.nimlib.sdk.rts;

public interface RTSCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
