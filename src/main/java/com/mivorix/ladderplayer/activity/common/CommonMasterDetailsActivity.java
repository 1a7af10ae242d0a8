/*
 * Shows one master-class course and lets the user act on it. initView reads courseId and source
 * from the intent extras and stacks four section views in the scroll container, with one matching
 * tab in each of two TabLayouts. It then starts loadCourseDetails, whose callback fills the
 * banner, the header text, the enrollment buttons and every section. The scroll callback keeps
 * realTabLayout at or below holderTabLayout's top. After a touch has set userScrolling, it also
 * picks the tab for the section scrolled past; tapping a tab clears that flag and scrolls to the
 * section, so the two paths do not fight. The course field stays null until the details response
 * arrives, and the labels that response assigns to mCancel and mResetSure later decide what their
 * clicks do.
 */
package com.mivorix.ladderplayer.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.mivorix.ladderplayer.Entity.Banner;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.Entity.SelectMCourseDetails;
import com.mivorix.ladderplayer.activity.student.PayActivity;
import com.mivorix.ladderplayer.activity.teacher.EnrollNoteActivity;
import com.mivorix.ladderplayer.activity.teacher.MasterClassActivity;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.view.CustomScrollView;
import com.mivorix.ladderplayer.ui.view.MasterDetailsBottomView;
import com.mivorix.ladderplayer.ui.view.MasterDetailsMiddleView;
import com.mivorix.ladderplayer.ui.view.MasterDetailsTopView;
import com.mivorix.ladderplayer.ui.view.MasterDetailsVideoView;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.mivorix.ladderplayer.R;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonMasterDetailsActivity extends BaseActivity {

    /**
     * holderTabLayout only marks where the tabs sit in the content; listeners are attached to
     * realTabLayout alone, whose translationY is set from holderTabLayout's top.
     */
    @BindView(R.id.holderTabLayout)
    TabLayout holderTabLayout;
    @BindView(R.id.realTabLayout)
    TabLayout realTabLayout;
    @BindView(com.yalantis.ucrop.R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.im_right)
    ImageView mImgRight;
    @BindView(R.id.mCourseTitle)
    TextView mCourseTitle;
    @BindView(R.id.mCourseStime)
    TextView mCourseStime;
    @BindView(R.id.mCourseEtime)
    TextView mCourseEtime;
    @BindView(R.id.mCourseLimit)
    TextView mCourseLimit;
    @BindView(R.id.mCoursePrice)
    TextView mCoursePrice;
    @BindView(R.id.mTxtEnrollOrp)
    TextView mTxtEnrollOrp;
    @BindView(R.id.mCancel)
    TextView mCancel;
    @BindView(R.id.mResetSure)
    TextView mResetSure;
    @BindView(R.id.mLinearTeacher)
    LinearLayout mLinearTeacher;
    @BindView(R.id.mBanner)
    XBanner mBanner;
    @BindView(R.id.mRelativeBottom)
    RelativeLayout mRelativeBottom;
    @BindView(R.id.mLinearContent)
    LinearLayout mLinearContent;
    @BindView(R.id.mLines)
    View mLines;
    /**
     * Built from the course images in loadCourseDetails; entries are appended and the list is
     * never cleared.
     */
    private List<Banner> banners;

    /**
     * source decides role: "teacher" gives 2 and any other value gives 1; role also goes to
     * MasterDetailsBottomView.
     */
    private String courseId, source;
    private int role;
    private SelectMCourseDetails course;
    private MasterDetailsTopView topView;
    private MasterDetailsMiddleView middleView;
    private MasterDetailsVideoView videoView;
    private MasterDetailsBottomView bottomView;

    /**
     * Order must match the order sections are added to sectionViews, because a tab position is
     * used directly as a sectionViews index.
     */
    private String[] tabNames = new String[]{"开班信息", "教师介绍", "视频介绍", "课程介绍"};
    private List<LinearLayout> sectionViews = new ArrayList<>();

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Last tab chosen by either a tap or a scroll; selectTab compares against it to skip moving
     * the indicator again for the same section.
     */
    private int currentTab = 0;
    /**
     * True after an ACTION_DOWN on the scroll view and false after a tab selection; while false,
     * scroll events never change the tab, so the smooth scroll started by a tap does not select
     * each section it passes.
     */
    private boolean userScrolling;
    /**
     * time, title and price stay null until the details response fills them; they are then passed
     * to PayActivity.
     */
    private String time;
    private String title;
    /**
     * Replaced by the response's image list and handed to the preview screen so it can page
     * through every banner image.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Set to true only when the loaded course has state 1; it gates the enroll click.
     */
    private boolean canEnroll;
    private String price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_details_new;
    }

    @Override
    public void initView() {

        mTitle.setText("大师课详情");
        Bundle bundle = getIntent().getExtras();
        banners = new ArrayList<>();
        // Callers must supply extras holding courseId and a non-null source, since equals is
        // called on source.
        courseId = bundle.getString("courseId");
        source = bundle.getString("source");
        mImgRight.setImageResource(R.mipmap.ic_change_new);
        mImgRight.setVisibility(View.VISIBLE);
        // A teacher sees the teacher button row; anyone else sees the single enroll button.
        if (source.equals("teacher")) {
            role = 2;
            mLinearTeacher.setVisibility(View.VISIBLE);
        } else {
            role = 1;
            mTxtEnrollOrp.setVisibility(View.VISIBLE);
        }
        //顶部
        topView = new MasterDetailsTopView(this);
        // The add order fixes the section indexes: 0 top, 1 middle, 2 video, 3 bottom, matching
        // the tab names.
        sectionViews.add(topView);
        container.addView(topView);

        middleView = new MasterDetailsMiddleView(this);
        sectionViews.add(middleView);
        container.addView(middleView);

        videoView = new MasterDetailsVideoView(this);
        sectionViews.add(videoView);
        container.addView(videoView);

        bottomView = new MasterDetailsBottomView(this, role);
        sectionViews.add(bottomView);
        container.addView(bottomView);

        // Both layouts get identical tabs, so a position means the same section in either one.
        for (int i = 0; i < tabNames.length; i++) {
            holderTabLayout.addTab(holderTabLayout.newTab().setText(tabNames[i]));
            realTabLayout.addTab(realTabLayout.newTab().setText(tabNames[i]));
        }

        // Runs on the first layout pass, when holderTabLayout has a measured top, so realTabLayout
        // is placed over it before it becomes visible.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // These heights are measured but their values are not used
                getScreenHeight();
                getStatusBarHeight(CommonMasterDetailsActivity.this);
                holderTabLayout.getHeight();
                mRelativeBottom.getHeight();
                sectionViews.get(sectionViews.size() - 1).getHeight();
                realTabLayout.setTranslationY(holderTabLayout.getTop());
                realTabLayout.setVisibility(View.VISIBLE);
                // Removing the listener here makes it run once, so later layout passes cannot
                // reset the translation the scroll callback sets.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        //获取数据
        loadCourseDetails(courseId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the player consumes the back key, the event stops here and the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && Jzvd.backPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        // Only the content "finish" closes this screen; any other order event is ignored.
        if (orderEvent.getContent().equals("finish")) {
            finish();
        }
    }

    @Override
    public void initListeners() {
        //图片轮播切换监听
        mBanner.loadImage(new XBanner.XBannerAdapter() {

            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each model is an element of the banners list given to setBannerData, which is
                // why the cast to Banner holds.
                Banner data = (Banner) model;
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(CommonMasterDetailsActivity.this, data.getXBannerUrl_2(), (ImageView) view);
            }
        });
        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Intent intent = new Intent(context, PreviewImageActivity.class);
                Bundle bundle = new Bundle();
                // The tapped position and the full URL list go together, so the preview opens on
                // the tapped image.
                bundle.putInt("position", position);
                bundle.putStringArrayList("images",  (ArrayList<String>) imageUrls);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down event marks user scrolling; returning false leaves the touch to
                // the scroll view itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    userScrolling = true;
                }
                return false;
            }
        });

        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Example: with holderTabLayout's top at 600, t = 200 gives 600 and the tabs rest
                // at their layout spot, while t = 900 gives 900 and they follow the scroll offset.
                int clampedY = Math.max(t, holderTabLayout.getTop());
                // The divider shows only once the tabs have reached the point where they follow
                // the scroll.
                if (t >= holderTabLayout.getTop()) {
                    mLines.setVisibility(View.VISIBLE);
                } else {
                    mLines.setVisibility(View.GONE);
                }
                realTabLayout.setTranslationY(clampedY);

                if (userScrolling) {
                    // Scanning from the last section down selects the deepest section whose
                    // threshold is passed. The test reduces to t > top + 1100; for a section top
                    // of 3000, any t above 4100 selects it, and if no section qualifies the tab
                    // stays as it is.
                    for (int i = (tabNames.length - 1); i >= 0; i--) {
                        if (t  - 1110 > sectionViews.get(i).getTop() - 10) {
                            selectTab(i);
                            break;
                        }
                    }
                }
                // Called on every scroll change, not only when the video section leaves view.
                videoView.setSuspend();
            }
        });

        realTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing the flag before the smooth scroll stops onScrollChanged from switching
                // tabs during the animation; the next touch re-enables it.
                userScrolling = false;
                int position = tab.getPosition();
                currentTab = position;
                int nextY = sectionViews.get(position).getTop();
                // The target is top + 1110, 10 pixels past the t > top + 1100 threshold, so a
                // later user scroll from here keeps the same tab; for a top of 3000 it scrolls to
                // 4110.
                scrollView.smoothScrollTo(0, nextY  + 1110);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the already selected tab does not scroll back to its section.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData2() {

    }

    @OnClick({R.id.back, R.id.im_right, R.id.mTxtEnrollOrp, R.id.mCancel, R.id.mResetSure})
    public void onViewClicked(View view) {
        // One bundle per click; each branch fills only the keys its target screen reads.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.im_right:
                // The poster screen opens only after the details response has set course.
                if (course != null) {
                    bundle.putSerializable("master_course", course);
                    launchActivityWithExtras(this, MasterPosterActivity.class, bundle);
                }
                break;
            case R.id.mTxtEnrollOrp://报名
                // Only state 1 enables this button; in every other state the click does nothing.
                // source "mc" is sent to PayActivity.
                if (canEnroll) {
                    bundle.putString("id", courseId);
                    bundle.putString("title", title);
                    bundle.putString("time", time);
                    bundle.putString("price", price);
                    bundle.putString("source", "mc");
                    launchActivityWithExtras(this, PayActivity.class, bundle);
                }
                break;
            case R.id.mCancel:
                // The branch follows the label: it contains 记录 ("报名记录") in state 0 and after a
                // cancel, which opens the records screen, and is "取消" otherwise, which asks for
                // confirmation. Before the response arrives, the label comes from the layout.
                if (mCancel.getText().toString().contains("记录")) {
                    bundle.putSerializable("course", course);
                    launchActivityWithExtras(this, EnrollNoteActivity.class, bundle);
                } else {
                    final ConfirmationDialog dialog=new ConfirmationDialog(this);
                    dialog.setDialogTitle("确定取消课程？");
                    dialog.setSure("确定");
                    dialog.setCancel("取消");
                    dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSure() {
                            //取消课程
                            cancelCourse(courseId);

                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.mResetSure:
                // "报名记录" (states 1, 2 and 3) opens the enrollment records; "重新发布" (state 0 or
                // after a cancel) opens MasterClassActivity with the course and source 1002.
                if (mResetSure.getText().toString().contains("记录")) {
                    bundle.putSerializable("course", course);
                    launchActivityWithExtras(this, EnrollNoteActivity.class, bundle);
                } else {
                    bundle.putSerializable("master_course", course);
                    bundle.putInt("source", 1002);
                    launchActivityWithExtras(this, MasterClassActivity.class, bundle);
                }
                break;
        }
    }

    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    private void cancelCourse(String courseId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("course", courseId);
        // A response counts as success only if it is non-empty and starts with "["; the labels
        // then switch to the same ones state 0 uses, and RESULT_OK is set for the caller to read
        // when this screen closes.
        HttpRequest.getInstance().post(Constant.CANCEL_MASTER_COURSE, params, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response) && response.startsWith("[")) {
                    ToastUtils.showShort(CommonMasterDetailsActivity.this, "取消成功");
                    mTxtEnrollOrp.setText("报名失败");
                    mResetSure.setText("重新发布");
                    mCancel.setText("报名记录");
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                }
            }
        });
    }

    private void selectTab(int tabIndex) {
        // Scroll events fire often, so re-positioning the indicator is skipped when the section
        // has not changed, while currentTab is still updated.
        if (currentTab != tabIndex) {
            realTabLayout.setScrollPosition(tabIndex, 0, true);
        }
        currentTab = tabIndex;
    }

    /**
     * getIdentifier returns 0 when the resource is absent, in which case the method returns 0
     * instead of a size.
     */
    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        /**
         * 获取status_bar_height资源的ID
         * 第一个参数: 资源的名字
         * 第二个参数: 属性
         * 第三个参数: 包名
         */
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every player is released when the screen is paused. The orientation fields are static on
        // Jzvd and shared by all players, so pausing puts back landscape fullscreen for other
        // screens.
        Jzvd.releaseAllVideos();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While this screen is visible, fullscreen playback stays portrait.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    private void loadCourseDetails(final String courseId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", courseId);
        HttpRequest.getInstance().post(Constant.GET_MASTER_COURSE_DETAILS, params, new JsonCallback<SelectMCourseDetails>(this, true) {
            @Override
            public void onResponse(SelectMCourseDetails response, int id) {
                super.onResponse(response, id);
                // Stored first, so the poster and records clicks have the course from now on.
                course = response;
                // Each call appends to banners, so the banner holds exactly the images only while
                // this runs once.
                for (int i = 0; i < course.getImages().size(); i++) {
                    Banner banner = new Banner(course.getImages().get(i));
                    banners.add(banner);
                }
                imageUrls = response.getImages();
                mBanner.setBannerData(banners);
                title = response.getTitle();
                mCourseTitle.setText(course.getTitle());
                String coursestarttime = response.getCoursestarttime();
                String courseendtime = response.getCourseendtime();
                // Expects strings shaped like yyyy-MM-dd HH:mm:ss: characters 0–9 give the date
                // and 11–15 give HH:mm. time becomes "yyyy-MM-dd HH:mm--HH:mm" and the end date is
                // dropped; a value shorter than 16 characters throws.
                String startTime = coursestarttime.substring(0, 10);
                String stimes = coursestarttime.substring(11, 16);
                String entimes = courseendtime.substring(11, 16);
                time = startTime + " " + stimes + "--" + entimes;
                String lastTime = course.getEnd_at();
                // Cutting at the last ':' turns yyyy-MM-dd HH:mm:ss into yyyy-MM-dd HH:mm; a value
                // with no ':' gives -1, and substring throws StringIndexOutOfBoundsException.
                int dian = lastTime.lastIndexOf(":");
                String last = lastTime.substring(0, dian);
                mCourseStime.setText("开课时间：" + time);
                mCourseEtime.setText("报名截止时间：" + last);
                mCourseLimit.setText("*最少报名" + course.getMin_num() + "人才开课哦！");
                mCoursePrice.setText(course.getCoin());
                // State 1 opens enrollment; states 3 and 2 show the cancel button only when
                // is_cancel is 1; state 0 shows the failed labels; any other state leaves the
                // layout's labels.
                if (course.getState() == 1) {
                    canEnroll = true;
                    mCancel.setText("取消");
                    mResetSure.setText("报名记录");
                    mTxtEnrollOrp.setText("立即报名");
                    mTxtEnrollOrp.setSelected(true);
                } else if (course.getState() == 3) {
                    if (course.getIs_cancel() == 1) {
                        mCancel.setText("取消");
                        mCancel.setVisibility(View.VISIBLE);
                    } else {
                        mCancel.setVisibility(View.GONE);
                    }
                    mResetSure.setText("报名记录");
                    mTxtEnrollOrp.setText("报名已结束");
                } else if (course.getState() == 2) {
                    if (course.getIs_cancel() == 1) {
                        mCancel.setText("取消");
                        mCancel.setVisibility(View.VISIBLE);
                    } else {
                        mCancel.setVisibility(View.GONE);
                    }
                    mResetSure.setText("报名记录");
                    mTxtEnrollOrp.setText("报名已完成");
                } else if (course.getState() == 0) {
                    mTxtEnrollOrp.setText("报名失败");
                    mResetSure.setText("重新发布");
                    mCancel.setText("报名记录");
                }
                // price holds the coin text shown above and is passed to PayActivity on enroll.
                price = response.getCoin();
                // Every section receives the same course object.
                topView.setData(course);
                middleView.setData(course);
                videoView.setData(course);
                bottomView.setData(course);
            }
        });
    }
}
