/*
 * Settings screen. On start, initView reads the pending Bugly upgrade info, the app version, the
 * total cache size and a stored "checkoutEquipment" flag, and shows each in the bound text views.
 * onResume refreshes only the equipment-check label. All taps arrive in onViewClicked, which opens
 * other screens, checks for an upgrade, clears caches or logs out. Logging out wipes the default
 * SPUtils store except for a few keys, clears the NIM session and app cache, opens the login
 * screen, and finishes this and both main activities. The view fields are bound through
 * ButterKnife in onCreate.
 */
package com.mivorix.ladderplayer.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.common.OnDialogClick;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationSecondLevelDialog;
import com.mivorix.ladderplayer.ui.dialog.LoadingDialog;
import com.mivorix.ladderplayer.util.APPUtil;
import com.mivorix.ladderplayer.util.ActivityUtil;
import com.mivorix.ladderplayer.util.CacheDataManager;
import com.mivorix.ladderplayer.util.SPUtils;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nim.musiceducation.app.AppCache;
import com.netease.nimlib.sdk.NIMSDK;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.io.File;

public class SetActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.checkVersion)
    TextView checkVersion;
    @BindView(R.id.versionUpdatingTextTv)
    TextView versionUpdatingTextTv;
    @BindView(R.id.tabItemRed)
    TextView tabItemRed;
    @BindView(R.id.cacheSize)
    TextView mCacheSize;
    @BindView(R.id.myCheckoutEquipmentText)
    TextView myCheckoutEquipmentText;

    /**
     * Read once in initView; checkForUpgrade relies on this snapshot rather than asking Bugly
     * again on each click.
     */
    private UpgradeInfo upgradeInfo;
    LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {
    }

    @Override
    public void loadData() {

    }

    //删除已保存路径对应的文件
    private void clearRecordFiles() {
        // The paths of two recorded files are kept under these keys in the default SPUtils store.
        // Each path is deleted only if it names an existing regular file, so directories are left
        // alone.
        String Acy_start_up = SPUtils.getInstance().getString("acy_start_up");
        String Acy_re_into = SPUtils.getInstance().getString("acy_re_into");
        File videoLive = new File(Acy_start_up);
        File videoMp4 = new File(Acy_re_into);
        if (videoLive.exists() && videoLive.isFile()) {
            videoLive.delete();
        }
        if (videoMp4.exists() && videoMp4.isFile()) {
            videoMp4.delete();
        }

    }

    private void checkForUpgrade() {
        // Adds this activity to Bugly's list of activities where its upgrade UI may be shown. This
        // is done on every upgrade click.
        Beta.canShowUpgradeActs.add(SetActivity.class);
        if (upgradeInfo != null) {
            startActivity(new Intent(this, UpgradeActivity.class));
        } else {
            showToast("已是最新版本");
        }
    }

    @Override
    public void initView() {
        // The red marker and the later upgrade click both depend on this value, so an upgrade
        // found after the screen opened is not reflected until initView runs again.
        upgradeInfo = Beta.getUpgradeInfo();
        mTitle.setText(getString(R.string.set_title));
        String oldversion = APPUtil.getVersionName(this);
        versionUpdatingTextTv.setText("v" + oldversion);
        if (upgradeInfo == null) {
            tabItemRed.setVisibility(View.GONE);
        } else {
            tabItemRed.setVisibility(View.VISIBLE);
        }
        String totalCacheSize = CacheDataManager.getTotalCacheSize(this);
        mCacheSize.setText(totalCacheSize);
        // The "onceProperty" store's checkoutEquipment flag picks the label. When true it shows
        // gray text at size 11; when false it shows the theme blue at size 14. onResume repeats
        // the same branches.
        if (SPUtils.getInstance("onceProperty").getBoolean("checkoutEquipment")) {
            myCheckoutEquipmentText.setText("已检测");
            myCheckoutEquipmentText.setTextColor(context.getColor(R.color.text_gray));
            myCheckoutEquipmentText.setTextSize(11);
        } else {
            myCheckoutEquipmentText.setTextColor(context.getColor(R.color.theme_blue));
            myCheckoutEquipmentText.setTextSize(14);
            myCheckoutEquipmentText.setText("未检测");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds views through the activity's window. The fields stay null until
        // this line runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps onResume from touching the label if binding has not filled it.
        if (myCheckoutEquipmentText != null) {
            if (SPUtils.getInstance("onceProperty").getBoolean("checkoutEquipment")) {
                myCheckoutEquipmentText.setText("已检测");
                myCheckoutEquipmentText.setTextColor(context.getColor(R.color.text_gray));
                myCheckoutEquipmentText.setTextSize(11);
            } else {
                myCheckoutEquipmentText.setTextColor(context.getColor(R.color.theme_blue));
                myCheckoutEquipmentText.setTextSize(14);
                myCheckoutEquipmentText.setText("未检测");
            }
        }
    }

    @OnClick({R.id.changePassword, R.id.deviceProbing, R.id.logout, R.id.aboutUs, R.id.actionItem, R.id.upgrade, R.id.clearCache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changePassword: //改变密码
                launchActivity(context, ChangePasswordActivity.class);
                break;
            case R.id.deviceProbing: //设备检测
                launchActivity(this, DeviceProbingActivity.class);
                break;
            case R.id.logout: //退出登录
                ConfirmationSecondLevelDialog logoutDialog = new ConfirmationSecondLevelDialog(context);
                logoutDialog.addOnClick(new OnDialogClick() {
                    @Override
                    public void onSure() {
                        // identity and userPhone are read before clear() wipes the default store,
                        // then written back, so the login screen still has them.
                        String identity = SPUtils.getInstance().getString("identity");
                        String userPhone = SPUtils.getInstance().getString("userPhone");
                        SPUtils.getInstance().clear();
                        SPUtils.getInstance().put("identity", identity);
                        SPUtils.getInstance().put("agreeProtocol", true);
                        // The key is "v" plus the version name, for example "v2.1.0" → true,
                        // stored again after the wipe together with agreeProtocol.
                        String oversion = "v" + APPUtil.getVersionName(SetActivity.this);
                        SPUtils.getInstance().put(oversion, true);
                        SPUtils.getInstance().put("userPhone", userPhone);
                        // The session stored in AuthPreferences is emptied: no room info, an empty
                        // token and account, and user type -1.
                        AuthPreferences.saveRoomInfo(null);
                        AuthPreferences.saveUserToken("");
                        AuthPreferences.saveUserAccount("");
                        AuthPreferences.saveUserType(-1);
                        NIMSDK.getAuthService().logout();
                        AppCache.clear();
                        // The login screen is started before this and both main activities are
                        // finished, so the task is not left without an activity in between.
                        launchActivity(context, LoginRegisterActivity.class);
                        ActivityUtil.getInstance().finishActivity(SetActivity.this);
                        ActivityUtil.getInstance().finishActivity(StudentMainActivity.class);
                        ActivityUtil.getInstance().finishActivity(TeacherMainActivity.class);
                        return;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                logoutDialog.setDialogTitle("退出登录");
                logoutDialog.setSure("确认退出");
                logoutDialog.setDialogContent("您确定退出吗?");
                logoutDialog.show();
                break;
            case R.id.aboutUs: //关于我们
                launchActivity(context, AboutUsActivity.class);
                break;
            case R.id.actionItem: //返回
                finishCurrent();
                break;
            case R.id.upgrade: //更新版本
                checkForUpgrade();
                break;
            case R.id.clearCache:
                // One LoadingDialog is created on the first clear and reused on later ones.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this, "清理中");
                    loadingDialog.show();
                } else {
                    loadingDialog.show();
                }
                // The recorded files are deleted at once, while the general cache is cleared 2000
                // ms later on this thread's Handler. The dialog is dismissed and the size label
                // refreshed in that same delayed step.
                clearRecordFiles();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CacheDataManager.clearAllCache(SetActivity.this);
                        loadingDialog.dismiss();
                        mCacheSize.setText(CacheDataManager.getTotalCacheSize(SetActivity.this));
                    }
                }, 2000);
                break;
            default:
                break;
        }
    }

}
