/*
 * Wraps an Android Handler so each message it handles is passed to a listener held only through a
 * weak reference. The listener can then be garbage-collected while messages are still queued, and
 * any message that arrives after that is dropped.
 */
package com.mivorix.ladderplayer.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * handler弱引用
 */

public class HandlerUtils {
    private HandlerUtils() {
        // The class only groups the nested handler and listener types, so creating an instance is
        // rejected.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    public static class HandlerHolder extends Handler {
        /**
         * Weak so the handler does not keep the listener alive.
         */
        WeakReference<OnReceiveMessageListener> mListenerWeakReference; //弱引用

        /**
         * 构造函数中传入处理消息的接口
         *
         * @param listener 接口
         */
        public HandlerHolder(OnReceiveMessageListener listener) {
            mListenerWeakReference = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            // 将事件交给回调接口处理
            if (mListenerWeakReference != null && mListenerWeakReference.get() != null) {
                // Calls get() a second time. The check above does not pin the listener, so this
                // relies on it not being collected in between.
                mListenerWeakReference.get().handlerMessage(msg);
            }
        }
    }
    /**
     * 外界回调接口
     */
    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }
}
