/*
 * Checks whether the app may post notifications and shows the result on the shared probe-step
 * layout, offering to open the system notification settings when it may not. isNotificationEnabled
 * first checks the app-wide importance on Android O and later, then queries AppOps through
 * reflection. initView and onResume both call it and store the result in notificationEnabled
 * before setting the texts, the image and which buttons are visible. onViewClicked reads that same
 * field, so the finish button only records completion when the last check passed. Because onResume
 * repeats the check, coming back from the settings screen opened by try_again refreshes the page.
 */
package com.mivorix.ladderplayer.fragment;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.SPUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 该类作用:通知权限检测
 */
public class FragmentNotification extends BaseFragment {


    @BindView(R.id.img_step)
    ImageView mImgStep;
    @BindView(R.id.img_net)
    ImageView mImgNet;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_desc)
    TextView mTxtDesc;
    @BindView(R.id.start_probe)
    TextView mStartProbe;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.try_again)
    TextView mTryAgain;
    @BindView(R.id.linear_result)
    LinearLayout mLinearResult;
    /**
     * Last result of isNotificationEnabled. It is written in initView and onResume and read by the
     * start_probe click, so finishing only counts when notifications were found enabled.
     */
    boolean notificationEnabled;


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isNotificationEnabled(Context context) {
        // On O and later an importance of 0 (NotificationManager.IMPORTANCE_NONE) means
        // notifications are blocked for the whole app, so false is returned without the AppOps
        // query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.
                    getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager.getImportance() == 0) {
                return false;
            }
        }
        // The op is checked for this app's own uid and package name, both taken from the passed
        // context.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo mAppInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = mAppInfo.uid;
        Class mAPpOpsClass;
        try {
            // checkOpNoThrow 与 OP_POST_NOTIFICATION 为隐藏 API，只能反射调用
            mAPpOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = mAPpOpsClass.getMethod("checkOpNoThrow", Integer
                    .TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = mAPpOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the argument to get is ignored and the call yields the op
            // code that is passed to checkOpNoThrow.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any other mode the call returns gives false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager
                    .MODE_ALLOWED);
        } catch (Exception e) {
            // Any reflection failure (missing method or field, access or invocation error) is
            // printed and falls through to false, so notifications are then reported as off.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void initView() {
        notificationEnabled = isNotificationEnabled(getActivity());
        mImgStep.setImageResource(R.mipmap.probe_step_notify);
        mTxtTitle.setText("通知权限");
        // When enabled, start_probe keeps its layout visibility and becomes the finish button.
        // Both branches here use the plain image; the done image is only set in onResume.
        if (notificationEnabled) {
            mImgNet.setImageResource(R.mipmap.probe_net_notify);
            mTxtDesc.setText("通知权限已开启，再也不会错过上课提醒了");
            mStartProbe.setText("完成测试");
        } else {
            mImgNet.setImageResource(R.mipmap.probe_net_notify);
            mTxtDesc.setText("通知权限未开启，可能错过上课提醒哦，快去开启通知权限吧~");
            // When disabled, the single button is hidden and the two-button result row offers
            // finishing anyway (cancel) or opening settings (try_again).
            mStartProbe.setVisibility(View.GONE);
            mCancel.setText("完成检测");
            mTryAgain.setText("开启权限");
            mLinearResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFirstHide() {

    }

    @Override
    public void loadData() {
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-checking here picks up a change made in system settings while this screen was in the
        // background. Unlike initView, this also sets the done image and restores both
        // visibilities explicitly, because an earlier pass may have hidden either one.
        notificationEnabled = isNotificationEnabled(getActivity());
        if (notificationEnabled) {
            mImgNet.setImageResource(R.mipmap.probe_net_notify_done);
            mTxtDesc.setText("通知权限已开启，再也不会错过上课提醒了");
            mStartProbe.setText("完成测试");
            mStartProbe.setVisibility(View.VISIBLE);
            mLinearResult.setVisibility(View.GONE);
        } else {
            mImgNet.setImageResource(R.mipmap.probe_net_notify);
            mTxtDesc.setText("通知权限未开启，可能错过上课提醒哦，快去开启通知权限吧~");
            mStartProbe.setVisibility(View.GONE);
            mCancel.setText("完成检测");
            mTryAgain.setText("开启权限");
            mLinearResult.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.img_close, R.id.start_probe, R.id.try_again, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                getActivity().finish();
                break;
            case R.id.start_probe:
                //完成测试
                if (notificationEnabled) {
                    // Stores true under key checkoutEquipment in the onceProperty store before
                    // closing. While notifications are off nothing is stored or closed, so the tap
                    // has no effect.
                    SPUtils.getInstance("onceProperty").put("checkoutEquipment", true);
                    getActivity().finish();
                }
                break;
            case R.id.try_again:
                //开启权限
                Intent mIntent = new Intent();

                // The settings intent is chosen by API level. 21 and later opens the app's
                // notification page with the package and uid extras, exactly 19 opens the app
                // details page, and every other level goes to the fallback branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    mIntent.putExtra("app_package", getActivity().getPackageName());
                    mIntent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    mIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                } else {
                    // The fallback adds FLAG_ACTIVITY_NEW_TASK. For example, API 20 is neither 19
                    // nor at least 21, so it lands here; being at least 9, it opens the app
                    // details page through a package: URI.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= 9) {
                        mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        mIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        mIntent.setAction(Intent.ACTION_VIEW);
                        mIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                        mIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                    }
                }
                // The result of the settings screen is not read back here; the next onResume
                // re-runs the check instead.
                getActivity().startActivity(mIntent);


                break;
            case R.id.cancel:
                //完成检测
                getActivity().finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Same layout as the microphone step, so the view ids bound here are the same ones
        // FragmentRecording uses.
        return R.layout.fragment_probe_step;
    }
}
