/*
 * Base class for the app's screens: it sets up each activity's content, window, receivers and
 * lifecycle bookkeeping. onCreate registers the activity with ActivityUtil, inflates getLayoutId()
 * through setContentView (which wraps it in a BaseHeadline title bar), binds views with
 * ButterKnife, registers a connectivity receiver and EventBus, then runs the subclass hooks
 * through init(). Network changes arrive as Boolean EventBus events and are passed to the headline
 * and to an optional NetWork callback. onDestroy undoes these registrations. The class also offers
 * launch helpers, a shared toast, and window modes such as fullscreen and immersive.
 */
package com.mivorix.ladderplayer.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.receiver.NetBroadcastReceiver;
import com.mivorix.ladderplayer.ui.view.BaseHeadline;
import com.mivorix.ladderplayer.util.ActivityLauncher;
import com.mivorix.ladderplayer.util.ActivityUtil;
import com.mivorix.ladderplayer.util.KeyboardUtils;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout id and the four hooks run by init(). Fields a subclass reads while
 * its content is built, such as titleBarEnabled, must be set before super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 网络状态监听类
     */
    public interface NetWork {
        /**
         * Called from onNetworkChangeEvent only when a connected event arrives after at least one
         * earlier event has been counted.
         */
        void onNetworkReconnected();
    }

    /**
     * contentView
     */
    protected View contentView;

    protected RxPermissions rxPermissions;


    /**
     * 启动一个activity
     */
    public void launchActivity(Context context, Class<?> toActivityClass) {
        ActivityLauncher.activityLauncher(context, toActivityClass);
    }

    /**
     * 结束activity
     */
    public void finishCurrent() {
        //重置context
        context = null;
        // Clears the context field first, so a subclass must not use context after this call.
        ActivityLauncher.finishActivity(this);
    }

    /**
     * 隐藏状态栏和导航栏
     */
    protected void setImmersiveMode() {
        // API levels 12 to 18 take a separate branch from 19 and up; levels 11 and below change
        // nothing.
        if (android.os.Build.VERSION.SDK_INT > 11 && android.os.Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (android.os.Build.VERSION.SDK_INT >= 19) {
            //for new api versions. 隐藏状态栏和导航栏
            View decorView = getWindow().getDecorView();
            // Sticky immersive keeps the status and navigation bars hidden; a swipe shows them
            // only briefly. setSystemUiVisibility replaces the whole flag set, so a later call
            // such as the one in setWindowStatusBarColor replaces these flags.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;   // hide status bar
            decorView.setSystemUiVisibility(uiOptions);
        }

    }

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked. KeyboardUtils decides whether the touch
        // falls outside the focused view, and the event is always passed on to super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.isShouldHideInput(v, ev)) {
                KeyboardUtils.hideSoftInput(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * contain activity fullScreen
     */
    protected void enableFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    protected <T extends View> T findView(int pResId) {
        // Unchecked cast: a wrong target type fails with a ClassCastException where the result is
        // assigned, not here.
        return (T) findViewById(pResId);
    }


    @Override
    public void finish() {
        super.finish();
    }

    public void setMsgFilters() {
        // Both filters return false for every message, so no message is excluded from forwarding
        // or revoking.
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                return false;
            }
        });

        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                return false;
            }
        });
    }


    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void loadData();

    public abstract void initData2();

    public abstract void initListeners();

    /**
     * The order of the hooks matters to subclasses: views and adapters made in initView already
     * exist when initListeners attaches listeners to them, and loadData runs last. This is called
     * from onCreate after ButterKnife binding, so bound fields are set.
     */
    public void init() {
        initView();
        initData2();
        initListeners();
        loadData();
        KeyboardUtils.hideSoftInput(this);

    }

    protected void setNetWork(NetWork netWork) {
        this.netWork = netWork;
    }

    /**
     * Taken from the runtime class, so each subclass gets its own simple name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected Context context;
    /**
     * When true, the back key finishes the activity in onKeyDown.
     */
    protected boolean finishOnBack = true;
    /**
     * Read in setContentView(int) during onCreate, so it only takes effect when set before
     * super.onCreate.
     */
    protected boolean titleBarEnabled = false;
    protected NetWork netWork;
    /**
     * Counts events that did not trigger a reconnect callback. It stays at zero until the first
     * event arrives, so the first event, even a connected one, is never reported as a reconnect.
     */
    private int networkChangeCount = 0;
    protected BaseHeadline headline;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //begin recevie message
        NIMClient.toggleNotification(true);
        // Matched by finishActivity in onDestroy and onKeyDown.
        ActivityUtil.getInstance().addActivity(this);

        activity = this;
        context = this;

        // Goes through the overridden setContentView(int), which builds headline; anything that
        // uses headline depends on this line.
        setContentView(getLayoutId());
        // Must follow setContentView so the views to bind are already in the hierarchy.
        ButterKnife.bind(this);

        netBroadcastReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered once per creation and unregistered in onDestroy; the two calls must stay
        // paired.
        registerReceiver(netBroadcastReceiver, filter);
        //add eventbus
        EventBus.getDefault().register(this);
        // Runs last so the subclass hooks see bound views, the headline and the registered
        // receivers.
        init();
    }

    @Override
    protected void onDestroy() {
        // Static and shared by all activities, so destroying any activity clears the listener for
        // all of them.
        netChangeListener = null;
        ActivityUtil.getInstance().finishActivity(this);
        super.onDestroy();
        //cancel listen
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterReceiver(netBroadcastReceiver);
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event is still passed to super afterwards; with finishOnBack false the back key gets
        // only the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && finishOnBack) {
            ActivityUtil.getInstance().finishActivity(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * net state
     *
     * @param netWorkState
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(Boolean netWorkState) {
        // Without a headline the event is ignored entirely, and the counter does not change.
        if (headline != null) {
            headline.setNetView(netWorkState);
            // Trace: the first event, connected or not, goes to the else branch and sets the count
            // to 1. A later connected event calls onNetworkReconnected, and each disconnected
            // event adds 1.
            if (netWorkState && networkChangeCount > 0) {
                if (netWork != null)
                    netWork.onNetworkReconnected();
            } else {
                networkChangeCount++;
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    public BaseActivity activity;

    @Override
    protected void onResume() {
        super.onResume();

        Resources res = getResources();
        Configuration config = res.getConfiguration();
        // Pins the font scale to 1 on every resume so text size ignores the system font-size
        // setting.
        config.fontScale = 1;
        res.updateConfiguration(config, res.getDisplayMetrics());

    }

    @Override
    public void setContentView(int layoutResID) {
        // A new headline is made on each call and replaces the previous one in the field.
        headline = new BaseHeadline(this);
        View containerView = LayoutInflater.from(this).inflate(layoutResID, null);
        // The inflated layout has no parent, so its layout params are set here so that it fills
        // the headline's content area.
        containerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        headline.addContentView(containerView);
        if (titleBarEnabled) {
            headline.setBarVisibility(View.VISIBLE);
            headline.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishCurrent();
                }
            });
        } else {
            headline.setBarVisibility(View.GONE);
        }

        // Calls the View overload below, which records the view and applies the status-bar
        // styling.
        setContentView(headline);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.contentView = view;
        // Runs on every content change, so the headline background is reset to white each time.
        setWindowStatusBarColor(Color.WHITE);
    }

    /**
     * 状态栏透明、深色图标，并设置标题栏背景色
     */
    protected void setWindowStatusBarColor(int color) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                //设置此flag标记的窗口可以管理每个像素的绘制(非框架UI部分)，且绘制后不透明
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Alpha zero makes the status bar see-through, and the light-status-bar flag makes
                // its icons dark.
                window.setStatusBarColor(0x00FFFFFF);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // headline is built before setContentView(View) runs, so it is set here. An
                // exception from any step is caught and only printed.
                headline.setBackgroundColor(color);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private NetBroadcastReceiver netBroadcastReceiver;
    public static NetBroadcastReceiver.NetChangeListener netChangeListener;

    /**
     * Static and shared by all activities. It is built once with the application as its context, so
     * that it holds no activity.
     */
    public static Toast toast = null;
    /**
     * Created together with toast, so both are null or both are set.
     */
    private static TextView toastTextView = null;

    /**
     * show toast
     *
     * @param str
     */
    public void showToast(String str) {
        if (toast == null && toastTextView == null) {
            // The application context keeps this static toast from holding on to an activity.
            toast = new Toast(getApplicationContext());
            toastTextView = new TextView(getApplicationContext());
            toastTextView.setBackground(getDrawable(R.drawable.toast_background));
            toastTextView.setTextColor(Color.WHITE);
            toastTextView.setText(str);

            toastTextView.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(10), SizeUtils.dp2px(15), SizeUtils.dp2px(10));
            toast.setGravity(Gravity.CENTER, 0, 0);

            toast.setView(toastTextView);

        } else {
            // Later calls reuse the same view and only change its text, whichever activity calls.
            toastTextView.setText(str);
            toast.setView(toastTextView);
        }
        toast.show();
    }


    public void launchActivityWithExtras(Context context, Class<?> toActivityClass,
                                         Bundle bundle) {
        ActivityLauncher.launcherExtras(context, toActivityClass, bundle);
    }

    public void launchActivityWithAnimation(Context current, Class<?> toActivityClass,
                                            Bundle bundle, int inAnim, int outAnim) {
        ActivityLauncher.launcherExtras(current, toActivityClass, bundle);
        // Called right after the launch so that it sets the animation for this transition.
        overridePendingTransition(inAnim, outAnim);
    }


    public void launchActivityForResult(int requestCode, Context current,
                                        Class<? extends Activity> toActivity, Bundle bundle) {
        ActivityLauncher.launcherResult(requestCode, current, toActivity, bundle);
    }

    public void launchActivityForResult(int requestCode, Context current,
                                        Class<? extends Activity> toActivity) {
        ActivityLauncher.launcherResult(requestCode, current, toActivity);
    }


}
