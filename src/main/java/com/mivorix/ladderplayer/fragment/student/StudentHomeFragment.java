/*
 * Builds the student home screen from three RecyclerViews: a top list (student banners, six
 * shortcut entries, propaganda banners), a ranking list, and a bottom list of task, new-teacher
 * and article sections. loadData creates every backing list and adapter, wires the listeners, then
 * fires independent network requests. Each response callback fills one of the shared lists and
 * notifies the adapter that shows it. The bottom sections sit at fixed indexes 0, 1 and 2, and
 * both the click switch and the notifyItemChanged calls depend on those indexes. Notices are
 * fetched 1.5 seconds after loading and shown one at a time through the popup's dismiss listener,
 * and each onShow reloads the sign tasks.
 */
package com.mivorix.ladderplayer.fragment.student;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CommonHomeData;
import com.mivorix.ladderplayer.Entity.HomeBanner;
import com.mivorix.ladderplayer.Entity.HomeData;
import com.mivorix.ladderplayer.Entity.HomeRankData;
import com.mivorix.ladderplayer.Entity.HomeTabEvent;
import com.mivorix.ladderplayer.Entity.HomeTeacherInfo;
import com.mivorix.ladderplayer.Entity.InstitutionDynamic;
import com.mivorix.ladderplayer.Entity.Notice;
import com.mivorix.ladderplayer.Entity.SignTaskEntity;
import com.mivorix.ladderplayer.activity.common.CommonWebActivity;
import com.mivorix.ladderplayer.activity.common.InvitationActivity;
import com.mivorix.ladderplayer.activity.common.MoreRankingActivity;
import com.mivorix.ladderplayer.activity.common.RechargeActivity;
import com.mivorix.ladderplayer.activity.common.SignTaskActivity;
import com.mivorix.ladderplayer.activity.student.MoreNewsActivity;
import com.mivorix.ladderplayer.activity.student.SearchAgencyActivity;
import com.mivorix.ladderplayer.activity.student.SearchTeacherActivity;
import com.mivorix.ladderplayer.activity.student.SearchTeacherDetailsActivity;
import com.mivorix.ladderplayer.activity.student.SelectMasterCourseActivity;
import com.mivorix.ladderplayer.adapter.CommonHomeAdapter;
import com.mivorix.ladderplayer.adapter.HomeRankAdapter;
import com.mivorix.ladderplayer.fragment.BaseFragment;
import com.mivorix.ladderplayer.ui.view.NoticePopupWindow;
import com.mivorix.ladderplayer.ui.view.PageUpLinearLayoutManager;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.DeviceInfoModel;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout fields below are filled by the matching view binding, and loadData reads them, so
 * loadData can only run after binding.
 */
