/*
 * A full-screen guide overlay added straight to the activity's WindowManager rather than shown as
 * a Dialog. Construction inflates the layout, attaches it at once, and moves the view with idRes
 * next to itemView's screen position. The overlay leaves in one of two ways. The sure button
 * removes it and then calls the hierarchy listener. A lifecycle callback removes it when the
 * activity is destroyed. Each path unregisters the callback, so the view is removed only once.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.common.OnClickViewHierarchyListener;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.SizeUtils;

public class GuideViewDialog {

    private View itemView;
    private Activity activity;
    private WindowManager windowManager;
    private TextView textView;
    private @LayoutRes
    int resource;
    private @IdRes
    int idRes;
    private OnClickViewHierarchyListener hierarchyListener;

    /**
     * resource is the overlay layout; idRes names the view inside it that gets repositioned.
     */
    public GuideViewDialog(View itemView, Activity activity, @LayoutRes int resource, @IdRes int idRes) {
        this.itemView = itemView;
        this.activity = activity;
        this.resource = resource;
        this.idRes = idRes;

        intiView();
    }

    private void intiView() {
        final View viewContent = LayoutInflater.from(activity).inflate(resource, null);
        viewContent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        windowManager = activity.getWindow().getWindowManager();
        WindowManager.LayoutParams wpRoot = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.TYPE_BASE_APPLICATION, 0, PixelFormat.TRANSPARENT);
        // The overlay shows on construction. It is removed by the sure button or when the activity is destroyed.
        windowManager.addView(viewContent, wpRoot);
        // Only onActivityDestroyed does anything. It compares against the exact activity instance,
        // so the destruction of other activities is ignored.
        final Application.ActivityLifecycleCallbacks destroyCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    // Unregisters itself before removing the view so it is not called again for
                    // later activities.
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    windowManager.removeViewImmediate(viewContent);
                }
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(destroyCallbacks);

        View bg = viewContent.findViewById(idRes);
        // The cast requires bg's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bg.getLayoutParams();

        // Receives itemView's screen coordinates in pixels: index 0 is x, index 1 is y.
        int[] location2 = new int[2];
        itemView.getLocationOnScreen(location2);
        LogUtil.e("locView2坐标", location2[0] + "----" + location2[1]);

        textView = viewContent.findViewById(R.id.tv_guide_record_notice);
        textView.setText(Html.fromHtml("开放时段未被预约可<font color=\"#F65F46\">长按</font>取消哦 "));

        viewContent.findViewById(R.id.bt_guide_record_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unregistering before removal keeps the destroy callback from removing the same
                // view a second time later.
                activity.getApplication().unregisterActivityLifecycleCallbacks(destroyCallbacks);
                windowManager.removeView(viewContent);
                if (hierarchyListener != null) {
                    hierarchyListener.onClickView(v);
                }
            }
        });

        // 拦截点击，不传递给下层视图
        viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // For the loop layout the guide sits 25dp above itemView. For example, itemView at y=600
        // px on a 3x density screen gives a topMargin of 600 − 75 = 525. Its left comes from
        // itemView.getLeft(), which is relative to the parent, not the screen. The record layout
        // keeps its XML margins. Every other layout sits 10dp below and 5dp left of itemView's
        // screen position.
        if (resource == R.layout.dialog_guid_loop) {
            params.topMargin = location2[1] - SizeUtils.dp2px(25);
            params.leftMargin = itemView.getLeft() + SizeUtils.dp2px(1);
        } else if (resource != R.layout.dialog_guid_record) {
            params.topMargin = location2[1] + SizeUtils.dp2px(10);
            params.leftMargin = location2[0] - SizeUtils.dp2px(5);
        }

        bg.setLayoutParams(params);
    }

    /**
     * Parses the text as HTML, so tags such as font color take effect.
     */
    public void setTitleTxt(String txt) {
        textView.setText(Html.fromHtml(txt));
    }

    /**
     * Sets already styled text as it is, without HTML parsing.
     */
    public void setTitleTxt(CharSequence txt) {
        textView.setText(txt);
    }

    /**
     * Writes a boolean under key to the "onceProperty" store, the same store FingeringDialog
     * writes to.
     */
    public void put(@NonNull String key, boolean i) {
        SPUtils.getInstance("onceProperty").put(key, i);
    }

    /**
     * The listener is called after the sure button removes the overlay, with that button as its
     * argument.
     */
    public void setHierarchyListener(OnClickViewHierarchyListener hierarchyListener) {
        this.hierarchyListener = hierarchyListener;
    }
}
