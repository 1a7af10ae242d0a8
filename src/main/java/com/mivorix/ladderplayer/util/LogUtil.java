/*
 * Wraps android.util.Log so that nothing is logged unless the static debug flag is set to true; it
 * starts false. Each method skips empty messages. The tag overloads log at debug level and use the
 * class name when no tag is given.
 */
package com.mivorix.ladderplayer.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    /**
     * Global switch shared by every call. While it is false, every method does nothing.
     */
    public static boolean debug;
    public static String TAG = LogUtil.class.getName();

    public static void d(String tag, String msg) {
        if (debug) {
            // "" + msg turns null into "null", so only an empty string is skipped.
            if (!TextUtils.isEmpty("" + msg))
                Log.d(tag, "" + msg);
        }
    }

    /**
     * An int never produces empty text, so this always logs when debug is on.
     */
    public static void e(String tag, int msg) {
        if (debug) {
            if (!TextUtils.isEmpty("" + msg))
                Log.e(tag, "" + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            if (!TextUtils.isEmpty("" + msg))
                Log.i(tag, "" + msg);
        }
    }

    public static void tag(String message) {
        if (debug) {
            // Unlike most methods here, message is tested directly, so null and "" are both
            // skipped.
            if (!TextUtils.isEmpty(message)) {
                Log.d(TAG, message);
            }
        }
    }

    public static void v(String tag, String msg) {
        if (debug) {
            if (!TextUtils.isEmpty("" + msg))
                Log.v(tag, "" + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (debug) {
            if (!TextUtils.isEmpty("" + msg))
                Log.w(tag, "" + msg);
        }
    }

    public static void wtf(String tag, String msg) {
        if (debug) {
            if (!TextUtils.isEmpty("" + msg))
                Log.wtf(tag, "" + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            if (!TextUtils.isEmpty("" + msg))
                Log.e(tag, "" + msg);
        }
    }

    public static void tag(String tag, String message) {
        if (debug) {
            if (!TextUtils.isEmpty(message)) {
                Log.d(tag, message);
            }
        }
    }

    public static void tag(String tag, int message) {
        if (debug) {
            if (!TextUtils.isEmpty("" + message)) {
                Log.d(tag, "" + message);
            }
        }
    }
}
