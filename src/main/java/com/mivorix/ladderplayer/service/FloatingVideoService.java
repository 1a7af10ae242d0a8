/*
 * Shows the remote user's video from the current AV chat in a small overlay window that can be
 * dragged around the screen. Binding the service inflates the overlay, hidden, and adds it to the
 * window manager, but only when overlay permission is granted. The bound client then uses
 * VideoBind to pick the remote account and to show or hide the window, which moves that account's
 * video rendering into or out of the overlay. Dragging moves the window, and a tap opens the
 * teacher or student class activity according to the stored user type. Destroying the service
 * detaches the video and removes the window.
 */
package com.mivorix.ladderplayer.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.mivorix.ladderplayer.MyApplication;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.student.StudentVideoClassActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherVideoClassActivity;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

/**
 * 创建悬浮窗, 小窗模式显示
 */

public class FloatingVideoService extends Service {

    /**
     * 窗口service
     */

    private WindowManager windowManager;
    /**
     * layoutParams
     */

    private WindowManager.LayoutParams layoutParams;
    /**
     * 查看view
     */

    private View floatView;

    /**
     * An empty value means no remote video is routed here; bindRemoteVideo returns early for it.
     */
    private String remoteAccount = "";


    /**
     * Static so other components can check whether the window is showing. showFloatView sets it;
     * hideFloatView and removeFloatView clear it.
     */
    public static boolean isShowing = false;

    private String serviceLabel = "上课service";

    /**
     * Surface inside floatView that the remote video draws on; it is null once the window is
     * removed.
     */
    private AVChatSurfaceViewRenderer renderer;

    private VideoBind binder;


