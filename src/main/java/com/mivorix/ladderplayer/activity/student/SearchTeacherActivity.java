/*
 * Lets a student filter and page through teachers by city, instrument category, price range,
 * current status and keyword, posting the filters to a member-search endpoint and showing the
 * accumulated results in a list view. The filter values live in fields shared by all handlers. The
 * drop-menu submit listeners only update those fields, set page back to 1 and empty teacherList.
 * Results are reloaded only by clicking the last tab, pulling to refresh or loading more, getting
 * a keyword back from the search screen, or clearing the keyword. initView must run before
 * initListeners, because the listeners attach to views that initView creates.
 */
package com.mivorix.ladderplayer.activity.student;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.AccompanyData;
import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.mivorix.ladderplayer.Entity.CurrentStatus;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.CommonSearchActivity;
import com.mivorix.ladderplayer.ui.dropmenu.DropMenu;
import com.mivorix.ladderplayer.ui.dropmenu.TabMenuBean;
import com.mivorix.ladderplayer.ui.view.CityView;
import com.mivorix.ladderplayer.ui.view.CommonListView;
import com.mivorix.ladderplayer.ui.view.CurrentStatusView;
import com.mivorix.ladderplayer.ui.view.InputPriceView;
import com.mivorix.ladderplayer.ui.view.MusicalChooiceView;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTeacherActivity extends BaseActivity {

    /**
     * Tab order matters: index 2 is the price tab, whose title onTabClick rewrites, and the last
     * index is the tab whose click reloads the list.
     */
    private List<TabMenuBean> tabMenuList;
    private CityView cityView;
    private MusicalChooiceView musicalView;
    private CurrentStatusView currentStatusView;

    private InputPriceView inputPriceView;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.txt_search)
    EditText mTxtSearch;
    @BindView(R.id.dropMenu)
    DropMenu mDropMenu;
    @BindView(R.id.img_clear)
    ImageView mImgClear;

    private CommonListView commonListView;

    private List<AccompanyData.DataBean> teacherList;

    private List<CoursesClassification> musicalClassificationList;
    private List<CoursesClassification> currentStatusList;

    /**
     * Page numbers start at 1. Every filter change or refresh sets page back to 1 and clears
     * teacherList; load-more increments it.
     */
    private int page = 1;

    /**
     * Only cityName reaches the request, as "city"; empty or null means nationwide.
     */
    private String cityId, cityName;

    private String searchKeyword;

    /**
     * Empty or null means no category filter; both are cleared when "全部" is picked.
     */
    private String classifyId;
    private String subCategory;
    /**
     * Parsed from the price view's text on each tab click; unlike the other filters, both are sent
     * even when empty.
     */
    private String smallMoney = "", bigMoney = "";
    /**
     * Current-status filter; empty means all statuses.
     */
    private String condition = "";

    /**
     * Request code 1001 matches the launch from the search field. An empty returned keyword leaves
     * the current keyword and list unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                if (!TextUtils.isEmpty(data.getStringExtra("search"))) {
                    searchKeyword = data.getStringExtra("search");
                    mTxtSearch.setText(searchKeyword);
                    mImgClear.setVisibility(View.VISIBLE);
                    page = 1;
                    // loadTeachers appends to teacherList, so it must be emptied first or the new
                    // results would follow the old ones.
                    teacherList.clear();
                    loadTeachers(page, cityId, cityName, searchKeyword, classifyId, subCategory,smallMoney, bigMoney,condition );
                }
            }
        }
    }

    /**
     * Closes this screen when an OrderEvent whose content is "finish" is posted; it is delivered
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        if (event.getContent().equals("finish")) {
            finish();
        }
    }

    @Override
    public void initView() {
        // The five tabs and popupViews are matched by index: city, category, price, status, and a
        // bare Button for the last tab.
        mTitle.setText("搜索老师");
        teacherList = new ArrayList<>();
        musicalClassificationList = new ArrayList<>();
        currentStatusList = new ArrayList<>();

        final List<View> popupViews = new ArrayList<>();
        tabMenuList = new ArrayList<>();
        tabMenuList.add(new TabMenuBean("全国", true, false, true));
        tabMenuList.add(new TabMenuBean("全部", true, false, true));
        tabMenuList.add(new TabMenuBean("价格", true, false, true));
        tabMenuList.add(new TabMenuBean("目前状况", true, false, true));
        tabMenuList.add(new TabMenuBean("查找", false, false, true));

        cityView = new CityView(this);
        inputPriceView=new InputPriceView(this);
        musicalView = new MusicalChooiceView(this);
        currentStatusView = new CurrentStatusView(this);


        popupViews.add(cityView);
        popupViews.add(musicalView);
        popupViews.add(inputPriceView);
        popupViews.add(currentStatusView);
        popupViews.add(new Button(this));

        commonListView = new CommonListView(this);
        RecyclerView contentView = new RecyclerView(this);
        contentView.setLayoutManager(new LinearLayoutManager(this));
        mDropMenu.setDropDownMenu(tabMenuList, popupViews, commonListView);


        // The three requests run independently. The first teacher query sends only page 1 and the
        // empty condition and price values, so it lists every teacher.
        loadCourseClassifications();
        loadCurrentStatus();
        loadTeachers(page, "", "", "", "", "","", "",condition);
    }

    /**
     * The search field does not take typing here; a tap opens CommonSearchActivity for a result.
     * Clear drops only the keyword and reloads page 1, keeping the other filters.
     */
    @OnClick({R.id.back, R.id.txt_search, R.id.img_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.txt_search:
               launchActivityForResult(1001,this, CommonSearchActivity.class,null);
                break;
            case R.id.img_clear:
                mTxtSearch.setText("");
                searchKeyword = "";
                mImgClear.setVisibility(View.GONE);
                page = 1;
                teacherList.clear();
                loadTeachers(page, cityId, cityName, "", classifyId, subCategory,smallMoney, bigMoney,condition );
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_search;
    }

    @Override
    public void initData2() {

    }

    /**
     * Builds the category list with a leading "全部" entry followed by the server's categories, then
     * hands it to the category popup. The list is appended to, so this relies on being called
     * once.
     */
    private void loadCourseClassifications() {
        HttpRequest.getInstance().get(Constant.COURSES_CLASSIFICATION, new JsonCallback<List<CoursesClassification>>(this, false) {
            @Override
            public void onResponse(List<CoursesClassification> response, int id) {
                super.onResponse(response, id);
                CoursesClassification all=new CoursesClassification();
                all.setCategory_name("全部");
                musicalClassificationList.add(all);
                for (int i = 0; i < response.size(); i++) {
                    musicalClassificationList.add(response.get(i));
                }
                musicalView.setClassification(musicalClassificationList);
            }
        });
    }

    /**
     * Uses a raw string callback so errcode can be checked before parsing. Request errors are
     * ignored, and a JSON failure is only printed, so the status popup then stays without entries.
     */
    private void loadCurrentStatus(){
        OkHttpUtils.get().url(Constant.CURRENT_STAES).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("errcode") == 0) {
                        // The data of CurrentStatus is a list of names. Each one is wrapped in a
                        // CoursesClassification carrying only the name and an unselected state,
                        // after a leading "全部" entry.
                        CurrentStatus status=JsonUtils.fromJson(response,CurrentStatus.class);
                        CoursesClassification all=new CoursesClassification();
                        all.setCategory_name("全部");
                        currentStatusList.add(all);
                        for (int i=0;i<status.getData().size();i++){
                            CoursesClassification classification=new CoursesClassification();
                            classification.setCategory_name(status.getData().get(i));
                            classification.setSelect(false);
                            currentStatusList.add(classification);
                        }
                        currentStatusView.setClassification(currentStatusList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListeners() {
        // Picking "全国" stores empty city values, so no city key is sent. Like the other submit
        // listeners, this one does not reload; the new filter applies on the next reload.
        cityView.setOnSubmitListener(new CityView.OnSubmitListener() {
            @Override
            public void onSubmit(String id, String name) {
                mDropMenu.refreshTabTitle(false, name);
                mDropMenu.closeAllMenu();
                if (name.equals("全国")) {
                    cityId = "";
                    cityName = "";
                } else {
                    cityId = id;
                    cityName = name;
                }
                page = 1;
                teacherList.clear();
            }
        });

        musicalView.setOnSubmitListener(new MusicalChooiceView.OnSubmitListener() {
            @Override
            public void onSubmit(String id, String name) {
                mDropMenu.refreshTabTitle(false, name);
                if (name.equals("全部")) {
                    classifyId = "";
                    subCategory = "";
                } else {
                    // id is already a String, so this yields the same text.
                    classifyId = String.valueOf(id);
                    subCategory = name;
                }
                mDropMenu.closeAllMenu();

                page = 1;
                teacherList.clear();
            }
        });


        currentStatusView.setOnSubmitListener(new CurrentStatusView.OnSubmitListener() {
            @Override
            public void onSubmit(String id, String name) {
                // Picking "全部" puts back the tab's original "目前状况" title instead of showing "全部".
                if (name.equals("全部")){
                    mDropMenu.refreshTabTitle(false, "目前状况");
                    condition = "";
                }else {
                    mDropMenu.refreshTabTitle(false, name);
                    condition = name;
                }

                mDropMenu.closeAllMenu();

                page = 1;
                teacherList.clear();
            }
        });

        commonListView.refreshData(new OnRefreshLoadMoreListener() {
            // pull to refresh
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                teacherList.clear();
                loadTeachers(page, cityId, cityName, searchKeyword, classifyId, subCategory,smallMoney, bigMoney,condition );
                // The refresh indicator is stopped as soon as the request is started, not when its
                // response arrives.
                refreshLayout.finishRefresh();
            }

            // load the next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is not rolled back when the server returns nothing, so a later
                // load-more asks for the page after that one.
                page++;
                loadTeachers(page, cityId, cityName, searchKeyword, classifyId, subCategory,smallMoney, bigMoney,condition );
                refreshLayout.finishLoadMore();
            }
        });
        mDropMenu.setOnDropDownMenuCallBack(new DropMenu.OnDropDownMenuCallBack() {
            @Override
            public void onTabMenuStatusChanged(int position, boolean isOpen) {

            }

            @Override
            public void onTabClick(int position, String tabText) {
                // The price text is re-read and the price tab title refreshed on every tab click,
                // not only on the price tab.
                String price=inputPriceView.getInputPrice();
                if (TextUtils.isEmpty(price)){
                    mDropMenu.refreshTabTitle(price,2);
                    smallMoney="";
                    bigMoney="";
                }else {
                    mDropMenu.refreshTabTitle(price,2);
                    // For example, "200以上" gives smallMoney "200" with no upper bound, and "100以下"
                    // gives bigMoney "100" with no lower bound.
                    if (price.contains("以上")){
                        smallMoney=price.substring(0,price.indexOf("以上"));
                        bigMoney="";
                    }else if (price.contains("以下")){
                        smallMoney="";
                        bigMoney=price.substring(0,price.indexOf("以下"));
                    }else {
                        // A range skips one character after the dash: "100- 200" gives smallMoney
                        // "100" and bigMoney "200".
                        smallMoney=price.substring(0,price.indexOf("-"));
                        bigMoney=price.substring(price.indexOf("-")+2,price.length());
                    }

                }
                mDropMenu.closeAllMenu();
                // Only a click on the last tab runs the query, using every filter collected so
                // far.
                if (position == tabMenuList.size() - 1) {
                    page = 1;
                    teacherList.clear();
                    loadTeachers(page, cityId, cityName, searchKeyword, classifyId, subCategory,smallMoney, bigMoney,condition );

                }

            }
        });
    }


    //查询老师
    private void loadTeachers(int page, String cityId, String cityName, String searchKeyword, String classifyid, String subcategory,String smallMoney,String bigMoney,String condition) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(cityName)) {
            map.put("city", cityName);
        }

        if (!TextUtils.isEmpty(searchKeyword)) {
            map.put("search", searchKeyword);
        }


        if (!TextUtils.isEmpty(classifyid)) {
            map.put("classify_id", classifyid);
        }
        if (!TextUtils.isEmpty(subcategory)) {
            map.put("sub_category", subcategory);
        }
        if (!TextUtils.isEmpty(condition)) {
            map.put("condition", condition);
        }
        map.put("small_money",smallMoney);
        map.put("big_money",bigMoney);
        HttpRequest.getInstance().post(Constant.MEMBER_SEARCH, map, new JsonCallback<AccompanyData>(this, true) {
            @Override
            public void onResponse(AccompanyData response, int id) {
                super.onResponse(response, id);
                // An empty page 1 shows the empty state via noData(0). An empty later page calls
                // noData(1) and shows a toast instead, keeping the rows already shown.
                if (response.getData().size() == 0) {
                    if (page == 1) {
                        commonListView.noData(0);
                    } else {
                        commonListView.noData(1);
                        ToastUtils.showShort(SearchTeacherActivity.this, "暂无更多数据加载");
                    }
                } else {
                    commonListView.noData(1);
                    teacherList.addAll(response.getData());
                }
                // The whole accumulated list is handed over on every response, not just the new
                // page.
                commonListView.setTeacherData(teacherList);
            }
        });
    }
}
