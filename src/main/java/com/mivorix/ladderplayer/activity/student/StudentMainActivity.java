/*
 * Runs the student home screen: a five-page ViewPager kept in step with a bottom navigation bar,
 * each page a fragment built once in initView and returned by the inner adapter by index. Menu
 * taps call setCurrentItem and page changes check the menu item at the same index, so page order
 * and menu order must match. Badges on the chat and mine tabs follow the NIM unread count,
 * EventBus events and the upgrade info read from Beta. Intents, including notification taps, pick
 * a page through handleIntent, while two banner images are fetched over HTTP, downloaded with
 * Glide off the main thread and copied to external storage, with their paths kept in SPUtils.
 */
package com.mivorix.ladderplayer.activity.student;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.EventMessage;
import com.mivorix.ladderplayer.Entity.HomeTabEvent;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.LoginRegisterActivity;
import com.mivorix.ladderplayer.fragment.student.AttendClassFragment;
import com.mivorix.ladderplayer.fragment.student.StudentChatFragment;
import com.mivorix.ladderplayer.fragment.student.StudentHomeFragment;
import com.mivorix.ladderplayer.fragment.student.StudentMyFragment;
import com.mivorix.ladderplayer.fragment.student.SubscribeClassFragment;
import com.mivorix.ladderplayer.fragment.teacher.TeacherMyFragment;
import com.mivorix.ladderplayer.util.ActivityUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for both the bottom bar and the pager; initView wires both before the
 * first item is selected.
 */