public class StudentHomeFragment extends BaseFragment {

    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.top_recycler)
    RecyclerView mTopRecycler;
    @BindView(R.id.rank_recycler)
    RecyclerView mRankRecycler;
    @BindView(R.id.bottom_recycler)
    RecyclerView mBottomRecycler;

    /**
     * Backs topAdapter and stays empty until the banner request succeeds and initTopItems inserts
     * its three rows.
     */
    private List<CommonHomeData> topItems;
    /**
     * Holds three section rows at fixed positions: 0 tasks, 1 new teachers, 2 articles.
     */
    private List<CommonHomeData> bottomItems;
    private List<HomeRankData> rankData;
    /**
     * Queue of notices still waiting to be shown; the head is displayed and then removed, so the
     * list only holds the ones not yet shown.
     */
    private List<Notice> notices;

    private CommonHomeAdapter topAdapter;
    private CommonHomeAdapter bottomAdapter;
    private HomeRankAdapter rankAdapter;

    private PageUpLinearLayoutManager rankLayoutManager;
    private NoticePopupWindow noticePopup;

    /**
     * Banner lists filled from the banner response; the student and propaganda lists are passed to
     * the top rows, while guideBanners is read only by the banner click in onViewClicked.
     */
    private List<HomeBanner.BannerData> studentBanners;
    private List<HomeBanner.BannerData> propagandaBanners;
    private List<HomeBanner.BannerData> guideBanners;
    /**
     * Six shortcut entries whose order must match the childPosition cases 0 to 5 in the top
     * child-click listener.
     */
    private List<HomeData> entryData;
    private List<SignTaskEntity> taskEntities;
    private List<HomeTeacherInfo> teacherInfos;
    private List<InstitutionDynamic.DataBean> dynamicData;
    private List<CommonHomeData> cachedList;

    /**
     * Row objects kept in fields so that later responses can attach data to the same row that is
     * already in the adapter's list.
     */
    private CommonHomeData bannerItem;
    private CommonHomeData propagandaItem;
    private CommonHomeData entryItem;
    private CommonHomeData taskItem;
    private CommonHomeData teacherItem;
    private CommonHomeData dynamicItem;

    @Override
    public void onFirstHide() {

    }

    @Override
    public void onHide() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_home;
    }

    @Override
    protected void initView() {

    }

    /**
     * Adapters are created before setListeners because it registers listeners on topAdapter and
     * bottomAdapter. initBottomItems runs before any response can arrive because the task, teacher
     * and article callbacks write into taskItem, teacherItem and dynamicItem.
     */
    @Override
    public void loadData() {
        ImmersionBar.setTitleBar(getActivity(), mTitle);
        // Pull-to-refresh is turned off, so none of these requests is repeated by a swipe.
        mSmartRefreshLayout.setEnableRefresh(false);
        cachedList = new ArrayList<>();
        propagandaBanners = new ArrayList<>();
        guideBanners = new ArrayList<>();
        studentBanners = new ArrayList<>();
        entryData = new ArrayList<>();
        rankData = new ArrayList<>();
        taskEntities = new ArrayList<>();
        teacherInfos = new ArrayList<>();
        dynamicData = new ArrayList<>();
        topItems = new ArrayList<>();
        bottomItems = new ArrayList<>();
        notices = new ArrayList<>();

        mTopRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        topAdapter = new CommonHomeAdapter(topItems);
        mTopRecycler.setAdapter(topAdapter);

        noticePopup = new NoticePopupWindow(getActivity());

        rankLayoutManager = new PageUpLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false, mRankRecycler);
        mRankRecycler.setLayoutManager(rankLayoutManager);
        rankAdapter = new HomeRankAdapter(rankData);
        mRankRecycler.setAdapter(rankAdapter);

        mBottomRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        bottomAdapter = new CommonHomeAdapter(bottomItems);
        mBottomRecycler.setAdapter(bottomAdapter);

        setListeners();
        loadBanners();
        // Passes min "0" and max "3" as request parameters for the ranking list.
        loadRanking("0", "3");
        initBottomItems();
        loadSignTasks();
        loadArticles(1);
        loadNewTeachers("5");
        // The os value joins the literal with the release string, e.g. release "13" gives
        // "Android13" with no space.
        commitDeviceInfo("Android" + Build.VERSION.RELEASE, Build.BRAND, Build.MODEL,
                DeviceInfoModel.getInstance().getResolution(getActivity()), SPUtils.getInstance().getUserInfo().getUsername());

        // Posts to the current thread's looper and runs loadNotices 1500 ms after loading starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNotices();
            }
        }, 1500);
    }

    /**
     * Reloads the tasks on every show; loadSignTasks clears the list first, so repeated shows
     * replace the tasks instead of adding duplicates.
     */
    @Override
    public void onShow() {
        loadSignTasks();
    }

    private void setListeners() {
        if (noticePopup != null) {
            // Dismissing a notice shows the next one from the queue. For example, with three
            // notices, loadNotices shows the first and leaves two; each dismiss shows and removes
            // one more. On the dismiss after the last, the else branch sets the activity window
            // alpha back to 1.
            noticePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (notices.size() != 0) {
                        noticePopup.setData(notices.get(0).getTitle(), notices.get(0).getContent());
                        noticePopup.show();
                        notices.remove(0);
                    } else {
                        noticePopup.dismiss();
                        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                        params.alpha = 1f;
                        getActivity().getWindow().setAttributes(params);
                    }

                }
            });
        }
        // position indexes topItems, where rows 0 and 2 are banner rows. A banner of type 1 does
        // nothing; any other type opens CommonWebActivity with type 1003 and the serialized
        // banner.
        topAdapter.setOnBannerClickListener(new CommonHomeAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position, int childPosition) {
                List<HomeBanner.BannerData> cachedBanners = topItems.get(position).getBannerData();
                if (cachedBanners.get(childPosition).getType() != 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1003);
                    bundle.putSerializable("banner", cachedBanners.get(childPosition));
                    launchActivityWithExtras(getActivity(), CommonWebActivity.class, bundle);
                }
            }
        });
        // childPosition follows the entryData order. Cases 1 to 3 post a HomeTabEvent on the
        // default EventBus instead of opening an activity.
        topAdapter.setOnChildRecyclerClickListener(new CommonHomeAdapter.OnChildRecyclerClickListener() {
            @Override
            public void onChildRecyclerClick(int position, int childPosition) {
                if (childPosition == 0) {
                    // 找老师
                    launchActivity(getActivity(), SearchTeacherActivity.class);
                } else if (childPosition == 1) {
                    // 找课程
                    EventBus.getDefault().post(new HomeTabEvent("subscribe"));
                } else if (childPosition == 2) {
                    // 约课
                    EventBus.getDefault().post(new HomeTabEvent("myTeacher"));
                } else if (childPosition == 3) {
                    // 上课
                    EventBus.getDefault().post(new HomeTabEvent("attend"));
                } else if (childPosition == 4) {
                    // 大师课
                    launchActivity(getActivity(), SelectMasterCourseActivity.class);
                } else if (childPosition == 5) {
                    // 找机构
                    launchActivity(getActivity(), SearchAgencyActivity.class);
                }
            }
        });
        // position is the section index in bottomItems (0 tasks, 1 teachers, 2 articles), and
        // childPosition indexes that section's list.
        bottomAdapter.setOnChildRecyclerClickListener(new CommonHomeAdapter.OnChildRecyclerClickListener() {
            @Override
            public void onChildRecyclerClick(int position, int childPosition) {
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0:
                        // 跳转任务
                        SignTaskEntity taskEntity = taskEntities.get(childPosition);
                        // A task counts as done for today when completeNum equals num. For
                        // example, 1 of 3 navigates by tab and 3 of 3 shows the toast. A tab that
                        // matches none of the names does nothing.
                        if (taskEntity.getNum() != taskEntity.getCompleteNum()) {
                            String type = taskEntity.getTab();
                            if (type.equals("Sign")) {
                                // 签到
                                launchActivity(getActivity(), SignTaskActivity.class);
                            } else if (type.equals("shareMaster")) {
                                // 分享大师链接
                                launchActivity(getActivity(), SelectMasterCourseActivity.class);
                            } else if (type.equals("Recharge")) {
                                //充值
                                launchActivity(getActivity(), RechargeActivity.class);
                            } else if (type.equals("SharePoster")) {
                                // 分享邀请函
                                launchActivity(getActivity(), InvitationActivity.class);
                            } else if (type.equals("Pay1v1")) {
                                // 购买1对1
                                launchActivity(getActivity(), SearchTeacherActivity.class);
                            } else if (type.equals("PayMaster")) {
                                // 购买大师课
                                launchActivity(getActivity(), SelectMasterCourseActivity.class);
                            } else if (type.equals("LeaveMessage")) {
                                // 留言
                                launchActivity(getActivity(), SearchTeacherActivity.class);
                            }
                        } else {
                            ToastUtils.showShort(getActivity(), "当前任务今日已完成哦~");
                        }
                        break;
                    case 1:
                        // 跳转老师详情
                        bundle.putString("id", teacherInfos.get(childPosition).getId() + "");
                        bundle.putString("name", teacherInfos.get(childPosition).getUsername() + "");
                        bundle.putString("teacherType", teacherInfos.get(childPosition).getCategory_name());
                        launchActivityWithExtras(getActivity(), SearchTeacherDetailsActivity.class, bundle);
                        break;
                    case 2:
                        // 跳转资讯详情
                        bundle.putString("id", dynamicData.get(childPosition).getId());
                        // This route passes "id" and "source" 1001, while the banner routes pass
                        // "type" 1003 and a "banner" object to the same activity.
                        bundle.putInt("source", 1001);
                        launchActivityWithExtras(getActivity(), CommonWebActivity.class, bundle);
                        break;
                }
            }
        });
        bottomAdapter.setOnLookMoreListener(new CommonHomeAdapter.OnLookMoreListener() {
            @Override
            public void onLookMore(int position) {
                // Tags are set in initBottomItems: 1005 belongs to the article row, while the task
                // (1003) and teacher (1004) rows match neither branch, so their "more" action does
                // nothing.
                int tags = bottomItems.get(position).getTags();
                if (tags == 1005) {
                    // 查看更多资讯
                    launchActivity(getActivity(), MoreNewsActivity.class);
                } else if (tags == 1002) {
                    // 查看更多排名
                    launchActivity(getActivity(), MoreRankingActivity.class);
                }
            }
        });
    }

    /**
     * An empty response leaves the popup hidden. Otherwise every notice is queued, the first is
     * shown and removed, and the dismiss listener shows the rest.
     */
    private void loadNotices() {
        HttpRequest.getInstance().post(Constant.GET_NOTICE, new HashMap(), new JsonCallback<List<Notice>>(getActivity(), false) {
            @Override
            public void onResponse(List<Notice> response, int id) {
                super.onResponse(response, id);
                if (response.size() == 0) {
                    return;
                }
                notices.addAll(response);
                noticePopup.setData(notices.get(0).getTitle(), notices.get(0).getContent());
                noticePopup.show();
                notices.remove(0);
            }
        });
    }

    /**
     * Runs after the banner response and inserts rows at indexes 0, 1 and 2 of topItems. The
     * banner rows (item type 1) end up at 0 and 2, which is what the banner click listener's
     * topItems.get(position) relies on.
     */
    private void initTopItems() {
        bannerItem = new CommonHomeData();
        bannerItem.setItemType(1);
        bannerItem.setBannerData(studentBanners);
        topItems.add(0, bannerItem);

        entryData.add(new HomeData(R.mipmap.ico_invite_teacher, "找老师"));
        entryData.add(new HomeData(R.mipmap.ico_find_course, "找课程"));
        entryData.add(new HomeData(R.mipmap.ico_home_bespeak, "约课"));
        entryData.add(new HomeData(R.mipmap.ico_home_attend_class, "上课"));
        entryData.add(new HomeData(R.mipmap.ico_course_master_course, "大师课"));
        entryData.add(new HomeData(R.mipmap.ico_find_institution, "找机构"));
        entryItem = new CommonHomeData();
        entryItem.setItemType(2);
        entryItem.setTags(1001);
        // Attaches the six shortcut entries to the entry row, which uses item type 2 and tag 1001.
        entryItem.setFixDate(entryData);
        topItems.add(1, entryItem);
        propagandaItem = new CommonHomeData();
        propagandaItem.setItemType(1);
        propagandaItem.setBannerData(propagandaBanners);
        propagandaItem.setTags(2);
        topItems.add(2, propagandaItem);
        topAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the three empty section rows with item type 2 and tags 1003, 1004 and 1005. Their
     * data is attached later by loadSignTasks, loadNewTeachers and loadArticles.
     */
    private void initBottomItems() {
        taskItem = new CommonHomeData();
        taskItem.setItemType(2);
        taskItem.setTags(1003);
        bottomItems.add(0, taskItem);

        teacherItem = new CommonHomeData();
        teacherItem.setItemType(2);
        teacherItem.setTags(1004);
        bottomItems.add(1, teacherItem);

        dynamicItem = new CommonHomeData();
        dynamicItem.setItemType(2);
        dynamicItem.setTags(1005);
        bottomItems.add(2, dynamicItem);
    }

    /**
     * Asks for banner types "3,5,6" in one request. The response is split into student, propaganda
     * and guide lists, and the top list is built only when this request succeeds.
     */
    private void loadBanners() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("banner_type", "3,5,6");
        HttpRequest.getInstance().post(Constant.GET_HOME_BANNER, map, new JsonCallback<HomeBanner>(getActivity(), false) {
            @Override
            public void onResponse(HomeBanner response, int id) {
                super.onResponse(response, id);
                studentBanners.addAll(response.getStudentBanner());
                propagandaBanners.addAll(response.getStudentPropaganda());
                guideBanners.addAll(response.getStudentGuide());
                initTopItems();
            }

            // Adds nothing to the base error handling, so on failure the top list stays empty.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * Bypasses HttpRequest and parses raw JSON itself. An errcode of 0 means success, and then
     * each value (not key) of data.data becomes one HomeRankData row. For example,
     * {"errcode":0,"data":{"data":{"a":{...},"b":{...}}}} adds two rows. A non-zero errcode shows
     * errmsg, and a JSON parse error is only printed.
     */
    private void loadRanking(String min, String max) {
        HashMap<String, String> map = new HashMap<>();
        map.put("min", min);
        map.put("max", max);
        map.put("token", HttpRequest.getInstance().getToken(true));
        OkHttpUtils.post().url(Constant.RANKING_LIST).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(getActivity(), "请求出错了，请重新尝试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("errcode") == 0) {
                        jsonObject = jsonObject.getJSONObject("data").getJSONObject("data");
                        // Rows are appended in the order keys() yields them, so the display order
                        // follows that iteration order.
                        Iterator iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            String value = jsonObject.getString(key);
                            HomeRankData homeRankData = new Gson().fromJson(value, HomeRankData.class);
                            rankData.add(homeRankData);
                        }
                        rankAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(getActivity(), jsonObject.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An empty response keeps the previous tasks. Otherwise the list is replaced and only row 0,
     * the task section, is redrawn.
     */
    private void loadSignTasks() {
        HttpRequest.getInstance().get(Constant.TASK_INDEX, new HashMap(), new JsonCallback<List<SignTaskEntity>>(getActivity(), false) {
            @Override
            public void onResponse(List<SignTaskEntity> response, int id) {
                super.onResponse(response, id);
                if (response.size() == 0) {
                    return;
                }

                taskEntities.clear();
                taskEntities.addAll(response);
                taskItem.setTaskEntities(taskEntities);
                bottomAdapter.notifyItemChanged(0);
            }
        });
    }

    /**
     * Appends one page of articles to dynamicData and redraws row 2, the article section; loadData
     * requests only page 1.
     */
    private void loadArticles(int page) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", page + "");
        HttpRequest.getInstance().post(Constant.STUDENT_HOME_ARTICLE, map, new JsonCallback<InstitutionDynamic>(getActivity(), false) {
            @Override
            public void onResponse(InstitutionDynamic response, int id) {
                super.onResponse(response, id);
                dynamicData.addAll(response.getData());
                dynamicItem.setDynamics(dynamicData);
                bottomAdapter.notifyItemChanged(2);
            }
        });
    }

    /**
     * Requests num teachers, appends them to teacherInfos, and redraws the whole bottom list
     * rather than just row 1.
     */
    private void loadNewTeachers(String num) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("num", num + "");
        HttpRequest.getInstance().get(Constant.HOME_NEW_TEACHER, map, new JsonCallback<List<HomeTeacherInfo>>(getActivity(), false) {
            @Override
            public void onResponse(List<HomeTeacherInfo> response, int id) {
                super.onResponse(response, id);
                teacherInfos.addAll(response);
                teacherItem.setHomeTeacherInfos(teacherInfos);
                bottomAdapter.notifyDataSetChanged();
            }
        });
    }

    //提交设备信息
    private void commitDeviceInfo(String os, String brand, String model, String resolution, String username) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("username", username);
        map.put("os", os);
        map.put("brand", brand);
        map.put("model", model);
        map.put("resolution", resolution);
        HttpRequest.getInstance().post(Constant.COMMIT_DEVICE_INFO, map, new JsonCallback<String>(getActivity(), false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // The "commit_devices" flag is stored as true only when the response is exactly
                // "[]". An empty or any other response leaves it unchanged.
                if (!TextUtils.isEmpty(response)) {
                    if (response.equals("[]")) {
                        SPUtils.getInstance().put("commit_devices", true);
                    }
                }
            }
        });
    }

    /**
     * The banner click opens the first guide banner only when one exists and its type is not 1.
     * The news "more" click does nothing here; the article section's "more" is handled by
     * onLookMore.
     */
    @OnClick({R.id.rank_more_read, R.id.banner, R.id.news_more_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rank_more_read:
                launchActivity(getActivity(), MoreRankingActivity.class);
                break;
            case R.id.banner:
                if (guideBanners.size() > 0) {
                    if (guideBanners.get(0).getType() != 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1003);
                        bundle.putSerializable("banner", guideBanners.get(0));
                        launchActivityWithExtras(getActivity(), CommonWebActivity.class, bundle);
                    }
                }
                break;
            case R.id.news_more_read:
                break;
        }
    }
}
