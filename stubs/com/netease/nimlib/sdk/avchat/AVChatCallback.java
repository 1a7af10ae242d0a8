// Stand-in for the NetEase IM SDK's AVChatCallback (not served by any registry): only the members this app implements.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