public class StudentMainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.mNavigationView)
    BottomNavigationView mNavigationView;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;
    /**
     * Only written by onPageSelected, which points it at the menu item for the page just shown.
     */
    private MenuItem selectedMenuItem;
    private StudentHomeFragment homeFragment;
    private StudentMyFragment myFragment;
    private SubscribeClassFragment subscribeFragment;
    private AttendClassFragment attendFragment;
    private StudentChatFragment chatFragment;
    /**
     * Filled in page order, but the adapter returns fragments from the individual fields, not from
     * this list.
     */
    private List<Fragment> fragments;
    /**
     * Badge TextViews that setupBottomNavigation adds to tab 4 (mine) and tab 3 (chat); they stay
     * null until then, so the event handlers check for null.
     */
    private TextView mineBadge;
    private TextView chatBadge;
    /**
     * Non-null when Beta reported an upgrade; it keeps the mine badge visible.
     */
    private UpgradeInfo upgradeInfo;
    /**
     * Time of the last back press that only showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private long lastBackPressTime = 0;

    /**
     * Set to 1 by handleIntent when a notification carries several messages, and handed on as the
     * "type" argument to the chat and mine fragments.
     */
    private int messageType = 0;//是否从收到消息进的

    /**
     * Sticky, so a count posted before this activity registers is still delivered, and every
     * String event lands here. "3" shows the chat badge; "0" or a negative number hides it; text
     * that is not a number, or null, ends in the catch and is only logged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUnreadCount(String count) {
        if (chatBadge != null) {
            try {
                int unreadCount = Integer.valueOf(count);
                if (unreadCount > 0) {
                    chatBadge.setVisibility(View.VISIBLE);
                } else {
                    chatBadge.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                LogUtil.e("不能转换", count);
            }
        }
    }

    /**
     * Empty: all setup for this screen happens in initView.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }

    /**
     * 寻找App升级,并显示Badge
     */
    @Override
    public void initView() {
        // The upgrade info is read straight after the check, and before setupBottomNavigation,
        // which uses it to set the mine badge's first visibility.
        Beta.checkUpgrade();
        upgradeInfo = Beta.getUpgradeInfo();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        fragments = new ArrayList<>();
        // A null tint list makes the icons show their own colours instead of one tint.
        mNavigationView.setItemIconTintList(null);
        setIconSize(mNavigationView);
        mNavigationView.setOnNavigationItemSelectedListener(this);
        mViewpager.addOnPageChangeListener(this);
        // Fires onNavigationItemSelected, which calls setCurrentItem(0) before the adapter is
        // attached.
        mNavigationView.setSelectedItemId(R.id.menu_home);
        homeFragment = new StudentHomeFragment();
        subscribeFragment = new SubscribeClassFragment();
        attendFragment = AttendClassFragment.newInstance();
        chatFragment = new StudentChatFragment();
        myFragment = new StudentMyFragment();
        // messageType is still 0 here, because handleIntent only runs at the end of initView.
        Bundle bundle = new Bundle();
        bundle.putInt("type", messageType);
        myFragment.setArguments(bundle);
        fragments.add(homeFragment);
        fragments.add(subscribeFragment);
        fragments.add(attendFragment);
        fragments.add(chatFragment);
        fragments.add(myFragment);
        mViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // With 5 pages, a limit of 5 keeps every page's fragment alive, so switching tabs does not
        // tear one down.
        mViewpager.setOffscreenPageLimit(5);
        // Must run after upgradeInfo is read and after the adapter is set, since it fixes the
        // badges' first visibility.
        setupBottomNavigation(mNavigationView);
        // Registered with true here and removed with false in onDestroy; both calls must pass the
        // same observer object.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
        String multiReInto = SPUtils.getInstance().getString("MultiReInto");
        String multiStartUp = SPUtils.getInstance().getString("MultiStartUp");
        // The previous SP value under bannerType is handed in as savedBanner. The downloaded image
        // path is saved under resName.
        loadHomeBanner(multiReInto, "acy_re_into", "MultiReInto");
        loadHomeBanner(multiStartUp, "acy_start_up", "MultiStartUp");
        // Runs last so the pager already has its adapter and the badges exist when the intent
        // picks a page.
        handleIntent(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.student_main_activity;
    }

    /**
     * Returns the fragments built in initView by position; the order 0 home, 1 subscribe, 2
     * attend, 3 chat, 4 mine must match the menu order used in onNavigationItemSelected and
     * onPageSelected.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return homeFragment;
                case 1:
                    return subscribeFragment;
                case 2:
                    return attendFragment;
                case 3:
                    // Hands the current messageType to the chat page whenever the adapter asks for
                    // it.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", messageType);
                    chatFragment.setArguments(bundle);
                    return chatFragment;
                case 4:
                    return myFragment;
                default:
                    // getCount returns 5, so the pager only asks for positions 0 to 4 and never
                    // reaches this branch.
                    return TeacherMyFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            // Must equal the number of fragments and of bottom menu items, since pages and menu
            // items are matched by index.
            return 5;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
    }

    /**
     * 拦截手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exit needs two back presses within 2000 ms. A press at 10000 shows the toast and stores
        // 10000; a second press at 11500 (1500 apart) exits; one at 12500 (2500 apart) shows the
        // toast again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            long nowMillis = System.currentTimeMillis();
            if ((nowMillis - lastBackPressTime) > 1000 * 2) {
                ToastUtils.showShort(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Stores the "finish" flag, then closes every activity held by ActivityUtil and
                // this one.
                SPUtils.getInstance().put("finish", true);
                ActivityUtil.getInstance().finishAllActivity();
                finish();
            }
            // Consuming the key keeps the default back handling from also closing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps each menu id to a page; setCurrentItem then fires onPageSelected, which checks the same
     * item again. Returning true keeps the tapped item highlighted.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_home:
                mViewpager.setCurrentItem(0);
                break;
            case R.id.menu_subscribe:
                mViewpager.setCurrentItem(1);
                break;
            case R.id.menu_attend:
                mViewpager.setCurrentItem(2);
                break;
            case R.id.menu_chat:
                mViewpager.setCurrentItem(3);
                // Opening chat hides its badge until a later unread count shows it again.
                chatBadge.setVisibility(View.GONE);
                break;
            case R.id.menu_mine:
                mViewpager.setCurrentItem(4);
                break;
        }
        return true;
    }

    /**
     * Picks a page from the event text: "subscribe" goes to 1, "attend" to 2, "myTeacher" to 3;
     * any other text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(HomeTabEvent homeTabEvent) {
        if (homeTabEvent.getMsg().equals("subscribe")) {
            mViewpager.setCurrentItem(1);
        } else if (homeTabEvent.getMsg().equals("attend")) {
            mViewpager.setCurrentItem(2);
        } else if (homeTabEvent.getMsg().equals("myTeacher")) {
            mViewpager.setCurrentItem(3);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets an intent sent to the running activity choose a page in the same way as the first
        // one.
        handleIntent(intent);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Checks the menu item at the page's index, so a swipe moves the bottom bar highlight too.
     * Pages 0 to 3 get dark status bar text and page 4 gets light text.
     */
    @Override
    public void onPageSelected(int i) {
        // 同步底部导航选中项并设置状态栏字体颜色
        selectedMenuItem = mNavigationView.getMenu().getItem(i);
        selectedMenuItem.setChecked(true);
        switch (i) {
            case 0:
            case 1:
            case 2:
                ImmersionBar.with(this).statusBarDarkFont(true).init();
                break;
            case 3:
                // On the chat page, messageType goes into the mine page's arguments, not the chat
                // page's.
                Bundle bundle = new Bundle();
                bundle.putInt("type", messageType);
                if (myFragment != null) {
                    myFragment.setArguments(bundle);
                }
                ImmersionBar.with(this).statusBarDarkFont(true).init();
                break;
            case 4:
                ImmersionBar.with(this).statusBarDarkFont(false).init();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sticky, so an EventMessage posted before registration still applies. Only tag 6 does
     * anything: the mine badge shows when the event is flagged or a Beta upgrade is known, so a
     * known upgrade keeps it visible whatever the event says. The null check covers a delivery
     * before setupBottomNavigation has made the badge.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setGoIndex(EventMessage eventMessage) {
        if (eventMessage != null) {
            switch (eventMessage.getTag()) {
                case -1:
                    break;
                case 6://app跟新的事件
                    if (mineBadge != null) {
                        if (eventMessage.isChick() || upgradeInfo != null) {
                            mineBadge.setVisibility(View.VISIBLE);
                        } else {
                            mineBadge.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private void setupBottomNavigation(BottomNavigationView mBottomNavigationView) {
        // The menu view is the first child of the BottomNavigationView, and it holds one item view
        // per menu entry, in menu order.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);

        View tab4 = menuView.getChildAt(4);
        View tab3 = menuView.getChildAt(3);
        BottomNavigationItemView itemView4 = (BottomNavigationItemView) tab4;
        BottomNavigationItemView itemView3 = (BottomNavigationItemView) tab3;
        // Inflated without attaching and then added by hand to the item view, so each badge sits
        // inside its own tab.
        View mineBadgeView = LayoutInflater.from(this).inflate(R.layout.custom_view, menuView, false);
        View chatBadgeView = LayoutInflater.from(this).inflate(R.layout.custom_view, menuView, false);
        itemView4.addView(mineBadgeView);
        itemView3.addView(chatBadgeView);
        mineBadge = mineBadgeView.findViewById(R.id.mTv);
        chatBadge = chatBadgeView.findViewById(R.id.mTv3);
        // Sets the chat badge's first state from the NIM total unread count; after that,
        // getUnreadCount and chat taps change it.
        if (NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0) {
            chatBadge.setVisibility(View.VISIBLE);
        } else {
            chatBadge.setVisibility(View.GONE);
        }
        if (upgradeInfo != null) {
            mineBadge.setVisibility(View.VISIBLE);
        } else {
            mineBadge.setVisibility(View.GONE);
        }

        try {
            // Turns off shifting mode through the private field so every tab keeps its label; if
            // the field is missing, the per-item loop below is skipped too, and the failure is
            // only logged.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Puts the field back to inaccessible once the value is written.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShifting(false);
                // set once again checked value, so view will be updated
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            LogUtil.tag("BNVHelper---Unable to get shift mode field");
        } catch (IllegalAccessException e) {
            LogUtil.tag("BNVHelper--Unable to change value of shift mode");
        }
    }

    /**
     * Codes where NIM will not log in again by itself send the user to LoginRegisterActivity with
     * a "reLogin" extra and close this screen. Codes that ask for a new login try reLogin with the
     * stored credentials. All other codes are ignored.
     */
    private Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), LoginRegisterActivity.class);
                intent.putExtra("reLogin", "reLogin");
                startActivity(intent);
                finish();
            } else {
                if (code.shouldReLogin()) {
                    reLogin();
                }
            }
        }
    };


    /**
     * 用保存的账号和令牌重新登录网易云
     */
    private void reLogin() {
        // Logs in again with the account and token kept in AuthPreferences. Success does nothing
        // more; a failure code is only logged; an exception is logged and shows a timeout toast.
        String account = AuthPreferences.getUserAccount();
        String token = AuthPreferences.getUserToken();
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                    }

                    @Override
                    public void onFailed(int i) {
                        LogUtil.e("网易云登录失败", "异常" + i);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        LogUtil.tag("网易云登录异常", throwable.toString());
                        showToast("网络连接超时，请重新进入APP");
                    }
                };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);

    }

    /**
     * 加载首页广告banner
     * savedBanner 本地保存的值
     * resName SP的key
     * bannerType 广告类型
     * ----------------------
     * 检测网络上的图片地址 和 本地上保存的图片地址相对比
     * 1.2 相同 不做改变
     * 4.3 不同 获取到网络图片 并覆盖缓存
     */
    private void loadHomeBanner(String savedBanner, String resName, String bannerType) {
        // Made on first use and reused by both banner loads started from initView.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.setLogging(true);
        // The consumer gets one Boolean, true only when both storage permissions are granted; if
        // either is denied, nothing is fetched.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    HashMap<String, String> mOptionalParams = new HashMap<>();
                    // The banner type, such as "MultiReInto", is both the request parameter and
                    // the key of the array read from the response.
                    mOptionalParams.put("banner_type", bannerType);
                    HttpRequest.getInstance().post(Constant.GET_HOME_BANNER, mOptionalParams,
                            new JsonCallback<String>(StudentMainActivity.this.activity, false) {
                                @Override
                                public void onResponse(String response, int id) {
                                    super.onResponse(response, id);
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // A missing key or an empty array throws JSONException,
                                        // which is printed, and then nothing is saved or
                                        // downloaded.
                                        JSONArray jsonArray = jsonObject.getJSONArray(bannerType);
                                        // The first element's full text is stored under the banner
                                        // type; the next launch reads it back as savedBanner.
                                        SPUtils.getInstance().put(bannerType, jsonArray.getString(0));
                                        String bannerThumb = jsonArray.getJSONObject(0).getString("banner_thumb");
                                        // The image is fetched only when nothing was saved before
                                        // or the saved text differs from banner_thumb.
                                        if (TextUtils.isEmpty(savedBanner) || !savedBanner.equals(bannerThumb)) {
                                            saveBannerImage(resName, bannerThumb);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        });
    }

    //保存图片至相册
    private void saveBannerImage(String resName, String res) {
        // The Glide download blocks on get(), so it runs on an IO thread; Integer.MIN_VALUE for
        // both sizes is Glide's original-size marker. The copy and media scan then run on a new
        // thread, never the main thread.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> subscriber) throws Exception {
                File file = Glide
                        .with(StudentMainActivity.this.context)
                        .load(res)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                subscriber.onNext(file);
                subscriber.onComplete();
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // The image goes to an "acy" folder under external storage, named "." +
                        // resName + ".jpg", for example ".acy_re_into.jpg".
                        File sdFile = Environment.getExternalStorageDirectory();
                        File mPath = new File(sdFile, "acy");
                        if (!mPath.exists()) {
                            //先创建文件夹
                            mPath.mkdirs();
                        }
                        String resNameKey = "." + resName + ".jpg";
                        File mImageFile = new File(mPath, resNameKey);
                        // The path is stored before the copy runs, so it is kept even when the
                        // copy fails.
                        SPUtils.getInstance().put(resName, mImageFile.getAbsolutePath());
                        StudentMainActivity.this.copyFile(file, mImageFile);

                        // The scan broadcast makes the new file show up in the media store.
                        Intent mediaScanIntent = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(new File(mImageFile.getPath()));
                        mediaScanIntent.setData(contentUri);
                        StudentMainActivity.this.sendBroadcast(mediaScanIntent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of stream; errors are printed, and
     * the finally block closes whichever streams were opened.
     */
    public void copyFile(File file, File mImageFile) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(file);
            fos = new FileOutputStream(mImageFile);
            byte[] bytes = new byte[1024];
            int len;
            while ((len = fis.read(bytes)) > 0) {
                fos.write(bytes, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理点击通知后的消息
     */
    private void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String atten = extras.getString("attend");
            if (!StringUtils.isEmpty(atten) && atten.equals("attend")) {
                LogUtil.tag("attend", atten);
                mViewpager.setCurrentItem(2);
            }
        }
        // With no extras, getIntExtra falls back to 0, so the home page is shown.
        if (extras == null || extras.containsKey("type")) {
            int type = intent.getIntExtra("type", 0);
            LogUtil.tag("typeMain", type);
            // Types 0 to 4 are page indexes, so type 2 opens attend. Type 5 comes from a
            // notification: several messages open the chat page with messageType 1, and a single
            // message opens a one-to-one session with its sender.
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    mViewpager.setCurrentItem(type);
                    break;
                case 5:
                    ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                    if (messages != null) {
                        if (messages.size() > 1) {
                            // Set after initView has already put arguments on the mine fragment;
                            // the new value reaches the fragments the next time getItem or
                            // onPageSelected hands out arguments.
                            messageType = 1;
                            mViewpager.setCurrentItem(3);
                        } else {
                            IMMessage message = messages.get(0);
                            NimUIKit.startP2PSession(this, message.getFromAccount());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 设定底部导航的图标大小
     */
    private void setIconSize(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View itemView = menuView.getChildAt(i);
            View iconView = itemView.findViewById(R.id.icon);
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
            iconView.setLayoutParams(params);
        }
    }
}
