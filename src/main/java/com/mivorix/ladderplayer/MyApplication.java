/*
 * Application subclass that sets up app-wide services when the process starts. onCreate stores the
 * static context and registers a foreground/background listener. It then runs initNIM and
 * initBugly in that order. initNIM builds the SDK options and any saved login, passes both to
 * NIMClient.init, and in the main process only registers the UI kit, logging, crash handling and
 * message observers. Custom notifications arrive as JSON and handleCustomNotification routes them
 * by "id" to stored flags, an event, a toast or showNotification. A video cache proxy is built
 * lazily and shared through getProxy.
 */
package com.mivorix.ladderplayer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.mivorix.ladderplayer.Entity.CustomNotifications;
import com.mivorix.ladderplayer.Entity.EventMessage;
import com.mivorix.ladderplayer.Entity.MsgViewHolderTip;
import com.mivorix.ladderplayer.activity.common.GuideActivity;
import com.mivorix.ladderplayer.activity.common.IsForeBackGroundActivityCallback;
import com.mivorix.ladderplayer.activity.common.SplashActivity;
import com.mivorix.ladderplayer.activity.common.UpgradeActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.manager.NIMInitManager;
import com.mivorix.ladderplayer.receiver.CustomNotificationCache;
import com.mivorix.ladderplayer.receiver.DemoCache;
import com.mivorix.ladderplayer.ui.view.MyFileNameGenerator;
import com.mivorix.ladderplayer.util.NotificationUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.danikula.videocache.HttpProxyCacheServer;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nim.musiceducation.R;
import com.netease.nim.musiceducation.app.AppCache;
import com.netease.nim.musiceducation.app.crash.AppCrashHandler;
import com.netease.nim.musiceducation.common.LogUtil;
import com.netease.nim.musiceducation.common.utils.StorageUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nim.uikit.api.wrapper.NimMessageRevokeObserver;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {
    /**
     * Set at the start of onCreate and null before that; configStatusBarNotification reads it
     * while initNIM runs, so the assignment must come before initNIM.
     */
    private static Context appContext; // 全局Context
    /**
     * Returning null from the content and ticker hooks keeps the SDK's default notification text;
     * only the revoke tip text is customised, through MessageRevokeTip.
     */
    private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }

        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            return MessageRevokeTip.getRevokeTipContent(item, revokeAccount);
        }

    };



    static {
        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Called when a refresh layout needs its default header; registering in a static block
            // makes it take effect when this class loads, before any layout is built.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setPrimaryColorsId(R.color.white, R.color.refresh_accent);
                return new ClassicsHeader(context);
            }
        });
        // 设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // Each layout gets a new classic footer with its drawable size set to 20.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20.0F);
            }
        });
    }



    /**
     * Stays 0 until the app first goes to the background; the > 0 check in onAppForeground keeps
     * the first launch from counting as a return.
     */
    private long backgroundTimeMillis; //记录进入后台的时间
    /**
     * Null until the first getProxy call, then reused for the life of the process.
     */
    private HttpProxyCacheServer proxyCacheServer;

    public static Context getAppContext() {
        return appContext;
    }

    // 懒加载视频缓存代理
    public static HttpProxyCacheServer getProxy(Context context) {
        // Assumes the context's application object is this class. The first call builds the server
        // through newProxyCacheServer and stores it, so later calls return the same instance.
        MyApplication application = (MyApplication) context.getApplicationContext();
        HttpProxyCacheServer proxy = application.proxyCacheServer;
        if (proxy == null) {
            proxy = application.newProxyCacheServer();
            application.proxyCacheServer = proxy;
        }
        return proxy;
    }

    /**
     * Builds a new vendor push config on each call, holding app ids, keys and certificate names
     * per vendor; buildSDKOptions attaches it to the SDK options.
     */
    private static MixPushConfig buildMixPushConfig() {
        // 第三方推送配置
        MixPushConfig config = new MixPushConfig();

        // 小米推送
        config.xmAppId = "YOUR_XM_APP_ID";
        config.xmAppKey = "YOUR_XM_APP_KEY";
        config.xmCertificateName = "ACYMIPUSH";

        // 华为推送
        config.hwAppId = "YOUR_HW_APP_ID";
        config.hwCertificateName = "ACYHWPUSH";

        // 魅族推送
        config.mzAppId = "YOUR_MZ_APP_ID";
        config.mzAppKey = "YOUR_MZ_APP_KEY";
        config.mzCertificateName = "ACYMZPUSH";

        // VIVO 推送
        config.vivoCertificateName = "com.mivorix.ladderplayer";

        // OPPO 推送
        config.oppoAppId = "YOUR_OPPO_APP_ID";
        config.oppoAppKey = "YOUR_OPPO_APP_KEY";
        config.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        config.oppoCertificateName = "ACYOPPOPUSH";

        return config;
    }



    private void initUpgradeListeners() {
        // A null strategyInfo means there is nothing to show. Otherwise UpgradeActivity is opened
        // whatever the strategy, manual or silent flags are.
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int strategy, UpgradeInfo strategyInfo, boolean isManual, boolean isSilence) {
                if (strategyInfo == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), UpgradeActivity.class);
                // Needed because the activity is started from the application context, which has
                // no task of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        };
        // The state callbacks are present but do nothing on success, failure, progress, download
        // completion or no new version.
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean b) {

            }

            @Override
            public void onUpgradeFailed(boolean b) {

            }

            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {

            }
        };
    }


    // 本地没有登录信息时返回null
    private LoginInfo buildLoginInfo() {
        // Login is restored only when both account and token are non-empty. AppCache and DemoCache
        // store the lowercased account, while NimUIKit and LoginInfo keep it as saved, so "Alice"
        // is cached as "alice" but logs in as "Alice".
        String account = AuthPreferences.getUserAccount();
        String token = AuthPreferences.getUserToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            AppCache.setAccount(account.toLowerCase());
            NimUIKit.setAccount(account);
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    private void initLogAndCrashHandler() {
        // The crash handler and LogUtil share one directory: the app cache dir plus "/app/log".
        // LogUtil logs from DEBUG level up.
        String appCacheDir = StorageUtil.getAppCacheDir(getApplicationContext()) + "/app/log";
        AppCrashHandler.init(this, appCacheDir);
        LogUtil.init(appCacheDir, Log.DEBUG);
    }

    private HttpProxyCacheServer newProxyCacheServer() {
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(this);
        // 1024 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB), which still fits in an int.
        builder.maxCacheSize(1024 * 1024 * 1024);
        builder.fileNameGenerator(new MyFileNameGenerator());
        return builder.build();
    }

    private SDKOptions buildSDKOptions() {
        SDKOptions options = new SDKOptions();
        // 如果将新消息通知提醒托管给 SDK 完成，需要添加以下配置，否则无需设置。
        configStatusBarNotification(options);
        options.preloadAttach = true;        // 附件是否预加载
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge(); // 消息频道图片大小
        // DemoCache.init is called earlier in initNIM, before this provider is built from
        // DemoCache.getContext().
        options.userInfoProvider = new NimUserInfoProvider(DemoCache.getContext()); // 用户资料提供者
        options.messageNotifierCustomization = messageNotifierCustomization;         // 通知栏文案定制
        options.sessionReadAck = true;
        options.animatedImageThumbnailEnabled = true;                          // GIF保持原动图
        options.asyncInitSDK = true;
        options.reducedIM = false;
        options.checkManifestConfig = false;
        options.enableTeamMsgAck = true; // 开启群消息已读回执
        options.shouldConsiderRevokedMessageUnreadCount = true; // 被撤回的消息是否计入未读数
        // A new config object is built each time the options are built.
        options.mixPushConfig = buildMixPushConfig();                      // 配置第三方厂商推送的证书名称，需要同步注册。
        options.loginCustomTag = "登录自定义字段";
        return options;
    }

    private void initNIM() {
        // Both caches are filled before NIMClient.init because buildLoginInfo writes the account
        // into them and buildSDKOptions reads DemoCache.
        AppCache.setContext(this);
        DemoCache.init(this);
        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NIMClient.init(this, buildLoginInfo(), buildSDKOptions());
        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            // Everything in this block is skipped in the SDK's secondary processes, so UI kit,
            // logging, HTTP client and observers exist only in the main process.
            ActivityMgr.INST.init(this); // 华为离线推送
            NimUIKit.init(this);         // 初始化UI组件
            initLogAndCrashHandler();    //初始化Log和crash
            NimHttpClient.getInstance().init(this); // 初始化网路请求
            NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
            NIMInitManager.getInstance().init(true);
            // 注册消息撤回观察者
            NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new NimMessageRevokeObserver(), true);
            // Turns on status bar alerts for incoming messages, using the config set in
            // buildSDKOptions.
            NIMClient.toggleNotification(true);
            //注册自定义推送消息处理
            NIMClient.getService(MsgServiceObserve.class)
                    .observeCustomNotification(new Observer<CustomNotification>() {
                        @Override
                        public void onEvent(CustomNotification message) {
                            // Every custom notification received in the main process goes through
                            // handleCustomNotification.
                            handleCustomNotification(message);
                        }
                    }, true);
        }
        // From API 28 processes may not share a WebView data directory. Suffixing it with the
        // process name gives each process its own. This runs in every process and must happen
        // before any WebView is created there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(getProcessName());
        }
    }

    private void initBugly() {
        // The role comes from looking up the stored "userPhone". Only "teacher" limits the upgrade
        // dialog to TeacherMainActivity; any other result uses StudentMainActivity.
        String phone = SPUtils.getInstance().getString("userPhone");
        String role = UserMsgDao.getInstance(this).queryPhone(phone);
        if (role.equals("teacher")) {
            Beta.canShowUpgradeActs.add(TeacherMainActivity.class); // 设置在哪些页面可展示弹窗
        } else {
            Beta.canShowUpgradeActs.add(StudentMainActivity.class); // 设置在哪些页面可展示弹窗
        }
        Beta.enableNotification = true;                             //是否显示消息通知
        Beta.autoDownloadOnWifi = true;                             //WiFi下自动下载新版本
        Beta.autoCheckUpgrade = true;
        // Downloaded upgrade packages go to the public Downloads directory.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Listeners are assigned before Bugly.init so they are already in place when upgrade
        // checks start.
        initUpgradeListeners();
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);   // 初始化Bugly
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes from secondary dex files can be loaded before
        // onCreate.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: initNIM and configStatusBarNotification read this static context.
        appContext = this;
        // Turns off the app's own LogUtil debug output; the SDK-side LogUtil is set up separately
        // in initLogAndCrashHandler.
        com.mivorix.ladderplayer.util.LogUtil.debug = false;
        //判断APP是否在后台
        IsForeBackGroundActivityCallback isForeBackGroundActivityCallback = new IsForeBackGroundActivityCallback();
        isForeBackGroundActivityCallback.registerCallback(this, new IsForeBackGroundActivityCallback.OnAppStatusListener() {
            @Override
            public void onAppForeground() {
                // Only acts when an rm_token is stored. A true "finish" flag is cleared and skips
                // this return once. Otherwise, an absence of more than 10000 ms reopens
                // GuideActivity with backFront=true: leaving at t=0 and returning at 12000 opens
                // it, returning at 8000 does not.
                String rm_token = SPUtils.getInstance().getString("rm_token"); // 获取RM的token
                Boolean isFinish = SPUtils.getInstance().getBoolean("finish");
                if (!TextUtils.isEmpty(rm_token)) {
                    if (isFinish) {
                        SPUtils.getInstance().put("finish", false);
                        return;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    if (backgroundTimeMillis > 0 && currentTimeMillis - backgroundTimeMillis > 10000) {
                        Intent intent = new Intent(getApplicationContext(), GuideActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("backFront", true);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onAppBackground() {
                // Records when the app left the foreground; onAppForeground measures the absence
                // from this value.
                backgroundTimeMillis = System.currentTimeMillis();
            }
        });



        //登录初始化
        initNIM();
        initBugly();
    }



    // 通知栏配置用户可以自己定制一些自定义配置
    private static void configStatusBarNotification(SDKOptions options) {
        // Static, but reads getAppContext() and appContext, so it is valid only after onCreate has
        // set them.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = SplashActivity.class; // 点击通知后启动的界面
        config.notificationSmallIconId = com.netease.nim.uikit.R.mipmap.ic_launcher; // 通知图标

        // 通知栏自定义声音
        config.notificationSound = "android.resource://" + getAppContext().getPackageName() + "/2131689473";
        // Several conversations fold into one status bar entry.
        config.notificationFoldStyle = NotificationFoldStyle.ALL;//多条会话折叠
        config.downTimeEnableNotification = true; // 勿扰模式：收到消息要不要震动、播放提示音
        config.ledARGB = Color.GREEN;//true 为打开呼吸灯闪烁，底色为 ledARGB，频率为 ledOnMs：ledOffMs

        // The LED flashes on for 1000 ms and off for 1500 ms, a 2.5 s cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;

        config.showBadge = true; // 显示桌面角标

        // Notification accent color taken from the app theme resources.
        config.notificationColor = appContext.getResources().getColor(R.color.theme_blue);
        options.statusBarNotificationConfig = config;
    }




    /**
     * 监听透传消息
     *
     * @param customNotification 透传消息
     */
    private void handleCustomNotification(CustomNotification customNotification) {
        try {
            // Content is parsed as JSON. With an "id": 1 sets the "TZ" flag, posts the sticky
            // event "10129", and for P2P sessions also sets "p2p" and picks P2PMessageActivity as
            // entrance (SplashActivity otherwise). 2 caches the notification and toasts its
            // "content". 4 goes to showNotification. Other ids do nothing beyond the log below.
            // Without "id", a JSON object holding title, msg and status also goes to
            // showNotification. Content that fails to parse is only logged.
            JSONObject json = JSON.parseObject(customNotification.getContent());
            if (json != null && json.containsKey("id")) {
                int id = json.getIntValue("id"); // 获取id
                switch (id) {
                    case 1: // 标记通知并发送刷新事件
                        SPUtils.getInstance().put("TZ", true);
                        EventBus.getDefault().postSticky("10129");
                        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
                        if (customNotification.getSessionType() == SessionTypeEnum.P2P) {
                            SPUtils.getInstance().put("p2p", true);
                            com.mivorix.ladderplayer.util.LogUtil.e("tag", "??????SessionTypeEnum.P2P");
                            config.notificationEntrance = P2PMessageActivity.class;
                        } else {
                            config.notificationEntrance = SplashActivity.class;
                        }
                        break;
                    case 2:// 缓存并提示自定义消息
                        CustomNotificationCache.getInstance().addNotification(customNotification);
                        String atContent = json.getString("content");
                        // Toast text is the sender account followed by the JSON "content" value.
                        String showContent = String.format("自定义消息[%s]：%s", customNotification.getFromAccount(), atContent);
                        com.mivorix.ladderplayer.util.LogUtil.d("消息通知", atContent + " from :" + showContent);
                        ToastHelper.showToast(appContext, showContent);
                        break;
                    case 4:// 弹出系统通知
                        showNotification(customNotification.getContent());
                        break;
                    default:
                        break;
                }
            } else if (json != null && json.containsKey("title") && json.containsKey("msg")
                    && json.containsKey("status")) { // 判断是否有title，msg，status
                showNotification(customNotification.getContent());
            }
            // Logged for every content that parses, whether or not a case matched.
            com.mivorix.ladderplayer.util.LogUtil.e("消息通知", customNotification.getContent() + "---");
        } catch (JSONException e) {
            com.mivorix.ladderplayer.util.LogUtil.e("消息通知异常", e.getMessage());
        }
    }

    private void showNotification(String message) {
        // The same raw content is parsed again, this time into CustomNotifications.
        CustomNotifications customNotifications = JSON.parseObject(message, CustomNotifications.class); // 用属性接收
        String title = customNotifications.getTitle(); // 获取title
        NotificationUtil notificationUtil = new NotificationUtil(message, title, getAppContext());
        Random rand = new Random();
        // nextInt(1000) gives 0..999, so the id is 1..1000; two notifications can draw the same
        // id.
        int id = rand.nextInt(1000) + 1;
        // Status 1 stores the "type" as the "state" preference for types 1, 2 and 3 and posts an
        // event. Other statuses only show the notification.
        if (customNotifications.getStatus() == 1) {
            Bundle bundle = new Bundle();
            if (customNotifications.getType() == 3) {
                // Only type 3 also puts teacherState=3 into the event bundle; types 1 and 2 send
                // an empty bundle.
                bundle.putInt("teacherState", 3);
                SPUtils.getInstance().put("state", 3);
            }
            if (customNotifications.getType() == 1) {
                SPUtils.getInstance().put("state", 1);
            }
            if (customNotifications.getType() == 2) {
                SPUtils.getInstance().put("state", 2);
            }
            EventMessage eventMessage = new EventMessage();
            eventMessage.setTag(6);
            eventMessage.setChick(true);
            eventMessage.setBundle(bundle);
            // Posted sticky, so a subscriber that registers later still receives the latest event
            // with tag 6.
            EventBus.getDefault().postSticky(eventMessage);
        }
        // 无论状态如何都发送通知
        notificationUtil.sendNotification(id, customNotifications);
    }
}
