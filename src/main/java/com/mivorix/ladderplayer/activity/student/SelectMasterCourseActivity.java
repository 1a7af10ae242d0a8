/*
 * Lists master courses a student can pick from, with paging, pull-to-refresh and a filter popup.
 * initView builds empty course and filter lists, starts the filter request, creates the popup from
 * the filter list and requests page 1 with every criterion empty. Each load goes through
 * loadCourses, which appends results to the courses list shown by the adapter. Refresh, load-more
 * and the popup's confirm or clear actions reset or advance pageIndex and params before calling
 * it. Tapping a course opens its detail screen, and an order event whose content is "finish"
 * closes this screen.
 */
package com.mivorix.ladderplayer.activity.student;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.Entity.SelectMCParams;
import com.mivorix.ladderplayer.Entity.SelectMCourseDetails;
import com.mivorix.ladderplayer.Entity.SelectMasterCourse;
import com.mivorix.ladderplayer.Entity.SelectionCourseFilter;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.CommonMasterDetailsActivity;
import com.mivorix.ladderplayer.adapter.SelectMasterCourseAdapter;
import com.mivorix.ladderplayer.ui.view.MasterCourseChooicePopupWindow;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择大师课
 */
public class SelectMasterCourseActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.lines)
    View mLines;
    @BindView(R.id.material_header)
    ClassicsHeader mMaterialHeader;

    @BindView(R.id.common_recycler)
    RecyclerView mCommonRecycler;
    @BindView(R.id.calss_footer)
    ClassicsFooter mCalssFooter;
    @BindView(R.id.linear_no_order)
    LinearLayout mLinearNoOrder;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.rel_type)
    RelativeLayout mRelativeLayout;
    /**
     * Receives the courses list in initView; the code changes that list and then calls
     * notifyDataSetChanged so the screen shows the change.
     */
    private SelectMasterCourseAdapter adapter;
    private List<SelectMCourseDetails> courses;
    private List<SelectionCourseFilter> filters;
    private MasterCourseChooicePopupWindow filterPopup;
    /**
     * Current search criteria, replaced by the popup's result on confirm or clear and reused for
     * every later page request.
     */
    private SelectMCParams params;
    private String placeholderText1 = "";
    private String placeholderText2 = "";
    private String placeholderText3 = "";
    private String placeholderText4 = "";
    private String placeholderText5 = "";
    private String placeholderText6 = "";
    private String placeholderText7 = "";
    /**
     * Last page requested, counted from 1. It goes back to 1 whenever the list is cleared and
     * rises by one on each load-more.
     */
    private int pageIndex = 1;

    /**
     * Requests the course categories and, in the callback, appends two filter groups to filters: a
     * fixed course-status group and an instrument group built from the response. filters is filled
     * only inside that callback.
     */
    private void loadCourseFilters() {
        HttpRequest.getInstance().get(Constant.COURSES_CLASSIFICATION, new JsonCallback<List<CoursesClassification>>(this, false) {
            @Override
            public void onResponse(List<CoursesClassification> response, int id) {
                super.onResponse(response, id);
                SelectionCourseFilter.FilterCondition enrollingCondition;
                SelectionCourseFilter.FilterCondition completedCondition;
                SelectionCourseFilter.FilterCondition enrollmentEndedCondition;
                SelectionCourseFilter.FilterCondition enrollmentFailedCondition;

                // Status options use the "course" tag with codes 1, 3, 2 and 0, added in that
                // order, so the list order differs from numeric code order.
                List<SelectionCourseFilter.FilterCondition> statusConditions = new ArrayList<>();
                enrollingCondition = new SelectionCourseFilter.FilterCondition("course", "报名中", "1", false);
                completedCondition = new SelectionCourseFilter.FilterCondition("course", "已完成", "3", false);
                enrollmentEndedCondition = new SelectionCourseFilter.FilterCondition("course", "报名结束", "2", false);
                enrollmentFailedCondition = new SelectionCourseFilter.FilterCondition("course", "报名失败", "0", false);
                statusConditions.add(enrollingCondition);
                statusConditions.add(completedCondition);
                statusConditions.add(enrollmentEndedCondition);
                statusConditions.add(enrollmentFailedCondition);
                filters.add(new SelectionCourseFilter("课程状态", statusConditions));

                // Adds one option per category under the "music" tag, with the category id as a
                // string for its value. An empty response still adds the instrument group, with no
                // options.
                List<SelectionCourseFilter.FilterCondition> instrumentConditions = new ArrayList<>();
                for (int i = 0; i < response.size(); i++) {
                    CoursesClassification coursesClassification = response.get(i);
                    SelectionCourseFilter.FilterCondition condition = new SelectionCourseFilter.FilterCondition("music", coursesClassification.getCategory_name(), coursesClassification.getId() + "", false);
                    instrumentConditions.add(condition);
                }
                filters.add(new SelectionCourseFilter("乐器类型", instrumentConditions));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }


    /**
     * Order matters here. The lists must exist before the adapter and popup receive them, and
     * params must be set before the first loadCourses call, which asks for page 1.
     */
    @Override
    public void initView() {
        mTitle.setText("开始选课");
        mImgRight.setImageResource(R.drawable.ic_master_course_right);
        mImgRight.setSelected(true);
        filters = new ArrayList<>();
        courses = new ArrayList<>();
        mCommonRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectMasterCourseAdapter(courses);
        mCommonRecycler.setAdapter(adapter);
        loadCourseFilters();
        params = new SelectMCParams("", "", "", "", "", "", "");
        filterPopup = new MasterCourseChooicePopupWindow(this, getWindow(), filters);
        loadCourses(params, 1);
    }

    /**
     * Runs on the main thread for each delivered OrderEvent. It closes this screen only when the
     * content equals "finish" and ignores any other content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        if (event.getContent().equals("finish")) {
            this.finish();
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData2() {

    }


    /**
     * The back arrow closes the screen. The right icon shows the filter popup anchored to the
     * mLines view, creating the popup first if it is null.
     */
    @OnClick({R.id.title_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.img_right:
                if (null == filterPopup) {
                    filterPopup = new MasterCourseChooicePopupWindow(this, getWindow(), filters);
                    filterPopup.show(mLines);
                } else {
                    filterPopup.show(mLines);
                }
                break;
        }
    }


    /**
     * Assumes initView has already created adapter and filterPopup; without them the listener
     * calls here would hit null.
     */
    @Override
    public void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the same courses list the adapter shows, so it picks the tapped
                // course's id. The detail screen also gets source "student" and request code 1001.
                bundle.putString("courseId", courses.get(position).getId());
                bundle.putSerializable("source", "student");
                launchActivityForResult(1001, SelectMasterCourseActivity.this, CommonMasterDetailsActivity.class, bundle);
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number rises before the request, so after page 2 a load-more asks for
                // page 3. It rises even when the previous page came back empty.
                pageIndex += 1;
                loadCourses(params, pageIndex);
                refreshLayout.finishLoadMore();
            }
        });
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                // The list is cleared before the request, and the adapter is notified right away.
                courses.clear();
                adapter.notifyDataSetChanged();
                loadCourses(params, pageIndex);
                refreshLayout.finishRefresh();
            }
        });
        // Confirming new criteria clears the shown list and restarts at page 1 with the popup's
        // params, so old results never mix with the new query.
        filterPopup.setOnSureChooiceListener(new MasterCourseChooicePopupWindow.OnSureChooiceListener() {
            @Override
            public void onSureChooice(SelectMCParams p) {
                courses.clear();
                adapter.notifyDataSetChanged();
                params = p;
                pageIndex = 1;
                loadCourses(params, pageIndex);
            }
        });
        // Clearing works like confirming, but uses the reset params the popup supplies.
        filterPopup.setOnClearChooiceListener(new MasterCourseChooicePopupWindow.OnClearChooiceListener() {
            @Override
            public void onClearChooice(SelectMCParams p) {
                courses.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                params = p;
                loadCourses(params, pageIndex);
            }
        });
    }

    /**
     * Sends every criterion plus the page number, all as strings, to the course-list endpoint, and
     * handles the reply here.
     */
    private void loadCourses(SelectMCParams params, int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keywords", params.getKeywords());
        map.put("small_money", params.getSmall_money());
        map.put("big_money", params.getBig_money());
        map.put("state", params.getState());
        map.put("c_id", params.getC_id());
        map.put("start_time", params.getStart_time());
        map.put("end_time", params.getEnd_time());
        map.put("page", String.valueOf(page));
        HttpRequest.getInstance().post(Constant.GET_MASTER_COURSE_LIST, map, new JsonCallback<SelectMasterCourse>(this, true) {
            @Override
            public void onResponse(SelectMasterCourse response, int id) {
                super.onResponse(response, id);
                // An empty reply is handled by page. On page 1 the empty-state view replaces the
                // list. On a later page, say 3, the list stays visible and a short toast reports
                // that there is no more data.
                if (response.getData().size() == 0) {
                    if (page == 1) {
                        mLinearNoOrder.setVisibility(View.VISIBLE);
                        mCommonRecycler.setVisibility(View.GONE);
                    } else {
                        mCommonRecycler.setVisibility(View.VISIBLE);
                        mLinearNoOrder.setVisibility(View.GONE);
                        ToastUtils.showShort(SelectMasterCourseActivity.this, "暂无更多数据加载");
                    }
                } else {
                    mLinearNoOrder.setVisibility(View.GONE);
                    mCommonRecycler.setVisibility(View.VISIBLE);
                    // Results are appended rather than replacing the list, which is why refresh
                    // and new filters clear courses first.
                    courses.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
