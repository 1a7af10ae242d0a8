/*
 * Shows short text notices (toasts) for the app. The show methods share one static Toast and, once
 * showShort has built it, one static TextView used as its custom view. Whichever method runs first
 * decides how that shared toast is built and how long it stays; later calls only swap its text and
 * show it again. The two makeText overloads stand apart and build a fresh system toast on every
 * call. A null context is replaced by the application context from MyApplication.
 */
package com.mivorix.ladderplayer.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorix.ladderplayer.MyApplication;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.dialog.FilletToast;

/**
 * 统一的Toast工具类
 */

public class ToastUtils {

    /**
     * Shared by every show method. Its duration and look are fixed by the method that first
     * creates it, so after showLong creates it, a later showDuration with LENGTH_SHORT still shows
     * it for the long time.
     */
    public static Toast toast;
    private static FilletToast filletToast;
    /**
     * Non-null only when showShort built the shared toast; the other methods then write their text
     * into this view instead of calling setText on the toast.
     */
    private static TextView textView;

    private ToastUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Toast
     */
    public static void makeText(String msg) {

        // A new toast per call, independent of the shared one, so quick repeated calls produce
        // separate toasts rather than updating one text.
        Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast,该Toast用于显示指定时长的自定义内容
     */
    public static void showDuration(Context context, CharSequence resId, int duration) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (toast == null) {
            // The given duration and the centred placement apply only here, when the shared toast
            // is first made.
            toast = Toast.makeText(context, resId, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else if (textView != null) {
            textView.setText(resId);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }

    /**
     * Same branches as showDuration with LENGTH_LONG; the long length only takes effect if this
     * call creates the shared toast.
     */
    public static void showLong(Context context, CharSequence resId){
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if(toast == null){
            toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }else if (textView != null){
            textView.setText(resId);
        }else{
            toast.setText(resId);
        }
        toast.show();

    }

    /**
     * Toast - 自定义
     */
    public static void showShort(Context context, CharSequence resId) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // The styled view is built only if no method has made the shared toast yet; if showLong or
        // showDuration came first, this method reuses their standard toast and no styled view is
        // made.
        if (toast == null && null == textView) {
            // The static toast and view keep the application context rather than the caller's,
            // which may be an Activity.
            context = context.getApplicationContext();
            toast = new Toast(context);
            textView = new TextView(context);
            textView.setBackground(context.getDrawable(R.drawable.toast_bg));
            textView.setTextColor(Color.WHITE);
            textView.setText(resId);
            // 15 dp left and right and 10 dp top and bottom, converted to pixels by SizeUtils.
            textView.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(10), SizeUtils.dp2px(15), SizeUtils.dp2px(10));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(textView);
        } else if (textView == null) {
            toast.setText(resId);
        } else {
            textView.setText(resId);
            toast.setView(textView);
        }
        toast.show();
    }

    /**
     * Toast
     */
    public static void makeText(Context context, String msg) {
        // Like makeText(String) but with the caller's context and no null fallback.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast,该Toast用于显示指定时长的自定义内容
     */
    public static void showDuration(Context context, int resId, int duration) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // String-resource twin of the CharSequence showDuration; the same shared-toast rules
        // apply.
        if (toast == null) {
            toast = Toast.makeText(context, resId, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else if (textView != null) {
            textView.setText(resId);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }

    public static void showLong(Context context, int resId){
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // String-resource twin of the CharSequence showLong.
        if(toast == null){
            toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }else if (textView != null){
            textView.setText(resId);
        }else{
            toast.setText(resId);
        }
        toast.show();

    }

    /**
     * Toast - 自定义
     */
    public static void showShort(Context context, int resId) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Same three branches as the CharSequence showShort, taking a string resource id.
        if (toast == null && null == textView) {
            context = context.getApplicationContext();
            toast = new Toast(context);
            textView = new TextView(context);
            textView.setBackground(context.getDrawable(R.drawable.toast_bg));
            textView.setTextColor(Color.WHITE);
            textView.setText(resId);
            textView.setPadding(SizeUtils.dp2px(15), 10, SizeUtils.dp2px(15), 10);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(textView);
        } else if (textView == null) {
            toast.setText(resId);
        } else {
            textView.setText(resId);
            toast.setView(textView);
        }
        toast.show();
    }

}
