/*
 * Static helpers that show, hide or toggle the soft keyboard through InputMethodManager, plus a
 * hit test for whether a touch lands outside an EditText. The private constructor throws, so the
 * class is never instantiated. Some methods get the manager from the passed view or Activity,
 * others from MyApplication.getAppContext().
 */
package com.mivorix.ladderplayer.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivorix.ladderplayer.MyApplication;

public class KeyboardUtils {
    private KeyboardUtils(){
        /* cannot be instantiated */
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    public static void HideKeyboard(View v)
    {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no arguments is true when any view is active in the input method. Hiding
        // is skipped only when none is.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 点击方式1：非input区域，关闭软键盘
     * 强制隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, a fresh View supplies the window token so the call has no null
        // view.
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService( activity.INPUT_METHOD_SERVICE );
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns true when v is an EditText and the touch falls outside its bounds. Bounds are in
     * window coordinates, and the comparison uses getX/getY unchanged. For example, an EditText at
     * (100,200) sized 300x80 spans x 100–400 and y 200–280, so a touch at (50,250) returns true. A
     * point exactly on an edge counts as outside.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event
                    .getY() < bottom);
        }
        // Null and non-EditText views never ask to hide.
        return false;
    }

    /**
     * 动态显示软键盘
     *
     * @param edit 输入框
     */
    public static void showSoftInput(EditText edit){
        // Making the field focusable first lets requestFocus succeed before the keyboard is asked
        // to show for it.
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) MyApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edit, 0);
    }

    /**
     * 动态切换软键盘
     */
    public static void toggleSoftInput() {
        InputMethodManager inputManager = (InputMethodManager) MyApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly; calling this again
        // while it is shown hides it.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * 强制隐藏输入法键盘
     *
     * @param context 上下文对象
     * @param WindowToken 当前窗口的windowToken
     */
    public static void hideSoftInput(IBinder WindowToken, Context context) {
        // A null token is ignored. HIDE_NOT_ALWAYS leaves a keyboard that was shown with
        // SHOW_FORCED open.
        if (WindowToken != null ) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(WindowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
