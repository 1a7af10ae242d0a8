/*
 * Turns each of the three share outcomes reported through IUiListener into a short toast on the
 * stored context: success, failure with the error's message appended, or cancellation. The same
 * context serves all three callbacks.
 */
package com.mivorix.ladderplayer.util;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Result of a QQ share, told to the user by a toast.
 */
public class BaseUIListener implements IUiListener {
    private final Context context;

    public BaseUIListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Object response) {
        ToastUtils.showShort(context, "分享成功");
    }

    @Override
    public void onError(UiError error) {
        ToastUtils.showShort(context, "分享失败：" + error.errorMessage);
    }

    @Override
    public void onCancel() {
        ToastUtils.showShort(context, "分享已取消");
    }
}
