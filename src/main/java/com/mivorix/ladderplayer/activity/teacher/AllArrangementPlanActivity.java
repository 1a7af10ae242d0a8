/*
 * Runs the teacher's paged list of arranged course plans, fetched from the server five at a time
 * and filtered by a status tab and a student-name search. initView sets up the tabs, the title-bar
 * button and the adapter, then loads page 1; tab changes, search edits, the clear button,
 * pull-to-refresh and onResume all reset to page 1, while load-more advances the page. loadPlans
 * either replaces or extends the shared plans list and toggles between the list and the empty
 * view. Rows open a details screen, and a confirmed cancel posts the plan id and updates only that
 * row locally.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.EventMessage;
import com.mivorix.ladderplayer.Entity.StudentSchedulePlan;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.student.StudentSplanDetailsActivity;
import com.mivorix.ladderplayer.adapter.SchedulePlanAdapter;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllArrangementPlanActivity extends BaseActivity {
    @BindView(R.id.right)
    TextView mRight;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.mTxtSearch)
    EditText mTxtSearch;
    @BindView(R.id.mImgClear)
    ImageView mImgClear;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mNoData)
    RelativeLayout mNoData;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    /**
     * One-based page index sent with every request; every reload path sets it back to 1, and only
     * load-more increments it.
     */
    private int page = 1;
    /**
     * Backing rows for the adapter; loadPlans clears or appends to it, and item clicks and cancels
     * index into it by adapter position.
     */
    private List<StudentSchedulePlan> plans;
    private SchedulePlanAdapter schedulePlanAdapter;
    /**
     * Current name filter; an empty string is sent as-is and means no name filter.
     */
    private String studentName = "";
    /**
     * Current status filter chosen by the tab; an empty string means all states.
     */
    private String state = "";

    /**
     * Position of the plan whose cancellation was last confirmed; set in onSure just before
     * cancelPlan is called with it.
     */
    private int selectedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_arrangement_plan;
    }

    @Override
    public void initView() {
        mTitle.setText("排课");

        List<String> tabs = new ArrayList<>();
        tabs.add("全部");
        tabs.add("待支付");
        tabs.add("已支付");
        tabs.add("已取消");

        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(tabs.get(i));
            mTabLayout.addTab(tab);
        }

        // Reshapes the title-bar text view into a 54x20 dp button centred vertically; the cast
        // requires its parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRight.getLayoutParams();
        params.width = SizeUtils.dp2px(54);
        params.height = SizeUtils.dp2px(20);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mRight.setLayoutParams(params);
        mRight.setTextSize(10);
        mRight.setBackgroundResource(R.drawable.bg_enter_room);
        mRight.setText("安排课程");
        mRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mRight.setTextColor(Color.WHITE);
        mRight.setVisibility(View.VISIBLE);

        plans = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows reach this adapter when loadPlans adds to plans and calls notifyDataSetChanged.
        schedulePlanAdapter = new SchedulePlanAdapter(plans, 2);
        mRecyclerView.setAdapter(schedulePlanAdapter);

        // First fetch uses page 1 and the empty name and state filters set in the field
        // initialisers.
        loadPlans(page, studentName, state);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload if views are not bound; otherwise every return to the foreground
        // refetches page 1, which replaces the list once results arrive.
        if (mRecyclerView != null) {
            page = 1;
            loadPlans(page, studentName, state);
        }
    }

    @OnClick({R.id.mImgBack, R.id.right, R.id.mImgClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            // Posts an EventMessage with tag 3, the checked flag set and mStudentType 0 on the
            // default EventBus for whichever subscriber handles that tag, then closes this screen.
            case R.id.right:
                EventMessage eventMessage = new EventMessage();
                Bundle bundle = new Bundle();
                bundle.putInt("mStudentType", 0);
                eventMessage.setBundle(bundle);
                eventMessage.setTag(3);
                eventMessage.setChick(true);
                EventBus.getDefault().post(eventMessage);
                finish();
                break;
            // Clearing the search re-enables load-more and empties the field; setting empty text
            // also fires the TextWatcher below, which itself clears studentName and requests page
            // 1.
            case R.id.mImgClear:
                mRefreshLayout.setNoMoreData(false);
                mTxtSearch.setText("");
                mImgClear.setVisibility(View.GONE);
                studentName = "";
                page = 1;
                loadPlans(page, studentName, state);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                page = 1;
                // Maps tab position to the server state filter, which is not in tab order: 0 sends
                // "" (no filter), 1 sends "1", 2 sends "2", and 3 sends "0", the same value
                // cancelPlan writes into a plan locally.
                switch (tab.getPosition()) {
                    case 0:
                        state = "";
                        break;
                    case 1:
                        state = "1";
                        break;
                    case 2:
                        state = "2";
                        break;
                    case 3:
                        state = "0";
                        break;
                    default:
                        break;
                }
                // A new filter may have more pages again, so the no-more-data flag set by an
                // earlier empty page is cleared before reloading.
                mRefreshLayout.setNoMoreData(false);
                loadPlans(page, studentName, state);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 with the current name and state filters, so
                // the refreshed list keeps the active search and tab.
                page = 1;
                loadPlans(page, studentName, state);
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances and fetches the next page, e.g. after pages 1 and 2 the request asks
                // for page 3; an empty result leaves the list as is and sets the no-more-data flag
                // in loadPlans.
                page++;
                loadPlans(page, studentName, state);
                mRefreshLayout.finishLoadMore();
            }
        });

        schedulePlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped plan as a Serializable plus a source code of 1002 to the
                // details screen; onItemClick in the adapter listener below sends the same extras.
                bundle.putSerializable("plan", plans.get(position));
                bundle.putInt("source", 1002);
                launchActivityWithExtras(AllArrangementPlanActivity.this, StudentSplanDetailsActivity.class, bundle);
            }
        });

        mTxtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts the search from page 1; a non-empty name shows the clear
                // icon, an empty one hides it and drops the name filter.
                String nameInput = s.toString();
                if (!TextUtils.isEmpty(nameInput)) {
                    mImgClear.setVisibility(View.VISIBLE);
                    studentName = nameInput;
                } else {
                    mImgClear.setVisibility(View.GONE);
                    studentName = "";
                }
                page = 1;
                loadPlans(page, studentName, state);
            }
        });

        schedulePlanAdapter.setListener(new SchedulePlanAdapter.PayOrCancelListener() {
            @Override
            public void onPay(int position) {

            }

            @Override
            public void onCancel(int position) {
                final ConfirmationDialog confirmDialog = new ConfirmationDialog(AllArrangementPlanActivity.this);
                confirmDialog.setDialogTitle("确定取消订单吗？");
                confirmDialog.setSure("确定");
                confirmDialog.setCancel("暂不");
                confirmDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        // Runs only after the user confirms; the numeric id is turned into a
                        // string by concatenation before the request.
                        selectedPosition = position;
                        String id = plans.get(position).getId() + "";
                        cancelPlan(selectedPosition, id);
                    }
                });
                confirmDialog.show();
            }

            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("plan", plans.get(position));
                bundle.putInt("source", 1002);
                launchActivityWithExtras(AllArrangementPlanActivity.this, StudentSplanDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Builds a GET query with a fixed page size of 5 plus page, state and student_name, and
     * applies the reply to plans on callback. Example: page 1 returning 5 plans clears any old
     * rows and shows those 5; a later page 2 returning 0 sets no-more-data, keeps the 5 rows and
     * shows a toast.
     */
    private void loadPlans(final int pageNum, String studentName, String state) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pagesize", "5");
        params.put("page", String.valueOf(pageNum));
        params.put("state", state);
        params.put("student_name", studentName);
        HttpRequest.getInstance().get(Constant.GET_ARRANGEMENT_PLAN, params, new JsonCallback<List<StudentSchedulePlan>>(this, false) {
            @Override
            public void onResponse(List<StudentSchedulePlan> response, int id) {
                super.onResponse(response, id);
                // An empty page marks the end of data; on page 1 the empty view replaces the list,
                // on later pages the list stays visible.
                if (response.size() == 0) {
                    mRefreshLayout.setNoMoreData(true);
                    if (pageNum == 1) {
                        mNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(AllArrangementPlanActivity.this, "暂无更多数据加载哦~");
                    }
                } else {
                    // Page 1 replaces the rows while later pages append, so the list holds every
                    // page loaded since the last reset.
                    if (pageNum == 1){
                        if (plans.size() > 0){
                            plans.clear();
                        }
                    }
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                    plans.addAll(response);
                    schedulePlanAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Posts the plan id; a non-empty reply sets that plan's local state to "0" and redraws only
     * its row instead of refetching the list.
     */
    private void cancelPlan(final int position, String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpRequest.getInstance().post(Constant.CANCEL_ARRANGEMENT_PLAN, params, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response)){
                    plans.get(position).setState("0");
                    schedulePlanAdapter.notifyItemChanged(position);
                    ToastUtils.showShort(AllArrangementPlanActivity.this, "取消成功");
                }
            }
        });
    }
}
