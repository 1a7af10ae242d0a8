/*
 * Hosts five fragments in a ViewPager and keeps the BottomNavigationView in step with it both
 * ways: a tapped item moves the pager to the item's menu position, and a page change checks the
 * item at that same position. A page can also be chosen by the "type" extra at start, or by an
 * EventMessage tag delivered on the main thread. Back must be pressed twice within two seconds to
 * close every screen.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivorix.ladderplayer.Entity.EventMessage;
import com.mivorix.ladderplayer.Entity.InfoBean;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.fragment.student.StudentChatFragment;
import com.mivorix.ladderplayer.fragment.teacher.MyStudentListFragment;
import com.mivorix.ladderplayer.fragment.teacher.TeacherHomeFragment;
import com.mivorix.ladderplayer.fragment.teacher.TeacherMyFragment;
import com.mivorix.ladderplayer.fragment.teacher.TimetableFragment;
import com.mivorix.ladderplayer.util.ActivityUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Teacher main screen: pages 0 home, 1 timetable, 2 students, 3 chat, 4 mine, in step with the
 * bottom navigation. The "type" extra is a page index (ArrangeSuccessActivity sends 2).
 */
public class TeacherMainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, ViewPager.OnPageChangeListener {

    private ViewPager mViewpager;
    private BottomNavigationView mNavigationView;
    /**
     * List order is page order and must match the menu order, because both listeners map items and
     * pages by index.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * A starting value of 0 makes the first back press always land in the toast branch.
     */
    private long lastBackPressTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_main;
    }

    @Override
    public void initView() {
        mViewpager = findViewById(R.id.teacher_main_pager);
        mNavigationView = findViewById(R.id.teacher_main_navigation);
        fragments.add(TeacherHomeFragment.newInstance());
        fragments.add(TimetableFragment.newInstance());
        fragments.add(new MyStudentListFragment());
        fragments.add(new StudentChatFragment());
        fragments.add(TeacherMyFragment.newInstance());
        // The adapter returns instances from the list. FragmentPagerAdapter keeps fragments it has
        // attached in the FragmentManager, so getItem is only asked for pages the manager does not
        // already hold.
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // A limit of 5 with five pages keeps every page alive once it is created, so switching
        // tabs does not rebuild their views.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.addOnPageChangeListener(this);
        mNavigationView.setOnNavigationItemSelectedListener(this);
        // Runs after both listeners are attached, so a start page other than 0 also checks its
        // menu item. ViewPager clamps an index outside 0 to 4.
        mViewpager.setCurrentItem(getIntent().getIntExtra("type", 0));
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initListeners() {
    }

    /**
     * The teacher's certification record, as the certification screens store it: "state" and the
     * InfoBean (prices) that the home, the mine tab and the release screens read. Logout clears both.
     */
    @Override
    public void loadData() {
        HttpRequest.getInstance().get(Constant.EXAMINE_GETSETTLED, new JsonCallback<String>(this, false, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // "[]": no record yet, the state stays unsubmitted
                if (!response.equals("[]")) {
                    InfoBean infoBean = JsonUtils.fromJson(response, InfoBean.class);
                    SPUtils.getInstance().setInfoBean(infoBean);
                    SPUtils.getInstance().put("state", infoBean.getState());
                }
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Finds the tapped item by identity. Its menu position becomes the page index, so the
        // third item selects page 2, the students page.
        Menu menu = mNavigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                mViewpager.setCurrentItem(i);
            }
        }
        return true;
    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the bar in step for pages reached by swiping or by setCurrentItem calls.
        mNavigationView.getMenu().getItem(i).setChecked(true);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Tags posted by TeacherHomeFragment and others: 1 home, 2 my courses, 3 my students, 4 mine.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setGoIndex(EventMessage eventMessage) {
        // A tag with no case here is ignored; the chat page has no tag.
        switch (eventMessage.getTag()) {
            case EventMessage.EventMessageAction.TAG_GO_MAIN:
                mViewpager.setCurrentItem(0);
                break;
            case EventMessage.EventMessageAction.TAG_GO_COURSE:
                mViewpager.setCurrentItem(1);
                break;
            case EventMessage.EventMessageAction.TAG_GO_STUDENT:
                mViewpager.setCurrentItem(2);
                break;
            case EventMessage.EventMessageAction.TAG_GO_MY:
                mViewpager.setCurrentItem(4);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: presses at 10000 ms and 11500 ms are 1500 apart, not over 2000, so the
            // second press exits. A press at 12500 ms instead would show the toast again and start
            // a new window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showShort(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Stored before all screens close; nothing in this class reads it back.
                SPUtils.getInstance().put("finish", true);
                ActivityUtil.getInstance().finishAllActivity();
                finish();
            }
            // Both branches consume the key, so the default back handling, which would finish only
            // this screen, does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
