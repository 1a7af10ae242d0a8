/*
 * Searches for students by keyword and shows the results in a paged list with pull-to-refresh and
 * load-more. Tapping a result opens AddStudentMessageActivity for that student. Every search path
 * goes through searchStudents. It reads the search field and the shared page counter, then posts
 * to the member search. Its callback either replaces the list (page 1) or appends to it (later
 * pages), and then stops the matching refresh or load-more animation. The refresh listeners are
 * only attached once loadData runs; the keyboard, button, network and empty-view triggers are
 * attached in initListeners.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.AddStudent;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.AddStudentAdapter;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Describe： 老师添加学生关注界面
 */
public class AddStudentActivity extends BaseActivity {

    @BindView(R.id.add_student_search_edit)
    EditText addStudentSearchEdit;
    @BindView(R.id.add_student_text)
    TextView addStudentText;
    @BindView(R.id.add_student_search_btn)
    TextView addStudentSearchBtn;
    @BindView(R.id.add_student_s_r)
    SmartRefreshLayout addStudentSR;
    @BindView(R.id.add_student_list)
    RecycleViewData addStudentList;
    private List<AddStudent.DataBean> dataList;
    private AddStudentAdapter adapter;
    /**
     * Pages are 1-based. Pull-to-refresh, the search button and the keyboard search reset this
     * to 1. Load-more increments it before requesting and steps it back if that request fails.
     * The network and no-data triggers send whatever page is current.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_student;
    }

    @Override
    public void initView() {
        headline.setTitle(getString(R.string.tv_my_attention_student));

        // The adapter is built on this list. Later results reach it through the adapter's
        // setNewData and addData, not through dataList directly.
        dataList = new ArrayList<>();
        adapter = new AddStudentAdapter(dataList);
        addStudentList.setAdapter(adapter, new LinearLayoutManager(this));
        // The empty-state view is shown from the start, because nothing is fetched until a search
        // is made.
        addStudentList.setNoDataVisibility(true);

    }

    @Override
    public void initData2() {

    }

    /**
     * Pull-down restarts from page 1 and pull-up asks for the next page. Both pass false for
     * isShow, unlike the searches the user starts by tapping or typing.
     */
    private void initRefreshListeners() {
        addStudentSR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                searchStudents(false);
            }
        });
        addStudentSR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                searchStudents(false);
            }
        });
    }

    /**
     * Until this runs, swipe gestures on the refresh layout start no search.
     */
    @Override
    public void loadData() {
        initRefreshListeners();
    }

    @Override
    public void initListeners() {
        addStudentSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false lets the
                // editor go on with its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    searchStudents(true);
                }
                return false;
            }
        });

        setNetWork(new NetWork() {
            @Override
            public void onNetworkReconnected() {
                searchStudents(true);
            }
        });

        // A touch on the field makes addStudentText focusable. Returning false leaves the touch
        // event to the EditText itself.
        addStudentSearchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addStudentText.setFocusable(true);
                addStudentText.setFocusableInTouchMode(true);

                return false;
            }
        });

        // addStudentText is visible only while the search field has focus.
        addStudentSearchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    addStudentText.setVisibility(View.VISIBLE);
                } else {
                    addStudentText.setVisibility(View.GONE);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The member id is passed under the "addStudent" key, which
                // AddStudentMessageActivity reads in its initView.
                bundle.putString("addStudent",adapter.getData().get(position).getMember_id());

                launchActivityWithExtras(context, AddStudentMessageActivity.class, bundle);
            }
        });

        addStudentList.setOnNoDataClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries with the current keyword and page.
                searchStudents(true);
            }
        });
    }

    @OnClick({R.id.add_student_search_btn})
    public void onViewClicked() {
        page = 1;
        searchStudents(true);
    }

    /**
     * Sends the current keyword and page to the member search, always with type "2". isShow is
     * handed to JsonCallback unchanged. With an empty keyword no request is sent.
     */
    private void searchStudents(boolean isShow) {
        String keyword = addStudentSearchEdit.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("page", page + "");
        if (!StringUtils.isEmpty(keyword)) {
            map.put("search", keyword);//关键字搜索
            HttpRequest.getInstance().post(Constant.MEMBER_SEARCH, map, new JsonCallback<AddStudent>(this, isShow) {

                @Override
                public void onResponse(AddStudent response, int id) {
                    super.onResponse(response, id);
                    // Page 1 replaces the list: a non-empty result fills it and hides the empty
                    // view, while a null or empty result shows the empty view. Later pages only
                    // append, so an empty later page just ends the load-more.
                    if (page == 1) {
                        if (response.getData() != null&&response.getData().size()>0) {
                            adapter.setNewData(response.getData());
                            addStudentList.setNoDataVisibility(false);
                        } else {
                            addStudentList.setNoDataVisibility(true);
                        }
                        addStudentSR.finishRefresh();
                    } else {
                        if (response.getData() != null && response.getData().size()>0) {
                            adapter.addData(response.getData());
                        }
                        addStudentSR.finishLoadMore();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // A failed first page ends the refresh as failed. A failed later page steps
                    // page back: if page 3 fails, page returns to 2 and the next pull-up asks for
                    // 3 again.
                    if (page == 1) {
                        addStudentSR.finishRefresh(false);
                    } else {
                        page--;
                        addStudentSR.finishLoadMore(false);
                    }
                }
            });
        } else {
            // Even when no request is sent, the running refresh or load-more is still finished so
            // the layout leaves its loading state.
            if (page == 1) {
                addStudentSR.finishRefresh();
            } else {
                addStudentSR.finishLoadMore();
            }
        }
    }
}
