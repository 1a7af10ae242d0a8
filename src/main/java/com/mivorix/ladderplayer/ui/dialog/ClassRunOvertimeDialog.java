/*
 * Shows a non-cancelable prompt that fills the window over a class room. It has two buttons whose
 * clicks are reported through OnDialogClick, and its window background becomes a blurred image of
 * the host activity. onCreate runs initView, which sets the layout and window size; setData then
 * posts the blur work 100 ms later on a Handler. The resulting bitmap is kept in blurBg and
 * recycled by the dismiss listener. Only the constructor taking a TeacherVideoClassActivity fills
 * roomActivity and courseTime, and only then does the refuse button open a CourseFinishDialog
 * before reporting onCancel.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.RoomActivity;
import com.mivorix.ladderplayer.activity.student.StudentVideoClassActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherVideoClassActivity;
import com.mivorix.ladderplayer.util.BlurBitmap;
import com.mivorix.ladderplayer.util.LogUtil;

public class ClassRunOvertimeDialog extends Dialog {
    private static final String TAG = ClassRunOvertimeDialog.class.getName();
    /**
     * Activity used as the blur source and for resources in setData; every constructor assigns it.
     */
    private Activity context;
    private OnDialogClick onDialogClick;
    /**
     * Blurred bitmap owned by this dialog: created in the delayed runnable and recycled when the
     * dialog is dismissed.
     */
    private Bitmap blurBg = null;
    private Window window;
    private String roomId;
    /**
     * Set only by the teacher constructor; a non-null value here is what makes the refuse button
     * open CourseFinishDialog.
     */
    private TeacherVideoClassActivity roomActivity;
    private StudentVideoClassActivity classActivity;
    private String courseTime;

    /**
     * The dialog is created on context while blurring and resources use activity, so the two may
     * differ.
     */
    public ClassRunOvertimeDialog(Context context, RoomActivity activity, String roomId) {
        super(context, R.style.ActionSheetDialogStyle);
        this.roomId = roomId;
        this.context = activity;
    }

    public ClassRunOvertimeDialog(TeacherVideoClassActivity activity, String courseTime, String roomId) {
        super(activity, R.style.ActionSheetDialogStyle);
        roomActivity = activity;
        this.roomId = roomId;
        this.courseTime = courseTime;
        this.context = activity;
    }

    public ClassRunOvertimeDialog(Activity context,String roomId) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.roomId = roomId;
    }

    /**
     * Anchors the window to the bottom, makes it fill the screen and removes the decor view's
     * padding so content reaches the edges.
     */
    private void fullScreen() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /*
        获取view 的bitmap
         */
    private Bitmap getViewBitmap(View v) {
        // Clearing focus and pressed state keeps those highlights out of the captured image.
        v.clearFocus();
        v.setPressed(false);
        // 能画缓存
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);
        // 获取画缓存的背景颜色
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);
        // A cache built with a non-zero background colour is thrown away so the rebuild below uses
        // the colour 0 just set.
        if (color != 0) {
            // 清除缓存
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // 复制View的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        v.destroyDrawingCache();
        // 恢复缓存设置
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    private void initView() {
        // window must be assigned before setData runs, because setData skips the blur entirely
        // when it is null.
        window = getWindow();
        setContentView(R.layout.dialog_class_run_overtime);
        // Together with onKeyDown ignoring back, the dialog closes only through its two buttons or
        // a direct dismiss call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setData();
        findViewById(R.id.bt_refuse_give_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The finish dialog is shown first, then the listener is told, then this dialog
                // closes.
                if (roomActivity != null) {
                    new CourseFinishDialog(roomActivity, courseTime, roomId).show();
                }
                if (onDialogClick != null) {
                    onDialogClick.onCancel();
                }
                dismiss();
            }
        });
        findViewById(R.id.bt_confirmation_opening).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the dialog is dismissed, and blurBg recycled, before onSure runs.
                dismiss();
                if (onDialogClick != null) {
                    onDialogClick.onSure();
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The bitmap is still null if dismissal comes before the delayed runnable ran, and
                // the isRecycled check avoids recycling twice.
                if (blurBg != null && !blurBg.isRecycled()) {
                    blurBg.recycle();
                }
            }
        });
    }

    private void setData() {
        if (window != null) {
            long begin = System.currentTimeMillis();
            // new Handler() binds to the calling thread's looper. Both logs measure from begin,
            // taken before posting, so they include the 100 ms delay: a blur taking 160 ms would
            // log about 100ms and then about 260ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e(
                            TAG,
                            "getDrawingCache take away:" + (System.currentTimeMillis() - begin) + "ms");
                    getWindow().getDecorView();
                    blurBg = BlurBitmap.getBlurBackgroundDrawer(context);
                    window.setBackgroundDrawable(new BitmapDrawable(context.getResources(),
                            blurBg));
                    LogUtil.e(TAG,
                            "blur take away:" + (System.currentTimeMillis() - begin) + "ms");
                }
            }, 100);
        }
    }

    /**
     * Sets the whole window's opacity, from 0 fully transparent to 1 opaque.
     */
    private void setWind(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning false without calling super keeps Dialog from tracking the back key, so back
        // does not cancel the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setDialogOnClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Callback for the two buttons: onSure for the confirm button, onCancel for the refuse button.
     */
    public interface OnDialogClick {
        void onSure();
        void onCancel();
    }
}