    @Override
    public IBinder onBind(Intent intent) {
        // The overlay is created on bind, not in onCreate, so it exists only once a client has
        // bound.
        addFloatView();
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before onBind, so the window manager and layout params are ready when
        // addFloatView uses them.
        binder = new VideoBind();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // 适配8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0, app overlays must use TYPE_APPLICATION_OVERLAY, and
            // TYPE_SYSTEM_ALERT is no longer allowed for them.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        // With top-left gravity, x and y are offsets from the screen's top-left corner, and the
        // drag code adds its deltas to them.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        //设置窗体焦点及触摸：
        //FLAG_NOT_FOCUSABLE
        //FLAG_NOT_TOUCH_MODAL 不影响后面的事件
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            |    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // The window is 100 by 135 dp, placed 15 dp from the left and 70 dp from the top. At a
        // density of 3 that is 300 by 405 px at offsets 45 and 210.
        layoutParams.width = SizeUtils.dp2px(100);
        layoutParams.height = SizeUtils.dp2px(135);
        layoutParams.x = SizeUtils.dp2px(15);
        layoutParams.y = SizeUtils.dp2px(70);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeFloatView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean stopService(Intent name) {
        removeFloatView();
        return super.stopService(name);
    }

    /**
     * 添加View
     */
    private void addFloatView() {
        // 有无权限判断
        if (Settings.canDrawOverlays(this)) {
            LayoutInflater inflater = LayoutInflater.from(this);
            floatView = inflater.inflate(R.layout.view_float, null);
            renderer = floatView.findViewById(R.id.svr_remote);
            // 设置view触摸事件
            floatView.setOnTouchListener(new FloatingOnTouchListener());
            // Added hidden; showFloatView makes it visible.
            floatView.setVisibility(View.GONE);
            // 设置view添加到wm窗口中
            windowManager.addView(floatView, layoutParams);
        }


    }

    /**
     * 移除View
     */

    private void removeFloatView() {

        // The null checks let this run twice, for example from stopService and then onDestroy; the
        // second run finds windowManager null and only resets isShowing.
        if (windowManager != null) {
            if (floatView != null) {
                // Detaches the remote render from the renderer before the view holding its surface
                // is removed.
                if (!StringUtils.isEmpty(remoteAccount)) {
                    bindRemoteVideo(remoteAccount, null);
                }
                renderer.setVisibility(View.GONE);
                renderer = null;
                windowManager.removeView(floatView);
                floatView = null;
            }
            windowManager = null;

        }
        LogUtil.e("色弱view", "??????");
        isShowing = false;
    }

    /**
     * Returned from onBind; the bound client calls these methods to drive the overlay.
     */
    public class VideoBind extends Binder {


        // 设置播放的远端用户
        public void setRemoteAccount(String remoteAccount) {
            // Ignored when there is no overlay, so the account is only stored once the view
            // exists.
            if (floatView == null) return;
            FloatingVideoService.this.remoteAccount = remoteAccount;
        }

        public void showFloatView() {
            if (floatView == null) return;
            floatView.setVisibility(View.VISIBLE);
            isShowing = true;
            // 延迟绑定远端视频
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindRemoteVideo(remoteAccount,renderer);
                }
            },100);
        }

        public void hideFloatView() {
            if (floatView == null) return;

            // Detaches the render first, so video stops drawing into the overlay before it is
            // hidden.
            bindRemoteVideo(remoteAccount,null);
            floatView.setVisibility(View.GONE);
            isShowing = false;
        }
    }

    private boolean remoteVideoAttached = false;

    /**
     * Always clears the account's current render first, then attaches it to the given surface;
     * passing null only detaches. A RuntimeException from the SDK is logged as the user being
     * offline and otherwise ignored.
     */
    private void bindRemoteVideo(String userId, AVChatSurfaceViewRenderer suface) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // 先解除该account原有的渲染，再绑定到新的surface
        try {
            AVChatManager.getInstance().setupRemoteVideoRender(userId, null, false, 0);
            if (suface != null) {
                AVChatManager.getInstance().setupRemoteVideoRender(userId, suface, false, 2);
            }
        } catch (RuntimeException e) {
            LogUtil.e("用户已离线：", " can not find user " + userId + " video receiver");
        }

    }

    /**
     * 设置悬浮框触屏事件
     */
    public class FloatingOnTouchListener implements View.OnTouchListener {

        /**
         * x and y hold the last raw touch point and are updated on each move, so each step adds
         * only the distance since the previous event.
         */
        private int x;
        private int y;
        private int[] downLocation;
        private int[] currentLocation;


        @Override
        public boolean onTouch(final View view, MotionEvent event) {
            if (renderer != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        downLocation = new int[2];
                        view.getLocationOnScreen(downLocation);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int nowX = (int) event.getRawX();
                        int nowY = (int) event.getRawY();
                        // Example: previous raw x is 200 and current is 215, so movedX is 15 and
                        // layoutParams.x goes from 45 to 60.
                        int movedX = nowX - x;
                        int movedY = nowY - y;
                        x = nowX;
                        y = nowY;
                        layoutParams.x = layoutParams.x + movedX;
                        layoutParams.y = layoutParams.y + movedY;
                        // 更新悬浮框事件
                        windowManager.updateViewLayout(view, layoutParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        currentLocation = new int[2];
                        view.getLocationOnScreen(currentLocation);
                        // Compares the view's on-screen position at release with its position at
                        // touch-down, not the finger's path.
                        int xll = Math.abs(currentLocation[0] - downLocation[0]);
                        int yll = Math.abs(currentLocation[1] - downLocation[1]);

                        // 位移很小时视为点击，回到上课页面
                        if (yll < 20 && xll < 20) {
                            // User type 1 opens the teacher class screen; any other value opens
                            // the student one.
                            Intent intent =
                                    AuthPreferences.getKeyUserType() == 1
                                            ? new Intent(getApplicationContext(), TeacherVideoClassActivity.class)
                                            : new Intent(getApplicationContext(), StudentVideoClassActivity.class);
                            try {
                                // The intent is sent through a PendingIntent built on the
                                // application context; any failure is printed and the touch
                                // handling carries on.
                                PendingIntent pi = PendingIntent.getActivity(MyApplication.getAppContext(), 0, intent, 0);
                                pi.send();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        LogUtil.tag("位置", xll + "--" + yll);

                        break;
                    default:
                        break;
                }
            }
            // Returns true even when renderer is null, so the overlay always consumes its touches.
            return true;
        }
    }


}
