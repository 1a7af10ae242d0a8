/*
 * Builds the teacher home screen as a single RecyclerView list. loadData creates the adapter and a
 * ranking footer, then starts requests for banners, level rankings and device info, and, after a
 * delay, notices. The banner reply fills three banner lists, and buildHomeItems lays out eight
 * fixed rows; the sign-task request then fills the task list, which row 4 shares by reference.
 * Click handlers dispatch on row position and item index, so they must match the row order that
 * buildHomeItems uses. Notices are shown one at a time from a queue, and the footer switches
 * between two rankings kept in a map.
 */
package com.mivorix.ladderplayer.fragment.teacher;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CommonHomeData;
import com.mivorix.ladderplayer.Entity.EventMessage;
import com.mivorix.ladderplayer.Entity.HomeBanner;
import com.mivorix.ladderplayer.Entity.HomeTeacherData;
import com.mivorix.ladderplayer.Entity.MoreRankingBean;
import com.mivorix.ladderplayer.Entity.Notice;
import com.mivorix.ladderplayer.Entity.SignTaskEntity;
import com.mivorix.ladderplayer.activity.common.CommonWebActivity;
import com.mivorix.ladderplayer.activity.common.InvitationActivity;
import com.mivorix.ladderplayer.activity.common.RechargeActivity;
import com.mivorix.ladderplayer.activity.common.SignTaskActivity;
import com.mivorix.ladderplayer.activity.teacher.CompleteTeacherInformationActivity;
import com.mivorix.ladderplayer.activity.teacher.MasterClassActivity;
import com.mivorix.ladderplayer.activity.teacher.MasterCourseActivity;
import com.mivorix.ladderplayer.activity.teacher.ReleaseCourse1Activity;
import com.mivorix.ladderplayer.activity.teacher.SearchTeacherStartActivity;
import com.mivorix.ladderplayer.adapter.CommonHomeAdapter;
import com.mivorix.ladderplayer.adapter.MoreRankingAdapter;
import com.mivorix.ladderplayer.fragment.BaseFragment;
import com.mivorix.ladderplayer.ui.dialog.SettledDialog;
import com.mivorix.ladderplayer.ui.view.NoticePopupWindow;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.DeviceInfoModel;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonIntactCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherHomeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_xjy_guide_title)
    TextView mTextView;
    @BindView(R.id.recycler_common_home)
    RecyclerView mRecyclerView;

    private CommonHomeAdapter homeAdapter;
    /**
     * Rows of the home list. homeAdapter is built on this same list object, so rows are edited
     * here and then announced with notifyDataSetChanged.
     */
    private List<CommonHomeData> homeDataList;
    private List<HomeTeacherData> homeTeacherData;
    private List<HomeBanner.BannerData> teacherBanners;
    private List<HomeBanner.BannerData> teacherGuides;
    private List<HomeBanner.BannerData> teacherPropaganda;
    /**
     * Queue of notices still waiting to be shown. Index 0 is the next one, and it is removed as
     * soon as it is displayed.
     */
    private List<Notice> notices;
    private NoticePopupWindow noticePopup;

    private List<MoreRankingBean.DataBean> rankingData;
    private MoreRankingAdapter rankingAdapter;
    private RecycleViewData rankingList;
    /**
     * Parsed rankings keyed by ranking id, "teacher" or "teacher_exp". loadLevelRanking fills it
     * and showRanking reads it.
     */
    private HashMap<String, MoreRankingBean> rankingMap;
    /**
     * Task list shared by reference with the task row. loadSignTasks refills it in place, so the
     * row sees new tasks without being rebuilt.
     */
    private List<SignTaskEntity> taskEntities;
    private RadioButton teacherRankingButton;
    private RadioButton expertRankingButton;
    private LinearLayout rankingContainer;
    //系统版本号
    private String osVersion;
    private String brand;
    private String model;
    private String resolution;
    /**
     * Runs the delayed notice request. onDestroyView drops its pending callbacks.
     */
    private Handler noticeHandler;

    public static TeacherHomeFragment newInstance() {
        return new TeacherHomeFragment();
    }

    @Override
    public void onShow() {
        // Refreshes the tasks each time the fragment is shown. It uses the lists and adapter
        // created in loadData, so it relies on loadData having run first.
        loadSignTasks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onFirstHide() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void loadData() {
        // Adjusts the title view for the status bar through ImmersionBar.
        ImmersionBar.setTitleBar(getActivity(), mTextView);

        homeDataList = new ArrayList<>();
        rankingMap = new HashMap<>();
        taskEntities = new ArrayList<>();
        rankingData = new ArrayList<>();
        teacherBanners = new ArrayList<>();
        teacherGuides = new ArrayList<>();
        teacherPropaganda = new ArrayList<>();
        notices = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // The adapter keeps homeDataList itself, so later changes to that list appear only after a
        // notify call.
        homeAdapter = new CommonHomeAdapter(homeDataList);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(homeAdapter);
        // Inflated with no parent, so layout params have to be set by hand. -1 and -2 are
        // MATCH_PARENT and WRAP_CONTENT.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.item_ranking_footer,null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1,-2);
        footerView.setLayoutParams(params);
        teacherRankingButton = footerView.findViewById(R.id.rb_ranking_item1);
        View topByDay = footerView.findViewById(R.id.ll_top_by_day);
        // The day-ranking row in the footer is not used on this screen.
        topByDay.setVisibility(View.GONE);
        expertRankingButton = footerView.findViewById(R.id.rb_ranking_item_new);
        rankingList=footerView.findViewById(R.id.rv_ranking);
        rankingContainer = footerView.findViewById(R.id.ll_ranking_list);
        rankingAdapter = new MoreRankingAdapter(rankingData, null);
        LinearLayoutManager moreRankingManager = new LinearLayoutManager(activity);
        // rankingData starts empty. showRanking later swaps in a ranking's list with setNewData.
        rankingList.setAdapter(rankingAdapter, moreRankingManager);
        rankingList.setNoDataVisibility(false);
        rankingList.setFocusableInTouchMode(false);
        expertRankingButton.setText("陪练达人排行榜");
        teacherRankingButton.setText("老师排行榜");
        teacherRankingButton.setOnClickListener(this::onClick);
        expertRankingButton.setOnClickListener(this::onClick);
        // The footer sits after every row, so it appears below the ranking title in row 7.
        homeAdapter.addFooterView(footerView);
        // Fixes the ranking tab strip at full width and 35 dp tall.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(35f));
        rankingContainer.setLayoutParams(layoutParams);

        // The popup must exist before setupListeners, which attaches the dismiss listener only
        // when noticePopup is non-null.
        noticePopup = new NoticePopupWindow(getActivity());
        // setupListeners also registers click listeners on homeAdapter, so it has to run after the
        // adapter is created above.
        setupListeners();
        loadBanners();
        loadLevelRanking(true);

        // These fields must be filled before commitDeviceInfo, which reads them. For example, a
        // release of "11" gives "Android11", with no space.
        osVersion = "Android" + Build.VERSION.RELEASE;
        brand = Build.BRAND;
        model = Build.MODEL;
        resolution = DeviceInfoModel.getInstance().getResolution(getActivity());
        commitDeviceInfo(SPUtils.getInstance().getUserInfo().getUsername());
        noticeHandler = new Handler();
        // Fetches notices 1500 ms after loading. onDestroyView removes this callback, so it does
        // not fire after the view is gone.
        noticeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNotice();
            }
        }, 1500);
    }

    @Override
    public void onDestroyView() {
        if (noticeHandler != null) {
            // A null token removes every pending callback and message on this handler.
            noticeHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Posts the username with the OS, brand, model and resolution. Only a reply of exactly "[]"
     * counts as success and sets the "commit_devices" preference to true; any other reply leaves
     * that preference untouched.
     */
    private void commitDeviceInfo(String username) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("os", osVersion);
        params.put("brand", brand);
        params.put("model", model);
        params.put("resolution", resolution);
        HttpRequest.getInstance().post(Constant.COMMIT_DEVICE_INFO, params, new JsonCallback<String>(getActivity(), false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response)) {
                    if (response.equals("[]")) {//上传成功
                        SPUtils.getInstance().put("commit_devices", true);
                    }
                }
            }
        });
    }

    /**
     * Fetches every banner group in one request. The reply feeds the three lists that
     * buildHomeItems binds to rows, and tasks are requested afterwards so that row 4 gets data
     * after the rebuild.
     */
    private void loadBanners() {
        HashMap<String, String> params = new HashMap<>();
        params.put("banner_type", "2,4,7");
        HttpRequest.getInstance().post(Constant.GET_HOME_BANNER, params, new JsonCallback<HomeBanner>(getActivity(), false) {
            @Override
            public void onResponse(HomeBanner banner, int id) {
                super.onResponse(banner, id);
                // The lists are appended to, not replaced. loadData is the only caller here, so
                // they start out empty.
                teacherBanners.addAll(banner.getTeacherBanner());
                teacherGuides.addAll(banner.getTeacherGuide());
                teacherPropaganda.addAll(banner.getTeacherPropaganda());
                buildHomeItems();
                loadSignTasks();
            }
        });
    }

    private void loadNotice() {
        HttpRequest.getInstance().post(Constant.GET_NOTICE, new HashMap<>(), new JsonCallback<List<Notice>>(getActivity(), false) {
            @Override
            public void onResponse(List<Notice> notice, int id) {
                super.onResponse(notice, id);
                // An empty reply shows no popup and leaves the queue as it was.
                if (notice.size() == 0) return;
                notices.addAll(notice);
                noticePopup.setData(notices.get(0).getTitle(), notices.get(0).getContent());
                noticePopup.show();
                // Removing the shown notice makes the next one the head of the queue. For example,
                // with 3 notices the first is shown now and 2 remain for the dismiss listener.
                notices.remove(0);
            }
        });
    }

    /**
     * Replaces the task list's contents. While the list has fewer than 4 rows (banners not yet
     * built), it appends a task row of its own. Once buildHomeItems has made 8 rows, row 4 already
     * holds the shared list, so only a notify is needed.
     */
    private void loadSignTasks() {
        HttpRequest.getInstance().get(Constant.TASK_INDEX, new HashMap<>(), new JsonCallback<List<SignTaskEntity>>(activity, false) {
            @Override
            public void onResponse(List<SignTaskEntity> taskList, int id) {
                // Clear then addAll keeps the same list object that the task row references.
                taskEntities.clear();
                taskEntities.addAll(taskList);
                if (homeDataList.size() < 4) {
                    CommonHomeData homeData1 = new CommonHomeData();
                    homeData1.setItemType(2);
                    homeData1.setTags(1003);
                    homeData1.setTaskEntities(taskEntities);
                    homeAdapter.addData(homeData1);
                }

                homeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Wires the notice dismiss chain and the three adapter click listeners: banner, child grid
     * item and whole row.
     */
    private void setupListeners() {
        if (noticePopup != null) {
            noticePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Each dismissal shows the next queued notice. When the queue is empty, it
                    // dismisses the popup and sets the window alpha back to 1, fully opaque.
                    if (notices.size() != 0) {
                        noticePopup.setData(notices.get(0).getTitle(), notices.get(0).getContent());
                        noticePopup.show();
                        notices.remove(0);
                    } else {
                        noticePopup.dismiss();
                        Window window = getActivity().getWindow();
                        android.view.WindowManager.LayoutParams lp = window.getAttributes();
                        lp.alpha = 1f;
                        window.setAttributes(lp);
                    }
                }
            });
        }

        //老师-banner点击
        homeAdapter.setOnBannerClickListener(new CommonHomeAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(int parentPosition, int position) {
                // parentPosition indexes homeDataList, so it refers to a banner row (0, 3 or 6)
                // whose banner data is read here.
                List<HomeBanner.BannerData> bannerDatas = homeDataList.get(parentPosition).getBannerData();
                //type=1不做处理
                if (bannerDatas.get(position).getType() != 1) {
                    //跳网页
                    Bundle bundle = new Bundle();
                    // Every banner other than type 1 opens the web screen with type 1003 and the
                    // banner itself.
                    bundle.putInt("type", 1003);
                    bundle.putSerializable("banner", bannerDatas.get(position));
                    launchActivity(getActivity(), CommonWebActivity.class, bundle);
                }
            }
        });

        //老师-首页条目点击
        homeAdapter.setOnChildRecyclerClickListener(new CommonHomeAdapter.OnChildRecyclerClickListener() {
            @Override
            public void onChildRecyclerClick(int position, int clickPosition) {
                Bundle bundle = new Bundle();
                // position is the row index from buildHomeItems: 1 is the entry grid and 4 is the
                // task row. Rows 2 and 3 do nothing here.
                switch (position) {
                    case 1:
                        // clickPosition follows the homeTeacherData order: 0 release course, 1
                        // settled in, 2 my course, 3 my student.
                        switch (clickPosition) {
                            case 0:
                                // Only a stored "state" of 3 opens course release; any other state
                                // shows the settled dialog.
                                if (SPUtils.getInstance().getInt("state") == 3) {
                                    launchActivity(context, ReleaseCourse1Activity.class);
                                } else {
                                    new SettledDialog(context).show();
                                }
                                break;
                            case 1:
                                // A "state" of 0 opens the teacher information form; every other
                                // state opens the search screen.
                                if (SPUtils.getInstance().getInt("state") == 0) {
                                    launchActivity(context, CompleteTeacherInformationActivity.class);
                                } else {
                                    launchActivity(context, SearchTeacherStartActivity.class);
                                }
                                break;
                            case 2:
                                // My course and my student do not open a screen from here; they
                                // post an EventMessage with tag 2 or 3.
                                postEventMessage(2);
                                break;
                            case 3:
                                postEventMessage(3);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 2:
                    case 3:
                        break;
                    case 4:
                        //任务条目点击
                        SignTaskEntity task = taskEntities.get(clickPosition);
                        // Equal counts mean the task is done. For example, num 3 with completeNum
                        // 3 only shows the toast.
                        if (task.getNum() == task.getCompleteNum()) {
                            ToastUtils.showShort(context, "当前任务今日已完成哦~");
                            //与当天进度中的总数相等则点击无效
                        } else {
                            String tab = task.getTab();
                            int index = -1;
                            // tab must be non-null, because a switch on a null String throws
                            // NullPointerException. An unknown tab leaves index at -1, and nothing
                            // opens.
                            switch (tab) {
                                case "Sign":
                                    index = 0;
                                    break;
                                case "shareMaster":
                                    index = 1;
                                    break;
                                case "Recharge":
                                    index = 2;
                                    break;
                                case "SharePoster":
                                    index = 3;
                                    break;
                                case "Pub1v1":
                                    index = 4;
                                    break;
                                case "PubMaster":
                                    index = 5;
                                    break;
                                default:
                                    break;
                            }
                            switch (index) {
//                                签到
                                case 0:
                                    launchActivity(activity, SignTaskActivity.class);
                                    break;
//                                分享
                                case 1:
                                    launchActivity(activity, MasterCourseActivity.class);
                                    break;
//                                充值
                                case 2:
                                    launchActivity(activity, RechargeActivity.class);
                                    break;
//                                邀请
                                case 3:
                                    launchActivity(context, InvitationActivity.class);
                                    break;
                                case 4:
                                    launchActivity(activity, ReleaseCourse1Activity.class);
                                    break;
                                case 5:
                                    launchActivity(activity, MasterClassActivity.class);
                                    break;
                                default:
                                    break;
                            }

                        }
                        break;
                    default:
                        break;
                }
            }
        });

        //老师-类型3条目点击
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // View type 3 is the row added at index 2 in buildHomeItems. Clicks on other rows
                // are ignored here.
                if (adapter.getItemViewType(position) == 3) {
                    if (SPUtils.getInstance().getInt("state") == 3) {
                        launchActivity(context, MasterClassActivity.class);
                    } else {
                        new SettledDialog(context).show();
                    }
                }
            }
        });
    }

    /**
     * Posts an EventMessage on the default EventBus with the given tag and the chick flag set to
     * true, for subscribers outside this fragment.
     */
    private void postEventMessage(int tag) {
        EventMessage eventMessage = new EventMessage();
        eventMessage.setTag(tag);
        eventMessage.setChick(true);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * Inserts eight rows at fixed indices 0 to 7, and the child click switch depends on these
     * positions. A task row added before the banners arrived is removed first, as row 4 shows the tasks.
     */
    private void buildHomeItems() {
        // Clearing first makes each add(index, ...) land on exactly that index. Adding out of
        // order on the emptied list would throw IndexOutOfBoundsException.
        homeDataList.clear();
        //老师端banner版块
        CommonHomeData homeData1 = new CommonHomeData();
        homeData1.setItemType(1);
        homeData1.setTags(1);
        // The banner lists are passed by reference, so the rows show whatever loadBanners has
        // added to them.
        homeData1.setBannerData(teacherBanners);
        homeDataList.add(0, homeData1);

        //老师端首页入口版块
        CommonHomeData homeData2 = new CommonHomeData();
        homeData2.setItemType(2);
        homeData2.setTags(1006);
        // The order of these four entries sets the clickPosition values 0 to 3 used in the child
        // click switch.
        homeTeacherData = new ArrayList<>();
        homeTeacherData.add(new HomeTeacherData(R.drawable.icon_button1,
                R.drawable.icon_invit_bg, getString(R.string.release_course), "Release time"));
        homeTeacherData.add(new HomeTeacherData(R.drawable.icon_settled,
                R.drawable.icon_settled_bg, "入驻", "Settled in"));
        homeTeacherData.add(new HomeTeacherData(R.drawable.icon_course,
                R.drawable.icon_course_bg, getString(R.string.my_course), "Class Schedule"));
        homeTeacherData.add(new HomeTeacherData(R.drawable.icon_student,
                R.drawable.icon_student_bg, getString(R.string.my_student), "my student"));
        homeData2.setmHomeTeacherData(homeTeacherData);
        homeDataList.add(1, homeData2);

        CommonHomeData homeData3 = new CommonHomeData();
        // This row has no data. Its item type 3 is what the row click listener matches.
        homeData3.setItemType(3);
        homeDataList.add(2, homeData3);

        //老师端banner版块（推广图片）
        CommonHomeData homeData4 = new CommonHomeData();
        homeData4.setItemType(1);
        homeData4.setTags(3);
        homeData4.setBannerData(teacherPropaganda);
        homeDataList.add(3, homeData4);

        //老师任务列表
        CommonHomeData homeData5 = new CommonHomeData();
        homeData5.setItemType(2);
        homeData5.setTags(1003);
        // Shares taskEntities, so tasks that arrived before this rebuild are shown at once.
        homeData5.setTaskEntities(taskEntities);
        homeDataList.add(4, homeData5);

        //老师端banner版块（新手引导）
        CommonHomeData homeData6 = new CommonHomeData();
        homeData6.setItemType(4);
        homeData6.setTitle(getString(R.string.new_player_guide));
        homeDataList.add(5, homeData6);
        CommonHomeData homeData7 = new CommonHomeData();
        homeData7.setItemType(1);
        homeData7.setTags(2);
        homeData7.setBannerData(teacherGuides);
        homeDataList.add(6, homeData7);

        //排行榜标题
        CommonHomeData homeData8 = new CommonHomeData();
        homeData8.setItemType(4);
        homeData8.setTitle(getString(R.string.master_ranking_lable));
        homeDataList.add(7, homeData8);

        // One notify covers the whole rebuild, since every row may have changed.
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // rb_ranking_item1 shows "teacher_exp", and rb_ranking_item_new shows "teacher".
        switch (v.getId()) {
            case R.id.rb_ranking_item1:
                showRanking("teacher_exp");
                break;
            case R.id.rb_ranking_item_new:
                showRanking("teacher");
                break;
            default:
                break;
        }
    }

    /**
     * Requests both rankings in one call for levels 0 to 10. The ids are sent as the JSON array
     * string ["teacher","teacher_exp"].
     */
    private void loadLevelRanking(boolean isRefresh) {
        final int minLevel = 0;
        final int maxLevel = 10;
        ArrayList<String> params = new ArrayList<>();
        params.add("teacher");
        params.add("teacher_exp");

        HashMap<String, String> req = new HashMap<>();
        // Both lines yield plain strings, "0" and "10".
        req.put("min", String.valueOf(minLevel + ""));
        req.put("max", String.valueOf(maxLevel) + "");
        req.put("params", new Gson().toJson(params));
        HttpRequest.getInstance().get(Constant.LEVEL_RANKING, req, new JsonIntactCallback<String>(activity, isRefresh) {
            @Override
            public void onResponse(String response, int id) {
                try {
                    rankingList.setNoDataVisibility(false);
                    // Expects the shape
                    // {"data":{"key":[...],"data":{"teacher":{...},"teacher_exp":{...}}}}. A
                    // missing nested object throws JSONException, and the catch below then shows
                    // the no-data view.
                    JSONObject obj = new JSONObject(response);
                    JSONObject dataObj = obj.getJSONObject("data");
                    JSONObject data = dataObj.getJSONObject("data");
                    ArrayList<String> keys = JsonUtils.fromJsonArrayList(dataObj.getString("key"), String.class);
                    LogUtil.e("keyList", keys.toString());

                    // Clearing before refilling means a ranking missing from this reply leaves no
                    // stale entry behind.
                    rankingMap.clear();
                    rankingAdapter.notifyDataSetChanged();

                    if (data.has("teacher")) {
                        String student = data.getString("teacher");
                        rankingMap.put("teacher", JsonUtils.fromJson(student, MoreRankingBean.class));
                    }
                    if (data.has("teacher_exp")) {
                        String player = data.getString("teacher_exp");
                        rankingMap.put("teacher_exp", JsonUtils.fromJson(player, MoreRankingBean.class));
                    }
                    // "teacher_exp" is shown by default after each successful load.
                    showRanking("teacher_exp");
                } catch (JSONException e) {
                    e.printStackTrace();
                    rankingList.setNoDataVisibility(true);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On a failed request only the no-data view is shown. rankingMap keeps whatever it
                // held before.
                rankingList.setNoDataVisibility(true);
            }
        });
    }

    /**
     * Shows the no-data view when the id has no ranking or its list is empty. Otherwise it hands
     * the adapter the ranking's list, key name and label.
     */
    private void showRanking(String id) {
        MoreRankingBean bean = rankingMap.get(id);
        if (bean != null && bean.getData().size() > 0) {
            rankingAdapter.setNewData(bean.getData());
            rankingAdapter.setKeyName(bean.getKey_name());
            rankingAdapter.setLabel(bean.getName());
            rankingList.setNoDataVisibility(false);
        } else {
            rankingList.setNoDataVisibility(true);
        }
    }
}
